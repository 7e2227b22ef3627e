/*
 * Shows a waiting screen until the scale from the incoming DeviceInfo is connected. It then checks
 * the scale's stored sound settings and either pushes adjusted settings or opens
 * DeviceSoundsSettingActivity to pick a language. initData reads the device, registers with
 * EventBus and as a ScaleManager connect and weight listener, and then either treats the scale as
 * already connected or starts the spinner. Connect-state, device-info and measure-step callbacks
 * feed into updateConnectState and checkVoiceConfig. Once settingChanged is set, here or by event
 * 553, those callbacks return early. onDestroy undoes each registration.
 */
package com.galvilio.onfit.mvp.ui.activity.device;

import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.ScaleManager;
import app.scale.WeightListener;

import app.scale2.DeviceSettingsManager;

import app.ui.ViewAnimationUtils;

import com.galvilio.onfit.app.base.EventMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音配置引导页面- 连接状态引导
 */
public class DeviceSoundsGuildConnectActivity extends SuperActivity implements
        ConnectListener,
        WeightListener {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvGoMeasuring)
    TextView tvGoMeasuring;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 设备信息数据
     */
    private DeviceInfo deviceInfo;
    @BindView(R.id.tvGuildTitle)
    TextView tvGuildTitle;
    @BindView(R.id.tvGuildContent)
    TextView tvGuildContent;
    @BindView(R.id.tvGuildState)
    TextView tvGuildState;
    @BindView(R.id.ivvGuildState)
    AppCompatImageView ivvGuildState;
    /**
     * Read once in applyTint and reused for the state text, icon tint, toolbar and button
     * background.
     */
    private int themeColor;
    /**
     * 是否修改了配置
     */
    private boolean settingChanged;
    /**
     * 是否收到设备信息
     */
    private boolean deviceInfoReceived;

    private void startGuildStateAnimation() {
        // ViewAnimationUtils attaches a rotation to the state icon; stopGuildStateAnimation
        // cancels whatever animation the icon holds.
        ViewAnimationUtils.startRotation(ivvGuildState, 2000);
    }

    private void stopGuildStateAnimation() {
        // The field can be null once the binding's unbind has cleared it, and onDestroy calls this
        // after super.onDestroy().
        if (ivvGuildState != null) {
            Animation animation = ivvGuildState.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    /**
     * 语音配置
     *
     * @param device
     */
    private void checkVoiceConfig(ICDevice device) {
        // Looks up the stored settings by device.a; with none stored, nothing is reconciled and
        // settingChanged is left untouched.
        ICScaleSoundSettingData srcSound = DeviceSettingsManager.getInstance()
                .getSoundSettings(device.a);

        if (srcSound == null) {
            return;
        }

        //根据当前语言配置和本地配置得到一个新的配置参数
        ICScaleSoundSettingData result = DeviceSettingsManager.getInstance()
                .buildSoundSettings(device.a, srcSound);

        // A null result opens the picker with the device, the stored settings as JSON and the tips
        // banner shown, using request code 1. onActivityResult closes this screen when that
        // request returns RESULT_OK.
        if (result == null) {
            //跳转到选语言页面
            Intent intent = new Intent(this, DeviceSoundsSettingActivity.class);
            intent.putExtra("value", deviceInfo);
            intent.putExtra("value2", GsonUtil.toJson2(srcSound));
            intent.putExtra("showVoiceTips", true);
            ActivityUtils.startActivityForResult(this, intent, 1);
        } else {
            //对比下，如果不同了，则直接更新
            settingChanged = true;
            // settingChanged is set even when nothing differs, so later callbacks are ignored.
            // Settings are saved and sent only when field a of the stored and built settings
            // differs.
            if (srcSound.a != result.a) {
                //将result下发保存到设备
                AppLogger.logVerbose(tagName, "保存语音配置:" + result);
                // The same result object is stored locally first and then sent to the scale.
                DeviceSettingsManager.getInstance().saveSoundData(device.a(), result);
                ScaleManager.getInstance().setScaleSoundSettings(device.a(), result);
            }
        }
    }

    /**
     * Dereferences bound views, so it must run after binding; initData calls it before bindTexts.
     * The button background is built from the theme color and 21 dp converted to pixels.
     */
    private void applyTint() {
        themeColor = MKHelper.getThemeColor();

        tvGuildState.setTextColor(themeColor);

        ivvGuildState.setColorFilter(themeColor);

        //设置状态栏、标题栏的颜色
        toolbar.setBackgroundColor(themeColor); // 标题栏背景色

        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes()); // 状态栏背景色

        tvGoMeasuring.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(21)));
    }

    private void initPlaceholder() {

    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {

    }

    /**
     * 更新设备连接状态
     *
     * @param isConnected
     */
    private void updateConnectState(boolean isConnected) {
        // When connected, the button label depends on hasBaseSound for this device, the spinner
        // stops and the icon switches to the selected drawable. When not connected, the icon and
        // texts revert to the not-pushed state, but the spinner is not stopped.
        if (isConnected) {
            //连接成功~
            if (DeviceSettingsManager.getInstance().hasBaseSound(this.deviceInfo)) {
                //显示跳转按钮
                tvGoMeasuring.setText(ViewHelper.getContextString(this, R.string.start_weight));
            } else {
                tvGoMeasuring.setText(ViewHelper.getContextString(this, R.string.device_sound_measuring_btn));
            }

            stopGuildStateAnimation();
            ivvGuildState.setImageResource(R.drawable.sound_seting_select);
            tvGuildState.setText(ViewHelper.getContextString(this, R.string.device_sound_setting_connected));
        } else {
            tvGoMeasuring.setText(ViewHelper.getContextString(this, R.string.device_sound_state_choose));
            tvGuildState.setText(ViewHelper.getContextString(this, R.string.device_sound_setting_no_push));
            ivvGuildState.setImageResource(R.drawable.sound_seting_render_ni);
        }
    }

    /**
     * 绑定静态字符
     */
    private void bindTexts() {
        // Sets the initial not-connected labels; updateConnectState overwrites tvGuildState and
        // tvGoMeasuring afterwards.
        toolbarTitle.setText(ViewHelper.getContextString(this, R.string.device_sound_setting_title));

        tvGuildTitle.setText(ViewHelper.getContextString(this, R.string.device_sound_setting_guild_title));
        tvGuildContent.setText(ViewHelper.getContextString(this, R.string.device_sound_setting_guild_content));
        tvGuildState.setText(ViewHelper.getContextString(this, R.string.device_sound_setting_no_push));
        tvGoMeasuring.setText(ViewHelper.getContextString(this, R.string.device_sound_state_choose));
    }


    @Override
    public void onConnectStateChanged(ConnectedDevice connectedDevice, ConnectState connectState) {
        // Ignored after settings change. Otherwise only callbacks whose MAC matches this device,
        // ignoring case, update the UI, and any state other than Connnected shows as not
        // connected.
        if (settingChanged) {
            return;
        }
        if (connectedDevice.getMac().equalsIgnoreCase(this.deviceInfo.getMac())) {
            updateConnectState(ConnectState.Connnected == connectState);
        }
    }

    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo icDeviceInfo, DeviceInfo deviceInfo) {
        // Marks info as received, which makes later measure steps skip their check, then runs
        // checkVoiceConfig for a matching MAC. Repeated device info can run the check again while
        // settingChanged stays false.
        if (settingChanged) {
            return;
        }
        deviceInfoReceived = true;

        //校验本地配置
        if (icDevice.a().equalsIgnoreCase(this.deviceInfo.getMac())) {
            AppLogger.logVerbose(tagName, "检查语音配置onReceiveDeviceInfo");
            checkVoiceConfig(icDevice);
        }
    }

    @Override
    public void onReceiveWeightData(ConnectedDevice connectedDevice, ICWeightData icWeightData) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Delivered on the main thread. DeviceSoundsSettingActivity posts code 553 after saving,
        // and from then on this screen stops reacting to the scale.
        int action = message.getEventCode();
        if (action == 553) {
            //收到设置界面更新的消息
            settingChanged = true;
        }

    }

    @Override
    public void onReceiveMeasureStepData(ICDevice icDevice, ICConstant.ICMeasureStep icMeasureStep, Object o) {
        // Checks run in this order: wrong device, settings already changed, info already received.
        // Only the first step that passes all three marks the scale connected and checks the
        // settings.
        if (!icDevice.a().equalsIgnoreCase(this.deviceInfo.getMac())) {
            //不是当前连接的设备，抛弃
            return;
        }

        if (settingChanged) {
            //如果配置更新了，不再处理。
            return;
        }

        //已经收过设备信息就不再处理
        if (deviceInfoReceived) {
            return;
        }

        deviceInfoReceived = true;

        //连接上称的标识
        updateConnectState(true);

        //检查语音配置
        AppLogger.logVerbose(tagName, "检查语音配置onReceiveMeasureStepData");
        checkVoiceConfig(icDevice);
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int i) {
        WeightListener.super.onReceiveUpgradePercent(icDevice, icUpgradeStatus, i);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取设备信息
        DeviceInfo deviceInfo = this.deviceInfo = getIntent().getParcelableExtra("value");

        //监听蓝牙连接
        //监听重量数据
        ScaleManager.getInstance().addConnectListener(this);
        // Registered after deviceInfo is set, since every callback compares against its MAC; both
        // listeners are removed in onDestroy.
        ScaleManager.getInstance().addWeightListener(this);

        //初始化控件
        applyTint();

        // The intent must carry a DeviceInfo under "value", because getMac is called on it below
        // without a null check.
        bindTexts();

        initPlaceholder();

        //如果蓝牙已经连接上了，那么就不要显示等待界面，直接下一步
        boolean result = ScaleManager.getInstance()
                .getConnectedMacs().contains(deviceInfo.getMac());

        // Already connected: the wait is skipped, info is marked received so measure steps are
        // ignored, and the check runs on a new ICDevice passed the MAC.
        if (result) {
            //连接上称的标识
            deviceInfoReceived = true;

            updateConnectState(true);

            //检查语音配置
            ICDevice connectDevice = new ICDevice();
            connectDevice.b(deviceInfo.getMac());

            AppLogger.logVerbose(tagName, "检查语音配置initData");
            checkVoiceConfig(connectDevice);

            return;
        }

        //开始动画
        startGuildStateAnimation();

        // Not connected: the spinner runs and the waiting state shows until a connect or
        // measure-step callback arrives.
        updateConnectState(false);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_device_connection_state;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the language picker started by checkVoiceConfig. RESULT_OK closes this
        // guide as well; any other result leaves it open.
        if (requestCode == 1) {
            //跳转到选择语音界面的返回事件
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus here and from both ScaleManager listener lists below, so the
        // destroyed activity gets no further callbacks.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //停止动画
        stopGuildStateAnimation();

        settingChanged = false;
        //注销事件接收
        ScaleManager.getInstance().removeWeightListener(this);
        ScaleManager.getInstance().removeConnectListener(this);
    }

    @OnClick(R.id.tvGoMeasuring)
    public void onViewClicked(View view) {
        // Only tvGoMeasuring is bound to this handler, and clicking it finishes the activity
        // whatever the connection state.
        switch (view.getId()) {
            case R.id.tvGoMeasuring:
                DeviceSettingsManager.getInstance().hasBaseSound(this.deviceInfo);
                finish();
                break;
        }

    }

    @Override
    public void onReceiveBattery(ICDevice device, int data) {

        WeightListener.super.onReceiveBattery(device, data);
    }
}
