/*
 * Predicate that is true when either held predicate passes, through Predicates.testOr, which stops
 * after the first success: for x>0 or x<-5, an input of 3 passes without the second test running.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Predicate;

public final class OrPredicate implements Predicate {

	public final Predicate first;

	public final Predicate second;

	public OrPredicate(final Predicate first, final Predicate second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean test(Object o) {
		return Predicates.testOr(first, second, o);
	}

	@Override
	public Predicate and(Predicate other) {
		return Predicates.and(this, other);
	}

	@Override
	public Predicate negate() {
		return Predicates.negate(this);
	}

	@Override
	public Predicate or(Predicate other) {
		return Predicates.or(this, other);
	}

}
