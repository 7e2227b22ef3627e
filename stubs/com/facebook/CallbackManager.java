// Stand-in for the Facebook SDK (com.facebook.CallbackManager): routes sign-in outcomes to the
// callbacks registered with it.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Hands the outcome of a sign-in to every callback registered with this manager. */
    final class Impl implements CallbackManager {
        private final List<FacebookCallback<?>> callbacks = new ArrayList<>();

        public void registerCallback(FacebookCallback<?> callback) {
            callbacks.add(callback);
        }

        public void deliverError(FacebookException error) {
            for (FacebookCallback<?> callback : new ArrayList<>(callbacks)) {
                callback.onError(error);
            }
        }
    }
}
