/*
 * Drives a height-measuring screen that takes readings from bound ruler devices, shows the current
 * height on a scrolling ruler and as text, and stores and uploads the readings. initData registers
 * this activity with the ScaleManager singleton and EventBus, loads the bound devices, account,
 * user and latest height from the local GreenDao store, then sets the ruler's scale and position.
 * onResume and onPause connect and release the bound devices around each visible period. Live
 * readings only move the ruler and update the shared heightCm and heightInch fields, which the
 * confirm button later turns into a saved and uploaded record, while history readings are saved
 * and uploaded at once. Presenter results arrive through the HomeView callbacks, and onDestroy
 * removes the three device listeners and the EventBus registration added in initData.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.injection.UserComponent;
import app.di.UserModule;
import app.metrics.MeltaToUtil;
import app.scale.BleStateListener;
import app.scale.BluetoothState;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.RulerDataListener;
import app.scale.ScaleManager;

import com.galvilio.onfit.app.base.EventMessage;

import logging.timber.LogRoot;

import mvp.contract.HomeView;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.HeightView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the device callback interfaces so initData can pass itself to ScaleManager's
 * add-listener calls; the ICSettingCallback method Q only logs the code it receives.
 */
public class HeightMeasureActivity extends SuperActivity<UserPresenter>
        implements HomeView, RulerDataListener, ConnectListener, BleStateListener, ICDeviceManagerSettingManager.ICSettingCallback {


    @BindView(R.id.height_measure_top_cl)
    ConstraintLayout heightMeasureTopCl;

    @BindView(R.id.baby_height_avt)
    AppCompatImageView babyHeightAvt;

    @BindView(R.id.baby_name)
    AppCompatTextView babyName;
    @BindView(R.id.iv_history)
    AppCompatTextView ivHistory;
    @BindView(R.id.height_compare)
    AppCompatTextView heightCompare;

    @BindView(R.id.height_measure_mid_text)
    AppCompatTextView heightMeasureMidText;

    @BindView(R.id.height_measure_mid_result)
    AppCompatTextView heightMeasureMidResult;
    @BindView(R.id.height_measure_result_title)
    AppCompatTextView heightMeasureResultTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.height_measure_result)
    AppCompatTextView heightMeasureResult;

    @BindView(R.id.height_measure_result_unit)
    AppCompatTextView heightMeasureResultUnit;

    @BindView(R.id.height_rs_point)
    AppCompatImageView heightRsPoint;
    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;

    @BindView(R.id.height_ruler)
    HeightView heightRuler;


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolBarImg)
    ImageView toolBarImg;
    @BindView(R.id.clam_height_btn_2_icon)
    AppCompatImageView clamHeightBtn2Icon;
    @BindView(R.id.clam_height_btn_2_text)
    AppCompatTextView clamHeightBtn2Text;
    @BindView(R.id.clam_height_btn_2)
    LinearLayout clamHeightBtn2;

    @BindView(R.id.confirm_btn)
    AppCompatButton confirmBtn;

    /**
     * Read once from MKHelper in initData and applied to the header background, ruler highlight,
     * marker, result text and confirm button.
     */
    private int themeColor;
    private AccountInfo accountInfo;
    private String deviceId;
    private User user;
    /**
     * Raw list of HeightInfo from listLatestHeights, where element 0 is treated as the latest
     * record; the chart click checks its emptiness, and onEventMessage declares a local list of
     * the same name, so this field keeps the value loaded in initData.
     */
    private List heightInfoList;
    /**
     * Ruler position in tenths of the display unit, cm × 10 or inches × 10; for example 172.5 cm
     * gives index 1725.
     */
    private int rulerIndex;
    private List bindInfoList;
    /**
     * Last known height in both units, written by initData, onEventMessage and onReceiveRulerData
     * and read by the ruler listener and the confirm button, so they always hold whichever value
     * arrived last.
     */
    private double heightCm, heightInch;
    private double  heightRaw;
    /**
     * Unit cached from the account in initData, where 0 selects cm and any other value the inch
     * branches; several methods read accountInfo.getRuler_unit() directly instead, so both agree
     * only while the account's unit is unchanged.
     */
    private int rulerUnit;
    /**
     * Created with the activity on the main thread, so the delayed tasks that touch views and the
     * ruler run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Set true when a history reading is stored and false on confirm; showRankResult reads it to
     * decide whether action 3 opens the chart.
     */
    private boolean isNewMeasurement = false;

    /**
     * Does nothing when no bound list was loaded; otherwise each bound MAC goes into its own new
     * ICDevice, the account's ruler unit is pushed for that MAC, and the whole list is handed to
     * ScaleManager in one call. Runs from onResume and when Bluetooth turns on.
     */
    private void connectBoundDevices() {
        if (bindInfoList != null) {
            List<ICDevice> list = new ArrayList<>();
            for (BindInfo bindInfo : (List<BindInfo>) bindInfoList) {
                ICDevice icDevice = new ICDevice();
                icDevice.b(bindInfo.getMac());
                list.add(icDevice);
                ScaleManager.getInstance().setHeightUnit(bindInfo.getMac(), accountInfo.getRuler_unit());
            }
            ScaleManager.getInstance().addDevices(list);
        }
    }

    /**
     * Builds the same device list as connectBoundDevices, without the unit calls, and passes it to
     * removeDevices; runs from onPause.
     */
    private void disconnectBoundDevices() {
        if (bindInfoList != null) {
            List<ICDevice> list = new ArrayList<>();
            for (BindInfo bindInfo : (List<BindInfo>) bindInfoList) {
                ICDevice icDevice = new ICDevice();
                icDevice.b(bindInfo.getMac());
                list.add(icDevice);
            }
            //关闭已绑定的
            ScaleManager.getInstance().removeDevices(list);
        }
    }

    /**
     * One handler for the claim, history, chart and confirm buttons, chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.iv_history, R.id.height_compare,
            R.id.confirm_btn,
            R.id.clam_height_btn_2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clam_height_btn_2:
                ActivityUtils.startActivity(HeightDataCalmAct.class);
                break;
            case R.id.iv_history:
                ActivityUtils.startActivity(HeightHistoryActivity.class);
                break;
            case R.id.height_compare:
                // The chart opens only when initData found at least one stored height for the
                // active user.
                if (heightInfoList == null || heightInfoList.isEmpty()) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
                    return;
                }
                Intent intent = new Intent(this, HeightChartActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
                break;
            case R.id.confirm_btn:
                // Builds a new record from the values currently held in the fields, that is the
                // last live reading or the value loaded at start.
                HeightInfo heightInfo = new HeightInfo();
                heightInfo.setUid(accountInfo.getUid());
                heightInfo.setSuid(accountInfo.getActive_suid());
                heightInfo.setSys(1);
                if (deviceId != null) {
                    heightInfo.setDevice_id(deviceId);
                } else {
                    heightInfo.setDevice_id(deviceId);
                }
                heightInfo.setHeight_cm((float) heightCm);
                // A reading or stored record without an inch value gets one derived from cm, so
                // both columns are filled.
                if (heightInch <= 0) {
                    heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
                }
                heightInfo.setHeight_inch((float) heightInch);
                // Integer height in hundredths of a cm, truncated by the cast; 172.5 cm is stored
                // as 17250.
                heightInfo.setHeight((long) (heightCm * 100));
                // Measured time in seconds, not milliseconds.
                heightInfo.setMeasured_time(System.currentTimeMillis() / 1000L);
                DateUtils.fillHeightDates(heightInfo);
                // The data id is the MD5 of a random UUID, so each confirm creates a distinct
                // record even for an unchanged height; showHomeResult matches on this id to skip
                // records already stored.
                heightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

                Log.i(tagName, "添加身高");

                // Cleared before the upload so that a later showRankResult with action 3 opens the
                // chart.
                isNewMeasurement = false;
                // The local save happens first, so the record is already stored whatever the
                // upload call then does.
                GreenDaoManager.saveHeightInfo(heightInfo);
                mPresenter.uploadHeightData(heightInfo);
                break;
        }
    }

    /**
     * Time in milliseconds of the last getUnknownHeightData request; starting at 0 makes the first
     * throttle check in initData pass.
     */
    private long lastFetchTime = 0;

    /**
     * Merges heights returned by the presenter into the local store, then sets the claim icon
     * animation from what is stored.
     */
    @Override
    public void showHomeResult(MeasurementListsResponse response, int action) {
        if (response.getHeight_list() != null && response.getHeight_list().size() > 0) {
            List<HeightInfo> list = response.getHeight_list();
            List<HeightInfo> newHeights = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Records whose is_deleted is not 0, or whose data_id already exists locally, are
                // skipped, so repeated responses add no duplicates; new ones get sys 0, unlike
                // records made on this screen, which use 1.
                if (list.get(i).getIs_deleted() == 0) {
                    HeightInfo existing = GreenDaoManager.getHeightInfoByDataId(list.get(i).getData_id());
                    if (existing == null) {
                        list.get(i).setSys(0);
                        newHeights.add(list.get(i));
                    }
                }
            }
            // Saved in one batch, and only when at least one record is new.
            if (newHeights.size() > 0) {
                LogRoot.debug(" --" + newHeights.size());
                GreenDaoManager.saveHeightInfos(newHeights);
            }
        }
        // After merging, one or more active records for the account start the icon wobble; none
        // stops any running animation.
        List activeHeights = GreenDaoManager.listActiveHeightInfos(accountInfo.getUid());
        if (activeHeights != null && activeHeights.size() > 0) {
            startRotateAnimation();
        } else {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        }
    }

    @Override
    public void showSummaryResult(AppSetResponse appSetResponse, int action) {

    }


    /**
     * Nothing happens until the toolbar title view is bound.
     */
    @Override
    public void onConnectStateChanged(ConnectedDevice connectedDevice, ConnectState connectState) {
        if (toolbarTitle != null) {
            if (connectState == ConnectState.Connnected) {
                toolbarTitle.setText(ViewHelper.getStringOrDefault("connected", this, R.string.connected));
                // The unit is sent one second after the connection instead of immediately, using
                // the MAC of the device that connected.
                handler.postDelayed(() -> {
                    ScaleManager.getInstance().setHeightUnit(connectedDevice.getMac(), accountInfo.getRuler_unit());
                }, 1000);
            } else if (connectState == ConnectState.Disconnected) {
                toolbarTitle.setText(ViewHelper.getStringOrDefault("no_connect", this, R.string.no_connect));
            }
        }
    }

    @Override
    public void Q(ICConstant.ICSettingCallBackCode callBackCode) {
        AppLogger.logVerbose(tagName, callBackCode.toString());
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showLoading2() {
    }

    /**
     * Bluetooth turning on reconnects the bound devices; turning off only changes the title; other
     * states are ignored.
     */
    @Override
    public void onBleStateChanged(BluetoothState bluetoothState) {
        if (toolbarTitle != null) {
            if (bluetoothState == BluetoothState.On) {
                connectBoundDevices();
            } else if (bluetoothState == BluetoothState.Off) {
                toolbarTitle.setText(ViewHelper.getStringOrDefault("no_connect", this, R.string.no_connect));
            }
        }
    }

    /**
     * Runs on the main thread because it updates views and the ruler; only event codes 10075 and
     * 895 are handled, and they repeat initData's animation check, height loading and display
     * steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        if (msg.getEventCode() == 10075 || msg.getEventCode() == 895) {
            List activeHeights = GreenDaoManager.listActiveHeightInfos(accountInfo.getUid());
            if (activeHeights != null && activeHeights.size() > 0) {
                startRotateAnimation();
            } else {
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }
            }
            if (accountInfo != null) {
                // Local list that shadows the field, so the chart button's empty check is not
                // refreshed by this event.
                List<HeightInfo> heightInfoList = GreenDaoManager.listLatestHeights(accountInfo.getUid(), accountInfo.getActive_suid());
                if (heightInfoList != null && heightInfoList.size() > 0) {
                    // The latest record is rounded to one decimal place; an inch value of zero or
                    // less is then derived from the cm value.
                    heightCm = NumberRounding.roundToOneDecimal(heightInfoList.get(0).getHeight_cm());
                    heightInch = NumberRounding.roundToOneDecimal(heightInfoList.get(0).getHeight_inch());
                    heightRaw = heightInfoList.get(0).getHeight();
                    AppLogger.logVerbose(tagName, "最新身高记录 " + heightInfoList.get(0).toString());
                    if (heightInch <= 0) {
                        heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
                    }
                } else {
                    // Without stored records the user's profile height is used, with inches
                    // derived from it and rounded to one decimal place.
                    heightCm = user.getHeight();
                    double inches = MeltaToUtil.cmToInchesRounded(heightCm);
                    heightInch = NumberRounding.roundToOneDecimal(inches);
                }
                // Same display branch as initData, but the ruler's line count keeps its earlier
                // setting.
                if (accountInfo.getRuler_unit() == 0) {
                    heightMeasureResult.setText(String.valueOf(heightCm));
                    heightMeasureMidResult.setText(String.valueOf(heightCm));
                    heightMeasureResultUnit.setText("cm");
                    heightUnit.setText("cm");
                    rulerIndex = (int) (heightCm * 10);
                } else {
                    heightMeasureResult.setText(MeltaToUtil.formatFeetInches(heightInch));
                    heightMeasureMidResult.setText(MeltaToUtil.formatFeetInches(heightInch));
                    heightMeasureResultUnit.setText("");
                    heightUnit.setText("inch");
                    rulerIndex = (int) ((heightInch) * 10);
                }
                // The ruler moves 500 ms later, the same delay initData uses.
                handler.postDelayed(() -> {
                    heightRuler.setCurrentLineIndex(rulerIndex);
                }, 500);
            }
        }
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

    }

    /**
     * Handles a live reading: it records which bound device sent it, marks the screen connected
     * and moves the ruler, without saving anything.
     */
    @Override
    public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {
        // When no bound record matches this device, deviceId keeps whatever value it had before.
        BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(icDevice.a());
        if (bindInfo != null) {
            deviceId = bindInfo.getDevice_id();
        }
        LogRoot.debug(tagName + "onReceiveRulerData" + icDevice.a + " cm :" + icRulerData.f + " inch :" + icRulerData.c + " mm :" + icRulerData.b);
        // A reading implies a connection, so the title shows connected even if no connect callback
        // arrived first.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("connected", this, R.string.connected));
        // The ruler listener shows these fields instead of the index it is given, so they are
        // updated before the ruler moves.
        heightCm = icRulerData.f;
        heightInch = icRulerData.c;
        heightRaw = icRulerData.f;
        // Uses the unit cached in initData; a reading of 170.4 in the f field gives index 1704 in
        // cm mode.
        if (rulerUnit == 0) {
            int index = (int) (icRulerData.f * 10);
            AppLogger.logVerbose(tagName, "index--> " + index);
            heightRuler.setCurrentLineIndex(index);
        } else {
            heightRuler.setCurrentLineIndex((int) ((icRulerData.c) * 10));
        }
    }

    private ObjectAnimator rotateAnimator;

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {
    }

    /**
     * Stores each history reading with a positive b() value right away and uploads it; other
     * readings are only logged, though deviceId may still change.
     */
    @Override
    public void onReceiveRulerHistoryData(ICDevice icDevice, ICRulerData icRulerData) {
        AppLogger.logVerbose(tagName, "onReceiveRulerHistoryData: " + icRulerData.f + "  " + icRulerData.c);
        BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(icDevice.a());
        if (bindInfo != null) {
            deviceId = bindInfo.getDevice_id();
        }
        if (icRulerData.b() > 0) {
            HeightInfo heightInfo = new HeightInfo();
            // Reloads the active account if it is not yet set, because its uid is needed below.
            if (accountInfo == null) {
                accountInfo = AccountHelper.getActiveAccount();
            }
            // Without a matching bound device, the record gets a fixed literal id.
            if (deviceId != null) {
                heightInfo.setDevice_id(deviceId);
            } else {
                heightInfo.setDevice_id("123");
            }
            heightInfo.setUid(accountInfo.getUid());
            // The sub-user id is 0 here, while the confirm button uses the account's active suid.
            heightInfo.setSuid(0L);
            heightInfo.setSys(1);
            heightInfo.setHeight_cm((float) icRulerData.f);
            heightInfo.setHeight_inch((float) icRulerData.c);
            heightInfo.setHeight(icRulerData.b);
            // The measured time comes from the reading itself, not from the clock.
            heightInfo.setMeasured_time(icRulerData.k);
            heightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
            GreenDaoManager.saveHeightInfo(heightInfo);
            // Reveals the claim button and starts its icon animation, and the flag set next makes
            // a following action-3 result skip the chart.
            clamHeightBtn2.setVisibility(View.VISIBLE);
            startRotateAnimation();
            isNewMeasurement = true;
            if (mPresenter != null) {
                mPresenter.uploadHeightData(heightInfo);
            }
        }

    }

    /**
     * Cancels any previous animator first, so repeated calls never stack animations; the icon then
     * swings between -30 and 30 degrees every 500 ms, reversing with no end until cancelled in
     * showHomeResult, onEventMessage or onDestroy.
     */
    private void startRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = ObjectAnimator.ofFloat(clamHeightBtn2Icon, "rotation", -30, 30);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * Builds the user component with a module that receives this activity as its view and injects
     * the activity, which supplies mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectHeightMeasure(this);
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.height_measure_act;
    }


    /**
     * Sets up listeners and loads state; the account and user loaded here are used without null
     * checks throughout the rest of the method.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ScaleManager.getInstance().addRulerListener(this);
        ScaleManager.getInstance().addConnectListener(this);
        ScaleManager.getInstance().addBleStateListener(this);
        // The check prevents registering twice with EventBus when this runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindInfoList = GreenDaoManager.listHeightBindInfos(MKHelper.getUid());
        accountInfo = AccountHelper.getActiveAccount();
        rulerUnit = accountInfo.getRuler_unit();
        themeColor = MKHelper.getThemeColor();
        toolbarTitle.setText(ViewHelper.getStringOrDefault("no_connect", this, R.string.no_connect));
        confirmBtn.setText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm));
        Log.i(tagName, "initData");
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        heightMeasureTopCl.setBackgroundColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);
        heightRuler.setHighLightColor(themeColor);
        heightRsPoint.setColorFilter(themeColor);
        heightMeasureResult.setTextColor(themeColor);
        heightRuler.setDisbandScroll(true);
        // The ruler switches to inch mode only when the unit is exactly 1.
        heightRuler.setInch(rulerUnit == 1);
        heightMeasureMidText.setText(ViewHelper.getStringOrDefault("report_height_key", this, R.string.report_height_key));
        clamHeightBtn2Text.setText(ViewHelper.getStringOrDefault("claim_key", this, R.string.claim_key));

        // An optional "bind" extra marks the screen connected and pushes the account unit to that
        // MAC one second later.
        BindInfo bindInfo = getIntent().getParcelableExtra("bind");
        if (bindInfo != null) {
            toolbarTitle.setText(ViewHelper.getStringOrDefault("connected", this, R.string.connected));
            handler.postDelayed(() -> {
                ScaleManager.getInstance().setHeightUnit(bindInfo.getMac(), accountInfo.getRuler_unit());
            }, 1000);
        }

        // The user must be loaded before the scale sync calls and the nickname, photo and fallback
        // height reads that follow.
        user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
        ScaleManager.getInstance().syncUserList(accountInfo);
        ScaleManager.getInstance().updateActiveUser(user, accountInfo);
        confirmBtn.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        heightInfoList = GreenDaoManager.listLatestHeights(accountInfo.getUid(), accountInfo.getActive_suid());
        // Requests at most once per 3000 ms measured with lastFetchTime; the presenter's answer
        // arrives in showHomeResult.
        if ((System.currentTimeMillis() - lastFetchTime) > (3000)) {
            lastFetchTime = System.currentTimeMillis();
            mPresenter.getUnknownHeightData();
        }
        ivHistory.setText(ViewHelper.getStringOrDefault("history_record", this, R.string.history_record));
        heightCompare.setText(ViewHelper.getStringOrDefault("chart", this, R.string.chart));
        heightMeasureResultTitle.setText(ViewHelper.getStringOrDefault("report_height_key", this, R.string.report_height_key));
        babyName.setText(user.getNickname());
        GlideImageLoader.loadCircleImage(this,
                user.getPhoto(), this.babyHeightAvt, user.getSex());

        // The latest stored record wins; without one, the profile height and derived inches are
        // used, as in onEventMessage.
        if (heightInfoList != null && heightInfoList.size() > 0) {
            heightCm = NumberRounding.roundToOneDecimal(((HeightInfo) heightInfoList.get(0)).getHeight_cm());
            heightInch = NumberRounding.roundToOneDecimal(((HeightInfo) heightInfoList.get(0)).getHeight_inch());
            heightRaw = ((HeightInfo) heightInfoList.get(0)).getHeight();
            AppLogger.logVerbose(tagName, "最新身高记录 " + ((HeightInfo) heightInfoList.get(0)).toString());
            if (heightInch <= 0) {
                heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
            }
        } else {
            heightCm = user.getHeight();
            double inches = MeltaToUtil.cmToInchesRounded(heightCm);
            heightInch = NumberRounding.roundToOneDecimal(inches);
        }
        // The listener ignores index and value when setting text and always shows heightCm or
        // heightInch, so the text reflects the last reading or stored value rather than where the
        // ruler stands.
        heightRuler.setOnItemChangedListener((index, value) -> {
            if (rulerUnit == 0) {
                heightMeasureResultUnit.setText("cm");
                heightUnit.setText("cm");
                heightMeasureResult.setText(String.valueOf(heightCm));
                heightMeasureMidResult.setText(String.valueOf(heightCm));
            } else {
                heightMeasureResultUnit.setText("");
                heightUnit.setText("inch");
                Log.v("HeightMeasure inch", MeltaToUtil.formatFeetInches(heightInch) + "  " + heightInch);
                heightMeasureResult.setText(MeltaToUtil.formatFeetInches(heightInch));
                heightMeasureMidResult.setText(MeltaToUtil.formatFeetInches(heightInch));
            }
            LogRoot.debug("setOnItemChangedListener +" + "index " + index + " value " + heightCm);
        });

        // The line count follows the index mapping: at cm × 10, 2540 lines reach 254.0 cm; in inch
        // mode, 1000 lines reach 100.0 inches.
        if (accountInfo.getRuler_unit() == 0) {
            heightRuler.setLines(2540);
            heightRuler.setOutSideLine(10);
            heightMeasureResult.setText(String.valueOf(heightCm));
            heightMeasureMidResult.setText(String.valueOf(heightCm));
            heightMeasureResultUnit.setText("cm");
            heightUnit.setText("cm");
            rulerIndex = (int) (heightCm * 10);
        } else {
            heightRuler.setLines(1000);
            heightRuler.setOutSideLine(10);
            heightMeasureResult.setText(MeltaToUtil.formatFeetInches(heightInch));
            heightMeasureMidResult.setText(MeltaToUtil.formatFeetInches(heightInch));
            heightMeasureResultUnit.setText("");
            heightUnit.setText("inch");
            rulerIndex = (int) ((heightInch) * 10);
        }
        // The ruler is positioned 500 ms later through the handler, after the line count and
        // listener set above.
        handler.postDelayed(() -> {
            heightRuler.setCurrentLineIndex(rulerIndex);
        }, 500);
    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int action) {
    }

    @Override
    public void showCalories(SerCalResp serCalResp) {
    }

    /**
     * Turns off the feet-and-inch option before the superclass teardown, then removes the three
     * listeners added in initData, stops the animation and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        ScaleManager.getInstance().setFtInchEnabled(false);
        super.onDestroy();
        ScaleManager.getInstance().removeRulerListener(this);
        ScaleManager.getInstance().removeBleStateListener(this);
        ScaleManager.getInstance().removeConnectListener(this);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Sets the static HomeActivity.menuSelected flag, releases the bound devices and resets the
     * title, so the screen shows not connected until a connect callback or a reading arrives after
     * resuming.
     */
    @Override
    protected void onPause() {
        HomeActivity.menuSelected = true;
        disconnectBoundDevices();
        toolbarTitle.setText(ViewHelper.getStringOrDefault("no_connect", this, R.string.no_connect));
        super.onPause();

    }

    /**
     * Reconnects the bound devices each time the screen becomes visible again, pairing with the
     * release in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        connectBoundDevices();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Opens the height chart for actions -1 and 4 every time, and for action 3 only when no
     * history reading has been stored since the last confirm; any other action does nothing.
     */
    @Override
    public void showRankResult(LoginInfo loginInfo, int action) {
        if (action == 3) {
            if (!isNewMeasurement) {
                Intent intent = new Intent(this, HeightChartActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        } else if (action == -1) {
            Intent intent = new Intent(this, HeightChartActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (action == 4) {
            Intent intent = new Intent(this, HeightChartActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }

    }


}
