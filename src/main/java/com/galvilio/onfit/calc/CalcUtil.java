/*
 * Converts and formats weights and heights between metric, pound, stone:pound and foot/inch forms,
 * and keeps reference-range tables for body measurements chosen by sex, age, language or scale
 * type. It also turns measured values into translated rating labels. Rating methods such as
 * getBmiStandardResourceId fetch their thresholds from a matching table method, compare in a fixed
 * order, then ask ViewUtil.getTransText for the label text. Weight inputs are in kilograms and
 * become pounds through the factor 2.2046226, and every stone string is built by lbToSt and
 * formatPointsStr. Nothing is shared between calls apart from the language reading from MKHelper
 * that picks the BMI table.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.KoScaleType;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields, and every table method allocates a new array per call, so a caller can change
 * the returned values without affecting later calls.
 */
public class CalcUtil {

    /**
     * Unit 0 gives kilograms, 2 gives pounds and any other code a stone:pound string with two
     * decimals. The value is rounded with Math.round first, so the %.2f pattern only pads: 70.456
     * kg becomes 70.46 and then "70.46kg", while 70.5 kg becomes "70.50kg". Locale.ENGLISH keeps a
     * period as the decimal mark.
     */
    public static String get2pointWeightStrValue(double weightKgDouble, int unit) {


        if (unit == 0) { //kg
            double weight = CalcUtil.formatDouble2(weightKgDouble);
            return String.format(Locale.ENGLISH, "%.2f", weight).concat("kg");
        } else if (unit == 2) {
            // 70 kg times 2.2046226 is 154.3236, which is rounded to 154.32 and shown as
            // "154.32lb".
            double weight = CalcUtil.formatDouble2(weightKgDouble * 2.2046226);
            return String.format(Locale.ENGLISH, "%.2f", weight).concat("lb");
        }
        return CalcUtil.kgToSt(weightKgDouble, 2);
    }

    /**
     * For units 0 and 2 this is the one-decimal counterpart of get2pointWeightStrValue, so 70.46
     * kg gives "70.5kg".
     */
    public static String get1pointWeightStrValue(double weightKgDouble, int unit) {
        if (unit == 0) { //kg
            double weight = CalcUtil.formatDouble1(weightKgDouble);
            return String.format(Locale.ENGLISH, "%.1f", weight).concat("kg");
        } else if (unit == 2) {
            double weight = CalcUtil.formatDouble1(weightKgDouble * 2.2046226);
            return String.format(Locale.ENGLISH, "%.1f", weight).concat("lb");
        }
        return CalcUtil.kgToSt(weightKgDouble, 2);
    }


    /**
     * Returns the body weights in kilograms at the three BMI cut points for a height in
     * centimetres. Squaring the height and dividing by 10000 gives square metres, so 170 cm gives
     * 2.89. With the default cut points 18.5, 25 and 30, that height yields about 53.47, 72.25 and
     * 86.7 kg. The table depends on the app language, so the same height can give different
     * weights.
     */
    public static double[] getHealthWeight(int height) {
        double[] oneHealthWeightValue_kg = new double[3];
        float heightm = (height * height) / 10000f;
        double[] values = CalcUtil.getBmiStandardValue();
        oneHealthWeightValue_kg[0] = DecimalUtil.formatDouble2(heightm * values[0]);
        oneHealthWeightValue_kg[1] = DecimalUtil.formatDouble2(heightm * values[1]);
        oneHealthWeightValue_kg[2] = DecimalUtil.formatDouble2(heightm * values[2]);
        return oneHealthWeightValue_kg;
    }

    /**
     * Numeric form of get2pointWeightStrValue: only unit 2 converts to pounds, and every other
     * unit code returns kilograms rounded to two decimals.
     */
    public static double get2pointWeightValue(double weightKgDouble, int unit) {
        double weight;
        if (unit == 0) { //kg
            weight = CalcUtil.formatDouble2(weightKgDouble);

        } else if (unit == 2) {
            weight = CalcUtil.formatDouble2(weightKgDouble * 2.2046226);

        } else
            weight = CalcUtil.formatDouble2(weightKgDouble);
        return weight;
    }

    /**
     * Follows the same unit rules as get2pointWeightValue but keeps one decimal, so unit 2 with 70
     * kg gives 154.3.
     */
    public static double get1pointWeightValue(double weightKgDouble, int unit) {
        double weight;
        if (unit == 0) { //kg
            weight = CalcUtil.formatDouble1(weightKgDouble);

        } else if (unit == 2) {
            weight = CalcUtil.formatDouble1(weightKgDouble * 2.2046226);

        } else
            weight = CalcUtil.formatDouble1(weightKgDouble);
        return weight;

    }

    /**
     * healthWeight is a BMI value, and multiplying it by the height in square metres turns it into
     * kilograms before display. For example, 25 at 170 cm gives 72.25 kg, which unit 2 with one
     * decimal shows as "159.3lb". Unit codes other than 0, 2 and 3 give an empty string.
     */
    public static String get2pointHealthStrValue(double healthWeight, int unit, int height, int decimal) {
        float heightm = (height * height) / 10000f;
        double healthValueKg = healthWeight * heightm;

        return CalcUtil.getWeightValueDisplay(healthValueKg, unit, decimal);


    }

    /**
     * Numeric form of get2pointHealthStrValue: unit 2 returns pounds, every other code returns
     * kilograms, and both are rounded to two decimals.
     */
    public static double get2pointHealthValue(double healthWeight, int unit, int height) {
        float heightm = (height * height) / 10000f;
        double healthValueKg;
        healthValueKg = healthWeight * heightm;

        if (unit == 0) { //kg
            return CalcUtil.formatDouble2(healthValueKg);

        } else if (unit == 2) {
            return CalcUtil.formatDouble2(healthValueKg * 2.2046226);

        }

        return CalcUtil.formatDouble2(healthValueKg);
    }

    /**
     * Rounds to one decimal and relies on String.valueOf, so whole values keep a trailing ".0":
     * 23.46 gives "23.5%" and 20 gives "20.0%".
     */
    public static String getOnePointPercentValue(double percentValue) {
        double value = CalcUtil.formatDouble1(percentValue);
        return String.valueOf(value).concat("%");
    }

    /**
     * Returns only the inch part left over after whole feet of 30.48 cm each. For 170 cm that is
     * 5.577 ft, so 5 ft plus 0.577 × 12 = 6.9, rounded to 7. Heights under one foot return 0, and
     * because the remainder is rounded the result lies between 0 and 12.
     */
    public static int cmToInch(int heightcm) {
        int ft = (int) (heightcm / 30.48);
        if (ft <= 0) return 0;
        return (int) Math.round((heightcm / 30.48 - ft) * 12);
    }

    /**
     * Reverses cmToFt plus cmToInch: 5 ft 7 in is 152.4 + 17.78 = 170.18 cm, rounded to 170.
     */
    public static int getHeightCmTofeet(int ft, int inch) {

        double heightcm = ft * 30.48 + inch * 2.54;

        return (int) Math.round(heightcm);
    }

    /**
     * Builds a label of whole feet, one apostrophe, the inch part and two apostrophes, so 170 cm
     * gives "5'7''".
     */
    public static String getInchStr(int heightcm) {
        int ft = (int) (heightcm / 30.48);
        long inch = cmToInch(heightcm);

        return new StringBuffer().append(ft).append("'").append(inch).append("'").append("'").toString();
    }

    /**
     * 根据身高单位显示不同的格式
     */
    public static String getRulerDisplayStr(float heightcm, int feetUnit, int point, int sex) {

        // Non-positive values show a placeholder only for unit codes 0 and 1; for any other code a
        // non-positive value falls through to the inch branch.
        if (heightcm <= 0 && feetUnit == 0)
            return "- -";  //cm
        else if (heightcm <= 0 && feetUnit == 1)
            return "- -";   //ft in

        // The input is divided by 100 before display, so it carries two implied decimals: 1700
        // shows as "17.0 cm".
        if (feetUnit == 0) {
            double cm = DecimalUtil.formatDouble1(heightcm / 100);
            return String.valueOf(cm).concat(" cm");
        }


        // Every unit code other than 0 is shown in inches with two decimals: 1700 gives 17 ×
        // 0.3937008 = 6.69 inch.
        double inch = DecimalUtil.formatDouble2(heightcm / 100 * 0.3937008);
        return String.valueOf(inch).concat(" inch");


    }

    /**
     * Uses the same conversion as getRulerDisplayStr but adds no unit suffix, and shows "0.0"
     * instead of the placeholder for non-positive values under units 0 and 1. For example, 1700
     * with unit 1 gives "6.69".
     */
    public static String getRulerDisplayStrWithoutUnit(float heightcm, int feetUnit, int point, int sex) {

        if (heightcm <= 0 && feetUnit == 0)
            return "0.0";  //cm
        else if (heightcm <= 0 && feetUnit == 1)
            return "0.0";   //ft in

        if (feetUnit == 0) {
            double cm = DecimalUtil.formatDouble1(heightcm / 100);
            return String.valueOf(cm);
        }


        double inch = DecimalUtil.formatDouble2(heightcm / 100 * 0.3937008);
        return String.valueOf(inch);


    }


    /**
     * The cast truncates, so 170 cm (5.577 ft) gives 5; cmToInch supplies the remainder.
     */
    public static int cmToFt(int heightcm) {
        return (int) (heightcm / 30.48);
    }

    /**
     * Rounds on hundredths through Math.round: 70.456 becomes 7045.6, then 7046, then 70.46.
     */
    public static double formatDouble2(double weight) {
        return (double) Math.round(weight * 100) / 100;
    }

    /**
     * Rounds on tenths the same way; halves round toward positive infinity, so 1.25 gives 1.3
     * while -1.25 gives -1.2.
     */
    public static double formatDouble1(double weight) {
        return (double) Math.round(weight * 10) / 10;
    }

    /**
     * Computes a linear function of weight whose slope and offset depend on sex (0 for male, any
     * other code female) and on age band. The checks run >=30, >=18, >=10, then <3, so the final
     * else covers ages 3 to 9. A 25-year-old male at 70 gives 15.3 × 70 + 679 = 1750, and the cast
     * to int drops any fraction.
     */
    public static int getBmr(double weight, int age, int sex) {
        double result = 0;
        if (sex == 0) { // male
            if (age >= 30) {
                result = 11.6 * weight + 879;
            } else if (age >= 18) {
                result = 15.3 * weight + 679;
            } else if (age >= 10) {
                result = 17.5 * weight + 651;
            } else if (age < 3) {
                result = 60.9 * weight - 54;
            } else {
                result = 22.7 * weight + 495;
            }
        } else {//female
            if (age >= 30) {
                result = 8.7 * weight + 820;
            } else if (age >= 18) {
                result = 14.7 * weight + 496;
            } else if (age >= 10) {
                result = 12.2 * weight + 746;
            } else if (age < 3) {
                result = 61 * weight - 51;
            } else {
                result = 22.5 * weight + 499;

            }

        }
        return (int) result;
    }

    /**
     * Recomputes the expected value with getBmr and rates the measured bmr against it: anything
     * below is "low", while equal or above is "excellent". A 35-year-old female at 60 expects 8.7
     * × 60 + 820 = 1342, so a measured 1300 is rated low.
     */
    public static String getBmrResource(double weight, int age, int sex, double bmr, Context context) {
        double levelStandard = getBmr(weight, age, sex);

        if (bmr < levelStandard) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        return ViewUtil.getTransText("excellent", context, R.string.excellent);
    }

    /**
     * bodyage is passed as the age argument of getBonemassDisplay, so zero selects the fixed 4.5
     * pair, and then only "low" or "normal" can come back. Otherwise values below the lower bound
     * are low, values above the upper bound are excellent, and the bounds themselves are standard.
     * For example, a male at 70 gets 2.8 to 3.0, so bm 2.9 is standard.
     */
    public static String getBmResource(int bodyage, double weight, int sex, double bm, Context context) {
        double[] standards = getBonemassDisplay(bodyage, weight, sex);
        if (bodyage == 0) {
            if (bm < standards[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);
            }
            return ViewUtil.getTransText("normal", context, R.string.normal);
        }
        if (bm < standards[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (bm > standards[1]) {
            return ViewUtil.getTransText("excellent", context, R.string.excellent);
        }
        return ViewUtil.getTransText("standard", context, R.string.standard);
    }

    /**
     * Scales the stored kilogram weight for unit 0 and the stored pound weight for every other
     * code, without rounding, so 70 kg with percent 0.2 gives 14.0.
     */
    public static double getNormalValue(WeightInfo weightInfo, double percent, int unit) {
        double buje;
        if (unit == 0) {
            buje = weightInfo.getWeight_kg() * percent; //千克

        } else
            buje = weightInfo.getWeight_lb() * percent;
        return buje;
    }

    /**
     * Unit 0 shows kilograms and unit 2 pounds; decimal 1 picks one decimal and any other value
     * two. Other unit codes take the stored pound weight and format it as stone:pound through
     * lbToSt.
     */
    public static String getNormalStr(WeightInfo weightInfo, double percent, int unit, int decimal) {
        double buje;
        if (unit == 0) { //kg
            buje = weightInfo.getWeight_kg() * percent; //千克
            if (decimal == 1) {

                return String.valueOf(DecimalUtil.formatDouble1(buje)).concat("kg");
            }
            return String.valueOf(DecimalUtil.formatDouble2(buje)).concat("kg");
        } else if (unit == 2) {
            buje = weightInfo.getWeight_lb() * percent;

            if (decimal == 1) {
                return String.valueOf(DecimalUtil.formatDouble1(buje)).concat("lb");
            }

            return String.valueOf(DecimalUtil.formatDouble2(buje)).concat("lb");
        }
        buje = weightInfo.getWeight_lb() * percent;

        return CalcUtil.lbToSt(buje, decimal);
    }

    /**
     * The array length depends on the branch, so callers must check it. Scale type T9 always
     * returns four thresholds whatever type and age are. Otherwise type 0 gives two values, type 3
     * and the default adult branch give three, and type 2 gives four. The adult branch splits at
     * age 30, so ages 29 and 30 use different rows. Sex 0 picks the male values and any other code
     * the female ones, and koScaleType must be non-null because equals is called on it.
     */
    public static double[] geBfrStandard(int type, int sex, int age, KoScaleType koScaleType) {
        double[] standards;
        if (koScaleType.equals(KoScaleType.T9)) {
            standards = new double[4];
            if (sex == 0) { // male
                standards[0] = 6;
                standards[1] = 13;
                standards[2] = 17;
                standards[3] = 25;
            } else {
                standards[0] = 14;
                standards[1] = 21;
                standards[2] = 25;
                standards[3] = 32;
            }
            return standards;
        }
        if (type == 0) { //儿童
            standards = new double[2];
            if (sex == 0) { // male
                standards[0] = 10;
                standards[1] = 20;
            } else { //女性
                standards[0] = 18;
                standards[1] = 28;
            }
        } else {

            if (type == 3) {
                standards = new double[3];
                if (sex == 0) { // male
                    standards[0] = 11;
                    standards[1] = 21;
                    standards[2] = 26;
                } else {
                    standards[0] = 21;
                    standards[1] = 31;
                    standards[2] = 36;
                }
            } else {

                if (type == 2) {

                    standards = new double[4];
                    if (sex == 0) { // male
                        standards[0] = 6;
                        standards[1] = 13;
                        standards[2] = 17;
                        standards[3] = 25;
                    } else {
                        standards[0] = 14;
                        standards[1] = 21;
                        standards[2] = 25;
                        standards[3] = 32;
                    }


                } else {   //成人


                    standards = new double[3];
                    if (age < 30) { //30岁以下
                        if (sex == 0) { // male
                            standards[0] = 10;
                            standards[1] = 21;
                            standards[2] = 26;
                        } else {
                            standards[0] = 16;
                            standards[1] = 24;
                            standards[2] = 30;
                        }
                    } else { //30岁以上
                        if (sex == 0) { // male
                            standards[0] = 11;
                            standards[1] = 22;
                            standards[2] = 27;
                        } else {
                            standards[0] = 19;
                            standards[1] = 27;
                            standards[2] = 30;
                        }
                    }
                }

            }

        }


        return standards;
    }

    /**
     * Variant without the scale-type switch: type 0 gives two thresholds, and every other type
     * gets the three adult thresholds, split at age 30 as in the four-argument overload.
     */
    public static double[] geBfrStandard(int type, int sex, int age) {
        double[] standards;
        if (type == 0) { //儿童
            standards = new double[2];
            if (sex == 0) { // male
                standards[0] = 10;
                standards[1] = 20;
            } else { //女性
                standards[0] = 18;
                standards[1] = 28;
            }
        } else {   //成人
            standards = new double[3];
            if (age < 30) { //30岁以下
                if (sex == 0) { // male
                    standards[0] = 10;
                    standards[1] = 21;
                    standards[2] = 26;
                } else {
                    standards[0] = 16;
                    standards[1] = 24;
                    standards[2] = 30;
                }
            } else { //30岁以上
                if (sex == 0) { // male
                    standards[0] = 11;
                    standards[1] = 22;
                    standards[2] = 27;
                } else {
                    standards[0] = 19;
                    standards[1] = 27;
                    standards[2] = 30;
                }
            }
        }
        return standards;
    }


    /**
     * Returns the lower bound, then the upper bound; the upper bound is 14 for both sexes.
     */
    public static double[] geUviStandard(int sex) {
        double[] uvis = new double[2];
        if (sex == 0) {
            uvis[0] = 10;
            uvis[1] = 14;
        } else {
            uvis[0] = 9;
            uvis[1] = 14;
        }
        return uvis;
    }

    /**
     * Checks the upper bound first, then the lower one. Above 14 gives the "high" text, below the
     * lower bound gives the "normal" text, and values within the bounds give the "over_high" text,
     * so a male with 12 gets "over_high".
     */
    public static String geUviStandardResourceId(int sex, double uvi, Context context) {
        double[] values = CalcUtil.geUviStandard(sex);
        if (uvi > values[1]) {
            return ViewUtil.getTransText("high", context, R.string.high);
        }

        if (uvi < values[0]) {
            return ViewUtil.getTransText("normal", context, R.string.normal);
        }
        return ViewUtil.getTransText("over_high", context, R.string.over_high);
    }

    /**
     * Returns three ascending BMI cut points chosen from the language given by MKHelper. The
     * checks use contains and the first match wins. Any language string holding "zh_han" or "ko"
     * gets 18.5/24/28, then one holding "ja", "th" or "vi" gets 18.5/23/25, and everything else
     * gets 18.5/25/30.
     */
    public static double[] getBmiStandardValue() {
        double[] values = new double[3];
        String lange = MKHelper.getLanguage();

        if (lange.contains("zh_han") || lange.contains("ko")) {
            values[0] = 18.5;
            values[1] = 24;
            values[2] = 28;
        } else if (lange.contains("ja") || lange.contains("th") || lange.contains("vi")) {
            values[0] = 18.5;
            values[1] = 23;
            values[2] = 25;
        } else {
            values[0] = 18.5;
            values[1] = 25;
            values[2] = 30;
        }

        return values;
    }

    /**
     * Each threshold is an exclusive upper limit. With the default table, 18.4 is low, 18.5 to
     * under 25 is standard, 25 to under 30 is over_high, and 30 or more is high.
     */
    public static String getBmiStandardResourceId(double bmi, Context context) {
        double[] values = CalcUtil.getBmiStandardValue();
        if (bmi < values[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);
        }
        if (bmi < values[1]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        }

        if (bmi < values[2]) {
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        }
        return ViewUtil.getTransText("high", context, R.string.high);
    }

    /**
     * Age 0 selects its own pair for each sex, and every non-zero age shares one adult pair; each
     * pair is the lower bound, then the upper bound.
     */
    public static double[] geVwcStandard(int age, int sex) {
        double[] vwcs = new double[2];
        if (age == 0) {
            if (sex == 0) {
                vwcs[0] = 54;
                vwcs[1] = 66;

            } else {
                vwcs[0] = 52;
                vwcs[1] = 64;

            }
        } else {
            if (sex == 0) {
                vwcs[0] = 55;
                vwcs[1] = 65;

            } else {
                vwcs[0] = 45;
                vwcs[1] = 60;
            }

        }
        return vwcs;
    }

    /**
     * Same layout as geVwcStandard; for sex 0 the pair is 7 to 15 whether or not age is 0.
     */
    public static double[] getSfrStandard(int age, int sex) {
        double[] sfrs = new double[2];
        if (age == 0) {
            if (sex == 0) {
                sfrs[0] = 7;
                sfrs[1] = 15;

            } else {
                sfrs[0] = 13;
                sfrs[1] = 20;

            }
        } else {
            if (sex == 0) {
                sfrs[0] = 7;
                sfrs[1] = 15;

            } else {
                sfrs[0] = 11;
                sfrs[1] = 17;
            }

        }
        return sfrs;
    }

    /**
     * When iscyanshi is set, it replaces the age-based pair after that pair is chosen, so age then
     * has no effect on the result.
     */
    public static double[] getRosmStandard(int age, int sex, boolean iscyanshi) {
        double[] rosmStandards = new double[2];
        if (age == 0) {
            if (sex == 0) {
                rosmStandards[0] = 47;
                rosmStandards[1] = 57;

            } else {
                rosmStandards[0] = 43;
                rosmStandards[1] = 53;

            }
        } else {
            if (sex == 0) {
                rosmStandards[0] = 40;
                rosmStandards[1] = 60;

            } else {
                rosmStandards[0] = 30;
                rosmStandards[1] = 50;

            }

        }

        if (iscyanshi) {
            if (sex == 0) {
                rosmStandards[0] = 40.3;
                rosmStandards[1] = 43.87;

            } else {
                rosmStandards[0] = 33.5;
                rosmStandards[1] = 37;

            }
        }


        return rosmStandards;
    }

    /**
     * Without iscyanshi both sexes share the upper bound of 70; the flag switches to a separate
     * table for each sex.
     */
    public static double[] getRomStandard(int sex, boolean iscyanshi) {
        double[] romStandards = new double[2];
        if (iscyanshi) {
            if (sex == 0) {
                romStandards[0] = 67;
                romStandards[1] = 73.77;

            } else {
                romStandards[0] = 58.9;
                romStandards[1] = 65;

            }

        } else {
            if (sex == 0) {
                romStandards[0] = 60;
                romStandards[1] = 70;

            } else {
                romStandards[0] = 56;
                romStandards[1] = 70;

            }

        }

        return romStandards;
    }


    /**
     * Values below the lower bound are low, values above the upper bound are excellent, and the
     * bounds themselves count as normal, so a male without the flag and rom 65 is normal.
     */
    public static String getRomStandardResourceId(int sex, double rom, Context context, boolean iscyanshi) {
        double[] values = CalcUtil.getRomStandard(sex, iscyanshi);
        if (rom < values[0]) {
            return ViewUtil.getTransText("low", context, R.string.low);

        }
        if (rom > values[1]) {
            return ViewUtil.getTransText("excellent", context, R.string.excellent);
        }

        return ViewUtil.getTransText("normal", context, R.string.normal);

    }

    /**
     * Age 0 gives 14–17 whatever the sex.
     */
    public static double[] getPpStandard(int age, int sex) {
        double[] standards = new double[2];
        if (age == 0) {
            standards[0] = 14;
            standards[1] = 17;
        } else {
            if (sex == 0) {

                standards[0] = 16;
                standards[1] = 18;


            } else {
                standards[0] = 14;
                standards[1] = 16;
            }
        }
        return standards;
    }

    /**
     * Returns the lower and upper bone-mass bounds. The unbraced else holds the whole sex check,
     * so age 0 always yields 4.5 for both. Weight bands include their lower edge: a male at
     * exactly 75 gets 3.1 to 3.3, and a female at 50 gets 2.1 to 2.3.
     */
    public static double[] getBonemassDisplay(int age, double weight, int sex) {
        double[] bones = new double[2];
        if (age == 0) {
            bones[0] = 4.5;
            bones[1] = 4.5;
        } else
            // 成人
            if (sex == 0) { // male
                if (weight >= 75) {
                    bones[0] = 3.1;
                    bones[1] = 3.3;
                } else if (weight >= 60) {
                    bones[0] = 2.8;
                    bones[1] = 3.0;
                } else {
                    bones[0] = 2.4;
                    bones[1] = 2.6;
                }
            } else { // female
                if (weight >= 60) {
                    bones[0] = 2.4;
                    bones[1] = 2.6;
                } else if (weight >= 45) {
                    bones[0] = 2.1;
                    bones[1] = 2.3;
                } else {
                    bones[0] = 1.7;
                    bones[1] = 1.9;
                }
            }

        return bones;

    }

    /**
     * Reference girths are fixed fractions of height, with sex 1 using one set and every other
     * code the other. The eight entries run shoulder, upper arm, bust, waist, hip, thigh, calf and
     * neck, the order in which fillBustByNorValue reads them.
     */
    public static float[] getBodyNormalValue(int sex, int height) {
        float[] normalValue = new float[8];
        if (sex == 1) {
            normalValue[0] = 0.55f * height;
            normalValue[1] = 0.21f * height;
            normalValue[2] = 0.53f * height;
            normalValue[3] = 0.37f * height;
            normalValue[4] = 0.54f * height;
            normalValue[5] = 0.3f * height;
            normalValue[6] = 0.18f * height;
            normalValue[7] = 0.18f * height;


        } else {
            normalValue[0] = 0.59f * height;
            normalValue[1] = 0.21f * height;
            normalValue[2] = 0.6f * height;
            normalValue[3] = 0.44f * height;
            normalValue[4] = 0.53f * height;
            normalValue[5] = 0.32f * height;
            normalValue[6] = 0.2f * height;
            normalValue[7] = 0.18f * height;

        }
        return normalValue;
    }

    /**
     * Stores each reference value times 100 as an int, so the entity holds hundredths. The cast
     * truncates rather than rounds: a male waist at height 170 is 0.44 × 170 = 74.8, stored near
     * 7480.
     */
    public static BustInfo fillBustByNorValue(int sex, int height) {
        BustInfo bustInfo = new BustInfo();
        float[] normalValue = CalcUtil.getBodyNormalValue(sex, height);
        bustInfo.setShoudler((int) (normalValue[0] * 100f));
        bustInfo.setUpperarmgirth((int) (normalValue[1] * 100f));
        bustInfo.setBust((int) (normalValue[2] * 100f));
        bustInfo.setWaistline((int) (normalValue[3] * 100f));
        bustInfo.setHipline((int) (normalValue[4] * 100f));
        bustInfo.setThighgirth((int) (normalValue[5] * 100f));
        bustInfo.setCalfgirth((int) (normalValue[6] * 100f));
        bustInfo.setNeck((int) (normalValue[7] * 100f));
        return bustInfo;
    }

    /**
     * Age comes from CalcAge.getAge. Below 6, every listed metric is zeroed, BMI included; from 6
     * to 9, all but BMI are zeroed; at 10 or over, the entity is left as it is. The weight fields
     * are never touched.
     */
    public static void setParamsByBirthday(String birthday, WeightInfo weightInfo) {
        int age = CalcAge.getAge(birthday);
        if (age < 6) {  //6岁以下所有参数无数值
            weightInfo.setBmi(0);
            weightInfo.setBfr(0);
            weightInfo.setSfr(0);
            weightInfo.setUvi(0);
            weightInfo.setRom(0);
            weightInfo.setBmr(0);
            weightInfo.setBm(0);
            weightInfo.setVwc(0);
            weightInfo.setBodyage(0);
            weightInfo.setPp(0);
            weightInfo.setAdc(0);
            weightInfo.setRosm(0);
        } else if (age < 10) {   //6岁到10岁只保留BMI

            weightInfo.setBfr(0);
            weightInfo.setSfr(0);
            weightInfo.setUvi(0);
            weightInfo.setRom(0);
            weightInfo.setBmr(0);
            weightInfo.setBm(0);
            weightInfo.setVwc(0);
            weightInfo.setBodyage(0);
            weightInfo.setPp(0);
            weightInfo.setAdc(0);
            weightInfo.setRosm(0);
        }


    }

    /**
     * Collects one field per record according to type, sorts the values in ascending order and
     * returns the first and last as [min, max]. For types 4, 80, 83 and 89, unit 0 keeps
     * kilograms. Under other units, type 4 uses the stored pound weight and the other three are
     * converted with 2.2046226. An empty list or an unknown type collects nothing and returns [0,
     * 0].
     */
    public static double[] getMaxAndMinValue(List<WeightInfo> list, int type, int unit) {
        double[] values = new double[2];
        List<Double> items = new ArrayList<>();
        for (WeightInfo weightInfo : list) {
            switch (type) {
                case 4:
                    if (unit == 0) {
                        items.add(Double.valueOf(weightInfo.getWeight_kg()));
                    } else {
                        items.add(Double.valueOf(weightInfo.getWeight_lb()));
                    }
                    break;
                case 5:
                    items.add(Double.valueOf(weightInfo.getBmi()));
                    break;
                case 6:
                    items.add(Double.valueOf(weightInfo.getBfr()));
                    break;
                case 7:
                    items.add(Double.valueOf(weightInfo.getVwc()));
                    break;
                case 8:
                    items.add(Double.valueOf(weightInfo.getRosm()));
                    break;
                case 9:
                    items.add(Double.valueOf(weightInfo.getBmr()));
                    break;
                case 80:
                    if (unit == 0) {
                        items.add(Double.valueOf(weightInfo.getBm()));
                    } else {
                        items.add(Double.valueOf(weightInfo.getBm() * 2.2046226));
                    }
                    break;
                case 81:
                    items.add(Double.valueOf(weightInfo.getBodyage()));
                    break;
                case 83:
                    if (unit == 0) {
                        items.add(Double.valueOf(weightInfo.getRomkg()));
                    } else {
                        items.add(Double.valueOf(weightInfo.getRomkg() * 2.2046226));
                    }
                    break;
                case 84:
                    items.add(Double.valueOf(weightInfo.getUvi()));
                    break;
                case 85:
                    items.add(Double.valueOf(weightInfo.getSfr()));
                    break;
                case 86:
                    items.add(Double.valueOf(weightInfo.getHr()));
                    break;
                case 87:
                    items.add(Double.valueOf(weightInfo.getHrIndex()));
                    break;
                case 88:
                    items.add(Double.valueOf(weightInfo.getPp()));
                    break;
                case 89:
                    if (unit == 0) {
                        items.add(Double.valueOf(weightInfo.getNoBfr()));
                    } else {
                        items.add(Double.valueOf(weightInfo.getNoBfr() * 2.2046226));
                    }
                    break;
                default:
                    break;
            }
        }
        // Sorting the whole list costs O(n log n) but puts both extremes at the ends, so the
        // values 3.1 and 2.8 give [2.8, 3.1].
        Collections.sort(items);
        double min = 0;
        double max = 0;
        if (items.size() > 0) {
            min = items.get(0);
            max = items.get(items.size() - 1);
        }
        values[0] = min;
        values[1] = max;
        return values;
    }


    /**
     * These two ascending cut points split a value into three bands, as many as the labels from
     * getHearStatusDisplayStr.
     */
    public static double[] getHearStatusValue() {
        double[] values = new double[2];
        values[0] = 2.5;
        values[1] = 4.2;

        return values;
    }

    /**
     * These four ascending cut points give five bands, matching the five labels of
     * getHearDisplayStr.
     */
    public static double[] getHearStandardValue() {
        double[] values = new double[4];
        values[0] = 40;
        values[1] = 60;
        values[2] = 100;
        values[3] = 160;


        return values;
    }

    /**
     * Scales diff by 70 divided by a linear term in age and weight, then divides by 1000 and
     * rounds to one decimal. For age 30 and weight 70 the term is 0.183 + 0.896 - 0.1529 = 0.9261,
     * so heart_count is about 75.59 and diff 1000 gives 75.6. The term is zero or negative for
     * small age and weight; both at zero give -0.1529 and a negative result.
     */
    public static double getHeartHealthValue(double diff, int age, double weight) {
        double heart_rise = 70;

        double heart_count = heart_rise / ((double) age * 0.0061 + weight * 0.0128 - 0.1529);

        return CalcUtil.formatDouble1(diff * heart_count / 1000);
    }

    /**
     * Labels are ordered from the lowest band to the highest, with index 0 for values under the
     * first cut point.
     */
    public static String[] getHearStatusDisplayStr(Context context) {
        String[] values = new String[3];
        values[0] = ViewUtil.getTransText("low", context, R.string.low);
        values[1] = ViewUtil.getTransText("standard", context, R.string.standard);
        values[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);

        return values;
    }

    /**
     * Uses the same ordering with five labels, from insufficient up to high.
     */
    public static String[] getHearDisplayStr(Context context) {
        String[] values = new String[5];
        values[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);
        values[1] = ViewUtil.getTransText("low", context, R.string.low);

        values[2] = ViewUtil.getTransText("standard", context, R.string.standard);

        values[3] = ViewUtil.getTransText("over_high", context, R.string.over_high);

        values[4] = ViewUtil.getTransText("high", context, R.string.high);

        return values;
    }

    /**
     * Unit 0 is kilograms, 2 is pounds and 3 is stone:pound, and any other code returns an empty
     * string. For 70 kg with one decimal, unit 2 gives "154.3lb" and unit 3 gives "11:0.3st:lb".
     */
    public static String getWeightValueDisplay(double weight, int unit, int decimal) {

        if (unit == 0) {
            return formatPointsStr(decimal, weight).concat("kg");
        } else if (unit == 2) {
            return formatPointsStr(decimal, weight * 2.2046226).concat("lb");

        } else if (unit == 3) {
            return lbToSt(weight * 2.2046226, decimal);
        }
        return "";
    }

    /**
     * For units 2 and 3, a positive lbValue is used as it is instead of converting weight, so a
     * stored pound value is shown without a second conversion. Zero or below falls back to weight
     * × 2.2046226.
     */
    public static String getWeightValueDisplay(double weight, int unit, int decimal, double lbValue) {

        if (unit == 0) {

            return formatPointsStr(decimal, weight).concat("kg");
        } else if (unit == 2) {


            return formatPointsStr(decimal, lbValue <= 0 ? weight * 2.2046226 : lbValue).concat("lb");

        } else if (unit == 3) {
            return lbToSt(lbValue <= 0 ? weight * 2.2046226 : lbValue, decimal);
        }
        return "";
    }

    /**
     * Axis labels drop the fraction through the int cast, so 70.9 kg shows "70" and 154.9 lb shows
     * "154"; stone always uses two decimals.
     */
    public static String getChartWeightValueYDisplay(double weight, int unit) {

        if (unit == 0) {
            return String.valueOf((int) weight);
        } else if (unit == 2) {
            return String.valueOf((int) (weight * 2.2046226));

        } else if (unit == 3) {

            return lbToSt(weight * 2.2046226, 2);
        }
        return "";
    }

    /**
     * 80 and 120 themselves fall into the standard band; only values strictly outside it are low
     * or high.
     */
    public static String getRateLevel(Context context, double rate) {
        if (rate < 80) {
            return ViewUtil.getTransText("report_low_key", context, R.string.report_low_key);

        } else if (rate > 120) {
            return ViewUtil.getTransText("report_high_key", context, R.string.report_high_key);

        } else {
            return ViewUtil.getTransText("report_standard_key", context, R.string.report_standard_key);

        }


    }

    /**
     * 转换成st:lb单位
     */
    public static String lbToSt(double lb, int decimal) {
        // Whole stones come from truncating lb / 14, and the rest stays in pounds: 154.32 lb is 11
        // stones and 0.32 lb, shown with two decimals as "11:0.32st:lb".
        int st = (int) (lb / 14);
        double lbCount = (lb - st * 14);
        return String.valueOf(st).concat(":").concat(formatPointsStr(decimal, lbCount)).concat("st:lb");
    }


    /**
     * decimal 1 gives one decimal and every other value two. The value is rounded by DecimalUtil
     * before formatting, and Locale.ENGLISH fixes the decimal mark.
     */
    public static String formatPointsStr(int decimal, double value) {
        if (decimal == 1)
            return String.format(Locale.ENGLISH, "%.1f", DecimalUtil.formatDouble1(value)).replaceAll(",", ".");
        else
            return String.format(Locale.ENGLISH, "%.2f", DecimalUtil.formatDouble2(value)).replaceAll(",", ".");
    }


    /**
     * 千克转换成st:lb单位
     */
    public static String kgToSt(double kg, int decimal) {

        // Converts to pounds first, so 70 kg with two decimals becomes "11:0.32st:lb".
        return lbToSt(kg * 2.2046226, decimal);
    }


    /**
     * Returns the whole-stone part of a kilogram weight: 70 kg is 154.32 lb, so the result is 11.
     */
    public static int kgToGetSt1(double kg) {

        return (int) (kg * 2.2046226 / 14);
    }

    /**
     * Returns the pound remainder after whole stones, unrounded, so 70 kg gives about 0.3236.
     * Together with kgToGetSt1 it splits one weight into stone and pound parts.
     */
    public static double kgToGetStLb(double kg) {

        double lb = kg * 2.2046226;
        return lb - (int) (lb / 14) * 14;
    }

    /**
     * Does the same split for a weight already in pounds: 30 lb gives 2 stones.
     */
    public static int lbToGetSt1(double lb) {

        return (int) (lb / 14);
    }

    /**
     * Returns the pound remainder after whole stones, so 30 lb leaves 2 lb.
     */
    public static double lbToGetStLb(double lb) {

        return lb - (int) (lb / 14) * 14;
    }

    /**
     * Reverses the split: 11 stones and 0.32 lb make 154.32 lb, and dividing by 2.2046226 gives
     * about 70.0 kg, returned as a float.
     */
    public static float stTokg(int subscale, double weight) {
        double totalLb = subscale * 14 + weight;
        return (float) (totalLb / 2.2046226);

    }

    /**
     * Returns the product rounded to two decimals, so bfr 20 with percent 0.5 gives 10.0.
     */
    public static double get2pointPecentValue(double bfr, double percent, int unit) {
        double bfrnu = CalcUtil.formatDouble2(bfr * percent);
        return bfrnu;

    }

    /**
     * Input that already holds any colon is returned untouched, without trimming. Otherwise the
     * trimmed string is regrouped, so "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF".
     */
    public static String formatStringToMac(String mac) {
        if (!mac.contains(":")) {
            String value = mac.trim();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                // a separator goes before every even position except the first and the last char
                if (i != 0 && i != value.length() - 1 && i % 2 == 0) {
                    builder.append(":");
                }
                builder.append(value.charAt(i));
            }
            mac = builder.toString();
        }
        return mac;
    }

    /**
     * Keeps one decimal, so 170 cm gives 66.9 inches.
     */
    public static double rulerCmToInch(double value) {
        return DecimalUtil.formatDouble1(value / 2.54);
    }

    /**
     * Keeps one decimal, so 66.9 inches gives about 169.9 cm.
     */
    public static double rulerInchToCm(double value) {
        return DecimalUtil.formatDouble1(value * 2.54);
    }

    /**
     * Whole feet come from truncating inch / 12. The inch part takes whole tenths modulo 120, so
     * it is truncated rather than rounded to one decimal: 70.56 gives 705 % 120 = 105, shown as
     * "5'10.5\"".
     */
    public static String rulerInchToFtInStr(double inch) {
        int ft = (int) (inch / 12);
        double valueIn = (int) (inch * 10) % 120 * 1.0 / 10;

        return ft + "'" + valueIn + "\"";
    }


    /**
     * This float overload rounds to one decimal through DecimalUtil before splitting, so the inch
     * part follows the rounded value instead of truncating the raw float.
     */
    public static String rulerInchToFtInStr(float inch) {
        double lastInch = DecimalUtil.formatDouble1(inch);
        int ft = (int) (lastInch / 12);
        double valueIn = (int) (lastInch * 10) % 120 * 1.0 / 10;

        return ft + "'" + valueIn + "\"";
    }

}
