/*
 * Shows the title, icon and description list for one permission function named by the "value"
 * extra, requests that function's Android permissions when the open button is tapped, and reports
 * the outcome to PermissionRequester. initData closes the screen at once if the extra is empty;
 * otherwise setupViews fills it. Results come back through onRequestPermissionsResult, which may
 * hand off to system settings or LocationNavigator.showDeniedTip, and onRestart checks again when
 * the user returns. handlePermissionResult decides whether to finish and what to report.
 * permissionPending keeps onConnectExit from sending a second, false result.
 */
package com.galvilio.onfit.mvp.ui.activity.permission;


import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import app.permission.PermissionResources;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.PermissionChecker;
import com.galvilio.onfit.app.utils.PermissionSettingsHelper;
import com.jess.arms.di.component.AppComponent;

public class ICAPermissionControlActivity extends SuperActivity {

    private String logTag = "ICAPermissionControlActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.bt_open)
    TextView bt_open;
    @BindView(R.id.iv_permission_icon)
    ImageView iv_permission_icon;
    @BindView(R.id.ll_permission_description)
    LinearLayoutCompat ll_permission_description;
    @BindView(R.id.tv_permission_title)
    TextView tv_permission_title;
    @BindView(R.id.tv_permission_description_title)
    TextView tv_permission_description_title;
    /**
     * Read from the "value" extra in initData and compared case-insensitively with the FUNCTION_
     * names below.
     */
    private String functionId = "";
    /**
     * Set on each path that reports a result and finishes. While it is false, onConnectExit
     * reports the function as not granted.
     */
    private boolean permissionPending = false;
    /**
     * Tags this screen's permission request so that onRequestPermissionsResult ignores results for
     * other codes.
     */
    private final int requestCode = 88888;
    /**
     * Time of the last request in milliseconds since the epoch. It is compared with the result
     * time to detect a denial that came without a dialog.
     */
    private long requestTime = 0;
    private int themeColor;

    @Override
    public void onConnectExit() {
        super.onConnectExit();
        // 仅在尚未通知结果时通知授权取消
        if (!permissionPending) {
            PermissionRequester.getInstance().notifyResult(functionId, false);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_permission_control;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so both cases close the screen without building the views.
        functionId = getIntent().getStringExtra("value");
        if (TextUtils.isEmpty(functionId)) {
            finish();
        } else {
            setupViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
        setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorPref()));
        super.onCreate(savedInstanceState);
    }

    /**
     * Only results for this screen's requestCode are handled. A grant goes straight to
     * handlePermissionResult. A denial that arrives less than 200 ms after requestPermission is
     * treated as one where no dialog was shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.requestCode == requestCode) {
            // Example: a request at t=1000 ms and a denial at 1150 ms give 150 < 200, so
            // notifications open the settings intent and other functions show the denied tip.
            if (PermissionUtils.checkPermission(this, functionId)) {
                handlePermissionResult();
            } else {
                // 系统在程序运行期间不再弹框
                if (System.currentTimeMillis() - requestTime < 200) {//短时间内直接拒绝了，需要设置
                    // 引导到设置页
                    if ("FUNCTION_NOTIFICATION".equalsIgnoreCase(functionId)) {
                        startActivity(PermissionSettingsHelper.buildPermissionSettingsIntent());
                    } else {
                        LocationNavigator.showDeniedTip(this);
                    }
                } else {
                    // Example: a denial at 3000 ms (2000 ms after the request) closes the screen
                    // with false only for FUNCTION_LOCATION_WIFI. Other functions stay open for
                    // another try.
                    if ("FUNCTION_LOCATION_WIFI".equalsIgnoreCase(functionId)) {
                        // 通知授权被拒绝
                        permissionPending = true;
                        PermissionRequester.getInstance().notifyResult(functionId, false);
                        finish();
                    }
                }
            }

        }

    }

    /**
     * Runs when the user comes back, for example from the settings screen opened above, and checks
     * again. FUNCTION_LOCATION_WIFI always closes here; other functions close only if they are now
     * granted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.logVerbose(logTag, "ICAPermissionControlActivity onRestart()");
        handlePermissionResult();
    }

    /**
     * Fills the toolbar, title, icon and descriptions from PermissionResources for functionId, so
     * it must run only after initData has set a non-empty functionId. The title is 18dp in Chinese
     * and 16dp otherwise.
     */
    private void setupViews() {
        back.setColorFilter(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.WHITE);

        themeColor = MKHelper.getThemeColor();
        toolbarTitle.setText(ViewHelper.getAppString(R.string.permission_title));
        bt_open.setText(ViewHelper.getAppString(R.string.permission_open));
        tv_permission_description_title.setText(ViewHelper.getAppString(R.string.permission_description_title));
        tv_permission_title.setText(PermissionResources.getInstance().getTitle(functionId));
        if (MKHelper.isChinese()) {
            tv_permission_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            tv_permission_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        tv_permission_title.setTextColor(themeColor);
        iv_permission_icon.setBackground(ViewStyles.createOvalDrawable(themeColor));
        iv_permission_icon.setImageResource(PermissionResources.getInstance().getResIcon(functionId));
        ViewHelper.setTintColor(themeColor, bt_open);
        bt_open.setOnClickListener(v -> requestPermission());
        populateDescriptions();
    }

    /**
     * requestTime is stamped just before the request so the result handler can measure the delay.
     * The permission list comes from PermissionUtils for functionId.
     */
    private void requestPermission() {
        AppLogger.logVerbose(logTag, "requestPermission()");
        requestTime = System.currentTimeMillis();
        String[] permissions = PermissionUtils.getPermissionsByFunction(functionId);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Clears the container before adding items, so repeated calls do not stack them.
     */
    private void populateDescriptions() {
        ll_permission_description.removeAllViews();
        for (String d : PermissionResources.getInstance().getListDescription(functionId)) {
            ll_permission_description.addView(createDescriptionItem(d));
        }
    }

    /**
     * The item is inflated with a null root, so layout_ attributes on its root are dropped and the
     * parent's defaults apply.
     */
    private View createDescriptionItem(String text) {
        View container = LayoutInflater.from(this).inflate(R.layout.view_permission_description, null);
        TextView textview= container.findViewById(R.id.messageView);
        textview.setText(text);
        return container;
    }

    /**
     * Notifications are checked through PermissionChecker, not PermissionUtils.
     * FUNCTION_LOCATION_WIFI always closes with a result, granted or not. Other functions close
     * only once granted. In every branch finish comes before notifyResult.
     */
    private void handlePermissionResult() {
        if ("FUNCTION_NOTIFICATION".equalsIgnoreCase(functionId)) {
            // 通知权限单独处理
            if (PermissionChecker.isNotificationEnabled(this)) {
                AppLogger.logVerbose(logTag, "handleGrantPermissionsBack()");
                permissionPending = true;
                finish();
                PermissionRequester.getInstance().notifyResult(functionId, true);
            }
        } else if ("FUNCTION_LOCATION_WIFI".equalsIgnoreCase(functionId)) {
            // Set before the check, because both outcomes below finish and report.
            permissionPending = true;
            if (PermissionUtils.checkPermission(this, functionId)) {
                // 授权
                finish();
                PermissionRequester.getInstance().notifyResult(functionId, true);
            } else {
                // 通知授权被拒绝
                finish();
                PermissionRequester.getInstance().notifyResult(functionId, false);
            }

        } else {
            if (PermissionUtils.checkPermission(this, functionId)) {
                // 授权
                AppLogger.logVerbose(logTag, "handleGrantPermissionsBack()");
                permissionPending = true;
                finish();
                PermissionRequester.getInstance().notifyResult(functionId, true);
            }
        }
    }
}
