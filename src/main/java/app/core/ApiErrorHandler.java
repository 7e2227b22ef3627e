package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.ApiException;
import com.galvilio.onfit.app.utils.ViewHelper;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import timber.log.Timber;

/**
 * The default reaction to a failed request, which RxErrorHandler calls for every error that a
 * subscriber passes on: a refusal by the server shows the server's message; a request that did
 * not reach the server, or got no reply the app can read, shows that the server cannot be reached.
 */
public class ApiErrorHandler implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.w(t, "request failed");
        final String message;
        if (t instanceof ApiException && !TextUtils.isEmpty(((ApiException) t).msg)) {
            message = ((ApiException) t).msg;
        } else {
            message = ViewHelper.getStringOrDefault("key_unable_connect_server", context, R.string.unable_connect_server);
        }
        // Errors may arrive on a worker thread; a toast must be shown from the main thread. On the
        // main thread it shows at once, so a caller's own toast after this one lands on top.
        Runnable show = () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
