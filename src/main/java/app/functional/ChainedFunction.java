/*
 * Function that feeds its input to first and the result to second, so apply(t) is
 * second(first(t)); andThen and compose wrap this object in a further ChainedFunction or
 * ComposedFunction through Functions.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Function;

public final class ChainedFunction implements Function {

	public final Function first;

	public final Function second;

	public ChainedFunction(Function first, Function second) {
		this.first = first;
		this.second = second;
	}


	@Override
	public final Object apply(Object t) {
		return Functions.applyAndThen(first, second, t);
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
