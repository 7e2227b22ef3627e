/*
 * Predicate that inverts its operand's result through Predicates.testNot; negate wraps it again
 * rather than unwrapping, so two negations add two layers but test the same as the operand.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Predicate;

public final class NotPredicate implements Predicate {

	public final Predicate operand;

	public NotPredicate(final Predicate operand) {
		this.operand = operand;
	}

	@Override
	public final boolean test(Object o){
		return Predicates.testNot(operand, o);
	}

	@Override
	public Predicate and(Predicate other){
		return Predicates.and(this, other);
	}

	@Override
	public Predicate negate(){
		return Predicates.negate(this);
	}

	@Override
	public Predicate or(Predicate other){
		return Predicates.or(this, other);
	}

}
