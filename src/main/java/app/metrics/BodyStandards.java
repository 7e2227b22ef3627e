/*
 * Supplies the reference bounds and the status text for each body metric a measurement screen
 * shows. Most metrics have three methods that work together: one builds labels in ascending order,
 * one builds a sorted bounds array, and one maps a value to the label for the interval that holds
 * it, with N bounds splitting the axis into N+1 intervals. For ElectrodeType.T9_US and
 * ElectrodeType.ELE_US the work goes to BodyComposition or BodyFatCalculator, with a numeric code
 * that the matching methods share. Other types use fixed tables, MeltaToUtil or formulas over the
 * user's sex, height and age.
 */
package app.metrics;

import android.content.Context;

import app.compare.ElectrodeType;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * Abstract, with only static methods and no fields, so callers use it without an instance and no
 * call depends on an earlier one. Outside the two delegated electrode types, branches key off
 * group (or index) and, where they read sex, treat 0 as one case and any other value as the other.
 */
public abstract class BodyStandards {

    /**
     * Labels under code 23, the same code getScaleRange uses for T9_US and ELE_US, so labels and
     * bounds are built from one table. Other electrode types get the three generic labels, which
     * fit the two fixed bounds getScaleRange gives for index 2 and 3.
     */
    public static String[] getScaleLabels(Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 23);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 23);
        }
        return getDefaultLabels(context);
    }

    /**
     * Here index plays the part that group plays elsewhere. user must be non-null on every path
     * because its sex is read before any branch.
     */
    public static double[] getScaleRange(
            double metric,
            int index,
            User user,
            ElectrodeType electrodeType
    ) {
        final ElectrodeType electrodeType1 = ElectrodeType.ELE_US;
        // flag is computed before the ELE_US early return, so by the time it reaches
        // MeltaToUtil.getFatRange it is always false.
        final boolean flag = electrodeType.equals(electrodeType1);
        final int sex = user.getSex();
        // T9_US and ELE_US return before index is looked at, so index has no effect for them.
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(metric, user, 23);
        }
        if (electrodeType.equals(electrodeType1)) {
            return BodyFatCalculator.getRangeBounds(metric, user, 23);
        }

        // Any index other than 2 and 3, including negatives, goes to MeltaToUtil.
        if (index != 2 && index != 3) {
            return MeltaToUtil.getFatRange(index, sex, flag);
        }
        // For example, with sex 0 the bounds are 49.0 and 59.0, so a value of 55.0 classifies as
        // standard and 59.0 as over_high.
        return sex == 0 ? new double[]{49.0, 59.0} : new double[]{40.0, 50.0};
    }

    /**
     * Gives the same result as classifyByThresholdsLoose. The multi flag is passed along, but the
     * loose version's result does not depend on it.
     */
    public static String classifyByThresholds(double[] thresholds, double metric, Context context, boolean multi) {
        return classifyByThresholdsLoose(thresholds, metric, context, multi);
    }

    /**
     * Three bands from two bounds, lower bound inclusive: with {49.0, 59.0}, 48.9 is low, 49.0 and
     * 58.99 are standard, and 59.0 is over_high. thresholds needs at least two entries or an
     * ArrayIndexOutOfBoundsException follows. A NaN metric fails both comparisons and lands on
     * over_high.
     */
    public static String classifyByThresholdsLoose(double[] thresholds, double metric, Context context, boolean ignored) {
        if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
        if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
        return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    }

    /**
     * Three labels in ascending order, one per band classifyByThresholdsLoose can return. Each is
     * fetched through ViewHelper.getStringOrDefault with the same key and resource id that the
     * classify methods pass.
     */
    public static String[] getDefaultLabels(Context context) {
        return new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
        };
    }

    /**
     * Adolescent counterpart of getScaleLabels: code 14 for the two delegated electrode types, and
     * the generic three labels otherwise.
     */
    public static String[] getAdolescentScaleLabels(Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 14);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 14);
        }
        return getDefaultLabels(context);
    }

    /**
     * user is dereferenced first, so a null user fails for every electrode type. For the two fixed
     * indexes, sex 0 gets 55.0 to 65.0 under index 3 and 50.0 to 65.0 under index 2, while any
     * other sex gets 45.0 to 60.0 under both.
     */
    public static double[] getAdolescentRange(
            double metric,
            int index,
            User user,
            ElectrodeType electrodeType
    ) {
        int sex = user.getSex();

        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(metric, user, 14);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(metric, user, 14);
        }

        if (index == 3) {
            if (sex == 0) return new double[]{55.0, 65.0}; else return new double[]{45.0, 60.0};
        }
        if (index == 2) {
            if (sex == 0) return new double[]{50.0, 65.0}; else return new double[]{45.0, 60.0};
        }

        // Every index other than 2 and 3 takes its bounds from MeltaToUtil.getBodyWaterRange.
        return MeltaToUtil.getBodyWaterRange(index, sex);
    }

    /**
     * The number of labels follows group. Group 3 gives three labels and group 2 gives four,
     * fitting the two and three bounds getDefaultRanges returns. Every other group, including 0,
     * gets normal, over_high and high. The order must stay ascending because classifyForGroup
     * returns the same texts band by band from the lowest up.
     */
    public static String[] getLabelsForGroup(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 5);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 5);
        }
        if (group == 3) {
            return new String[]{
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                    ViewHelper.getStringOrDefault("high", context, R.string.high)
            };
        } else if (group == 2) {
            return new String[]{
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                    ViewHelper.getStringOrDefault("high", context, R.string.high)
            };
        }
        return new String[]{
                ViewHelper.getStringOrDefault("normal", context, R.string.normal),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)
        };
    }

    /**
     * Takes no user or metric. The delegated types are asked under code 5 with metric 0.0 and a
     * null user. Group 3, and any group other than 0 and 2, gets {9.0, 14.0}; group 0 gets {10.0,
     * 14.0}; and group 2 gets three bounds.
     */
    public static double[] getDefaultRanges(int group, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(0.0, null, 5);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(0.0, null, 5);
        }
        if (group == 3) return new double[]{9.0, 14.0};
        if (group == 2) return new double[]{6.0, 11.0, 15.0};
        if (group == 0) return new double[]{10.0, 14.0};
        return new double[]{9.0, 14.0};
    }

    /**
     * Group 2 needs three thresholds and the other groups need two. With group 2's bounds {6.0,
     * 11.0, 15.0}, 5.0 is standard, 6.0 is Acceptable, 12.0 is over_high and 15.0 is high. Group 3
     * and the remaining groups differ only in the lowest label, standard versus normal.
     */
    public static String classifyForGroup(int group, double[] thresholds, double metric, Context context) {
        if (group == 3) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        } else if (group == 2) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable);
            if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        } else {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("normal", context, R.string.normal);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        }
    }

    /**
     * For T9_US and ELE_US this uses code 2 with the styled label variant, the same code
     * getBmiRangesByLocale uses. Other types get four labels that fit its three bounds and the
     * four results of classifyBmiLabel when multi is false.
     */
    public static String[] getFourLevelLabels(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabelsStyled(context, 2, true);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeLabels(context, 2, true);
        }
        return new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)
        };
    }

    /**
     * Bounds are chosen by plain substring match on locale, and the first matching branch wins, so
     * a string that contains both "ko" and "ja" gets the first set. "ko" or "th" anywhere in the
     * string counts as a match. Examples: "ja_JP" gives {18.5, 23.0, 25.0} and "en_US" gives
     * {18.5, 25.0, 30.0}. locale is read only after the two delegated types return, so a null
     * locale throws NullPointerException on the remaining paths only.
     */
    public static double[] getBmiRangesByLocale(String locale, ElectrodeType electrodeType) {
        double[] out = new double[3];
        if (electrodeType == ElectrodeType.T9_US) {
            return BodyComposition.referenceRange(0.0, null, 2);
        }
        if (electrodeType == ElectrodeType.ELE_US) {
            return BodyFatCalculator.getRangeBounds(0.0, null, 2);
        }
        // simple locale-based thresholds
        if (locale.contains("zh_han") || locale.contains("ko")) {
            out[0] = 18.5; out[1] = 24.0; out[2] = 28.0;
        } else if (locale.contains("ja") || locale.contains("th") || locale.contains("vi")) {
            out[0] = 18.5; out[1] = 23.0; out[2] = 25.0;
        } else {
            out[0] = 18.5; out[1] = 25.0; out[2] = 30.0;
        }
        return out;
    }

    /**
     * With multi true the result is one of six fixed English strings rather than a resource
     * lookup, and thresholds needs five ascending entries. With multi false it reads three entries
     * and returns one of four resource labels. Bounds are lower-inclusive: with {18.5, 25.0, 30.0}
     * and multi false, 24.9 is standard and 25.0 is over_high.
     */
    public static String classifyBmiLabel(int group, double[] thresholds, double metric, Context context, boolean multi) {
        if (multi) {
            if (metric < thresholds[0]) return "Underweight";
            if (metric < thresholds[1]) return "Normal";
            if (metric < thresholds[2]) return "Overweight";
            if (metric < thresholds[3]) return "Obesity class1";
            if (metric < thresholds[4]) return "Obesity class2";
            return "Obesity class3";
        } else {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            if (metric < thresholds[2]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        }
    }

    /**
     * Builds a new two-label array on each call, in the order excellent then over_high.
     */
    public static String[] getExcellentOverLabels(Context context) {
        return new String[]{
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
        };
    }

    /**
     * Code 3 ties these labels to getFatRanges and classifyFat. Label counts per group are five
     * for group 2, four for group 3, three for group 0 and four for every other group, one more
     * than the bounds each group gets.
     */
    public static String[] getPairLabels(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 3);
        } else if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 3);
        } else if (group == 3) {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                    ViewHelper.getStringOrDefault("high", context, R.string.high)
            };
        } else if (group == 2) {
            return new String[]{
                    ViewHelper.getStringOrDefault("thin", context, R.string.thin),
                    ViewHelper.getStringOrDefault("Athletes", context, R.string.Athletes),
                    ViewHelper.getStringOrDefault("Fitness", context, R.string.Fitness),
                    ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable),
                    ViewHelper.getStringOrDefault("obesity", context, R.string.obesity)
            };
        } else if (group == 0) {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
            };
        } else {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                    ViewHelper.getStringOrDefault("high", context, R.string.high)
            };
        }
    }

    /**
     * Sex and age are read before the electrode checks, so user and its birthday go through
     * DateUtils.calculateAge on every path. As an example, group 3 with sex 0 gives {11.0, 21.0,
     * 26.0}, and a value of 22.0 falls between the second and third bounds, which classifyFat
     * names over_high.
     */
    public static double[] getFatRanges(int group, User user, ElectrodeType electrodeType) {
        int sex = user.getSex();
        int age = DateUtils.calculateAge(user.getBirthday());

        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(0.0, user, 3);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(0.0, user, 3);
        }

        // Threshold counts must match classifyFat. Group 3 has three bounds for four labels, and
        // group 2 has four for five. Group 0 reads two, and other groups read three, so
        // MeltaToUtil.getBodyFatThresholds must supply that many.
        if (group == 3) {
            return sex == 0 ? new double[]{11.0, 21.0, 26.0} : new double[]{21.0, 31.0, 36.0};
        }
        if (group == 2) {
            return sex == 0 ? new double[]{6.0, 13.0, 17.0, 25.0} : new double[]{14.0, 21.0, 25.0, 32.0};
        }
        return MeltaToUtil.getBodyFatThresholds(group, sex, age);
    }

    /**
     * Each branch tests the bounds in ascending order and returns at the first one the value sits
     * below, so the bounds must be sorted. With group 2 sex 0 bounds {6.0, 13.0, 17.0, 25.0}, 5.9
     * is thin, 13.0 is Fitness and 25.0 is obesity. The group 0 branch stops at two bounds and
     * never returns high.
     */
    public static String classifyFat(int group, double[] thresholds, double metric, Context context) {
        if (group == 3) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        } else if (group == 2) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("thin", context, R.string.thin);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("Athletes", context, R.string.Athletes);
            if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("Fitness", context, R.string.Fitness);
            if (metric >= thresholds[2] && metric < thresholds[3]) return ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable);
            return ViewHelper.getStringOrDefault("obesity", context, R.string.obesity);
        } else if (group == 0) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
        } else {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        }
    }

    /**
     * Code 9 ties these labels to getWaterRanges and classifyWithScale. Groups 2 and 3 give the
     * same three labels, group 0 gives two, and every other group gets insufficient, standard and
     * excellent.
     */
    public static String[] getScoreLabels(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 9);
        } else if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 9);
        } else if (group == 3) {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
            };
        } else if (group == 2) {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
            };
        } else if (group == 0) {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard)
            };
        } else {
            return new String[]{
                    ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)
            };
        }
    }

    /**
     * user is read before the electrode checks, so it must be non-null. Group 2 scales the metric:
     * with 70.0, sex 0 gives {2.1, 3.5} and any other sex gives {1.75, 2.8}. Group 3 uses the
     * metric only to pick one of three fixed bands. All other groups come from
     * MeltaToUtil.getBoneMassRange.
     */
    public static double[] getWaterRanges(int group, User user, double metric, ElectrodeType electrodeType) {
        int sex = user.getSex();
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(metric, user, 9);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(metric, user, 9);
        }

        if (group == 2) {
            if (sex == 0) return new double[]{0.03 * metric, metric * 0.05};
            else return new double[]{0.025 * metric, metric * 0.04};
        }
        if (group == 3) {
            if (sex == 0) {
                // For sex 0, a value of exactly 60.0 takes the lowest band, 74.9 takes {2.7, 3.1},
                // and 75.0 or more takes the last band. A NaN metric fails every test and also
                // takes the last band. For other sexes the switch points are 45.0 inclusive and
                // 60.0.
                if (metric <= 60.0) return new double[]{2.3, 2.7};
                else if (metric > 60.0 && metric < 75.0) return new double[]{2.7, 3.1};
                else return new double[]{3.0, 3.4};
            } else {
                if (metric <= 45.0) return new double[]{1.6, 2.0};
                else if (metric > 45.0 && metric < 60.0) return new double[]{2.0, 2.4};
                else return new double[]{2.3, 2.7};
            }
        }

        return MeltaToUtil.getBoneMassRange(group, metric, sex);
    }

    /**
     * For the delegated types the outcome comes from BodyStatus.findStatusByThreshold with the
     * code 9 labels, so thresholds should be the array the same type's getWaterRanges returned.
     * Other types read two bounds for groups 1 and up, and only thresholds[0] for group 0 and
     * negative groups, which return low or standard.
     */
    public static String classifyWithScale(int group, double[] thresholds, double metric, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            String[] labels = BodyComposition.getLevelLabels(context, 9);
            return BodyStatus.findStatusByThreshold(thresholds, labels, metric);
        } else if (electrodeType.equals(ElectrodeType.ELE_US)) {
            String[] labels = BodyFatCalculator.getDefaultRangeLabels(context, 9);
            return BodyStatus.findStatusByThreshold(thresholds, labels, metric);
        }

        if (group == 3) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
        } else if (group == 2) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
        } else if (group >= 1) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            return ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
        } else {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
        }
    }

    /**
     * Returns a new array on each call. For groups 2 and 3, sex 0 gets {8.6, 16.7} and any other
     * value gets {18.5, 26.7}.
     */
    public static double[] getRangeByGroupSex(int group, int sex) {
        if (group == 2 || group == 3) {
            // Groups 2 and 3 share fixed bounds per sex; other groups come from
            // MeltaToUtil.getMuscleRange.
            return sex == 0 ? new double[]{8.6, 16.7} : new double[]{18.5, 26.7};
        }
        return MeltaToUtil.getMuscleRange(group, sex);
    }

    /**
     * Formats each value with String.valueOf, so 18.5 becomes "18.5" and 25.0 becomes "25.0". An
     * empty input gives an empty array, and a null input throws NullPointerException at
     * values.length.
     */
    public static String[] toStringArray(double[] values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = String.valueOf(values[i]);
        }
        return out;
    }

    /**
     * Picks the factor from an age ladder tested from youngest up, so the first upper bound the
     * age does not exceed wins. For sex 0, age 25 gets 37.7, age 16 gets 46.2 and age 60 gets
     * 35.6. Zero and negative ages fall into the first band.
     */
    public static double getMetabolicFactor(int sex, int age) {
        if (sex == 0) {
            if (age <= 15) return 46.7;
            if (age <= 17) return 46.2;
            if (age <= 19) return 39.7;
            if (age <= 30) return 37.7;
            if (age <= 40) return 37.9;
            if (age <= 50) return 36.8;
            return 35.6;
        } else {
            if (age <= 15) return 41.2;
            if (age <= 17) return 43.4;
            if (age <= 19) return 36.8;
            if (age <= 30) return 35.0;
            if (age <= 40) return 35.0;
            if (age <= 50) return 34.0;
            return 33.1;
        }
    }

    /**
     * Worked example for height 170, weight 65.0, sex 0, age 25: the bracket is 1.7161, times 24
     * is 41.1864, and times 37.7 is about 1552.73. Subtracting 80 gives about 1472.73, which
     * getBmrRange group 3 truncates to 1472.
     */
    public static double computeBasalMetabolicRate(int height, double weightKg, int sex, int age) {
        double bmr = (height * 0.0061 + weightKg * 0.0128 - 0.1529) * 24.0 * getMetabolicFactor(sex, age);
        return bmr - 80.0;
    }

    /**
     * Code 1 ties these labels to getIdealWeightRanges. Group 3 has five labels for four bounds
     * and group 2 has four for three. Every other group gets thin, standard, overweight and
     * obesity, the set the fallback branch of classifyBmi returns.
     */
    public static String[] getBmiLabels(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 1);
        }
        if (electrodeType == ElectrodeType.ELE_US) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 1);
        }
        if (group == 3) {
            return new String[]{
                    ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient),
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                    ViewHelper.getStringOrDefault("high", context, R.string.high)
            };
        } else if (group == 2) {
            return new String[]{
                    ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient),
                    ViewHelper.getStringOrDefault("normal", context, R.string.normal),
                    ViewHelper.getStringOrDefault("overweight", context, R.string.overweight),
                    ViewHelper.getStringOrDefault("obesity", context, R.string.obesity)
            };
        }
        return new String[]{
                ViewHelper.getStringOrDefault("thin", context, R.string.thin),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("overweight", context, R.string.overweight),
                ViewHelper.getStringOrDefault("obesity", context, R.string.obesity)
        };
    }

    /**
     * user is read before the electrode checks, so it must be non-null on every path. The metric
     * reaches only the two delegated types; the group formulas use height and sex alone.
     */
    public static double[] getIdealWeightRanges(int group, double metric, User user, ElectrodeType electrodeType) {
        final int sex = user.getSex();
        final int heightCm = user.getHeight();

        if (electrodeType == ElectrodeType.T9_US) {
            return BodyComposition.referenceRange(metric, user, 1);
        }
        if (electrodeType == ElectrodeType.ELE_US) {
            return BodyFatCalculator.getRangeBounds(metric, user, 1);
        }

        // For any sex other than 0, the first formula stands: at 170 cm it gives (1.37 * 170 -
        // 110.0) * 0.45 = 55.305, so the bounds are 0.8, 0.9, 1.1 and 1.2 times that.
        if (group == 3) {
            double refWeight = (1.37 * heightCm - 110.0) * 0.45;
            if (sex == 0) {
                // This runs after the general formula, so sex 0 replaces it. heightCm - 80 is
                // integer arithmetic done before the multiply. At 170 cm the reference is 0.7 * 90
                // = 63.0, which gives bounds 50.4, 56.7, 69.3 and 75.6.
                refWeight = 0.7 * (heightCm - 80);
            }

            return new double[]{
                    NumberRounding.roundToTwoDecimals(0.8 * refWeight),
                    NumberRounding.roundToTwoDecimals(0.9 * refWeight),
                    NumberRounding.roundToTwoDecimals(1.1 * refWeight),
                    NumberRounding.roundToTwoDecimals(1.2 * refWeight)
            };
        }

        // Converts the cut points 18.5, 25 and 30 into weights for the height: 170 cm gives 1.7
        // squared = 2.89, so 53.465, 72.25 and 86.7 before rounding to two decimals.
        if (group == 2) {
            double meters = heightCm / 100.0;
            double squared = Math.pow(meters, 2.0);
            return new double[]{
                    NumberRounding.roundToTwoDecimals(18.5 * squared),
                    NumberRounding.roundToTwoDecimals(25.0 * squared),
                    NumberRounding.roundToTwoDecimals(30.0 * squared)
            };
        }

        // Every other group gets whatever WeightFormatter.computeBodyComposition derives from the
        // height.
        return WeightFormatter.computeBodyComposition(heightCm);
    }

    /**
     * Group 3 needs four thresholds and maps to the five group 3 labels of getBmiLabels. With
     * group 3, sex 0 and 170 cm, a weight of 60.0 lies in [56.7, 69.3) and returns standard. Group
     * 2 and the fallback need three thresholds; with the group 2 weights for 170 cm, 80.0 returns
     * overweight.
     */
    public static String classifyBmi(int group, double[] thresholds, double metric, Context context) {
        if (group == 3) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            if (metric >= thresholds[2] && metric < thresholds[3]) return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return ViewHelper.getStringOrDefault("high", context, R.string.high);
        }

        if (group == 2) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("normal", context, R.string.normal);
            if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("overweight", context, R.string.overweight);
            return ViewHelper.getStringOrDefault("obesity", context, R.string.obesity);
        }

        if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("thin", context, R.string.thin);
        if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
        if (metric >= thresholds[1] && metric < thresholds[2]) return ViewHelper.getStringOrDefault("overweight", context, R.string.overweight);
        return ViewHelper.getStringOrDefault("obesity", context, R.string.obesity);
    }

    /**
     * Other electrode types always get two labels: groups 2 and 3 get low and over_high, and every
     * other group gets low and excellent, mirroring the branches of classifyBmr.
     */
    public static String[] getBmrLabels(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 11);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 11);
        }
        String[] labels = new String[2];
        if (group == 3) {
            labels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low);
            labels[1] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return labels;
        }
        if (group == 2) {
            labels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low);
            labels[1] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
            return labels;
        }
        labels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low);
        labels[1] = ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
        return labels;
    }

    /**
     * Returns a one-element array, so the computed rate itself is the single bound that
     * classifyBmr compares its own metric against. Here the metric is used as the weight in the
     * formula. Height, sex and age are read before the electrode checks, so user must be non-null
     * on all paths.
     */
    public static double[] getBmrRange(int group, User user, double metric, ElectrodeType electrodeType) {
        int height = user.getHeight();
        int sex = user.getSex();
        int age = DateUtils.calculateAge(user.getBirthday());
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(metric, user, 11);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(metric, user, 11);
        }
        // The cast truncates toward zero, so 1472.73 becomes 1472.
        if (group == 3) {
            return new double[]{(int) computeBasalMetabolicRate(height, metric, sex, age)};
        }
        if (group == 2) {
            // Repeats computeBasalMetabolicRate inline, with the ladder tested from oldest down.
            // For whole-number ages it picks the same factor as getMetabolicFactor, so groups 2
            // and 3 yield the same number.
            double base = (height * 0.0061 + metric * 0.0128 - 0.1529) * 24.0;
            double factor;
            if (sex == 0) {
                if (age > 50) factor = 35.6;
                else if (age > 40) factor = 36.8;
                else if (age > 30) factor = 37.9;
                else if (age > 19) factor = 37.7;
                else if (age > 17) factor = 39.7;
                else if (age >= 16) factor = 46.2;
                else factor = 46.7;
            } else {
                if (age > 50) factor = 33.1;
                else if (age > 40) factor = 34.0;
                else if (age > 19) factor = 35.0;
                else if (age > 17) factor = 36.8;
                else if (age >= 16) factor = 43.4;
                else factor = 41.2;
            }
            double bmr = base * factor;
            return new double[]{(int) (bmr - 80.0)};
        }
        // Other groups take the rate from MeltaToUtil.calcBmr, and no int cast is applied on this
        // path.
        return new double[]{MeltaToUtil.calcBmr(metric, age, sex)};
    }

    /**
     * For the delegated types, thresholds and labels must both come from code 11. Other types read
     * only thresholds[0], and a value exactly equal to that bound is over_high or excellent, not
     * low.
     */
    public static String classifyBmr(int group, double[] thresholds, double metric, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyStatus.findStatusByThreshold(thresholds, BodyComposition.getLevelLabels(context, 11), metric);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyStatus.findStatusByThreshold(thresholds, BodyFatCalculator.getDefaultRangeLabels(context, 11), metric);
        }
        if (group == 3) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
        }
        if (group == 2) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
        }
        if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
        return ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
    }

    /**
     * Returns a new four-entry array on each call, so a caller can change it without affecting
     * later calls.
     */
    public static double[] getDefaultThresholds() {
        return new double[]{90.0, 110.0, 120.0, 140.0};
    }

    /**
     * Five fixed English names rather than resource lookups, so they stay the same whatever the
     * device language.
     */
    public static String[] getWeightClassNames() {
        return new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
    }

    /**
     * Gives the same five labels as group 3 of getBmiLabels, for every group value.
     */
    public static String[] getFiveLevelLabels(int group, Context context) {
        return new String[]{
                ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient),
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high),
                ViewHelper.getStringOrDefault("high", context, R.string.high)
        };
    }

    /**
     * Four ascending bounds that split the value axis into five intervals, the same count
     * getFiveLevelLabels provides, for every group.
     */
    public static double[] getFourStepThresholds(int group) {
        return new double[]{40.0, 60.0, 100.0, 160.0};
    }

    /**
     * Same three labels as getDefaultLabels, built anew on each call.
     */
    public static String[] getThreeLevelLabels(Context context) {
        return new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
        };
    }

    /**
     * A fixed two-bound range, returned as a new array on each call.
     */
    public static double[] getNarrowRange() {
        return new double[]{2.5, 4.2};
    }

    // Scales the value by 70 over the height/weight metabolic base, in thousandths
    public static double computeMetabolicScore(double value, int height, double weightKg) {
        // Worked example for value 1500, height 170, weight 65.0: the base is 1.7161, 70 / 1.7161
        // is about 40.79, and times 1500 over 1000 gives about 61.19 before roundOneDecimal. A base of
        // exactly 0.0 gives Infinity, or NaN when value is 0, rather than an exception.
        return MeltaToUtil.roundOneDecimal(value * (70.0 / (height * 0.0061 + weightKg * 0.0128 - 0.1529)) / 1000.0);
    }

    /**
     * Code 16 ties these labels to getProteinRange and classifyProtein. Groups 2 and 3 use low,
     * normal and Acceptable; every other group uses low, standard and over_high.
     */
    public static String[] getProteinLabels(int group, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 16);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 16);
        }
        if (group != 2 && group != 3) {
            return new String[]{
                    ViewHelper.getStringOrDefault("low", context, R.string.low),
                    ViewHelper.getStringOrDefault("standard", context, R.string.standard),
                    ViewHelper.getStringOrDefault("over_high", context, R.string.over_high)
            };
        }
        return new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("normal", context, R.string.normal),
                ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable)
        };
    }

    /**
     * user is read before the electrode checks, so it must be non-null. Groups 2 and 3 get {16.0,
     * 18.0} for sex 0 and {14.0, 16.0} otherwise; for example, 17.0 with sex 0 classifies as
     * normal.
     */
    public static double[] getProteinRange(double metric, int group, User user, ElectrodeType electrodeType) {
        int sex = user.getSex();
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(metric, user, 16);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getRangeBounds(metric, user, 16);
        }
        if (group != 2 && group != 3) {
            return MeltaToUtil.getRatioRange(group, sex);
        }
        return sex == 0 ? new double[]{16.0, 18.0} : new double[]{14.0, 16.0};
    }

    /**
     * For the delegated types, thresholds should come from the same type's getProteinRange, so
     * that BodyStatus.findStatusByThreshold gets bounds and labels built under the same code.
     * Other types read two bounds, and a value equal to a bound goes to the higher band.
     */
    public static String classifyProtein(int group, double[] thresholds, double metric, Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyStatus.findStatusByThreshold(thresholds, BodyComposition.getLevelLabels(context, 16), metric);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyStatus.findStatusByThreshold(thresholds, BodyFatCalculator.getDefaultRangeLabels(context, 16), metric);
        }
        if (group != 2 && group != 3) {
            if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
            if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("standard", context, R.string.standard);
            return ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
        }
        if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
        if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("normal", context, R.string.normal);
        return ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable);
    }

    /**
     * Takes no group, so other electrode types always get low, normal and excellent, the three
     * results classifyMuscleMass returns band by band.
     */
    public static String[] getMuscleMassLabels(Context context, ElectrodeType electrodeType) {
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.getLevelLabels(context, 19);
        }
        if (electrodeType.equals(ElectrodeType.ELE_US)) {
            return BodyFatCalculator.getDefaultRangeLabels(context, 19);
        }
        return new String[]{
                ViewHelper.getStringOrDefault("low", context, R.string.low),
                ViewHelper.getStringOrDefault("normal", context, R.string.normal),
                ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)
        };
    }

    /**
     * user is dereferenced first, so it must be non-null. flag is false whenever the code reaches
     * MeltaToUtil.getWeightRange, because ELE_US returns before that.
     */
    public static double[] getMuscleMassRange(int group, User user, double metric, ElectrodeType electrodeType) {
        int sex = user.getSex();
        int height = user.getHeight();
        final ElectrodeType electrodeType1 = ElectrodeType.ELE_US;
        final boolean flag = electrodeType.equals(electrodeType1);
        if (electrodeType.equals(ElectrodeType.T9_US)) {
            return BodyComposition.referenceRange(metric, user, 19);
        }
        if (electrodeType.equals(electrodeType1)) {
            return BodyFatCalculator.getRangeBounds(metric, user, 19);
        }
        if (group != 2 && group != 3) {
            // percentage range converted to a mass range for the given weight
            double[] out = MeltaToUtil.getWeightRange(sex, flag);
            // Percent bounds become masses: with metric 70.0, a 40 percent bound becomes 28.0. The
            // array returned by MeltaToUtil is modified in place.
            out[0] = out[0] * metric / 100.0;
            // The two bounds are scaled in separate steps, so the order of operations differs but
            // both give bound * metric / 100.
            out[1] = metric * out[1] / 100.0;
            return out;
        }
        double[] out = new double[2];
        // Groups 2 and 3 pick fixed masses by height without using the metric. For sex 0, below
        // 160 takes the first pair, 160 through 170 inclusive takes the second, and above 170 the
        // third; a height of exactly 160 therefore gets {44.0, 52.4}.
        if (sex == 0) {
            if (height < 160) {
                out[0] = 38.5; out[1] = 46.5;
                return out;
            }
            if (height <= 170) {
                out[0] = 44.0; out[1] = 52.4;
                return out;
            }
            out[0] = 49.4; out[1] = 59.4;
            return out;
        }
        // For any sex other than 0, the split is at 160 inclusive, so 160 gets {32.9, 37.5} and
        // 161 gets {36.5, 42.5}.
        if (height <= 160) {
            out[0] = 32.9; out[1] = 37.5;
        } else {
            out[0] = 36.5; out[1] = 42.5;
        }
        // Runs after the height choice, so it overrides it: group 2, another sex and 145 cm ends
        // with {29.1, 34.7}, while group 3 at 145 cm keeps {32.9, 37.5}.
        if (group == 2 && height < 150) {
            out[0] = 29.1; out[1] = 34.7;
        }
        return out;
    }

    /**
     * The branches do not depend on electrodeType, so every type is judged against two
     * lower-inclusive bounds with the three fixed labels, and thresholds needs at least two
     * entries. With {44.0, 52.4}, 43.9 is low, 44.0 is normal and 52.4 is excellent.
     */
    public static String classifyMuscleMass(double[] thresholds, double metric, Context context, ElectrodeType electrodeType) {
        if (metric < thresholds[0]) return ViewHelper.getStringOrDefault("low", context, R.string.low);
        if (metric >= thresholds[0] && metric < thresholds[1]) return ViewHelper.getStringOrDefault("normal", context, R.string.normal);
        return ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
    }
}
