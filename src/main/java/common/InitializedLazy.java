/*
 * A Lazy whose value is supplied when it is constructed, so getValue only returns it and
 * isInitialized is always true.
 */
package common;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
   private final Object value;

   public InitializedLazy(Object value) {
      this.value = value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   public boolean isInitialized() {
      return true;
   }

   @Override
   public String toString() {
      // String.valueOf turns a null value into the text "null" instead of throwing.
      return String.valueOf(this.getValue());
   }
}
