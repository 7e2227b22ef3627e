/*
 * Predicate that is true when the stored target equals the tested value, using target.equals, so
 * target must be non-null; Predicates.isEqualTo sends a null target to NullPredicate instead, and
 * the combinators wrap this object in And, Or or Not nodes.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Predicate;

public final class EqualsPredicate implements Predicate {

	public final Object target;

	public EqualsPredicate(final Object target) {
		this.target = target;
	}

	@Override
	public final boolean test(Object otherTarget){
		return Predicates.objectsEqual(target, otherTarget);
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
