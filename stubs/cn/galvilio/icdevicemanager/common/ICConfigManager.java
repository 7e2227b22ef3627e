package cn.galvilio.icdevicemanager.common;

import android.content.Context;

/**
 * Stand-in for the vendor scale SDK's ICConfigManager: holds the application context the SDK
 * was started with.
 */
public class ICConfigManager {
    private static final ICConfigManager INSTANCE = new ICConfigManager();

    private Context context;

    public static ICConfigManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
