/*
 * Runs the connect screen for a height ruler. initData applies the theme, registers this activity
 * as BLE-state, connect and ruler listener on the ScaleManager singleton, starts a scan, a looping
 * hand animation and a 30-second timeout. A scanned device of type 7 restarts the timeout, is
 * bound through the presenter, and stops the scan. A connection or live reading then opens
 * HeightMeasureActivity, if a type-7 bind record exists for that device. History readings are
 * saved locally one by one and uploaded as a batch once none has arrived for 3 seconds; if the
 * timeout fires first, a failure panel offers rescan or manual entry.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.scale.BindResultListener;
import app.scale.BleStateListener;
import app.scale.BluetoothState;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.RulerDataListener;
import app.scale.ScaleManager;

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

import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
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

import logging.timber.LogRoot;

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
 * Every listener added in initData is removed in unregisterRulerListeners. That method runs both
 * before leaving for the measure screen and in onDestroy, so the singleton is not left calling
 * back into a finished screen.
 */
public class HeightRulerConnectActivity2 extends SuperActivity<DevicePresenter> implements ResultView,BleStateListener, ConnectListener, BindResultListener, RulerDataListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.height_ruler_logo)
    AppCompatImageView heightRulerLogo;
    @BindView(R.id.hand)
    AppCompatImageView hand;
    @BindView(R.id.height_ruler_connect_tips)
    AppCompatTextView heightRulerConnectTips;
    @BindView(R.id.connect_root)
    ConstraintLayout connectRoot;
    @BindView(R.id.iv_connect_fail)
    AppCompatImageView ivConnectFail;
    @BindView(R.id.add_height_btn)
    AppCompatButton addHeightBtn;
    @BindView(R.id.reconnect_btn)
    AppCompatButton reconnectBtn;
    @BindView(R.id.connect_failed_root)
    ConstraintLayout connectFailedRoot;
    @BindView(R.id.connect_fail_tv)
    AppCompatTextView connectFailTv;

    /**
     * Read once in initData and applied to the toolbar, the failure icon and text, and both
     * buttons.
     */
    private int themeColor;
    private TranslateAnimation handAnimation;
    /**
     * Holds the disposable of the latest timer only, because each startConnectTimeout overwrites
     * it in onSubscribe; cancelConnectTimeout therefore stops just that timer.
     */
    private Disposable timeoutDisposable;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread; it is used only to delay saveRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Collects the history readings received since the last upload, which clears it.
     */
    private List<HeightInfo> measuredHeights = new ArrayList();
    private AccountInfo accountInfo;

    private Runnable saveRunnable;

    {
        // Debounced batch upload: each accepted history reading removes the pending post and
        // reposts this, so it runs once after a burst ends. It uploads a copy of the list and then
        // clears it. With no presenter or an empty list it does nothing and keeps the list as it
        // is.
        saveRunnable = () -> {
            if (mPresenter != null && measuredHeights.size() > 0) {
                mPresenter.uploadHeightData(new ArrayList<>(measuredHeights));
                measuredHeights.clear();
            }
        };
    }

    /**
     * Stops scanning and leaves the three listener lists joined in initData: connect, BLE state
     * and ruler.
     */
    private void unregisterRulerListeners(){
        ScaleManager.getInstance().stopScan();
        ScaleManager.getInstance().removeConnectListener(this);
        ScaleManager.getInstance().removeBleStateListener(this);
        ScaleManager.getInstance().removeRulerListener(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_height_ruler_connect2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        themeColor = MKHelper.getThemeColor();
        StatusBarUtils.setStatusBarColor(this,MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        ivConnectFail.setColorFilter(themeColor);
        connectFailTv.setTextColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);
        addHeightBtn.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        reconnectBtn.setBackground(ViewStyles.createSolidRounded(themeColor,SizeUtils.dp2px(25)));
        ViewStyles.tintImagesFromRes(MKHelper.getThemeColorRes(),this, hand);
        // Listeners are registered before startScan, so callbacks from this scan have a receiver
        // from its first result.
        ScaleManager.getInstance().addBleStateListener(this);
        ScaleManager.getInstance().addConnectListener(this);
        ScaleManager.getInstance().addRulerListener(this);
        ScaleManager.getInstance().startScan(this);
        startCheck("HeightRulerConnectActivity2",false,null);
        startHandAnimation();
        startConnectTimeout();

        heightRulerConnectTips.setText(ViewHelper.getStringOrDefault("height_ruler_bind_tips2",this,R.string.height_ruler_bind_tips2));
        reconnectBtn.setText(ViewHelper.getStringOrDefault("reconnect",this,R.string.reconnect));
        addHeightBtn.setText(ViewHelper.getStringOrDefault("manual_recording",this,R.string.manual_recording));
        toolbarTitle.setText(ViewHelper.getAppString(R.string.ruler_title));
        connectFailTv.setText(ViewHelper.getStringOrDefault("connect_fail",this,R.string.connect_fail));
    }


    /**
     * Switches from the failure panel back to the connecting panel. The animation object is built
     * once and reused; the hasStarted check skips calling startAnimation again once it has run.
     */
    private void startHandAnimation(){
        connectFailedRoot.setVisibility(View.GONE);
        connectRoot.setVisibility(View.VISIBLE);

        if (handAnimation == null){
            // Slides horizontally from offset 50 to -100 pixels with a bounce, restarting every
            // 3000 ms, indefinitely.
            handAnimation = new TranslateAnimation(50,-100, 0, 0);
            handAnimation.setRepeatCount(Animation.INFINITE);
            handAnimation.setRepeatMode(Animation.RESTART);
            handAnimation.setDuration(3000);
            BounceInterpolator interpolator = new BounceInterpolator();
            handAnimation.setInterpolator(interpolator);
        }

        if (!handAnimation.hasStarted()){
            hand.startAnimation(handAnimation);
        }
    }

    /**
     * Emits once after 30 seconds, timed on the io scheduler and delivered on the main thread.
     * onComplete swaps in the failure panel unless a bound connection or a dispose comes first.
     * The null check on connectFailedRoot skips the swap when the view fields have already been
     * cleared by unbind.
     */
    private void startConnectTimeout(){
        Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogRoot.debug("onSubscribe");
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long along) {
                        LogRoot.debug("onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogRoot.debug("onError");
                    }

                    @Override
                    public void onComplete() {
                        LogRoot.debug("onComplete");
                        if (connectFailedRoot != null){
                            connectFailedRoot.setVisibility(View.VISIBLE);
                            connectRoot.setVisibility(View.GONE);
                            cancelConnectTimeout();
                        }
                    }
                });
    }

    /**
     * Disposing a pending timer means onComplete never shows the failure panel. Disposing one that
     * has already finished or been disposed has no effect, and before the first timer the null
     * check makes this a no-op.
     */
    private void cancelConnectTimeout(){
        if (timeoutDisposable != null){
            timeoutDisposable.dispose();
        }
    }

    /**
     * Builds the Dagger device component, handing this activity to DeviceModule, and injects this
     * activity through it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .injectHeightRulerConnect2(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * This and the next three methods forward explicitly to the ResultView default
     * implementations.
     */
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
     * Acts only when a local bind record exists for the MAC and has type 7; otherwise nothing
     * happens and this screen stays open. Listeners are detached before the activity finishes,
     * setFtInchEnabled(true) is called on ScaleManager, and the record is passed to
     * HeightMeasureActivity as the "bind" extra.
     */
    private void navigateToMeasure(String mac){
        BindInfo scaleBindInfo = GreenDaoManager.getBindInfoByMac(mac);
        // type 7: height ruler
        if (scaleBindInfo != null && scaleBindInfo.getType() == 7){
            unregisterRulerListeners();
            ScaleManager.getInstance().setFtInchEnabled(true);
            Intent intent = new Intent(this, HeightMeasureActivity.class);
            intent.putExtra("bind",scaleBindInfo);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Other device types are ignored and the scan keeps running. For type 7 the timeout restarts,
     * giving the bind a fresh 30 seconds. The presenter then receives the scanned name, MAC,
     * communication type, device type and extra data, and the scan stops.
     */
    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        if (deviceInfo.getDevice_type() == 7){
            cancelConnectTimeout();
            startConnectTimeout();
            mPresenter.bindDevice(deviceInfo.getName(),deviceInfo.getMac(),deviceInfo.getCommunication_type(),deviceInfo.getDevice_type(),deviceInfo.getExt_data());
            ScaleManager.getInstance().stopScan();
        }
    }

    @Override
    public void showInfoResult(@NonNull TokenResponse tokenResponse, int i) {

    }

    @Override
    public void showWeightResult(@NonNull WeightInfo weightInfo, int i) {

    }

    /**
     * Whatever the response or code i, this opens HeightMeasureActivity without extras and closes
     * the screen. Unlike navigateToMeasure it does not detach listeners first; that is left to
     * onDestroy.
     */
    @Override
    public void showAccountResult(@NonNull DeviceOperatingResponse deviceOperatingResponse, int i) {
        ActivityUtils.startActivity(HeightMeasureActivity.class);
        finish();
    }

    @Override
    public void onConnectStateChanged(ConnectedDevice device, ConnectState state) {
        // Only the Connnected state is handled; any other state leaves the screen unchanged.
        if (state == ConnectState.Connnected){
            navigateToMeasure(device.getMac());
        }
    }

    @Override
    public void onBleStateChanged(BluetoothState bluetoothState) {

    }

    @Override
    public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {
        // The reading itself is not used. Any live reading leads to a bind-record lookup with
        // icDevice.a, which opens the measure screen when the lookup matches.
        navigateToMeasure(icDevice.a);
    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {

    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

    }

    /**
     * A record passing the b() > 0 check becomes a HeightInfo, which is saved locally at once and
     * queued in measuredHeights for the batched upload. The pending upload post is removed at the
     * start of every call.
     */
    @Override
    public void onReceiveRulerHistoryData(ICDevice icDevice, ICRulerData icRulerData) {
        AppLogger.logVerbose(tagName, "onReceiveRulerHistoryData");
        if (saveRunnable != null){
            handler.removeCallbacks(saveRunnable);
        }
        // The device id falls back to "123" when no bind record exists for the device or the
        // record's id is null.
        String device_id = "123";
        BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(icDevice.a());
        device_id = bindInfo!=null?bindInfo.getDevice_id():device_id;
        if (icRulerData.b() > 0) {

            HeightInfo height_his = new HeightInfo();
            // The active account is fetched on the first accepted record and cached in the field
            // for later ones.
            if (accountInfo == null) {
                accountInfo = AccountHelper.getActiveAccount();
            }
            if (device_id != null){
                height_his.setDevice_id(device_id);
            }else{
                height_his.setDevice_id("123");
            }
            height_his.setUid(accountInfo.getUid());
            height_his.setSuid(0L);
            height_his.setSys(1);
            height_his.setHeight_cm((float) icRulerData.f);
            height_his.setHeight_inch((float) icRulerData.c);
            height_his.setHeight(icRulerData.b);
            height_his.setMeasured_time(icRulerData.k);
            // Each record gets a new id, the MD5 of a random UUID string, so two identical
            // readings still get distinct ids.
            height_his.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
            measuredHeights.add(height_his);
            GreenDaoManager.saveHeightInfo(height_his);

            // Example: records arriving at 0, 1 and 2 seconds each repost this, so the upload runs
            // once at about 5 seconds with all three.
            handler.postDelayed(saveRunnable, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching listeners and cancelling the timer here covers every way of leaving, including
        // the manual-entry button, which finishes without unregistering.
        unregisterRulerListeners();
        cancelConnectTimeout();
    }

    /**
     * Manual entry opens ManualRecordActivity with index 2 and closes this screen. Reconnect
     * restarts the scan, shows the connecting panel and starts a new 30-second timeout. It adds no
     * listeners, because those from initData are still registered.
     */
    @OnClick({R.id.add_height_btn, R.id.reconnect_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_height_btn:
                Intent intent = new Intent(this, ManualRecordActivity.class);
                intent.putExtra("index",2);
                ActivityUtils.startActivity(intent);
                finish();
                break;
            case R.id.reconnect_btn:
                ScaleManager.getInstance().startScan(this);
                startHandAnimation();
                startConnectTimeout();
                break;
        }
    }
}
