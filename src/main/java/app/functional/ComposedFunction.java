/*
 * Function that applies second before first, so apply(t) is first(second(t)) through
 * Functions.applyCompose; with first as x+1 and second as x*2, an input of 3 gives 7, and chaining
 * methods wrap it further.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Function;

public final class ComposedFunction implements Function {

	public final Function first;

	public final Function second;

	public ComposedFunction(Function first, Function second) {
		this.first = first;
		this.second = second;
	}


	@Override
	public final Object apply(Object t) {
		return Functions.applyCompose(first, second, t);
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
