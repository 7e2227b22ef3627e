/*
 * Static factories and apply helpers behind the function classes: identity returns a new
 * IdentityFunction on each call, andThen builds a ChainedFunction and compose builds a
 * ComposedFunction, and both reject a null second argument.
 */
package app.functional;

import com.thanosfisherman.elvis.Objects;
import com.thanosfisherman.elvis.interfaces.Function;

public abstract class Functions {

	public static Function identity() {
		return new IdentityFunction();
	}

	public static Function andThen(Function before, Function after) {
		Objects.requireNonNull(after);
		return new ChainedFunction(before, after);
	}

	/**
	 * compose(f, g) yields x -> f(g(x)), so the first argument runs last.
	 */
	public static Function compose(Function before, Function after) {
		Objects.requireNonNull(after);
		return new ComposedFunction(before, after);
	}

	public static Object identityApply(Object t) {
		return t;
	}

	public static Object applyAndThen(Function first, Function second, Object t) {
		return second.apply(first.apply(t));
	}

	public static Object applyCompose(Function first, Function second, Object t) {
		return first.apply(second.apply(t));
	}

}
