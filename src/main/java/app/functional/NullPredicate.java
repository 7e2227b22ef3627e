/*
 * Predicate that is true only for a null argument, through Objects.isNull; Predicates.isEqualTo
 * returns it for a null target, so testing equality with null never calls equals on null.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Predicate;

import java.util.Objects;

public final class NullPredicate implements Predicate  {

	public NullPredicate() {
	}

	@Override
	public final boolean test(Object t) {
		return Objects.isNull(t);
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
