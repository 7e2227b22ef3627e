/*
 * Records a manual height reading for the active account's current member. initData loads the
 * latest stored height, or the member's profile height when no record exists. It shows that height
 * on a ruler in centimeters or inches, depending on the account setting. Moving the ruler keeps
 * heightCm and heightInch in step and updates the label. A date picker sets the measurement day,
 * and the add button builds a HeightInfo, saves it locally and has the presenter upload it. When
 * showRankResult gets request code 3 or 4 for a member under 16, the new height is also written to
 * the member's profile.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import mvp.contract.HomeView;

import app.di.UserModule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import app.injection.UserComponent;
import app.metrics.MeltaToUtil;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import logging.timber.LogRoot;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.activity.ManualRecordActivity;
import com.galvilio.onfit.widget.HeightView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Of the callbacks implemented here, only showRankResult, onTimeSelect and the first loading pair
 * do work; the others are left empty.
 */
public class AddHeightFragment extends SurperFragment<UserPresenter> implements HomeView ,
        BaseQuickAdapter.OnItemChildClickListener, OnTimeSelectListener {

    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;

    @BindView(R.id.heightRsPoint)
    AppCompatImageView heightRsPoint;
    @BindView(R.id.height_measure_mid_result)
    AppCompatTextView heightMeasureMidResult;
    @BindView(R.id.height_ruler)
    HeightView heightRuler;
    @BindView(R.id.height_measure_mid_text)
    AppCompatTextView heightMeasureMidText;
    @BindView(R.id.height_pick_date)
    AppCompatTextView heightPickDate;
    @BindView(R.id.height_add_btn)
    AppCompatButton heightAddBtn;

    @Override
    public void setData(Object data) {

    }

    private AccountInfo accountInfo;
    /**
     * Unix time in seconds; zero means no date was picked, and the add button then stamps the
     * current time.
     */
    private long measuredTime;
    /**
     * Carries the delayed ruler positioning posted in initData; onDestroyView clears anything
     * still queued.
     */
    private Handler handler = new Handler();
    private SimpleDateFormat dateFormat;
    private int themeColor;
    private String language;
    private TimePickerView timePicker;
    private int rulerUnit;//单位  0 米,1 英寸
    /**
     * Kept in sync: the unit the ruler shows is rounded to one decimal, and the other unit is
     * derived from it.
     */
    private double heightCm;
    private double heightInch;
    /**
     * Set only by the add button; showRankResult reads it, so that callback relies on an add
     * having happened first.
     */
    private HeightInfo heightInfo;
    private User user;
    /**
     * Ruler position in tenths of the display unit.
     */
    private int rulerIndex;

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        language = MKHelper.getLanguage();
        measuredTime = System.currentTimeMillis() / 1000;
        accountInfo = AccountHelper.getActiveAccount();
        themeColor = MKHelper.getThemeColor();
        //设置提交按钮圆角背景
        Drawable drawable = ViewStyles.createSolidRounded( themeColor,SizeUtils.dp2px(25));
        heightAddBtn.setBackground(drawable);

        // The member whose profile height may be updated in showRankResult; its stored height is
        // also the fallback when no height record exists.
        user = GreenDaoManager.getUser(accountInfo.getUid(),accountInfo.getActive_suid());

        heightRsPoint.setColorFilter(themeColor);
        heightRuler.setHighLightColor(themeColor);
        rulerUnit = accountInfo.getRuler_unit();
        heightRuler.setInch(rulerUnit==1);
        //找到最新的身高信息
        List<HeightInfo> heightInfos = GreenDaoManager.listLatestHeights(accountInfo.getUid(),accountInfo.getActive_suid());
        if (heightInfos!=null&&heightInfos.size()>0){
            heightCm = heightInfos.get(0).getHeight_cm();
            heightInch = heightInfos.get(0).getHeight_inch();
            // A record may have no usable inch value; a zero or negative one is rebuilt from
            // centimeters.
            if (heightInch<=0){
                heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
            }
        }else {
            heightCm = user.getHeight();
            heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
        }

        heightPickDate.setText(DateUtils.formatFullDate(measuredTime));
        heightAddBtn.setText(ViewHelper.getStringOrDefault("confirm",getContext(),R.string.confirm));

        if (language.contains("ko")) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);
        }else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }

        // Worked case: 170.5 cm gives index 1705 on a 2540-line ruler, and in inch mode 68.5 in
        // gives index 685 on a 1000-line ruler.
        if (rulerUnit==0){//cm
            heightUnit.setText("(cm)");
            rulerIndex = (int) (heightCm * 10);
            heightRuler.setLines(2540);
        }else {
            rulerIndex = (int) (heightInch * 10);
            heightRuler.setLines(1000);
            heightUnit.setText("(inch)");
        }

        initTimePicker();

        //身高
        heightMeasureMidText.setText(ViewHelper.getStringOrDefault("report_height_key",getActivity(),R.string.report_height_key));
        heightMeasureMidResult.setText(String.valueOf(heightCm));
        // In cm mode the label shows centimeters; in inch mode it shows feet and inches from
        // formatFeetInches, and heightCm is derived from the inch value.
        heightRuler.setOnItemChangedListener((index, n) -> {
            //保存的值是厘米,这里记录显示的英寸
            if (rulerUnit == 0){//cm
                heightCm = NumberRounding.roundToOneDecimal(n);
                heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
                heightMeasureMidResult.setText(String.valueOf(heightCm));

            }else {
                heightInch = NumberRounding.roundToOneDecimal(n);
                heightCm = MeltaToUtil.inchesToCm(heightInch);
                heightMeasureMidResult.setText(MeltaToUtil.formatFeetInches(heightInch));
            }
            LogRoot.debug("setOnItemChangedListener +index " + index + " value " + n);
        });

        // The ruler is moved to the starting index 500 ms later rather than immediately;
        // onDestroyView drops the task if the view goes first.
        handler.postDelayed(() -> {
            heightRuler.setCurrentLineIndex(rulerIndex);
        },500);

        // Reset after the label is drawn, so an untouched date means the time of the add tap, not
        // the time the screen opened.
        measuredTime = 0;
    }

    /**
     * The picker shows year, month and day only, with empty unit labels, and its end date is the
     * moment it is built, so later dates cannot be chosen.
     */
    private void initTimePicker() {
        PickerOptions builder = new PickerOptions(-1);
        builder.context=getContext();
        builder.textColorConfirm=themeColor;
        builder.textColorCancel= Color.parseColor("#333333");
        builder.textContentConfirm=ViewHelper.getStringOrDefault("confirm",getContext(),R.string.confirm);
        builder.textContentCancel=ViewHelper.getStringOrDefault("cancel",getContext(),R.string.cancel);
        builder.textSizeSubmitCancel=15;
        builder.lineSpacingMultiplier=2.5f;
        builder.textSizeTitle=15;
        builder.textSizeContent=18;
        builder.timeSelectListener=this;
        builder.label_year = "";
        builder.label_month = "";
        builder.label_day = "";
        builder.type = new boolean[]{true, true, true, false, false, false};
        builder.endDate=Calendar.getInstance();
        timePicker=new TimePickerView(builder);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // Date gives milliseconds; dividing by 1000 keeps measuredTime in seconds, matching
        // initData and the add button.
        measuredTime = date.getTime() / 1000;
        heightPickDate.setText(DateUtils.formatFullDate(measuredTime));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.height_fragment, container, false);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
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


    @Override
    public void hideLoading2() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showHomeResult(MeasurementListsResponse measurementListsResponse, int requestCode) {

    }

    @Override
    public void showSummaryResult(AppSetResponse measurementListsResponse, int requestCode) {

    }

    @Override
    public void showWeightDetail(WeightInfo weightSingle, int requestCode) {

    }

    @Override
    public void showCalories(SerCalResp singleResponse) {

    }

    @Override
    public void showRankResult(LoginInfo loginInfo, int requestCode) {
        ManualRecordActivity activity = (ManualRecordActivity) getActivity();
        // For codes 3 and 4, a member under 16 gets the new height cut to whole centimeters (170.9
        // becomes 170) and the activity stays open. Older members, and every other code, close the
        // host, which must be a ManualRecordActivity or the cast above throws.
        if (requestCode==3 || requestCode==4){
            int age = app.metrics.DateUtils.calculateAge(user.getBirthday());
            if (age < 16 ){
                // A child's member takes the new height, on the phone and on the server.
                user.setHeight((int) heightInfo.getHeight_cm());
                AccountHelper.updateHeight(user.getUid(), user.getSuid(), user.getHeight());
                UserPresenter userPresenter = mPresenter;
                userPresenter.modifySubUser(user);
            }else {
                if (activity != null)
                    activity.finish();
            }
        }else {
            if (activity != null)
                activity.finish();
        }
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending ruler positioning so it cannot run against a destroyed view.
        if (handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.height_pick_date, R.id.height_add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.height_pick_date:
                timePicker.show();
                break;
            case R.id.height_add_btn:
                // A fresh record is built on each tap, so repeated taps produce separate records,
                // each with its own data id.
                heightInfo = new HeightInfo();
                heightInfo.setUid(accountInfo.getUid());
                heightInfo.setSuid(accountInfo.getActive_suid());
                heightInfo.setDevice_id("123");
                heightInfo.setHeight_cm((float) heightCm);
                if (heightInch<=0){
                    heightInch = MeltaToUtil.cmToInchesRounded(heightCm);
                }
                heightInfo.setHeight_inch((float) heightInch);
                // Stores centimeters times 100 as a whole number: 170.5 cm becomes 17050.
                heightInfo.setHeight((long) ((float) heightCm*100.0));
                if (measuredTime > 0) {
                    heightInfo.setMeasured_time(measuredTime);
                } else {
                    heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
                }
                DateUtils.fillHeightDates(heightInfo);
                // The data id is the MD5 hash of a random UUID.
                heightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

                // The reading is saved on the phone before the upload request starts.
                GreenDaoManager.saveHeightInfo(heightInfo);

                mPresenter.uploadHeightData(heightInfo);
                break;
        }
    }
}
