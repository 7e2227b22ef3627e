/*
 * Fills the rows of a shareable measurement report in a multi-type list adapter. The constructor
 * maps each item type code to a layout and caches the account, weight, user, electrode and balance
 * data taken from the measure context and the chart data source. convert switches on the row's
 * view type and binds one section: a header with avatar and time, a footer strip, a body figure
 * with per-part values and optional heart rate, a limb fat and muscle table with level texts, a
 * left/right balance bar, or a generic name/value/status row. Only type 100 leaves the switch and
 * reaches the generic binding code at the end; every other listed type returns inside its case,
 * and unknown types bind nothing. Type 104 replaces the cached context with the item view's
 * context, so rows bound after it use that context.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;

import app.metrics.AnalysisTextUtils;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.WeightFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import com.galvilio.onfit.R;

/**
 * The data objects are fetched once in the constructor, and convert reads only these fields. It
 * never queries the measure context again.
 */
public class DataDetailCommonShareAdapter
extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Read once at construction. It is used as the background of the header and footer rows and as
     * the text color of the value column in generic rows.
     */
    private int themeColor;
    /**
     * Starts as the constructor's context. A type 104 bind replaces it with that row's view
     * context, and later footer, header avatar and generic rows use whichever value is current.
     */
    private Context context;
    private List dataList;
    private AccountInfo accountInfo;
    private WeightInfo weightInfo;
    private User user;
    /**
     * May be null. The limb table then shows zeros, but the figure row reads it directly, so it
     * must be set for type 104 rows.
     */
    private ElectrodeInfo electrodeInfo;
    /**
     * Supplies the balance object, the list of unit labels and the per-index standard map that
     * generic rows consult.
     */
    private ChartDataSource dataProvider;
    private Balance balance;
    /**
     * The account's weight unit code, passed unchanged to the weight formatters.
     */
    private int weightUnit;
    /**
     * Checked with contains: "zh" picks the Chinese figure drawables and "ko" picks the fixed
     * muscle label. A null or empty value matches neither.
     */
    private String language;

    /**
     * measureContext, dataProvider and the account info they return must be non-null, because
     * methods are called on them here.
     */
    public DataDetailCommonShareAdapter(Context cx, List list, MeasureContext measureContext, ChartDataSource dataProvider) {
        // The same list is handed to the base adapter, which takes the row count and each row's
        // item type from it.
        super(list);
        // Each addItemType call ties a type code to the layout that is inflated for rows of that
        // type. convert's switch uses the same six codes.
        this.addItemType(59, R.layout.view_share_top);
        this.addItemType(60, R.layout.view_share_bottom);
        this.addItemType(104, R.layout.detail_share_figure_item);
        this.addItemType(127, R.layout.detail_share_limb_item);
        this.addItemType(106, R.layout.data_share_balance_item);
        this.addItemType(100, R.layout.item_share_formula_data);
        this.language = measureContext.getLanguage();
        this.context = cx;
        this.dataList = list;
        this.accountInfo = measureContext.getAccountInfo();
        this.weightInfo = measureContext.getWeightInfo();
        this.user = measureContext.getUser();
        this.electrodeInfo = measureContext.getElectrodeInfo();
        // The balance comes from the data provider, not the measure context. The type 106 row
        // dereferences it.
        this.balance = dataProvider.getBalance();
        // The account info must be non-null at this point.
        this.weightUnit = this.accountInfo.getWeight_unit();
        this.themeColor = MKHelper.getThemeColor();
        this.dataProvider = dataProvider;
    }

    /**
     * Binds one row. The view type picks the section, and each case fills only the views of its
     * own layout.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        AppLogger.logVerbose(BaseQuickAdapter.TAG, "helper.getItemViewType() " + baseViewHolder.getItemViewType());
        // Each case returns after binding. Case 100 has an empty body and falls through past the
        // switch, and default returns early so the generic code never runs for unknown types.
        switch (baseViewHolder.getItemViewType()) {
            default: {
                return;
            }
            // Limb table: ten fat and muscle percentages, ten masses and ten level texts, plus the
            // two legends under the table.
            case 127: {
                ((AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.fat_part_title)).setText(ViewHelper.getStringOrDefault("key_limb_data", baseViewHolder.itemView.getContext(), R.string.key_limb_data));
                AppCompatImageView fatBodyImage = (AppCompatImageView)baseViewHolder.itemView.findViewById(R.id.bf_body_loading);
                AppCompatImageView muscleBodyImage = (AppCompatImageView)baseViewHolder.itemView.findViewById(R.id.mu_body_loading);
                // For example, "zh-CN" gives true and "en" gives false. A null language gives
                // false without contains being called.
                boolean isChina = !TextUtils.isEmpty(this.language) && this.language.contains("zh");
                AppLogger.logVerbose("isChina =", isChina + " ");
                // Sex 0 selects the male drawables and any other value selects the female ones.
                // The same image goes into both the fat panel and the muscle panel.
                int bodyImage = this.user.getSex() == 0 ? (isChina ? R.drawable.figure_male_share_zh : R.drawable.figure_male_share) : (isChina ? R.drawable.figure_female_share_zh : R.drawable.figure_female_share);
                fatBodyImage.setImageResource(bodyImage);
                muscleBodyImage.setImageResource(bodyImage);
                Context itemContext = baseViewHolder.itemView.getContext();
                // Each value variable below is written to the view found in these lookups with the
                // same part and metric. Changing a layout id means changing its lookup here.
                TextView leftArmFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_arm_bfp);
                TextView leftArmFatMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_arm_bfm);
                TextView rightArmFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_arm_bfp);
                TextView rightArmFatMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_arm_bfm);
                TextView trunkFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_trunk_bfp);
                TextView trunkFatMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_trunk_bfm);
                TextView leftLegFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_leg_bfp);
                TextView leftLegFatMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_leg_bfm);
                TextView rightLegFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_leg_bfp);
                TextView rightLegFatMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_leg_bfm);
                TextView leftArmMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_arm_mup);
                TextView leftArmMuscleMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_arm_mum);
                TextView rightArmMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_arm_mup);
                TextView rightArmMuscleMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_arm_mum);
                TextView trunkMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_trunk_mup);
                TextView trunkMuscleMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_trunk_mum);
                TextView leftLegMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_leg_mup);
                TextView leftLegMuscleMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_leg_mum);
                TextView rightLegMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_leg_mup);
                TextView rightLegMuscleMassText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_leg_mum);
                TextView leftArmFatStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_arm_bfrn);
                TextView rightArmFatStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_arm_bfrn);
                TextView trunkFatStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_trunk_bfrn);
                TextView leftLegFatStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_leg_bfrn);
                TextView rightLegFatStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_leg_bfrn);
                TextView leftArmMuscleStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_arm_murn);
                TextView rightArmMuscleStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_arm_murn);
                TextView trunkMuscleStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_trunk_murn);
                TextView leftLegMuscleStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_right_leg_murn);
                TextView rightLegMuscleStatus = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.tv_left_leg_murn);
                // Every value falls back to 0.0 when electrodeInfo is null, so the table still
                // renders. The level texts are then computed for 0.0.
                double leftArmFat = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLh_bfr();
                double leftArmFatMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLeft_arm_kg();
                double rightArmFat = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRh_bfr();
                double rightArmFatMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRight_arm_kg();
                double trunkFat = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getTorso_bfr();
                double trunkFatMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getAll_body_kg();
                double leftLegFat = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLf_bfr();
                double leftLegFatMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLeft_leg_kg();
                double rightLegFat = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRf_bfr();
                double rightLegFatMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRight_leg_kg();
                double leftArmMuscle = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLh_rom();
                double leftArmMuscleMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLeft_arm_muscle_kg();
                double rightArmMuscle = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRh_rom();
                double rightArmMuscleMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRight_arm_muscle_kg();
                double trunkMuscle = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getTorso_rom();
                double trunkMuscleMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getAll_body_muscle_kg();
                double leftLegMuscle = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLf_rom();
                double leftLegMuscleMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getLeft_leg_muscle_kg();
                double rightLegMuscle = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRf_rom();
                double rightLegMuscleMass = this.electrodeInfo == null ? 0.0 : this.electrodeInfo.getRight_leg_muscle_kg();
                // Percent cells use formatPercent, with no unit label.
                leftArmFatText.setText(MeltaToUtil.formatPercent(leftArmFat));
                rightArmFatText.setText(MeltaToUtil.formatPercent(rightArmFat));
                trunkFatText.setText(MeltaToUtil.formatPercent(trunkFat));
                leftLegFatText.setText(MeltaToUtil.formatPercent(leftLegFat));
                rightLegFatText.setText(MeltaToUtil.formatPercent(rightLegFat));
                leftArmMuscleText.setText(MeltaToUtil.formatPercent(leftArmMuscle));
                rightArmMuscleText.setText(MeltaToUtil.formatPercent(rightArmMuscle));
                trunkMuscleText.setText(MeltaToUtil.formatPercent(trunkMuscle));
                leftLegMuscleText.setText(MeltaToUtil.formatPercent(leftLegMuscle));
                rightLegMuscleText.setText(MeltaToUtil.formatPercent(rightLegMuscle));
                // Index 1 of the provider's unit labels is shared by every mass cell. The list
                // must hold at least two entries, or get throws IndexOutOfBoundsException.
                String unitText = (String)this.dataProvider.getUnitTexts().get(1);
                leftArmFatMassText.setText(WeightFormatter.formatWeightWithUnit(leftArmFatMass, unitText, this.weightUnit));
                rightArmFatMassText.setText(WeightFormatter.formatWeightWithUnit(rightArmFatMass, unitText, this.weightUnit));
                trunkFatMassText.setText(WeightFormatter.formatWeightWithUnit(trunkFatMass, unitText, this.weightUnit));
                leftLegFatMassText.setText(WeightFormatter.formatWeightWithUnit(leftLegFatMass, unitText, this.weightUnit));
                rightLegFatMassText.setText(WeightFormatter.formatWeightWithUnit(rightLegFatMass, unitText, this.weightUnit));
                leftArmMuscleMassText.setText(WeightFormatter.formatWeightWithUnit(leftArmMuscleMass, unitText, this.weightUnit));
                rightArmMuscleMassText.setText(WeightFormatter.formatWeightWithUnit(rightArmMuscleMass, unitText, this.weightUnit));
                trunkMuscleMassText.setText(WeightFormatter.formatWeightWithUnit(trunkMuscleMass, unitText, this.weightUnit));
                leftLegMuscleMassText.setText(WeightFormatter.formatWeightWithUnit(leftLegMuscleMass, unitText, this.weightUnit));
                rightLegMuscleMassText.setText(WeightFormatter.formatWeightWithUnit(rightLegMuscleMass, unitText, this.weightUnit));
                // All five fat parts are compared against the same body fat ranges.
                leftArmFatStatus.setText(AnalysisTextUtils.getLevelText(itemContext, leftArmFat, AnalysisTextUtils.getBfrRanges()));
                rightArmFatStatus.setText(AnalysisTextUtils.getLevelText(itemContext, rightArmFat, AnalysisTextUtils.getBfrRanges()));
                trunkFatStatus.setText(AnalysisTextUtils.getLevelText(itemContext, trunkFat, AnalysisTextUtils.getBfrRanges()));
                leftLegFatStatus.setText(AnalysisTextUtils.getLevelText(itemContext, leftLegFat, AnalysisTextUtils.getBfrRanges()));
                rightLegFatStatus.setText(AnalysisTextUtils.getLevelText(itemContext, rightLegFat, AnalysisTextUtils.getBfrRanges()));
                // Arm muscle levels use ranges derived from the user, while the trunk and legs use
                // the general muscle ranges. The mu_standard legend below combines both sets.
                leftArmMuscleStatus.setText(AnalysisTextUtils.getLevelText(itemContext, leftArmMuscle, AnalysisTextUtils.getArmMuscleRanges(this.user)));
                rightArmMuscleStatus.setText(AnalysisTextUtils.getLevelText(itemContext, rightArmMuscle, AnalysisTextUtils.getArmMuscleRanges(this.user)));
                trunkMuscleStatus.setText(AnalysisTextUtils.getLevelText(itemContext, trunkMuscle, AnalysisTextUtils.getMuscleRanges()));
                leftLegMuscleStatus.setText(AnalysisTextUtils.getLevelText(itemContext, leftLegMuscle, AnalysisTextUtils.getMuscleRanges()));
                rightLegMuscleStatus.setText(AnalysisTextUtils.getLevelText(itemContext, rightLegMuscle, AnalysisTextUtils.getMuscleRanges()));
                ((AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.key_analysis_value)).setText(ViewHelper.getStringOrDefault("key_analysis_value", this.mContext, R.string.key_analysis_value));
                // These labels resolve through the base adapter's mContext rather than
                // itemContext. Both use the same key with a resource fallback.
                baseViewHolder.setText(R.id.bf_analysis, ViewHelper.getStringOrDefault("key_body_fat_rate_analysis", this.mContext, R.string.key_body_fat_rate_analysis));
                // The legend is built from the same ranges as the fat status texts, so the two
                // stay consistent.
                baseViewHolder.setText(R.id.bf_standard, AnalysisTextUtils.getBfrAnalysis(itemContext, AnalysisTextUtils.getBfrRanges()));
                baseViewHolder.setText(R.id.mu_analysis, ViewHelper.getStringOrDefault("key_muscle_mass_analysis", this.mContext, R.string.key_muscle_mass_analysis));
                baseViewHolder.setText(R.id.mu_standard, AnalysisTextUtils.getMuscleAnalysis(itemContext, AnalysisTextUtils.getArmMuscleRanges(this.user), AnalysisTextUtils.getMuscleRanges()));
                // setGone with false makes header_status GONE in this row. The figure row does the
                // same.
                baseViewHolder.setGone(R.id.header_status, false);
                return;
            }
            // Balance row: a two-segment bar sized by the left/right percentages, with the
            // percentage and weight text for each side.
            case 106: {
                AppCompatTextView leftPercentText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.left_weight_percent);
                AppCompatTextView rightPercentText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.right_weight_percent);
                TextView leftWeightText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.left_weight);
                TextView rightWeightText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.right_weight);
                ((AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.balance_title)).setText("");
                // Both params start as wrap content (-2) in both dimensions. Only the width is
                // then overridden, so the height still wraps.
                ViewGroup.MarginLayoutParams leftParams = new LinearLayoutCompat.LayoutParams(-2, -2);
                ViewGroup.MarginLayoutParams rightParams = new LinearLayoutCompat.LayoutParams(-2, -2);
                // Full screen width minus 30 dp. For example, a 1080 px screen at density 3 gives
                // 1080 - 90 = 990 px.
                int barWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0f);
                // Only the left segment gets the theme color value here. The right segment keeps
                // whatever background its layout sets.
                leftPercentText.setBackgroundColor(MKHelper.getThemeColorRes());
                // split the bar width by the left/right balance percentage
                leftParams.width = (int)(barWidth * this.balance.getLeft_percent() / 100.0);
                // The right side takes the remainder, so the two widths always add up to barWidth
                // despite truncation. For example, left_percent 52.4 gives (int)(990*52.4/100) =
                // (int)518.76 = 518 for the left and 472 for the right.
                rightParams.width = barWidth - leftParams.width;
                leftPercentText.setLayoutParams(leftParams);
                rightPercentText.setLayoutParams(rightParams);
                // Each label rounds its own percentage to one decimal. The right value is read
                // from the balance rather than computed as 100 minus the left, so the labels may
                // not add to 100 even though the widths do.
                leftPercentText.setText(String.valueOf(NumberRounding.roundToOneDecimal(this.balance.getLeft_percent())).concat("%"));
                rightPercentText.setText(String.valueOf(NumberRounding.roundToOneDecimal(this.balance.getRight_percent())).concat("%"));
                // Temporary WeightInfo objects wrap each side's kg and lb weights plus the shared
                // scale divisions. This lets the formatter that takes a WeightInfo format the
                // per-side weights.
                WeightInfo leftWeight = new WeightInfo();
                leftWeight.setWeight_kg(this.balance.getLeft_weight_kg());
                leftWeight.setWeight_lb(this.balance.getLeft_weight_lb());
                leftWeight.setLb_scale_division(this.balance.getLb_scale_division());
                leftWeight.setKg_scale_division(this.balance.getKg_scale_division());
                WeightInfo rightWeight = new WeightInfo();
                rightWeight.setWeight_kg(this.balance.getRight_weight_kg());
                rightWeight.setWeight_lb(this.balance.getRight_weight_lb());
                rightWeight.setLb_scale_division(this.balance.getLb_scale_division());
                rightWeight.setKg_scale_division(this.balance.getKg_scale_division());
                // The unit is read again from accountInfo, the same source as weightUnit. The 1
                // and true are passed as written, and the "L: " and "R: " prefixes are literal,
                // not localized.
                leftWeightText.setText("L: ".concat(WeightFormatter.formatValueWithUnit(leftWeight, this.accountInfo.getWeight_unit(), 1, true)));
                rightWeightText.setText("R: ".concat(WeightFormatter.formatValueWithUnit(rightWeight, this.accountInfo.getWeight_unit(), 1, true)));
                return;
            }
            // Footer strip: a themed background with three share texts.
            case 60: {
                ((LinearLayoutCompat)baseViewHolder.itemView.findViewById(R.id.single_bt_share_root)).setBackgroundColor(this.themeColor);
                // These texts resolve through this.context, which is the item context of the last
                // figure row if one was bound earlier.
                baseViewHolder.setText(R.id.share_text1, ViewHelper.getStringOrDefault("share_text1", this.context, R.string.share_text1));
                baseViewHolder.setText(R.id.share_text2, ViewHelper.getStringOrDefault("share_text2", this.context, R.string.share_text2));
                baseViewHolder.setText(R.id.share_text3, ViewHelper.getStringOrDefault("share_text3", this.context, R.string.share_text3));
                return;
            }
            // Header: user name, a circular avatar and the measurement time, on a themed
            // background.
            case 59: {
                AppCompatImageView avatarImage = (AppCompatImageView)baseViewHolder.itemView.findViewById(R.id.iv_avatar);
                ((LinearLayoutCompat)baseViewHolder.itemView.findViewById(R.id.single_share_top_root)).setBackgroundColor(this.themeColor);
                baseViewHolder.setText(R.id.user_name, this.user.getNickname());
                // The user's sex is passed to the loader together with the photo.
                GlideImageLoader.loadCircleImage(this.context, this.user.getPhoto(), avatarImage, this.user.getSex());
                // weightInfo must be non-null here and in the figure row, where its heart rate is
                // read.
                baseViewHolder.setText(R.id.tv_time, DateUtils.formatDateTime(this.weightInfo.getMeasured_time()));
                return;
            }
            // Body figure row. The image is chosen from four drawables by sex and heart rate: sex
            // 0 with hr 72 gives figure_male_hr, and sex 1 with hr 0 gives figure_female.
            case 104: {
                AppCompatImageView bodyImage = (AppCompatImageView)baseViewHolder.itemView.findViewById(R.id.body_loading);
                ((AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.fat_part_title)).setText(ViewHelper.getStringOrDefault("key_limb_data", baseViewHolder.itemView.getContext(), R.string.key_limb_data));
                if (this.user.getSex() == 0) {
                    if (this.weightInfo.getHr() > 0) {
                        bodyImage.setImageResource(R.drawable.figure_male_hr);
                    } else {
                        bodyImage.setImageResource(R.drawable.figure_male);
                    }
                } else if (this.weightInfo.getHr() > 0) {
                    bodyImage.setImageResource(R.drawable.figure_female_hr);
                } else {
                    bodyImage.setImageResource(R.drawable.figure_female);
                }
                TextView trunkFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.centerBody);
                TextView trunkMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.centerBodyMuscle);
                TextView rightArmFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.leftHand);
                TextView rightArmMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.leftHandMuscle);
                TextView rightLegFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.leftLeg);
                TextView rightLegMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.leftLegMuscle);
                TextView leftArmFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.rightHand);
                TextView leftArmMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.rightHandMuscle);
                TextView leftLegFatText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.rightLeg);
                TextView leftLegMuscleText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.rightLegMuscle);
                AppCompatTextView heartRateText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.heart);
                AppCompatTextView cardiacIndexText = (AppCompatTextView)baseViewHolder.itemView.findViewById(R.id.heartIndex);
                // Overwrites the shared context field with this row's view context. Footer, header
                // avatar and generic rows bound afterwards use it.
                this.context = baseViewHolder.itemView.getContext();
                // Each label ends in a colon and is prefixed directly to every value, with no
                // space inserted.
                String fatLabel = ViewHelper.getStringOrDefault("bfr", this.context, R.string.bfr) + ":";
                String muscleLabel;
                // Korean uses a fixed label instead of the localized resource
                if (!TextUtils.isEmpty(this.language) && this.language.contains("ko")) {
                    muscleLabel = "\uace8\uaca9\uadfc\ub7c9:";
                } else {
                    muscleLabel = ViewHelper.getStringOrDefault("rom_mass", this.context, R.string.rom_mass) + ":";
                }
                // These values are read straight from electrodeInfo, without the zero fallback
                // used in the limb table.
                trunkFatText.setText(fatLabel + MeltaToUtil.formatPercent(this.electrodeInfo.getTorso_bfr()));
                rightArmFatText.setText(fatLabel + MeltaToUtil.formatPercent(this.electrodeInfo.getRh_bfr()));
                leftArmFatText.setText(fatLabel + MeltaToUtil.formatPercent(this.electrodeInfo.getLh_bfr()));
                rightLegFatText.setText(fatLabel + MeltaToUtil.formatPercent(this.electrodeInfo.getRf_bfr()));
                leftLegFatText.setText(fatLabel + MeltaToUtil.formatPercent(this.electrodeInfo.getLf_bfr()));
                // Muscle masses go through formatWeightWithOverride with weightUnit, 2 and 0.0 as
                // passed. The trunk value uses all_body_muscle_kg.
                trunkMuscleText.setText(muscleLabel + MeltaToUtil.formatWeightWithOverride(this.electrodeInfo.getAll_body_muscle_kg(), this.weightUnit, 2, 0.0));
                rightArmMuscleText.setText(muscleLabel + MeltaToUtil.formatWeightWithOverride(this.electrodeInfo.getRight_arm_muscle_kg(), this.weightUnit, 2, 0.0));
                rightLegMuscleText.setText(muscleLabel + MeltaToUtil.formatWeightWithOverride(this.electrodeInfo.getRight_leg_muscle_kg(), this.weightUnit, 2, 0.0));
                leftArmMuscleText.setText(muscleLabel + MeltaToUtil.formatWeightWithOverride(this.electrodeInfo.getLeft_arm_muscle_kg(), this.weightUnit, 2, 0.0));
                leftLegMuscleText.setText(muscleLabel + MeltaToUtil.formatWeightWithOverride(this.electrodeInfo.getLeft_leg_muscle_kg(), this.weightUnit, 2, 0.0));
                // Heart rate and cardiac index show only when hr > 0.
                // They are hidden otherwise so a recycled holder does not keep old values.
                if (this.weightInfo.getHr() > 0) {
                    // Set to VISIBLE explicitly, because this holder may have been made GONE by an
                    // earlier bind with no heart rate.
                    heartRateText.setVisibility(View.VISIBLE);
                    cardiacIndexText.setVisibility(View.VISIBLE);
                    // The bpm label is appended right after the number, so hr 72 gives "72"
                    // followed by the label.
                    String bpmText = ViewHelper.getStringOrDefault("bpm", this.mContext, R.string.bpm);
                    heartRateText.setText(this.weightInfo.getHr() + bpmText);
                    // The cardiac index is computed from the heart rate, the user's height and the
                    // weight in kg. The unit suffix is a literal string.
                    cardiacIndexText.setText(BodyStandards.computeMetabolicScore(this.weightInfo.getHr(), this.user.getHeight(), this.weightInfo.getWeight_kg()) + "L/Min/M²");
                } else {
                    heartRateText.setVisibility(View.GONE);
                    cardiacIndexText.setVisibility(View.GONE);
                }
                baseViewHolder.setGone(R.id.header_status, false);
                return;
            }
            // The only case whose binding happens in the code after the switch.
            case 100: 
        }
        // Type 100 items must be ExpandableMeasureItem instances, or this cast throws
        // ClassCastException.
        ExpandableMeasureItem measureItem = (ExpandableMeasureItem)multiItemEntity;
        // The value column is recolored with the theme color on every bind.
        baseViewHolder.setTextColor(R.id.item_tv_mid, this.themeColor);
        Resources resources = this.context.getResources();
        // If the item has no name, the resource entry name of nameId is used as the lookup key,
        // with nameId itself as the fallback. nameId must then be a valid resource id, or
        // getResourceEntryName throws Resources.NotFoundException.
        baseViewHolder.setText(R.id.item_tv_left, !TextUtils.isEmpty(measureItem.getName()) ? measureItem.getName() : ViewHelper.getStringOrDefault(resources.getResourceEntryName(measureItem.getNameId()), this.context, measureItem.getNameId()));
        // The value is set first. For body index 18 the next branch replaces it with the status.
        baseViewHolder.setText(R.id.item_tv_mid, measureItem.getValue());
        // For body index 18 the status moves into the middle column and the right column is
        // blanked.
        if (measureItem.getBodyIndex() == 18) {
            baseViewHolder.setText(R.id.item_tv_right, "");
            baseViewHolder.setText(R.id.item_tv_mid, measureItem.getStatus());
            return;
        }
        // The right column shows the status only when the standard map holds a non-null array for
        // this body index.
        if (((double[])this.dataProvider.getStandardMap().get(measureItem.getBodyIndex())) != null) {
            baseViewHolder.setText(R.id.item_tv_right, measureItem.getStatus());
            return;
        }
        // Blanked explicitly so a recycled holder does not keep the status text from a previous
        // item.
        baseViewHolder.setText(R.id.item_tv_right, "");
    }
}
