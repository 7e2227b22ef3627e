/*
 * Runs a baby-weighing screen that works by difference: an adult stands on the scale alone, then
 * again holding the baby, and the gap between the two stable results is saved as the baby's
 * record. Scale callbacks arrive through onReceiveWeightData, which acts on stable readings, and
 * through onReceiveMeasureStepData, which shows live values and acts on the measure-over step.
 * Both drive the shared step counter, the tip list and the weight text, and both return early
 * while the fragment is hidden or the claim dialog is up. A finished record is stored locally and
 * uploaded through the presenter. If it is more than 2 away from the latest stored weight_kg, it
 * is also re-saved with suid 0 and the claim dialog is posted. initData must run first, because it
 * loads the account and user and registers the listener that onDestroy removes.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;
import app.di.UserModule;
import app.metrics.WeightFormatter;
import app.injection.UserComponent;
import app.locale.LocaleUtils;
import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;
import app.scale.ConnectedDevice;
import app.scale.ScaleManager;
import app.scale.WeightListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICBFAType;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICUpgradeStatus;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICWeightUnit;

import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICPeopleType.ICPeopleTypeNormal;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICPeopleType.ICPeopleTypeSportman;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICRulerUnit.ICRulerUnitCM;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICRulerUnit.ICRulerUnitInch;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICSexType.ICSexTypeFemal;
import static cn.galvilio.icdevicemanager.model.other.ICConstant.ICSexType.ICSexTypeMale;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.DrawableTipItem;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.adapter.BabyModeAdapter;
import com.galvilio.onfit.widget.NoScrollRecycleView;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Acts as the scale's WeightListener between initData and onDestroy, as the presenter's HomeView
 * (whose result callbacks do nothing here), and as the claim dialog's dismiss listener, which lets
 * weight callbacks run again.
 */
public class BabyModeFragment extends SurperFragment<UserPresenter> implements HomeView, WeightListener, DialogInterface.OnDismissListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy)
    NoScrollRecycleView rcy;
    @BindView(R.id.toolbar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_weight)
    AppCompatTextView tvWeight;
    @BindView(R.id.weight_tips)
    AppCompatTextView weightTips;
    /**
     * The stable readings of the two weighings. Only onReceiveWeightData sets them, and its step 1
     * computes the difference from firstData.d.
     */
    ICWeightData firstData;
    ICWeightData secondData;
    /**
     * The measure-over path keeps its first and second values in these six fields instead of in
     * firstData/secondData. The weightDiff pair is written by both paths and later copied into the
     * baby record.
     */
    private double firstWeightKg;
    private double firstWeightLb;
    private double secondWeightKg;
    private double secondWeightLb;
    private double weightDiffKg;
    private double weightDiffLb;
    /**
     * 0 means waiting for the first weighing, 1 means waiting for the second, 2 means the baby's
     * reading is saved, so later readings only update the live display.
     */
    int step = 0;
    /**
     * Created with the fragment and bound to the looper of the thread that built it. It holds only
     * the delayed claim-dialog task, which onDestroyView removes.
     */
    private Handler handler = new Handler();
    private WeightInfo firstWeightInfo;
    private WeightInfo secondWeightInfo;
    /**
     * Reused for every incoming reading. Its fields are overwritten in place, so it always
     * reflects the most recent sample from either callback.
     */
    private WeightInfo currentWeightInfo;
    /**
     * Rebuilt each time a weighing pair completes. The claim dialog's positive button sends it to
     * SecondActivity as the "AberrantData" extra.
     */
    private WeightInfo babyWeightInfo;
    private ConnectedDevice device;
    /**
     * Stable readings are acted on only when at least 2000 ms have passed since this time.
     */
    private long lastMeasureTime;
    private User user;
    private AccountInfo account;
    /**
     * Set true in initData and onSupportVisible and false in onSupportInvisible. Both weight
     * callbacks and the unit callback ignore input while it is false.
     */
    private boolean visible;
    private BabyModeAdapter adapter;
    private List items;
    private LinearSmoothScroller smoothScroller;
    private Animation weightAnimation;
    private MaterialDialog claimDialog;
    private String babyWeightText;
    /**
     * Codes seen in this code are 0, 2 and 3, set from the scale's unit in
     * onReceiveWeightUnitChanged. Any unit other than st or lb falls to 0.
     */
    private int weightUnit;
    private String unitText;
    /**
     * Set before the claim dialog is shown, and cleared by onDismiss and onSupportInvisible. While
     * true, all three scale callbacks that check it return at once.
     */
    private boolean claimDialogShowing;
    private MaterialDialog claimLoadingDialog;
    private long lastStepTime; // 上一次测量结束的时间
    private boolean initialDataSent; // 标记是否已向秤同步过单位
    /**
     * Starts at 2 and is replaced from the latest stored weight in initData and onSupportVisible,
     * or from the current reading after a measure-over pair. Only showWeight reads it.
     */
    private int decimalPlaces = 2;
    private int rulerUnit;
    private int kitchenUnit;
    private int themeColor;
    /**
     * Posted with a 3000 ms delay when a new baby record lands more than 2 away from the latest
     * stored weight.
     */
    private Runnable showClaimDialogRunnable = () -> {
        showClaimDialog();
    };

    // 动态应用主题颜色
    private void applyThemeColor(){
        // Reads the theme colour resource chosen by MKHelper on each call. Because it writes to
        // toolbar and tvWeight, it can only run after the views are bound, as it does from
        // initData.
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        tvWeight.setTextColor(themeColor);
    }
    /**
     * Attaches an empty argument Bundle. The fragment reads no arguments.
     */
    public static BabyModeFragment newInstance() {
        Bundle args = new Bundle();
        BabyModeFragment fragment = new BabyModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closes the whole host activity rather than popping the fragment. The cast requires that
        // the host is a MainBottomMenuActivity, and a detached fragment does nothing.
        MainBottomMenuActivity activity = (MainBottomMenuActivity) getActivity();
        if (activity != null){
            activity.finish();
        }

    }

    @Override
    protected void setupData() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets up state in dependency order: account and units first, because showWeight and every
        // formatter call read account.getWeight_unit(), then the listener, then the user whose
        // suid picks the latest weight.
        weightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.weight_change_anim);
        Log.i(tagName, "initData" + MKHelper.getUid());
        applyThemeColor();
        currentWeightInfo = new WeightInfo();
        firstWeightInfo = new WeightInfo();
        secondWeightInfo = new WeightInfo();
        account = GreenDaoManager.getAccountInfo(MKHelper.getUid());
        weightUnit = MKHelper.getWeightUnit();
        rulerUnit = MKHelper.getHeightUnit();
        // Assumes GreenDaoManager has an account row for the current uid, since its getters are
        // called with no null check here and in every callback.
        kitchenUnit = account.getKitchen_unit();
        toolbarTitle.setText(ViewHelper.getStringOrDefault("title_keep_baby_mode", getContext(), R.string.title_keep_baby_mode));
        visible = true;
        unitText =
                WeightFormatter.unitSuffix(weightUnit);
        // Paints a formatted zero at the default 2 decimals with the unit suffix, so the screen is
        // not blank before the first reading.
        showWeight(0);
        ScaleManager.getInstance().addWeightListener(this);
        user = MKHelper.getUser();
        weightTips.setText(ViewHelper.getStringOrDefault("adult_weight",getContext(), R.string.adult_weight));
        items = new ArrayList<>();
        // With no stored weight for this sub-user, decimalPlaces stays at 2.
        WeightInfo info = GreenDaoManager.getLatestWeight(MKHelper.getUid(), user.getSuid());
        if (info != null) {
            decimalPlaces = WeightFormatter.getDivision(info, account.getWeight_unit());
        }
        // 初始化操作
        ScaleManager.getInstance().updateActiveUser(user,account);
        // Tip items sit in step order: index 0 is shown while waiting for the first weighing, 1
        // while waiting for the second, and 2 once the baby value is saved. selectItem relies on
        // exactly three items.
        DrawableTipItem item1 = new DrawableTipItem();
        item1.setSelected(true);
        item1.setDrawableId(R.drawable.bg_baby_step_1);
        item1.setTips(ViewHelper.getStringOrDefault("body_measure_mode_tips1",getContext(), R.string.body_measure_mode_tips1));

        DrawableTipItem item2 = new DrawableTipItem();
        item2.setDrawableId(R.drawable.bg_baby_step_2);
        item2.setTips(ViewHelper.getStringOrDefault("body_measure_mode_tips3",getContext(), R.string.body_measure_mode_tips3));

        DrawableTipItem item3 = new DrawableTipItem();
        item3.setDrawableId(R.drawable.bg_baby_step_3);
        item3.setTips(ViewHelper.getStringOrDefault("body_measure_mode_tips2",getContext(), R.string.body_measure_mode_tips2));

        items.add(item1);
        items.add(item2);
        items.add(item3);
        adapter = new BabyModeAdapter(items);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(15), getResources().getColor(R.color.aleadygrey));
        rcy.addItemDecoration(dividerItemDecoration);
        rcy.setAdapter(adapter);
        // Scrolls the chosen tip to the top of the list. The speed of 3 ms per dp becomes 3 /
        // density ms per pixel, so on a density-2.0 screen each pixel takes 1.5 ms.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3f / displayMetrics.density; // 3毫秒/dp
            }
        };
        // Starts with the first tip highlighted and scrolled into place.
        selectItem(0);
    }

    /**
     * Marks the item at pos as selected and the other two as unselected, then smooth-scrolls to
     * it. pos 0 and 1 are handled explicitly, and any other value is treated as 2. pos must lie in
     * 0..2 because getItem is called on all three indices.
     */
    private void selectItem(int pos) {
        DrawableTipItem item1 = adapter.getItem(pos);
        item1.setSelected(true);

        // The one scroller instance is re-targeted on each call, so a new call replaces any scroll
        // still in flight.
        smoothScroller.setTargetPosition(pos);
        rcy.getLayoutManager().startSmoothScroll(smoothScroller);
        if (pos == 0) {
            DrawableTipItem item2 = adapter.getItem(1);
            item2.setSelected(false);
            DrawableTipItem item3 = adapter.getItem(2);
            item3.setSelected(false);
        } else if (pos == 1) {
            DrawableTipItem item2 = adapter.getItem(0);
            item2.setSelected(false);
            DrawableTipItem item3 = adapter.getItem(2);
            item3.setSelected(false);
        } else {
            DrawableTipItem item2 = adapter.getItem(0);
            item2.setSelected(false);

            DrawableTipItem item3 = adapter.getItem(1);
            item3.setSelected(false);
        }
        // Redraws all three rows, because up to three selection flags changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_baby_mode, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with this fragment as the view of UserModule, which supplies
        // mPresenter. Every presenter call below depends on this having run.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Gives the user a 500 ms vibration and the default notification sound when the baby weight is
     * found. Any exception, including one from a detached fragment with no context, is swallowed
     * so that feedback cannot stop the record from being saved.
     */
    private void playAlertFeedback() {
        try {
            // 1. 触发手机震动
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Vibrator v = (Vibrator) Objects.requireNonNull(getContext().getSystemService(Context.VIBRATOR_SERVICE));
                // On API 26 and up, a one-shot of 500 ms at amplitude 10 is used. Older devices
                // get the plain 500 ms duration call.
                v.vibrate(VibrationEffect.createOneShot(500, 10));
            } else {
                // 兼容旧版本
                Vibrator v = (Vibrator) Objects.requireNonNull(getContext().getSystemService(Context.VIBRATOR_SERVICE));
                v.vibrate(500);
            }

            // 2. 播放系统提示音
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mediaPlayer = MediaPlayer.create(Objects.requireNonNull(getContext()).getApplicationContext(), notification);
            // MediaPlayer.create returns null when the sound cannot be prepared, and then playback
            // is skipped. Otherwise the player releases itself when the clip finishes.
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

    }

    /**
     * Raises the flag first, so weight callbacks stop as soon as the dialog is requested. The
     * dialog is built once and reused on later calls. Its dismiss listener clears the flag again,
     * and the cancel button only dismisses it.
     */
    private void showClaimDialog() {
        claimDialogShowing = true;
        if (claimDialog != null) {
            claimDialog.show();
            return;
        }
        claimDialog = new MaterialDialog.Builder(getContext())
                .content(ViewHelper.getStringOrDefault("data_claim_tip",getContext(),R.string.data_claim_tip))
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(ViewHelper.getStringOrDefault("claim_key",getContext(),R.string.claim_key))
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(getContext(), SecondActivity.class);
                    intent.putExtra("type", 112);
                    intent.putExtra("AberrantData", babyWeightInfo);
                    ActivityUtils.startActivity(intent);
                })
                .negativeText(ViewHelper.getStringOrDefault("cancel",getContext(),R.string.cancel))
                .show();
        // Runs after show(), so it adjusts the text of the dialog that is already on screen.
        SizeUtils.setDialogTextSize(claimDialog);
        claimDialog.setOnDismissListener(this);
    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICWeightUnit unit) {
        // Unit changes reported while hidden or while the claim dialog is up are dropped, not
        // queued.
        if (claimDialogShowing || !visible) {
            return;
        }

        // When the stored language string contains "ko", the scale's unit is never copied into the
        // app settings.
        if (MKHelper.getLanguage().contains("ko")){
            return;
        }

        // Maps the scale's unit onto the app's codes: st becomes 3, lb becomes 2, and anything
        // else, kg included, becomes 0. These match the codes that buildUserInfo maps back.
        if (unit == ICWeightUnit.ICWeightUnitSt) {
            MKHelper.setWeightUnit(3);
            MKHelper.setWeightUnitStr("st");
            weightUnit = 3;
        }else if (unit == ICWeightUnit.ICWeightUnitLb){
            weightUnit = 2;
            MKHelper.setWeightUnitStr("lb");
            MKHelper.setWeightUnit(2);
        }else{
            weightUnit = 0;
            MKHelper.setWeightUnitStr("kg");
            MKHelper.setWeightUnit(0);
        }

        // 根据秤的单位同步账户单位
        AccountHelper.updateUnits(account.getUid(), rulerUnit, weightUnit);
        mPresenter.setUnit(account.getWeight_unit(), account.getRuler_unit(), account.getKitchen_unit());
    }


    /**
     * Formats with decimalPlaces in the account's unit and appends unitText, which was fixed from
     * weightUnit in initData.
     */
    private void showWeight(double weightKg){
        String value = WeightFormatter.formatWeightValue(weightKg,
                decimalPlaces, account.getWeight_unit());

        tvWeight.setText(value.concat(unitText));
    }

    @Override
    public void onReceiveWeightData(ConnectedDevice connectedDevice, ICWeightData data) {
        Log.i(tagName, data.b + " 是否稳定 BABY");
        // Readings whose d is zero or less are ignored entirely, so the display keeps the last
        // positive value.
        if (claimDialogShowing || !visible || data.d <= 0) {
            return;
        }
        // Every accepted reading updates the live text, whether or not its b flag is set. Only
        // stable ones advance the step below.
        currentWeightInfo.setWeight_g(data.c);
        currentWeightInfo.setWeight_kg(data.d);
        currentWeightInfo.setWeight_lb(data.e);
        currentWeightInfo.setBfa_type(account.getBfa_type());
        currentWeightInfo.setKg_scale_division(data.k);
        currentWeightInfo.setLb_scale_division(data.l);
        tvWeight.setText(WeightFormatter.formatValueWithUnit(currentWeightInfo, account.getWeight_unit(), 1, false));

        // 稳定数据，且距上次处理至少 2 秒
        if (data.b && System.currentTimeMillis() - lastMeasureTime >= 2000) {
            lastMeasureTime = System.currentTimeMillis();
            // A scale that also reports the measure-over step of this weighing must not have it
            // counted as the next weighing, so that step's quiet window starts here too.
            lastStepTime = lastMeasureTime;
            // First weighing: store the adult's reading, move the tips to step 1, and end with the
            // adult_baby_weight prompt. The earlier adult_weight text is overwritten within the
            // same call.
            if (this.step == 0) {
                weightTips.setText(ViewHelper.getStringOrDefault("adult_weight",getContext(), R.string.adult_weight));
                tvWeight.setText(WeightFormatter.formatValueWithUnit(currentWeightInfo, weightUnit, 1, false));
                firstData = data;
                this.step = 1;
                selectItem(this.step);

                firstWeightInfo.setWeight_g(data.c);
                firstWeightInfo.setWeight_kg(data.d);
                firstWeightInfo.setWeight_lb(data.e);
                firstWeightInfo.setKg_scale_division(data.k);
                firstWeightInfo.setLb_scale_division(data.l);

                weightTips.setText(ViewHelper.getStringOrDefault("adult_baby_weight",getContext(), R.string.adult_baby_weight));
            } else if (this.step == 1) {
                tvWeight.setText(WeightFormatter.formatValueWithUnit(currentWeightInfo, account.getWeight_unit(), 1, false));
                secondWeightInfo.setWeight_g(data.c);
                secondWeightInfo.setWeight_kg(data.d);
                secondWeightInfo.setWeight_lb(data.e);
                secondWeightInfo.setKg_scale_division(data.k);
                secondWeightInfo.setLb_scale_division(data.l);

                secondData = data;
                // The difference is taken as an absolute value, so the order of the weighings does
                // not matter. First 70.0 and second 73.5 give 3.5, and so do 73.5 then 70.0.
                weightDiffKg = Math.abs(data.d - firstData.d);
                weightDiffLb = Math.abs(secondData.e - firstData.e);
                // Any non-zero difference completes the pair. An exactly equal second reading
                // resets to step 0, and the next stable reading is taken as a new first weighing.
                if (weightDiffKg > 0) {
                    weightTips.setText(ViewHelper.getStringOrDefault("baby_weight",getContext(), R.string.baby_weight));
                    this.step = 2;
                    selectItem(2);

                    // 播放提示音和震动
                    playAlertFeedback();

                    // The displayed baby value comes from formatDifference on the two WeightInfo
                    // snapshots, not from weightDiffKg.
                    babyWeightText = WeightFormatter.formatDifference(firstWeightInfo, secondWeightInfo, account.getWeight_unit(), 1, true);
                    tvWeight.setText(babyWeightText);
                    // 保存宝宝数据
                    babyWeightInfo = new WeightInfo();
                    // device_id is left unset when no binding exists for the reading device's MAC.
                    BindInfo mBindInfo = GreenDaoManager.getBindInfoByMac(connectedDevice.getMac());
                    if (mBindInfo != null) {
                        babyWeightInfo.setDevice_id(mBindInfo.getDevice_id());
                    }
                    babyWeightInfo.setElectrode(4);
                    // Grams are derived from the kg difference, so a 3.5 difference is stored as
                    // 3500.
                    babyWeightInfo.setWeight_g(weightDiffKg * 1000);
                    babyWeightInfo.setWeight_kg(weightDiffKg);
                    babyWeightInfo.setWeight_lb(weightDiffLb);
                    babyWeightInfo.setKg_scale_division(data.k);
                    babyWeightInfo.setLb_scale_division(data.l);
                    MeltaToUtil.clearUnmeasuredFields(user.getBirthday(), babyWeightInfo);
                    babyWeightInfo.setMeasured_time(data.p);
                    babyWeightInfo.setUid(MKHelper.getUid());
                    com.galvilio.onfit.app.utils.DateUtils.fillWeightDates(babyWeightInfo);
                    babyWeightInfo.setSuid(user.getSuid());
                    babyWeightInfo.setSynchronize(1);
                    // Each record gets a fresh id from the MD5 of a random UUID, so repeating the
                    // same weighing never reuses a data_id.
                    babyWeightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

                    // 开启动画
                    tvWeight.startAnimation(weightAnimation);
                    device = connectedDevice;

                    // 数据校正
                    WeightInfo latestInfo = GreenDaoManager.getLatestWeight(account.getUid(), user.getSuid());
                    if (latestInfo != null && latestInfo.getWeight_kg() > 0 && Math.abs(babyWeightInfo.getWeight_kg() - latestInfo.getWeight_kg()) > 2){
                        // 先保存到本地
                        long id = GreenDaoManager.insertWeightInfo(babyWeightInfo);
                        if (id >= 0) {
                            babyWeightInfo.setId(id);
                        }
                        babyWeightInfo.setSuid(0L);
                        babyWeightInfo.setDataStatus(1);
                        // 再次保存 覆盖
                        GreenDaoManager.insertWeightInfo(babyWeightInfo);

                        // 上传服务器
                        mPresenter.uploadWeightData(babyWeightInfo, null, null);

                        // The dialog is shown 3000 ms later, after the alert and animation.
                        // onDestroyView removes this task if the view goes away first.
                        handler.postDelayed(showClaimDialogRunnable, 3000);
                    } else {
                        // Normal path: one insert under the user's suid, with the id kept when the
                        // insert returns zero or more, then upload.
                        babyWeightInfo.setSuid(user.getSuid());
                        long id = GreenDaoManager.insertWeightInfo(babyWeightInfo);
                        if (id >= 0) {
                            babyWeightInfo.setId(id);
                        }
                        mPresenter.uploadWeightData(babyWeightInfo, null, null);
                    }
                } else {
                    // A zero difference leaves no record and puts the tips back on the first step.
                    this.step = 0;
                    selectItem(this.step);
                }
            }
        }
    }

    /**
     * The whole callback is skipped within 3000 ms of the last MeasureOver, so live weight steps
     * are dropped in that window too. Like onReceiveWeightData, this path is skipped while the
     * fragment is hidden or the claim dialog is up.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICMeasureStep step, Object data) {
        // Checked before the 3000 ms window, so no step is acted on while hidden or while the
        // dialog is up.
        if (claimDialogShowing || !visible) {
            return;
        }
        // With a MeasureOver at t=5000, every step up to and including t=8000 is ignored, because
        // the test is strictly greater than 3000.
        if (System.currentTimeMillis() - lastStepTime > 3000) {
            if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
                // Assumes the weight-data step carries an ICWeightData payload, since it is cast
                // without a type check.
                ICWeightData data1 = (ICWeightData) data;
                // initData normally creates this object first. The check only matters for a step
                // delivered before that.
                if (currentWeightInfo == null) {
                    currentWeightInfo = new WeightInfo();
                }
                currentWeightInfo.setWeight_g(data1.c);
                currentWeightInfo.setWeight_kg(data1.d);
                currentWeightInfo.setWeight_lb(data1.e);
                currentWeightInfo.setKg_scale_division(data1.k);
                currentWeightInfo.setLb_scale_division(data1.l);

                tvWeight.setText(WeightFormatter.formatValueWithUnit(currentWeightInfo,account.getWeight_unit(), 1, false));

                // The account's weight unit is sent to the scale once, on the first live weight
                // step this fragment instance sees. Nothing in the shown code resets the flag.
                if (!initialDataSent) {
                    ScaleManager.getInstance().setWeightUnit(device.a(), account.getWeight_unit());
                    initialDataSent = true;
                }
            } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData)) {

            } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcStart)) {

            } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcResult)) {

            } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepHrStart)) {

            } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepHrResult)) {

            } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {

                // 更新时间
                lastStepTime = System.currentTimeMillis();

                // Assumes the measure-over step also carries an ICWeightData payload.
                ICWeightData data1 = (ICWeightData) data;

                // This path uses its own step logic with no 2000 ms gate. The 3000 ms window above
                // is what stops one weighing from counting twice.
                if (this.step == 0) {
                    Log.i(tagName, data1.b + " step=0 " + data1.d);
                    weightTips.setText(ViewHelper.getStringOrDefault("adult_weight",getContext(), R.string.adult_weight));
                    tvWeight.setText(WeightFormatter.formatValueWithUnit(currentWeightInfo, account.getWeight_unit(),  1, false));
                    // Only this path writes firstWeightKg and firstWeightLb. The difference at
                    // step 1 here is computed from these fields, not from firstData.
                    firstWeightKg = data1.d;
                    firstWeightLb = data1.e;
                    this.step = 1;
                    selectItem(this.step);

                    firstWeightInfo.setWeight_g(data1.c);
                    firstWeightInfo.setWeight_kg(data1.d);
                    firstWeightInfo.setWeight_lb(data1.e);
                    firstWeightInfo.setKg_scale_division(data1.k);
                    firstWeightInfo.setLb_scale_division(data1.l);

                    weightTips.setText(ViewHelper.getStringOrDefault("adult_baby_weight",getContext(), R.string.adult_baby_weight));
                } else if (this.step == 1) {
                    Log.i(tagName, data1.b + " step=1 " + data1.d);
                    tvWeight.setText(WeightFormatter.formatValueWithUnit(currentWeightInfo, account.getWeight_unit(),  1, false));
                    secondWeightInfo.setWeight_g(data1.c);
                    secondWeightInfo.setWeight_kg(data1.d);
                    secondWeightInfo.setWeight_lb(data1.e);
                    secondWeightInfo.setKg_scale_division(data1.k);
                    secondWeightInfo.setLb_scale_division(data1.l);

                    this.secondWeightKg = data1.d;
                    this.secondWeightLb = data1.e;
                    // For example, 70.0 then 73.5 stores 3.5 in weightDiffKg. The pound value is
                    // computed separately from the scale's own lb readings rather than converted.
                    weightDiffKg = Math.abs(secondWeightKg - firstWeightKg);
                    weightDiffLb = Math.abs(secondWeightLb - firstWeightLb);
                    if (weightDiffKg > 0) {
                        weightTips.setText(ViewHelper.getStringOrDefault("baby_weight",getContext(), R.string.baby_weight));
                        this.step = 2;
                        selectItem(2);

                        // 播放提示音和震动
                        playAlertFeedback();

                        // Unlike the stable-reading path, this one also re-derives decimalPlaces
                        // from the current reading, which affects later showWeight calls.
                        decimalPlaces = WeightFormatter.getDivision(currentWeightInfo, account.getWeight_unit());
                        babyWeightText = WeightFormatter.formatDifference(firstWeightInfo, secondWeightInfo,  account.getWeight_unit(), 1, true);
                        tvWeight.setText(babyWeightText);
                        // 保存宝宝数据
                        babyWeightInfo = new WeightInfo();
                        // The binding is looked up by the value of device.a(), and device_id stays
                        // unset when nothing matches.
                        BindInfo mBindInfo = GreenDaoManager.getBindInfoByMac(device.a());
                        if (mBindInfo != null) {
                            babyWeightInfo.setDevice_id(mBindInfo.getDevice_id());
                        }
                        babyWeightInfo.setWeight_g(weightDiffKg * 1000);
                        babyWeightInfo.setWeight_kg(weightDiffKg);
                        babyWeightInfo.setWeight_lb(weightDiffLb);
                        babyWeightInfo.setKg_scale_division(data1.k);
                        babyWeightInfo.setLb_scale_division(data1.l);
                        babyWeightInfo.setElectrode(4);
                        MeltaToUtil.clearUnmeasuredFields(user.getBirthday(), babyWeightInfo);
                        babyWeightInfo.setMeasured_time(data1.p);
                        babyWeightInfo.setUid(MKHelper.getUid());
                        babyWeightInfo.setSuid(user.getSuid());
                        babyWeightInfo.setSynchronize(1);
                        com.galvilio.onfit.app.utils.DateUtils.fillWeightDates(babyWeightInfo);
                        babyWeightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

                        // 开启动画
                        tvWeight.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.weight_change_anim));

                        // 数据校正
                        WeightInfo latestInfo = GreenDaoManager.getLatestWeight(account.getUid(), user.getSuid());
                        // Same 2 kg rule as in onReceiveWeightData. In this branch the record is
                        // saved, saved again with suid 0 and dataStatus 1, and uploaded before the
                        // claim dialog is scheduled.
                        if (latestInfo != null && latestInfo.getWeight_kg() > 0 && Math.abs(babyWeightInfo.getWeight_kg() - latestInfo.getWeight_kg()) > 2){
                            long id = GreenDaoManager.insertWeightInfo(babyWeightInfo);
                            if (id >= 0) {
                                babyWeightInfo.setId(id);
                            }
                            babyWeightInfo.setSuid(0L);
                            babyWeightInfo.setDataStatus(1);
                            GreenDaoManager.insertWeightInfo(babyWeightInfo);

                            // 上传服务器
                            mPresenter.uploadWeightData(babyWeightInfo, null, null);

                            handler.postDelayed(showClaimDialogRunnable, 3000);
                        } else {
                            // Normal path: single insert, with the id kept when the insert returns
                            // zero or more, then upload. No dialog is scheduled.
                            long id = GreenDaoManager.insertWeightInfo(babyWeightInfo);
                            if (id >= 0) {
                                babyWeightInfo.setId(id);
                            }
                            mPresenter.uploadWeightData(babyWeightInfo, null, null);
                        }
                    } else {
                        this.step = 0;
                        selectItem(this.step);
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo deviceInfo1) {

    }

    /**
     * These HomeView and presenter callbacks do nothing on this screen, so results from the upload
     * calls are not shown to the user.
     */
    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void onReceiveBattery(ICDevice device, int errorCode) {
        // Battery and upgrade events are handed to WeightListener's default methods unchanged.
        WeightListener.super.onReceiveBattery(device, errorCode);
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICUpgradeStatus status, int percent) {
        WeightListener.super.onReceiveUpgradePercent(device, status, percent);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showCalories(SerCalResp res) {

    }

    @Override
    public void showSummaryResult(AppSetResponse appSetResponse, int type) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse measurementListsResponse, int type) {

    }

    @Override
    public void showRankResult(LoginInfo loginInfo, int type) {

    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int type) {

    }

    /**
     * 将当前用户信息同步为设备管理器的活跃用户
     *
     * @param userInfo    the user entity
     */
    public void updateActiveUser(@NonNull User userInfo, AccountInfo accountInfo) {
        /// 更新 user 为当前的活跃用户
        ICUserInfo info = buildUserInfo(userInfo, (accountInfo != null && accountInfo.getUid() != null && accountInfo.getActive_suid() != null) ? GreenDaoManager.getLatestWeight(accountInfo.getUid(), accountInfo.getActive_suid()) : null, accountInfo, 1);

        // The info was built from the latest weight of the account's active sub-user when the
        // account, its uid and active_suid are all non-null, and with no weight otherwise. The uid
        // argument passed is the constant 1.
        Log.i(tagName, "更新活跃用户信息 " + info.toString());
        // onSupportVisible reaches this on every return to the screen, so the built info is passed
        // on again each time.
        ICDeviceManager.R().V(info);
    }
    /**
     * Copies profile and settings onto a fresh ICUserInfo. Sex 0 becomes male and anything else
     * female; people_type 1 becomes sportman and anything else normal; with no weight record, m is
     * set to 0. account must be non-null, because its getters are called with no check.
     */
    private ICUserInfo buildUserInfo(User user, WeightInfo weightInfo, AccountInfo account, int uid) {
        ICUserInfo info = new ICUserInfo();
        info.a = uid;
        // b is left as constructed when the user has no suid.
        if (user.getSuid() != null) {
            info.b = user.getSuid();
        }
        info.e = LocaleUtils.getLanguageId(MKHelper.getLanguage());

        info.u = ICSexTypeFemal;
        if (user.getSex() == 0) {
            info.u = ICSexTypeMale;
        }
        info.t = ICPeopleTypeNormal;
        if (user.getPeople_type() == 1) {
            info.t = ICPeopleTypeSportman;
        }
        info.n = user.getTarget_weight();
        info.r = ICBFAType.valueOf(account.getBfa_type());
        info.l = user.getHeight();
        if (weightInfo != null) {
            info.m = weightInfo.getWeight_kg();
        } else {
            info.m = 0;
        }
        // Age is computed from the stored birthday each time the info is built.
        info.p = DateUtils.calculateAge(user.getBirthday());
        info.y = ICRulerUnitCM;
        // Ruler unit 1 becomes inch, and any other value, including 0, becomes cm.
        if (account.getRuler_unit() == 1) {
            info.y = ICRulerUnitInch;
        }

        info.C = false;
        info.D = false;
        info.A = ICKitchenScaleUnitG;

        // Weight codes 0, 2 and 3 map to kg, lb and st. Any other code leaves x as the constructor
        // set it.
        switch (account.getWeight_unit()) {
            case 0:
                info.x = ICWeightUnit.ICWeightUnitKg;
                break;
            case 2:
                info.x = ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                info.x = ICWeightUnit.ICWeightUnitSt;
                break;
            default:
                break;
        }
        return info;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so the singleton ScaleManager stops calling
        // into a destroyed fragment.
        ScaleManager.getInstance().removeWeightListener(this);
        claimLoadingDialog = null;
        super.onDestroy();
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.i(tagName, "onSupportVisible");
        // Re-sends the profile before accepting readings again. decimalPlaces is then refreshed
        // from the account's active sub-user rather than from user.getSuid() as in initData.
        updateActiveUser(user, account);
        visible = true;
        WeightInfo info = GreenDaoManager.getLatestWeight(account.getUid(), account.getActive_suid());
        if (info != null) {
            decimalPlaces = WeightFormatter.getDivision(info, account.getWeight_unit());
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(tagName, "onSupportInvisible");
        // Clearing claimDialogShowing here means readings resume as soon as the screen is visible
        // again, even if the dialog was never dismissed.
        visible = false;
        claimDialogShowing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 移除延迟显示认领弹窗的任务
        handler.removeCallbacks(showClaimDialogRunnable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, whether from claim, cancel or outside touch, lets the scale callbacks run
        // again.
        claimDialogShowing = false;
    }
}
