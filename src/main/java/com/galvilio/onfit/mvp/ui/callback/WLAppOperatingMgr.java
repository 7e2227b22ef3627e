/*
 * Holds the app-wide lists of measurement listeners and user-operation listeners, and forwards
 * events to them. Callers get the shared instance from shared() and register with the add methods.
 * They should remove themselves when done, because the lists keep strong references. Each
 * forwarding method calls every registered listener in registration order, on the caller's thread.
 */
package com.galvilio.onfit.mvp.ui.callback;

import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;

public class WLAppOperatingMgr {
    private static final String TAG = WLAppOperatingMgr.class.getSimpleName();
    private static WLAppOperatingMgr sharedInstance = null;
    private static Integer lock = 1;

    /**
     * Creates the instance on the first call; the lock stops two racing threads from each building
     * one.
     */
    public static WLAppOperatingMgr shared() {
        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new WLAppOperatingMgr();
            }
            return sharedInstance;
        }
    }

    private ArrayList<IMeasureCallback> measureCallbacks;
    private ArrayList<IUserOperatingCallback> iUserOperatingCallbacks;

    public WLAppOperatingMgr(){
        measureCallbacks = new ArrayList<>();
        iUserOperatingCallbacks = new ArrayList<>();
    }

    /**
     * Duplicates are allowed, so registering twice means two notifications; remove drops only one
     * occurrence.
     */
    public void addMeasureCallback(IMeasureCallback callback) {
        measureCallbacks.add(callback);
    }

    public void removeMeasureCallback(IMeasureCallback callback) {
        measureCallbacks.remove(callback);
    }

    public void addUserOperatingCallback(IUserOperatingCallback callback) {
        iUserOperatingCallbacks.add(callback);
    }

    public void removeUserOperatingCallback(IUserOperatingCallback callback) {
        iUserOperatingCallbacks.remove(callback);
    }

    public void onDelWeightInfoSuccess(WeightInfo weightInfo) {
        for (IMeasureCallback measureCallback : measureCallbacks) {
            measureCallback.onDelWeightInfoSuccess(weightInfo);
        }
    }

    public void onAddHeight(User user, int height) {
        for (IUserOperatingCallback iUserOperatingCallback : iUserOperatingCallbacks) {
            iUserOperatingCallback.onAddHeight(user, height);
        }
    }
}
