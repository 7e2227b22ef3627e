/*
 * Handle given to Subscriber.onSubscribe, exposing request with a long count, and cancel.
 */
package app.reactive;

public interface Subscription {

    void request(long n);

    void cancel();
}
