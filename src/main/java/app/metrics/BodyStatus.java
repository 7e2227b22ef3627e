/*
 * Turns measured body-composition values into status labels and chart colours by comparing each
 * value against bounds looked up per metric code and per ElectrodeType. For the bounds, ELE_US
 * goes to BodyFatCalculator and every other type goes to BodyComposition. For the labels, T9_US
 * goes to BodyComposition and every other type goes to BodyFatCalculator, so the bounds and the
 * labels for one call can come from different classes. The getStatusText methods return only the
 * label, and the apply methods write a colour and a label into an ExpandableMeasureItem. Other
 * helpers check ADC lists, behind a language check, and rebuild masses or WeightInfo fields from
 * them.
 */
package app.metrics;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.compare.ElectrodeType;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * Declared abstract and holding only static methods with no fields, so callers use it without
 * instances and no state is shared between calls.
 */
public abstract class BodyStatus {

    /**
     * Three-band classifier: below bound 0 gives label 0, below bound 1 gives label 1, otherwise
     * label 2. With bounds {10, 20}, a value of 20 is not below 20, so it gets label 2; a value
     * equal to a bound always lands in the higher band.
     */
    public static String getStatusText19(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range19 = getRange19(weight, user, electrodeType);
        // getStatusLabels picks the label set by electrode type on its own rules, so the label
        // array must have at least as many entries as the bands that this method can reach.
        String[] statusLabels = getStatusLabels(context, 19, electrodeType);
        if (value < range19[0]) {
            return statusLabels[0];
        }
        return value < range19[1] ? statusLabels[1] : statusLabels[2];
    }

    /**
     * Reference bounds for code 23, with the lower bound rounded to one decimal and the upper
     * bound to two.
     */
    public static double[] getRange23(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getRangeBounds(weight, user, 23);
        } else {
            range = BodyComposition.referenceRange(weight, user, 23);
        }
        // The rounded values are written back into the array returned by the callee, and that same
        // array is returned; only entries 0 and 1 are rounded, so any further entries keep their
        // raw values.
        range[0] = NumberRounding.roundToOneDecimal(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Sex-based standard bounds for code 23; only user.getSex() is passed on, so the result does
     * not depend on the other user fields. Both bounds are rounded to two decimals.
     */
    public static double[] getSexRange23(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getStandardRange(weight, user.getSex(), 23);
        } else {
            range = BodyComposition.standardRange(weight, user.getSex(), 23);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Uses the rounded bounds from getRange23, so a value just under a raw bound can switch bands
     * after rounding; for example a raw lower bound of 18.46 becomes 18.5, and then 18.47 falls in
     * band 0.
     */
    public static String getStatusText23(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range23 = getRange23(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 23, electrodeType);
        if (value < range23[0]) {
            return statusLabels[0];
        }
        return value < range23[1] ? statusLabels[1] : statusLabels[2];
    }

    // Returns the label of the first threshold above the value, or the last label if none is.
    public static String findStatusByThreshold(double[] thresholds, String[] labels, double value) {
        // The fallback is read before the loop, so an empty labels array throws even when a
        // threshold would have matched; labels needs at least thresholds.length + 1 entries for
        // the last label to differ from the band labels.
        String fallback = labels[labels.length - 1];
        // Thresholds are scanned in order and the first strict match wins, so they must be
        // ascending; with thresholds {10, 20} and labels {a, b, c}, 5 gives a, 15 gives b, 20
        // gives c, and an empty threshold array always gives the last label.
        for (int i = 0; i < thresholds.length; i++) {
            if (value < thresholds[i]) {
                return labels[i];
            }
        }
        return fallback;
    }

    /**
     * Same three-band rule as getStatusText19, using the unrounded bounds that getRange5 returns.
     */
    public static String getStatusText5(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range5 = getRange5(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 5, electrodeType);
        if (value < range5[0]) {
            return statusLabels[0];
        }
        return value < range5[1] ? statusLabels[1] : statusLabels[2];
    }

    public static double[] getRange5(double weight, User user, ElectrodeType electrodeType) {
        // Unlike getRange23, no rounding is applied, so the bounds are compared exactly as the
        // calculator returns them.
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 5) : BodyComposition.referenceRange(weight, user, 5);
    }

    /**
     * Reference bounds for code 26 with both entries rounded to two decimals in place before
     * return.
     */
    public static double[] getRange26(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getRangeBounds(weight, user, 26);
        } else {
            range = BodyComposition.referenceRange(weight, user, 26);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Passes the calculator's bounds for code 14 through without rounding; electrodeType must be
     * non-null, because equals is called on it.
     */
    public static double[] getRange14(double weight, User user, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 14) : BodyComposition.referenceRange(weight, user, 14);
    }

    /**
     * Compares against unrounded bounds from getRange14, while getSexRange14 rounds its bounds, so
     * a value near a bound may be labelled differently by the two.
     */
    public static String getStatusText14(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range14 = getRange14(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 14, electrodeType);
        if (value < range14[0]) {
            return statusLabels[0];
        }
        return value < range14[1] ? statusLabels[1] : statusLabels[2];
    }

    /**
     * Returns BodyComposition.waistHipRatio for T9_US, BodyFatCalculator.calcWhr for ELE_US, and
     * 0.0 for any other electrode type.
     */
    public static double getAltMetricByType(User user, WeightInfo weightInfo, ElectrodeType electrodeType) {
        // The ADC string is parsed before the type check, so it is parsed even when the result is
        // the 0.0 fallback.
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.waistHipRatio(user, weightInfo, adcList);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.calcWhr(user, weightInfo, adcList);
        }
        // Zero doubles as the "not available" result, so callers cannot tell it apart from a real
        // zero reading.
        return 0.0d;
    }

    /**
     * Three-band rule over the two-decimal bounds from getRange26.
     */
    public static String getStatusText26(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range26 = getRange26(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 26, electrodeType);
        if (value < range26[0]) {
            return statusLabels[0];
        }
        return value < range26[1] ? statusLabels[1] : statusLabels[2];
    }

    /**
     * Standard bounds for code 14 from sex alone, both rounded to two decimals in the returned
     * array.
     */
    public static double[] getSexRange14(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getStandardRange(weight, user.getSex(), 14);
        } else {
            range = BodyComposition.standardRange(weight, user.getSex(), 14);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Code 1 uses at least three bounds, read by getStatusText1 and applyStatus1 as four bands;
     * the calculator must return that many entries or the indexing throws.
     */
    public static double[] getRange1(double weight, User user, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 1) : BodyComposition.referenceRange(weight, user, 1);
    }

    /**
     * Four-band classifier: with bounds {10, 20, 30}, 5 gives label 0, 15 gives label 1, 25 gives
     * label 2, and 30 or more gives label 3.
     */
    public static String getStatusText1(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range1 = getRange1(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 1, electrodeType);
        if (value < range1[0]) {
            return statusLabels[0];
        }
        if (value < range1[1]) {
            return statusLabels[1];
        }
        // Unlike applyStatus1, a zero or negative value is not cleared here, so it returns label
        // 0.
        return value < range1[2] ? statusLabels[2] : statusLabels[3];
    }

    /**
     * The check runs in three steps: first the language, then BodyFatCalculator's own ADC
     * validation, then a plain two-value check; electrodeInfo matters only in the second step.
     */
    public static boolean isBodyAdcValid(String language, WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        // A substring test, so any language string containing "en" passes; a null language throws.
        if (!language.contains("en")) {
            return false;
        }
        // When the calculator accepts the ADC list, the result depends only on whether
        // electrodeInfo was found, not on the list itself.
        if (BodyFatCalculator.isValidAdcList(weightInfo)) {
            return electrodeInfo != null;
        }
        // Otherwise exactly two strictly positive ADC values are required; a list of one, or of
        // three or more values, is rejected.
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        return adcList.size() == 2 && WeightDataUtils.checkAllPositive(adcList);
    }

    /**
     * Four-band colouring for code 3, followed by a final check that clears the item for
     * non-positive values.
     */
    public static void applyStatus3(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range3 = getRange3(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 3, electrodeType);
        // Default colours per band are blue, ns_green, chart green and blue, matching the band
        // order of range3.
        int[] colors = {ContextCompat.getColor(context, R.color.color_charts_blue), ContextCompat.getColor(context, R.color.ns_green), ContextCompat.getColor(context, R.color.color_charts_green), ContextCompat.getColor(context, R.color.color_charts_blue)};
        // For T9_US and ELE_US the lowest band is shown in chart green instead of blue; other
        // electrode types keep blue.
        if (electrodeType.equals(ElectrodeType.T9_US) || electrodeType.equals(ElectrodeType.ELE_US)) {
            colors[0] = ContextCompat.getColor(context, R.color.color_charts_green);
        }
        if (value < range3[0]) {
            expandableMeasureItem.setColor(colors[0]);
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range3[1]) {
            expandableMeasureItem.setColor(colors[1]);
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else if (value < range3[2]) {
            expandableMeasureItem.setColor(colors[2]);
            expandableMeasureItem.setStatus(statusLabels[2]);
        } else {
            expandableMeasureItem.setColor(colors[3]);
            expandableMeasureItem.setStatus(statusLabels[3]);
        }
        // Runs after the band choice on purpose, so it overrides whatever was set: a value of 0
        // first gets band 0 and is then reset to colour 0 with an empty status.
        if (value <= 0.0d) {
            expandableMeasureItem.setColor(0);
            expandableMeasureItem.setStatus("");
        }
    }

    /**
     * Three-band colouring; for T9_US the bounds and labels are fetched again straight from
     * BodyComposition, skipping the rounding that getRange9 applies.
     */
    public static void applyStatus9(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] thresholds;
        String[] labels;
        double[] range9 = getRange9(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 9, electrodeType);
        // getRange9 and getStatusLabels are still called for T9_US even though their results are
        // then replaced.
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            thresholds = BodyComposition.referenceRange(weight, user, 9);
            labels = BodyComposition.getLevelLabels(context, 9);
        } else {
            thresholds = range9;
            labels = statusLabels;
        }
        if (value < thresholds[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(labels[0]);
            return;
        }
        // The middle and top bands share ns_green, so only the status text separates them.
        if (value < thresholds[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(labels[1]);
            return;
        }
        // Every value at or above bound 1 ends here, whatever its size.
        expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
        expandableMeasureItem.setStatus(labels[2]);
    }

    /**
     * Six-band colouring from five bounds; range2 needs at least five entries and the labels at
     * least six.
     */
    public static void applyStatus2(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range2 = getRange2(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 2, electrodeType);
        if (value < range2[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
            return;
        }
        if (value < range2[1]) {
            expandableMeasureItem.setStatus(statusLabels[1]);
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            return;
        }
        if (value < range2[2]) {
            expandableMeasureItem.setStatus(statusLabels[2]);
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            return;
        }
        // Bands 3, 4 and 5 all use blue, so above bound 2 only the status text changes.
        if (value < range2[3]) {
            expandableMeasureItem.setStatus(statusLabels[3]);
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            return;
        }
        if (value < range2[4]) {
            expandableMeasureItem.setStatus(statusLabels[4]);
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
        } else {
            expandableMeasureItem.setStatus(statusLabels[5]);
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
        }
    }

    /**
     * Ignores user and electrode type: the breakpoints and names come from BodyStandards alone,
     * and at least four breakpoints and five names are needed.
     */
    public static void applyDefaultStatus(double value, Context context, ExpandableMeasureItem expandableMeasureItem) {
        // Names and breakpoints are matched by position, so index i of the names labels values
        // below breakpoint i, and the last name covers values at or above the last breakpoint.
        String[] bodyTypeNames = BodyStandards.getWeightClassNames();
        double[] scoreBreakpoints = BodyStandards.getDefaultThresholds();
        // With breakpoints {10, 20, 30, 40}: 5 gives name 0 in blue, 15 gives name 1 in ns_green,
        // 35 gives name 3 in blue, and 40 or more gives name 4 in blue.
        if (value < scoreBreakpoints[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(bodyTypeNames[0]);
            return;
        }
        if (value < scoreBreakpoints[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(bodyTypeNames[1]);
            return;
        }
        if (value < scoreBreakpoints[2]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(bodyTypeNames[2]);
            return;
        }
        if (value < scoreBreakpoints[3]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(bodyTypeNames[3]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(bodyTypeNames[4]);
        }
    }

    /**
     * Code 17 has two layouts: six bands from five bounds for T9_US and ELE_US, and seven bands
     * from six bounds for all other types.
     */
    public static void applyStatus17(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range17 = getRange17(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 17, electrodeType);
        // This branch returns in every path, so the seven-band code below runs only for other
        // electrode types.
        if (electrodeType.equals(ElectrodeType.T9_US) || electrodeType.equals(ElectrodeType.ELE_US)) {
            if (value < range17[0]) {
                expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
                expandableMeasureItem.setStatus(statusLabels[0]);
                return;
            }
            if (value < range17[1]) {
                expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
                expandableMeasureItem.setStatus(statusLabels[1]);
                return;
            }
            if (value < range17[2]) {
                expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
                expandableMeasureItem.setStatus(statusLabels[2]);
                return;
            }
            if (value < range17[3]) {
                expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
                expandableMeasureItem.setStatus(statusLabels[3]);
                return;
            } else if (value < range17[4]) {
                expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
                expandableMeasureItem.setStatus(statusLabels[4]);
                return;
            } else {
                expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
                expandableMeasureItem.setStatus(statusLabels[5]);
                return;
            }
        }
        // Other electrode types get BodyComposition bounds but BodyFatCalculator labels, so the
        // label array must hold at least seven entries to match range17.
        if (value < range17[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
            return;
        }
        if (value < range17[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
            return;
        }
        if (value < range17[2]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
            return;
        }
        // In this layout band 3 is chart green, whereas the six-band layout above shows band 3 in
        // blue.
        if (value < range17[3]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[3]);
            return;
        }
        if (value < range17[4]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[4]);
            return;
        }
        if (value < range17[5]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[5]);
            return;
        }
        // Values at or above bound 5 fall through to label 6 in blue.
        expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
        expandableMeasureItem.setStatus(statusLabels[6]);
    }

    // The range bounds are percentages of the weight, compared here against an absolute mass.
    public static void applyPercentStatus3(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        // Scales each bound by weight / 100 before comparing; with weight 80 and range3[0] of 10,
        // the first cut-off is 8.0.
        double[] range3 = getRange3(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 3, electrodeType);
        if (value < range3[0] * weight / 100.0d) {
            // The lowest band here is chart green for every electrode type, unlike applyStatus3,
            // which starts in blue except for T9_US and ELE_US.
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[0]);
            return;
        }
        if (value < range3[1] * weight / 100.0d) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
            return;
        }
        // There is no clearing for non-positive values, so a value of 0 gets band 0 whenever the
        // scaled first bound is positive.
        if (value < range3[2] * weight / 100.0d) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[3]);
        }
    }

    /**
     * Same structure as applyStatus9 for code 27: T9_US uses unrounded BodyComposition bounds, and
     * other types use the rounded getRange27 bounds.
     */
    public static void applyStatus27(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] thresholds;
        String[] labels;
        double[] range27 = getRange27(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 27, electrodeType);
        // The labels fetched here for T9_US are the same call that getStatusLabels makes for
        // T9_US, so only the bounds actually change.
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            thresholds = BodyComposition.referenceRange(weight, user, 27);
            labels = BodyComposition.getLevelLabels(context, 27);
        } else {
            thresholds = range27;
            labels = statusLabels;
        }
        if (value < thresholds[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(labels[0]);
            return;
        }
        if (value < thresholds[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(labels[1]);
            return;
        }
        expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
        expandableMeasureItem.setStatus(labels[2]);
    }

    /**
     * Three-band colouring over the unrounded bounds from getRange16; values at or above bound 0
     * are all ns_green.
     */
    public static void applyStatus16(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range16 = getRange16(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 16, electrodeType);
        if (value < range16[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range16[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
        }
    }

    /**
     * Colour counterpart of getStatusText19; both read the same bounds and labels, so the text and
     * colour chosen for one value agree.
     */
    public static void applyStatus19(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range19 = getRange19(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 19, electrodeType);
        if (value < range19[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range19[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
        }
    }

    /**
     * Uses the mixed-precision bounds from getRange23, the same ones getStatusText23 compares
     * against.
     */
    public static void applyStatus23(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range23 = getRange23(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 23, electrodeType);
        if (value < range23[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range23[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
        }
    }

    /**
     * Checks the language first, then lets electrode value 8 pass without any ADC check; any other
     * value needs an ElectrodeInfo lookup and an ADC check.
     */
    public static boolean isValidMeasurement(String language, WeightInfo weightInfo) {
        if (!language.contains("en")) {
            return false;
        }
        // An electrode value of 8 returns true before the database lookup, so no ElectrodeInfo is
        // needed for it.
        if (weightInfo.getElectrode() == 8) {
            return true;
        }
        // Fetches the ElectrodeInfo by imp_data_id through GreenDaoManager; isBodyAdcValid tests
        // the language again, which gives the same answer here.
        return isBodyAdcValid(language, weightInfo, GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id()));
    }

    /**
     * For code 5 the colours run ns_green, chart green, blue from low to high, unlike most other
     * three-band methods here, which start with blue.
     */
    public static void applyStatus5(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range5 = getRange5(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 5, electrodeType);
        if (value < range5[0]) {
            // A value of 0 is still classified and coloured here, because there is no non-positive
            // clearing step.
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range5[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[2]);
        }
    }

    // Recomputes the body composition values from a two-value ADC list for four-electrode measurements.
    public static void computeMeltaTo(WeightInfo weightInfo, User user, ElectrodeInfo electrodeInfo) {
        // Logs a fixed verbose tag before any check, so the entry is written even when nothing is
        // recomputed.
        AppLogger.logVerbose("changeBfrOrNot", "changeBfrOrNot");
        // The language comes from MKHelper.getLanguage() and not from a parameter, unlike
        // isBodyAdcValid and isValidMeasurement.
        if (MKHelper.getLanguage().contains("en")) {
            // Only electrode value 4 continues; any other value leaves weightInfo unchanged.
            if (weightInfo.getElectrode() != 4) {
                weightInfo.getElectrode();
                return;
            }
            // The same rule as the fallback in isBodyAdcValid applies: exactly two strictly
            // positive ADC values, otherwise nothing is written.
            List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
            if (adcList.size() == 2 && WeightDataUtils.checkAllPositive(adcList)) {
                // bodyFatRate is multiplied by 100 before it is stored in bfr.
                weightInfo.setBfr(BodyComposition.bodyFatRate(user, weightInfo, adcList) * 100.0d);
                // The visceral fat and bmr results are narrowed to float for their setters, which
                // can drop precision.
                weightInfo.setUvi((float) BodyComposition.visceralFat(user, weightInfo, adcList));
                weightInfo.setBm(BodyComposition.bmi(user, weightInfo, adcList));
                weightInfo.setBmr((float) BodyComposition.bmr(user, weightInfo, adcList));
                // Water, protein, muscle and skeletal muscle are stored as percentages of
                // weight_kg; a body water result of 40 at 80 kg stores 50.0, and the get...Mass
                // methods below multiply back by weight_kg / 100.
                weightInfo.setVwc((BodyComposition.bodyWater(user, weightInfo, adcList) / weightInfo.getWeight_kg()) * 100.0d);
                weightInfo.setPp((BodyComposition.proteinMass(user, weightInfo, adcList) / weightInfo.getWeight_kg()) * 100.0d);
                weightInfo.setRom((BodyComposition.muscleWeight(user, weightInfo, adcList) / weightInfo.getWeight_kg()) * 100.0d);
                weightInfo.setRosm((BodyComposition.skeletalMuscleMass(user, weightInfo, adcList) / weightInfo.getWeight_kg()) * 100.0d);
            }
        }
    }

    /**
     * Three-band colouring over the unrounded bounds from getRange14; the top two bands share
     * ns_green.
     */
    public static void applyStatus14(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range14 = getRange14(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 14, electrodeType);
        if (value < range14[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range14[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
        }
    }

    /**
     * Returns the stored percentage converted to mass, or a value recomputed from a two-value or
     * ten-value ADC list, rounded to two decimals.
     */
    public static double getRosmMass(User user, WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        // A stored rosm of 40 at 75 kg gives 30.0; this is the result whenever neither ADC size
        // matches.
        double storedMass = (weightInfo.getRosm() * weightInfo.getWeight_kg()) / 100.0d;
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        // Two strictly positive ADC values replace the stored mass with
        // BodyComposition.skeletalMuscleMass.
        double mass = (adcList.size() == 2 && WeightDataUtils.checkAllPositive(adcList)) ? BodyComposition.skeletalMuscleMass(user, weightInfo, adcList) : storedMass;
        // A list of ten strictly positive values uses BodyFatCalculator instead; since a list
        // cannot hold both two and ten values, at most one recomputation applies, and rounding to
        // two decimals runs on every path.
        return NumberRounding.roundToTwoDecimals((adcList.size() == 10 && WeightDataUtils.checkAllPositive(adcList)) ? BodyFatCalculator.calcSkeletalMuscleMass(user, weightInfo, adcList) : mass);
    }

    /**
     * Same low-to-high colour order as applyStatus5 (ns_green, chart green, blue), over the
     * two-decimal bounds of getRange26.
     */
    public static void applyStatus26(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range26 = getRange26(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 26, electrodeType);
        if (value < range26[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range26[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[2]);
        }
    }

    /**
     * No rounding here, unlike the rounded codes 9, 23, 26 and 27; the code-3 callers read three
     * bounds, so the array must hold at least three.
     */
    public static double[] getRange3(double weight, User user, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(weight, user, 3);
        }
        return BodyComposition.referenceRange(weight, user, 3);
    }

    /**
     * Four bands with the same trailing clearing step as applyStatus3, but the lowest band is
     * always blue whatever the electrode type.
     */
    public static void applyStatus1(double weight, User user, double value, Context context, ExpandableMeasureItem expandableMeasureItem, ElectrodeType electrodeType) {
        double[] range1 = getRange1(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 1, electrodeType);
        if (value < range1[0]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[0]);
        } else if (value < range1[1]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.ns_green));
            expandableMeasureItem.setStatus(statusLabels[1]);
        } else if (value < range1[2]) {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_green));
            expandableMeasureItem.setStatus(statusLabels[2]);
        } else {
            expandableMeasureItem.setColor(ContextCompat.getColor(context, R.color.color_charts_blue));
            expandableMeasureItem.setStatus(statusLabels[3]);
        }
        // Placed last so that it overrides the band colour; any value at or below 0 ends with
        // colour 0 and an empty status.
        if (value <= 0.0d) {
            expandableMeasureItem.setColor(0);
            expandableMeasureItem.setStatus("");
        }
    }

    /**
     * Text counterpart of applyStatus3; it has no non-positive clearing, so 0 returns label 0.
     */
    public static String getStatusText3(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range3 = getRange3(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 3, electrodeType);
        if (value < range3[0]) {
            return statusLabels[0];
        }
        if (value < range3[1]) {
            return statusLabels[1];
        }
        return value < range3[2] ? statusLabels[2] : statusLabels[3];
    }

    /**
     * Lower bound rounded to one decimal and upper bound to two, the same mix as getRange23.
     */
    public static double[] getRange9(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getRangeBounds(weight, user, 9);
        } else {
            range = BodyComposition.referenceRange(weight, user, 9);
        }
        // A raw lower bound of 18.46 becomes 18.5, while an upper bound of 24.999 becomes 25.0.
        range[0] = NumberRounding.roundToOneDecimal(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Sex-based standard bounds for code 9, with both entries rounded to two decimals.
     */
    public static double[] getSexRange9(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getStandardRange(weight, user.getSex(), 9);
        } else {
            range = BodyComposition.standardRange(weight, user.getSex(), 9);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Mirrors applyStatus9 but returns only the label.
     */
    public static String getStatusText9(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] thresholds;
        String[] labels;
        double[] range9 = getRange9(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 9, electrodeType);
        // For T9_US the raw BodyComposition bounds replace the rounded getRange9 result, so the
        // boundary values can differ slightly from what getRange9 reports.
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            thresholds = BodyComposition.referenceRange(weight, user, 9);
            labels = BodyComposition.getLevelLabels(context, 9);
        } else {
            thresholds = range9;
            labels = statusLabels;
        }
        if (value < thresholds[0]) {
            return labels[0];
        }
        return value < thresholds[1] ? labels[1] : labels[2];
    }

    /**
     * Unrounded; the callers read five bounds for six bands, so the calculator must return at
     * least five entries.
     */
    public static double[] getRange2(double weight, User user, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 2) : BodyComposition.referenceRange(weight, user, 2);
    }

    /**
     * Six-band text classifier; with bounds {10, 20, 30, 40, 50}, 45 gives label 4 and 50 gives
     * label 5.
     */
    public static String getStatusText2(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range2 = getRange2(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 2, electrodeType);
        if (value < range2[0]) {
            return statusLabels[0];
        }
        if (value < range2[1]) {
            return statusLabels[1];
        }
        if (value < range2[2]) {
            return statusLabels[2];
        }
        if (value < range2[3]) {
            return statusLabels[3];
        }
        return value < range2[4] ? statusLabels[4] : statusLabels[5];
    }

    /**
     * Only T9_US takes BodyComposition labels; ELE_US and every other type take
     * BodyFatCalculator's default labels, even where the bounds come from BodyComposition.
     */
    public static String[] getStatusLabels(Context context, int type, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.T9_US) ? BodyComposition.getLevelLabels(context, type) : BodyFatCalculator.getDefaultRangeLabels(context, type);
    }

    /**
     * Returns five or six bounds depending on the electrode type; applyStatus17 reads five for
     * T9_US and ELE_US and six for others.
     */
    public static double[] getRange17(double weight, User user, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 17) : BodyComposition.referenceRange(weight, user, 17);
    }

    /**
     * Text counterpart of applyPercentStatus3: each bound is treated as a percentage of weight and
     * compared against an absolute value.
     */
    public static String getPercentStatusText3(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range3 = getRange3(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 3, electrodeType);
        // With weight 60 and bounds {10, 20, 30}, the cut-offs become 6, 12 and 18, so a value of
        // 13 returns label 2.
        if (value < range3[0] * weight / 100.0d) {
            return statusLabels[0];
        }
        if (value < range3[1] * weight / 100.0d) {
            return statusLabels[1];
        }
        return value < range3[2] * weight / 100.0d ? statusLabels[2] : statusLabels[3];
    }

    /**
     * Stored protein percentage converted to mass (weight 80, pp 20 gives 16.0), replaced only
     * when there are exactly two strictly positive ADC values; unlike getRosmMass and getRomMass,
     * a ten-value list is not recomputed.
     */
    public static double getPpMass(User user, WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        double storedMass = (weightInfo.getWeight_kg() * weightInfo.getPp()) / 100.0d;
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        return (adcList.size() == 2 && WeightDataUtils.checkAllPositive(adcList)) ? BodyComposition.proteinMass(user, weightInfo, adcList) : storedMass;
    }

    /**
     * Same fallback order as getRosmMass, but without rounding: stored percentage as mass, then
     * two-value BodyComposition, then ten-value BodyFatCalculator.
     */
    public static double getRomMass(User user, WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        double storedMass = (weightInfo.getRom() * weightInfo.getWeight_kg()) / 100.0d;
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double muscleWeight = (adcList.size() == 2 && WeightDataUtils.checkAllPositive(adcList)) ? BodyComposition.muscleWeight(user, weightInfo, adcList) : storedMass;
        // A ten-value list always wins over the stored mass because it is tested last.
        return (adcList.size() == 10 && WeightDataUtils.checkAllPositive(adcList)) ? BodyFatCalculator.calcMuscleMass(user, weightInfo, adcList) : muscleWeight;
    }

    /**
     * Stored water percentage converted to mass (weight 70, vwc 55 gives 38.5), recomputed only
     * from exactly two strictly positive ADC values.
     */
    public static double getVwcMass(User user, WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        double storedMass = weightInfo.getWeight_kg() * weightInfo.getVwc() / 100.0d;
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        return (adcList.size() == 2 && WeightDataUtils.checkAllPositive(adcList)) ? BodyComposition.bodyWater(user, weightInfo, adcList) : storedMass;
    }

    /**
     * Returns the mineral mass for T9_US or ELE_US and 0.0 for any other type, with the same
     * dispatch as getAltMetricByType.
     */
    public static double getMetricByType(User user, WeightInfo weightInfo, ElectrodeType electrodeType) {
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.mineralMass(user, weightInfo, adcList);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.calcMineralMass(user, weightInfo, adcList);
        }
        return 0.0d;
    }

    /**
     * Sex-based standard bounds for code 27, with both entries rounded to two decimals in the
     * returned array.
     */
    public static double[] getSexRange27(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getStandardRange(weight, user.getSex(), 27);
        } else {
            range = BodyComposition.standardRange(weight, user.getSex(), 27);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Both bounds are rounded to two decimals; applyStatus27 and getStatusText27 use this rounded
     * array only for non-T9_US types.
     */
    public static double[] getRange27(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getRangeBounds(weight, user, 27);
        } else {
            range = BodyComposition.referenceRange(weight, user, 27);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * For T9_US the bounds are fetched again without rounding, so this method and getRange27 can
     * disagree by rounding for values right at a bound.
     */
    public static String getStatusText27(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] thresholds;
        String[] labels;
        double[] range27 = getRange27(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 27, electrodeType);
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            thresholds = BodyComposition.referenceRange(weight, user, 27);
            labels = BodyComposition.getLevelLabels(context, 27);
        } else {
            thresholds = range27;
            labels = statusLabels;
        }
        if (value < thresholds[0]) {
            return labels[0];
        }
        return value < thresholds[1] ? labels[1] : labels[2];
    }

    /**
     * Uses the calculator's fat-free mass for T9_US and ELE_US, and otherwise derives it from the
     * stored weight and bfr.
     */
    public static double getLeanMassByType(User user, WeightInfo weightInfo, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.fatFreeWeight(user, weightInfo, WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()));
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.calcFatFreeMass(user, weightInfo, WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()));
        }
        // Weight minus the fat share: 80 kg with bfr 25 gives 80 - 20 = 60.
        return weightInfo.getWeight_kg() - ((weightInfo.getWeight_kg() * weightInfo.getBfr()) / 100.0d);
    }

    /**
     * Unrounded code-16 bounds, read as two bounds for three bands by getStatusText16 and
     * applyStatus16.
     */
    public static double[] getRange16(double weight, User user, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 16) : BodyComposition.referenceRange(weight, user, 16);
    }

    /**
     * Three-band rule; with bounds {10, 20}, 10 returns label 1 because the comparison is strict.
     */
    public static String getStatusText16(double weight, User user, double value, Context context, ElectrodeType electrodeType) {
        double[] range16 = getRange16(weight, user, electrodeType);
        String[] statusLabels = getStatusLabels(context, 16, electrodeType);
        if (value < range16[0]) {
            return statusLabels[0];
        }
        return value < range16[1] ? statusLabels[1] : statusLabels[2];
    }

    /**
     * Sex-based standard bounds for code 16, with both entries rounded to two decimals.
     */
    public static double[] getSexRange16(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getStandardRange(weight, user.getSex(), 16);
        } else {
            range = BodyComposition.standardRange(weight, user.getSex(), 16);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Sex-based standard bounds for code 19, with both entries rounded to two decimals, while
     * getRange19 leaves its reference bounds unrounded.
     */
    public static double[] getSexRange19(double weight, User user, ElectrodeType electrodeType) {
        double[] range;
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            range = BodyFatCalculator.getStandardRange(weight, user.getSex(), 19);
        } else {
            range = BodyComposition.standardRange(weight, user.getSex(), 19);
        }
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Unrounded code-19 bounds shared by getStatusText19 and applyStatus19, so the text and the
     * colour stay in step.
     */
    public static double[] getRange19(double weight, User user, ElectrodeType electrodeType) {
        return electrodeType.equals(ElectrodeType.ELE_US) ? BodyFatCalculator.getRangeBounds(weight, user, 19) : BodyComposition.referenceRange(weight, user, 19);
    }
}
