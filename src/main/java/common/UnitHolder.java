/*
 * Singleton with one INSTANCE; the private constructor blocks others, and toString returns
 * "kotlin.Unit".
 */
package common;

public final class UnitHolder {
   public static final UnitHolder INSTANCE = new UnitHolder();

   private UnitHolder() {
   }

   @Override
   public String toString() {
      return "kotlin.Unit";
   }
}
