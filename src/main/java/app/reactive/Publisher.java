/*
 * Declares the single method through which a Subscriber attaches.
 */
package app.reactive;

public interface Publisher {

    void subscribe(Subscriber s);
}
