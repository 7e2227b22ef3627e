/*
 * Maps a person's body measurements to range tables and rating labels, one metric at a time (BMI,
 * weight, body fat, water, bone mass, BMR, heart values and others). Most metrics come in a set of
 * three: a get*DisplayStr method returns ordered labels, a get*StandardValue method returns
 * threshold arrays, and a get*StatusRsId method compares one measurement against those thresholds
 * to pick a label. For the T9_US and ELE_US scale types most methods hand off to T9CalcUtil or
 * Igril2CalUtil with a numeric metric key, such as 2 for BMI or 11 for BMR. Other scale types use
 * local tables chosen by an integer mode (3, 2, 0 or other) or fall back to CalcUtil. Every method
 * is static and no state is shared; labels come from ViewUtil.getTransText with a text key and a
 * resource id.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.EWeightType;
import com.galvilio.onfit.app.constant.WeightFormatUtil;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * Holds no fields, only static helpers; in most methods the integer named age is a table selector
 * compared against 3, 2 and 0, not a count of years, which is read separately through
 * CalcAge.getAge on the user's birthday.
 */
public class NewHealthRange {
    /**
     * Four labels in the order that getBmiStatusRsId's non-English path returns them: below
     * result[0], then below result[1], below result[2], and at or above it; only the scale type
     * chooses between these and the delegated label sets.
     */
    public static String[] getBmiDisplayStr(int age, Context context, EWeightType type) {
        // BMI uses metric key 2, and this is the only call in the file that passes the extra true
        // argument to the display helper.
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 2, true);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 2, true);
        }
        // Each label is looked up by a text key with a resource id alongside it, so the same key
        // and id pair must be kept together when the label set is edited.
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
    }

    /**
     * Label counts must match the bands of getWtStatusRsId for the same mode: five labels for mode
     * 3, which has four thresholds, and four labels for mode 2 and the default, which have three.
     */
    public static String[] getWtDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 1);
        }
        // Enum constants are singletons, so this == check behaves the same as the equals checks
        // used elsewhere.
        if (type == EWeightType.ELE_US) {
            return Igril2CalUtil.getDisplay(context, 1);
        }
        if (age == 3) {
            return new String[]{ViewUtil.getTransText("insufficient", context, R.string.insufficient), ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
        }
        if (age == 2) {
            return new String[]{ViewUtil.getTransText("insufficient", context, R.string.insufficient), ViewUtil.getTransText("normal", context, R.string.normal), ViewUtil.getTransText("overweight", context, R.string.overweight), ViewUtil.getTransText("obesity", context, R.string.obesity)};
        }
        return new String[]{ViewUtil.getTransText("thin", context, R.string.thin), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("overweight", context, R.string.overweight), ViewUtil.getTransText("obesity", context, R.string.obesity)};
    }

    /**
     * Label counts follow getBfrStandardValue and getBfrStatusRsId: mode 3 has four labels over
     * three thresholds, mode 2 has five over four, and mode 0 has three labels over a
     * two-threshold split. Any other mode has four labels.
     */
    public static String[] getBfrDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 3);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 3);
        }
        if (age == 3) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
        } else if (age == 2) {
            return new String[]{ViewUtil.getTransText("thin", context, R.string.thin), ViewUtil.getTransText("Athletes", context, R.string.Athletes), ViewUtil.getTransText("Fitness", context, R.string.Fitness), ViewUtil.getTransText("Acceptable", context, R.string.Acceptable), ViewUtil.getTransText("obesity", context, R.string.obesity)};
        } else if (age == 0) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
        } else {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
        }
    }

    /**
     * Mode 3 has three labels over {9, 14}, and mode 2 has four over {6, 11, 15}. Every other
     * mode, including 0, shows normal, over_high and high, matching the default branch of
     * getUviStatusRsId.
     */
    public static String[] getUviDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 5);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 5);
        }
        if (age == 3) {
            return new String[]{ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
        } else if (age == 2) {
            return new String[]{ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("Acceptable", context, R.string.Acceptable), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
        } else {
            return new String[]{ViewUtil.getTransText("normal", context, R.string.normal), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
        }
    }

    /**
     * Three labels, matching the below / within / at-or-above split that getVwcStatusRsId applies
     * to a two-value range; metric key 14 is used for the delegates.
     */
    public static String[] getWaterDisplayStr(Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 14);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 14);
        }
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
    }

    /**
     * Has no scale-specific branch, so the same three labels come back for every input.
     */
    public static String[] getSfrDisplayStr(Context context) {
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
    }

    /**
     * getBmrStatusRsId compares only against result[0], so each local set has exactly two labels;
     * modes 3 and 2 share low/over_high, and the default uses low/excellent.
     */
    public static String[] getBmrDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 11);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 11);
        }
        if (age == 3) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("over_high", context, R.string.over_high)};
        } else if (age == 2) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("over_high", context, R.string.over_high)};
        } else {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("excellent", context, R.string.excellent)};
        }
    }

    /**
     * Two fixed labels with no scale or mode branch.
     */
    public static String[] getAgeDisplayStr(Context context) {
        return new String[]{ViewUtil.getTransText("excellent", context, R.string.excellent), ViewUtil.getTransText("over_high", context, R.string.over_high)};
    }

    /**
     * Metric key 23 for the delegates; otherwise three labels for the two-threshold split done by
     * getRosmStatusRsId.
     */
    public static String[] getRosmDisplayStr(Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 23);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 23);
        }
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
    }

    /**
     * Mode 0 has two labels because getBmStatusRsId only compares it against result[0]. Modes 3
     * and 2 have three labels over a two-value range, and the default has
     * insufficient/standard/excellent, the labels getBmStatusRsId returns for modes 1 and above.
     */
    public static String[] getBmDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 9);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 9);
        }
        if (age == 3) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
        } else if (age == 2) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
        } else if (age == 0) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard)};
        } else {
            return new String[]{ViewUtil.getTransText("insufficient", context, R.string.insufficient), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("excellent", context, R.string.excellent)};
        }
    }

    /**
     * Metric key 19 for the delegates; the three local labels are in the order getRomStatusRsId
     * returns them.
     */
    public static String[] getRomDisplayStr(Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 19);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 19);
        }
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("normal", context, R.string.normal), ViewUtil.getTransText("excellent", context, R.string.excellent)};
    }

    /**
     * The local tables are chosen by substring checks on the language string, tested in order, so
     * the first matching group wins. For example, "ja_JP" yields {18.5, 23.0, 25.0}, and a string
     * that matches no group yields {18.5, 25.0, 30.0}. The status array is only filled on the
     * local path.
     */
    public static double[] getBmiStandardValue(String language, EWeightType type) {
        double[] status = new double[3];
        // The delegates receive 0.0 and null in place of a value and a user for the BMI range.
        if (type == EWeightType.T9_US) {
            return T9CalcUtil.getT9Range(0.0d, null, 2);
        }
        if (type == EWeightType.ELE_US) {
            return Igril2CalUtil.getRange(0.0d, null, 2);
        }
        if (language.contains("zh_han") || language.contains("ko")) {
            status[0] = 18.5d;
            status[1] = 24.0d;
            status[2] = 28.0d;
        } else if (language.contains("ja") || language.contains("th") || language.contains("vi")) {
            status[0] = 18.5d;
            status[1] = 23.0d;
            status[2] = 25.0d;
        } else {
            status[0] = 18.5d;
            status[1] = 25.0d;
            status[2] = 30.0d;
        }
        return status;
    }

    /**
     * The integer type picks the table: mode 2 gives three bounds (four bands), and the other
     * modes give two bounds (three bands); metric key 5 is used for the delegates.
     */
    public static double[] getUviStandardValue(int type, EWeightType weightType) {
        if (weightType.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(0.0d, null, 5);
        }
        if (weightType.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(0.0d, null, 5);
        }
        if (type == 3) {
            return new double[]{9.0d, 14.0d};
        } else if (type == 2) {
            return new double[]{6.0d, 11.0d, 15.0d};
        } else if (type == 0) {
            return new double[]{10.0d, 14.0d};
        } else {
            return new double[]{9.0d, 14.0d};
        }
    }

    /**
     * user.getSex() is read before the scale checks, so user must be non-null on every path. The
     * parameter named sex picks the table (3, 2, or otherwise CalcUtil.geVwcStandard), and the
     * user's stored sex s picks the pair within it. For example, sex 2 with s 0 gives {50, 65},
     * and s 1 gives {45, 60}.
     */
    public static double[] getWaterStandardValue(double age, int sex, User user, EWeightType type) {
        int s = user.getSex();
        if (type.equals(EWeightType.T9_US)) {
            // The delegates get the age value and the user, unlike the BMI range, which gets 0.0
            // and null.
            return T9CalcUtil.getT9Range(age, user, 14);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(age, user, 14);
        }
        if (sex == 3) {
            double[] status = new double[2];
            if (s == 0) {
                status[0] = 55.0d;
                status[1] = 65.0d;
                return status;
            }
            status[0] = 45.0d;
            status[1] = 60.0d;
            return status;
        } else if (sex == 2) {
            double[] status2 = new double[2];
            if (s == 0) {
                status2[0] = 50.0d;
                status2[1] = 65.0d;
                return status2;
            }
            status2[0] = 45.0d;
            status2[1] = 60.0d;
            return status2;
        } else {
            return CalcUtil.geVwcStandard(sex, s);
        }
    }

    /**
     * Sex values 2 and 3 share one local table: age 0 gives {8.6, 16.7}, and any other age gives
     * {18.5, 26.7}. Every other sex value goes to CalcUtil.getSfrStandard.
     */
    public static double[] getSfrStandardValue(int sex, int age) {
        if (sex == 2 || sex == 3) {
            double[] status = new double[2];
            if (age == 0) {
                status[0] = 8.6d;
                status[1] = 16.7d;
            } else {
                status[0] = 18.5d;
                status[1] = 26.7d;
            }
            return status;
        }
        return CalcUtil.getSfrStandard(sex, age);
    }

    /**
     * Same layout as the water range: sex 2 or 3 uses local pairs chosen by the user's stored sex
     * s ({16, 18} for s 0, {14, 16} otherwise), and other values go to CalcUtil.getPpStandard. The
     * user must be non-null because s is read first.
     */
    public static double[] getPpStandardValue(double age, int sex, User user, EWeightType type) {
        int s = user.getSex();
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(age, user, 16);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(age, user, 16);
        }
        if (sex == 2 || sex == 3) {
            double[] status = new double[2];
            if (s == 0) {
                status[0] = 16.0d;
                status[1] = 18.0d;
            } else {
                status[0] = 14.0d;
                status[1] = 16.0d;
            }
            return status;
        }
        return CalcUtil.getPpStandard(sex, s);
    }

    /**
     * Returns a one-element array holding the threshold that getBmrStatusRsId compares against.
     * Height, sex and years are taken from user before the scale check, so user must be non-null.
     * The delegates receive the weight rather than the mode.
     */
    public static double[] getBmrStandardValue(int age, User user, double weight, EWeightType type) {
        int height = user.getHeight();
        int sex = user.getSex();
        int years = CalcAge.getAge(user.getBirthday());
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(weight, user, 11);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(weight, user, 11);
        }
        if (age == 3) {
            // The cast to int truncates the fraction toward zero before the value is wrapped back
            // into a double.
            return new double[]{(double) ((int) getStandBmr(height, weight, sex, years))};
        } else if (age == 2) {
            // Body surface area times 24 hours, scaled by a per-hour unit for the sex and age group
            double base = ((((double) height) * 0.0061d) + (0.0128d * weight) + -0.1529d) * 24.0d;
            // The age bands, checked from oldest down, give the same units as getUnitBmr, so this
            // branch and mode 3 produce equal results. For sex 0 the units are: 16–17 years 46.2,
            // 18–19 years 39.7, 20–30 years 37.7, 31–40 years 37.9.
            double unit;
            if (sex == 0) {
                if (years > 50) {
                    unit = 35.6d;
                } else if (years > 40) {
                    unit = 36.8d;
                } else if (years > 30) {
                    unit = 37.9d;
                } else if (years > 19) {
                    unit = 37.7d;
                } else if (years > 17) {
                    unit = 39.7d;
                } else if (years >= 16) {
                    unit = 46.2d;
                } else {
                    unit = 46.7d;
                }
            } else if (years > 50) {
                unit = 33.1d;
            } else if (years > 40) {
                unit = 34.0d;
            } else if (years > 19) {
                unit = 35.0d;
            } else if (years > 17) {
                unit = 36.8d;
            } else if (years >= 16) {
                unit = 43.4d;
            } else {
                unit = 41.2d;
            }
            // Worked example: height 170, weight 60, sex 0, 25 years. Base = (1.037 + 0.768 −
            // 0.1529) × 24 = 39.6504, the unit is 37.7, and 39.6504 × 37.7 − 80 = 1414.82, which
            // is truncated to 1414.
            return new double[]{(double) ((int) (base * unit - 80.0d))};
        } else {
            // The default mode ignores height and passes weight, years and sex to CalcUtil.getBmr
            // without truncation.
            return new double[]{CalcUtil.getBmr(weight, years, sex)};
        }
    }

    /**
     * The age here is in years and goes straight to getUnitBmr. The result is not truncated;
     * getBmrStandardValue does that for mode 3.
     */
    public static double getStandBmr(int height, double weight, int sex, int age) {
        return ((((((double) height) * 0.0061d) + (0.0128d * weight) + -0.1529d) * 24.0d) * getUnitBmr(sex, age)) - 80.0d;
    }

    /**
     * Sex values 2 and 3 use local pairs chosen by the user's stored sex s ({49, 59} for s 0, {40,
     * 50} otherwise). Other values go to CalcUtil.getRosmStandard along with the isEle flag
     * computed before the delegate checks.
     */
    public static double[] getRosmStandardValue(double age, int sex, User user, EWeightType type) {
        boolean isEle = type.equals(EWeightType.ELE_US);
        int s = user.getSex();
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(age, user, 23);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(age, user, 23);
        }
        if (sex == 2 || sex == 3) {
            double[] status = new double[2];
            if (s == 0) {
                status[0] = 49.0d;
                status[1] = 59.0d;
            } else {
                status[0] = 40.0d;
                status[1] = 50.0d;
            }
            return status;
        }
        return CalcUtil.getRosmStandard(sex, s, isEle);
    }

    /**
     * Modes 2 and 3 return fixed ranges chosen by the user's sex and height. Every other mode
     * scales a CalcUtil pair by the current weight. The delegates receive weight and user under
     * metric key 19.
     */
    public static double[] getRomStandardValue(int age, User user, double weight, EWeightType type) {
        int s = user.getSex();
        int height = user.getHeight();
        boolean isEle = type.equals(EWeightType.ELE_US);
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(weight, user, 19);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(weight, user, 19);
        }
        if (age == 2 || age == 3) {
            double[] status = new double[2];
            if (s == 0) {
                // For s 0 the height bands are below 160, 160 to 170 inclusive, and above 170; for
                // example, height 165 gives {44.0, 52.4}.
                if (height < 160) {
                    status[0] = 38.5d;
                    status[1] = 46.5d;
                } else if (height <= 170) {
                    status[0] = 44.0d;
                    status[1] = 52.4d;
                } else {
                    status[0] = 49.4d;
                    status[1] = 59.4d;
                }
            } else {
                // For other values of s, 160 falls in the lower band. The mode 2 check below runs
                // afterwards, so a height under 150 in mode 2 always ends with {29.1, 34.7}.
                if (height <= 160) {
                    status[0] = 32.9d;
                    status[1] = 37.5d;
                } else {
                    status[0] = 36.5d;
                    status[1] = 42.5d;
                }
                if (age == 2 && height < 150) {
                    status[0] = 29.1d;
                    status[1] = 34.7d;
                }
            }
            return status;
        }
        // The pair from CalcUtil.getRomStandard is treated as percentages of weight and
        // overwritten in the same array; for example, an entry of 70 with weight 60 becomes 42.
        double[] status2 = CalcUtil.getRomStandard(s, isEle);
        status2[0] = (status2[0] * weight) / 100.0d;
        status2[1] = (status2[1] * weight) / 100.0d;
        return status2;
    }

    /**
     * Mode 2 scales the range by weight: weight 60 with s 0 gives {1.8, 3.0}, and with another s
     * gives {1.5, 2.4}. Mode 3 picks fixed bands by weight, and other modes use
     * CalcUtil.getBonemassDisplay.
     */
    public static double[] getBmStandardValue(int age, User user, double weight, EWeightType type) {
        int s = user.getSex();
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(weight, user, 9);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(weight, user, 9);
        }
        if (age == 2) {
            double[] status = new double[2];
            if (s == 0) {
                status[0] = 0.03d * weight;
                status[1] = 0.05d * weight;
            } else {
                status[0] = 0.025d * weight;
                status[1] = 0.04d * weight;
            }
            return status;
        } else if (age == 3) {
            double[] status2 = new double[2];
            if (s == 0) {
                // For s 0 the bands are up to 60 inclusive, above 60 and below 75, then 75 and up;
                // weight 70 gives {2.7, 3.1}, and exactly 75 gives {3.0, 3.4}.
                if (weight <= 60.0d) {
                    status2[0] = 2.3d;
                    status2[1] = 2.7d;
                } else if (weight > 60.0d && weight < 75.0d) {
                    status2[0] = 2.7d;
                    status2[1] = 3.1d;
                } else {
                    status2[0] = 3.0d;
                    status2[1] = 3.4d;
                }
            } else if (weight <= 45.0d) {
                status2[0] = 1.6d;
                status2[1] = 2.0d;
            } else if (weight > 45.0d && weight < 60.0d) {
                status2[0] = 2.0d;
                status2[1] = 2.4d;
            } else {
                status2[0] = 2.3d;
                status2[1] = 2.7d;
            }
            return status2;
        } else {
            return CalcUtil.getBonemassDisplay(age, weight, s);
        }
    }

    /**
     * Mode 3 gives three thresholds and mode 2 gives four, matching the label counts in
     * getBfrDisplayStr. Other modes go to CalcUtil.geBfrStandard with the mode, sex and years,
     * where years is computed from the birthday even on the delegate paths.
     */
    public static double[] getBfrStandardValue(int age, User user, EWeightType type) {
        int s = user.getSex();
        int y = CalcAge.getAge(user.getBirthday());
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Range(0.0d, user, 3);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getRange(0.0d, user, 3);
        }
        if (age == 3) {
            double[] status = new double[3];
            if (s == 0) {
                status[0] = 11.0d;
                status[1] = 21.0d;
                status[2] = 26.0d;
            } else {
                status[0] = 21.0d;
                status[1] = 31.0d;
                status[2] = 36.0d;
            }
            return status;
        } else if (age == 2) {
            // Four ascending cut points for s 0 ({6, 13, 17, 25}); for example, 15 falls in the
            // Fitness band of getBfrStatusRsId and 25 falls in obesity.
            double[] status2 = new double[4];
            if (s == 0) {
                status2[0] = 6.0d;
                status2[1] = 13.0d;
                status2[2] = 17.0d;
                status2[3] = 25.0d;
            } else {
                status2[0] = 14.0d;
                status2[1] = 21.0d;
                status2[2] = 25.0d;
                status2[3] = 32.0d;
            }
            return status2;
        } else {
            return CalcUtil.geBfrStandard(age, s, y);
        }
    }

    /**
     * Mode 3 derives an ideal weight from height and places the bounds at 80, 90, 110 and 120
     * percent of it. Mode 2 converts BMI 18.5, 25 and 30 into weights at the user's height. Other
     * modes use WeightFormatUtil.getHealthWeight.
     */
    public static double[] getWtStandardValue(int age, double weight, User user, EWeightType type) {
        int s = user.getSex();
        int height = user.getHeight();
        if (type == EWeightType.T9_US) {
            return T9CalcUtil.getT9Range(weight, user, 1);
        }
        if (type == EWeightType.ELE_US) {
            return Igril2CalUtil.getRange(weight, user, 1);
        }
        if (age == 3) {
            // Example: height 170 gives (232.9 − 110) × 0.45 = 55.305, while s 0 replaces it with
            // (170 − 80) × 0.7 = 63, giving bounds 50.4, 56.7, 69.3 and 75.6.
            double wt = (((((double) height) * 1.37d) - 110.0d) * 0.45d) * 1.0d;
            if (s == 0) {
                wt = ((double) (height - 80)) * 0.7d;
            }
            return new double[]{DecimalUtil.formatDouble2(wt * 0.8d), DecimalUtil.formatDouble2(wt * 0.9d), DecimalUtil.formatDouble2(wt * 1.1d), DecimalUtil.formatDouble2(wt * 1.2d)};
        } else if (age == 2) {
            // Height is in centimetres, so it is divided by 100 before squaring. At 170, var =
            // 2.89, giving 53.465, 72.25 and 86.7 before DecimalUtil.formatDouble2.
            double var = Math.pow(((double) height) / 100.0d, 2.0d);
            return new double[]{DecimalUtil.formatDouble2(18.5d * var), DecimalUtil.formatDouble2(25.0d * var), DecimalUtil.formatDouble2(30.0d * var)};
        } else {
            return WeightFormatUtil.getHealthWeight(height);
        }
    }

    /**
     * Uses String.valueOf(double), so whole numbers keep their trailing ".0" (24.0 becomes
     * "24.0"); an empty input gives an empty array.
     */
    public static String[] getStandardStrValue(double[] value) {
        String[] std = new String[value.length];
        for (int i = 0; i < value.length; i++) {
            std[i] = String.valueOf(value[i]);
        }
        return std;
    }

    // Always yields an empty string
    public static String getBm(double weight, int age, double wt) {
        double[] bm = new double[4];
        if (age != 0) {
            bm[2] = wt * 0.04d;
            bm[3] = wt * 0.08d;
        }
        if (age == 0 ? weight < 16.0d : weight < 14.0d) {
            return "";
        }
        if (age == 0 ? weight < 18.0d : weight < 16.0d) {
            return "";
        }
        return "";
    }

    /**
     * Bands are half-open, so a value equal to a threshold falls into the higher band. With the
     * mode 3 bounds {50.4, 56.7, 69.3, 75.6}, 70 gives over_high and 56.7 gives standard. Mode 3
     * reads four entries; the other modes read three.
     */
    public static String getWtStatusRsId(int age, double[] result, double wt, Context context) {
        if (age == 3) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("insufficient", context, R.string.insufficient);
            } else if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            } else if (wt >= result[1] && wt < result[2]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            } else if (wt >= result[2] && wt < result[3]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            } else {
                return ViewUtil.getTransText("high", context, R.string.high);
            }
        } else if (age == 2) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("insufficient", context, R.string.insufficient);
            } else if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("normal", context, R.string.normal);
            } else if (wt >= result[1] && wt < result[2]) {
                return ViewUtil.getTransText("overweight", context, R.string.overweight);
            } else {
                return ViewUtil.getTransText("obesity", context, R.string.obesity);
            }
        } else if (wt < result[0]) {
            return ViewUtil.getTransText("thin", context, R.string.thin);
        } else if (wt >= result[0] && wt < result[1]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        } else if (wt >= result[1] && wt < result[2]) {
            return ViewUtil.getTransText("overweight", context, R.string.overweight);
        } else {
            return ViewUtil.getTransText("obesity", context, R.string.obesity);
        }
    }

    /**
     * The English path returns fixed English strings without using context and reads as many
     * entries as its comparisons reach, up to result[4]; the other path reads up to result[2].
     * Example with {18.5, 24, 28}: 26 gives over_high, and 28 gives high.
     */
    public static String getBmiStatusRsId(int age, double[] result, double wt, Context context, boolean isEnglish) {
        if (isEnglish) {
            if (wt < result[0]) {
                return "Underweight";
            }
            if (wt < result[1]) {
                return "Normal";
            }
            if (wt < result[2]) {
                return "Overweight";
            }
            if (wt < result[3]) {
                return "Obesity class1";
            }
            if (wt < result[4]) {
                return "Obesity class2";
            }
            return "Obesity class3";
        }
        if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (wt < result[1]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        }
        if (wt < result[2]) {
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        }
        return ViewUtil.getTransText("high", context, R.string.high);
    }

    /**
     * Each mode reads as many thresholds as it has comparisons: three for mode 3, four for mode 2,
     * two for mode 0 and three otherwise. Example, mode 3 with s 0 and {11, 21, 26}: 21 gives
     * over_high, and 26 gives high.
     */
    public static String getBfrStatusRsId(int age, double[] result, double wt, Context context) {
        if (age == 3) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            }
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            }
            if (wt >= result[1] && wt < result[2]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
            return ViewUtil.getTransText("high", context, R.string.high);
        } else if (age == 2) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("thin", context, R.string.thin);
            }
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("Athletes", context, R.string.Athletes);
            }
            if (wt >= result[1] && wt < result[2]) {
                return ViewUtil.getTransText("Fitness", context, R.string.Fitness);
            }
            if (wt >= result[2] && wt < result[3]) {
                return ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);
            }
            return ViewUtil.getTransText("obesity", context, R.string.obesity);
        } else if (age == 0) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            }
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            }
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        } else {
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            }
            if (wt >= result[1] && wt < result[2]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
            return ViewUtil.getTransText("high", context, R.string.high);
        }
    }

    /**
     * Bands are half-open. With mode 2 and {6, 11, 15}, 11 gives over_high. Mode 0 and any other
     * value take the default branch; with {10, 14}, 9 gives normal and 14 gives high.
     */
    public static String getUviStatusRsId(int age, double[] result, double wt, Context context) {
        if (age == 3) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            }
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
            return ViewUtil.getTransText("high", context, R.string.high);
        } else if (age == 2) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            }
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);
            }
            if (wt >= result[1] && wt < result[2]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
            return ViewUtil.getTransText("high", context, R.string.high);
        } else if (wt < result[0]) {
            return ViewUtil.getTransText("normal", context, R.string.normal);
        } else {
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
            return ViewUtil.getTransText("high", context, R.string.high);
        }
    }

    /**
     * Splits on two thresholds, half-open; with {50, 65}, 64.9 gives standard and 65 gives
     * over_high.
     */
    public static String getVwcStatusRsId(double[] result, double wt, Context context, boolean isEnglish) {
        if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (wt >= result[0] && wt < result[1]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        }
        return ViewUtil.getTransText("over_high", context, R.string.over_high);
    }

    /**
     * Same two-threshold split as the water rating; with {40, 50}, 45 gives standard and 50 gives
     * over_high.
     */
    public static String getRosmStatusRsId(double[] result, double wt, Context context, boolean isEnglish) {
        if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (wt >= result[0] && wt < result[1]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        }
        return ViewUtil.getTransText("over_high", context, R.string.over_high);
    }

    /**
     * With the s 0 range for height 165, {44.0, 52.4}, 43 gives low and 53 gives excellent.
     */
    public static String getRomStatusRsId(double[] result, double wt, Context context, EWeightType type) {
        if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (wt >= result[0] && wt < result[1]) {
            return ViewUtil.getTransText("normal", context, R.string.normal);
        }
        return ViewUtil.getTransText("excellent", context, R.string.excellent);
    }

    /**
     * For T9_US and ELE_US, the choice between the thresholds and the key-9 labels is left to
     * USCalUtil.getUiDisplay. Locally, modes 3 and 2 come first, then any mode of 1 or more, then
     * everything else. Example, mode 3 with {2.7, 3.1}: 2.9 gives standard.
     */
    public static String getBmStatusRsId(int age, double[] result, double wt, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return USCalUtil.getUiDisplay(result, T9CalcUtil.getT9Display(context, 9), wt);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return USCalUtil.getUiDisplay(result, Igril2CalUtil.getDisplay(context, 9), wt);
        }
        if (age == 3) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            } else if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            } else {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
        } else if (age == 2) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            } else if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            } else {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            }
        } else if (age >= 1) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("insufficient", context, R.string.insufficient);
            } else if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            } else {
                return ViewUtil.getTransText("excellent", context, R.string.excellent);
            }
        } else if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        } else {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        }
    }

    /**
     * Modes 2 and 3 share low/normal/Acceptable, and every other mode uses low/standard/over_high,
     * matching getPpStatusRsId; metric key 16 is used for the delegates.
     */
    public static String[] getPPDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 16);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return Igril2CalUtil.getDisplay(context, 16);
        }
        if (age == 2 || age == 3) {
            return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("normal", context, R.string.normal), ViewUtil.getTransText("Acceptable", context, R.string.Acceptable)};
        }
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
    }

    /**
     * Only T9_US is delegated here (metric key 26); ELE_US falls through to the seven local
     * labels.
     */
    public static String[] getBodyTypeDisplayStr(int age, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return T9CalcUtil.getT9Display(context, 26);
        }
        return new String[]{ViewUtil.getTransText("thin", context, R.string.thin), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("overweight", context, R.string.overweight), ViewUtil.getTransText("pre_obesity_key", context, R.string.pre_obesity_key), ViewUtil.getTransText("Idb", context, R.string.Idb), ViewUtil.getTransText("IIdb", context, R.string.IIdb), ViewUtil.getTransText("IIIdb", context, R.string.IIIdb)};
    }

    /**
     * With mode 2 and s 0 the range is {16, 18}, so 17 gives normal and 18 gives Acceptable; other
     * modes split the same way with standard and over_high.
     */
    public static String getPpStatusRsId(int age, double[] result, double wt, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return USCalUtil.getUiDisplay(result, T9CalcUtil.getT9Display(context, 16), wt);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return USCalUtil.getUiDisplay(result, Igril2CalUtil.getDisplay(context, 16), wt);
        }
        if (age == 2 || age == 3) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            }
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("normal", context, R.string.normal);
            }
            return ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);
        } else if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        } else {
            if (wt >= result[0] && wt < result[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);
            }
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        }
    }

    /**
     * Locally only result[0] is compared. Against the 1414 from the BMR example, 1400 gives low,
     * and 1500 gives over_high in modes 3 and 2 or excellent in other modes.
     */
    public static String getBmrStatusRsId(int age, double[] result, double wt, Context context, EWeightType type) {
        if (type.equals(EWeightType.T9_US)) {
            return USCalUtil.getUiDisplay(result, T9CalcUtil.getT9Display(context, 11), wt);
        }
        if (type.equals(EWeightType.ELE_US)) {
            return USCalUtil.getUiDisplay(result, Igril2CalUtil.getDisplay(context, 11), wt);
        }
        if (age == 3) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            }
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else if (age == 2) {
            if (wt < result[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            }
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else if (wt < result[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        } else {
            return ViewUtil.getTransText("excellent", context, R.string.excellent);
        }
    }

    /**
     * Five labels, one for each band that getHeartStatus returns from four thresholds.
     */
    public static String[] getHearDisplayStr(int age, Context context) {
        return new String[]{ViewUtil.getTransText("insufficient", context, R.string.insufficient), ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high), ViewUtil.getTransText("high", context, R.string.high)};
    }

    /**
     * Five fixed English strings; getBodTypeStdValue returns four thresholds, which bound the same
     * number of bands.
     */
    public static String[] getBodyTypeDisp() {
        return new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
    }

    public static String[] getHearStatusDisplayStr(Context context) {
        return new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("standard", context, R.string.standard), ViewUtil.getTransText("over_high", context, R.string.over_high)};
    }

    /**
     * Returns the same four thresholds for every argument, which is why getHeartStatus can pass 0.
     */
    public static double[] getHearStandardValue(int age) {
        return new double[]{40.0d, 60.0d, 100.0d, 160.0d};
    }

    public static double[] getBodTypeStdValue() {
        return new double[]{90.0d, 110.0d, 120.0d, 140.0d};
    }

    /**
     * Unlike the other ratings, the bounds here are inclusive (<=). So 60 gives low, 61 gives
     * standard, 160 gives over_high, and 161 gives high.
     */
    public static String getHeartStatus(int value, Context context) {
        double[] std = getHearStandardValue(0);
        if (((double) value) <= std[0]) {
            return ViewUtil.getTransText("insufficient", context, R.string.insufficient);
        }
        if (((double) value) <= std[1]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (((double) value) <= std[2]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        }
        if (((double) value) <= std[3]) {
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        }
        return ViewUtil.getTransText("high", context, R.string.high);
    }

    public static double[] getHearStatusValue() {
        return new double[]{2.5d, 4.2d};
    }

    /**
     * Divides 70 by the same height and weight expression used in the BMR formula (without the 24×
     * factor), scales hrValue by the result, and divides by 1000. Example: weight 60 and height
     * 170 give 1.6521, and 70 / 1.6521 ≈ 42.37, so hrValue 3000 gives about 127.1 before
     * CalcUtil.formatDouble1.
     */
    public static double getHeartHealthValue(double weight, int height, double hrValue) {
        return CalcUtil.formatDouble1((hrValue * (70.0d / (((((double) height) * 0.0061d) + (0.0128d * weight)) - 0.1529d))) / 1000.0d);
    }

    // Weight for the given BMI at a height in centimetres
    public static double getHealthWtStatus(float bmi, int height, double weight) {
        // height × height is computed in int before the float BMI is applied; for example, BMI 22
        // at 170 gives 28900 × 22 / 10000 = 63.58.
        return height * height * bmi / 10000.0d;
    }

    /**
     * Each sex has a step table with inclusive upper bounds on years, checked from youngest up.
     * For sex 0, 30 years gives 37.7 and 31 gives 37.9. For other sexes, 20–40 years shares 35.0,
     * and over 50 gives 33.1.
     */
    public static double getUnitBmr(int sex, int age) {
        if (sex == 0) {
            if (age <= 15) {
                return 46.7d;
            }
            if (age <= 17) {
                return 46.2d;
            }
            if (age <= 19) {
                return 39.7d;
            }
            if (age <= 30) {
                return 37.7d;
            }
            if (age <= 40) {
                return 37.9d;
            }
            if (age <= 50) {
                return 36.8d;
            }
            return 35.6d;
        } else if (age <= 15) {
            return 41.2d;
        } else {
            if (age <= 17) {
                return 43.4d;
            }
            if (age <= 19) {
                return 36.8d;
            }
            if (age <= 30) {
                return 35.0d;
            }
            if (age <= 40) {
                return 35.0d;
            }
            if (age <= 50) {
                return 34.0d;
            }
            return 33.1d;
        }
    }
}
