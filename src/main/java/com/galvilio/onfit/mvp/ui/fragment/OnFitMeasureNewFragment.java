/*
 * Drives the home measuring screen. It registers with ScaleManager as weight, connection and
 * Bluetooth-state listener, turns live scale readings into on-screen weight, BMI, body-fat and
 * balance values, and after a stable reading schedules stableWeightTask to store the result
 * locally and upload it through mPresenter. Measurement state is shared across callbacks through
 * currentWeight, currentBalance, currentElectrode and lastWeight, and gated by the flags resumed,
 * weightStable, balanceStable, claimShowing and weightSent. A reading more than 2 kg away from the
 * latest stored weight is saved with suid 0 and leads to the claim dialog; otherwise it is
 * attributed to the active sub-user. Cards and the two line charts are filled from GreenDao
 * queries when the page loads or becomes visible and after each save, while presenter callbacks
 * merge server data, forward saved weights to health services and refresh the Fitbit token.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import app.metrics.WeightFormatter;
import app.network.Hosts;
import app.metrics.AnalysisTextUtils;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStatus;
import app.metrics.ChartAxisHelper;
import app.metrics.DataMapper;
import app.metrics.VibrationUtil;
import app.metrics.WeightDataUtils;

import app.scale.BleStateListener;
import app.scale.BluetoothState;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.ScaleManager;
import app.scale.WeightListener;

import mvp.contract.HomeView;

import R.FitbitUrls;

import app.ui.MooasDeviceUtils;
import app.ui.GuideDialogManager;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.WeightUnitUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.DeviceScreenUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.DeviceExtInfo;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserAccess;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.FirmwareInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.activity.DataDetailCommonActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightMeasureActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerSelectTypeActivity;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.MainBottomMenuActivity;
import com.galvilio.onfit.mvp.ui.activity.OldHeightHorizontalActivity;
import com.galvilio.onfit.mvp.ui.activity.ReportShowActivity;
import com.galvilio.onfit.mvp.ui.activity.RequestPermissionActivity;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.activity.setting.threepart.HealthConnectManager;
import com.galvilio.onfit.widget.ChartMarkerView;
import com.galvilio.onfit.widget.CircleBarView;
import com.galvilio.onfit.widget.CircleImageView;
import com.galvilio.onfit.widget.ele.ICMEleRootLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;

import app.injection.UserComponent;
import app.di.UserModule;

import com.galvilio.onfit.app.base.EventMessage;
import init.AppInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.ClientSecretBasic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galvilio.onfit.R;

/**
 * Scale callbacks arrive through WeightListener, ConnectListener and BleStateListener once
 * registerCallbacks has run, and stop after onDestroyView removes them. OnDismissListener is
 * attached only to the claim dialog, so onDismiss is where claimShowing is cleared and scale input
 * is accepted again.
 */
public class OnFitMeasureNewFragment extends SurperFragment<UserPresenter> implements HomeView, WeightListener, ConnectListener, BleStateListener,
        ICDeviceManagerSettingManager.ICSettingCallback, DialogInterface.OnDismissListener {

    @BindView(R.id.tv_target_weight)
    AppCompatTextView tvTargetWeight;
    @BindView(R.id.tv_heart_beat)
    AppCompatTextView tvHeartBeat;

    /**
     * Creates the fragment with an empty argument bundle; the shown code never reads arguments
     * back, so all state comes from HomeActivity and the local database.
     */
    public static OnFitMeasureNewFragment newInstance() {
        Bundle bundle = new Bundle();
        OnFitMeasureNewFragment fragment = new OnFitMeasureNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.view_ele_root_layout)
    ICMEleRootLayout icmEleRootLayout;
    @BindView(R.id.iv_ele_root_bg)
    ImageView ivEleRootBg;
    @BindView(R.id.card_permission_state)
    CardView cardPermissionState;
    @BindView(R.id.card_permission_state_8)
    CardView cardPermissionState8;
    @BindView(R.id.ll_permission_state)
    LinearLayoutCompat llPermissionState;
    @BindView(R.id.ll_permission_state_8)
    LinearLayoutCompat llPermissionState8;
    @BindView(R.id.iv_left)
    AppCompatImageView ivPermissionLeft;
    @BindView(R.id.tv_center)
    AppCompatTextView tvPermissionCenter;
    @BindView(R.id.iv_left_8)
    AppCompatImageView ivPermissionLeft8;
    @BindView(R.id.tv_center_8)
    AppCompatTextView tvPermissionCenter8;

    @BindView(R.id.card_balance)
    CardView cardBalance;
    @BindView(R.id.left_weight)
    AppCompatTextView leftWeight;
    @BindView(R.id.left_weight_percent)
    AppCompatTextView leftWeightPercent;
    @BindView(R.id.right_weight)
    AppCompatTextView rightWeight;
    @BindView(R.id.right_weight_percent)
    AppCompatTextView rightWeightPercent;
    @BindView(R.id.ll)
    LinearLayoutCompat ll;

    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.iv_tutorial)
    ImageView ivTutorial;

    //异常数据
    @BindView(R.id.ll_aberrantData)
    LinearLayoutCompat llberrantData;
    @BindView(R.id.iv_aberrantData)
    AppCompatImageView ivAberrantData;
    @BindView(R.id.aberrantData)
    AppCompatTextView aberrantData;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    //主页标题
    @BindView(R.id.main_title)
    AppCompatTextView mainTitle;

    @BindView(R.id.weight_tv)
    AppCompatTextView weightTv;
    @BindView(R.id.card_tv_weight)
    AppCompatTextView cardTvWeight;
    @BindView(R.id.card_tv_weight_balance)
    AppCompatTextView cardTvWeightBalance;
    @BindView(R.id.card_tv_weight_history)
    AppCompatTextView cardTvWeightHistory;
    @BindView(R.id.card_tv_ruler_history)
    AppCompatTextView cardTvRulerHistory;
    @BindView(R.id.bmi)
    AppCompatTextView bmi;
    @BindView(R.id.bfr)
    AppCompatTextView bfr;

    @BindView(R.id.weight_name_left)
    AppCompatTextView weightNameLeft;
    @BindView(R.id.weight_value_left)
    AppCompatTextView weightValueLeft;

    @BindView(R.id.weight_name_mid)
    AppCompatTextView weightNameMid;
    @BindView(R.id.weight_value_mid)
    AppCompatTextView weightValueMid;

    @BindView(R.id.weight_name_right)
    AppCompatTextView weightNameRight;
    @BindView(R.id.weight_value_right)
    AppCompatTextView weightValueRight;

    @BindView(R.id.moreData)
    AppCompatTextView moreData;
    @BindView(R.id.weight_chart)
    LineChart weightChart;
    @BindView(R.id.ruler_chart)
    LineChart rulerChart;
    @BindView(R.id.card_weight_history)
    CardView cardWeightHistory;
    @BindView(R.id.horizontal_height_chart)
    AppCompatImageView horizontalHeightChart;
    @BindView(R.id.bmi_tv)
    AppCompatTextView bmiTv;
    @BindView(R.id.bfr_tv)
    AppCompatTextView bfrTv;
    @BindView(R.id.card_compare)
    CardView cardCompare;
    @BindView(R.id.card_ruler_history)
    CardView cardRulerHistory;
    @BindView(R.id.card_weight)
    CardView cardWeight;
    /**
     * Pixel width shared by the left and right balance bars, set once in initParams to 88% of
     * (screen width − 40dp). On a 1080 px screen at density 3 that is (1080 − 120) × 0.88 = 844
     * px.
     */
    private int barWidth;
    /**
     * Reused layout params for the two percentage bars; each balance update rewrites both widths
     * so that left + right always add up to barWidth.
     */
    private LinearLayoutCompat.LayoutParams leftParams;
    private LinearLayoutCompat.LayoutParams rightParams;

    /**
     * Maps a permission-card code (1001, 1002, 1003, 1006) to a string resource; iconResMap holds
     * the matching icon. Both are filled by fillPermissionMaps and read by showPermissionState,
     * which only looks up those four codes.
     */
    private HashMap<Integer, Integer> titleResMap = new HashMap<>();
    private HashMap<Integer, Integer> iconResMap = new HashMap<>();
    /**
     * Last known scale connection state. It is written only through setConnected and read by
     * onResumeCheckPermission, which keeps the code 1002 card hidden while connected.
     */
    private boolean connected = false;
    /**
     * Decimal places passed to the chart markers, derived from the latest weight's kg or lb scale
     * division depending on the active unit; it stays 2 until a stored weight exists.
     */
    private int chartDecimals = 2;
    private Dialog helpDialog;

    @BindView(R.id.tv_connect_status)
    AppCompatTextView tvConnectStatus;
    @BindView(R.id.main_scroll_view)
    NestedScrollView mainSv;

    /**
     * Chart entries rebuilt from scratch by fillWeightChart and fillRulerHistory; X is the index
     * into weightHistory or heightList, so the axis formatters can map a point back to its record.
     */
    private ArrayList<Entry> weightEntries;
    private ArrayList<Entry> rulerEntries;
    /**
     * Active account taken from HomeActivity, falling back to AccountHelper. Its weight_unit (0
     * kg, 2 lb, 3 st, as onReceiveWeightUnitChanged assigns them) and ruler_unit steer every value
     * and label format on this page.
     */
    private AccountInfo accountInfo;
    private boolean measuring;
    /**
     * Most recent stored weight shown on the cards. It is loaded from the database, pointed at
     * currentWeight by refreshAfterSave, and replaced by an empty WeightInfo in fillWeightCard
     * when missing, so code running after that call sees a non-null object.
     */
    private WeightInfo lastWeight;
    /**
     * Electrode and balance records of the measurement in progress, or those linked to lastWeight
     * after a reload. They are tied to currentWeight by data id and set to null after the upload
     * in stableWeightTask.
     */
    private ElectrodeInfo currentElectrode;
    private Balance currentBalance;
    private HomeActivity homeActivity;
    /**
     * True while the page should react to scale data. onSupportInvisible and the underage redirect
     * clear it; initParams, onStart, onResume and onSupportVisible set it.
     */
    private boolean resumed;
    private ChartMarkerView chartMarker;
    /**
     * Claim dialog currently open, kept so onDestroyView can dismiss it.
     */
    private MaterialDialog dismissDialog;
    /**
     * Up to 7 recent weights of the active sub-user. fillWeightChart sorts it oldest-first in
     * place, and fillWeightCompare reads its last two entries as newest and previous.
     */
    private List<WeightInfo> weightHistory;
    /**
     * Height records of the first user, reduced to one per month by dedupeHeights; the ruler
     * chart's X index points into this list.
     */
    private List<HeightInfo> heightList;
    /**
     * Set by refreshUserData so the next showHomeResult that finds unclaimed data vibrates once,
     * then cleared.
     */
    private boolean pendingRefresh;

    @BindView(R.id.last_time_left)
    AppCompatTextView lastTimeLeft;
    @BindView(R.id.measure_current_time)
    AppCompatTextView measureCurrentTime;

    @BindView(R.id.cbv_weight)
    CircleBarView cbvWeight;
    @BindView(R.id.cbv_bmi)
    CircleBarView cbvBmi;
    @BindView(R.id.cbv_bfr)
    CircleBarView cbvBfr;
    private MaterialDialog materialDialog;
    /**
     * Main-thread handler that delays stableWeightTask. Every reschedule removes the earlier post
     * first, so at most one save is pending at a time.
     */
    private Handler handler = new Handler();
    private MediaPlayer player;
    private ObjectAnimator ringAnimator;
    /**
     * While true, weight and balance data from the scale is ignored. showClaimDialog sets it;
     * onDismiss and onSupportInvisible clear it.
     */
    private boolean claimShowing;
    private Dialog elecDialog;
    private WeightInfo currentWeight;
    /**
     * weightStable gates balance data: onReceiveWeightCenterData does nothing until a stable
     * weight has arrived. balanceStable, once set, makes onReceiveWeightData drop further readings
     * until stableWeightTask or onStop clears it.
     */
    private boolean weightStable;
    private boolean balanceStable;
    private String language = "";
    private GifDrawable gifDrawable;
    private int themeColor;
    private GuideDialogManager guideManager;
    /**
     * Wall-clock time of the last MeasureOver step; onReceiveMeasureStepData ignores every step
     * for 3000 ms after it.
     */
    private long lastMeasureTime;
    /**
     * Whether the account's weight unit has been pushed to the scale during the current
     * measurement; it resets on a stable reading and when the page hides, so the next measurement
     * pushes it again.
     */
    private boolean weightSent;
    /**
     * Scratch WeightInfo reused for formatting live readings before they are stable; it is never
     * inserted into the database.
     */
    private WeightInfo tempWeight;
    /**
     * Measured time of the last stable reading. onReceiveWeightData subtracts it from
     * System.currentTimeMillis, so the code treats it as milliseconds, and drops readings arriving
     * within 3000 ms of it.
     */
    private long weightTimestamp;
    private AuthorizationService authService;


    @Override
    protected void setupData() {

    }

    /**
     * Commits currentWeight 3 s (or 5 s while balance readings keep arriving) after the last
     * stable reading. It clears both stability flags, alerts with sound and vibration, then
     * compares against the latest stored weight of the active sub-user. A gap above 2 kg, e.g.
     * 70.0 stored vs 72.5 measured gives 2.5, stores the record unassigned, uploads it and starts
     * the claim flow; otherwise the record is assigned to the active sub-user, its derived metrics
     * recomputed, linked electrode and balance rows saved, and it is uploaded.
     */
    private Runnable stableWeightTask = new Runnable() {
        @Override
        public void run() {
            balanceStable = false;
            weightStable = false;
            playAlarm();
            WeightInfo lastWeightTemp = GreenDaoManager.getLatestWeight(homeActivity.getAccountInfo().getUid(), homeActivity.getAccountInfo().getActive_suid());
            if (lastWeightTemp != null && currentWeight != null) {
                // The comparison uses kilograms whatever display unit is active; a gap of exactly
                // 2 kg stays on the normal path.
                double delta = Math.abs(currentWeight.getWeight_kg() - lastWeightTemp.getWeight_kg());
                if (delta > 2) {
                    // Suid 0 marks the record as unassigned, and refreshAfterSave then stops
                    // before reloading history, charts and comparison.
                    currentWeight.setSuid(0L);
                    currentWeight.setDataStatus(1);
                    DateUtils.fillWeightDates(currentWeight);

                    Log.e(tagName, "保存本地未认领的体重" + currentWeight.toString());
                    // The returned row id is copied back only when non-negative, so a failed
                    // insert leaves the id unchanged.
                    long weight_id = GreenDaoManager.insertWeightInfo(currentWeight);
                    // The balance is saved only when it is the one linked to this weight by
                    // balance_data_id.
                    if (null != currentBalance && currentWeight.getBalance_data_id() != null && currentBalance.getData_id().equals(currentWeight.getBalance_data_id())) {
                        Log.e(tagName, "保存未认领平衡数据");
                        GreenDaoManager.saveBalance(currentBalance);
                    }
                    if (weight_id >= 0) {
                        currentWeight.setId(weight_id);
                    }
                    Log.i("上传认领数据", "---");
                    // An unassigned record now exists, so the spinning indicator beside the claim
                    // link starts.
                    startOrStopRingAnim(true);
                    mPresenter.uploadWeightData(currentWeight, currentBalance, currentElectrode);
                    // Cleared after the upload call so the next measurement starts without stale
                    // links; refreshAfterSave then sees a null balance and hides the balance card.
                    currentBalance = null;
                    currentElectrode = null;
                    refreshAfterSave();
                    // When the no-body-fat tip applies and the electrode value is not 8, the tip
                    // opens with isClaim true and its dismiss listener opens the claim dialog, so
                    // the two dialogs appear one after the other rather than stacked.
                    if (WeightDataUtils.assignValueToUint(currentWeight, homeActivity.getUserList().get(0)) && currentWeight.getElectrode() != 8) {
                        showNoBfrDialog(true);
                    } else {
                        showClaimDialog();
                    }

                    return;
                }
            }
            // Reached when the gap is 2 kg or less, or when there is no earlier stored weight.
            if (currentWeight == null) {
                return;
            }
            currentWeight.setDataStatus(1);
            currentWeight.setSuid(homeActivity.getAccountInfo().getActive_suid());
            Log.e(tagName, "本地体重数据" + currentWeight.toString());
            // Derived body metrics are recomputed for the first user in HomeActivity's list with
            // the electrode data, then fields that were not measured are cleared based on that
            // user's birthday.
            BodyStatus.computeMeltaTo(currentWeight, homeActivity.getUserList().get(0), currentElectrode);
            MeltaToUtil.clearUnmeasuredFields(homeActivity.getUserList().get(0).getBirthday(), currentWeight);
            long weight_id = GreenDaoManager.insertWeightInfo(currentWeight);
            List<WeightInfo> weights = GreenDaoManager.listWeightsByWeightKgUnlimited(MKHelper.getUid(), MKHelper.getActiveSuid());
            Log.e(tagName, "up--》" + weights.size());

            // The row id is stored on the object so the upload and later updates refer to the
            // inserted record.
            currentWeight.setId(weight_id);
            // Electrode and balance rows are saved under the active suid only when their data id
            // matches the one recorded on currentWeight, so data left from an earlier measurement
            // is not attached.
            if (null != currentElectrode && currentElectrode.getData_id().equals(currentWeight.getImp_data_id())) {
                Log.e(tagName, "保存当前用户的八电极数据数据");
                currentElectrode.setSuid(homeActivity.getAccountInfo().getActive_suid());
                GreenDaoManager.insertElectrodeInfo(currentElectrode);

            }
            if (null != currentBalance && currentBalance.getData_id().equals(currentWeight.getBalance_data_id())) {
                Log.e(tagName, "保存当前用户平衡数据");
                currentBalance.setSuid(homeActivity.getAccountInfo().getActive_suid());
                GreenDaoManager.saveBalance(currentBalance);
            }
            refreshAfterSave();
            Log.i("上传正常数据", "---");
            // On this path the tip opens with isClaim false, so dismissing it does not lead to the
            // claim dialog.
            if (WeightDataUtils.assignValueToUint(currentWeight, homeActivity.getUserList().get(0))) {
                showNoBfrDialog(false);
            }
            // The upload follows the local insert, so currentWeight already carries its row id
            // when sent.
            mPresenter.uploadWeightData(currentWeight, currentBalance, currentElectrode);
            currentBalance = null;
            currentElectrode = null;
        }
    };

    /**
     * Shows the connected or not-connected label, each fetched by string key with the matching
     * resource id. Connected text uses themeColor, so applyThemeColor must have run before the
     * first call.
     */
    private void setConnectStatus(boolean isConnected) {
        String connectState = isConnected ? "connected" : "no_connect";
        Log.v("strConnect", ViewHelper.getStringOrDefault(connectState, getContext(), isConnected ? R.string.connected : R.string.no_connect));
        tvConnectStatus.setText(ViewHelper.getStringOrDefault(isConnected ? "connected" : "no_connect", getContext(), isConnected ? R.string.connected : R.string.no_connect));
        tvConnectStatus.setTextColor(isConnected ? themeColor : getResources().getColor(R.color.color_not_connected));
    }

    /**
     * Reapplies every label through the key lookup. It runs in initData and again in each
     * onSupportVisible, so a language change shows when the page returns.
     */
    private void fillTexts() {

        mainTitle.setText(ViewHelper.getStringOrDefault("home_page", getContext(), R.string.home_page));
        aberrantData.setText(ViewHelper.getStringOrDefault("data_claim", getContext(), R.string.data_claim));
        cardTvWeight.setText(ViewHelper.getStringOrDefault("weight", getContext(), R.string.weight));
        cardTvWeightBalance.setText(ViewHelper.getStringOrDefault("balance_key", getContext(), R.string.balance_key));
        weightNameLeft.setText(ViewHelper.getStringOrDefault("weight", getContext(), R.string.weight));
        weightNameMid.setText(ViewHelper.getStringOrDefault("bmi", getContext(), R.string.bmi));
        weightNameRight.setText(ViewHelper.getStringOrDefault("bfr", getContext(), R.string.bfr));
        moreData.setText(ViewHelper.getStringOrDefault("more_data", getContext(), R.string.more_data));
        bmi.setText(ViewHelper.getStringOrDefault("bmi", getContext(), R.string.bmi));
        bfr.setText(ViewHelper.getStringOrDefault("bfr", getContext(), R.string.bfr));
        icmEleRootLayout.setTranslateTextViews();
    }

    /**
     * Renders a live, possibly unstable reading from the MeasureWeightData step into tempWeight
     * and the text, circle and electrode views; currentWeight and the database are not touched
     * here.
     */
    private void updateWeightViews(ICWeightData weightData) {
        if (tempWeight == null) {
            tempWeight = new WeightInfo();
        }
        tempWeight.setWeight_g(weightData.c);
        tempWeight.setWeight_kg(weightData.d);
        tempWeight.setWeight_lb(weightData.e);
        tempWeight.setKg_scale_division(weightData.k);
        tempWeight.setLb_scale_division(weightData.l);
        weightTv.setText(WeightFormatter.formatWeight(tempWeight, accountInfo.getWeight_unit(), 1));
        bmiTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.j())));
        bfrTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.q())).concat("%"));

        cbvWeight.setProgressNum((float) weightData.d, 0);
        cbvBmi.setProgressNum((float) weightData.q, 0);
        cbvBfr.setProgressNum((float) weightData.r, 0);
        icmEleRootLayout.setViewsWeightValue(WeightFormatter.formatWeight(tempWeight, accountInfo.getWeight_unit(), 1), WeightFormatter.unitSuffix(accountInfo.getWeight_unit()));
    }

    /**
     * Offers to claim the unassigned currentWeight. lastWeight is reloaded from the database first
     * because refreshAfterSave had pointed it at the unassigned record and the cancel branch
     * redraws the cards from it. Claim opens SecondActivity with type 112 and the record; cancel
     * restores the balance linked to lastWeight, redraws the weight, balance and electrode views
     * and re-queries unclaimed data. Outside touches do not close it.
     */
    private void showClaimDialog() {
        lastWeight = GreenDaoManager.getLatestWeight(homeActivity.getAccountInfo().getUid(), homeActivity.getAccountInfo().getActive_suid());
        claimShowing = true;
        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .content(ViewHelper.getStringOrDefault("data_claim_tip", getContext(), R.string.data_claim_tip))
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(ViewHelper.getStringOrDefault("claim_key", getContext(), R.string.claim_key))
                .onPositive((dialog, which) -> {
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                    Intent intent = new Intent(getContext(), SecondActivity.class);
                    intent.putExtra("type", 112);
                    intent.putExtra("AberrantData", currentWeight);
                    ActivityUtils.startActivity(intent);


                }).canceledOnTouchOutside(false).negativeText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel))
                .onNegative((dialog, which) -> {
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                    fillWeightCard();
                    if (null != lastWeight && lastWeight.getBalance_data_id() != null)
                        currentBalance = GreenDaoManager.getBalanceByDataId(lastWeight.getBalance_data_id());
                    else
                        currentBalance = null;
                    fillBalanceCard();
                    refreshElectrodeState();
                    mPresenter.getAberrantData();
                })
                .show();
        // Stored in dismissDialog so onDestroyView can close it; this fragment as dismiss listener
        // clears claimShowing whichever button is pressed.
        dismissDialog = materialDialog;
        SizeUtils.setDialogTextSize(dismissDialog);
        dismissDialog.setOnDismissListener(this);
    }

    /**
     * Shows a guide after an electrode-8 measurement that produced no positive impedances. The
     * time hint comes from the first of ten J0 values plus 0.1, truncated: 2.95 gives 3, 2.85
     * gives 2. A list that is null, not exactly ten long, or rejected by isValidMeasurements gives
     * 0. Devices passing isBodyFatDevice get the welcome dialog unless hidden in settings; others
     * get the guide with that time.
     */
    private void showElectrodeTip(ICWeightData weightData, String btType) {
        int electrodeTime;
        if (weightData.J0 == null || weightData.J0.size() != 10 || !MeltaToUtil.isValidMeasurements(weightData.J0)) {
            electrodeTime = 0;
        } else {
            // The added 0.1 absorbs values just under a whole number, e.g. 2.999 becomes 3 instead
            // of 2.
            electrodeTime = (int) (weightData.J0.get(0) + 0.1);
        }


        if (guideManager == null) {
            guideManager = new GuideDialogManager(getActivity());
        }
        if (isBodyFatDevice(btType)) {
            //体脂设备
            if (!MKHelper.isEleHelpHidden()) {
                guideManager.showWelcomeDialog(materialDialog);
            }
        } else {
            guideManager.showGuideDialog(null, electrodeTime, null);
        }

    }

    /**
     * Both branches end in onResumeCheck(false); when the first-login permission flag is stored
     * the activity is read again from getActivity and null-checked, otherwise the cached
     * homeActivity field is used.
     */
    private void goPermissionCheck() {
        if (MKHelper.getStoredBool("SP_FIRST_LOGIN_GET_PERMISSION")) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity != null) {
                homeActivity.onResumeCheck(false);
            }
            return;
        }
        homeActivity.onResumeCheck(false);
    }

    /**
     * Builds the three-step help dialog once and reuses it on later calls. It is centred, 85% of
     * the screen width, transparent behind, tinted with the theme colour resource, and closes from
     * its button or an outside touch. initData shows it a single time because the logged-in flag
     * is set right after.
     */
    private void showFirstHelpDialog() {
        if (helpDialog == null) {
            helpDialog = new Dialog(requireContext());
            Window window = helpDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_first_help, null);
            TextView titleTv1 = view.findViewById(R.id.help_tip1);
            TextView titleTv2 = view.findViewById(R.id.help_tip2);
            TextView titleTv3 = view.findViewById(R.id.help_tip3);
            int color = MKHelper.getThemeColorRes();
            View bar1 = view.findViewById(R.id.bar1);
            View bar2 = view.findViewById(R.id.bar2);
            View bar3 = view.findViewById(R.id.bar3);
            AppCompatTextView stepTv1 = view.findViewById(R.id.step1);
            AppCompatTextView stepTv2 = view.findViewById(R.id.step2);
            AppCompatTextView stepTv3 = view.findViewById(R.id.step3);
            ViewStyles.setTextColors(color, requireContext(), stepTv1, stepTv2, stepTv3);
            ViewStyles.setBackgroundResources(color, bar1, bar2, bar3);
            AppCompatButton startMeasure = view.findViewById(R.id.btn_start);
            titleTv1.setText(ViewHelper.getStringOrDefault("first_help_tip1", requireContext(), R.string.first_help_tip1));
            titleTv2.setText(ViewHelper.getStringOrDefault("first_help_tip2", requireContext(), R.string.first_help_tip2));
            titleTv3.setText(ViewHelper.getStringOrDefault("first_help_tip3", requireContext(), R.string.first_help_tip3));
            startMeasure.setText(ViewHelper.getStringOrDefault("start_measure", requireContext(), R.string.start_measure));
            startMeasure.setBackgroundColor(ContextCompat.getColor(requireContext(), color));
            startMeasure.setOnClickListener((v) -> {
                helpDialog.dismiss();
            });
            helpDialog.setContentView(view);
            helpDialog.setCanceledOnTouchOutside(true);
            helpDialog.getWindow().setWindowAnimations(R.style.dialog_dismiss);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Width derived from the screen, e.g. 1080 px × 0.85 = 918 px; height wraps the
            // content.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        helpDialog.show();

    }


    /**
     * Tells the user body fat was not measured. It returns at once when there is no current weight
     * or its electrode value is 8. Any previous instance is dismissed before a new one is built,
     * so only one is open. On dismissal the checkbox state is written to the hide flag in both
     * cases, and with isClaim true the claim dialog follows.
     */
    private void showNoBfrDialog(final boolean isClaim) {
        if (currentWeight == null || currentWeight.getElectrode() == 8) {
            return;
        }
        Log.e(tagName, "无体脂弹窗..");
        if (elecDialog != null) {
            elecDialog.dismiss();
        }
        elecDialog = new Dialog(getContext());
        Window window = elecDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_bfr, null);
        AppCompatButton startMeasure = view.findViewById(R.id.btn_start);
        TextView title = view.findViewById(R.id.title);
        AppCompatCheckBox cb = view.findViewById(R.id.disableShow);
        View bar1 = view.findViewById(R.id.bar1);
        View bar2 = view.findViewById(R.id.bar2);
        View bar3 = view.findViewById(R.id.bar3);
        AppCompatTextView stepTv1 = view.findViewById(R.id.step1);
        AppCompatTextView stepTv2 = view.findViewById(R.id.step2);
        AppCompatTextView stepTv3 = view.findViewById(R.id.step3);
        TextView titleTv1 = view.findViewById(R.id.step1_tips);
        TextView titleTv2 = view.findViewById(R.id.step2_tips);
        TextView titleTv3 = view.findViewById(R.id.step3_tips);
        titleTv1.setText(ViewHelper.getStringOrDefault("not_bfr_tips1", getContext(), R.string.not_bfr_tips1));
        titleTv2.setText(ViewHelper.getStringOrDefault("not_bfr_tips2", getContext(), R.string.not_bfr_tips2));
        titleTv3.setText(ViewHelper.getStringOrDefault("not_bfr_tips3", getContext(), R.string.not_bfr_tips3));
        title.setText(ViewHelper.getStringOrDefault("not_bfr_tips_title", getContext(), R.string.not_bfr_tips_title));
        startMeasure.setText(ViewHelper.getAppString(R.string.confirm));
        cb.setText(ViewHelper.getStringOrDefault("next_tip", getContext(), R.string.next_tip));
        ViewStyles.setBackgroundResources(MKHelper.getThemeColorRes(), bar1, bar2, bar3, title, startMeasure);
        ViewStyles.setTextColors(MKHelper.getThemeColorRes(), getContext(), stepTv1, stepTv2, stepTv3);
        // Must stay after setBackgroundResources, which also sets the button background; this
        // replaces it with a solid rounded shape of 25dp radius in the resolved theme colour.
        startMeasure.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        startMeasure.setOnClickListener((v) -> {
            elecDialog.dismiss();
        });
        elecDialog.setOnDismissListener((dialog) -> {
            if (cb.isChecked()) {
                MKHelper.setNoBfrDialogHidden(true);
            } else {
                MKHelper.setNoBfrDialogHidden(false);
            }
            if (isClaim) {
                showClaimDialog();
            }
        });
        elecDialog.setContentView(view);
        elecDialog.setCanceledOnTouchOutside(true);
        elecDialog.getWindow().setWindowAnimations(R.style.dialog_dismiss);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        elecDialog.show();
    }


    /**
     * Sorts in place by measured time, oldest first, so index 0 is the leftmost chart point and
     * the last index is the newest; Long.compare avoids the overflow that subtracting two longs
     * could cause.
     */
    private void sortByTime(List<WeightInfo> dataInfoList) {
        if (null != dataInfoList && dataInfoList.size() > 0) {
            Collections.sort(dataInfoList, (o1, o2) -> {
                return Long.compare(o1.getMeasured_time(), o2.getMeasured_time());
            });
        }
    }

    /**
     * Switches the electrode panel to its loading state and hides the report icon while an
     * electrode-8 measurement runs.
     */
    private void showEleAnim() {

        ivEleRootBg.setVisibility(View.VISIBLE);
        icmEleRootLayout.setVisibility(View.VISIBLE);
        icmEleRootLayout.showLoading();
        this.ivReport.setVisibility(View.GONE);

    }


    private void onStringEvent(String address) {
    }

    /**
     * Stops and releases any earlier player before creating a new looping one, so only one clip
     * plays. The body-fat clip is used when the device's stored name passes isBodyFatDevice,
     * otherwise the weight clip. The loop runs until stopSound, which MeasureOver, closeEleAnim2
     * and fillUserInfo call.
     */
    private void startMeasureSound(ICDevice device) {
        stopSound();
        ivReport.setVisibility(View.GONE);
        icmEleRootLayout.showProgress();
        boolean isWatch = false;
        if (null != device) {
            isWatch = isBodyFatDevice(device.a());
        }
        player = MediaPlayer.create(requireContext(), isWatch ? R.raw.measure_body_fat : R.raw.measure_weight);
        player.setLooping(true);
        player.start();
    }

    /**
     * Keeps one record per month. LinkedHashMap keeps the position where a month first appeared
     * but replaces its value with later records, so [Jan a, Feb b, Jan c] becomes [Jan c, Feb b].
     * The list is emptied and refilled in place, so other references to heightList stay valid.
     */
    private void dedupeHeights() {
        LinkedHashMap<Object, HeightInfo> heightInfoMap = new LinkedHashMap<>(heightList.size());
        for (int i = 0; i < heightList.size(); i++) {
            heightInfoMap.put(heightList.get(i).getMonth(), heightList.get(i));
        }
        heightList.clear();
        heightList.addAll(heightInfoMap.values());
    }

    /**
     * Adopts the body-fat algorithm reported by the scale when its index differs from the
     * account's: the new index is written to the account, preferences and database, pushed to
     * ScaleManager's active user and sent to the server. Equal values cause no writes.
     */
    private void updateBfaType(int localBfaType, ICConstant.ICBFAType type) {
        Log.i("changeAcBfa", "SDK上来算法" + type.name() + "本地算法  " + localBfaType);
        int remoteBfaType = WeightUnitUtils.getBfaTypeIndex(type);
        if (localBfaType != remoteBfaType) {
            accountInfo.setBfa_type(remoteBfaType);
            MKHelper.setCalStandardWtType(remoteBfaType);
            GreenDaoManager.saveAccountInfo(accountInfo);
            ScaleManager.getInstance().updateActiveUser(homeActivity.getUserList().get(0), accountInfo);
            mPresenter.updateBfaType(remoteBfaType);
        }
    }


    /**
     * Returns the electrode panel to its content state and stops the measuring sound; the page
     * calls it when hiding, when showing and on disconnect.
     */
    private void closeEleAnim2() {
        icmEleRootLayout.resetToContent();
        stopSound();
        AppLogger.logVerbose(tagName, "closeEleAnim()");

    }


    /**
     * Binds entries to a chart with the theme colour, point circles and a gradient fill. An empty
     * list sets no data, shows the no-data text and ends with clear(); otherwise the data is set,
     * at most 7 X units are visible and the view moves to X = 7 so the newest points are on
     * screen.
     */
    private void setupLineDataSet(List<Entry> values, LineChart chart) {

        LineDataSet set1 = new LineDataSet(values, "");
        set1.setColor(themeColor);
        set1.setCircleColor(themeColor);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        set1.setDrawFilled(true);
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            set1.setFillDrawable(ViewStyles.createGradient(themeColor));
        } else {
            set1.setFillColor(themeColor);
        }
        set1.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        // With no values the data set is left out, so the chart holds no empty line.
        if (values.size() > 0) {
            dataSets.add(set1);
        }
        LineData lineData = new LineData(dataSets);
        if (values.size() > 0) {
            chart.setData(lineData);
        } else {
            chart.setNoDataTextColor(themeColor);
            chart.setNoDataText(ViewHelper.getStringOrDefault("no_data", getContext(), R.string.no_data));
        }
        set1.setHighLightColor(Color.parseColor("#d4d4d4"));

        // Placed after setData because the visible range is applied against the loaded data.
        chart.setVisibleXRangeMaximum(7);
        chart.moveViewToX(7);
        chart.notifyDataSetChanged();
        if (values.size() <= 0) {
            chart.clear();
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onfit_measure, container, false);
    }

    /**
     * Builds the Dagger component with a UserModule around this view, which provides the
     * mPresenter that initData and the callbacks use.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    /**
     * Start-up order matters. initParams sets homeActivity and accountInfo, which
     * fillWeightCardFromLocal needs; that call loads lastWeight, weightHistory, heightList and the
     * user list used by every filler below. applyThemeColor sets themeColor before the charts are
     * styled. Then scale listeners are registered, the first user is pushed to ScaleManager,
     * unclaimed data is requested, permissions are checked and, when Fitbit is bound with a token,
     * the token status is queried.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        if (!MKHelper.isLogined()) {
            showFirstHelpDialog();
            MKHelper.setLogined(true);
        }
        homeActivity = (HomeActivity) getActivity();
        fillTexts();
        initParams();
        fillWeightCardFromLocal();

        applyThemeColor();
        fillPermissionMaps();
        fillUserInfo();
        registerCallbacks();
        setupWeightProgress();

        fillWeightCard();
        fillBalanceCard();
        fillWeightCompare();
        setupCrashReport();
        styleLineChart(weightChart, false);
        styleLineChart(rulerChart, true);
        setupWeightChart();
        fillWeightChart();
        setupRulerChart();
        fillRulerHistory();
        ScaleManager.getInstance().updateActiveUser(homeActivity.getUserList().get(0), accountInfo);
        mPresenter.getAberrantData();
        goPermissionCheck();
        if (accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(MKHelper.getFitBitToken())) {
            // Points the named Retrofit domain at the Fitbit host before the status request, so
            // the presenter's call resolves against it.
            RetrofitUrlManager.getInstance().putDomain("fitTokenStatus", Hosts.fitbit() + "1.1");
            mPresenter.getFitTokenStatus();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivEleRootBg.getLayoutParams();
        // The electrode background keeps a 375:440 ratio to screen width, e.g. 1080 px wide gives
        // 1267 px tall.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 440.0 / 375.0);
        ivEleRootBg.setLayoutParams(layoutParams);
        // After a fresh registration the locally stored measure standard is sent to the server.
        if (MainApplication.isJustRegistered()) {
            mPresenter.saveSetting("SETTING_MEASURE_STANDARD", MKHelper.getStoredString("SETTING_MEASURE_STANDARD"));
        }

    }

    /**
     * Sets the account from HomeActivity with an AccountHelper fallback and prepares the bar
     * geometry; -2 is WRAP_CONTENT on both axes, and only the width is overwritten later.
     */
    private void initParams() {
        resumed = true;
        homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null)
            accountInfo = homeActivity.getAccountInfo();
        if (accountInfo == null) {
            accountInfo = AccountHelper.getActiveAccount();
        }

        leftParams = new LinearLayoutCompat.LayoutParams(-2, -2);
        rightParams = new LinearLayoutCompat.LayoutParams(-2, -2);
        barWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) * 0.88);
    }

    /**
     * Returns the first user in HomeActivity's list, which this screen treats as the current one,
     * or null when the activity or list is missing or empty.
     */
    private User getCurrentUser() {
        if (homeActivity != null && null != homeActivity.getUserList() && homeActivity.getUserList().size() > 0) {
            return homeActivity.getUserList().get(0);
        } else {
            return null;
        }
    }

    /**
     * Creates the balance record on first use with an MD5 of a random UUID as data id, then
     * overwrites its values on each call and links currentWeight to it by that id. Because a new
     * measurement sets currentBalance to null first, it receives a fresh id.
     */
    private void fillBalance(ICWeightCenterData centerData) {
        if (currentBalance == null) {
            currentBalance = new Balance();
            currentBalance.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
            currentBalance.setUid(homeActivity.getAccountInfo().getUid());
        }
        currentBalance.setLeft_weight_kg(centerData.f());
        currentBalance.setRight_weight_kg(centerData.j());
        currentBalance.setLeft_weight_lb(centerData.g());
        currentBalance.setRight_weight_lb(centerData.k());
        currentBalance.setLeft_percent(centerData.d());
        currentBalance.setRight_percent(centerData.h());
        currentBalance.setKg_scale_division(centerData.b());
        currentBalance.setLb_scale_division(centerData.c());
        if (currentWeight != null) {
            currentWeight.setBalance_data_id(currentBalance.getData_id());
        }
    }

    /**
     * HomeView callbacks that have no behaviour on this screen.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Undone by the matching removals in onDestroyView.
     */
    private void registerCallbacks() {
        Log.e(tagName, "initCallBack");
        ScaleManager.getInstance().addWeightListener(this);
        ScaleManager.getInstance().addConnectListener(this);
        ScaleManager.getInstance().addBleStateListener(this);
    }

    /**
     * 权限提示卡片的文案与图标
     */
    private void fillPermissionMaps() {
        // Codes 1001 and 1002 share the location icon; the titles differ.
        titleResMap.put(1001, R.string.warn_location_permission);
        titleResMap.put(1002, R.string.warn_location_off);
        titleResMap.put(1006, R.string.warn_allow_nearby);
        titleResMap.put(1003, R.string.warn_bluetooth_off);
        iconResMap.put(1001, R.mipmap.icon_permission_location);
        iconResMap.put(1002, R.mipmap.icon_permission_location);
        iconResMap.put(1006, R.mipmap.icon_permission_nearby);
        iconResMap.put(1003, R.mipmap.icon_permission_bluetooth);
    }

    /**
     * Builds and inserts the electrode record for the current measurement. A random data id links
     * it to currentWeight's imp_data_id, five impedances come from z0 to D0, and per-segment
     * fields are copied only when E0 is present. currentWeight must already exist; in the
     * MeasureOver step saveMeasureWeight creates it before handleElectrodeResult calls this.
     */
    private void saveElectrode(ICWeightData icWeightData) {
        if (icWeightData == null) {
            return;
        }
        currentElectrode = new ElectrodeInfo();
        currentElectrode.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
        currentWeight.setImp_data_id(currentElectrode.getData_id());
        currentWeight.setAdc_list(WeightDataUtils.joinDoubles(icWeightData.J0));
        currentElectrode.setUid(accountInfo.getUid());
        currentElectrode.setImp(icWeightData.z0);
        currentElectrode.setImp2(icWeightData.A0);
        currentElectrode.setImp3(icWeightData.B0);
        currentElectrode.setImp4(icWeightData.C0);
        currentElectrode.setImp5(icWeightData.D0);
        currentElectrode.setImp_property(0.d);
        if (icWeightData.E0 != null) {
            currentElectrode.setLh_rom(icWeightData.E0.k);
            currentElectrode.setLh_bfr(icWeightData.E0.a);
            currentElectrode.setLeft_arm_kg(icWeightData.E0.f);
            currentElectrode.setLeft_arm_muscle_kg(icWeightData.E0.p);
            currentElectrode.setLf_rom(icWeightData.E0.m);
            currentElectrode.setLf_bfr(icWeightData.E0.c);
            currentElectrode.setLeft_leg_kg(icWeightData.E0.h);
            currentElectrode.setLeft_leg_muscle_kg(icWeightData.E0.r);
            currentElectrode.setRf_bfr(icWeightData.E0.d);
            currentElectrode.setRh_bfr(icWeightData.E0.b);
            currentElectrode.setRight_arm_kg(icWeightData.E0.g);
            currentElectrode.setRight_arm_muscle_kg(icWeightData.E0.q);
            currentElectrode.setRf_rom(icWeightData.E0.n);
            currentElectrode.setRh_rom(icWeightData.E0.l);
            currentElectrode.setRight_leg_kg(icWeightData.E0.i);
            currentElectrode.setRight_leg_muscle_kg(icWeightData.E0.s);
            currentElectrode.setTorso_rom(icWeightData.E0.o);
            currentElectrode.setTorso_bfr(icWeightData.E0.e);
            currentElectrode.setAll_body_kg(icWeightData.E0.j);
            currentElectrode.setAll_body_muscle_kg(icWeightData.E0.t);
        }
        GreenDaoManager.insertElectrodeInfo(currentElectrode);
    }


    /**
     * X labels map an entry index to the first user's age at that height's measured time; negative
     * values use their absolute value and indexes past the list give empty labels. Y labels are
     * whole centimetres when ruler_unit is 0 or the language is Korean, else feet and inches. The
     * marker gets -1 on X and the ruler unit on Y.
     */
    private void setupRulerChart() {
        rulerChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int position = Math.abs((int) value);
                if (heightList == null || position >= heightList.size()) {
                    return "";
                }
                Context context = getContext();
                if (context == null) {
                    context = getActivity();
                }
                return app.metrics.DateUtils.formatInfantAge(context, homeActivity.getUserList().get(0).getBirthday(), heightList.get(position).getMeasured_time());
            }
        });
        rulerChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                if (accountInfo.getRuler_unit() == 0 || language.equals("ko")) {
                    return String.valueOf((int) value);
                } else {
                    return MeltaToUtil.formatHeightFeetInches((int) value);
                }

            }

        });
        setChartMarker(rulerChart, -1, accountInfo.getRuler_unit(), chartDecimals);

    }

    /**
     * Shared look for both charts: no description, borders, grid or right axis, dragging and X
     * scaling off, one label per X unit, smaller X text on small screens. The stone unit (3) and
     * the ruler chart get a 35dp left offset instead of 25dp, giving the left axis more room for
     * its labels.
     */
    private void styleLineChart(LineChart chart, boolean isRulerChart) {
        chart.setNoDataTextColor(themeColor);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(2f);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleX(1);
        chart.setScaleY(1);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setMinimumHeight(SizeUtils.dp2px(160));
        chart.animateXY(1000, 1000);
        chart.getLegend().setForm(Legend.LegendForm.NONE);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setDrawLabels(true);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        if (DeviceScreenUtils.isSmallScreen(getContext())) {
            chart.getXAxis().setTextSize(7);
        }
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setGranularity(1.0f);
        chart.setScaleXEnabled(false);
        chart.setMaxVisibleValueCount(7);
        if (accountInfo.getWeight_unit() == 3 || isRulerChart) {
            chart.setViewPortOffsets(SizeUtils.dp2px(35), SizeUtils.dp2px(10), SizeUtils.dp2px(15), SizeUtils.dp2px(25));
        } else {
            chart.setViewPortOffsets(SizeUtils.dp2px(25), SizeUtils.dp2px(10), SizeUtils.dp2px(15), SizeUtils.dp2px(25));
        }
    }

    /**
     * Resolves the theme colour resource into themeColor, which the charts, dialogs and connection
     * label read later, so it must run before them; onEventMessage and onSupportVisible call it
     * again to follow theme changes.
     */
    private void applyThemeColor() {
        int color = MKHelper.getThemeColorRes();
        themeColor = ContextCompat.getColor(getContext(), color);
        mainTitle.setBackgroundColor(themeColor);
        aberrantData.setTextColor(themeColor);
        cardTvWeight.setBackgroundColor(themeColor);
        cardTvWeightBalance.setBackgroundColor(themeColor);
        cardTvWeightHistory.setBackgroundColor(themeColor);
        cardTvRulerHistory.setBackgroundColor(themeColor);
        weightTv.setTextColor(themeColor);
        bmiTv.setTextColor(themeColor);
        bfrTv.setTextColor(themeColor);
        leftWeightPercent.setBackgroundColor(themeColor);
        rightWeightPercent.setTextColor(themeColor);
        weightValueLeft.setTextColor(themeColor);
        weightValueMid.setTextColor(themeColor);
        weightValueRight.setTextColor(themeColor);
        ViewStyles.tintImages(themeColor, ivReport, ivTutorial, ivEleRootBg);
        icmEleRootLayout.applyTheme();
    }


    /**
     * Circle maxima: 180 for weight, which is fed in kilograms, and 100 for BMI and body fat.
     */
    private void setupWeightProgress() {
        cbvWeight.setMaxNum(180f);
        cbvBmi.setMaxNum(100f);
        cbvBfr.setMaxNum(100f);
    }

    /**
     * X labels are short dates of weightHistory at the entry index, empty when out of range. Y
     * labels are whole numbers, or for unit 3 the stones and leftover pounds of the pound value
     * joined by a colon. The marker gets the weight unit on X and -1 on Y.
     * onReceiveWeightUnitChanged calls this again after a unit change.
     */
    private void setupWeightChart() {
        weightChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int position = Math.abs((int) value);
                if (null == weightHistory || position >= weightHistory.size()) {
                    return "";
                }
                return DateUtils.formatShortDate(weightHistory.get(position).getMeasured_time());
            }
        });
        weightChart.getAxisLeft().
                setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        if (accountInfo.getWeight_unit() == 3) {
                            int stones = MeltaToUtil.getStones(value);
                            int pounds = (int) MeltaToUtil.getPoundRemainderFromLb(value);
                            return String.valueOf(stones).concat(":").concat(String.valueOf(pounds));
                        } else {
                            return String.valueOf((int) value);
                        }
                    }
                });
        setChartMarker(weightChart, accountInfo.getWeight_unit(), -1, chartDecimals);

    }

    /**
     * Builds currentWeight from a finished reading without storing it; stableWeightTask inserts it
     * later. The device id comes from the binding whose mac equals btType, else the literal "123".
     * An MD5 of a random UUID becomes the data id that balance and electrode rows link to. With a
     * user present, electrode value 8 adds analysis text when impedances are positive and resets
     * body fields otherwise; other values reset them when bfr or adc is 0 or less, and users
     * passing isFi2213User are reset as well.
     */
    private void saveMeasureWeight(String btType, ICWeightData weightData) {
        currentWeight = new WeightInfo();
        BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(btType);
        if (bindInfo != null) {
            currentWeight.setDevice_id(bindInfo.getDevice_id());
        } else {
            currentWeight.setDevice_id("123");
        }
        // A null id leaves assignment to the insert; stableWeightTask copies the new row id back.
        currentWeight.setId(null);
        currentWeight.setImp_data_id("");
        currentWeight.setWeight_kg(weightData.d);
        currentWeight.setWeight_g(weightData.c);
        currentWeight.setWeight_lb(weightData.e);
        currentWeight.setKg_scale_division(weightData.k);
        currentWeight.setLb_scale_division(weightData.l);
        currentWeight.setSupportHR(weightData.n);
        currentWeight.setHr(weightData.o);
        currentWeight.setElectrode(weightData.B);
        currentWeight.setMeasured_time(weightData.p);
        currentWeight.setBmi(weightData.q);
        currentWeight.setBfr(weightData.r);
        currentWeight.setSfr(weightData.s);
        currentWeight.setUvi((float) weightData.t);
        currentWeight.setRom(weightData.u);
        currentWeight.setBmr(weightData.v);
        currentWeight.setBfa_type(weightData.b().getValue());
        Log.e(tagName, "上传的BFtype  " + currentWeight.getBfa_type());
        currentWeight.setBm(weightData.w);
        currentWeight.setVwc(weightData.x);
        currentWeight.setElectrode(weightData.B);
        currentWeight.setBodyage((float) weightData.y);
        currentWeight.setPp(weightData.z);
        currentWeight.setRosm(weightData.A);
        currentWeight.setData_calc_type(weightData.F0);
        MeltaToUtil.clearUnmeasuredFields(homeActivity.getUserList().get(0).getBirthday(), currentWeight);
        currentWeight.setAdc((float) weightData.z0);
        currentWeight.setUid(homeActivity.getAccountInfo().getUid());
        currentWeight.setSynchronize(1);
        currentWeight.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
        // Links a balance already gathered for this measurement, if any; fillBalance links one
        // that arrives later.
        if (currentBalance != null)
            currentWeight.setBalance_data_id(currentBalance.getData_id());
        currentWeight.setAdc_list(WeightDataUtils.joinDoubles(weightData.J0));
        User user = getCurrentUser();
        if (user != null) {

            if (weightData.B == 8) {
                if (WeightDataUtils.hasPositiveImpedances(weightData)) {
                    AnalysisTextUtils.applyAnalysisText(currentWeight, weightData, user);
                } else {
                    currentWeight.setAdc_list(WeightDataUtils.joinDoubles(new ArrayList<>()));
                    WeightDataUtils.resetWeightInfo(currentWeight, weightData);
                }

            } else if (currentWeight.getBfr() <= 0 || currentWeight.getAdc() <= 0) {
                WeightDataUtils.resetWeightInfo(currentWeight, weightData);
            }
            if (WeightDataUtils.isFi2213User(user)) {
                WeightDataUtils.resetWeightInfo(currentWeight, weightData);
            }
        }
        // waist-hip ratio, mt and the analysis metrics are set after the resets above so the
        // resets do not erase them.
        currentWeight.setWhr(weightData.D);
        currentWeight.setMt(weightData.w);
        AnalysisTextUtils.applyAnalysisMetrics(currentWeight, weightData, user);
        Log.e("测到的体重数据", currentWeight.toString());
    }


    /**
     * Tags crash reports with the first user's uid---suid and the account email, only when the
     * user list is not empty.
     */
    private void setupCrashReport() {
        if (homeActivity.getUserList().size() > 0) {
            String userInfo = String.valueOf(homeActivity.getUserList().get(0).getUid()).concat("---").concat(String.valueOf(homeActivity.getUserList().get(0).getSuid()));
            CrashReport.setUserId(userInfo);
            CrashReport.setBuglyDbName("账号信息：" + accountInfo.getEmail());
        }
    }


    /**
     * Looks up the stored device by mac and tests its name with isMooasName; an empty mac or
     * unknown device gives false.
     */
    private boolean isBodyFatDevice(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        DeviceInfo device = GreenDaoManager.getDeviceInfoByMac(mac);
        if (device != null) {
            return MooasDeviceUtils.isMooasName(device.getName());
        }
        return false;
    }

    /**
     * Plays the default notification sound, logging any failure instead of throwing, then vibrates
     * for 1 s when still attached to an activity.
     */
    private void playAlarm() {
        try {
            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone notificationRingtone = RingtoneManager.getRingtone(getContext(), notificationUri);
            notificationRingtone.play();
        } catch (Exception e) {
            Log.v(tagName, e.getMessage());
        }
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null)
            VibrationUtil.vibrate(activity, 1000L);

    }


    /**
     * Live balance data. It is ignored unless the page is resumed, no claim is pending and a
     * stable weight has arrived. Each call pushes stableWeightTask back to 5 s so the save waits
     * while balance readings keep coming; a stable balance (centerData.a) stores it and shortens
     * the wait to 3 s.
     */
    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData) {

        if (resumed && !claimShowing) {
            if (!weightStable) {
                return;
            }
            Log.i(tagName, "onReceiveWeightCenterData:---");
            handler.removeCallbacks(stableWeightTask);

            handler.postDelayed(stableWeightTask, 5000);
            // From here on onReceiveWeightData drops plain readings until stableWeightTask runs or
            // the fragment stops.
            balanceStable = true;
            if (cardBalance.getVisibility() != View.VISIBLE) {
                cardBalance.setVisibility(View.VISIBLE);
            }
            // Bars split barWidth by the left percentage: 844 px at 48.5% gives 409 px left and
            // 435 px right.
            leftParams.width = (int) (barWidth * centerData.d() / 100.0);
            rightParams.width = barWidth - leftParams.width;
            leftWeightPercent.setLayoutParams(leftParams);
            rightWeightPercent.setLayoutParams(rightParams);
            leftWeightPercent.setGravity(Gravity.CENTER);
            rightWeightPercent.setGravity(Gravity.CENTER);
            leftWeightPercent.setText(String.format("%.1f", Double.valueOf(centerData.d())).concat("%"));
            rightWeightPercent.setText(String.format("%.1f", Double.valueOf(centerData.h())).concat("%"));
            String unit = WeightFormatter.unitSuffix(accountInfo.getWeight_unit());
            leftWeight.setText("L: ".concat(WeightFormatter.formatWeightValue(centerData.f(), 2, accountInfo.getWeight_unit())).concat(unit));
            rightWeight.setText("R: ".concat(WeightFormatter.formatWeightValue(centerData.j(), 2, accountInfo.getWeight_unit())).concat(unit));
            if (centerData.a) {
                Log.i(tagName, "onReceiveWeightCenterData:  普通平衡稳定");
                fillBalance(centerData);
                fillBalanceCard();
                handler.removeCallbacks(stableWeightTask);
                handler.postDelayed(stableWeightTask, 3000);
            }
        }
    }

    /**
     * Plain weight readings are handled only when no claim is pending, 3 s have passed since the
     * last stable reading, no balance is in progress and the page is resumed. A stable reading
     * (weightData.b) adopts the scale's algorithm, builds currentWeight and schedules
     * stableWeightTask in 3 s; an unstable one only updates the views.
     */
    @Override
    public void onReceiveWeightData(ConnectedDevice device, ICWeightData weightData) {
        Log.e(tagName, tagName + " onReceiveWeightData   " + weightData.d + "是否稳定" + weightData.b);
        long interval = System.currentTimeMillis() - weightTimestamp;
        if (!claimShowing && interval >= 3000L && !balanceStable && resumed) {
            // Users whose calculateAge is 18 or less, with a positive weight, are sent to
            // MainBottomMenuActivity with type 108, and the page stops handling data until it is
            // resumed again.
            if (app.metrics.DateUtils.calculateAge(homeActivity.getUserList().get(0).getBirthday()) <= 18L && weightData.d > 0.0) {
                resumed = false;
                Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
                intent.putExtra("type", 108);
                startActivity(intent);
                return;
            }
            setConnected(true);
            // The unit is pushed once per measurement; weightSent resets on a stable reading and
            // when the page hides.
            if (!weightSent) {
                ScaleManager.getInstance().setWeightUnit(device.getMac(), accountInfo.getWeight_unit());
                weightSent = true;
            }
            // Hides the electrode panel while a plain reading is displayed.
            showEleRoot(false, null);
            if (tempWeight == null) {
                tempWeight = new WeightInfo();
            }
            tempWeight.setWeight_g(weightData.c);
            tempWeight.setWeight_kg(weightData.d);
            tempWeight.setWeight_lb(weightData.e);
            tempWeight.setKg_scale_division(weightData.k);
            tempWeight.setLb_scale_division(weightData.l);
            cbvWeight.setProgressNum((float) weightData.d, 0);
            cbvBfr.setProgressNum((float) weightData.r, 0);
            cbvBmi.setProgressNum((float) weightData.q, 0);
            bmiTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.j())));
            bfrTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.q())).concat("%"));
            weightTv.setText(WeightFormatter.formatWeight(tempWeight, accountInfo.getWeight_unit(), 1));
            if (weightData.b) {
                Log.i(tagName, "weight:" + weightData.d + "imp:" + weightData.z0);
                updateBfaType(accountInfo.getBfa_type(), weightData.G0);
                weightStable = true;
                weightSent = false;
                weightTimestamp = weightData.p;
                Log.e(tagName, "体重稳定");
                // Any balance from an earlier measurement is dropped before currentWeight is
                // built, so fillBalance creates a new record for this one.
                tempWeight.setBalance_data_id("");
                currentBalance = null;
                saveMeasureWeight(device.getMac(), weightData);
                cbvWeight.setProgressNum((float) weightData.d, 500);
                handler.removeCallbacks(stableWeightTask);
                handler.postDelayed(stableWeightTask, 3000L);
            }
            return;
        }
        Log.e(tagName, "onReceiveWeightData -->return  ");
    }

    /**
     * Called from the MeasureOver step when the electrode value is 8. With positive impedances it
     * saves the electrode record and shows segment results; the report icon also needs report
     * support for currentWeight in the current language and lastWeight, still the previous record
     * at this point, having electrode value 8. Without them the panel is hidden and, unless
     * containsOnlyMeasureWeight reports the user's suid, the electrode guide is shown.
     */
    private void handleElectrodeResult(ICWeightData weightData, String btType) {
        if (WeightDataUtils.hasPositiveImpedances(weightData)) {
            saveElectrode(weightData);
            User user = getCurrentUser();
            icmEleRootLayout.setViewsDoll(user);
            icmEleRootLayout.setViewsElectrode(currentElectrode);
            icmEleRootLayout.showResult();
            this.ivReport.setVisibility(AnalysisTextUtils.isReportSupported(currentWeight, MKHelper.getLanguage()) && currentElectrode != null && lastWeight.getElectrode() == 8 ? View.VISIBLE : View.GONE);
        } else {
            showEleRoot(false, null);
            AppLogger.logVerbose(tagName, "结束测量电阻..八电极数据为空>");
        }
        if (!WeightDataUtils.hasPositiveImpedances(weightData)) {
            if (!MKHelper.containsOnlyMeasureWeight(getCurrentUser().getSuid())) {
                AppLogger.logVerbose(tagName, "---- showEleDvMeasureTips");
                showElectrodeTip(weightData, btType);
            }
        } else {
            AppLogger.logVerbose(tagName, "----  toNewClaimStep");

        }
    }

    /**
     * Makes the just-built currentWeight the displayed lastWeight and redraws the weight card. The
     * balance card stays only when currentBalance's data id equals the weight's balance_data_id;
     * otherwise it is cleared and hidden. Unassigned records (suid 0 or less) stop here, leaving
     * history, charts and comparison on the previous data; otherwise the 7 latest weights are
     * reloaded and the electrode panel, chart and comparison redrawn.
     */
    private void refreshAfterSave() {
        lastWeight = currentWeight;
        fillWeightCard();
        if (currentBalance != null && currentWeight.getBalance_data_id() != null && currentWeight.getBalance_data_id().equals(currentBalance.getData_id())) {
            fillBalanceCard();
        } else {
            currentBalance = null;
            fillBalanceCard();
        }
        if (currentWeight.getSuid() <= 0) {
            return;
        }
        if (weightHistory != null) {
            weightHistory.clear();
        }
        weightHistory = GreenDaoManager.listWeightsByWeightKg(homeActivity.getAccountInfo().getUid(), homeActivity.getAccountInfo().getActive_suid(), 7);
        refreshElectrodeState();
        // fillWeightChart sorts weightHistory oldest-first in place, and fillWeightCompare then
        // reads its last two entries as newest and previous, so this order must be kept.
        fillWeightChart();
        fillWeightCompare();
    }


    /**
     * Exchanges the stored refresh token for new tokens through AppAuth. showRankResult type 131
     * triggers it; the AuthorizationService is created once and disposed in onDestroy.
     */
    private void refreshFitbitToken() {
        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(FitbitUrls.authorizeUri(), FitbitUrls.tokenUri());
        if (authService == null) {
            authService = new AuthorizationService(getContext(), FitbitUrls.APP_AUTH);
        }
        AuthState authState = new AuthState(configuration);
        ClientSecretBasic clientSecret = new ClientSecretBasic("FITBIT_CLIENT_SECRET_PLACEHOLDER");
        TokenRequest refreshRequest = new TokenRequest.Builder(configuration, "FITBIT_CLIENT_ID_PLACEHOLDER")
                .setGrantType("refresh_token")
                .setRefreshToken(MKHelper.getFitBitRefreshToken())
                .build();
        authService.performTokenRequest(refreshRequest, clientSecret, (response, ex) -> {
            authState.update(response, ex);
            // On failure, and only when the stored account is still marked bound, a toast is
            // shown, every stored Fitbit credential is cleared and the account is saved as
            // unbound.
            if (ex != null) {
                AppLogger.logVerbose(tagName, "fitbitoken刷新失败 " + ex.toString());
                AccountInfo account = GreenDaoManager.getAccountInfo(MKHelper.getUid());
                if (account != null && account.isFitbitBound()) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("key_fitbit_verify_failed", getContext(), R.string.key_fitbit_verify_failed));
                    MKHelper.setFitBitToken("");
                    MKHelper.setFitBitRefreshToken("");
                    MKHelper.setFitbitExpTime(0L);
                    MKHelper.setFitBitInfo("");
                    account.setFitbitBound(false);
                    GreenDaoManager.saveAccountInfo(account);
                }

            } else {
                MKHelper.setFitBitToken(response.accessToken);
                MKHelper.setFitBitRefreshToken(response.refreshToken);
                // The stored access record is updated with the new tokens and expiry and sent to
                // the server through bindFitbit.
                UserAccess userAccess = GsonUtil.toUserAccess(MKHelper.getFitBitInfo());
                userAccess.setExpirationDate(response.accessTokenExpirationTime);
                userAccess.setAccessToken(response.accessToken);
                userAccess.setRefreshToken(response.refreshToken);
                MKHelper.setFitbitExpTime(response.accessTokenExpirationTime);
                mPresenter.bindFitbit(userAccess);
                Log.v(tagName, "刷新成功");
            }
        });
    }

    /**
     * Maps HomeActivity's permission state to a warning card: -2 to 1001, -5 to 1006, -3 to 1003,
     * and -4 to 1002 only when accountState is true and no scale is connected. State 200 hides
     * both cards; any other value leaves them as they are.
     */
    public void onResumeCheckPermission(Boolean accountState) {
        RequestPermissionActivity mainActivity = (HomeActivity) getActivity();
        if (mainActivity != null) {
            int state = mainActivity.getPermissionState();
            if (state == -2) {
                showPermissionState(1001);
            } else if (state == -4 && accountState && !connected) {
                showPermissionState(1002);
            } else if (state == -5) {
                showPermissionState(1006);
            } else if (state == -3) {
                showPermissionState(1003);
            } else if (state == 200) {
                cardPermissionState.setVisibility(View.GONE);
                cardPermissionState8.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows the warning on one of two card variants: the _8 card when canUseElectrode holds for
     * lastWeight and currentElectrode, otherwise the plain card, hiding the other. Codes outside
     * the four mapped ones hide both, which also keeps the map lookups from returning null.
     */
    private void showPermissionState(int code) {
        if (code == 1001 || code == 1002 || code == 1006 || code == 1003) {
            if (WeightDataUtils.canUseElectrode(lastWeight, currentElectrode)) {
                cardPermissionState.setVisibility(View.GONE);
                cardPermissionState8.setVisibility(View.VISIBLE);
                ivPermissionLeft8.setImageResource(iconResMap.get(code));
                tvPermissionCenter8.setText(ViewHelper.getAppString(titleResMap.get(code)));
            } else {
                cardPermissionState8.setVisibility(View.GONE);
                cardPermissionState.setVisibility(View.VISIBLE);
                ivPermissionLeft.setImageResource(iconResMap.get(code));
                tvPermissionCenter.setText(ViewHelper.getAppString(titleResMap.get(code)));
            }
        } else {
            cardPermissionState.setVisibility(View.GONE);
            cardPermissionState8.setVisibility(View.GONE);
        }
    }


    /**
     * Stops playback when playing and then releases in either case; an IllegalStateException from
     * the player is swallowed.
     */
    private void stopSound() {
        if (this.player != null) {
            try {
                if (this.player.isPlaying()) {
                    this.player.stop();
                }
                this.player.release();
            } catch (IllegalStateException e) {
            }

        }
    }

    /**
     * The panel shows only when requested and lastWeight, if present, has body fat above 0. When
     * shown, the report icon needs report support for lastWeight, a non-null eleInfo and electrode
     * value 8; the doll and electrode views refresh every time, but showResult runs only when the
     * layout was hidden, so an already visible panel is not restarted. When hidden, the panel and
     * report icon both go.
     */
    private void showEleRoot(boolean bIsShow, ElectrodeInfo eleInfo) {
        if (lastWeight != null) {
            if (lastWeight.getBfr() <= 0) {
                bIsShow = false;
            }
        }
        this.ivEleRootBg.setVisibility(bIsShow ? View.VISIBLE : View.GONE);
        if (bIsShow) {

            this.ivReport.setVisibility(AnalysisTextUtils.isReportSupported(lastWeight, MKHelper.getLanguage()) && eleInfo != null && lastWeight.getElectrode() == 8 ? View.VISIBLE : View.GONE);
            User user = getCurrentUser();
            icmEleRootLayout.setViewsDoll(user);
            icmEleRootLayout.setViewsElectrode(currentElectrode);
            if (icmEleRootLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            icmEleRootLayout.setVisibility(View.VISIBLE);
            icmEleRootLayout.showResult();
            return;
        }
        this.ivReport.setVisibility(View.GONE);
        icmEleRootLayout.setVisibility(View.GONE);
    }

    /**
     * Balance from the CenterData step: same bar split as onReceiveWeightCenterData, but L/R
     * values use the decimals of the scale division for the active unit (kg division for unit 0,
     * else lb), and the data is stored into currentBalance every time.
     */
    private void fillCenterBalance(ICWeightCenterData centerData) {
        balanceStable = true;
        if (cardBalance.getVisibility() != View.VISIBLE) {
            cardBalance.setVisibility(View.VISIBLE);
        }
        leftParams.width = (int) (barWidth * centerData.d() / 100.0);
        rightParams.width = barWidth - leftParams.width;
        leftWeightPercent.setLayoutParams(leftParams);
        rightWeightPercent.setLayoutParams(rightParams);
        leftWeightPercent.setGravity(Gravity.CENTER);
        rightWeightPercent.setGravity(Gravity.CENTER);
        leftWeightPercent.setText(String.format("%.1f", Double.valueOf(centerData.d())).concat("%"));
        rightWeightPercent.setText(String.format("%.1f", Double.valueOf(centerData.h())).concat("%"));
        String unit = WeightFormatter.unitSuffix(accountInfo.getWeight_unit());
        int decimal = accountInfo.getWeight_unit() == 0 ? WeightFormatter.scaleDivisionDigits(centerData.f) : WeightFormatter.scaleDivisionDigits(centerData.g);
        leftWeight.setText("L: ".concat(WeightFormatter.formatWeightValue(centerData.f(), decimal, accountInfo.getWeight_unit())).concat(unit));
        rightWeight.setText("R: ".concat(WeightFormatter.formatWeightValue(centerData.j(), decimal, accountInfo.getWeight_unit())).concat(unit));
        fillBalance(centerData);
        fillBalanceCard();
    }

    /**
     * Writes connected and refreshes the status label together, so the two never differ.
     */
    private void setConnected(boolean connected) {
        this.connected = connected;
        setConnectStatus(connected);
    }

    /**
     * Leaving the page resets the gating flags, so scale data is not handled in the background,
     * and stops the electrode animation and sound.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.e(tagName, "onSupportInvisible");
        Log.e(tagName, "页面隐藏");
        resumed = false;
        weightSent = false;
        claimShowing = false;
        weightStable = false;
        measuring = false;
        closeEleAnim2();
    }

    /**
     * Rebuilds the page each time it becomes visible: theme, status, permissions, account (stored
     * back into HomeActivity when it had none), language, unclaimed indicator, labels, cards,
     * user, charts and titles. Every bound device that is not a height device is added to
     * ScaleManager, and unless a tab pick set menuSelected, the active user is pushed and a scan
     * starts. onConnectStateChanged also reruns this on disconnect.
     */
    @Override
    public void onSupportVisible() {
        Log.e(tagName, "onSupportVisible");
        Log.e(tagName, "页面显示");
        applyThemeColor();
        setConnectStatus(connected);
        onResumeCheckPermission(Boolean.TRUE);
        resumed = true;
        homeActivity = (HomeActivity) getActivity();
        accountInfo = homeActivity.getAccountInfo();
        if (accountInfo == null) {
            accountInfo = AccountHelper.getActiveAccount();
            homeActivity.setAccountInfo(accountInfo);
        }
        language = MKHelper.getLanguage();
        refreshRingAnim();
        mPresenter.getAberrantData();
        fillTexts();
        fillWeightCardFromLocal();
        fillUserInfo();
        fillWeightCard();
        fillBalanceCard();
        fillWeightCompare();
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity == null) {
            return;
        }
        StatusBarUtils.setStatusBarColor(activity, MKHelper.getThemeColorRes());
        // menuSelected (set by a tab pick) suppresses the user-info push and the device refresh
        // for one visible event only. It is reset below.
        if (!activity.menuSelected) {
            ScaleManager.getInstance().updateActiveUser(activity.getUserList().get(0), accountInfo);
        }
        ScaleManager.getInstance().syncUserList(accountInfo);
        // Chart decimals follow the scale division of the latest weight in the active unit.
        if (lastWeight != null) {
            if (activity.getAccountInfo().getWeight_unit() == 0) {
                chartDecimals = WeightFormatter.scaleDivisionDigits(lastWeight.getKg_scale_division());
            } else {
                chartDecimals = WeightFormatter.scaleDivisionDigits(lastWeight.getLb_scale_division());
            }
        }
        List bindInfoList = GreenDaoManager.listBindInfos(MKHelper.getUid());
        ArrayList<ICDevice> devices = new ArrayList<>();
        if (bindInfoList != null) {
            for (BindInfo bindInfo : (List<BindInfo>) bindInfoList) {
                ICDevice device = WeightDataUtils.buildICDevice(bindInfo);
                // 身高设备不加入体重秤扫描列表
                if (!StringUtils.isEmpty(device.a()) && bindInfo.getType() != 7) {
                    ScaleManager.getInstance().addDevice(device);
                    AppLogger.logVerbose(tagName, "添加设备" + device.a());
                    devices.add(device);
                }
            }
            ScaleManager.getInstance().addDevices(devices);
        }
        // Markers are rebuilt so they pick up the current units and decimals.
        setChartMarker(rulerChart, -1, activity.getAccountInfo().getRuler_unit(), chartDecimals);
        setChartMarker(weightChart, activity.getAccountInfo().getWeight_unit(), -1, chartDecimals);
        fillWeightChart();
        fillRulerHistory();
        String unit = WeightFormatter.unitSuffix(accountInfo.getWeight_unit());
        String ageFormat = ViewHelper.getStringOrDefault("ageFormat_key", requireContext(), R.string.ageFormat_key);
        String heightHistory = ViewHelper.getStringOrDefault("height_history", getContext(), R.string.height_history);
        cardTvWeightHistory.setText(ViewHelper.getStringOrDefault("weight_history", getContext(), R.string.weight_history).concat("(").concat(unit).concat(")"));
        // The ruler title uses inch when ruler_unit is non-zero and the language is neither ko nor
        // ja, otherwise cm; the age format text follows in both cases.
        if (accountInfo.getRuler_unit() != 0 && !language.equals("ko") && !language.equals("ja")) {
            if (language.equals("en")) {
                String heightTitle = ViewHelper.getStringOrDefault("height_history", getContext(), R.string.height_history);
                cardTvRulerHistory.setText(heightTitle.concat("(inch)").concat(ageFormat));
            } else {
                cardTvRulerHistory.setText(ViewHelper.getStringOrDefault("height_history", getContext(), R.string.height_history).concat("(inch)").concat(ageFormat));
            }
        } else if (language.equals("en")) {
            cardTvRulerHistory.setText(heightHistory.concat("(cm)").concat(ageFormat));
        } else {
            cardTvRulerHistory.setText(heightHistory.concat("(cm)").concat(ageFormat));
        }
        refreshElectrodeState();
        if (!activity.menuSelected) {
            activity.scanDevices();
        }
        closeEleAnim2();
        // Reset after its two checks above, so it affects a single visible event.
        activity.menuSelected = false;
        // The tutorial icon shows only when some bound device has exactly the name compared here.
        ivTutorial.setVisibility(GreenDaoManager.listBindInfos(MKHelper.getUid()).stream()
                .anyMatch(bindInfo -> Objects.equals(bindInfo.getName(), "Treashunter")) ? View.VISIBLE : View.GONE);
    }


    /**
     * Both Off and On set the status to not connected; other states leave it. The permission card
     * is then re-checked with accountState false, which keeps the 1002 card from appearing.
     */
    @Override
    public void onBleStateChanged(BluetoothState state) {
        if (state == BluetoothState.Off) {
            setConnected(false);
        } else if (state == BluetoothState.On) {
            setConnected(false);
        }
        onResumeCheckPermission(Boolean.FALSE);
    }


    /**
     * Posts event 8888 with the mac, stores changed extension data through the presenter, and,
     * when model, firmware and hardware versions are all present, reports them to the server. If
     * the server's firmware version differs from the device's, the remote versions and OTA path
     * are saved and 8888 is posted again.
     */
    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo icDeviceInfo, DeviceInfo deviceInfo) {
        EventBus.getDefault().post(new EventMessage(8888, icDevice.a()));
        DeviceExtInfo deviceExtInfo = WeightDataUtils.getChangedDeviceExt(deviceInfo);
        if (deviceExtInfo != null) {
            deviceInfo.setExt_data(GsonUtil.toJson2(deviceExtInfo));
            mPresenter.updateDeviceExt(icDevice.a(), deviceInfo);
        }
        if ((TextUtils.isEmpty(deviceInfo.getModel()) || TextUtils.isEmpty(deviceInfo.getFirmware_ver()) || TextUtils.isEmpty(deviceInfo.getHardware_ver()))) {
            return;
        }
        mPresenter.reportDeviceInfo(deviceInfo.getName(), icDevice.a(), deviceInfo.getModel(), deviceInfo.getFirmware_ver(), deviceInfo.getHardware_ver(), (OnSuccessListener<FirmwareInfo>) firmwareInfo -> {
            if (firmwareInfo != null && !Objects.equals(deviceInfo.getFirmware_ver(), firmwareInfo.getFirmware_ver())) {
                AppLogger.logVerbose(tagName, "onReceiveDeviceInfo()  getOtaUrl remove_firmware ver:" + firmwareInfo.getFirmware_ver() + " remove_hardware ver:" + firmwareInfo.getHardware_ver());
                deviceInfo.setLast_remote_firmware(firmwareInfo.getFirmware_ver());
                deviceInfo.setLast_remote_hardware(firmwareInfo.getHardware_ver());
                deviceInfo.setLast_ota_path(firmwareInfo.getOta_path());
                GreenDaoManager.saveDeviceInfo(deviceInfo);
                EventBus.getDefault().post(new EventMessage(8888, icDevice.a()));
            }
        });
    }

    /**
     * Spinning indicator beside the claim link: one linear turn every 800 ms, repeating without
     * end. The animator is built once; cancel then start restarts it from 0 on repeated starts.
     * Stopping cancels it and hides the row.
     */
    public void startOrStopRingAnim(boolean start) {
        Log.v(tagName, "startOrStopRingAmin :".concat(String.valueOf(start)));

        if (start) {
            llberrantData.setVisibility(View.VISIBLE);
            if (ringAnimator == null) {
                ringAnimator = ObjectAnimator.ofFloat(this.ivAberrantData, "rotation", 0.0f, 360.0f);
                ringAnimator.setInterpolator(new LinearInterpolator());
                ringAnimator.setDuration(800);
                ringAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }
            ringAnimator.cancel();
            ringAnimator.start();
        } else {
            if (ringAnimator != null) {
                ringAnimator.cancel();
            }
            llberrantData.setVisibility(View.GONE);
        }
    }

    @Override
    public void Q(ICConstant.ICSettingCallBackCode settingCallBackCode) {
    }

    /**
     * Shows the electrode panel when getElectrodeInfo finds data for lastWeight under the account,
     * else hides it.
     */
    public void refreshElectrodeState() {
        ElectrodeInfo ele = WeightDataUtils.getElectrodeInfo(lastWeight, accountInfo);
        showEleRoot(ele != null, ele);
    }

    /**
     * Draws the balance card from currentBalance. A null card view returns early and a null
     * balance hides the card. Bar widths split barWidth by left_percent, and the L/R texts go
     * through temporary WeightInfo objects so the shared formatter applies the balance's scale
     * divisions in the active unit.
     */
    public void fillBalanceCard() {
        Log.i(tagName, "fillBalanceCardView");
        if (cardBalance != null) {
            if (currentBalance == null) {
                if (cardBalance.getVisibility() == View.VISIBLE) {
                    cardBalance.setVisibility(View.GONE);
                }
            } else {

                if (cardBalance.getVisibility() == View.GONE) {
                    cardBalance.setVisibility(View.VISIBLE);
                }
            }
        } else {
            return;
        }
        if (currentBalance == null) {
            cardBalance.setVisibility(View.GONE);
            return;
        }
        leftParams.width = (int) (barWidth * currentBalance.getLeft_percent() / 100.0);
        rightParams.width = barWidth - leftParams.width;
        leftWeightPercent.setLayoutParams(leftParams);
        rightWeightPercent.setLayoutParams(rightParams);
        leftWeightPercent.setGravity(Gravity.CENTER);
        rightWeightPercent.setGravity(Gravity.CENTER);
        leftWeightPercent.setText(String.format("%.1f", Double.valueOf(currentBalance.getLeft_percent())).concat("%"));
        rightWeightPercent.setText(String.format("%.1f", Double.valueOf(currentBalance.getRight_percent())).concat("%"));
        WeightInfo leftWeightInfo = new WeightInfo();
        leftWeightInfo.setWeight_g(currentBalance.getLeft_weight_g());
        leftWeightInfo.setWeight_kg(currentBalance.getLeft_weight_kg());
        leftWeightInfo.setWeight_lb(currentBalance.getLeft_weight_lb());
        leftWeightInfo.setLb_scale_division(currentBalance.getLb_scale_division());
        leftWeightInfo.setKg_scale_division(currentBalance.getKg_scale_division());
        WeightInfo rightWeightInfo = new WeightInfo();
        rightWeightInfo.setWeight_g(currentBalance.getRight_weight_g());
        rightWeightInfo.setWeight_kg(currentBalance.getRight_weight_kg());
        rightWeightInfo.setWeight_lb(currentBalance.getRight_weight_lb());
        rightWeightInfo.setLb_scale_division(currentBalance.getLb_scale_division());
        rightWeightInfo.setKg_scale_division(currentBalance.getKg_scale_division());

        leftWeight.setText("L: ".concat(WeightFormatter.formatWeight(leftWeightInfo, accountInfo.getWeight_unit(), 1)));
        rightWeight.setText("R: ".concat(WeightFormatter.formatWeight(rightWeightInfo, accountInfo.getWeight_unit(), 1)));
    }

    /**
     * Compares the last two weightHistory entries, which callers arrange oldest-first. At least
     * two entries with positive kg are needed, else all four fields show dashes. Weight difference
     * is formatted in the active unit; BMI and body fat show absolute differences with direction
     * through setSelectedByValue, e.g. BMI 24.3 vs 23.9 shows 0.4. A value of 0 or less on either
     * side shows dashes for that field.
     */
    public void fillWeightCompare() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.getActiveAccount();
        }

        if (weightHistory != null && weightHistory.size() > 0) {
            // The time field shows the newest entry's measured time, or dashes without history.
            measureCurrentTime.setText(DateUtils.formatDateTime((weightHistory.get(weightHistory.size() - 1)).getMeasured_time()));
        } else {
            measureCurrentTime.setText("- -");
        }
        if (weightHistory == null || weightHistory.size() < 2 || weightHistory.get(weightHistory.size() - 1).getWeight_kg() <= 0 || weightHistory.get(weightHistory.size() - 2).getWeight_kg() <= 0) {

            weightValueLeft.setText("- -");
            weightValueMid.setText("- -");
            weightValueRight.setText("- -");
            lastTimeLeft.setText("- -");

        } else {

            WeightInfo currWeight = weightHistory.get(weightHistory.size() - 1);
            // This local shadows the lastWeight field, which is not changed here.
            WeightInfo lastWeight = weightHistory.get(weightHistory.size() - 2);
            double compareWeightKg = currWeight.getWeight_kg() - lastWeight.getWeight_kg();
            String mainCompare = WeightFormatter.weightDifference(currWeight, lastWeight, accountInfo.getWeight_unit(), 1);
            weightValueLeft.setText(mainCompare);
            ViewHelper.setSelectedByValue(compareWeightKg, weightNameLeft);
            String date = DateUtils.formatDateTime(lastWeight.getMeasured_time());
            String lastTime = ViewHelper.getStringOrDefault("compare_last_time", getContext(), R.string.compare_last_time);
            lastTimeLeft.setText(lastTime.concat("  ").concat(date));

            if (currWeight.getBmi() <= 0 || lastWeight.getBmi() <= 0) {
                weightValueMid.setText("- -");
            } else {
                double weightCompare = currWeight.getBmi() - lastWeight.getBmi();
                double bmiResult = NumberRounding.roundToOneDecimal(Math.abs(weightCompare));
                weightValueMid.setText((String.valueOf(bmiResult)));
                ViewHelper.setSelectedByValue(weightCompare, weightNameMid);
            }
            if (currWeight.getBfr() <= 0 || lastWeight.getBfr() <= 0) {

                weightValueRight.setText("- -");
            } else {
                double bfpCompare = currWeight.getBfr() - lastWeight.getBfr();
                weightValueRight.setText((MeltaToUtil.formatPercent(Math.abs(bfpCompare))));
                ViewHelper.setSelectedByValue(bfpCompare, weightNameRight);
            }

        }
    }

    /**
     * Height history applies to users younger than 16 by calculateAge of the first user; otherwise
     * the card is hidden and nothing else runs. The Y range uses the sorted minimum and maximum
     * heights (5 and 5 when there are none), and up to the 7 newest records are plotted with their
     * heightList index as X, which the X formatter maps back to ages. With 10 records, indexes 3
     * to 9 are plotted.
     */
    public void fillRulerHistory() {
        int ageYear = app.metrics.DateUtils.calculateAge(homeActivity.getUserList().get(0).getBirthday());
        if (ageYear >= 16) {
            if (this.cardRulerHistory.getVisibility() == View.VISIBLE)
                this.cardRulerHistory.setVisibility(View.GONE);
            return;
        }
        if (this.cardRulerHistory.getVisibility() == View.GONE)
            this.cardRulerHistory.setVisibility(View.VISIBLE);
        homeActivity.showSheetDialog();
        List<Float> values = new ArrayList<>();
        for (HeightInfo heightInfo : heightList) {

            values.add(heightInfo.getHeight_cm());
        }
        // Sorting a copy of the values gives min and max at the ends while heightList keeps its
        // order for the entries.
        Collections.sort(values);
        rulerChart.clear();
        rulerChart.getAxisLeft().setEnabled(true);
        rulerEntries = new ArrayList<>();
        rulerChart.getAxisLeft().setGranularity(1);
        int position = 0;
        float min = 5;
        float max = 5;
        if (values.size() > 1) {
            min = values.get(0);
            max = values.get(values.size() - 1);
        } else if (values.size() > 0) {
            min = values.get(0);
            max = values.get(0);
        }
        ChartAxisHelper.setAxisRange(max, min, rulerChart);

        // 只显示最近 7 条身高记录
        if (heightList.size() > 7) {
            position = heightList.size() - 7;
        }
        for (int i = position; i < heightList.size(); i++) {

            rulerEntries.add(new Entry(i, heightList.get(i).getHeight_cm()));
        }

        setupLineDataSet(rulerEntries, rulerChart);


    }

    /**
     * Shows the first user's nickname and circular avatar, asking HomeActivity to load its user
     * list when it is null or empty; it also stops any measuring sound.
     */
    public void fillUserInfo() {
        if (homeActivity == null)
            homeActivity = (HomeActivity) getActivity();
        if (homeActivity.getUserList() == null || homeActivity.getUserList().size() <= 0) {
            homeActivity.loadUserList();
        }
        userName.setText(homeActivity.getUserList().get(0).getNickname());
        GlideImageLoader.loadCircleImage(getContext(), homeActivity.getUserList().get(0).getPhoto(), userAvatar, homeActivity.getUserList().get(0).getSex());
        stopSound();
    }

    /**
     * Draws the main weight card from lastWeight. When it is null an empty WeightInfo takes its
     * place, so code running after this sees a non-null lastWeight with zero values. BMI and body
     * fat show dashes at 0 or less, heart rate shows only above 0, and the target uses the first
     * user's target weight in the active unit.
     */
    public void fillWeightCard() {
        if (cbvWeight == null)
            return;
        if (lastWeight != null)
            cbvWeight.setProgressNum((float) lastWeight.getWeight_kg(), 0);
        else {
            cbvWeight.setProgressNum(0f, 0);
            lastWeight = new WeightInfo();
        }
        if (lastWeight == null || lastWeight.getBmi() <= 0) {

            bmiTv.setText("- -");
            cbvBmi.setProgressNum(0f, 0);
        } else {
            bmiTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(lastWeight.getBmi())));
            cbvBmi.setProgressNum((float) lastWeight.getBmi(), 0);
        }
        if (lastWeight == null || lastWeight.getBfr() <= 0) {
            bfrTv.setText("- -");
            cbvBfr.setProgressNum(0f, 0);
        } else {
            cbvBfr.setProgressNum((float) lastWeight.getBfr(), 0);
            bfrTv.setText(WeightFormatter.formatWeightWithUnit(lastWeight.getBfr(), "%", -1));

        }

        tvTargetWeight.setText(ViewHelper.getStringOrDefault("target", getContext(), R.string.target).concat(" :").concat(MeltaToUtil.formatWeightUnit(homeActivity.getUserList().get(0).getTarget_weight(), accountInfo.getWeight_unit(), 1)));

        weightTv.setText(WeightFormatter.formatWeight(lastWeight, accountInfo.getWeight_unit(), 1));

        icmEleRootLayout.setViewsWeightValue(WeightFormatter.formatWeight(lastWeight, accountInfo.getWeight_unit(), 1), WeightFormatter.unitSuffix(accountInfo.getWeight_unit()));
        if (lastWeight != null && lastWeight.getHr() > 0) {
            tvHeartBeat.setVisibility(View.VISIBLE);
            tvHeartBeat.setText(String.valueOf(lastWeight.getHr()).concat("bpm"));
        } else {
            tvHeartBeat.setVisibility(View.GONE);
        }
    }

    /**
     * Main-thread EventBus handler. Code 65 reapplies theme colours while attached, 75 goes to
     * onStringEvent, 88 scrolls to the top, 1005 syncs users with ScaleManager and saves the
     * measure info setting, and 78571 saves the measure standard; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        if (message.getEventCode() == 65) {
            if (getContext() != null) {
                applyThemeColor();
                themeColor = ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes());
                aberrantData.setTextColor(themeColor);
                cbvWeight.setThemeColor(themeColor);
                cbvBmi.setThemeColor(themeColor);
                cbvBfr.setThemeColor(themeColor);
            }
            return;
        } else if (message.getEventCode() == 75) {
            onStringEvent(message.getStrValue());
            return;
        } else if (message.getEventCode() == 88) {
            mainSv.scrollTo(0, 0);
        } else if (message.getEventCode() == 1005) {
            ScaleManager.getInstance().syncUserList(accountInfo);
            mPresenter.saveSetting("SETTING_USER_MEASURE_INFO", GsonUtil.toJson2(MKHelper.getMeasureInfo()));
        } else if (message.getEventCode() == 78571) {
            mPresenter.saveSetting("SETTING_MEASURE_STANDARD", MKHelper.getStoredString("SETTING_MEASURE_STANDARD"));
        }
    }


    /**
     * Turns weightHistory, sorted oldest-first in place, into entries with the index as X and kg
     * (unit 0) or lb (any other unit) as Y; the stone unit therefore charts pounds and the Y
     * formatter converts them. The Y range comes from extractValues; a single point widens it to
     * ±5, so 70 kg gives 65 to 75. Empty history leaves no data.
     */
    public void fillWeightChart() {
        weightEntries = new ArrayList<>();
        if (weightHistory != null && weightHistory.size() > 0) {

            sortByTime(weightHistory);
            for (int i = 0; i < weightHistory.size(); i++) {
                if (accountInfo.getWeight_unit() == 0) {
                    weightEntries.add(new Entry(i, (float) weightHistory.get(i).getWeight_kg()));
                } else {
                    weightEntries.add(new Entry(i, (float) weightHistory.get(i).getWeight_lb()));
                }
            }
        }
        if (weightEntries.size() > 0) {
            double[] results = MeltaToUtil.extractValues(weightHistory, 4, accountInfo.getWeight_unit());
            if (weightEntries.size() == 1) {
                results[0] = weightEntries.get(0).getY() - 5;
                results[1] = weightEntries.get(0).getY() + 5;
            }
            if (weightChart == null) {
                styleLineChart(weightChart, false);
            }
            ChartAxisHelper.setAxisRange(results[1], results[0], weightChart);
        }
        setupLineDataSet(weightEntries, weightChart);

    }

    /**
     * Loads local state for the active sub-user: latest weight (also given to HomeActivity), chart
     * decimals from its scale division, its linked balance and electrode rows, the 7 newest
     * weights and the first user's height records. An empty user list in HomeActivity is filled
     * from the account's users, or all users, with the active suid moved to the front; with no
     * users at all event 63 is posted and loading stops before heights. The weight list is
     * reversed at the end.
     */
    public void fillWeightCardFromLocal() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.getActiveAccount();
        }
        lastWeight = GreenDaoManager.getLatestWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        homeActivity.setWeightInfo(lastWeight);
        if (lastWeight != null) {
            if (accountInfo.getWeight_unit() == 0) {
                chartDecimals = WeightFormatter.scaleDivisionDigits(lastWeight.getKg_scale_division());
            } else {
                chartDecimals = WeightFormatter.scaleDivisionDigits(lastWeight.getLb_scale_division());
            }
        }
        if (null != lastWeight && lastWeight.getBalance_data_id() != null)
            currentBalance = GreenDaoManager.getBalanceByDataId(lastWeight.getBalance_data_id());
        else
            currentBalance = null;
        if (lastWeight != null && lastWeight.getImp_data_id() != null)
            currentElectrode = GreenDaoManager.getElectrodeInfo(lastWeight.getImp_data_id(), accountInfo.getUid(), accountInfo.getActive_suid());
        else
            currentElectrode = null;
        weightHistory = GreenDaoManager.listWeightsByWeightKg(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (homeActivity.getUserList().size() <= 0) {
            Log.v(tagName, "  uid:" + MKHelper.getUid());
            List users = GreenDaoManager.listUsers(MKHelper.getUid());
            if (users == null || users.isEmpty()) {
                users = GreenDaoManager.listAllUsers();
            }
            if (users == null || users.isEmpty()) {

                EventBus.getDefault().post(new EventMessage(63, -1L));
                return;
            }
            LinkedList userList = new LinkedList<>(users);
            DataMapper.moveUserToFront(userList, accountInfo.getActive_suid());
            homeActivity.getUserList().addAll(userList);
        }
        // Heights belong to the first user, which is the active sub-user when the list was filled
        // just above.
        heightList = GreenDaoManager.listHeightInfos(accountInfo.getUid(), homeActivity.getUserList().get(0).getSuid());
        if (heightList != null) {
            dedupeHeights();
        }
        if (weightHistory != null) {
            Collections.reverse(weightHistory);
        }
    }

    /**
     * Marks that the next unclaimed-data result should vibrate, then requests it; nothing happens
     * before injection.
     */
    public void refreshUserData() {
        if (mPresenter != null) {
            pendingRefresh = true;
            mPresenter.getAberrantData();
        }
    }

    public WeightInfo getLastWeight() {
        return lastWeight;
    }

    /**
     * Follows a unit change made on the scale unless the language contains ko: st becomes 3, lb
     * becomes 2, anything else 0 (kg). The unit is written to the account, preferences and
     * database, echoed to the scale, and every card and chart is rebuilt, with setupWeightChart
     * run again so the formatters use the new unit. The presenter then sends the units to the
     * server.
     */
    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit icWeightUnit) {
        Log.e("体重单位：", icWeightUnit.toString() + "  --");
        if (!MKHelper.getLanguage().contains("ko")) {
            if (icWeightUnit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
                homeActivity.getAccountInfo().setWeight_unit(3);
                MKHelper.setWeightUnitStr("st");
                MKHelper.setWeightUnit(3);
            } else if (icWeightUnit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
                homeActivity.getAccountInfo().setWeight_unit(2);
                MKHelper.setWeightUnitStr("lb");
                MKHelper.setWeightUnit(2);
            } else {
                homeActivity.getAccountInfo().setWeight_unit(0);
                MKHelper.setWeightUnitStr("kg");
                MKHelper.setWeightUnit(0);
            }
            ScaleManager.getInstance().setWeightUnit(device.a(), homeActivity.getAccountInfo().getWeight_unit());
            AccountHelper.updateUnits(MKHelper.getUid(), homeActivity.getAccountInfo().getRuler_unit(), MKHelper.getWeightUnit());
            fillWeightCard();
            fillBalanceCard();
            fillWeightCompare();
            setupWeightChart();
            fillWeightChart();
            fillRulerHistory();
            mPresenter.setUnit(homeActivity.getAccountInfo().getWeight_unit(), homeActivity.getAccountInfo().getRuler_unit(), homeActivity.getAccountInfo().getKitchen_unit());
        }
    }

    /**
     * Step-by-step path for scales that report measure steps; every step is ignored while hidden
     * and for 3 s after a MeasureOver. WeightData shows a live reading and drops earlier balance
     * and electrode data; CenterData shows and stores balance; AdcStart with electrode value 8
     * shows the loading panel and loops the measuring sound; MeasureOver builds currentWeight and
     * schedules the save; HrResult puts a positive heart rate on currentWeight.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep icMeasureStep, Object data) {
        if (resumed && System.currentTimeMillis() - lastMeasureTime > 3000L) {
            setConnected(true);
            if (!weightSent) {
                ScaleManager.getInstance().setWeightUnit(device.a(), accountInfo.getWeight_unit());
                weightSent = true;
            }
            if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
                currentBalance = null;
                currentElectrode = null;
                ICWeightData weightData = (ICWeightData) data;
                Log.e(tagName, "普通体重:" + weightData.b + "阻抗：" + weightData.z0 + " 是否稳定：" + weightData.b + " 体脂率：" + weightData.r);
                // Same underage redirect as onReceiveWeightData: calculateAge of 18 or less with a
                // positive weight sends the user away and stops handling data.
                if (app.metrics.DateUtils.calculateAge(homeActivity.getUserList().get(0).getBirthday()) <= 18L && weightData.d > 0.0) {
                    resumed = false;
                    Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
                    intent.putExtra("type", 108);
                    startActivity(intent);
                    return;
                }
                if (weightData.B == 8) {
                    Log.e(tagName, "八电极code 8");
                    showEleAnim();
                } else {
                    Log.e(tagName, "八电极code 4");
                    showEleRoot(false, null);
                }
                if (!weightSent) {
                    ScaleManager.getInstance().setWeightUnit(device.a(), accountInfo.getWeight_unit());
                    weightSent = true;
                }
                updateWeightViews(weightData);
                return;
            }
            if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData)) {
                ICWeightCenterData centerData = (ICWeightCenterData) data;
                Log.e(tagName, "普通体重:" + centerData.a);
                Log.e(tagName, "开始测量拼平衡..>" + centerData.a);
                fillCenterBalance(centerData);
                return;
            }
            if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcStart)) {
                if (((ICWeightData) data).B == 8) {
                    // The loading animation is started only when it is not already running, while
                    // the sound restarts each time.
                    if (!icmEleRootLayout.isLoading()) {
                        showEleAnim();
                    }
                    startMeasureSound(device);
                }
            } else if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcResult)) {
                ICWeightData weightData = (ICWeightData) data;
                Log.e("结束测量电阻..>", weightData.b + " 阻抗" + weightData.z0);
            } else if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
                // Recorded first, so any step arriving within the next 3 s is dropped.
                lastMeasureTime = System.currentTimeMillis();
                stopSound();
                ICWeightData weightData = (ICWeightData) data;
                saveMeasureWeight(device.a(), weightData);
                Log.e("ICMeasureStepMeasureOver   ", "流程完毕..>" + weightData.A0 + "算法版本 --" + weightData.G0 + "稳定" + weightData.b + " 阻抗 " + weightData.z0 + "体脂 :" + weightData.r + "点极数 " + weightData.B);
                cbvWeight.setProgressNum((float) weightData.d, 500);
                // Algorithm sync and the heart-rate line apply to electrode value 4.
                if (weightData.B == 4) {
                    updateBfaType(accountInfo.getBfa_type(), weightData.G0);
                }
                if (gifDrawable != null) {
                    gifDrawable.stop();
                }
                if (weightData.B == 4 && weightData.o > 0) {
                    tvHeartBeat.setVisibility(View.VISIBLE);
                    tvHeartBeat.setText(String.valueOf(weightData.o).concat("bpm"));
                }
                currentElectrode = null;
                ViewHelper.getStringOrDefault("bfr", getContext(), R.string.bfr);
                ViewHelper.getStringOrDefault("rom_mass", getContext(), R.string.rom_mass);
                if (weightData.w() == 8) {
                    handleElectrodeResult(weightData, device.a());
                }
                // Ends in the same state as a stable plain reading, so balance data is accepted
                // and the save runs 3 s later unless balance pushes it back.
                weightStable = true;
                weightSent = false;
                weightTimestamp = weightData.p;
                handler.removeCallbacks(stableWeightTask);
                handler.postDelayed(stableWeightTask, 3000L);
            } else if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepHrResult)) {
                ICWeightData weightData = (ICWeightData) data;
                Log.e(tagName, "ICMeasureStepHrResult  " + weightData.b);
                // A heart rate arriving after MeasureOver is added to currentWeight before
                // stableWeightTask stores it, as long as it comes within that delay.
                if (weightData.z() > 0 && currentWeight != null) {
                    currentWeight.setHr(weightData.z());
                }
            }
        }
    }

    /**
     * A connection from a bound device of type 7 leaves the status unchanged; any other connection
     * sets it to connected. On disconnect the status clears and, while visible, the electrode
     * animation stops and onSupportVisible reruns to rebuild the page, which may start a new scan.
     */
    @Override
    public void onConnectStateChanged(ConnectedDevice device, ConnectState state) {
        if (state != null) {
            if (state == ConnectState.Connnected) {
                // 绑定的身高设备连接时不改变体重秤的连接状态
                for (BindInfo bindInfo : GreenDaoManager.listBindInfos(MKHelper.getUid())) {
                    if (!TextUtils.isEmpty(bindInfo.getMac())) {
                        if (bindInfo.getMac().equals(device.getMac())) {
                            if (bindInfo.getType() == 7) {
                                return;
                            }
                        }
                    }
                }
                setConnected(true);

            } else if (state == ConnectState.Disconnected) {
                setConnected(false);
                if (isSupportVisible()) {
                    closeEleAnim2();
                    onSupportVisible();
                }
            }

        }
    }


    @Override
    public void onReceiveBattery(ICDevice device, int event) {
        WeightListener.super.onReceiveBattery(device, event);
    }

    /**
     * Cancels the electrode panel's animations and disposes the AppAuth service before the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (icmEleRootLayout != null) {
            icmEleRootLayout.cancelAnimations();
        }
        if (authService != null) {
            authService.dispose();
            authService = null;
        }
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        super.onDestroy();
    }

    /**
     * Undoes registerCallbacks and removes any pending stableWeightTask so it cannot reach
     * destroyed views, then dismisses the claim dialog and the materialDialog field when set.
     */
    @Override
    public void onDestroyView() {
        ScaleManager.getInstance().removeWeightListener(this);
        ScaleManager.getInstance().removeConnectListener(this);
        ScaleManager.getInstance().removeBleStateListener(this);
        handler.removeCallbacks(stableWeightTask);
        if (dismissDialog != null) {
            dismissDialog.dismiss();
        }
        dismissDialog = null;
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        super.onDestroyView();

    }


    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int percent) {
        WeightListener.super.onReceiveUpgradePercent(icDevice, icUpgradeStatus, percent);
    }


    /**
     * Registered only on the claim dialog, so closing it in any way re-enables scale input.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        claimShowing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MoveViewJob.getInstance(null, 0f, 0f, null, null);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Log.e(tagName, "onResume");

    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
        Log.e(tagName, "onStart");
    }

    /**
     * Clears balanceStable so a balance left unfinished does not block weight readings after
     * returning.
     */
    @Override
    public void onStop() {
        super.onStop();
        balanceStable = false;
    }

    /**
     * Type 1 rebuilds the ruler marker with iconX on X and the stored height unit on Y; any other
     * type rebuilds the weight marker with the stored weight unit on X and iconY on Y.
     */
    public void setChartMarkers(int type, int iconX, int iconY, int decimal) {
        if (type == 1) {
            setChartMarker(rulerChart, iconX, MKHelper.getHeightUnit(), decimal);
        } else {
            setChartMarker(weightChart, MKHelper.getWeightUnit(), iconY, decimal);

        }
    }

    /**
     * Creates a new marker view on every call and attaches it to the chart; the chartMarker field
     * keeps the latest one.
     */
    public void setChartMarker(LineChart chart, int xUnit, int yUnit, int decimal) {
        chartMarker = new ChartMarkerView(getContext(), R.layout.marker_measure_chart, xUnit, yUnit, decimal);
        chartMarker.setChartView(chart);
        chart.setMarker(chartMarker);
    }

    /**
     * Spins the indicator when listWeightsBySuidAny returns any record for the account uid, else
     * hides it.
     */
    public void refreshRingAnim() {
        List list = GreenDaoManager.listWeightsBySuidAny(accountInfo.getUid());
        startOrStopRingAnim(list != null && list.size() > 0);
    }

    /**
     * Merges the server's measurement lists into the database: weights of at least 10 g, not
     * deleted and not yet stored by data id are inserted with data status 1, non-deleted electrode
     * rows are inserted and non-deleted balances saved. The indicator then spins when
     * listWeightsBySuidAny finds records, vibrating once if refreshUserData asked for it. Nothing
     * happens when the weight list is null or empty, whatever the other lists hold.
     */
    @Override
    public void showHomeResult(MeasurementListsResponse measurementResponse, int type) {
        Log.e(tagName, "getUnknowDataList success");
        List<WeightInfo> weightInfoList = measurementResponse.getWeight_list();
        List<WeightInfo> validWeightInfoList = new ArrayList<>();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            for (WeightInfo info : weightInfoList) {
                if (info.getWeight_g() >= 10 && info.getIs_deleted().longValue() == 0) {
                    WeightInfo localInfo = GreenDaoManager.getWeightInfoByDataId(info.getData_id());
                    if (localInfo == null) {
                        info.setDataStatus(1);
                        validWeightInfoList.add(info);
                    }
                }
            }
            if (validWeightInfoList.size() > 0) {
                GreenDaoManager.insertWeightInfos(validWeightInfoList);
            }
            List<ElectrodeInfo> electrodeInfoList = measurementResponse.getImpedance_list();
            List<ElectrodeInfo> validImpInfoList = new ArrayList<>();
            if (electrodeInfoList != null) {
                for (ElectrodeInfo eleInfo : electrodeInfoList) {
                    if (eleInfo.getIs_deleted().longValue() == 0)
                        validImpInfoList.add(eleInfo);
                }
            }
            if (validImpInfoList.size() > 0) {
                GreenDaoManager.insertElectrodeInfos(validImpInfoList);
            }
            List<Balance> balanceInfoList = measurementResponse.getBalance_list();
            if (null != balanceInfoList) {
                for (Balance balanceInfo : balanceInfoList) {
                    if (balanceInfo.getIs_deleted().longValue() == 0)
                        GreenDaoManager.saveBalance(balanceInfo);
                }
            }
            List<WeightInfo> unknownWeightList = GreenDaoManager.listWeightsBySuidAny(accountInfo.getUid());
            if (unknownWeightList != null && unknownWeightList.size() > 0) {
                if (pendingRefresh) {
                    try {
                        VibrationUtil.vibrate(getActivity(), 1000L);
                        pendingRefresh = false;
                    } catch (Exception ignored) {
                    }
                }

                startOrStopRingAnim(true);
            } else {
                startOrStopRingAnim(false);
            }
        }

    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void showSummaryResult(AppSetResponse response, int type) {
    }

    @Override
    public void showLoading2() {
    }

    /**
     * When currentWeight belongs to the account's main sub-user (msuid), after refreshing
     * ScaleManager's users, the weight goes to AppInitializer, to Fitbit when bound with a token
     * (weight and fat rounded to two decimals, plus a fat log rounded to one decimal when above
     * 0), to the health sync when MKHelper's setting for it is on, and to Health Connect.
     */
    @Override
    public void showWeightDetail(WeightInfo weightInfo, int type) {
        if (this.accountInfo == null) {
            this.accountInfo = AccountHelper.getActiveAccount();
        }
        AccountInfo accountInfo = this.accountInfo;
        if (accountInfo != null && accountInfo.getMsuid() != null && currentWeight.getSuid() != null) {
            ScaleManager.getInstance().updateActiveUser(homeActivity.getUserList().get(0), this.accountInfo);
            ScaleManager.getInstance().syncUserList(this.accountInfo);
            if (currentWeight != null && currentWeight.getSuid().equals(this.accountInfo.getMsuid())) {
                AppInitializer.getInstance().onWeightMeasured(getActivity(), currentWeight.getMeasured_time(), currentWeight);
                long measuredTime = currentWeight.getMeasured_time();
                String date = DateUtils.formatIsoDate(measuredTime);
                String time = DateUtils.formatTime(measuredTime);
                if (this.accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(MKHelper.getFitBitToken())) {
                    mPresenter.logFitbitWeight(NumberRounding.roundToTwoDecimals(currentWeight.getWeight_kg()),
                            NumberRounding.roundToTwoDecimals(currentWeight.getBfr()), date, time, MKHelper.getFitBitUid());
                    if (currentWeight.getBfr() > 0.0) {
                        mPresenter.logFitbitFat(NumberRounding.roundToOneDecimal(currentWeight.getBfr()), date, time);
                    }
                }
                if (MKHelper.isSamsungHealthEnabled()) {
                    ((HomeActivity) getActivity()).saveToHealthIfPermitted(currentWeight);
                }
                HealthConnectManager.Companion.getInstance().syncWeight(currentWeight);
            }
        }
    }

    @Override
    public void showCalories(SerCalResp resp) {
    }

    /**
     * Type 128 stores the token expiry when the status is active; 131 refreshes the Fitbit token;
     * 130 puts the returned path as avatar into the video-scale setting, creating one with type 0
     * and an empty id when none exists, and saves it.
     */
    @Override
    public void showRankResult(LoginInfo response, int type) {
        if (type == 128) {
            if (response.isActive()) {
                MKHelper.setFitbitExpTime(response.getExp());
            }
        } else if (type == 131) {
            refreshFitbitToken();
        } else if (type == 130) {
            UserSettingEntity entity = WeightDataUtils.getVideoScaleSetting();
            VideoInfo videoSetting;
            String settingId;
            if (entity == null) {
                videoSetting = new VideoInfo();
                videoSetting.setType(0);
                settingId = "";
            } else {
                settingId = entity.getSetting_id();
                videoSetting = WeightDataUtils.parseSettingContent(entity);
                if (videoSetting == null) {
                    videoSetting = new VideoInfo();
                }
            }
            videoSetting.setAvatar(response.getPath());
            Log.e(tagName, "去设置头像");
            mPresenter.saveUserSetting(videoSetting, "VideoScaleSetting", settingId, false);
        }
    }

    /**
     * Click routing: the report icon opens ReportShowActivity for the latest weight when its
     * electrode row and a user exist, computing and storing analysis metrics first when ext_data
     * is blank. Tutorial and claim link open activities with fixed type codes; permission cards
     * rerun the check unless state is 200; the height chart opens live measuring when a height
     * device is bound, else the type picker; the avatar opens the user list.
     */
    @OnClick({R.id.user_avatar, R.id.aberrantData, R.id.ruler_chart, R.id.ll_permission_state_8, R.id.horizontal_height_chart, R.id.card_compare, R.id.iv_report, R.id.iv_tutorial, R.id.ll_permission_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_report:
                User user = getCurrentUser();
                WeightInfo weightInfo = GreenDaoManager.getLatestWeightInfo(accountInfo.getUid(), accountInfo.getActive_suid());
                ElectrodeInfo electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
                if (electrodeInfo != null && user != null) {

                    AnalysisTextUtils.applyReportStatus(weightInfo, user);
                    if (StringUtils.isTrimEmpty(weightInfo.getExt_data())) {

                        AnalysisTextUtils.applyAnalysisMetrics(weightInfo, AnalysisTextUtils.buildAnalysis(weightInfo, user), user);
                        GreenDaoManager.updateWeightInfo(weightInfo);

                    }
                    Intent intent = new Intent(getActivity(), ReportShowActivity.class);
                    intent.putExtra("weight", weightInfo);
                    intent.putExtra("ele", electrodeInfo);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;
            case R.id.iv_tutorial:
                Intent intent2 = new Intent(getContext(), MainBottomMenuActivity.class);
                intent2.putExtra("type", 9527);
                startActivity(intent2);
                break;
            case R.id.aberrantData:
                Intent intent = new Intent(view.getContext(), SecondActivity.class);
                intent.putExtra("type", 112);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.ll_permission_state:
            case R.id.ll_permission_state_8:
                HomeActivity mainActivity = (HomeActivity) getActivity();
                homeActivity = mainActivity;
                if (homeActivity != null) {
                    int state = homeActivity.getPermissionState();
                    if (state == 200) return;
                    homeActivity.onResumeCheck(true);
                }
                break;
            case R.id.horizontal_height_chart:
                List bindInfoList = GreenDaoManager.listHeightBindInfos(MKHelper.getUid());
                if (bindInfoList != null && bindInfoList.size() > 0) {
                    ScaleManager.getInstance().setFtInchEnabled(true);
                    ActivityUtils.startActivity(getActivity(), HeightMeasureActivity.class);
                } else {
                    ActivityUtils.startActivity(getActivity(), HeightRulerSelectTypeActivity.class);
                }
                break;
            case R.id.ruler_chart:
                Intent intentHorizontal = new Intent(homeActivity, OldHeightHorizontalActivity.class);
                intentHorizontal.putExtra("value", homeActivity.getAccountInfo());
                startActivity(intentHorizontal);
                break;
            case R.id.card_compare:
                // No detail page for a missing or zero weight.
                if (lastWeight == null || lastWeight.getWeight_kg() <= 0) {
                    return;
                }
                if (AnalysisTextUtils.isReportSupported(lastWeight, MKHelper.getLanguage())) {
                    Intent intent3 = new Intent(getActivity(), DataDetailCommonActivity.class);
                    intent3.putExtra("value", lastWeight);
                    intent3.putExtra("type", 60);
                    intent3.putExtra("DataShareType", 1);
                    ActivityUtils.startActivity(intent3);
                } else {
                    // Takes the two newest weights and passes the second as value2 only when it is
                    // a different record from lastWeight, so the detail page compares with the
                    // previous measurement.
                    List<WeightInfo> dataList = GreenDaoManager.listWeightsByWeightKg(accountInfo.getUid(), accountInfo.getActive_suid(), 2);
                    WeightInfo beforeWeightInfo = null;
                    if (dataList.size() > 1) {
                        WeightInfo previousWeight = dataList.get(1);
                        if (!Objects.equals(previousWeight.getData_id(), lastWeight.getData_id())) {
                            beforeWeightInfo = previousWeight;
                        }
                    }
                    Intent intent3 = new Intent(getActivity(), DataDetailCommonActivity.class);
                    intent3.putExtra("value", lastWeight);
                    intent3.putExtra("type", 60);
                    intent3.putExtra("DataShareType", 2);
                    if (beforeWeightInfo != null)
                        intent3.putExtra("value2", beforeWeightInfo);
                    ActivityUtils.startActivity(intent3);
                }


                break;
            case R.id.user_avatar:
                homeActivity.showUserList(view);
                break;
            default:
                break;
        }

    }


}
