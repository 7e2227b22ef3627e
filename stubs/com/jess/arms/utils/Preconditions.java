// Stand-in for MVPArms (me.jessyan:arms) utils.Preconditions: argument and state checks that throw
// with a formatted message.
package com.jess.arms.utils;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Both formatted checks build their message with String.format here, while MVPArms, as Guava
     * does, fills only each %s and appends spare arguments in brackets.
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
