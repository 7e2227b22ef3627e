/*
 * Shows a ruler connection screen. It waits for a ruler whose MAC either arrives in the arguments
 * or is picked in SecondActivity, then hands off to the measure screen once that ruler sends data.
 * Visibility callbacks register this fragment with the ScaleManager singleton as a ruler listener
 * and a connect listener, and remove it when the fragment is hidden or its view is destroyed.
 * Without a MAC, onSupportVisible starts SecondActivity with request code 8; onActivityResult then
 * adds the returned ruler or switches HomeActivity to its home tab. hasReturnedResult stops the
 * picker from reopening right after a result, and hasNavigatedHome limits the hand-off to once per
 * visible period.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.WeightDataUtils;

import app.scale.ConnectState;
import app.scale.ConnectListener;
import app.scale.ConnectedDevice;
import app.scale.RulerDataListener;
import app.scale.ScaleManager;

import logging.timber.LogRoot;

import com.galvilio.onfit.app.base.EventMessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RulerConnectFragment extends SurperFragment
        implements ConnectListener, RulerDataListener {

    /**
     * Filled from the "value" argument or from the picker result, and compared with incoming ruler
     * data to decide the hand-off.
     */
    private String deviceMac = "";
    private AnimationDrawable scalesAnimation;
    /**
     * Built once in startConnectAnimation and cancelled in onSupportInvisible.
     */
    private TranslateAnimation tipAnimation;

    @BindView(R.id.connectionTip)
    AppCompatTextView connectionTip;

    @BindView(R.id.scales_img)
    AppCompatImageView scalesImg;

    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Created in initData and reused; onSupportVisible re-targets the same Intent each time it
     * opens the picker.
     */
    private Intent secondActivityIntent;


    /**
     * Changed only by the visibility callbacks. While it is false, initData skips the connection
     * work and goToHomeWithDevice ignores readings.
     */
    private boolean isFragmentVisible;
    private int themeColor;

    /**
     * Set by onActivityResult and cleared on invisibility, so returning from SecondActivity does
     * not open it again.
     */
    private boolean hasReturnedResult;
    /**
     * Stops repeated readings from causing repeated showMeasureFragment calls; it is reset when
     * the fragment is hidden or its view is destroyed.
     */
    private boolean hasNavigatedHome;

    public RulerConnectFragment() {
        // Required empty public constructor
    }

    /**
     * Does nothing for an empty or null MAC. Otherwise it passes ScaleManager.addDevices a
     * one-device list built from deviceMac.
     */
    private void connectRulerDevice() {
        if (!TextUtils.isEmpty(deviceMac)) {

            List<ICDevice> devices = new ArrayList<>();
            ICDevice device = new ICDevice();
            device.b(deviceMac);
            devices.add(device);
            ScaleManager.getInstance().addDevices(devices);
        }
    }

    /**
     * The MAC is stored under "value", which initData and onSupportVisible read back with
     * requireArguments.
     */
    public static RulerConnectFragment newInstance(String mac) {
        Bundle args = new Bundle();
        args.putString("value", mac);
        RulerConnectFragment fragment = new RulerConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ruler_connect, container, false);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected void setupData() {
    }

    /**
     * The tip text is two string lookups joined by a newline. The translation moves 80dp left over
     * 2 seconds, repeats forever with deceleration, and is built only on the first call.
     */
    private void startConnectAnimation() {
        String tipString =
                ViewHelper.getStringOrDefault("connect_tip", getContext(), R.string.connect_tip)
                        .concat("\n")
                        .concat(ViewHelper.getStringOrDefault("connectTip_content_key", getContext(),
                                R.string.connectTip_content_key));

        connectionTip.setText(tipString);

        if (tipAnimation == null) {
            tipAnimation = new TranslateAnimation(0, -SizeUtils.dp2px(80), 0, 0);
            tipAnimation.setDuration(2000);
            tipAnimation.setRepeatCount(Animation.INFINITE);
            tipAnimation.setInterpolator(new DecelerateInterpolator());
        }
    }

    @Override
    public void onSupportVisible() {
        // Runs on every show. It refreshes the theme color and status bar and re-adds both
        // listeners that onSupportInvisible removes before deciding how to reach the ruler.
        super.onSupportVisible();
        Log.e(tagName, "onSupportVisible");
        isFragmentVisible = true;
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null) {
            themeColor = ContextCompat.getColor(homeActivity, MKHelper.getThemeColorRes());
            StatusBarUtils.setStatusBarColor(homeActivity, MKHelper.getThemeColorRes());
        }

        ScaleManager.getInstance().addRulerListener(this);
        ScaleManager.getInstance().addConnectListener(this);

        toolbarTitle.setText((ViewHelper.getStringOrDefault(
                "measure_boundaries", getContext(), R.string.measure_boundaries)));
        // After a picker result the method returns here. It skips re-reading the argument and the
        // animation set-up, and deviceMac keeps the picked value.
        if (hasReturnedResult) {
            return;
        }
        // An empty argument opens SecondActivity with type 62 under request code 8; otherwise the
        // argument's ruler is added directly.
        deviceMac = requireArguments().getString("value");
        if (StringUtils.isEmpty(deviceMac)) {
            if (secondActivityIntent == null) {
                secondActivityIntent = new Intent();
            }
            secondActivityIntent.setClass(getContext(), SecondActivity.class);
            secondActivityIntent.putExtra("type", 62);
            startActivityForResult(secondActivityIntent, 8);
        } else {
            List<ICDevice> devices = new ArrayList<>();
            ICDevice device = new ICDevice();
            device.b(deviceMac);
            devices.add(device);
            ScaleManager.getInstance().addDevices(devices);
        }

        // startCheck receives a callback that runs connectRulerDevice with the current deviceMac;
        // HomeActivity decides when it runs.
        if (homeActivity != null) {
            homeActivity.startCheck(
                    "SecondActivity",
                    false,
                    () -> {
                        connectRulerDevice();
                    });
        }

        scalesImg.setBackgroundResource(R.drawable.ruler_frame_anim);
        startConnectAnimation();

        // If the activity was null above, the tint uses themeColor as last set by initData or a
        // theme event.
        scalesImg.setColorFilter(themeColor);
        // 动画
        scalesAnimation = (AnimationDrawable) scalesImg.getBackground();
        // The cast depends on the background being ruler_frame_anim, which was set just above.
        scalesAnimation.start();
    }

    /** 初始化数据 */
    @Override
    public void initData(Bundle savedInstanceState) {

        secondActivityIntent = new Intent();

        toolbarTitle.setText(
                ViewHelper.getStringOrDefault(
                        "measure_boundaries", getContext(), R.string.measure_boundaries));
        deviceMac = requireArguments().getString("value");

        // 设置主题颜色
        themeColor = ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes());
        toolbarTitle.setBackgroundColor(themeColor);
        progressBar.setIndicatorColor(themeColor);

        // 注册连接监听器
        ScaleManager.getInstance().addConnectListener(this);

        // 如果Fragment不可见，不继续初始化
        if (!isFragmentVisible) {
            // On first creation the fragment is usually not yet visible, so setup stops here and
            // onSupportVisible does the connection and animation work instead.
            return;
        }

        // 连接卷尺设备
        connectRulerDevice();

        // 添加卷尺数据监听器
        ScaleManager.getInstance().addRulerListener(this);

        // 过滤设备
        List<BindInfo> bindInfos = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
        // Builds a device for each of the current user's bound entries that is not a ruler, keeps
        // those whose a() is non-empty, and removes them from ScaleManager.
        List<ICDevice> scaleDevices = new ArrayList<>();
        for (BindInfo bindInfo : bindInfos) {
            ICDevice device = WeightDataUtils.buildICDevice(bindInfo);
            if (!StringUtils.isEmpty(device.a())) {
                scaleDevices.add(device);
            }
        }
        LogRoot.debug(" initData---");
        ScaleManager.getInstance().removeDevices(scaleDevices);

        startConnectAnimation();
        scalesImg.setBackgroundResource(R.drawable.ruler_frame_anim);
        scalesAnimation = (AnimationDrawable) scalesImg.getBackground();
        scalesAnimation.start();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(tagName, "onSupportInvisible");
        // Clearing this flag means the next show with an empty argument opens the picker again
        // unless a result arrives first.
        hasReturnedResult = false;
        isFragmentVisible = false;
        ScaleManager.getInstance().removeRulerListener(this);
        ScaleManager.getInstance().removeConnectListener(this);
        hasNavigatedHome = false;
        if (tipAnimation != null) {
            tipAnimation.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tagName, "onActivityResult");
        // Any result sets the flag, even one with null data. Only request 8 with RESULT_OK adds a
        // device, and only if a "RulerMac" extra is present; an OK result without the extra
        // selects the home tab.
        hasReturnedResult = true;
        if (data != null) {
            String ruler = data.getStringExtra("RulerMac");
            if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                if (ruler != null) {
                    List<ICDevice> devices = new ArrayList<>();
                    ICDevice device = new ICDevice();
                    deviceMac = ruler;
                    device.b(ruler);
                    devices.add(device);
                    ScaleManager.getInstance().addDevices(devices);
                } else {
                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    if (homeActivity != null) homeActivity.selectHomeTab();
                }
            }
        }
    }

    // 实现ConnectListener接口方法
    @Override
    public void onConnectStateChanged(ConnectedDevice device, ConnectState state) {}

    // 实现RulerDataListener接口方法
    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Readings from non-matching devices are ignored; a match hands off through
        // goToHomeWithDevice.
        if (device.a.equals(deviceMac)) {
            goToHomeWithDevice();
        }
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {}

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {}

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Event code 65 recolors the toolbar title and the progress indicator with the current
        // theme color; it is skipped while detached.
        if (eventMessage.getEventCode() == 65) {
            if (getContext() == null) {
                return;
            }
            themeColor = ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes());
            toolbarTitle.setBackgroundColor(themeColor);
            progressBar.setIndicatorColor(themeColor);
        }
    }

    public void goToHomeWithDevice() {
        // Navigates at most once per visible period; the flag is set even when the activity is
        // null.
        if (!hasNavigatedHome && isFragmentVisible) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                activity.showMeasureFragment(deviceMac);
            }
            hasNavigatedHome = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before super.onDestroyView, so ScaleManager callbacks stop
        // reaching this fragment once its view is gone.
        hasNavigatedHome = false;
        ScaleManager.getInstance().removeRulerListener(this);
        ScaleManager.getInstance().removeConnectListener(this);
        super.onDestroyView();
    }
}
