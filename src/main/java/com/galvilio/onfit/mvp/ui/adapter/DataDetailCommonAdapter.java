/*
 * Fills the rows of a measurement-detail list. The constructor registers seven integer view types,
 * each mapped to its own layout, and convert switches on the holder's view type to fill that
 * layout. The data comes from the current and previous WeightInfo, the ElectrodeInfo segment
 * figures, the Balance split and the per-indicator maps served by ChartDataSource. Values captured
 * at construction (weight unit, theme color, language, balance) are reused on every bind. The
 * fields barDrawable, defaultBarWidth, iconView and expandedPosition are rewritten while binding
 * and shared across rows. The row click handler uses expandedPosition so that opening one
 * expandable row first collapses the one opened before it.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.metrics.AnalysisTextUtils;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.WeightDataUtils;
import app.metrics.WeightFormatter;

import app.measure.ChartDataSource;


import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.MeasureInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.activity.ReportShowActivity;
import com.galvilio.onfit.widget.DynamicConstraintLayout;
import com.galvilio.onfit.widget.DynamicLinearLayout;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.List;

/**
 * Multi-item adapter in which each item's type selects its layout. Items bound as type 101 must be
 * MeasureInfo and items bound as type 100 must be ExpandableMeasureItem, because convert casts
 * them without checking.
 */
public class DataDetailCommonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Measurement on display; read by types 102, 103 and 104 and put into the report intent, so it
     * must be non-null for those rows.
     */
    private final WeightInfo currentWeight;
    /**
     * Earlier measurement that the type 102 row compares against.
     */
    private WeightInfo lastWeight;
    /**
     * Left/right split fetched from dataProvider once in the constructor and never reassigned;
     * type 106 rows dereference it.
     */
    private Balance balance;
    private final User user;
    /**
     * Unit code copied from accountInfo at construction, so a later change in the account is not
     * seen by this adapter instance.
     */
    private final int weightUnit;
    /**
     * Theme color read once; used for the comparison texts, the report button background and the
     * plain-style bar marker.
     */
    private final int primaryColor;
    /**
     * Marker size in px handed to ViewHelper.interpolateValue; every type 101 bind resets it to 10
     * dp or 15 dp to match the marker size that bind applies.
     */
    private int defaultBarWidth;

    /**
     * Marker background; convert rebuilds it at the start of every bind, and type 101 replaces it
     * again for its style before setting it on the marker.
     */
    private GradientDrawable barDrawable;
    /**
     * Holds the icon view found by the most recent type 100 bind; each such bind overwrites it.
     */
    private AppCompatImageView iconView;
    /**
     * Layout position of the row opened through a click, or -1 when no row has been opened that
     * way.
     */
    private int expandedPosition = -1;
    private final AccountInfo accountInfo;
    private boolean isDividerShown = false;
    /**
     * Inset subtracted twice from the screen width when sizing the bar track; type 127 also adds
     * its 5 dp side margins only while this is at or below 0.
     */
    private double leftOffset = 0;
    private final ElectrodeInfo electrodeInfo;
    private boolean compactLayout = false;
    /**
     * Theme color resource read when the adapter is created.
     */
    private int themeColor = MKHelper.getThemeColorRes();
    /**
     * Language captured when the adapter is created; the binds below test it by substring ("ar",
     * "zh") or by equality ("en", "ko").
     */
    private final String language = MKHelper.getLanguage();
    /**
     * Caller's context, used for resources and colors; several binds use the row view's own
     * context or mContext instead.
     */
    private Context context;
    private int holderPosition;
    /**
     * Source of the per-indicator maps keyed by sub-item type: ranges, range texts, bar colors,
     * scale factors, positions, indicator colors, unit texts, plus the balance.
     */
    private ChartDataSource dataProvider;

    /**
     * accountInfo and dataProvider are dereferenced here, so both must be non-null; the list is
     * handed straight to the base adapter.
     */
    public DataDetailCommonAdapter(List data, User user, WeightInfo currentWeight, WeightInfo lastWeight, AccountInfo accountInfo, ElectrodeInfo electrodeInfo, Context context, ChartDataSource dataProvider) {
        super(data);
        // Every item's type must be one of these seven codes for the base adapter to inflate a
        // layout, and convert switches on the same codes.
        addItemType(106, R.layout.item_balance_data);
        addItemType(100, R.layout.item_formula_data);
        addItemType(101, R.layout.item_compare_report);
        addItemType(102, R.layout.item_chart_weight_data);
        addItemType(103, R.layout.item_describle_data);
        addItemType(104, R.layout.item_detail_compute);
        addItemType(127, R.layout.item_limb_data);
        this.user = user;
        this.currentWeight = currentWeight;
        this.lastWeight = lastWeight;
        this.weightUnit = accountInfo.getWeight_unit();
        // Starting marker size of 15 dp; type 101 binds overwrite it.
        this.defaultBarWidth = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        this.primaryColor = MKHelper.getThemeColor();
        this.electrodeInfo = electrodeInfo;
        // Balance is taken once, so later changes inside dataProvider are not seen through this
        // field.
        this.balance = dataProvider.getBalance();
        this.context = context;
        this.dataProvider = dataProvider;
    }

    /**
     * 执行平移动画
     *
     * @param offset    偏移量
     * @param targetBar 目标视图
     */
    private void animateTranslation(final float offset, final View targetBar) {
        // A single-value ofFloat animates translationX from its current value, so a recycled
        // marker slides from wherever the previous bind left it.
        final ObjectAnimator oji;
        // Any language tag containing "ar" negates the offset, so the marker moves the other way;
        // for example an offset of 300 becomes -300.
        if (language.contains("ar")) {
            oji = ObjectAnimator.ofFloat(targetBar, "translationX", -offset);
        } else {
            oji = ObjectAnimator.ofFloat(targetBar, "translationX", offset);
        }
        // Slide lasts 500 ms.
        oji.setDuration(500);
        oji.start();
    }


    /**
     * 设置周围的间距
     *
     * @param views 需要设置周围间距的视图数组
     */
    private void setMarginsForViews(boolean isLeft, TextView... views) {
        // Each view's parent must be a ConstraintLayout, because its layout params are cast to
        // ConstraintLayout.LayoutParams; any other parent throws ClassCastException. Each call
        // sets only one side, so the left and right columns need separate calls.
        for (View view : views) {
            ViewGroup.LayoutParams rawParams = view.getLayoutParams();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rawParams;

            if (isLeft) {
                // Assigns a fixed 5 dp, so applying it again on a recycled view gives the same
                // margin instead of adding to it.
                params.leftMargin = SizeUtils.dp2px(5);
            } else {
                params.rightMargin = SizeUtils.dp2px(5);
            }
            // Setting the params back makes the view lay out again with the changed margin.
            view.setLayoutParams(params);

        }

    }

    /**
     * The base adapter calls this for each bound row. Each case finds its own views by id, so an
     * id renamed in a layout must be renamed here as well, otherwise findViewById returns null and
     * the bind throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Resetting the marker drawable on every bind gives type 101 a known starting drawable
        // before it picks its own.
        barDrawable = ViewStyles.createRoundedWithStroke(Color.WHITE, SizeUtils.dp2px(2), primaryColor, SizeUtils.dp2px(10));
        switch (helper.getItemViewType()) {
            case 104: {
                // Compact layout drops the outer padding and keeps 15 dp on every side of the data
                // block except the bottom.
                if (compactLayout) {
                    ConstraintLayout constraintLayout = helper.itemView.findViewById(R.id.part_cons);
                    constraintLayout.setPadding(0, 0, 0, 0);

                    ViewGroup viewGroup = helper.itemView.findViewById(R.id.item_body_data);
                    int padding = SizeUtils.dp2px(15);
                    viewGroup.setPadding(padding, padding, padding, 0);
                }

                // Segment-data row: a body figure, five segment fat rates and muscle masses, an
                // optional heart-rate block and a collapsible details area.
                AppCompatImageView bodyImage = helper.itemView.findViewById(R.id.item_describle_body);
                AppCompatTextView describe = helper.itemView.findViewById(R.id.data_describle);
                describe.setText(ViewHelper.getStringOrDefault("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));
                // The figure is one of four images, chosen by sex code 0 versus any other code,
                // crossed with whether a heart rate above 0 was recorded.
                if (user.getSex() == 0) {
                    if (currentWeight.getHr() > 0) {
                        bodyImage.setImageResource(R.drawable.icon_3);
                    } else {
                        bodyImage.setImageResource(R.drawable.icon_1);
                    }
                } else {
                    if (currentWeight.getHr() > 0) {
                        bodyImage.setImageResource(R.drawable.icon_4);
                    } else {
                        bodyImage.setImageResource(R.drawable.icon_2);
                    }
                }

                TextView trunk_fat = helper.itemView.findViewById(R.id.item_compute_trunk_fat);
                TextView trunk_Muscle = helper.itemView.findViewById(R.id.item_compute_trunk_muscle);
                TextView left_hand_fat = helper.itemView.findViewById(R.id.item_compute_left_hand_fat);
                TextView left_hand_Muscle = helper.itemView.findViewById(R.id.item_compute_left_hand_muscle);
                TextView left_foot_fat = helper.itemView.findViewById(R.id.item_compute_left_foot_fat);
                TextView left_foot_Muscle = helper.itemView.findViewById(R.id.item_compute_left_foot_muscle);
                TextView right_hand_fat = helper.itemView.findViewById(R.id.item_compute_right_hand_fat);
                TextView right_hand_Muscle = helper.itemView.findViewById(R.id.item_compute_right_hand_muscle);
                TextView right_foot_fat = helper.itemView.findViewById(R.id.item_compute_right_foot_fat);
                TextView right_foot_Muscle = helper.itemView.findViewById(R.id.item_compute_right_foot_muscle);

                AppCompatTextView hrBpm = helper.itemView.findViewById(R.id.item_compute_hr_bpm);
                AppCompatTextView hrRom = helper.itemView.findViewById(R.id.item_compute_hr_rom);
                // For language tags containing "zh" the four limb icons are replaced; for other
                // languages the images from the layout stay.
                if (!TextUtils.isEmpty(language) && language.contains("zh")) {
                    AppCompatImageView right_hand = helper.itemView.findViewById(R.id.item_compute_right_hand);
                    AppCompatImageView left_hand = helper.itemView.findViewById(R.id.item_compute_left_hand);
                    AppCompatImageView left_foot = helper.itemView.findViewById(R.id.item_compute_left_foot);
                    AppCompatImageView right_foot = helper.itemView.findViewById(R.id.item_compute_right_foot);
                    right_hand.setImageResource(R.drawable.icon_6);
                    left_hand.setImageResource(R.drawable.icon_6);
                    left_foot.setImageResource(R.drawable.icon_7);
                    right_foot.setImageResource(R.drawable.icon_7);
                }
                Context context = helper.itemView.getContext();
                // Labels are fetched once and prefixed to each of the five segment values; a null
                // electrodeInfo makes every value 0, so the row still renders.
                String fatP = ViewHelper.getStringOrDefault("bfr", context, R.string.bfr) + ":";
                String Muscle = ViewHelper.getStringOrDefault("rom_mass", context, R.string.rom_mass) + ":";
                trunk_fat.setText(fatP + MeltaToUtil.formatPercent(electrodeInfo == null ? 0 : electrodeInfo.getTorso_bfr()));
                left_hand_fat.setText(fatP + MeltaToUtil.formatPercent(electrodeInfo == null ? 0 : electrodeInfo.getLh_bfr()));
                left_foot_fat.setText(fatP + MeltaToUtil.formatPercent(electrodeInfo == null ? 0 : electrodeInfo.getLf_bfr()));
                right_hand_fat.setText(fatP + MeltaToUtil.formatPercent(electrodeInfo == null ? 0 : electrodeInfo.getRh_bfr()));
                right_foot_fat.setText(fatP + MeltaToUtil.formatPercent(electrodeInfo == null ? 0 : electrodeInfo.getRf_bfr()));

                // Muscle masses go through formatWeightWithOverride with the account's weight
                // unit.
                trunk_Muscle.setText(Muscle + MeltaToUtil.formatWeightWithOverride(electrodeInfo == null ? 0 : electrodeInfo.getAll_body_muscle_kg(), weightUnit, 1, 0));
                left_hand_Muscle.setText(Muscle + MeltaToUtil.formatWeightWithOverride(electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_muscle_kg(), weightUnit, 1, 0));
                left_foot_Muscle.setText(Muscle + MeltaToUtil.formatWeightWithOverride(electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_muscle_kg(), weightUnit, 1, 0));
                right_hand_Muscle.setText(Muscle + MeltaToUtil.formatWeightWithOverride(electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_muscle_kg(), weightUnit, 1, 0));
                right_foot_Muscle.setText(Muscle + MeltaToUtil.formatWeightWithOverride(electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_muscle_kg(), weightUnit, 1, 0));
                // Heart-rate lines are shown only for a positive rate. The second line passes the
                // rate, the user's height and the weight in kg to
                // BodyStandards.computeMetabolicScore and appends the unit text.
                if (currentWeight.getHr() > 0) {
                    hrBpm.setVisibility(View.VISIBLE);
                    hrRom.setVisibility(View.VISIBLE);
                    hrBpm.setText(currentWeight.getHr() + "BPM");
                    hrRom.setText(BodyStandards.computeMetabolicScore(currentWeight.getHr(), user.getHeight(), currentWeight.getWeight_kg()) + "L/Min/M²");
                } else {
                    hrBpm.setVisibility(View.GONE);
                    hrRom.setVisibility(View.GONE);

                }

                ViewGroup data_view = helper.itemView.findViewById(R.id.item_body_data);
                ViewGroup details_view = helper.itemView.findViewById(R.id.data_details);
                AppCompatImageView more_view = helper.itemView.findViewById(R.id.item_describle_more);
                AppCompatTextView analysis_value = helper.itemView.findViewById(R.id.item_describle_analysis);
                // Uses mContext from the base adapter for this label, unlike the row context used
                // above.
                analysis_value.setText(ViewHelper.getStringOrDefault("key_analysis_value", mContext, R.string.key_analysis_value));
                // Tapping the data block switches the details between VISIBLE and GONE and swaps
                // the arrow icon; any other visibility is left unchanged. The listener is replaced
                // on every bind, so it always acts on this row's views.
                data_view.setOnClickListener(view -> {
                    switch (details_view.getVisibility()) {
                        case View.VISIBLE:
                            details_view.setVisibility(View.GONE);
                            more_view.setImageResource(R.drawable.mk_icon_show_more);
                            break;
                        case View.GONE:
                            details_view.setVisibility(View.VISIBLE);
                            more_view.setImageResource(R.drawable.mk_icon_show_hide);
                            break;
                    }
                });
                break;
            }
            case 103: {
                // Hint row that can also offer a printable report.
                helper.setText(R.id.item_view_describe, ViewHelper.getStringOrDefault(
                        "tips_measure_result", helper.itemView.getContext(), R.string.tips_measure_result));
                // The report button appears only when the ADC list parses to exactly 10 values,
                // all positive, and body fat rate is above 0. For example, 9 values or a single
                // zero leaves the button as the layout defines it.
                List list = WeightDataUtils.parseDoubleList(currentWeight.getAdc_list());
                if (list.size() == 10) {
                    boolean allPositive = WeightDataUtils.checkAllPositive(list);
                    if (allPositive && currentWeight.getBfr() > 0) {
                        // In this adapter library's setGone, true makes the view visible.
                        helper.setGone(R.id.item_view_report, true);
                        helper.setText(R.id.item_btn_report, ViewHelper.getStringOrDefault("report_print", helper.itemView.getContext(), R.string.report_print));
                        View bodyView = helper.itemView.findViewById(R.id.item_btn_report);

                        // Button background is a solid rounded shape in the theme color with a 25
                        // dp corner argument.
                        bodyView.setBackground(ViewStyles.createSolidRounded(primaryColor, SizeUtils.dp2px(25)));
                        // The intent carries the current weight, the electrode data (which may be
                        // null) and the user under the keys weight, ele and user.
                        helper.setOnClickListener(R.id.item_btn_report, (View view) -> {
                            Intent reportIntent = new Intent(helper.itemView.getContext(), ReportShowActivity.class);
                            reportIntent.putExtra("weight", currentWeight);
                            reportIntent.putExtra("ele", electrodeInfo);
                            reportIntent.putExtra("user", user);
                            helper.itemView.getContext().startActivity(reportIntent);
                        });

                    }

                }
                break;
            }
            case 102: {
                // Comparison row: weight, BMI and body fat differences between currentWeight and
                // lastWeight, each with its own arrow icon.
                AppCompatImageView weight_icon = helper.itemView.findViewById(R.id.item_weigth_icon);
                AppCompatImageView bmi_icon = helper.itemView.findViewById(R.id.item_bmi_icon);
                AppCompatImageView bfr_icon = helper.itemView.findViewById(R.id.item_bfr_icon);
                AppCompatTextView measured_time = helper.itemView.findViewById(R.id.item_measured_time);
                TextView weight_time = helper.itemView.findViewById(R.id.item_weight_time);
                TextView bmi_time = helper.itemView.findViewById(R.id.item_bmi_time);
                TextView bfr_time = helper.itemView.findViewById(R.id.item_bfr_time);
                TextView date_title = helper.itemView.findViewById(R.id.item_measured);

                TextView weight_text = helper.itemView.findViewById(R.id.item_weight_text);
                TextView bmi_text = helper.itemView.findViewById(R.id.item_bmi_text);
                TextView bfr_text = helper.itemView.findViewById(R.id.item_bfr_text);
                // Labels here are resolved through getHostContext, which is the constructor's
                // context.
                weight_text.setText(ViewHelper.getStringOrDefault("weight", getHostContext(), R.string.weight));
                bmi_text.setText(ViewHelper.getStringOrDefault("bmi", getHostContext(), R.string.bmi));
                bfr_text.setText(ViewHelper.getStringOrDefault("bfr", getHostContext(), R.string.bfr));
                weight_time.setTextColor(primaryColor);
                bmi_time.setTextColor(primaryColor);
                bfr_time.setTextColor(primaryColor);

                measured_time.setText(DateUtils.formatDateTime(currentWeight.getMeasured_time()));
                // lastWeight must be non-null for this row. Only the sign of the weight difference
                // is used, and only to pick the arrow icon; the text comes from
                // WeightFormatter.
                double weight_diff = currentWeight.getWeight_kg() - lastWeight.getWeight_kg();

                weight_time.setText(WeightFormatter.weightDifference(currentWeight, lastWeight, weightUnit, 1));
                ViewHelper.setSelectedByValue(weight_diff, weight_icon);

                // Header is the localized compare label, a space, then the earlier measurement's
                // formatted time.
                String last_time = DateUtils.formatDateTime(lastWeight.getMeasured_time());
                date_title.setText(ViewHelper.getStringOrDefault("compare_last_time", getHostContext(), R.string.compare_last_time).concat(" ".concat(last_time)));

                // A BMI of 0 or less on either side is treated as missing, so "- -" is shown and
                // the icon is not updated. Otherwise the absolute difference goes through
                // roundToOneDecimal; for example 22.46 against 23.10 shows the result for 0.64,
                // and the icon receives -0.64.
                if (currentWeight.getBmi() <= 0 || lastWeight.getBmi() <= 0) {
                    bmi_time.setText("- -");
                } else {
                    double bmi_diff = currentWeight.getBmi() - lastWeight.getBmi();
                    bmi_time.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(bmi_diff))));
                    ViewHelper.setSelectedByValue(bmi_diff, bmi_icon);

                }


                // Body fat rate follows the same rule, with the absolute difference formatted as a
                // percent by MeltaToUtil.
                if (currentWeight.getBfr() <= 0 || lastWeight.getBfr() <= 0) {
                    bfr_time.setText("- -");
                } else {
                    double bfr_diff = currentWeight.getBfr() - lastWeight.getBfr();
                    bfr_time.setText(MeltaToUtil.formatPercent(Math.abs(bfr_diff)));
                    ViewHelper.setSelectedByValue(bfr_diff, bfr_icon);

                }

                break;
            }
            case 101: {
                // Range-bar row; the item's sub-item type is the key into every dataProvider map
                // used below.
                MeasureInfo barItem = (MeasureInfo) item;
                int weightItemType = barItem.getSubItemType();

                View divider = helper.itemView.findViewById(R.id.item_divider);
                AppCompatTextView minView = helper.itemView.findViewById(R.id.bar_min_text);
                AppCompatTextView maxView = helper.itemView.findViewById(R.id.bar_max_text);
                ViewStyles.setBackgroundResources(R.color.divider_color, divider);
                // An explain id of 0 means there is no explanation and the text is cleared.
                // Otherwise the id's entry name is used as the lookup key, with the id itself as
                // the fallback string.
                if (barItem.getExplainResourceId() != 0) {
                    String explainText = ViewHelper.getStringOrDefault(context.getResources().getResourceEntryName(barItem.getExplainResourceId()), context, barItem.getExplainResourceId());
                    helper.setText(R.id.item_explain, explainText);
                } else {
                    helper.setText(R.id.item_explain, "");
                }
                View bar_view = helper.itemView.findViewById(R.id.middle_bar);
                ConstraintLayout viewById = helper.itemView.findViewById(R.id.compare_view);
                // The whole comparison block is hidden when the item asks to hide its range.
                viewById.setVisibility(barItem.isHideRange() ? View.GONE : View.VISIBLE);
                int color = primaryColor;
                // A color found in the indicator map replaces the theme color, but only the
                // colored-bar branch below uses it.
                Integer rColor = (Integer) dataProvider.getIndicatorColorMap().get(weightItemType);
                if (rColor != null) {
                    color = rColor;
                }
                // The colored-bar style uses a 10 dp marker built from the indicator color, and
                // the plain style uses a 15 dp marker built from the theme color. defaultBarWidth
                // has to be set here, before interpolateValue reads it further down.
                if (barItem.isSupportBarColor()) {
                    ViewGroup.LayoutParams barParams = bar_view.getLayoutParams();
                    barParams.width = SizeUtils.dp2px(10);
                    barParams.height = SizeUtils.dp2px(10);
                    defaultBarWidth = SizeUtils.dp2px(10);
                    bar_view.setLayoutParams(barParams);
                    barDrawable = ViewStyles.createRoundedWithStroke(Color.WHITE, SizeUtils.dp2px(2.5f), color, SizeUtils.dp2px(5));
                } else {
                    ViewGroup.LayoutParams barParams = bar_view.getLayoutParams();
                    barParams.width = SizeUtils.dp2px(15);
                    barParams.height = SizeUtils.dp2px(15);
                    bar_view.setLayoutParams(barParams);
                    barDrawable = ViewStyles.createRoundedWithStroke(Color.WHITE, SizeUtils.dp2px(2), primaryColor, SizeUtils.dp2px(10));
                    defaultBarWidth = SizeUtils.dp2px(15);
                }
                bar_view.setBackground(barDrawable);
                // Track length in px is (screen width − 2 × leftOffset) × 0.9; for example a 1080
                // px screen with leftOffset 0 gives 972.
                double screenOffset = (ScreenUtils.getScreenWidth() - leftOffset * 2) * 0.9;
                HashMap rangeItemMap = dataProvider.getRangeMap();
                HashMap scaleFactorMap = dataProvider.getScaleMap();
                HashMap typeToPosition = dataProvider.getPositionMap();
                double[] rangeItem = (double[]) rangeItemMap.get(barItem.getSubItemType());
                // Range axis layout is shown unless the item hides its range values.
                helper.setGone(R.id.chart_bar_layout, !barItem.isHideRangeValue());
                // Axis, labels, bars and marker position are set only when a non-empty range
                // exists for this type; without one, the marker keeps whatever translation it
                // already had.
                if (rangeItem != null && rangeItem.length > 0) {
                    Integer scaleFactor = (Integer) scaleFactorMap.get(barItem.getSubItemType());
                    // A missing scale factor defaults to 1 and a missing position to -1 before
                    // both are passed on.
                    scaleFactor = (scaleFactor == null) ? 1 : scaleFactor;
                    Integer valueAsInt = (Integer) typeToPosition.get(barItem.getSubItemType());
                    valueAsInt = (valueAsInt == null) ? -1 : valueAsInt;

                    DynamicConstraintLayout chartBarLayout = helper.itemView.findViewById(R.id.chart_bar_layout);
                    DynamicLinearLayout barLayout = helper.itemView.findViewById(R.id.chart_bar);
                    DynamicLinearLayout line_text_linearLayout = helper.itemView.findViewById(R.id.line_text_linearLayout);
                    //设置轴
                    double[] barItemList = (double[]) dataProvider.getRangeMap().get(weightItemType);
                    if (barItemList != null) {
                        // The axis layout is emptied first so a recycled row does not keep
                        // children added for an earlier item; the axis is then refilled only when
                        // range values are not hidden.
                        chartBarLayout.removeAllViews();
                        if (!barItem.isHideRangeValue()) {
                            chartBarLayout.setRangeValues(barItemList, scaleFactor, valueAsInt, barItem.getSubItemType());
                        }
                    }
                    //设置轴text
                    String[] strings = (String[]) dataProvider.getRangeTextMap().get(weightItemType);
                    // Labels are cleared even when this type has no texts, so such a row shows
                    // none.
                    line_text_linearLayout.removeAllViews();
                    if (strings != null) {
                        line_text_linearLayout.setRangeTexts(strings);
                    }
                    //设置条
                    int[] barTypeItem = (int[]) dataProvider.getBarColorsMap().get(weightItemType);
                    // Bar segments are colored only when a color array exists for this type, and
                    // the item's colored-bar flag is passed along.
                    if (barTypeItem != null) {
                        barLayout.setBarColors(barTypeItem, barItem.isSupportBarColor());
                    }
                    // interpolateValue receives the item's value, the scale factor, the range
                    // breakpoints, the track length and the marker size set above; its result is
                    // the translationX target.
                    double targetX = ViewHelper.interpolateValue(barItem.getSuValue(), scaleFactor, rangeItem, screenOffset, defaultBarWidth);
                    animateTranslation((float) targetX, bar_view);
                }
                // When both bounds are 0 there is nothing to print, so both labels are hidden.
                if (barItem.getMax() == 0 && barItem.getMin() == 0) {
                    minView.setVisibility(View.GONE);
                    maxView.setVisibility(View.GONE);
                } else {
                    minView.setVisibility(View.VISIBLE);
                    maxView.setVisibility(View.VISIBLE);
                    minView.setText(barItem.getMinDisplay());
                    maxView.setText(barItem.getMaxDisplay());
                }

                break;
            }
            case 100: {
                // Expandable metric row; clicking it can insert or remove its child rows.
                ExpandableMeasureItem expandableItem = (ExpandableMeasureItem) item;
                // Status text is shown in the item's color only when color display is supported
                // and a nonzero color is set; otherwise it is blank.
                if (!expandableItem.isSupportColorDisplay() || expandableItem.getColor() == 0) {
                    helper.setText(R.id.message_text, "");
                } else {
                    helper.setTextColor(R.id.message_text, expandableItem.getColor());
                    helper.setText(R.id.message_text, expandableItem.getStatus());
                }
                // Body index 18 overrides that: the status is shown only when the language is
                // exactly "en", and any other language blanks it and uses color_66.
                if (expandableItem.getBodyIndex() == 18) {
                    if ("en".equals(language)) {
                        helper.setText(R.id.message_text, expandableItem.getStatus());
                    } else {
                        helper.setText(R.id.message_text, "");
                        helper.setTextColor(R.id.message_text, ContextCompat.getColor(context, R.color.color_66));
                    }
                }
                iconView = helper.itemView.findViewById(R.id.item_icon);
                AppCompatImageView iconTop = helper.itemView.findViewById(R.id.item_icon_top);

                // A top-icon id of -1 hides the top icon and tints the main icon instead; any
                // other id shows the top icon and tints it.
                if (expandableItem.getIconTopId() != -1) {
                    iconTop.setVisibility(View.VISIBLE);
                    iconTop.setImageResource(expandableItem.getIconTopId());
                    ViewStyles.tintImages(primaryColor, iconTop);
                } else {
                    iconTop.setVisibility(View.GONE);
                    ViewStyles.tintImages(primaryColor, iconView);

                }
                Resources resources = context.getResources();
                // An empty name falls back to the string resource for nameId. The chain also sets
                // the value and icon, shows the more arrow only for expandable items, and picks
                // the collapse or expand icon from the expanded state.
                helper.setText(R.id.item_name,
                        !TextUtils.isEmpty(expandableItem.getName()) ? expandableItem.getName() :
                                ViewHelper.getStringOrDefault(resources.getResourceEntryName(expandableItem.getNameId()),
                                        context, expandableItem.getNameId()))
                        .setText(R.id.item_value, expandableItem.getValue())
                        .setImageResource(R.id.item_icon, expandableItem.getIconId())
                        .setGone(R.id.item_more, expandableItem.isExpandable())
                        .setImageResource(R.id.item_more, expandableItem.isExpanded() ?
                                R.drawable.mk_icon_collapse : R.drawable.mk_icon_expand);

                // Value coloring is skipped for "ko". Indexes 18 and 19 get color_99, and others
                // get the item's color, or #333333 when that color is 0.
                if (expandableItem.isSupportValueColor() && !"ko".equals(language)) {
                    if (expandableItem.getBodyIndex() == 18 || expandableItem.getBodyIndex() == 19) {
                        helper.setTextColor(R.id.item_value, ContextCompat.getColor(context, R.color.color_99));
                    } else {
                        if (expandableItem.getColor() != 0) {
                            helper.setTextColor(R.id.item_value, expandableItem.getColor());
                        } else {
                            helper.setTextColor(R.id.item_value, Color.parseColor("#333333"));
                        }
                    }
                }
                // The more arrow is always tinted the gray icon color.
                ViewStyles.tintImages(ColorUtils.getColor(R.color.color_gray_icon), (ImageView) helper.itemView.findViewById(R.id.item_more));

                try {
                    // The listener reads the layout position when tapped rather than when bound,
                    // because rows shift as children are inserted or removed.
                    helper.itemView.setOnClickListener((v) -> {
                        // Only expandable items whose original value is above 0 react to a tap.
                        if (expandableItem.isExpandable() && !(expandableItem.getOrgValue() <= 0)) {
                            int pos = helper.getLayoutPosition();
                            if (expandableItem.isExpanded()) {
                                collapse(pos);
                                expandedPosition = -1;
                            } else {
                                // Opening a row first collapses the one opened earlier. collapse
                                // returns how many children it removed, and a tapped row below it
                                // has moved up by that count. For example, with row 2 open and
                                // showing 3 children, a tap on row 7 runs collapse(2), which
                                // returns 3, and then expand(4).
                                if (expandedPosition != -1) {
                                    int removedCount = collapse(expandedPosition);
                                    if (pos > expandedPosition) {
                                        pos -= removedCount;
                                    }
                                }
                                expand(pos);
                                expandedPosition = pos;
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(BaseQuickAdapter.TAG, "--" + e.getMessage());
                }

                break;
            }
            case 106: {
                // Balance row: splits the available width between a left and a right bar by the
                // left percentage.
                AppCompatTextView balance_left = helper.itemView.findViewById(R.id.balance_left);
                AppCompatTextView balance_right = helper.itemView.findViewById(R.id.balance_right);
                TextView balance_left_t = helper.itemView.findViewById(R.id.balance_btext_left);
                TextView balance_right_t = helper.itemView.findViewById(R.id.balance_btext_right);
                AppCompatTextView potc = helper.itemView.findViewById(R.id.data_potc);
                potc.setText(ViewHelper.getStringOrDefault("key_balance_data", mContext, R.string.key_balance_data));
                LinearLayoutCompat.LayoutParams leftParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                LinearLayoutCompat.LayoutParams rightParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                // Available width is the screen width minus 30 dp.
                int totalWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
                balance_left.setBackgroundColor(ContextCompat.getColor(context, MKHelper.getThemeColorRes()));
                // The left width is truncated to an int and the right takes the remainder, so the
                // two always add up to totalWidth. For example, 1000 px at 40.25 % gives 402 and
                // 598.
                leftParams.width = (int) (totalWidth * balance.getLeft_percent() / 100.0);
                rightParams.width = totalWidth - leftParams.width;
                balance_left.setLayoutParams(leftParams);
                balance_right.setLayoutParams(rightParams);
                // The percentages shown come straight from balance, so the label text and the bar
                // widths can differ slightly after truncation.
                balance_left.setText(String.valueOf(NumberRounding.roundToOneDecimal(balance.getLeft_percent())).concat("%"));
                balance_right.setText(String.valueOf(NumberRounding.roundToOneDecimal(balance.getRight_percent())).concat("%"));
                balance_right.setTextColor(ContextCompat.getColor(context, MKHelper.getThemeColorRes()));
                // Temporary WeightInfo objects carry each side's kg, lb and scale divisions so
                // WeightFormatter can format them the way it formats a full record.
                WeightInfo leftInfo = new WeightInfo();
                leftInfo.setWeight_kg(balance.getLeft_weight_kg());
                leftInfo.setWeight_lb(balance.getLeft_weight_lb());
                leftInfo.setLb_scale_division(balance.getLb_scale_division());
                leftInfo.setKg_scale_division(balance.getKg_scale_division());
                WeightInfo rightInfo = new WeightInfo();
                rightInfo.setWeight_kg(balance.getRight_weight_kg());
                rightInfo.setWeight_lb(balance.getRight_weight_lb());
                rightInfo.setLb_scale_division(balance.getLb_scale_division());
                rightInfo.setKg_scale_division(balance.getKg_scale_division());
                // Each side is prefixed with L: or R: and formatted in the account's weight unit.
                balance_left_t.setText("L: ".concat(WeightFormatter.formatValueWithUnit(leftInfo, accountInfo.getWeight_unit(), 1, false)));
                balance_right_t.setText("R: ".concat(WeightFormatter.formatValueWithUnit(rightInfo, accountInfo.getWeight_unit(), 1, false)));
                break;
            }

            case 127: {

                ((AppCompatTextView) helper.itemView.findViewById(R.id.data_describle)).setText(ViewHelper.getStringOrDefault("key_limb_data", helper.itemView.getContext(), R.string.key_limb_data));
                // Limb detail row: segment fat rates, masses, muscle figures and level texts, with
                // a collapsible analysis block.
                AppCompatImageView BodyImageLeft = helper.itemView.findViewById(R.id.item_limb_body_left);
                AppCompatImageView BodyImageRight = helper.itemView.findViewById(R.id.item_limb_body_right);

                // Both body images get one drawable, chosen by sex code 0 versus any other code
                // and by whether the language contains "zh".
                boolean isZh = !TextUtils.isEmpty(language) && language.contains("zh");
                int resId;
                if (user.getSex() == 0) {
                    if (isZh) {
                        resId = R.drawable.icon_3_zh;
                    } else {
                        resId = R.drawable.icon_limb_3;
                    }
                } else {
                    if (isZh) {
                        resId = R.drawable.icon_4_zh;
                    } else {
                        resId = R.drawable.icon_limb_4;
                    }
                }

                BodyImageLeft.setImageResource(resId);
                BodyImageRight.setImageResource(resId);
                Context ctx = helper.itemView.getContext();

                // 文本数据
                TextView lh_bfr = helper.itemView.findViewById(R.id.item_lh_bfr);
                TextView lh_arm = helper.itemView.findViewById(R.id.item_left_arm);
                TextView rh_bfr = helper.itemView.findViewById(R.id.item_rh_bfr);
                TextView Right_arm = helper.itemView.findViewById(R.id.item_right_arm);
                TextView torso_bfr = helper.itemView.findViewById(R.id.item_torso_bfr);
                TextView all_body = helper.itemView.findViewById(R.id.item_all_body);
                TextView lf_bfr = helper.itemView.findViewById(R.id.item_lf_bfr);
                TextView left_leg = helper.itemView.findViewById(R.id.item_left_leg);
                TextView rf_bfr = helper.itemView.findViewById(R.id.item_rf_bfr);
                TextView right_leg = helper.itemView.findViewById(R.id.item_right_leg);

                TextView lh_rom = helper.itemView.findViewById(R.id.item_lh_rom);
                TextView left_arm_mass = helper.itemView.findViewById(R.id.item_left_arm_mass);
                TextView rh_rom = helper.itemView.findViewById(R.id.item_rh_rom);
                TextView Right_arm_mass = helper.itemView.findViewById(R.id.item_right_arm_mass);
                TextView torso_rom = helper.itemView.findViewById(R.id.item_torso_rom);
                TextView all_body_mass = helper.itemView.findViewById(R.id.item_all_body_mass);
                TextView lf_rom = helper.itemView.findViewById(R.id.item_lf_rom);
                TextView left_leg_mass = helper.itemView.findViewById(R.id.item_left_leg_mass);
                TextView rf_rom = helper.itemView.findViewById(R.id.item_rf_rom);
                TextView right_leg_mass = helper.itemView.findViewById(R.id.item_right_leg_mass);

                TextView lh_type = helper.itemView.findViewById(R.id.item_lh_type);
                TextView left_arm_type = helper.itemView.findViewById(R.id.item_left_arm_status);
                TextView rh_type = helper.itemView.findViewById(R.id.item_rh_type);
                TextView right_arm_type = helper.itemView.findViewById(R.id.item_right_arm_status);
                TextView torso_type = helper.itemView.findViewById(R.id.item_torso_rom_status);
                TextView all_body_type = helper.itemView.findViewById(R.id.item_all_body_status);
                TextView lf_type = helper.itemView.findViewById(R.id.item_lf_status);
                TextView left_leg_type = helper.itemView.findViewById(R.id.item_left_leg_status);
                TextView rf_type = helper.itemView.findViewById(R.id.item_rf_status);
                TextView right_leg_type = helper.itemView.findViewById(R.id.item_right_leg_status);

                // Adds 5 dp margins on the outer side of the left and right columns only while
                // leftOffset is at most 0; the left list includes the whole-body views.
                if (leftOffset <= 0) {
                    setMarginsForViews(true, lh_arm, all_body, left_leg, left_arm_mass, all_body_mass, left_leg_mass);
                    setMarginsForViews(false, Right_arm, right_leg, Right_arm_mass, right_leg_mass);
                }
                // Every segment value falls back to 0 when electrodeInfo is null, so the row still
                // renders.
                double lh_bfr_value = electrodeInfo == null ? 0 : electrodeInfo.getLh_bfr();
                double lh_arm_value = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_kg();
                double rh_bfr_value = electrodeInfo == null ? 0 : electrodeInfo.getRh_bfr();
                double right_arm_value = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_kg();
                double torso_bfr_value = electrodeInfo == null ? 0 : electrodeInfo.getTorso_bfr();
                double all_body_value = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_kg();
                double lf_bfr_value = electrodeInfo == null ? 0 : electrodeInfo.getLf_bfr();
                double left_leg_value = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_kg();
                double rf_bfr_value = electrodeInfo == null ? 0 : electrodeInfo.getRf_bfr();
                double right_leg_value = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_kg();

                double lh_rom_value = electrodeInfo == null ? 0 : electrodeInfo.getLh_rom();
                double left_arm_mass_value = electrodeInfo == null ? 0 : electrodeInfo.getLeft_arm_muscle_kg();
                double rh_rom_value = electrodeInfo == null ? 0 : electrodeInfo.getRh_rom();
                double right_arm_mass_value = electrodeInfo == null ? 0 : electrodeInfo.getRight_arm_muscle_kg();
                double torso_rom_value = electrodeInfo == null ? 0 : electrodeInfo.getTorso_rom();
                double all_body_mass_value = electrodeInfo == null ? 0 : electrodeInfo.getAll_body_muscle_kg();
                double lf_rom_value = electrodeInfo == null ? 0 : electrodeInfo.getLf_rom();
                double left_leg_mass_value = electrodeInfo == null ? 0 : electrodeInfo.getLeft_leg_muscle_kg();
                double rf_rom_value = electrodeInfo == null ? 0 : electrodeInfo.getRf_rom();
                double right_leg_mass_value = electrodeInfo == null ? 0 : electrodeInfo.getRight_leg_muscle_kg();

                // Fat rates and the _rom figures are all shown with the same percent formatter.
                lh_bfr.setText(MeltaToUtil.formatPercent(lh_bfr_value));
                rh_bfr.setText(MeltaToUtil.formatPercent(rh_bfr_value));
                torso_bfr.setText(MeltaToUtil.formatPercent(torso_bfr_value));
                lf_bfr.setText(MeltaToUtil.formatPercent(lf_bfr_value));
                rf_bfr.setText(MeltaToUtil.formatPercent(rf_bfr_value));

                lh_rom.setText(MeltaToUtil.formatPercent(lh_rom_value));
                rh_rom.setText(MeltaToUtil.formatPercent(rh_rom_value));
                torso_rom.setText(MeltaToUtil.formatPercent(torso_rom_value));
                lf_rom.setText(MeltaToUtil.formatPercent(lf_rom_value));
                rf_rom.setText(MeltaToUtil.formatPercent(rf_rom_value));

                // The unit label comes from the unit-text map under key 1 and is passed with the
                // account unit to every mass.
                String unitName = (String) dataProvider.getUnitTextMap().get(1);

                lh_arm.setText(WeightFormatter.formatWeightWithUnit(lh_arm_value, unitName, this.weightUnit));
                Right_arm.setText(WeightFormatter.formatWeightWithUnit(right_arm_value, unitName, this.weightUnit));
                all_body.setText(WeightFormatter.formatWeightWithUnit(all_body_value, unitName, this.weightUnit));
                left_leg.setText(WeightFormatter.formatWeightWithUnit(left_leg_value, unitName, this.weightUnit));
                right_leg.setText(WeightFormatter.formatWeightWithUnit(right_leg_value, unitName, this.weightUnit));

                left_arm_mass.setText(WeightFormatter.formatWeightWithUnit(left_arm_mass_value, unitName, this.weightUnit));
                Right_arm_mass.setText(WeightFormatter.formatWeightWithUnit(right_arm_mass_value, unitName, this.weightUnit));
                all_body_mass.setText(WeightFormatter.formatWeightWithUnit(all_body_mass_value, unitName, this.weightUnit));
                left_leg_mass.setText(WeightFormatter.formatWeightWithUnit(left_leg_mass_value, unitName, this.weightUnit));
                right_leg_mass.setText(WeightFormatter.formatWeightWithUnit(right_leg_mass_value, unitName, this.weightUnit));

                // Each level text is looked up from a value and a range set: body fat ranges for
                // the first five, the user-dependent arm muscle ranges for the next two, and
                // general muscle ranges for the last three.
                lh_type.setText(AnalysisTextUtils.getLevelText(ctx, lh_bfr_value, AnalysisTextUtils.getBfrRanges()));
                left_arm_type.setText(AnalysisTextUtils.getLevelText(ctx, rh_bfr_value, AnalysisTextUtils.getBfrRanges()));
                rh_type.setText(AnalysisTextUtils.getLevelText(ctx, torso_bfr_value, AnalysisTextUtils.getBfrRanges()));
                right_arm_type.setText(AnalysisTextUtils.getLevelText(ctx, lf_bfr_value, AnalysisTextUtils.getBfrRanges()));
                torso_type.setText(AnalysisTextUtils.getLevelText(ctx, rf_bfr_value, AnalysisTextUtils.getBfrRanges()));

                all_body_type.setText(AnalysisTextUtils.getLevelText(ctx, lh_rom_value, AnalysisTextUtils.getArmMuscleRanges(user)));
                lf_type.setText(AnalysisTextUtils.getLevelText(ctx, rh_rom_value, AnalysisTextUtils.getArmMuscleRanges(user)));
                left_leg_type.setText(AnalysisTextUtils.getLevelText(ctx, torso_rom_value, AnalysisTextUtils.getMuscleRanges()));
                rf_type.setText(AnalysisTextUtils.getLevelText(ctx, lf_rom_value, AnalysisTextUtils.getMuscleRanges()));
                right_leg_type.setText(AnalysisTextUtils.getLevelText(ctx, rf_rom_value, AnalysisTextUtils.getMuscleRanges()));
                ViewGroup data_view = helper.itemView.findViewById(R.id.item_body_data);
                ViewGroup details_view = helper.itemView.findViewById(R.id.data_details);
                AppCompatImageView more_view = helper.itemView.findViewById(R.id.item_describle_more);
                AppCompatTextView analysis_value = helper.itemView.findViewById(R.id.item_describle_analysis);
                analysis_value.setText(ViewHelper.getStringOrDefault("key_analysis_value", mContext, R.string.key_analysis_value));

                // The analysis headings and bodies are built from the same range sets used for the
                // level texts.
                helper.setText(R.id.item_describle_body_type, ViewHelper.getStringOrDefault("key_body_fat_rate_analysis", mContext, R.string.key_body_fat_rate_analysis));
                helper.setText(R.id.item_describle_bfr_content, AnalysisTextUtils.getBfrAnalysis(ctx, AnalysisTextUtils.getBfrRanges()));
                helper.setText(R.id.item_mass_type, ViewHelper.getStringOrDefault("key_muscle_mass_analysis", mContext, R.string.key_muscle_mass_analysis));
                helper.setText(R.id.item_describle_mass_text, AnalysisTextUtils.getMuscleAnalysis(ctx, AnalysisTextUtils.getArmMuscleRanges(user), AnalysisTextUtils.getMuscleRanges()));

                // Same toggle as the segment-data row: switches the details between VISIBLE and
                // GONE and swaps the arrow icon.
                data_view.setOnClickListener(view -> {
                    switch (details_view.getVisibility()) {
                        case View.VISIBLE:
                            details_view.setVisibility(View.GONE);
                            more_view.setImageResource(R.drawable.mk_icon_show_more);
                            break;
                        case View.GONE:
                            details_view.setVisibility(View.VISIBLE);
                            more_view.setImageResource(R.drawable.mk_icon_show_hide);
                            break;
                    }
                });
                break;
            }

        }
    }

    /**
     * Returns the context given to the constructor; the comparison row resolves its labels through
     * it.
     */
    public Context getHostContext() {
        return context;
    }

    /**
     * Stores a position supplied by the caller.
     */
    public void setHolderPosition(int holderPosition) {
        this.holderPosition = holderPosition;
    }
}
