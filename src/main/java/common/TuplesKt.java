/*
 * Offers the static helper to, which wraps any two objects into a kotlin.Pair.
 */
package common;

import kotlin.Pair;

public abstract class TuplesKt {
   public static final Pair to(Object first, Object second) {
      return new Pair(first, second);
   }
}
