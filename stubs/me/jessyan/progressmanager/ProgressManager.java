// Stand-in for ProgressManager (me.jessyan:progressmanager): with(builder) hooks an OkHttp client
// so upload/download progress can be listened to; the app registers no progress listener, so the
// hook passes every request and response through unchanged.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
