/*
 * Shows which conditions a device connection needs on this Android version (the Bluetooth switch,
 * plus a location or nearby-devices permission and possibly the location switch) and lets the user
 * grant them through a PermissionChecker. onCreate builds the checker and picks permissionLevel
 * from the SDK version before the base class runs. setupViews then shows only the rows for that
 * level, and refreshStatusViews repaints their granted or not-granted state after each focus
 * change and restart. Permission and activity results are passed on to the checker. The outcome
 * goes to PermissionRequester under FUNCTION_CONNECT: true from the start callback, or false on
 * exit while connectPending is still unset.
 */
package com.galvilio.onfit.mvp.ui.activity.permission;

import app.metrics.LocationUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import app.permission.PermissionResources;
import app.permission.PermissionRequester;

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

public class ICAPermissionConnectConditionActivity extends SuperActivity {

    /**
     * Used as the tag for AppLogger lines and is also passed to conditionChecker.start.
     */
    private String logTag = "ICAPermissionConnectConditionActivity";
    // 权限适配层级常量
    private final int levelLegacy = 11;
    /**
     * These level values matter only as distinct labels. The switches in setupViews and
     * refreshStatusViews use them as case labels, so each must stay a final int with a constant
     * initializer, and no two may be equal.
     */
    private final int levelRuntime = 22;
    private final int levelLocationSwitch = 33;
    private final int levelNearby = 66;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.bt_open)
    TextView bt_open;
    @BindView(R.id.ll_permission_location)
    LinearLayoutCompat ll_permission_location;
    @BindView(R.id.ll_permission_nearby)
    LinearLayoutCompat ll_permission_nearby;
    @BindView(R.id.ll_switch_location)
    LinearLayoutCompat ll_switch_location;
    @BindView(R.id.ll_location_explain)
    LinearLayoutCompat ll_location_explain;
    @BindView(R.id.ll_permission_location_description)
    LinearLayoutCompat ll_permission_location_description;
    @BindView(R.id.ll_permission_nearby_description)
    LinearLayoutCompat ll_permission_nearby_description;
    @BindView(R.id.ll_permission_nearby_status)
    LinearLayoutCompat ll_permission_nearby_status;
    @BindView(R.id.ll_permission_location_status)
    LinearLayoutCompat ll_permission_location_status;
    @BindView(R.id.ll_switch_location_status)
    LinearLayoutCompat ll_switch_location_status;
    @BindView(R.id.ll_switch_bluetooth_status)
    LinearLayoutCompat ll_switch_bluetooth_status;
    @BindView(R.id.iv_permission_location)
    ImageView iv_permission_location;
    @BindView(R.id.iv_permission_nearby)
    ImageView iv_permission_nearby;
    @BindView(R.id.iv_switch_location)
    ImageView iv_switch_location;
    @BindView(R.id.iv_switch_bluetooth)
    ImageView iv_switch_bluetooth;
    @BindView(R.id.iv_switch_bluetooth_status)
    ImageView iv_switch_bluetooth_status;
    @BindView(R.id.iv_permission_location_status)
    ImageView iv_permission_location_status;
    @BindView(R.id.iv_switch_location_status)
    ImageView iv_switch_location_status;
    @BindView(R.id.iv_permission_nearby_status)
    ImageView iv_permission_nearby_status;
    @BindView(R.id.tv_permission_location_title)
    TextView tv_permission_location_title;
    @BindView(R.id.tv_permission_nearby_title)
    TextView tv_permission_nearby_title;
    @BindView(R.id.tv_switch_location_title)
    TextView tv_switch_location_title;
    @BindView(R.id.tv_switch_bluetooth_title)
    TextView tv_switch_bluetooth_title;
    @BindView(R.id.tv_permission_location_description_title)
    TextView tv_permission_location_description_title;
    @BindView(R.id.tv_permission_nearby_description_title)
    TextView tv_permission_nearby_description_title;
    @BindView(R.id.tv_location_explain)
    TextView tv_location_explain;
    @BindView(R.id.tv_location_explain_url)
    TextView tv_location_explain_url;
    @BindView(R.id.tv_switch_bluetooth_status)
    TextView tv_switch_bluetooth_status;
    @BindView(R.id.tv_permission_nearby_status)
    TextView tv_permission_nearby_status;
    @BindView(R.id.tv_permission_location_status)
    TextView tv_permission_location_status;
    @BindView(R.id.tv_switch_location_status)
    TextView tv_switch_location_status;
    @BindView(R.id.v_switch_bluetooth_line)
    View v_switch_bluetooth_line;

    /**
     * Read from MKHelper in setupViews. It colors the granted state, the oval icon backgrounds,
     * the open button tint and the link text.
     */
    private int themeColor;
    /**
     * Built in onCreate before super.onCreate. Every caller still null-checks it, so results or
     * refreshes that arrive while it is null are ignored.
     */
    private PermissionChecker conditionChecker = null;
    // 当前系统权限适配等级
    private int permissionLevel = 0;
    /**
     * Shown as the link text and opened with ACTION_VIEW when the link is tapped.
     */
    private String bleDocUrl = "https://source.android.com/devices/bluetooth/ble";
    /**
     * Set only in the open button's success callback, just before finish. onConnectExit reads it
     * to skip the cancel report.
     */
    private boolean connectPending = false;

    /**
     * Reports FUNCTION_CONNECT as not granted when the screen is left before the success path has
     * run. Once the open-button callback has set connectPending, this sends nothing, so the true
     * result from that callback is the only one.
     */
    @Override
    public void onConnectExit() {
        super.onConnectExit();
        // 仅在未触发连接时通知授权取消
        if (!connectPending) {
            PermissionRequester.getInstance().notifyResult("FUNCTION_CONNECT", false);
        }
    }

    /**
     * Injects nothing; the screen takes no components from the AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The layout must contain every ID that the _ViewBinding constructor looks up, or binding
     * fails.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_permission_connect_condition;
    }

    /**
     * Only delegates to setupViews, which relies on permissionLevel having been set in onCreate.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Base handling runs first. Only the request and result codes reach the checker; the data
     * Intent is not passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (conditionChecker != null) {
            conditionChecker.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
        setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorPref()));
        // The checker and permissionLevel are set before super.onCreate so both are ready for
        // anything the base class runs from it. The theme must also be set before super.onCreate,
        // or it does not apply to the views.
        conditionChecker = new PermissionChecker(this);
        resolvePermissionLevel();
        super.onCreate(savedInstanceState);


    }

    // 根据系统版本判断权限适配等级
    private void resolvePermissionLevel() {
        // Checks run from the newest API down, and the first match wins, so API 31 (S) and above
        // always gets levelNearby even if the location workaround would apply. Example: API 29
        // with needsLocationWorkaround true gives levelLocationSwitch, the same device with it
        // false gives levelRuntime, and API 21 with it false falls through to levelLegacy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLevel = levelNearby;
            return;
        }
        if (LocationUtils.needsLocationWorkaround()) {
            permissionLevel = levelLocationSwitch;
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionLevel = levelRuntime;
            return;
        }
        permissionLevel = levelLegacy;
    }

    /**
     * Every permission result is forwarded without filtering on requestCode, so matching codes is
     * left to the checker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (conditionChecker != null) {
            conditionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Re-reads checker state and redraws the rows after returning from another screen, such as
     * system settings.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (conditionChecker != null) {
            // The checker is told the screen is back before the redraw below, so
            // refreshStatusViews reads the checker afterwards.
            conditionChecker.onResume();
        }
        refreshStatusViews();
    }

    /**
     * Redraws on every focus change, whether focus is gained or lost, such as when another window
     * covers or uncovers the screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        refreshStatusViews();
    }

    /**
     * Sets a fixed black-on-white toolbar, then the theme-colored parts, then row visibility from
     * permissionLevel, then the click handlers. It ends with a first refreshStatusViews so the
     * rows show their state before any focus change.
     */
    private void setupViews() {
        back.setColorFilter(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        toolbar.setBackgroundColor(Color.WHITE);

        themeColor = MKHelper.getThemeColor();
        toolbarTitle.setText(ViewHelper.getAppString(R.string.permission_title));
        bt_open.setText(ViewHelper.getAppString(R.string.permission_open));
        ViewHelper.setTintColor(themeColor, bt_open);
        // 初始全部隐藏
        ll_permission_location.setVisibility(View.GONE);
        ll_permission_nearby.setVisibility(View.GONE);
        ll_switch_location.setVisibility(View.GONE);
        ll_location_explain.setVisibility(View.GONE);
        // One drawable object is set as the background of all four row icons.
        GradientDrawable createStatusIconDrawable = ViewStyles.createOvalDrawable(themeColor);
        iv_permission_location.setBackground(createStatusIconDrawable);
        iv_permission_location.setBackground(createStatusIconDrawable);
        iv_permission_nearby.setBackground(createStatusIconDrawable);
        iv_switch_bluetooth.setBackground(createStatusIconDrawable);
        iv_switch_location.setBackground(createStatusIconDrawable);
        tv_permission_location_title.setText(PermissionResources.getInstance().getTitle("FUNCTION_LOCATION"));
        tv_permission_nearby_title.setText(PermissionResources.getInstance().getTitle("FUNCTION_NEARBY"));
        tv_switch_location_title.setText(ViewHelper.getAppString(R.string.permission_switch_location));
        tv_switch_bluetooth_title.setText(ViewHelper.getAppString(R.string.permission_switch_bluetooth));
        // The titles use 12dp, or 14dp when MKHelper.isChinese() is true. The Bluetooth title
        // keeps the size from its layout.
        float textSize = 12.0f;
        if (MKHelper.isChinese()) {
            textSize = 14;
            textSize = 14;
        }
        tv_permission_location_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_permission_location_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_permission_nearby_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_switch_location_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Each description list is rebuilt from PermissionResources for its own function.
        fillDescriptions("FUNCTION_LOCATION", ll_permission_location_description);
        fillDescriptions("FUNCTION_NEARBY", ll_permission_nearby_description);
        // 蓝牙文档
        tv_location_explain.setText(ViewHelper.getAppString(R.string.gps_location_explain));
        tv_permission_location_description_title.setText(ViewHelper.getAppString(R.string.permission_description_title));
        tv_permission_nearby_description_title.setText(ViewHelper.getAppString(R.string.permission_description_title));

        // The link text is drawn in themeColor and holds bleDocUrl itself.
        tv_location_explain_url.setTextColor(themeColor);
        tv_location_explain_url.setText(bleDocUrl);

        // Only the rows for the chosen level are made visible. levelLegacy has no case here, so
        // all four rows hidden above stay hidden and only the Bluetooth parts remain. Example:
        // levelLocationSwitch shows the location permission, the location switch and the
        // explanation. levelNearby shows only the nearby row and also hides the Bluetooth divider
        // line.
        switch (permissionLevel) {
            case levelNearby:
                // 系统支持"附近设备"权限
                ll_permission_nearby.setVisibility(View.VISIBLE);
                v_switch_bluetooth_line.setVisibility(View.GONE);
                break;
            case levelLocationSwitch:
                ll_permission_location.setVisibility(View.VISIBLE);
                // 显示定位开关
                ll_switch_location.setVisibility(View.VISIBLE);
                ll_location_explain.setVisibility(View.VISIBLE);
                break;
            case levelRuntime:
                ll_permission_location.setVisibility(View.VISIBLE);
                ll_location_explain.setVisibility(View.VISIBLE);
                break;
        }

        // Opens the documentation page in whichever app handles ACTION_VIEW for that URI.
        tv_location_explain_url.setOnClickListener((view) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bleDocUrl)));
        });
        // On success the checker runs the callback. The screen closes and then reports
        // "FUNCTION_CONNECT" as granted.
        bt_open.setOnClickListener(view -> {
            // With no checker the tap does nothing. The callback sets connectPending before
            // finish, so onConnectExit does not also report false.
            if (conditionChecker != null) {
                conditionChecker.start(logTag, () -> {
                    AppLogger.logVerbose(logTag, "requestConnectPermissions()");
                    connectPending = true;
                    finish();
                    PermissionRequester.getInstance().notifyResult("FUNCTION_CONNECT", true);
                });
            }
        });

        refreshStatusViews();

    }

    /**
     * Does nothing until the checker exists. The Bluetooth row is always refreshed; the other
     * rows follow permissionLevel.
     */
    private void refreshStatusViews() {
        // Logs each call, including the ones that return early below.
        AppLogger.logVerbose(logTag, "refreshViews()");
        if (conditionChecker == null) return;
        // 蓝牙始终显示
        updateStatusRow(conditionChecker.isBluetoothEnabled(), ll_switch_bluetooth_status, iv_switch_bluetooth_status, tv_switch_bluetooth_status);
        // 位置
        switch (permissionLevel) {
            case levelNearby:
                // Each case repaints the rows that setupViews made visible for the same level;
                // levelLocationSwitch is the only case with two rows.
                updateStatusRow(conditionChecker.hasNearbyPermission(), ll_permission_nearby_status, iv_permission_nearby_status, tv_permission_nearby_status);
                break;
            case levelLocationSwitch:
                updateStatusRow(conditionChecker.hasLocationPermission(), ll_permission_location_status, iv_permission_location_status, tv_permission_location_status);
                updateStatusRow(conditionChecker.isLocationSwitchOn(), ll_switch_location_status, iv_switch_location_status, tv_switch_location_status);
                break;
            case levelRuntime:
                updateStatusRow(conditionChecker.hasLocationPermission(), ll_permission_location_status, iv_permission_location_status, tv_permission_location_status);
                break;
            // levelLegacy has no permission row of its own here.
            case levelLegacy:
                break;
        }
        updateStatusRow(conditionChecker.hasNearbyPermission(), ll_permission_nearby_status, iv_permission_nearby_status, tv_permission_nearby_status);
    }

    /**
     * Granted rows use themeColor, show the icon and show the granted string. Rows that are not
     * granted use the red color resource, hide the icon and show the not-granted string. The
     * border is a new rounded stroke drawable in the same color, built from 4dp and 1dp converted
     * to pixels. The icon is tinted themeColor either way, since it is visible only when granted.
     */
    private void updateStatusRow(boolean granted, LinearLayoutCompat container, ImageView icon, TextView label) {
        int color = granted ? themeColor : ColorUtils.getColor(R.color.red);
        label.setTextColor(color);
        ViewStyles.tintImages(themeColor, icon);
        icon.setVisibility(granted ? View.VISIBLE : View.GONE);
        GradientDrawable createStrokedRounded = ViewStyles.createStrokedRounded(color, SizeUtils.dp2px(4.0f), SizeUtils.dp2px(1.0f));
        container.setBackground(createStrokedRounded);
        label.setText(ViewHelper.getAppString(granted ? R.string.permission_granted : R.string.permission_not_granted));
    }

    /**
     * Clears the parent first, so a second call replaces the items instead of appending to them.
     * One inflated item is added for each description string, in list order.
     */
    private void fillDescriptions(String function, LinearLayoutCompat parent) {
        parent.removeAllViews();
        for (String d : PermissionResources.getInstance().getListDescription(function)) {
            parent.addView(createDescriptionItem(d));
        }
    }

    /**
     * The item is inflated with a null root, so layout_ attributes on its root are not applied;
     * addView then gives it the parent's default layout params.
     */
    private View createDescriptionItem(String text) {
        View container = LayoutInflater.from(this).inflate(R.layout.view_permission_description, null);
        TextView textview = container.findViewById(R.id.messageView);
        textview.setText(text);
        return container;
    }
}
