/*
 * Builds an Intent, without starting it, that opens a permission screen for the com.galvilio.onfit
 * package. It picks a vendor-specific settings activity by device brand and falls back to the
 * standard app details page.
 */
package com.galvilio.onfit.app.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public abstract class PermissionSettingsHelper {
    private static String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

    // 让app跳转到设置中的权限页面
    public static Intent buildPermissionSettingsIntent() {
        // The brand is lowercased so mixed-case or all-caps brand values still match the lowercase
        // case labels; unknown brands take the default branch.
        String brand = Build.BRAND.toLowerCase();
        Intent intent = new Intent();
        switch (brand) {
            case "xiaomi":
                // 小米
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", "com.galvilio.onfit");
                break;
            case "vivo":
                // vivo
                intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                break;
            case "oppo":
                // oppo
                intent.setClassName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.PermissionManagerActivity");
                break;
            case "meizu":
                // 魅族
                intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
                intent.putExtra("packageName", "com.galvilio.onfit");
                break;
            default:
                // The default page is addressed by a package: URI, which the standard app details
                // action needs to know which app to show.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + "com.galvilio.onfit");
                intent.setData(uri);

                break;
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the Intent be started from a non-Activity Context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
