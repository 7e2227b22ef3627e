/*
 * Predicate that is true only when both held predicates pass, through Predicates.testAnd, so
 * second is not tested once first fails; and, or and negate wrap this object in new nodes.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Predicate;

public final class AndPredicate implements Predicate {

	public final Predicate first;

	public final Predicate second;

	public AndPredicate(final Predicate first, final Predicate second) {
		this.first = first;
		this.second = second;
	}
	
	@Override
	public final boolean test(Object o){
		return Predicates.testAnd(first, second, o);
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
