/*
 * Fetches the connected health device through a device-manager binder obtained from the holder
 * given at construction. Each call asks the holder afresh, and remote failures or a missing
 * manager surface as IllegalStateException.
 */
package com.samsung.android.sdk.healthdata;

import android.os.RemoteException;

public class e_2 {

    private final d_2 a;

    public e_2(d_2 healthServiceHolder) {
        a = healthServiceHolder;
    }

    private void a() {
        if (b() == null) {
            throw new IllegalStateException("Illegal store connection state");
        }
    }

    private g_2 b() {
        try {
            g_2 deviceManager = d_2.t(a).i();
            if (deviceManager == null) {
                throw new IllegalStateException("IDeviceManager is null");
            } else {
                return deviceManager;
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(com.samsung.android.sdk.internal.healthdata.b_2.a(e));
        }
    }

    /**
     * Returns whatever the device manager's v() yields, which is null when the reply carries no
     * device.
     */
    public HealthDevice c() {
        a();

        g_2 deviceManager = b();
        try {
            return deviceManager.v();
        } catch (RemoteException e) {
            throw new IllegalStateException(com.samsung.android.sdk.internal.healthdata.b_2.a(e));
        }
    }
}
