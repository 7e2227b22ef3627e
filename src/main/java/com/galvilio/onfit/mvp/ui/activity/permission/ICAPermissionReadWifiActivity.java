/*
 * Screen that helps the user grant the permissions for the function named by the "value" intent
 * extra and turn on the device location switch. initData reads that name and finishes at once if
 * it is empty; otherwise initViews fills two status rows and wires the open button to
 * requestPermission. Permission results, onRestart and focus changes refresh the rows and call
 * finishIfGranted. That method reports success to PermissionRequester only when both the
 * permission and the location switch are on. If the screen exits before that, onConnectExit
 * reports failure for "FUNCTION_LOCATION_WIFI".
 */
package com.galvilio.onfit.mvp.ui.activity.permission;

import app.metrics.LocationUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import java.util.List;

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
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

public class ICAPermissionReadWifiActivity extends SuperActivity {

    private String TAG = "ICAPermissionReadWifiActivity";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bt_open)
    TextView bt_open;
    @BindView(R.id.ll_permission_location)
    LinearLayoutCompat ll_permission_location;
    @BindView(R.id.ll_switch_location)
    LinearLayoutCompat ll_switch_location;
    @BindView(R.id.ll_permission_location_description)
    LinearLayoutCompat ll_permission_location_description;
    @BindView(R.id.ll_permission_location_status)
    LinearLayoutCompat ll_permission_location_status;
    @BindView(R.id.ll_switch_location_status)
    LinearLayoutCompat ll_switch_location_status;
    @BindView(R.id.ll_location_explain)
    LinearLayoutCompat ll_location_explain;
    @BindView(R.id.iv_permission_location)
    ImageView iv_permission_location;
    @BindView(R.id.iv_switch_location)
    ImageView iv_switch_location;
    @BindView(R.id.iv_permission_location_status)
    ImageView iv_permission_location_status;
    @BindView(R.id.iv_switch_location_status)
    ImageView iv_switch_location_status;
    @BindView(R.id.tv_permission_location_title)
    TextView tv_permission_location_title;
    @BindView(R.id.tv_switch_location_title)
    TextView tv_switch_location_title;
    @BindView(R.id.tv_permission_location_description_title)
    TextView tv_permission_location_description_title;
    @BindView(R.id.tv_location_explain)
    TextView tv_location_explain;
    @BindView(R.id.tv_location_explain_url)
    TextView tv_location_explain_url;
    @BindView(R.id.tv_permission_location_status)
    TextView tv_permission_location_status;
    @BindView(R.id.tv_switch_location_status)
    TextView tv_switch_location_status;

    /**
     * Shown as the link text under the explanation and opened in a viewer when tapped.
     */
    private String wifiScanUrl = "https://developer.android.com/develop/connectivity/wifi/wifi-scan?wifi-scan-permissions";
    private int themeColor;
    /**
     * Stamped by requestPermission; onRequestPermissionsResult measures how quickly the result
     * came back against it.
     */
    private long requestTime;
    /**
     * Only permission results carrying this code are handled by this screen.
     */
    private final int requestCode = 88887;
    /**
     * Set by finishIfGranted so that onConnectExit does not also report failure.
     */
    private boolean wifiFunctionKept = false;
    /**
     * Stays empty until initData; every permission check and result report uses it.
     */
    private String functionName = "";

    /**
     * Clears the container first, so repeated calls do not stack rows; then inflates one item per
     * description string for the function.
     */
    private void addDescriptionViews(String function, LinearLayoutCompat target) {
        target.removeAllViews();
        List<String> listDescription = PermissionResources.getInstance().getListDescription(function);
        for (String str : listDescription) {
            View view = createDescriptionItem(str);
            target.addView(view);
        }
    }

    private void initViews() {
        back.setColorFilter(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.WHITE);
        // themeColor is read here, and updateStatusViews depends on it, so refreshViews must run
        // after this line.
        themeColor = MKHelper.getThemeColor();
        toolbarTitle.setText(ViewHelper.getAppString(R.string.permission_title));
        bt_open.setText(ViewHelper.getAppString(R.string.permission_open));
        ViewHelper.setTintColor(themeColor, bt_open);
        GradientDrawable ovalDrawable = ViewStyles.createOvalDrawable(themeColor);
        iv_permission_location.setBackground(ovalDrawable);
        iv_switch_location.setBackground(ovalDrawable);
        tv_permission_location_title.setText(PermissionResources.getInstance().getTitle("FUNCTION_LOCATION"));
        tv_permission_location_title.setText(PermissionResources.getInstance().getTitle("FUNCTION_LOCATION"));
        tv_switch_location_title.setText(ViewHelper.getAppString(R.string.permission_switch_location));

        // Row titles use 14dp text when MKHelper reports Chinese and 12dp otherwise.
        float textSize = MKHelper.isChinese() ? 14f : 12f;
        tv_permission_location_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_permission_location_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_switch_location_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        addDescriptionViews("FUNCTION_LOCATION", ll_permission_location_description);

        tv_location_explain.setText(ViewHelper.getAppString(R.string.gps_wifi_explain));
        tv_permission_location_description_title.setText(ViewHelper.getAppString(R.string.permission_description_title));
        tv_location_explain_url.setTextColor(themeColor);
        tv_location_explain_url.setText(wifiScanUrl);
        // When isAboveAndroid9 is false, the location switch row and the explanation are hidden.
        // refreshViews still updates the hidden switch status views.
        if (!PermissionUtils.isAboveAndroid9()) {
            ll_switch_location.setVisibility(View.GONE);
            ll_location_explain.setVisibility(View.GONE);
        }

        tv_location_explain_url.setOnClickListener(view -> startActivity(new Intent("android.intent.action.VIEW", Uri.parse(wifiScanUrl))));
        bt_open.setOnClickListener(view -> requestPermission());
        // Shows the initial state before the user does anything.
        refreshViews();
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.app_layout_permission_read_wifi;
    }

    private void showPermissionDialog() {
        // Reached from onPermissionGranted when the permission is held but the location switch is
        // off.
        LocationNavigator.showSwitchTip(this);
    }

    /**
     * Recomputes both rows from the current system state. It runs from initViews, onRestart and
     * onWindowFocusChanged, so changes made in system settings show up here.
     */
    private void refreshViews() {
        AppLogger.logVerbose(TAG, "refreshViews()");
        boolean checkPermission = PermissionUtils.checkPermission(this, functionName);
        updateStatusViews(checkPermission, ll_permission_location_status, iv_permission_location_status, tv_permission_location_status);

        boolean isLocationEnabled = LocationUtils.isLocationEnabled(this);
        updateStatusViews(isLocationEnabled, ll_switch_location_status, iv_switch_location_status, tv_switch_location_status);
    }

    private void requestPermission() {
        AppLogger.logVerbose(TAG, "requestPermission()");
        // Stamped even when the permission is already held; only the result handler reads it.
        requestTime = System.currentTimeMillis();

        // When the permission is already held, the system request is skipped and the flow goes
        // straight to the location switch check.
        if (PermissionUtils.checkPermission(this, functionName)) {
            onPermissionGranted();
            return;
        }
        String[] permissionsByFunction = PermissionUtils.getPermissionsByFunction(functionName);
        ActivityCompat.requestPermissions(this, permissionsByFunction, requestCode);
    }

    /**
     * When enabled, the text and border use the theme color and the check icon is shown. Otherwise
     * they use color_status_off and the icon is gone. The border is a stroked rounded drawable
     * built from that color with 4dp and 1dp sizes.
     */
    private void updateStatusViews(boolean enabled, LinearLayoutCompat container, ImageView icon, TextView statusText) {
        int textColor = ColorUtils.getColor(R.color.color_status_off);
        if (enabled) {
            textColor = themeColor;
        }
        statusText.setTextColor(textColor);
        ViewStyles.tintImages(themeColor, icon);
        icon.setVisibility(enabled ? View.VISIBLE : View.GONE);

        GradientDrawable strokedRounded = ViewStyles.createStrokedRounded(textColor, SizeUtils.dp2px(4.0f), SizeUtils.dp2px(1.0f));
        container.setBackground(strokedRounded);
        statusText.setText(ViewHelper.getAppString(enabled ? R.string.permission_granted : R.string.permission_not_granted));
    }


    /**
     * With the permission held, the location switch decides the next step: a tip to turn it on, or
     * finishing with success.
     */
    private void onPermissionGranted() {
        if (!LocationUtils.isLocationEnabled(this)) {
            showPermissionDialog();
        } else {
            finishIfGranted();
        }
    }

    private View createDescriptionItem(String content) {
        // Inflated without a parent, so the item's root layout_* attributes are not applied until
        // addView gives it the container's default params.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_permission_description, null);
        ((TextView) inflate.findViewById(R.id.content)).setText(content);
        return inflate;
    }

    @Override
    public void initData(Bundle bundle) {
        // A null or empty extra closes the screen without building any views.
        functionName = getIntent().getStringExtra("value");
        if (TextUtils.isEmpty(functionName)) {
            finish();
        } else {
            initViews();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Theme is set before super.onCreate so it applies when the window and views are created.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorPref()));
        super.onCreate(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.requestCode != requestCode) {
            return;
        }
        if (PermissionUtils.checkPermission(this, functionName)) {
            onPermissionGranted();
            return;
        }
        // A denial that returns within 200 ms of the request shows LocationNavigator's denied tip.
        // For example, a result 150 ms after the request shows the tip, while one after 3000 ms
        // does not. A slower denial only calls finishIfGranted for "FUNCTION_LOCATION_WIFI".
        long elapsed = System.currentTimeMillis() - this.requestTime;
        if (elapsed < 200) {
            LocationNavigator.showDeniedTip(this);
        } else if ("FUNCTION_LOCATION_WIFI".equalsIgnoreCase(functionName)) {
            finishIfGranted();
        }
    }


    @Override
    protected void onRestart() {
        // Coming back from another screen, such as system settings, re-reads state and closes if
        // both conditions now hold.
        super.onRestart();
        refreshViews();
        finishIfGranted();
    }

    /**
     * Both the permission and the location switch must be on; otherwise nothing happens and the
     * screen stays open.
     */
    private void finishIfGranted() {
        if (PermissionUtils.checkPermission(this, functionName) && LocationUtils.isLocationEnabled(this)) {
            // The flag is set before finish so the exit hook cannot report false after this
            // success.
            wifiFunctionKept = true;
            finish();
            PermissionRequester.getInstance().notifyResult(functionName, true);
        }
    }

    /**
     * Sends a false result under the fixed name "FUNCTION_LOCATION_WIFI", not functionName, unless
     * finishIfGranted already reported success.
     */
    @Override
    public void onConnectExit() {
        super.onConnectExit();
        if (!wifiFunctionKept) {
            PermissionRequester.getInstance().notifyResult("FUNCTION_LOCATION_WIFI", false);
        }
    }

    /**
     * A system permission dialog closing returns focus here without onRestart, so refreshing on
     * focus changes keeps the rows current.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        refreshViews();
    }
}
