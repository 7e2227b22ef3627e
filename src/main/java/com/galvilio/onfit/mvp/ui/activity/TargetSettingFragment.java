/*
 * Shows and saves a user's target weight, as kilograms, pounds or a stone-and-pound pair, beside a
 * four-segment bar that places the latest measured weight against weight bounds computed from the
 * user's height. initData reads the unit, the user and the latest weight. It then builds either
 * the two wheels (unit 3) or the ruler (other units), followed by the last-weight label, the range
 * labels and the bar. The chosen value lives in targetWeight or in the wheels' current items.
 * Confirming converts it to kilograms, writes it into the user object and sends it through the
 * presenter, whose reply arrives in showRankResult.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.WeightFormatter;

import app.injection.UserComponent;

import app.di.UserModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.CustomSeekBar;
import com.galvilio.onfit.widget.RulerView;
import com.galvilio.onfit.widget.ValueHolder;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import mvp.contract.HomeView;

import com.contrarywind.adapter.WheelAdapter;

public class TargetSettingFragment extends SurperFragment<UserPresenter> implements HomeView {

    @BindView(R.id.toolbar_title)
    TextView           toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar            toolbar;

    @BindView(R.id.last_weight)
    AppCompatTextView lastWeight;
    @BindView(R.id.weight_left)
    AppCompatTextView weightLeft;
    @BindView(R.id.weight_mid)
    AppCompatTextView weightMid;
    @BindView(R.id.weight_right)
    AppCompatTextView weightRight;

    @BindView(R.id.bar_standard)
    CustomSeekBar      barStandard;

    @BindView(R.id.ruler_view)
    RulerView          rulerView;
    @BindView(R.id.back)
    ImageView          back;

    @BindView(R.id.btn_confirm_target_weight)
    AppCompatButton  btnConfirmTargetWeight;
    @BindView(R.id.target_result)
    AppCompatTextView targetResult;

    @BindView(R.id.ll_weight_standard)
    LinearLayout     llWeightStandard;
    @BindView(R.id.ll_weight_status_standard)
    AppCompatTextView llWeightStatusStandard;
    @BindView(R.id.ll_weight_status_overweight)
    AppCompatTextView llWeightStatusOverweight;
    @BindView(R.id.ll_weight_status_obesity)
    AppCompatTextView llWeightStatusObesity;
    @BindView(R.id.ll_weight_status)
    LinearLayout     llWeightStatus;

    @BindView(R.id.wheelLeft)
    WheelView wheelLeft;
    @BindView(R.id.wheelRight)
    WheelView wheelRight;
    private int                 themeColor;

    @BindView(R.id.ll_weight_status_thin)
    AppCompatTextView thin;

    /**
     * 最大重量
     */
    private float                 scaleMax     = 1000f;
    /**
     * 段1
     */
    private float                 segmentMin   = 250f;
    /**
     * 段2
     */
    private float                 segmentLow   = 250f;
    /**
     * 段3
     */
    private float                 segmentMid   = 250f;
    /**
     * 段4
     */
    private float                 segmentHigh  = 250f;
    /**
     * Segment list handed to barStandard; each ValueHolder carries a width percentage in scale and
     * a color resource in count.
     */
    private ArrayList             barItems;
    private ValueHolder           currentBarItem;
    /**
     * Raw bar position before it is truncated and clamped into barProgress.
     */
    private double                progressPercent;
    /**
     * Position shown when the bar is first built; updateBarProgress or initData replaces it with a
     * value in 0..100.
     */
    private int                   barProgress  = 25;
    /**
     * 体重单位
     */
    private int                   weightUnit;
    private User                  user;
    /**
     * Value being edited: starts as the user's stored target, and outside stone mode it then holds
     * the ruler's value in the display unit.
     */
    private float                 targetWeight;
    private int                   height;
    private double                standardWeight;
    private float                 standardBarWeight;
    /**
     * Decimal places for the range and standard-weight labels; stays 2 unless a latest weight
     * supplies its own division.
     */
    private int                   precision    = 2;
    /**
     * Strings for 0 to 30 backing the stone wheel, so an item's index equals its stone count.
     */
    private ArrayList stoneItems;
    /**
     * One-decimal strings from 0.0 to 13.9 backing the pound wheel; saveTargetWeight parses the
     * selected one back into a double.
     */
    private ArrayList poundItems;
    /**
     * Shared by the pound wheel's items and its default lookup, so both format identically;
     * created in initData before the wheels are built.
     */
    private DecimalFormat decimalFormat3;

    @Override
    public void showHomeResult(MeasurementListsResponse data, int rowId) {

    }

    @Override
    public void showSummaryResult(AppSetResponse data, int rowId) {

    }

    @Override
    public void showRankResult(LoginInfo data, int rowId) {
        // Only after the server has saved it (6; a failure reports 7) is the converted
        // target weight stored for this uid/suid pair and the page closed.
        if (rowId != 6) {
            return;
        }
        ToastUtils.showShort(ViewHelper.getStringOrDefault("save_success", getContext(), R.string.save_success));
        // Stores the kilogram value that saveTargetWeight already wrote into user before sending
        // it.
        AccountHelper.updateTargetWeight(user.getUid(), user.getSuid(), user.getTarget_weight());
        pop();
    }

    @Override
    public void showWeightDetail(WeightInfo data, int rowId) {

    }

    @Override
    public void showCalories(SerCalResp data) {

    }

    /**
     * Fills the stone wheel and preselects the whole stones contained in targetWeight, as computed
     * by MeltaToUtil.toStone.
     */
    private void setupStoneWheel() {
        stoneItems = new ArrayList();
        for (int i = 0; i < 31; i++) {
            stoneItems.add(String.valueOf(i));
        }
        //设置字体
        wheelLeft.setTextSize(14);
        wheelLeft.setDividerType(WheelView.DividerType.WRAP);
        wheelLeft.setLabel("st");
        wheelLeft.setDividerColor(0xFFFFFFFF);
        wheelLeft.setLineSpacingMultiplier(2);
        wheelLeft.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return stoneItems.size();
            }

            @Override
            public Object getItem(int index) {
                return stoneItems.get(index);
            }
        });
        // A change on either wheel rebuilds the label from both wheels, e.g. stones "10" and
        // pounds "3.5" give "10:3.5". This needs poundItems, which setupPoundWheel creates right
        // after this method in initData.
        wheelLeft.setOnItemSelectedListener(index -> {
            String stoneItemSelect = (String) stoneItems.get(index);
            int rightIndex = wheelRight.getCurrentItem();
            String poundItemSelect = (String) poundItems.get(rightIndex);
            targetResult.setText(stoneItemSelect.concat(":").concat(poundItemSelect));
        });
        //设置默认值
        int index = MeltaToUtil.toStone(targetWeight);
        wheelLeft.setCurrentItem(index);
    }

    /**
     * Builds 140 pound entries in 0.1 steps and preselects the one whose text equals the formatted
     * remainder of targetWeight. For example, a remainder of 3.46 formats to "3.5" and selects
     * index 35. If no text matches, poundIndex stays 0.
     */
    private void setupPoundWheel() {
        double poundRemainder = MeltaToUtil.getPoundRemainder(targetWeight);
        String defaultPound = decimalFormat3.format(poundRemainder);
        poundItems = new ArrayList();
        double dpound = 0.0;
        int poundIndex = 0;
        for (int i = 0; i < 140; i++) {
            String pound = decimalFormat3.format(dpound);
            if (pound.equals(defaultPound)) {
                poundIndex = i;
            }
            poundItems.add(pound);
            dpound += 0.1f;
        }
        //设置字体
        wheelRight.setTextSize(14);
        wheelRight.setDividerType(WheelView.DividerType.WRAP);
        wheelRight.setLabel("lb");
        wheelRight.setDividerColor(0xFFFFFFFF);
        wheelRight.setLineSpacingMultiplier(2);
        wheelRight.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return poundItems.size();
            }

            @Override
            public Object getItem(int index) {
                return poundItems.get(index);
            }


        });
        wheelRight.setOnItemSelectedListener(index -> {
            String poundItemSelect = (String) poundItems.get(index);
            int leftIndex = wheelLeft.getCurrentItem();
            String stoneItemSelect = (String) stoneItems.get(leftIndex);
            targetResult.setText(stoneItemSelect.concat(":").concat(poundItemSelect));

        });
        //设置默认值
        wheelRight.setCurrentItem(poundIndex);
    }

    /**
     * Builds four segments of 250 / 1000 * 100 = 25 percent each and shows barProgress on them.
     */
    private void setupBarStandard() {
        barItems = new ArrayList<>();
        currentBarItem = new ValueHolder();
        currentBarItem.scale = segmentLow / scaleMax * 100;
        currentBarItem.count = R.color.target_bar_low;
        barItems.add(currentBarItem);
        currentBarItem = new ValueHolder();
        currentBarItem.scale = segmentMid / scaleMax * 100;
        currentBarItem.count = R.color.target_bar_mid;
        barItems.add(currentBarItem);
        currentBarItem = new ValueHolder();
        currentBarItem.scale = segmentHigh / scaleMax * 100;
        currentBarItem.count = R.color.target_bar_high;
        barItems.add(currentBarItem);
        currentBarItem = new ValueHolder();
        currentBarItem.scale = segmentMin / scaleMax * 100;
        currentBarItem.count = R.color.target_bar_standard;
        barItems.add(currentBarItem);
        barStandard.setItems(barItems);
        barStandard.setProgress(barProgress);
        barStandard.invalidate();
        // The bar is disabled in initData, so progress changes only through setProgress. The
        // listener still fires for those calls and picks the thumb drawable for the quarter the
        // progress lands in.
        barStandard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress >= 0 && progress < 25) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.custome_thumb));
                }
                if (progress >= 25 && progress < 50) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.custome_thumb2));
                }
                if (progress >= 50 && progress < 75) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.custome_thumb4));
                }
                // Upper bound is inclusive, so a full bar at 100 also gets the last thumb.
                if (progress >= 75 && progress <= 100) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.custome_thumb3));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    public static TargetSettingFragment newInstance() {
        // The arguments bundle stays empty; the page reads everything it needs from MKHelper and
        // the database in initData.
        TargetSettingFragment fragment = new TargetSettingFragment();
        Bundle                args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Passes this fragment into UserModule so the presenter's results come back through the
        // HomeView methods here, such as showRankResult.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectTargetSetting(this);
    }

    @Override
    protected void setupData() {
        // requireNonNull throws if the fragment has no context. The theme color then tints the
        // toolbar, the result label, the ruler's large ticks, the wheels' centre text and a
        // rounded confirm button with a 25dp radius.
        themeColor = Objects.requireNonNull(getContext()).getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        targetResult.setTextColor(themeColor);
        rulerView.setLargeScaleColor(themeColor);
        wheelLeft.setTextColorCenter(themeColor);
        wheelRight.setTextColorCenter(themeColor);
        btnConfirmTargetWeight.setBackgroundDrawable(
                ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25f))
        );

    }

    @Override
    public void hideLoading2() {

    }

    /**
     * Converts the current choice to kilograms. Unit 2 divides pounds by 2.2046226, so 154.3 lb
     * becomes about 69.99 kg. Unit 3 parses both wheel strings, and any other unit passes
     * targetWeight through unchanged. The user object is changed before the server answers; the
     * value is stored locally only when showRankResult gets the success code.
     */
    private void saveTargetWeight(){
        float targetKg = targetWeight;
        if (weightUnit == 2) {
            //磅
            targetKg = (float) (targetWeight / 2.2046226);
        } else if (weightUnit == 3) {
            //英石:磅
            int leftIndex = wheelLeft.getCurrentItem();
            String stoneItemSelect = (String) stoneItems.get(leftIndex);
            int rightIndex = wheelRight.getCurrentItem();
            String poundItemSelect = (String) poundItems.get(rightIndex);
            targetKg = MeltaToUtil.stonePoundsToKg(Integer.parseInt(stoneItemSelect), Double.parseDouble(poundItemSelect));
        }
        user.setTarget_weight(targetKg);
        mPresenter.modifySubUser(user);
    }

    @OnClick({R.id.btn_confirm_target_weight, R.id.back})
    public void onViewClicked(View view) {
        // Back leaves without saving; confirm only sends the request, and the page closes later in
        // showRankResult.
        switch (view.getId()) {
            case R.id.btn_confirm_target_weight:
                saveTargetWeight();
                break;
            case R.id.back:
                pop();
                break;
            default:
                break;
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.v_target_setting_fragment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        toolbarTitle.setText(ViewHelper.getStringOrDefault("target_weight", getContext(), R.string.target_weight));
        btnConfirmTargetWeight.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));
        thin.setText(ViewHelper.getStringOrDefault("thin", getContext(), R.string.thin));
        llWeightStatusStandard.setText(ViewHelper.getStringOrDefault("standard", getContext(), R.string.standard));
        llWeightStatusOverweight.setText(ViewHelper.getStringOrDefault("overweight", getContext(), R.string.overweight));
        llWeightStatusObesity.setText(ViewHelper.getStringOrDefault("obesity", getContext(), R.string.obesity));
        // Must be created before setupPoundWheel runs below, which formats every pound entry with
        // it.
        decimalFormat3 = new DecimalFormat("0.0");
        // The bar only displays a position; disabling it keeps the user from dragging it.
        barStandard.setEnabled(false);
        barStandard.setFocusable(false);
        barStandard.setSelected(false);
        weightUnit = MKHelper.getWeightUnit();
        user = MKHelper.getUser();
        height = user.getHeight();
        targetWeight = user.getTarget_weight();
        standardWeight = MeltaTo.calcIdealWeight(user.getSex(), user.getHeight());
        // Latest record for the current uid and active sub-user; it may be null when nothing has
        // been measured.
        WeightInfo latestWeight = GreenDaoManager.getLatestWeight(MKHelper.getUid(), MKHelper.getActiveSuid());


        // Unit 3 edits stones and pounds on the two wheels and hides the ruler; every other unit
        // edits through the ruler.
        if (weightUnit == 3) {
            targetResult.setText(MeltaToUtil.formatStonePounds(targetWeight, 1));
            setupStoneWheel();
            setupPoundWheel();
            rulerView.setVisibility(View.GONE);
        } else {
            targetResult.setText(MeltaToUtil.formatWeightWithUnit(targetWeight, weightUnit));
            double targetScale = MeltaToUtil.roundWeight(targetWeight, weightUnit);
            rulerView.setFirstScale((float) targetScale);
            // Kept in the ruler's unit, as the ruler reports it, so saving an unmoved ruler in
            // pounds converts it back to the same kilograms.
            targetWeight = (float) targetScale;
            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResultListener() {
                @Override
                public void onChooseResult(String result) {
                    // The ruler's final value, in the display unit, becomes what confirm will
                    // convert and save.
                    targetWeight = Float.parseFloat(result);
                }

                @Override
                public void onResultChanging(String result) {
                    // Only unit 0 gets the kg label; every other unit in this branch shows lb.
                    String weightTip = weightUnit == 0 ? "kg" : "lb";
                    // The binding's unbind sets targetResult to null, so the ruler callback must
                    // not assume the label still exists.
                    if (targetResult != null) {
                        targetResult.setText(result.concat(" ").concat(weightTip));
                    }
                }
            });
        }

        // A real measurement sets precision and the last-weight label. Otherwise the computed
        // standard weight is shown with the default precision of 2.
        if (latestWeight != null) {
            precision = WeightFormatter.getDivision(latestWeight, weightUnit);
            String last_weight = WeightFormatter.formatValueWithUnit(latestWeight, weightUnit, 1, true);
            lastWeight.setText(ViewHelper.getStringOrDefault("last_weight", getContext(),
                    R.string.last_weight).concat(" ").concat(last_weight));
        } else {
            String last_weight = MeltaToUtil.formatWeightUnit(standardWeight, weightUnit, precision);
            lastWeight.setText(ViewHelper.getStringOrDefault("standard_weight", getContext(),
                    R.string.standard_weight).concat(" ").concat(last_weight));
        }

        // Shows the default barProgress of 25 until one of the branches below moves it.
        setupBarStandard();

        // Three height-based boundaries, used both as labels and as the low, mid and high cut
        // points of the bar.
        double[] weightByHeight = MeltaToUtil.getWeightRangeByHeight(user.getHeight());
        weightLeft.setText(MeltaToUtil.formatWeightUnit(weightByHeight[0], weightUnit, precision));
        weightMid.setText(MeltaToUtil.formatWeightUnit(weightByHeight[1], weightUnit, precision));
        weightRight.setText(MeltaToUtil.formatWeightUnit(weightByHeight[2], weightUnit, precision));
        // A missing or non-positive weight puts the bar at 50, the start of the third quarter.
        if (latestWeight != null && latestWeight.getWeight_kg() > 0) {
            double weightKg = NumberRounding.roundToTwoDecimals(latestWeight.getWeight_kg());
            updateBarProgress(weightKg, weightByHeight[0], weightByHeight[1], weightByHeight[2]);
        }else{
            barStandard.setProgress(50);
        }

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Maps a weight onto four 25-point quarters. Below low it scales linearly over 0..25, low..mid
     * maps to 25..50, mid..high to 50..75, and above high to 75..100 using the mid-to-high width,
     * reaching 100 once the excess equals that width. For example, with low 50, mid 60 and high
     * 70, 65 kg gives 5/10*100 = 50, then 25 + 12.5 + 25 = 62.5. Likewise 40 kg gives 25*40/50 =
     * 20, and 80 kg gives 100.
     */
    private void updateBarProgress(double weightKg, double standardLow, double standardMid, double standardHigh) {
        if (weightKg >= standardHigh) {
            if (weightKg - standardHigh >= standardHigh - standardMid) {
                progressPercent = 100;
            } else {
                progressPercent = (weightKg - standardHigh) / ((standardHigh - standardMid)) * 100;
                progressPercent = 25 + progressPercent * 0.25 + 50;
            }
        } else if (weightKg >= standardMid) {
            progressPercent = ((weightKg - standardMid) / (standardHigh - standardMid)) * 100;
            progressPercent = 25 + progressPercent * 0.25 + 25;
        } else if (weightKg >= standardLow) {
            progressPercent = ((weightKg - standardLow) / (standardMid - standardLow)) * 100;
            progressPercent = 25 + progressPercent * 0.25;
        } else {
            progressPercent = (25 * weightKg / standardLow);
        }
        // The int cast drops the fraction (62.5 becomes 62); the two checks then keep the value
        // within the bar's 0..100.
        barProgress = (int) progressPercent;
        if (progressPercent < 0) {
            barProgress = 0;
        }
        if (progressPercent > 100) {
            barProgress = 100;
        }
        //状态变化背景
        barStandard.setProgress(barProgress);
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
    public void showLoading2() {

    }

    @Override
    public void killMyself() {

    }
}
