/*
 * Reads string values from the app's manifest meta-data; getChannel looks up the fixed
 * UMENG_CHANNEL_VALUE key.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public abstract class ChannelUtils {
    public static String getMetaData(Context context, String metaDataKey) {
        // A null or empty key returns null without querying the package manager.
        if (TextUtils.isEmpty(metaDataKey)) {
            return null;
        }
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(metaDataKey)) {
            // String.valueOf also turns non-string meta-data into text, so an integer value 5
            // comes back as "5".
            return String.valueOf(applicationInfo.metaData.get(metaDataKey));
        }
        return null;
    }

    public static String getChannel(Context context) {
        // A null context yields an empty string, whereas a missing key yields null.
        if (context == null) {
            return "";
        }
        return getMetaData(context, "UMENG_CHANNEL_VALUE");
    }
}
