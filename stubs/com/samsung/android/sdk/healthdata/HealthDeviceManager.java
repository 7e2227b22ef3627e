// Stand-in for the Samsung Health Data SDK's HealthDeviceManager: the phone itself as a data
// source, with an id that stays the same for this device.
package com.samsung.android.sdk.healthdata;

import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HealthDeviceManager {

    private final HealthDataStore store;

    public HealthDeviceManager(HealthDataStore store) {
        this.store = store;
    }

    public HealthDevice getLocalDevice() {
        store.checkConnected();
        String androidId = Settings.Secure.getString(store.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = Build.MANUFACTURER + "/" + Build.MODEL + "/" + androidId;
        return new HealthDevice(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
