package app.reactive;

/**
 *  A component that is both a {@link Subscriber} and
 * a {@link Publisher}.
 *
 */
public interface Processor extends Subscriber, Publisher {
}
