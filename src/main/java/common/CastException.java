/*
 * A ClassCastException subtype with the no-argument and message constructors.
 */
package common;

public class CastException extends ClassCastException {
   public CastException() {
      super();
   }

   public CastException(String message) {
      super(message);
   }
}
