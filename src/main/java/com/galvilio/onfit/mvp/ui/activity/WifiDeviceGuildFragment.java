/*
 * Guide page shown before a scale's Wi-Fi setup. It receives the SSID, password and BindInfo from
 * newInstance, disconnects the phone's Wi-Fi if it is on and shows the setup picture matching the
 * device type. The setup button stays unclickable and grey until the confirmation checkbox is
 * ticked; a click then starts DeviceApStatusFragment with the same three values and 0. The other
 * button pops back to the previous page.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.compare.DeviceType;

import app.metrics.WeightDataUtils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.jess.arms.di.component.AppComponent;

/**
 * Wifi设备指引
 */
public class WifiDeviceGuildFragment extends SurperFragment {

    @BindView(R.id.ap_setting_logo)
    AppCompatImageView apSettingLogo;
    @BindView(R.id.setting_tips)
    AppCompatTextView settingTips;
    @BindView(R.id.setting_tips2)
    AppCompatTextView settingTips2;
    @BindView(R.id.to_ap_setting)
    AppCompatButton toApSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ckb_to_ap_setting)
    AppCompatCheckBox ckbToApSetting;
    /**
     * The three values below come from the arguments and are only forwarded to
     * DeviceApStatusFragment.
     */
    private String ssid;
    private String password;
    private BindInfo bindInfo;

    @Override
    protected void setupData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));


        // Keys match those written by newInstance.
        ssid = getArguments().getString("value");
        password = getArguments().getString("value2");
        bindInfo = getArguments().getParcelable("bind");

        // WifiManager is taken from the application context.
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Any exception from the Wi-Fi calls is ignored and setup continues.
        try {
            if (wifiManager.isWifiEnabled()) {
                wifiManager.disconnect();
            }
        } catch (Exception e) {
        }

        // 按设备型号显示对应的配网示意图
        DeviceType deviceType = WeightDataUtils.getDeviceType(bindInfo);
        // Only types 1913, 1905 and 1901 get a picture; any other type keeps what the layout
        // shows.
        if (deviceType == DeviceType.Device_1913) {
            apSettingLogo.setImageResource(R.drawable.wifi_setting_1913);
        } else if (deviceType == DeviceType.Device_1905) {
            apSettingLogo.setImageResource(R.drawable.wifi_setting_1905);
        } else if (deviceType == DeviceType.Device_1901) {
            apSettingLogo.setImageResource(R.drawable.wifi_setting_1901);
        }

        toolbarTitle.setText(ViewHelper.getStringOrDefault("ap_setting", getContext(), R.string.ap_setting));
        settingTips.setText(ViewHelper.getStringOrDefault("wifi_guide_tip1_key", getContext(), R.string.wifi_guide_tip1_key));
        settingTips2.setText(ViewHelper.getStringOrDefault("wifi_guide_tip2_key", getContext(), R.string.wifi_guide_tip2_key));

        ckbToApSetting.setText(ViewHelper.getStringOrDefault("device_operation_confirm", getContext(), R.string.device_operation_confirm));

        // The button starts out unclickable until the checkbox is ticked.
        toApSetting.setClickable(false);
        // Ticking makes the button clickable with a theme-colored rounded background; unticking
        // reverts to unclickable with the bg_unselected color; both use a 25 dp corner radius.
        ckbToApSetting.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {
                toApSetting.setClickable(true);
                toApSetting.setBackgroundDrawable(ViewStyles.createSolidRounded(getResources().getColor(MKHelper.getThemeColorRes()),
                        SizeUtils.dp2px(25)));
            } else {
                toApSetting.setClickable(false);
                toApSetting.setBackgroundDrawable(ViewStyles.createSolidRounded(getResources().getColor(R.color.bg_unselected),
                        SizeUtils.dp2px(25)));
            }

        });

    }


    /**
     * btnConnectPlace pops back to the previous page; to_ap_setting opens DeviceApStatusFragment,
     * passing 0 as its last argument.
     */
    @OnClick({R.id.to_ap_setting, R.id.btnConnectPlace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConnectPlace:
                this.pop();
                break;

            case R.id.to_ap_setting:
                this.start(DeviceApStatusFragment.newInstance(ssid, password, bindInfo, 0));
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_device_guide, container, false);

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Stores ssid under "value", password under "value2" and bindInfo under "bind", the keys
     * initData reads.
     */
    public static WifiDeviceGuildFragment newInstance(String ssid, String password, BindInfo bindInfo) {
        final Bundle args = new Bundle();
        final WifiDeviceGuildFragment fragment = new WifiDeviceGuildFragment();
        args.putString("value", ssid);
        args.putString("value2", password);
        args.putParcelable("bind", bindInfo);
        fragment.setArguments(args);
        return fragment;
    }
}
