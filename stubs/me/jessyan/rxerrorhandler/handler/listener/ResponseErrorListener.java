// Stand-in for me.jessyan:rxerrorhandler (ResponseErrorListener): the app's single place that
// reacts to an error that reached a subscriber.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> {
    };
}
