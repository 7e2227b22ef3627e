/*
 * Connects to the Samsung Health data store and makes sure the app holds write permission for
 * weight data, reporting each outcome through an optional SamsungCallBack. Callers take the single
 * instance with getInstance, may attach a callback with setListener, then call connect. On connect
 * the store's listener checks the permission and either reports it as granted or opens the system
 * request, whose answer comes back through the permission listener. The store, the current
 * activity and the callback are shared by these listeners and must be set before the events they
 * serve arrive.
 */
package com.galvilio.onfit.util;

import android.app.Activity;
import android.content.Context;

import com.galvilio.onfit.app.utils.LogUtil;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tencent.mars.xlog.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ICSamsungUtil {

    private static final String TAG = ICSamsungUtil.class.getSimpleName();

    /**
     * Replaced on every getInstance call, so the permission dialog opens on the most recently
     * passed activity.
     */
    private Activity activity;

    /**
     * Stays null until connect runs; both permission methods build their manager from it.
     */
    private HealthDataStore mStore;

    /**
     * volatile, so the double-checked creation in getInstance is seen fully built by other
     * threads.
     */
    private static volatile ICSamsungUtil mInstance;

    /**
     * May be null; every notification checks it first.
     */
    private SamsungCallBack samsungCallBack;

    private HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> saveDataResult;

    /**
     * Asks for a single permission, write access to the weight data type.
     */
    private Set<HealthPermissionManager.PermissionKey> generatePermissionKeySet() {
        Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));
        return pmsKeySet;
    }


    /**
     * 获取单例
     */
    public static ICSamsungUtil getInstance(Activity activity) {
        if (mInstance == null) {
            synchronized (ICSamsungUtil.class) {
                if (mInstance == null) {
                    mInstance = new ICSamsungUtil(activity);
                }
            }
        }
        // Runs after creation too, so a later call with a new activity rebinds the instance to it.
        mInstance.activity = activity;
        return mInstance;
    }

    public ICSamsungUtil(Activity activity) {
        this.activity = activity;

        listener = new HealthDataStore.ConnectionListener() {

            @Override
            public void onConnected() {
                LogUtil.logV(TAG, "Health data service is connected.");
                // When the permission is missing, nothing is reported yet; the outcome reaches the
                // callback through mPermissionListener after the user answers.
                if (!isPermissionAcquired()) {
                    LogUtil.logV(TAG, "Health data service is no permission");

                    requestPermission(ICSamsungUtil.this.activity);
                } else {

                    if (samsungCallBack!=null) {
                        samsungCallBack.onPermissionChange(true);
                    }

                }
            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {

                if (samsungCallBack!=null) {
                    // Passes the failure code along with the SDK error; a disconnect passes the
                    // other code with a null error.
                    samsungCallBack.onConnectChange(SamsungCallBack.onConnectFailed,error);
                }

                LogUtil.logV(TAG, "onConnectionFailed:" + error.getErrorCode());
            }

            @Override
            public void onDisconnected() {

                if (samsungCallBack!=null) {
                    samsungCallBack.onConnectChange(SamsungCallBack.onDisconnected,null);
                }

                LogUtil.logV(TAG, " Health data service is disconnected.");
            }
        };

        mPermissionListener = new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {

            @Override
            public void onResult(HealthPermissionManager.PermissionResult result) {
                Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();

                // 授权弹窗点击允许的回调
                if (samsungCallBack!=null) {
                    // Allowed only when no requested key maps to FALSE; an empty result map also
                    // counts as allowed.
                    boolean isAllow = !resultMap.containsValue(Boolean.FALSE);
                    samsungCallBack.onPermissionChange(isAllow);
                }

            }
        };

        saveDataResult = new HealthResultHolder.ResultListener<HealthResultHolder.BaseResult>() {

            @Override
            public void onResult(HealthResultHolder.BaseResult baseResult) {


                // 1 表示保存成功
                if (baseResult.getStatus() != HealthResultHolder.BaseResult.STATUS_SUCCESSFUL) {
                    // Handle the error
                    LogUtil.logV("保存到三星健康失败", baseResult.getStatus() + " ");
                    return;
                }

                Log.d(TAG, "Count of inserted data: " + baseResult.getCount());
                LogUtil.logV("保存到三星健康成功", baseResult.getCount() + "");

            }
        };

    }

    /**
     * Returns this, so it can be chained after getInstance and before connect.
     */
    public ICSamsungUtil setListener(SamsungCallBack samsungCallBack) {
        this.samsungCallBack = samsungCallBack;
        return this;
    }

    /**
     * Both listeners are created in the constructor, before connect can hand them to the store.
     */
    private HealthDataStore.ConnectionListener listener;
    private HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener;

    /**
     * 连接三星服务
     *
     * @param context
     */
    public HealthDataStore connect(Context context) {
        // Each call replaces mStore with a new store, and disConnect acts only on the latest one.
        mStore = new HealthDataStore(context, listener);
        // Connect to Health Data Store
        try {
            // A thrown exception goes to the callback and the log, and the store is still
            // returned.
            mStore.connectService();
        } catch (Exception e) {

            if (samsungCallBack!=null) {
                samsungCallBack.exception(e);
            }

            LogUtil.logV(TAG, "Connection fails." + e.getMessage());
        }
        return mStore;
    }

    /**
     * 申请写入体重数据的权限
     */
    private void requestPermission(Activity activity) {
        LogUtil.logV(TAG, "去申请权限");
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            // Show user permission UI for allowing user to change options.
            pmsManager.requestPermissions(generatePermissionKeySet(), activity)
                    // Set a listener for response of permission acquisition
                    .setResultListener(mPermissionListener);
        } catch (Exception e) {

            if (samsungCallBack!=null) {
                samsungCallBack.exception(e);
            }

            LogUtil.logV(TAG, "申请权限失败");
            LogUtil.logV(TAG, "Permission fails." + e);
        }

    }

    /**
     * Does nothing if connect was never called.
     */
    public void disConnect(){

        if (mStore!=null) {
            mStore.disconnectService();
        }

    }

    /**
     * 检查是否已获得所需权限
     */
    public boolean isPermissionAcquired() {
        boolean anyDenied = false;
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {

            // Check whether the permissions that this application needs are acquired
            LogUtil.logV(TAG, "isPermissionAcquired  .");
            // The answer maps each requested key to whether it is granted.
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(generatePermissionKeySet());
            anyDenied = resultMap.containsValue(Boolean.FALSE);
        } catch (Exception e) {

            if (samsungCallBack!=null) {
                samsungCallBack.exception(e);
            }

            LogUtil.logV(TAG, "Permission request fails" + e.getMessage());
            // Any exception, including one from an unconnected store, counts as not granted.
            return false;
        }
        return !anyDenied;
    }

}
