/*
 * Function that returns its argument unchanged through Functions.identityApply; andThen and
 * compose wrap it, so identity.andThen(f) gives the same results as f.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Function;

public final class IdentityFunction implements Function {

	public IdentityFunction() {
	}

	@Override
	public final Object apply(Object t) {
		return Functions.identityApply(t);
	}

	@Override
	public Function andThen(Function after) {
		return Functions.andThen(this, after);
	}

	@Override
	public Function compose(Function before) {
		return Functions.compose(this, before);
	}

}
