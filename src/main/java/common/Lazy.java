/*
 * Single-method interface for reading a value through getValue.
 */
package common;

public interface Lazy {
   public Object getValue();
}
