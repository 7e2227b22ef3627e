/*
 * Routes a permission request, named by a function key string, to either an immediate answer or a
 * permission screen. The caller's callback is stored in a shared map under the key. If the needed
 * permissions are already granted, the callback is fired at once with success. Otherwise an
 * activity is started with the key in its "value" extra, and the callback waits until notifyResult
 * is called for that key. Connect-condition requests always open their activity without any check.
 * A later request for the same key overwrites the earlier callback, so the earlier one never
 * fires.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;

import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.mvp.ui.activity.permission.ICAPermissionConnectConditionActivity;
import com.galvilio.onfit.mvp.ui.activity.permission.ICAPermissionControlActivity;
import com.galvilio.onfit.mvp.ui.activity.permission.ICAPermissionReadWifiActivity;

import java.util.HashMap;

/**
 * Shared requester keeping one callback per function key. Each request replaces the previous one,
 * and each is removed once its result is delivered.
 */
public class PermissionRequester {
    private static PermissionRequester instance;
    /**
     * Autoboxing 1 gives the cached Integer instance, so this monitor is the same object as the
     * lock field in PermissionResources.
     */
    private static final Integer lock = 1;
    /**
     * Raw map from function key to PermissionCallback, holding at most one pending callback per
     * key; values are cast back in notifyResult.
     */
    private HashMap callbacks = new HashMap();

    public static PermissionRequester getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new PermissionRequester();
            }
        }
        return instance;
    }

    public void notifyResult(String function, boolean isSucc) {
        // Removing before invoking means each stored callback fires at most once. A repeated
        // notify, or a notify for a key that was never requested, does nothing.
        PermissionCallback callback = (PermissionCallback) callbacks.remove(function);
        if (callback != null) {
            callback.onResult(function, isSucc);
        }
    }

    public void request(Activity activity, String function, PermissionCallback callback) {
        AppLogger.logVerbose("ICAPermissionRequest", "request() function:" + function + "activity:" + activity.getClass().getSimpleName());
        // Stored before the check so that the immediate notifyResult calls below can find and
        // remove it.
        callbacks.put(function, callback);
        if (PermissionUtils.FUNCTION_LOCATION_WIFI.equalsIgnoreCase(function)) {
            // For this key, success also needs Android 9 or later with location services on. Below
            // Android 9 the check is always false, so the screen always opens.
            if (PermissionUtils.checkReadWifiPermission(activity, function)) {
                notifyResult(function, true);
                return;
            }
            Intent intent = new Intent(activity, ICAPermissionReadWifiActivity.class);
            intent.putExtra("value", function);
            activity.startActivity(intent);
            return;
        }

        // The function key must be non-null, because the string switch in getPermissionsByFunction
        // throws on null. Keys with no case there, such as FUNCTION_CONNECT, succeed here at once.
        if (PermissionUtils.checkPermission(activity, function)) {
            notifyResult(function, true);
            return;
        }
        Intent intent = new Intent(activity, ICAPermissionControlActivity.class);
        intent.putExtra("value", function);
        activity.startActivity(intent);
    }

    public void requestConnectCondition(Activity activity, PermissionCallback callback) {
        AppLogger.logVerbose("ICAPermissionRequest", "requestConnectCondition() activity:" + activity.getClass().getSimpleName());
        String function = PermissionUtils.FUNCTION_CONNECT;
        callbacks.put(function, callback);
        Intent intent = new Intent(activity, ICAPermissionConnectConditionActivity.class);
        activity.startActivity(intent);
    }


    public interface PermissionCallback {
        void onResult(String function, boolean isSucc);
    }
}
