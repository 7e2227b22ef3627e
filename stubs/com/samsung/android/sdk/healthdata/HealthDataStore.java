// Stand-in for the Samsung Health Data SDK's HealthDataStore. The Samsung Health service is a host
// that is not rebuilt: this plain stand-in keeps, in this process, the permissions the user granted
// and the data inserted, and "connects" at once (the listener hears onConnected on the main thread).
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HealthDataStore {

    static final String PLATFORM_PACKAGE = "com.sec.android.app.shealth";

    /** Permissions granted so far (the stand-in service's record). */
    static final Set<HealthPermissionManager.PermissionKey> GRANTED = new HashSet<>();
    /** Data inserted so far (the stand-in service's record). */
    static final List<HealthData> INSERTED = new ArrayList<>();

    private final Context context;
    private final ConnectionListener listener;
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    public void connectService() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            if (listener != null) {
                listener.onConnected();
            }
        });
    }

    public void disconnectService() {
        connected = false;
    }

    Context getContext() {
        return context;
    }

    /** Throws as the SDK does when the store is used while not connected. */
    void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Health data service is not connected");
        }
    }
}
