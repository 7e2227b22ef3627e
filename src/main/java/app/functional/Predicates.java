/*
 * Static core of the predicate classes: it holds the evaluation helpers that each node's test
 * calls, and factories that build AndPredicate, OrPredicate and NotPredicate nodes. The and and or
 * factories reject a null second operand when they build the node, not later when it is tested.
 */
package app.functional;

import com.thanosfisherman.elvis.interfaces.Predicate;

import java.util.Objects;

public abstract class Predicates {

	public static Predicate isEqualTo(Object target){
		return (null == target) ? new NullPredicate() : new EqualsPredicate(target);
	}
	
	/**
	 * Calls equals on first, so first must be non-null; EqualsPredicate passes its target here.
	 */
	public static boolean objectsEqual(Object first, Object second){
		return first.equals(second);
	}
	
	public static boolean testAnd(Predicate first, Predicate second, Object o){
		return first.test(o) && second.test(o);
	}
	
	public static boolean testOr(Predicate first, Predicate second, Object o){
		return first.test(o) || second.test(o);
	}
	
	public static boolean testNot(Predicate p,Object o){
		return !p.test(o);
	}
	
	public static Predicate negate(Predicate predicate){
		return new NotPredicate(predicate);
	}
	
	public static Predicate or(Predicate first, Predicate second){
		Objects.requireNonNull(second);
		return new OrPredicate(first,second);
	}
	
	public static Predicate and(Predicate first, Predicate second){
		Objects.requireNonNull(second);
		return new AndPredicate(first,second);
	}
}
