/*
 * Lets the user pick a new body weight, shows where it falls on a four-band weight-status bar, and
 * saves and uploads it. initData runs the setup in order: theme color, unit and user from
 * MKHelper, a starting weight from the latest stored record or an ideal weight, then either the
 * stone and pound wheels (unitType 3) or the ruler, then the bar through initBarStandard and
 * updateProgress. The confirm button leads to submitWeight, which builds pendingWeight, inserts it
 * with GreenDaoManager and hands it to the presenter. showWeightDetail then reuses pendingWeight
 * to update the stored row and close the activity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.BmiCalculator;
import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.WeightFormatter;

import app.di.UserModule;

import app.injection.UserComponent;

import mvp.contract.HomeView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.CustomSeekBar;
import com.galvilio.onfit.widget.RulerView;
import com.galvilio.onfit.widget.ValueHolder;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Implements HomeView so UserModule can take this fragment as its view; most of that interface's
 * callbacks are left empty here.
 */
public class AddWeightFragment extends SurperFragment<UserPresenter>
        implements HomeView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.btn_confirm_target_weight)
    AppCompatButton btnConfirmTargetWeight;

    @BindView(R.id.last_weight)
    AppCompatTextView lastWeight;

    @BindView(R.id.weight_left)
    AppCompatTextView weightLeft;
    @BindView(R.id.weight_mid)
    AppCompatTextView weightMid;
    @BindView(R.id.weight_right)
    AppCompatTextView weightRight;

    @BindView(R.id.ll_weight_standard)
    LinearLayout llWeightStandard;
    @BindView(R.id.bar_standard)
    CustomSeekBar barStandard;//体重条
    @BindView(R.id.ll_weight_status_thin)
    AppCompatTextView llWeightStatusThin;
    @BindView(R.id.ll_weight_status_standard)
    AppCompatTextView llWeightStatusStandard;

    @BindView(R.id.ll_weight_status_overweight)
    AppCompatTextView llWeightStatusOverweight;
    @BindView(R.id.ll_weight_status_obesity)
    AppCompatTextView llWeightStatusObesity;
    @BindView(R.id.ll_weight_status)
    LinearLayout llWeightStatus;
    @BindView(R.id.rulerView)
    RulerView rulerView;

    @BindView(R.id.target_result)
    AppCompatTextView targetResult;



    @BindView(R.id.wheel_left)
    WheelView wheelLeft;
    @BindView(R.id.wheel_right)
    WheelView wheelRight;
    /**
     * One-decimal pattern created in initData; initLbWheel formats and matches with it, so it must
     * exist before that call.
     */
    private DecimalFormat decimalFormat2;

    /**
     * Record built by submitWeight and read again by showWeightDetail; it stays null until the
     * first confirm.
     */
    private WeightInfo pendingWeight;

    /**
     * Display unit from MKHelper: 0 reads the ruler as kg, 1 and 2 read it as lb, and 3 uses the
     * stone and pound wheels.
     */
    private int unitType;

    /**
     * Each band is threshold / maxScale * 100 percent of the bar: 250 / 1000 * 100 = 25, so the
     * four bands are equal quarters, matching the 25, 50 and 75 cut points in updateProgress and
     * the thumb listener.
     */
    private float maxScale =1000.0f;
    private float thinThreshold=250.0f;
    private float standardThreshold=250.0f;
    private float overweightThreshold=250.0f;
    private float obesityThreshold=250.0f;

    private User user;
    private double progressPercent;

    /**
     * Bar position from 0 to 100; updateProgress clamps into this range before applying it.
     */
    private int progress=25;
    /**
     * Chosen weight in kg, seeded in initData and changed by the ruler's onChooseResult;
     * submitWeight reads the ruler and wheels directly instead.
     */
    private double targetWeightKg;
    /**
     * Scratch holder reused while building barSegments; each ValueHolder carries a percentage in
     * scale and a color resource in count.
     */
    private ValueHolder currentSegment;
    private ArrayList barSegments;
    /**
     * Decimal places for formatted weights; replaced by WeightFormatter.getDivision when a
     * previous record exists.
     */
    private int decimalPlaces=2;
    /**
     * String items backing wheelLeft and wheelRight; submitWeight parses the selected items back
     * into numbers.
     */
    private ArrayList stValues;
    private ArrayList lbValues;
    /**
     * Set by applyTheme and 0 until then, so applyTheme must run before the wheels take it as
     * their center text color.
     */
    private int themeColor = 0;
    /**
     * Holds the ruler's value as read in submitWeight.
     */
    private double rulerWeight=50.01f;
    /**
     * Scale divisions copied from the latest record into each new record; they stay 2 when there
     * is no record.
     */
    private int kgScaleDivision=2;
    private int lbScaleDivision=2;
    private WeightInfo lastWeightInfo;

    /**
     * Fills the stone wheel with 0 to 30; since the list starts at 0 in steps of 1, an item's
     * index equals its stone count, which lets setCurrentItem take the stone value directly.
     */
    private void initStWheel() {
        stValues = new ArrayList();
        for (int i = 0; i < 31; i++) {
            stValues.add(String.valueOf(i));
        }
        wheelLeft.setTextSize(14f);
        wheelLeft.setDividerType(WheelView.DividerType.WRAP);
        wheelLeft.setLabel("st");
        wheelLeft.setTextColorCenter(themeColor);

        wheelLeft.setDividerColor(Color.WHITE);
        wheelLeft.setLineSpacingMultiplier(2f);
        wheelLeft.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return stValues.size();
            }

            @Override
            public Object getItem(int i) {
                return stValues.get(i);
            }
        });
        // Both wheel listeners rebuild the "st:lb" text from this wheel's pick and the other
        // wheel's current item, e.g. 8 and 5.3 give "8:5.3"; lbValues is filled by initLbWheel
        // before any selection can happen.
        wheelLeft.setOnItemSelectedListener(index -> {
            String stValueSelect = (String) stValues.get(index);
            int lbIndex = wheelRight.getCurrentItem();
            String lbValueSelect = (String) lbValues.get(lbIndex);
            targetResult.setText(stValueSelect.concat(":").concat(lbValueSelect));
        });
        int stValue = MeltaToUtil.toStone(targetWeightKg);
        wheelLeft.setCurrentItem(stValue);

    }

    /**
     * Builds 140 pound items from 0.0 to 13.9 in 0.1 steps and preselects the one matching the
     * pound remainder of targetWeightKg.
     */
    private void initLbWheel() {
        double poundRemainder = MeltaToUtil.getPoundRemainder(targetWeightKg);
        lbValues = new ArrayList();
        double lbValue = 0.0d;
        int selectedIndex = 0;
        for (int index = 0; index < 140; index++) {
            // Matching compares one-decimal strings, so the small drift from repeatedly adding
            // 0.1f does not matter: a remainder of 5.26 formats to "5.3" and selects index 53.
            // With no match the index stays 0.
            if (decimalFormat2.format(lbValue).equals(decimalFormat2.format(poundRemainder))) {
                selectedIndex = index;//匹配
            }
            lbValues.add(decimalFormat2.format(lbValue));
            lbValue += 0.1f;
        }
        wheelRight.setTextSize(14f);
        wheelRight.setDividerType(WheelView.DividerType.WRAP);
        wheelRight.setLabel("lb");
        wheelRight.setTextColorCenter(themeColor);

        wheelRight.setDividerColor(Color.WHITE);
        wheelRight.setLineSpacingMultiplier(2f);
        wheelRight.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return lbValues.size();
            }

            @Override
            public Object getItem(int i) {
                return lbValues.get(i);
            }
        });
        wheelRight.setOnItemSelectedListener(index -> {
            String lbValueSelect = (String) lbValues.get(index);
            int stIndex = wheelLeft.getCurrentItem();
            String stValueSelect = (String) stValues.get(stIndex);
            targetResult.setText(stValueSelect.concat(":").concat(lbValueSelect));
        });
        wheelRight.setCurrentItem(selectedIndex);
    }


    /**
     * Builds the four colored bands, sets the starting progress, attaches the thumb-color
     * listener, then places targetWeightKg on the bar. The three values from
     * getWeightRangeByHeight serve as the lower, middle and upper bounds in updateProgress.
     */
    private void initBarStandard() {
        double[] weightRangeByHeightKg = MeltaToUtil.getWeightRangeByHeight(user.getHeight());

        barSegments = new ArrayList();

        //第一个区间够

        currentSegment = new ValueHolder();
        // With the field values this is 25 percent of the bar; count holds a color resource rather
        // than a number.
        currentSegment.scale = (thinThreshold / maxScale) * 100;
        currentSegment.count = R.color.bmi_underweight;
        barSegments.add(currentSegment);

        currentSegment = new ValueHolder();
        currentSegment.scale = (standardThreshold / maxScale) * 100;
        currentSegment.count = R.color.yellow_light;
        barSegments.add(currentSegment);


        currentSegment = new ValueHolder();
        currentSegment.scale = (overweightThreshold / maxScale) * 100;
        currentSegment.count = R.color.bmi_overweight;
        barSegments.add(currentSegment);


        currentSegment = new ValueHolder();
        currentSegment.scale = (obesityThreshold / maxScale) * 100;
        currentSegment.count = R.color.bmi_obesity;
        barSegments.add(currentSegment);


        barStandard.setItems(barSegments);


        barStandard.setProgress(progress);
        barStandard.invalidate();

        // Recolors the thumb by quarter: 0-24 blue, 25-49 green, 50-74 orange, 75-100 red. Since
        // initData disables the bar, changes come from setProgress calls, not from dragging.
        barStandard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i >= 0 && i < 25) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shap_btn_blue));
                }
                if (i >= 25 && i < 50) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shap_btn_green));
                }
                if (i >= 50 && i < 75) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shap_btn_orange));
                }
                if (i >= 75 && i <= 100) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shap_btn_red));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Runs after the listener is attached so a progress change made here recolors the thumb.
        updateProgress(targetWeightKg, weightRangeByHeightKg[0], weightRangeByHeightKg[1], weightRangeByHeightKg[2]);


    }

    /**
     * Reads the theme color into themeColor and applies it to the result text, the button
     * background with a 25 dp corner radius, and the ruler's large ticks.
     */
    private void applyTheme() {
        themeColor = this.getResources().getColor(MKHelper.getThemeColorRes());
        targetResult.setTextColor(themeColor);
        btnConfirmTargetWeight.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25.0F)));
        rulerView.setLargeScaleColor(themeColor);
    }


    /**
     * Factory with an empty argument bundle; nothing in this fragment reads it.
     */
    public static AddWeightFragment newInstance() {
        Bundle args = new Bundle();
        AddWeightFragment fragment = new AddWeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupData() {

    }

    /**
     * Refreshes the status and button labels each time the fragment becomes visible, repeating
     * what initData sets.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        llWeightStatusThin.setText(ViewHelper.getStringOrDefault("thin", getContext(), R.string.app_thin));
        llWeightStatusStandard.setText(ViewHelper.getStringOrDefault("standard", getContext(), R.string.app_standard));
        llWeightStatusOverweight.setText(ViewHelper.getStringOrDefault("overweight", getContext(), R.string.app_overweight));
        llWeightStatusObesity.setText(ViewHelper.getStringOrDefault("obesity", getContext(), R.string.app_obesity));
        btnConfirmTargetWeight.setText(ViewHelper.getStringOrDefault("confirm_add", getContext(), R.string.app_confirm_add));
    }

    @Override
    public void setupFragmentComponent(AppComponent component) {
        // Builds UserComponent with this fragment passed to UserModule as the view, then injects
        // into this fragment.
        UserComponent.builder().appComponent(component).userModule(new UserModule(this)).build().inject(this);
    }

    /**
     * Empty overrides; among the view callbacks here, showLoading, hideLoading and
     * showWeightDetail are the ones with bodies.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void setData(Object o) {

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
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    /**
     * Order matters: applyTheme sets themeColor for the wheels, decimalFormat2 must exist before
     * initLbWheel, and user must be loaded before the last-weight lookup and initBarStandard.
     */
    @Override
    public void initData(Bundle bundle) {
        Log.i(tagName,"initData");
        applyTheme();
        llWeightStatusThin.setText(ViewHelper.getStringOrDefault("thin", getContext(), R.string.app_thin));
        llWeightStatusStandard.setText(ViewHelper.getStringOrDefault("standard", getContext(), R.string.app_standard));
        llWeightStatusOverweight.setText(ViewHelper.getStringOrDefault("overweight", getContext(), R.string.app_overweight));
        llWeightStatusObesity.setText(ViewHelper.getStringOrDefault("obesity", getContext(), R.string.app_obesity));

        btnConfirmTargetWeight.setText(ViewHelper.getStringOrDefault("confirm_add", getContext(), R.string.app_confirm_add));

        decimalFormat2 = new DecimalFormat("0.0");
        // The bar is display-only; its progress is set from code.
        barStandard.setEnabled(false);//禁用
        barStandard.setFocusable(false);
        barStandard.setSelected(false);

        unitType = MKHelper.getWeightUnit();
        user = MKHelper.getUser();//初始化用户

        //取最近一次的
        lastWeightInfo = GreenDaoManager.getLatestWeight(MKHelper.getUid(), user.getSuid());
        // With a previous record, its weight seeds the picker and its divisions carry over;
        // otherwise the ideal weight from sex and height is shown under the standard-weight label.
        if (lastWeightInfo != null) {
            decimalPlaces = WeightFormatter.getDivision(lastWeightInfo, unitType);
            targetWeightKg = lastWeightInfo.getWeight_kg();
            kgScaleDivision = lastWeightInfo.getKg_scale_division();
            lbScaleDivision = lastWeightInfo.getLb_scale_division();
            String lastWeightUnitStr = WeightFormatter.formatValueWithUnit(lastWeightInfo, unitType, 1, true);
            lastWeight.setText(ViewHelper.getStringOrDefault("last_weight", getContext(), R.string.app_last_weight).concat(" ").concat(lastWeightUnitStr));
        } else {
            targetWeightKg = MeltaTo.calcIdealWeight(user.getSex(), user.getHeight());
            String idealWeightText = MeltaToUtil.formatWeightUnit(targetWeightKg, unitType, decimalPlaces);
            lastWeight.setText(ViewHelper.getStringOrDefault("standard_weight", getContext(), R.string.app_standard_weight).concat(" ").concat(idealWeightText));
        }

        targetResult.setText(MeltaToUtil.formatWeightUnit(targetWeightKg, unitType, decimalPlaces));

        // Unit 3 uses the two wheels and hides the ruler; every other unit uses the ruler.
        if (unitType == 3) {

            initStWheel();
            initLbWheel();

            rulerView.setVisibility(View.GONE);

        } else {
            //设置初始值
            double weightLast = MeltaToUtil.roundWeight(targetWeightKg, unitType);
            // Starts the ruler at targetWeightKg as returned by roundWeight for the current unit.
            rulerView.setFirstScale((float) weightLast);

            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResultListener() {
                @Override
                public void onChooseResult(String result) {
                    if (unitType == 0) {//Kg
                        // Ruler values are kg for unit 0 and lb otherwise; lb are divided by
                        // 2.2046226, so 154.0 lb gives about 69.85 kg.
                        targetWeightKg = Float.parseFloat(result);
                    } else {//lb
                        targetWeightKg = Float.parseFloat(result) / 2.2046226d;
                    }
                }

                @Override
                public void onResultChanging(String value) {
                    String unit = "";
                    if (unitType == 0) {//Kg
                        unit = " kg";
                    } else {
                        unit = " lb";
                    }
                    //只能返回 当前刻度的情况
                    targetResult.setText(value.concat(" ").concat(unit));
                }
            });
        }
        initBarStandard();//初始化体重条
        // Shows the three height-based reference weights under the bar in the display unit.
        double[] weightRangeByHeightKg = MeltaToUtil.getWeightRangeByHeight(user.getHeight());
        weightLeft.setText(MeltaToUtil.formatWeightUnit(weightRangeByHeightKg[0], unitType, decimalPlaces));
        weightMid.setText(MeltaToUtil.formatWeightUnit(weightRangeByHeightKg[1], unitType, decimalPlaces));
        weightRight.setText(MeltaToUtil.formatWeightUnit(weightRangeByHeightKg[2], unitType, decimalPlaces));

        // initBarStandard already placed the value; a target of 0 or less instead puts the bar at
        // 50, the border between the second and third bands.
        if (targetWeightKg > 0) {//不是默认的重量
            updateProgress(targetWeightKg, weightRangeByHeightKg[0], weightRangeByHeightKg[1], weightRangeByHeightKg[2]);
        }else{
            barStandard.setProgress(50);
        }
    }


    /**
     * Maps a weight onto 0-100 in four 25-point bands: below min, min to mid, mid to max, and
     * above max, each scaled linearly. The above-max band reuses max - mid as its width and
     * saturates at 100 once that width is used up.
     */
    private void updateProgress(double value, double min, double mid, double max) {
        if (value >= max) {//大于正常
            double overweightTotal = max - mid;
            double overweightValue = value - max;
            if (overweightValue >= overweightTotal) {
                //超出阀值  重度
                progressPercent = 100;
            } else {
                // Example with min 50, mid 60, max 70: 75 kg is 5 over max, 5 / 10 * 100 * 0.25 =
                // 12.5, giving 87.5; 80 kg or more gives 100.
                progressPercent = 75 + (overweightValue / overweightTotal * 100) * 0.25f;
            }
        } else if (value >= mid) {
            double normalTotal = max - mid;
            double normalValue = value - mid;
            // Example with the same bounds: 65 kg gives 50 + 50 * 0.25 = 62.5.
            progressPercent = 50 + (normalValue / normalTotal * 100) * 0.25f;
        } else if (value >= min) {
            double thinTotal = mid - min;
            double thinValue = value - min;
            progressPercent = 25 + (thinValue / thinTotal * 100) * 0.25f;
        } else {//过瘦
            double thinTotal = min;
            double thinValue = value;
            // Linear from 0 at weight 0 up to 25 at min: 25 kg with min 50 gives 12.5.
            progressPercent = 0 + (thinValue * 25) / thinTotal;
        }
        // The cast truncates, so 62.5 becomes 62; the clamps keep the result within 0-100.
        progress = (int) progressPercent;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        barStandard.setProgress(progress);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_weight_item, container, false);
    }

    @Override
    public void showHomeResult(MeasurementListsResponse homeInfo, int type) {

    }

    @Override
    public void showSummaryResult(AppSetResponse summaryInfo, int type) {

    }

    @Override
    public void showRankResult(LoginInfo loginInfo, int type) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    /**
     * Ignores its weightInfo argument and works on pendingWeight, so submitWeight must have run
     * first. It resets synchronize from 1 to 0 and updates the stored row.
     */
    @Override
    public void showWeightDetail(WeightInfo weightInfo, int type) {
        pendingWeight.setSynchronize(0);
        GreenDaoManager.updateWeightInfo(pendingWeight);
        // Finishes the host activity 500 ms later on the main thread; the null check covers the
        // fragment no longer being attached by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity!=null){
                    activity.finish();
                }
            }
        },500);
    }

    @Override
    public void showCalories(SerCalResp data) {

    }

    /**
     * Reached through the binding's debouncing click listener.
     */
    @OnClick(R.id.btn_confirm_target_weight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_target_weight:
                submitWeight();
                break;
        }
    }

    /**
     * Builds a new WeightInfo from the picker, stores it locally with synchronize set to 1, then
     * uploads it through the presenter.
     */
    private void submitWeight() {

        // Read in every unit, though only units 0, 1 and 2 use rulerWeight.
        rulerWeight = rulerView.selectedValue;
        pendingWeight = new WeightInfo();
        pendingWeight.setSuid(user.getSuid());//用户id
        pendingWeight.setUid(MKHelper.getUid());
        pendingWeight.setDevice_id("123");
        pendingWeight.setKg_scale_division(kgScaleDivision);
        pendingWeight.setLb_scale_division(lbScaleDivision);
        pendingWeight.setBfa_type(AccountHelper.getActiveAccount().getBfa_type());



        // Measurement time in seconds since the epoch.
        pendingWeight.setMeasured_time(System.currentTimeMillis() / 1000);
        DateUtils.fillWeightDates(pendingWeight);
        pendingWeight.setSynchronize(1);
        // A fresh random UUID, hashed, gives each record its own data id.
        pendingWeight.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

        double valueWeightKg = 0.0f;
        double valueWeightLb = 0.0f;

        // Fills kg, lb and BMI according to the unit; a unit outside 0-3 sets none of them.
        switch (unitType) {
            case 0:
                pendingWeight.setWeight_kg(rulerView.selectedValue);
                // Example: 70 kg gives 70 * 2.2046226, about 154.32 lb.
                valueWeightLb = rulerWeight * 2.2046226d;
                pendingWeight.setWeight_lb(valueWeightLb);
                valueWeightKg = rulerWeight;//kg
                pendingWeight.setBmi(BmiCalculator.calcBmi(user.getHeight(), valueWeightKg));

                break;
            case 1:
            case 2:
                // The ruler value is taken as lb, so 154 lb stores 154 / 2.2046226, about 69.85
                // kg.
                pendingWeight.setWeight_lb(rulerView.selectedValue);
                pendingWeight.setWeight_kg(rulerWeight / 2.2046226d);
                pendingWeight.setBmi(BmiCalculator.calcBmi(user.getHeight(), rulerWeight / 2.2046226d));

                break;
            case 3:
                // The selected strings are parsed back, stone as an integer and pounds as a
                // double, then converted to kg.
                String st = (String) stValues.get(wheelLeft.getCurrentItem());
                String lb = (String) lbValues.get(wheelRight.getCurrentItem());
                valueWeightKg = MeltaToUtil.stonePoundsToKg(Integer.parseInt(st), Double.parseDouble(lb));
                valueWeightLb = 2.2046226 * valueWeightKg; //lb
                pendingWeight.setWeight_kg(valueWeightKg);
                pendingWeight.setWeight_lb(valueWeightLb);
                pendingWeight.setBmi(BmiCalculator.calcBmi(user.getHeight(), valueWeightKg));
                break;
        }
        long age = app.metrics.DateUtils.calculateAge(user.getBirthday());
        // BMI is stored as 0 for users younger than 6.
        if(age < 6){
            pendingWeight.setBmi(0.0);
        }
        // Grams come from the kg value set above, e.g. 69.85 kg gives 69850.
        pendingWeight.setWeight_g(pendingWeight.getWeight_kg()*1000);
        //存入数据库
        final long rowId = GreenDaoManager.insertWeightInfo(pendingWeight);
        // The local row id is kept only when the insert returns a non-negative id.
        if (rowId >= 0) {
            pendingWeight.setId(rowId);
        }

        pendingWeight.setSuid(user.getSuid());

        //调用提交
        mPresenter.uploadWeightData(pendingWeight, null,null);
    }

}
