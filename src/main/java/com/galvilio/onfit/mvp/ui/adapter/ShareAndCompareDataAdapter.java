/*
 * Renders one row per body metric, comparing two fixed measurements side by side. The list items
 * only choose which metric a row shows; the values always come from the left and right records
 * given to the constructor. The constructor works out validity, locale and electrode types once.
 * For each row, convert first rebinds the view fields to that row with ButterKnife, then switches
 * on the item type. Each case fills the left value, right value, name and absolute difference, and
 * sets the status indicator from the signed right-minus-left difference. Several metrics show a
 * mass when both records are valid and a percentage otherwise.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.compare.ElectrodeType;

import app.metrics.ElectrodeTypeResolver;
import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.BodyStatus;
import app.metrics.WeightFormatter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * BaseQuickAdapter calls convert once for each row being shown, passing that row's WeightInfo.
 * There is only one set of bound view fields for the whole adapter, so they belong to whichever
 * row was converted last.
 */
public class ShareAndCompareDataAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    /**
     * These are the two measurements that every row compares. Each difference is computed as right
     * minus left, so a positive result means the right record's value is the higher one.
     */
    private WeightInfo leftWeightInfo;
    private WeightInfo rightWeightInfo;
    /**
     * The theme colour resource is read once in the constructor and applied to the difference text
     * of every row.
     */
    private int colorRes;
    /**
     * This digit count is passed to the weight formatters and to roundWeight. The BMI, percentage,
     * heart rate and body shape rows ignore it and use fixed one-decimal rounding.
     */
    private int decimals;


    /**
     * ButterKnife.bind in convert reassigns these fields on every call, so they point at the views
     * of the row currently being converted. They should only be read inside convert.
     */
    @BindView(R.id.shareCompareLeftValue)
    AppCompatTextView shareCompareLeftValue;
    @BindView(R.id.shareCompareName)
    AppCompatTextView shareCompareName;
    @BindView(R.id.shareCompareResult)
    AppCompatTextView shareCompareResult;
    @BindView(R.id.shareCompareResultStatus)
    AppCompatImageView shareCompareResultStatus;
    @BindView(R.id.shareCompareRightValue)
    AppCompatTextView shareCompareRightValue;

    /**
     * These flags are computed once, at construction. bothValid stays false unless both records
     * pass isValidMeasurement. It chooses the mass display over the percentage display for the
     * body water, skeletal muscle, protein and muscle mass rows.
     */
    private boolean leftIsValid;
    private boolean rightIsValid;
    private boolean bothValid;
    /**
     * The electrode type is resolved separately for each record from the locale. Only the
     * electrode rows, types 25 and 26, use it, to choose which value BodyStatus returns.
     */
    private ElectrodeType leftData;
    private ElectrodeType rightData;
    /**
     * The language string is captured once and passed to calcBodyIndex in the body shape row. The
     * Korean check in the skeletal muscle row calls MKHelper.getLanguage() again instead of using
     * this field.
     */
    private String locale;
    /**
     * Each side has its own electrode info. It is passed with the user to the BodyStatus mass
     * calculations, so each side's mass uses its own electrode data.
     */
    private ElectrodeInfo rightElectrode;
    private ElectrodeInfo leftElectrode;
    /**
     * The user supplies height and sex to the heart index and body shape rows, and is passed to
     * every BodyStatus call.
     */
    private User user;



    /**
     * The data list decides only which rows appear and in what order, through each item's type.
     * Validity, locale and electrode types are derived here once, so later changes to the language
     * or to the two records do not update these flags.
     */
    public ShareAndCompareDataAdapter(List<WeightInfo> data, WeightInfo leftWeightInfo, WeightInfo rightWeightInfo, int decimals, User user,
                                      ElectrodeInfo leftElectrodeInfo, ElectrodeInfo rightElectrodeInfo) {
        // Every row inflates the same comparison layout. What a row means comes only from the
        // switch in convert.
        super(R.layout.app_layout_health_data_compare_item, data);
        this.leftWeightInfo = leftWeightInfo;
        this.rightWeightInfo = rightWeightInfo;
        this.decimals = decimals;
        colorRes = MKHelper.getThemeColorRes();
        // Both validity checks run before locale is stored, so they call getLanguage directly. If
        // the left record is valid and the right is not, bothValid stays false and the mass rows
        // fall back to percentages.
        leftIsValid = BodyStatus.isValidMeasurement(MKHelper.getLanguage(), leftWeightInfo);
        rightIsValid = BodyStatus.isValidMeasurement(MKHelper.getLanguage(), rightWeightInfo);
        if (leftIsValid && rightIsValid) {
            bothValid = true;
        }
        locale = MKHelper.getLanguage();
        leftData = ElectrodeTypeResolver.resolveElectrodeType(leftWeightInfo, locale);
        rightData = ElectrodeTypeResolver.resolveElectrodeType(rightWeightInfo, locale);
        this.rightElectrode = rightElectrodeInfo;
        this.leftElectrode = leftElectrodeInfo;
        this.user = user;

    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        // The binding has to happen on every call because the adapter holds one set of view fields
        // for all rows. ButterKnife.bind creates a ShareAndCompareDataAdapter_ViewBinding, which
        // points those fields at this row's views; without it, setText on the fields would write
        // into another row. The cases mix these fields with helper.setText, and both reach the
        // same views by id.
        ButterKnife.bind(this, helper.itemView);
        // The stored theme colour is resolved through this row's resources each time a row is
        // bound.
        shareCompareResult.setTextColor(helper.itemView.getResources().getColor(colorRes));
        Context context = helper.itemView.getContext();
        // Only the item's type is read here; all the values come from the two stored records. The
        // cast drops any fractional part of the type. Types with no case, such as 8, 17 or 20, set
        // no text at all.
        switch ((int) item.getType()) {
            // weight
            case 1: {
                // Type code 1 is passed to WeightFormatter to select weight. The bone mass row
                // uses the same pattern with code 9.
                shareCompareLeftValue.setText(WeightFormatter.formatValueWithUnit(leftWeightInfo, decimals, 1, true));
                shareCompareRightValue.setText(WeightFormatter.formatValueWithUnit(rightWeightInfo, decimals, 1, true));
                shareCompareName.setText(ViewHelper.getStringOrDefault("weight", helper.itemView.getContext(), R.string.app_weight_name));
                // The indicator takes the raw kilogram difference, while the text comes from
                // formatDifference. For example, left 70.4 and right 69.9 pass -0.5 to
                // updateIndicator.
                ViewHelper.updateIndicator(rightWeightInfo.getWeight_kg() - leftWeightInfo.getWeight_kg(), shareCompareResultStatus);
                shareCompareResult.setText(WeightFormatter.formatDifference(rightWeightInfo, leftWeightInfo, decimals, 1, true));
                break;
            }
            // BMI
            case 2: {
                shareCompareLeftValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(leftWeightInfo.getBmi())));
                shareCompareRightValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(rightWeightInfo.getBmi())));
                shareCompareName.setText(ViewHelper.getStringOrDefault("bmi", helper.itemView.getContext(), R.string.app_bmi_name));
                // For example, left BMI 24.36 and right 23.91 give -0.45. The indicator receives
                // the sign, and the text shows only the magnitude after roundToOneDecimal.
                double shareCompareResultNumber = rightWeightInfo.getBmi() - leftWeightInfo.getBmi();
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                break;
            }
            // body fat rate
            case 3: {
                shareCompareLeftValue.setText(MeltaToUtil.formatPercent(leftWeightInfo.getBfr()));
                shareCompareRightValue.setText(MeltaToUtil.formatPercent(rightWeightInfo.getBfr()));
                shareCompareName.setText(ViewHelper.getStringOrDefault("bfr", helper.itemView.getContext(), R.string.app_bfr));
                // Each side goes through roundToOneDecimal before the subtraction, and the
                // magnitude is rounded again for display.
                double shareCompareResultNumber = NumberRounding.roundToOneDecimal(rightWeightInfo.getBfr()) - NumberRounding.roundToOneDecimal(leftWeightInfo.getBfr());
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf((NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber)))));
                break;
            }
            // heart rate
            case 4: {
                // The resource suffix is appended directly to the value returned by getHr. This
                // case writes through helper.setText, which targets the same view ids as the bound
                // fields.
                String hr = ViewHelper.getStringOrDefault("bpm", context, R.string.app_heart_bpm);
                helper.setText(R.id.shareCompareLeftValue, leftWeightInfo.getHr() + hr);
                helper.setText(R.id.shareCompareRightValue, rightWeightInfo.getHr() + hr);
                helper.setText(R.id.shareCompareName  , ViewHelper.getStringOrDefault("heart_rate", context, R.string.app_key_mt_hr));
                // Math.abs returns a double here, so String.valueOf shows a decimal point: heart
                // rates of 72 and 78 display as 6.0.
                double shareCompareResultNumber = rightWeightInfo.getHr() - leftWeightInfo.getHr();
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult,  String.valueOf(Math.abs(shareCompareResultNumber)));
                break;
            }
            // uvi
            case 5: {
                shareCompareLeftValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(leftWeightInfo.getUvi())));
                shareCompareRightValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(rightWeightInfo.getUvi())));
                shareCompareName.setText(ViewHelper.getStringOrDefault("uvi", helper.itemView.getContext(), R.string.app_key_mt_vfr));
                // The signed raw difference drives the indicator; only the displayed magnitude is
                // rounded.
                double shareCompareResultNumber = rightWeightInfo.getUvi() - leftWeightInfo.getUvi();
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                break;
            }

            // body water: mass when both measurements are valid, otherwise percentage
            case 6: {
                // This is the mass path. BodyStatus derives each side's water mass from the user,
                // the record and that side's electrode info. Each mass is rounded with roundWeight
                // to the configured number of decimals before subtracting, so the difference comes
                // from the same values that are displayed.
                if (bothValid) {
                    String vwcTitle = ViewHelper.getStringOrDefault("water_content_key", context, R.string.app_water_content);
                    double leftVwcMass = BodyStatus.getVwcMass(user, leftWeightInfo, leftElectrode);
                    double rightVwcMass = BodyStatus.getVwcMass(user, rightWeightInfo, rightElectrode);
                    double leftRounded = MeltaToUtil.roundWeight(leftVwcMass, decimals);
                    double rightRounded = MeltaToUtil.roundWeight(rightVwcMass, decimals);
                    helper.setText(R.id.shareCompareLeftValue, MeltaToUtil.formatWeightWithUnit(leftRounded, decimals));
                    helper.setText(R.id.shareCompareRightValue, MeltaToUtil.formatWeightWithUnit(rightRounded, decimals));
                    double shareCompareResultNumber = rightRounded - leftRounded;
                    ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                    helper.setText(R.id.shareCompareResult, MeltaToUtil.formatWeightWithUnit(Math.abs(shareCompareResultNumber), decimals));
                    shareCompareName.setText(vwcTitle);
                } else {
                    // This percentage path runs when either record is invalid. The raw vwc
                    // percentages are shown and subtracted without any mass conversion.
                    shareCompareLeftValue.setText(MeltaToUtil.formatPercent(leftWeightInfo.getVwc()));
                    shareCompareRightValue.setText(MeltaToUtil.formatPercent(rightWeightInfo.getVwc()));
                    shareCompareName.setText(ViewHelper.getStringOrDefault("vwc", helper.itemView.getContext(), R.string.app_vwc));
                    double shareCompareResultNumber = rightWeightInfo.getVwc() - leftWeightInfo.getVwc();
                    ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                }
                break;
            }

            // skeletal muscle: mass for Korean or when both measurements are valid, otherwise percentage
            case 7: {

                // Both masses are computed before the branch, even though the percentage path does
                // not use them.
                double leftRosmMass = BodyStatus.getRosmMass(user, leftWeightInfo, leftElectrode);
                double rightRosmMass = BodyStatus.getRosmMass(user, rightWeightInfo, rightElectrode);
                // This is a substring check on the language string. Any language value containing
                // ko takes the mass path, whatever the validity flags say.
                boolean korean = MKHelper.getLanguage().contains("ko");

                if (korean || bothValid) {
                    String rosmTitle = ViewHelper.getStringOrDefault("bsr_kg", helper.itemView.getContext(), R.string.app_bsr_kg);
                    // The masses are formatted with code 2 and the configured decimals. The
                    // difference below is taken from the unrounded masses.
                    shareCompareLeftValue.setText(WeightFormatter.formatWeightValue(leftRosmMass, 2, decimals));
                    shareCompareRightValue.setText(WeightFormatter.formatWeightValue(rightRosmMass, 2, decimals));
                    shareCompareName.setText(rosmTitle);
                    double shareCompareResultNumber = rightRosmMass - leftRosmMass;
                    ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);

                    shareCompareResult.setText(WeightFormatter.formatWeightValue(Math.abs(shareCompareResultNumber), 2, decimals));
                } else {
                    // When neither condition holds, the raw rosm percentages are shown, and the
                    // displayed magnitude of their difference is rounded to one decimal.
                    shareCompareLeftValue.setText(MeltaToUtil.formatPercent(leftWeightInfo.getRosm()));
                    shareCompareRightValue.setText(MeltaToUtil.formatPercent(rightWeightInfo.getRosm()));
                    shareCompareName.setText(ViewHelper.getStringOrDefault("bsr", helper.itemView.getContext(), R.string.app_bsr));
                    double shareCompareResultNumber = rightWeightInfo.getRosm() - leftWeightInfo.getRosm();
                    ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                }
                break;
            }

            // bone mass
            case 9: {
                shareCompareLeftValue.setText(WeightFormatter.formatValueWithUnit(leftWeightInfo, decimals, 9, true));
                shareCompareRightValue.setText(WeightFormatter.formatValueWithUnit(rightWeightInfo, decimals, 9, true));
                shareCompareName.setText(ViewHelper.getStringOrDefault("bm", helper.itemView.getContext(), R.string.app_lb));
                // As in the weight row, the indicator uses the raw bone mass difference, while the
                // text comes from formatDifference with code 9.
                ViewHelper.updateIndicator(rightWeightInfo.getBm() - leftWeightInfo.getBm(), shareCompareResultStatus);
                shareCompareResult.setText(WeightFormatter.formatDifference(rightWeightInfo, leftWeightInfo, decimals, 9, true));
                break;
            }

            // protein: mass when both measurements are valid, otherwise percentage
            case 10: {


                // This mirrors the body water mass path: both protein masses are rounded with
                // roundWeight before subtracting, so the shown difference matches the two shown
                // values.
                if (bothValid) {
                    double leftPpMassValue = BodyStatus.getPpMass(user, leftWeightInfo, leftElectrode);
                    double rightPpMassValue = BodyStatus.getPpMass(user, rightWeightInfo, rightElectrode);
                    double leftPpMass = MeltaToUtil.roundWeight(leftPpMassValue, decimals);
                    double rightPpMass = MeltaToUtil.roundWeight(rightPpMassValue, decimals);
                    double sharedResultNum = rightPpMass - leftPpMass;
                    ViewHelper.updateIndicator(sharedResultNum, shareCompareResultStatus);
                    helper.setText(R.id.shareCompareLeftValue, MeltaToUtil.formatWeightWithUnit(leftPpMass, decimals));
                    helper.setText(R.id.shareCompareRightValue, MeltaToUtil.formatWeightWithUnit(rightPpMass, decimals));
                    helper.setText(R.id.shareCompareName   ,  ViewHelper.getStringOrDefault("protein_content", context, R.string.app_key_mt_protein));
                    helper.setText(R.id.shareCompareResult, MeltaToUtil.formatWeightWithUnit(Math.abs(sharedResultNum), decimals));
                } else {
                    // This percentage path runs when either record is invalid, using the raw pp
                    // values.
                    shareCompareLeftValue.setText(MeltaToUtil.formatPercent(leftWeightInfo.getPp()));
                    shareCompareRightValue.setText(MeltaToUtil.formatPercent(rightWeightInfo.getPp()));
                    shareCompareName.setText(ViewHelper.getStringOrDefault("pp_mass", helper.itemView.getContext(), R.string.app_key_mt_pp_mass));
                    double shareCompareResultNumber = rightWeightInfo.getPp() - leftWeightInfo.getPp();
                    ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                }
                break;
            }
            // BMR
            case 11: {
                float leftBmr = leftWeightInfo.getBmr();
                float rightBmr = rightWeightInfo.getBmr();
                // The int casts truncate the values for display; for example, 1523.9 shows as
                // 1523kcal. A right value of 1500 gives a difference of -23.9, which drives the
                // indicator and displays as 23. The result text has no kcal suffix.
                shareCompareLeftValue.setText((int) leftBmr + "kcal");
                shareCompareRightValue.setText((int) rightBmr + "kcal");
                shareCompareName.setText(ViewHelper.getStringOrDefault("bmr", helper.itemView.getContext(), R.string.app_bmr));
                double shareCompareResultNumber = rightBmr - leftBmr;
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf((int) Math.abs(shareCompareResultNumber)));
                break;
            }

            // body age
            case 12: {
                float leftBodyAge = leftWeightInfo.getBodyage();
                float rightBodyAge = rightWeightInfo.getBodyage();
                // Body ages are truncated the same way. For example, left 34.7 and right 33.2 show
                // as 34 and 33, and the difference of -1.5 displays as 1.
                shareCompareLeftValue.setText(String.valueOf((int) leftBodyAge));
                shareCompareRightValue.setText(String.valueOf((int) rightBodyAge));
                shareCompareName.setText(ViewHelper.getStringOrDefault("bodyAge", helper.itemView.getContext(), R.string.app_bodyage));
                double shareCompareResultNumber = rightBodyAge - leftBodyAge;
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf((int) Math.abs(shareCompareResultNumber)));
                break;
            }
            // fat mass
            case 13: {

                helper.setText(R.id.shareCompareName , ViewHelper.getStringOrDefault("fat_mass_key", context, R.string.app_key_mt_fat_mass));
                // Fat mass is derived here from weight and body fat percentage, for example 80 kg
                // at 25 gives 80 * 25 / 100 = 20.0. It is then formatted with code 2, like the
                // skeletal muscle mass.
                double leftFatMass = (leftWeightInfo.getWeight_kg() * leftWeightInfo.getBfr() / 100.0);
                double rightFatMass = (rightWeightInfo.getWeight_kg() * rightWeightInfo.getBfr() / 100.0);
                helper.setText(R.id.shareCompareLeftValue, WeightFormatter.formatWeightValue(leftFatMass, 2, decimals));
                helper.setText(R.id.shareCompareRightValue, WeightFormatter.formatWeightValue(rightFatMass, 2, decimals));
                // Each side goes through roundToTwoDecimals before subtracting, so the indicator's
                // sign follows the rounded values.
                double shareCompareResultNumber = NumberRounding.roundToTwoDecimals(rightFatMass) - NumberRounding.roundToTwoDecimals(leftFatMass);
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult,  WeightFormatter.formatWeightValue(Math.abs(shareCompareResultNumber), 2, decimals));
                break;
            }
            // body water mass
            case 14: {
                String vwTitle = ViewHelper.getStringOrDefault("water_content_key", context, R.string.app_water_content);
                // This row always shows water mass, with no validity check. It subtracts the
                // unrounded masses, unlike the mass path in type 6.
                double leftVwcMass = BodyStatus.getVwcMass(user, leftWeightInfo, leftElectrode);
                double rightVwcMass = BodyStatus.getVwcMass(user, rightWeightInfo, rightElectrode);
                helper.setText(R.id.shareCompareLeftValue, MeltaToUtil.formatWeightWithUnit(leftVwcMass, decimals));
                helper.setText(R.id.shareCompareRightValue, MeltaToUtil.formatWeightWithUnit(rightVwcMass, decimals));
                double shareCompareResultNumber = rightVwcMass - leftVwcMass;
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult, MeltaToUtil.formatWeightWithUnit(Math.abs(shareCompareResultNumber), decimals));
                shareCompareName.setText(vwTitle);
                break;
            }
            // subcutaneous fat
            case 15: {

                shareCompareLeftValue.setText(MeltaToUtil.formatPercent(leftWeightInfo.getSfr()));
                shareCompareRightValue.setText(MeltaToUtil.formatPercent(rightWeightInfo.getSfr()));
                shareCompareName.setText(ViewHelper.getStringOrDefault("subcutaneous_fat", helper.itemView.getContext(), R.string.app_key_mt_subcutaneous_fat));
                // The raw subcutaneous fat percentages are subtracted; only the displayed
                // magnitude is rounded to one decimal.
                double shareCompareResultNumber = rightWeightInfo.getSfr() - leftWeightInfo.getSfr();
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                break;
            }

            // protein mass
            case 16: {
                // This row always shows protein mass, regardless of validity, and uses the
                // unrounded values for both the display and the difference.
                double leftPpMassValue = BodyStatus.getPpMass(user, leftWeightInfo, leftElectrode);
                double rightPpMassValue = BodyStatus.getPpMass(user, rightWeightInfo, rightElectrode);
                double result = rightPpMassValue - leftPpMassValue;
                ViewHelper.updateIndicator(result, shareCompareResultStatus);
                helper.setText(R.id.shareCompareLeftValue, MeltaToUtil.formatWeightWithUnit(leftPpMassValue, decimals));
                helper.setText(R.id.shareCompareRightValue,MeltaToUtil.formatWeightWithUnit(rightPpMassValue, decimals));
                helper.setText(R.id.shareCompareName   ,  ViewHelper.getStringOrDefault("protein_content", context, R.string.app_key_mt_protein));
                helper.setText(R.id.shareCompareResult,  MeltaToUtil.formatWeightWithUnit( Math.abs(result),decimals));
                break;
            }


            // muscle mass
            case 19: {
                if (bothValid) {
                    // On the valid path, muscle mass comes from BodyStatus with each side's
                    // electrode info. Both masses are rounded to one decimal before subtracting.
                    double leftRomMassValue = BodyStatus.getRomMass(user, leftWeightInfo, leftElectrode);
                    double rigthRomMassValue = BodyStatus.getRomMass(user, rightWeightInfo, rightElectrode);
                    helper.setText(R.id.shareCompareLeftValue, MeltaToUtil.formatWeightWithUnit(leftRomMassValue, decimals));
                    helper.setText(R.id.shareCompareRightValue, MeltaToUtil.formatWeightWithUnit(rigthRomMassValue, decimals));
                    helper.setText(R.id.shareCompareName , ViewHelper.getStringOrDefault("rom_mass", context, R.string.app_key_mt_rom_mass));
                    double shareCompareResultNumber = NumberRounding.roundToOneDecimal(rigthRomMassValue) - NumberRounding.roundToOneDecimal(leftRomMassValue);
                    ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                    helper.setText(R.id.shareCompareResult,  MeltaToUtil.formatWeightWithUnit(Math.abs(shareCompareResultNumber), decimals));
                } else {

                    // On the invalid path, the three texts come from WeightFormatter with code 19.
                    // The indicator instead follows the change in muscle as a share of body
                    // weight, which MeltaTo.percentOf computes from weight and rom.
                    String leftRom = WeightFormatter.formatValueWithUnit(leftWeightInfo, decimals, 19, true);
                    String rightRom = WeightFormatter.formatValueWithUnit(rightWeightInfo, decimals, 19, true);
                    String result = WeightFormatter.formatDifference(rightWeightInfo, leftWeightInfo, decimals, 19, true);

                    double leftRatio = MeltaTo.percentOf(leftWeightInfo.getWeight_kg(), leftWeightInfo.getRom());
                    double rightRatio = MeltaTo.percentOf(rightWeightInfo.getWeight_kg(), rightWeightInfo.getRom());
                    double ratio = rightRatio - leftRatio;

                    shareCompareLeftValue.setText(leftRom);
                    shareCompareRightValue.setText(rightRom);
                    shareCompareName.setText(ViewHelper.getStringOrDefault("rom_mass", helper.itemView.getContext(), R.string.app_key_mt_rom_mass));
                    ViewHelper.updateIndicator(ratio, shareCompareResultStatus);
                    shareCompareResult.setText(result);
                }
                break;
            }

            // Heart Index
            case 21:{
                // Both sides use the same user height but their own heart rate and weight. The two
                // values are concatenated unrounded with the L/Min/M² unit; only the difference is
                // rounded.
                double leftHeartIndex = BodyStandards.computeMetabolicScore(leftWeightInfo.getHr(), user.getHeight(), leftWeightInfo.getWeight_kg());
                double rightHeartIndex = BodyStandards.computeMetabolicScore(rightWeightInfo.getHr(), user.getHeight(), rightWeightInfo.getWeight_kg());
                helper.setText(R.id.shareCompareLeftValue,  leftHeartIndex + " L/Min/M\u00B2");
                helper.setText(R.id.shareCompareRightValue,  rightHeartIndex +" L/Min/M\u00B2");
                helper.setText(R.id.shareCompareName ,  ViewHelper.getStringOrDefault("heart_index", context, R.string.app_key_mt_hr_index));
                double shareCompareResultNumber = rightHeartIndex- leftHeartIndex ;
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult,  String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber))));
                break;
            }

            // body shape
            case 18:{
                helper.setText(R.id.shareCompareName , ViewHelper.getStringOrDefault("shape_key", context, R.string.app_key_mt_shape));
                // calcBodyIndex combines the record with the user's height and sex and the locale
                // captured at construction. Each side and the difference are rounded to one
                // decimal and given a percent sign.
                double leftShape = MeltaTo.calcBodyIndex(leftWeightInfo,  user.getHeight(), user.getSex(), locale);
                double rightShape = MeltaTo.calcBodyIndex(rightWeightInfo,  user.getHeight(), user.getSex(), locale);
                helper.setText(R.id.shareCompareLeftValue,  NumberRounding.roundToOneDecimal(leftShape) + "%");
                helper.setText(R.id.shareCompareRightValue, NumberRounding.roundToOneDecimal(rightShape) + "%");
                double shareCompareResultNumber = NumberRounding.roundToOneDecimal(rightShape) - NumberRounding.roundToOneDecimal(leftShape);
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult,  NumberRounding.roundToOneDecimal(Math.abs(shareCompareResultNumber)) + "%");
                break;
            }

            // electrode metric
            case 25: {

                helper.setText(R.id.shareCompareName, ViewHelper.getStringOrDefault("key_ele_mt_name", context, R.string.app_key_ele_mt_name));
                // The electrode type resolved for each side in the constructor selects which value
                // getMetricByType returns.
                double leftMetric = BodyStatus.getMetricByType(user, leftWeightInfo, leftData);
                double rightMetric = BodyStatus.getMetricByType(user, rightWeightInfo, rightData);
                helper.setText(R.id.shareCompareLeftValue, MeltaToUtil.formatWeightTwoDecimals(leftMetric, decimals));
                helper.setText(R.id.shareCompareRightValue, MeltaToUtil.formatWeightTwoDecimals(rightMetric, decimals));
                // Both metrics go through roundToTwoDecimals before subtracting, so the sign and
                // magnitude follow the rounded values.
                double shareCompareResultNumber = NumberRounding.roundToTwoDecimals(rightMetric) - NumberRounding.roundToTwoDecimals(leftMetric);
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult, MeltaToUtil.formatWeightTwoDecimals(Math.abs(shareCompareResultNumber), decimals));
                break;
            }

            // electrode ratio metric
            case 26: {
                helper.setText(R.id.shareCompareName, ViewHelper.getStringOrDefault("key_ele_whr_name", context, R.string.app_key_ele_whr_name));
                // The local variables named leftData and rightData shadow the electrode type
                // fields, so this.leftData and this.rightData are needed to reach the types.
                // Concatenating with an empty string turns the rounded doubles into text.
                double leftData = BodyStatus.getAltMetricByType(user, leftWeightInfo, this.leftData);
                double rightData = BodyStatus.getAltMetricByType(user, rightWeightInfo, this.rightData);
                helper.setText(R.id.shareCompareLeftValue,  "" + NumberRounding.roundToTwoDecimals(leftData));
                helper.setText(R.id.shareCompareRightValue, "" + NumberRounding.roundToTwoDecimals(rightData));
                double shareCompareResultNumber = NumberRounding.roundToTwoDecimals(rightData) - NumberRounding.roundToTwoDecimals(leftData);
                ViewHelper.updateIndicator(shareCompareResultNumber, shareCompareResultStatus);
                helper.setText(R.id.shareCompareResult, String.valueOf(NumberRounding.roundToTwoDecimals(Math.abs(shareCompareResultNumber))));
                break;
            }

        }
    }
}
