/*
 * Final unchecked exception with the four standard RuntimeException constructors.
 */
package common;

public final class StateException extends RuntimeException {
   public StateException() {
      super();
   }

   public StateException(String message) {
      super(message);
   }

   public StateException(String message, Throwable cause) {
      super(message, cause);
   }

   public StateException(Throwable cause) {
      super(cause);
   }
}
