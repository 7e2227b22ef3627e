/*
 * A NullPointerException subtype offering no-argument and message constructors.
 */
package common;

public class NullValueException extends NullPointerException {
   public NullValueException() {
      super();
   }

   public NullValueException(String message) {
      super(message);
   }
}
