// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): plain; Facebook is a remote sign-in
// service, so initialising only records the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
