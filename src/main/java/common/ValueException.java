/*
 * Final unchecked exception with the four standard RuntimeException constructors.
 */
package common;

public final class ValueException extends RuntimeException {
   public ValueException() {
      super();
   }

   public ValueException(String message) {
      super(message);
   }

   public ValueException(String message, Throwable cause) {
      super(message, cause);
   }

   public ValueException(Throwable cause) {
      super(cause);
   }
}
