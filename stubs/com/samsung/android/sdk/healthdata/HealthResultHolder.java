// Stand-in for the Samsung Health Data SDK's HealthResultHolder: the pending result of a request,
// handed to its listener on the main thread once both are there.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {

    private final Handler handler;
    private T result;
    private ResultListener<T> listener;

    HealthResultHolder(Handler handler) {
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public interface ResultListener<T extends BaseResult> {
        void onResult(T result);
    }

    public void setResultListener(ResultListener<T> listener) {
        synchronized (this) {
            this.listener = listener;
        }
        deliver();
    }

    void setResult(T result) {
        synchronized (this) {
            this.result = result;
        }
        deliver();
    }

    private void deliver() {
        T r;
        ResultListener<T> l;
        synchronized (this) {
            if (result == null || listener == null) {
                return;
            }
            r = result;
            l = listener;
            listener = null;
        }
        handler.post(() -> l.onResult(r));
    }

    public static class BaseResult {

        public static final int STATUS_UNKNOWN = 0;
        public static final int STATUS_SUCCESSFUL = 1;
        public static final int STATUS_CANCELED = 2;
        public static final int STATUS_FAILED = 4;

        private final int status;
        private final int count;

        public BaseResult(int status, int count) {
            this.status = status;
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }
}
