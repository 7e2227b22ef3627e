/*
 * Callback contract that ICSamsungUtil uses to report permission outcomes, connection state codes
 * and caught exceptions.
 */
package com.galvilio.onfit.util;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

/**
 * 三星回调
 */
public interface SamsungCallBack {


    int onConnected = 1;
    int onConnectFailed = 2;
    int onDisconnected = 3;

    void onPermissionChange(boolean isOpen);

    /**
     * The state is one of the codes above; the error is null for a disconnect.
     */
    void onConnectChange(int state, HealthConnectionErrorResult error);

    void exception(Exception e);

}
