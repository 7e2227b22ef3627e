/*
 * Searches for a height ruler over Bluetooth, binds it, and moves on to the height measuring
 * screen once the ruler connects or sends a reading. initData registers this activity with the
 * shared ScaleManager, starts a scan, shows the connecting view with a moving hand and starts a 30
 * second timer that switches to the failure view. A scan result of device type 7 restarts the
 * timer, asks the presenter to bind the device and stops the scan. A connect event or live reading
 * from a MAC that has a stored binding of type 7 removes the listeners and opens
 * HeightMeasureActivity. History readings are saved locally one at a time and sent to the
 * presenter in batches after 3 seconds with no new reading.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.scale.BleStateListener;
import app.scale.BindResultListener;
import app.scale.BluetoothState;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.RulerDataListener;
import app.scale.ScaleManager;

import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;
import logging.timber.LogRoot;
import mvp.contract.ResultView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.R2;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 描述：身高尺连接界面
 */

public class HeightRulerConnectActivity extends SuperActivity<DevicePresenter> implements ResultView, BleStateListener, ConnectListener, BindResultListener, RulerDataListener {
    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R2.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R2.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.height_ruler_logo)
    AppCompatImageView heightRulerLogo;
    @BindView(R2.id.reconnect_btn)
    AppCompatButton reconnectBtn;
    @BindView(R2.id.add_height_btn)
    AppCompatButton addHeightBtn;
    /**
     * connectRoot and connectFailedRoot take turns being visible. showConnectingState shows
     * connectRoot, and the end of the timer shows connectFailedRoot.
     */
    @BindView(R2.id.connect_root)
    ConstraintLayout connectRoot;
    @BindView(R2.id.connect_failed_root)
    ConstraintLayout connectFailedRoot;
    @BindView(R2.id.hand)
    AppCompatImageView hand;
    @BindView(R2.id.iv_connect_fail)
    AppCompatImageView ivConnectFail;
    @BindView(R2.id.connect_fail_tv)
    AppCompatTextView connectFailTv;
    @BindView(R2.id.height_ruler_connect_tips)
    AppCompatTextView heightRulerConnectTips;
    /**
     * Read once in initData and applied to the toolbar, the failure icon and text, and the
     * background of both buttons.
     */
    private int themeColor;
    /**
     * Created on the first call to showConnectingState and reused when the user reconnects.
     */
    private TranslateAnimation handAnimation;

    @Override
    public void initData(Bundle savedInstanceState) {
        themeColor = MKHelper.getThemeColor();
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        ivConnectFail.setColorFilter(themeColor);
        connectFailTv.setTextColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);

        // Both buttons get solid rounded backgrounds in the theme color, with the 25 dp radius
        // converted to pixels.
        addHeightBtn.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        reconnectBtn.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));

        ViewStyles.tintImagesFromRes(MKHelper.getThemeColorRes(), this, hand);

        // These listeners are removed in unregisterRulerListeners, which both jumpToMeasure and
        // onDestroy call, so events stop reaching this activity once it moves on or is destroyed.
        ScaleManager.getInstance().addBleStateListener(this);
        ScaleManager.getInstance().addConnectListener(this);
        ScaleManager.getInstance().addRulerListener(this);
        ScaleManager.getInstance().startScan(this);
        startCheck("HeightRulerConnectActivity", false, null);
        showConnectingState();
        startConnectTimeout();
        heightRulerConnectTips.setText(ViewHelper.getStringOrDefault("height_ruler_bind_tips", this, R.string.height_ruler_bind_tips));
        reconnectBtn.setText(ViewHelper.getStringOrDefault("reconnect", this, R.string.reconnect));
        addHeightBtn.setText(ViewHelper.getStringOrDefault("manual_recording", this, R.string.manual_recording));
        toolbarTitle.setText(ViewHelper.getAppString(R.string.connect_ruler));
        connectFailTv.setText(ViewHelper.getStringOrDefault("connect_fail", this, R.string.connect_fail));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_height_ruler_connect;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter with a DeviceModule built around this view. onScanResult and the
        // upload task rely on mPresenter.
        DaggerDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Messages from the presenter are ignored on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ResultView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        ResultView.super.killMyself();
    }

    @Override
    public void showLoading() {
        ResultView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        ResultView.super.hideLoading();
    }

    /**
     * Holds the running 30 second timer. It is set in onSubscribe and disposed by
     * cancelConnectTimeout.
     */
    private Disposable timerDisposable;

    private void unregisterRulerListeners() {
        ScaleManager.getInstance().stopScan();
        ScaleManager.getInstance().removeConnectListener(this);
        ScaleManager.getInstance().removeBleStateListener(this);
        ScaleManager.getInstance().removeRulerListener(this);
    }

    private void showConnectingState() {
        connectFailedRoot.setVisibility(View.GONE);
        connectRoot.setVisibility(View.VISIBLE);
        if (handAnimation == null) { //在手指上加上下浮动动画
            // Moves the hand vertically from -100 to 50 px over 3 s, repeating indefinitely.
            handAnimation = new TranslateAnimation(0, 0, -100, 50);
            handAnimation.setRepeatCount(Animation.INFINITE);
            handAnimation.setRepeatMode(Animation.RESTART);
            handAnimation.setDuration(3000);
            handAnimation.setInterpolator(new BounceInterpolator());
        }
        // Once the animation has started it is not started again, so reconnecting leaves the
        // looping hand animation as it is.
        if (!handAnimation.hasStarted()) {
            hand.startAnimation(handAnimation);
        }
    }

    private void startConnectTimeout() {
        // Any earlier timer is disposed first, so only one countdown is live. For example, a scan
        // result 20 s after start moves the failure view to 50 s after start.
        cancelConnectTimeout();
        // The delay runs on the io scheduler, but completion is delivered on the main thread
        // because it changes view visibility.
        Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogRoot.debug("onSubscribe");
                // RxJava calls onSubscribe before the timer fires, so the disposable is stored in
                // time for cancelConnectTimeout to stop it.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                LogRoot.debug("onNext");
            }

            @Override
            public void onError(Throwable e) {
                LogRoot.debug("onError");
            }

            // The timer emits one value and then completes. Completion is where the screen
            // switches to the failure state.
            @Override
            public void onComplete() {
                LogRoot.debug("onComplete");
                // Returns without touching the views if the bound fields have already been
                // cleared.
                if (connectFailedRoot == null) {
                    return;
                }
                connectFailedRoot.setVisibility(View.VISIBLE);
                connectRoot.setVisibility(View.GONE);
                cancelConnectTimeout();
            }
        });
    }

    /**
     * The field is not nulled after disposing, but disposing an already disposed timer has no
     * effect, so repeated calls are harmless.
     */
    private void cancelConnectTimeout() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private void jumpToMeasure(String mac) {
        BindInfo bind = GreenDaoManager.getBindInfoByMac(mac);
        // Events from a MAC with no stored binding, or a binding of another type, are ignored and
        // this screen stays open.
        if (bind == null || bind.getType() != 7) {
            return;
        }
        unregisterRulerListeners();
        Intent intent = new Intent(this, HeightMeasureActivity.class);
        // The stored binding is passed as the "bind" extra. finish then removes this screen from
        // the back stack, which also runs onDestroy.
        intent.putExtra("bind", bind);
        startActivity(intent);
        finish();
    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        // Scan results of other device types are ignored, and the scan keeps running.
        if (deviceInfo.getDevice_type() == 7) {
            // Restarting the timer gives the bind request a full 30 seconds before the failure
            // view appears.
            startConnectTimeout();
            mPresenter.bindDevice(deviceInfo.getName(), deviceInfo.getMac(), deviceInfo.getCommunication_type(), deviceInfo.getDevice_type(), deviceInfo.getExt_data());
            // The scan stops once the bind request is sent. Only the reconnect button starts it
            // again.
            ScaleManager.getInstance().stopScan();
        }
    }

    @Override
    public void showAccountResult(DeviceOperatingResponse response, int type) {
        // Unlike jumpToMeasure, this path opens the measuring screen without a "bind" extra.
        ActivityUtils.startActivity(HeightMeasureActivity.class);
        finish();
    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int type) {

    }

    @Override
    public void showInfoResult(TokenResponse response, int type) {

    }

    @Override
    public void onBleStateChanged(BluetoothState bluetoothState) {
    }

    @Override
    public void onConnectStateChanged(ConnectedDevice connectedDevice, ConnectState connectState) {
        // Only the connected state is acted on; other connection states are ignored.
        if (connectState == ConnectState.Connnected) {
            jumpToMeasure(connectedDevice.getMac());
        }
    }

    @Override
    public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {
        // Any live reading also moves to the measuring screen, so a ruler that sends data before a
        // connect event is handled too.
        jumpToMeasure(icDevice.a);
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {

    }

    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, and
     * saveHistoryTask runs there.
     */
    private Handler handler = new Handler();

    /**
     * Looked up from AccountHelper on the first history record and reused for the later ones.
     */
    private AccountInfo accountInfo;

    private List<HeightInfo> measuredHeights = new ArrayList<>();

    private Runnable saveHistoryTask = () -> {
        if (this.mPresenter != null && measuredHeights.size() > 0) {
            // A copy of the list is uploaded, so clearing the list right after does not change the
            // data handed to the presenter. If mPresenter is null, the records stay queued for the
            // next run.
            this.mPresenter.uploadHeightData(new ArrayList<>(measuredHeights));
            measuredHeights.clear();
        }
    };

    @Override
    public void onReceiveRulerHistoryData(ICDevice icDevice, ICRulerData icRulerData) {
        AppLogger.logVerbose(tagName, "onReceiveRulerHistoryData");
        if (saveHistoryTask != null) {
            // Cancelling the pending upload before posting it again makes it a debounce. For
            // example, records at 0, 1 and 2 s produce a single upload at about 5 s that holds all
            // three.
            handler.removeCallbacks(saveHistoryTask);
        }
        BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(icDevice.a());
        // Uses the fixed id "123" when no binding is stored for the MAC, or when the stored device
        // id is null.
        String deviceId = "123";
        if (bindInfo != null) {
            deviceId = bindInfo.getDevice_id();
        }
        // Records whose b() is not positive are neither saved nor queued, and no upload is
        // scheduled for them.
        if (icRulerData.b() > 0) {
            HeightInfo info = new HeightInfo();
            if (accountInfo == null) {
                accountInfo = AccountHelper.getActiveAccount();
            }
            if (deviceId != null) {
                info.setDevice_id(deviceId);
            } else {
                info.setDevice_id("123");
            }

            info.setUid(accountInfo.getUid());
            info.setSuid(0);
            info.setSys(1);
            info.setHeight_cm((float) icRulerData.f);
            info.setHeight_inch((float) icRulerData.c);
            info.setHeight(icRulerData.b);
            info.setMeasured_time(icRulerData.k);
            // Each record gets a fresh id: the MD5 of a random UUID, unrelated to the measured
            // values.
            info.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
            // The list is appended to here and cleared after each upload, so each upload sends
            // only the records collected since the previous one.
            measuredHeights.add(info);
            // The record is written to the local database at once, while the upload waits for the
            // batch.
            GreenDaoManager.saveHeightInfo(info);
            handler.postDelayed(saveHistoryTask, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listeners and cancelling the timer keeps ScaleManager and the timer from
        // calling back into the destroyed activity.
        super.onDestroy();
        unregisterRulerListeners();
        cancelConnectTimeout();
    }

    @OnClick({R2.id.reconnect_btn, R2.id.add_height_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.reconnect_btn) {
            // Reconnecting restarts the scan, shows the connecting view again and starts a fresh
            // 30 second timer.
            ScaleManager.getInstance().startScan(this);
            showConnectingState();
            startConnectTimeout();
        } else if (viewId == R.id.add_height_btn) {
            Intent intent = new Intent(this, ManualRecordActivity.class);
            intent.putExtra("index", 2);
            ActivityUtils.startActivity(intent);
            // finish leads to onDestroy, which removes the listeners and cancels the timer on this
            // path too.
            finish();
        }
    }

}
