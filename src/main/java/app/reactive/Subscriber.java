/*
 * Callbacks: onSubscribe takes the Subscription, onNext untyped items, onError a Throwable.
 */
package app.reactive;

public interface Subscriber {

    void onSubscribe(Subscription s);

    void onNext(Object t);

    void onError(Throwable t);

    void onComplete();
}
