/*
 * Collects the Wi-Fi name and password the device should join, then moves on to the next setup
 * screen. readWifiSsid reads the name from the system. updateWifiName puts it in the name field
 * when the fragment becomes visible and whenever the receiver registered in initData reports a
 * Wi-Fi change. onDestroyView unregisters that receiver. On Next, startDeviceBinding reads both
 * fields, stores them through MKHelper and picks the next fragment by the length of the device's
 * serial number. The ResultView callbacks have empty bodies here.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.WifiIntentFilters;

import mvp.contract.ResultView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.google.android.material.textfield.TextInputEditText;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.activity.wifi.WifiBroadcastReceiver;
import com.galvilio.onfit.mvp.ui.activity.wifi.WifiStateListener;
import com.jess.arms.di.component.AppComponent;

import com.galvilio.onfit.wifi.WifiNetwork;

import java.util.ArrayList;
import java.util.List;

public class DeviceApSettingFragment extends SurperFragment<DevicePresenter> implements ResultView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.wifi_psw)
    TextInputEditText wifiPsw;
    @BindView(R.id.ap_after)
    AppCompatButton toApStatus;
    @BindView(R.id.ap_connect_tips)
    AppCompatTextView apConnectTips;
    @BindView(R.id.wifi_name)
    AppCompatEditText wifiName;
    /**
     * Holds the last name read or entered; readWifiSsid, updateWifiName and startDeviceBinding all
     * overwrite it.
     */
    private String wifiSsid;

    private int mainColor;
    private BindInfo bindInfo;
    private IntentFilter wifiFilter;
    private WifiBroadcastReceiver wifiReceiver;
    /**
     * WifiNetwork entries built in readWifiSsid's last fallback, one per distinct SSID, and
     * rebuilt each time that fallback runs.
     */
    private ArrayList wifiConfigs;

    /**
     * Tries three sources in turn, each only while the name is still null or contains "unknown
     * ssid": the current connection info, then the active network's extra info, then the
     * configured network whose id matches. The result may keep surrounding quotes; updateWifiName
     * strips them.
     */
    private String readWifiSsid() {
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // The assignment sits inside the log call's arguments, so wifiSsid is set whatever the
        // logger does with them.
        AppLogger.logVerbose(" wifiInfo.getSSID() ", (wifiSsid = wifiInfo.getSSID()));
        if (wifiSsid == null || wifiSsid.contains("unknown ssid")) {
            // Used only above API 26; the active network's extra info is taken as the name
            // whenever it is a connected Wi-Fi network.
            if (android.os.Build.VERSION.SDK_INT > 26) {
                ConnectivityManager manager = (ConnectivityManager) requireContext().getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWiFiNetworkInfo = manager.getActiveNetworkInfo();
                if (mWiFiNetworkInfo != null) {
                    if (mWiFiNetworkInfo.isConnected() && mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        AppLogger.logVerbose("NetworkInfo ", (wifiSsid = mWiFiNetworkInfo.getExtraInfo()));
                    }
                }
            }
        }

        // Fall back to the configured network matching the current network id
        if (wifiSsid == null || wifiSsid.contains("unknown ssid")) {
            int networkId = wifiInfo.getNetworkId();
            // Without the fine location permission this fallback is skipped, and wifiConfigs keeps
            // its previous value.
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                wifiConfigs = new ArrayList();
                List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
                // A null list from getConfiguredNetworks is replaced with an empty one, so the
                // loop simply runs zero times.
                if (configuredNetworks == null) {
                    configuredNetworks = new ArrayList<>();
                }
                List<String> namesList = new ArrayList<>();
                for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                    // Duplicate SSIDs are added only once. Only the first configuration with a
                    // given SSID is checked against networkId, so a later duplicate with the
                    // matching id is never selected.
                    if (!namesList.contains(wifiConfiguration.SSID)) {
                        AppLogger.logVerbose("wifiConfiguration ", wifiSsid);
                        WifiNetwork network = new WifiNetwork();
                        network.setName(wifiConfiguration.SSID);
                        wifiConfigs.add(network);
                        namesList.add(wifiConfiguration.SSID);
                        // The matching entry is marked chosen, becomes the result, and its SSID is
                        // saved through MKHelper.setCapabilities.
                        if (wifiConfiguration.networkId == networkId) {
                            wifiSsid = wifiConfiguration.SSID;
                            network.setChoose(true);
                            MKHelper.setCapabilities(wifiConfiguration.SSID);
                        }
                    }
                }
            }
        }
        // A name that still contains "unknown ssid" after all fallbacks is returned as null, so
        // callers get either a name without that marker or null.
        if (wifiSsid != null && wifiSsid.contains("unknown ssid")) {
            wifiSsid = null;
        }
        AppLogger.logVerbose("wifiSsid ", wifiSsid);
        return wifiSsid;
    }

    /**
     * The BindInfo travels under the "value" argument and is read back in initData.
     */
    public static DeviceApSettingFragment newInstance(BindInfo bindInfo) {
        Bundle args = new Bundle();
        DeviceApSettingFragment fragment = new DeviceApSettingFragment();
        args.putParcelable("value", bindInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_ap_setting, container, false);
    }

    // Shows the current SSID without its surrounding quotes
    private void updateWifiName(boolean isSetting) {
        // Only one quote is removed at each end. For "\"Home\"", the first step gives "Home\"",
        // reversing gives "\"emoH", removing the first quote gives "emoH", and reversing back
        // gives "Home". A null or empty name skips both steps and clears the field, and any name
        // the user typed is replaced each time this runs.
        wifiSsid = readWifiSsid();
        if (!TextUtils.isEmpty(wifiSsid)) {
            if (wifiSsid.startsWith("\"")) {
                wifiSsid = wifiSsid.replaceFirst("\"", "");
            }
        }

        if (!TextUtils.isEmpty(wifiSsid) && wifiSsid.endsWith("\"")) {
            wifiSsid = (wifiSsid = StringUtils.reverse(wifiSsid)).replaceFirst("\"", "");
            wifiSsid = StringUtils.reverse(wifiSsid);
        }

        wifiName.setText(wifiSsid);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        updateWifiName(false);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The listener re-reads the name on every Wi-Fi info change. The receiver is registered on
        // the host activity, which is why onDestroyView unregisters it there.
        wifiReceiver = new WifiBroadcastReceiver(null, new WifiStateListener() {
            @Override
            public void onWifiInfoChanged(WifiInfo wifiInfo) {
                updateWifiName(false);
            }
        });
        wifiFilter = WifiIntentFilters.create();

        getActivity().registerReceiver(wifiReceiver, wifiFilter);

        // Reads the name once right away, before bindInfo, texts and colors are set below.
        updateWifiName(true);
        mainColor = this.getResources().getColor(MKHelper.getThemeColorRes());
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));
        bindInfo = getArguments().getParcelable("value");
        toolbarTitle.setText(ViewHelper.getStringOrDefault("ap_setting", getContext(), R.string.ap_setting));
        wifiPsw.setHint(ViewHelper.getStringOrDefault("hint_wifi_psw", getContext(), R.string.hint_wifi_psw));
        toApStatus.setHint(ViewHelper.getStringOrDefault("next", getContext(), R.string.next));
        toApStatus.setBackgroundDrawable(ViewStyles.createSolidRounded(mainColor, SizeUtils.dp2px(25f)));
        wifiName.setHint(ViewHelper.getStringOrDefault("input_netwoker_name_key", getContext(), R.string.input_netwoker_name_key));
        apConnectTips.setText(ViewHelper.getStringOrDefault("wifi_guide_key", getContext(), R.string.wifi_guide_key));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    private void openWifiSettings() {
        Intent intent = new Intent();
        // Opens the system Settings app's Wi-Fi screen by explicit component name rather than by
        // an action.
        intent.setClassName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity");
        startActivity(intent);
    }

    private void startDeviceBinding() {
        // The password is used untrimmed, so leading and trailing spaces are kept, while the name
        // below is trimmed.
        String password = wifiPsw.getEditableText().toString();
        // The name field holds the name read from the system, or the one the user typed.
        wifiSsid = wifiName.getText().toString().trim();
        DeviceInfo deviceinfo ;
        deviceinfo = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
        // A serial of exactly 12 characters leads to DeviceApStatusFragment with final argument 0,
        // and any other non-null serial leads to WifiDeviceGuildFragment. With no stored device or
        // no serial, the click does nothing. Both paths first save the name and password through
        // MKHelper.
        if (deviceinfo != null && deviceinfo.getSn() != null && deviceinfo.getSn().length() == 12) {
            ICDevice icDevice = new ICDevice();
            icDevice.a = deviceinfo.getMac_ble();
            MKHelper.setWifiPassword(password);
            MKHelper.setWifiSsid(wifiSsid);
            start(DeviceApStatusFragment.newInstance(wifiSsid, password, bindInfo, 0));
        } else if (deviceinfo != null && deviceinfo.getSn() != null && deviceinfo.getSn().length() != 12) {
            AppLogger.logVerbose("ssid size ",wifiSsid.length()+" ");
            MKHelper.setWifiPassword(password);
            MKHelper.setWifiSsid(wifiSsid);
            start(WifiDeviceGuildFragment.newInstance(wifiSsid, password, bindInfo));
        }
    }

    @Override
    public void showAccountResult(DeviceOperatingResponse result, int key) {

    }

    @Override
    public void showInfoResult(TokenResponse result, int key) {

    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int key) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if initData created the receiver, using the same activity it was
        // registered on.
        if (wifiReceiver != null) {
            getActivity().unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @OnClick({R.id.ap_after, R.id.back, R.id.wifi_result_exit})
    public void onViewClicked(View view) {
        // The wifi_result_exit button opens the system Wi-Fi settings; onVisible then refreshes the name
        // when the user returns.
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.wifi_result_exit:
                openWifiSettings();
                break;
            case R.id.ap_after:
                startDeviceBinding();
                break;
        }
    }

}
