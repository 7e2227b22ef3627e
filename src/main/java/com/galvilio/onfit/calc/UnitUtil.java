/*
 * Turns weight readings into display strings in kilograms (unit 0), pounds (unit 2) or a
 * colon-joined form with the suffix "st:lb" (unit 3). getWeightArrayValue first picks a kg/lb pair
 * from a WeightInfo according to device_type. The record's scale division then chooses one or two
 * decimals, and formatStrByPoint renders the number with either getDislapyVaule's rounding rule or
 * fixed String.format output. getCompareResultStr builds on the display methods and parses their
 * text back into numbers to show the absolute change between two records. A separate one-decimal
 * path (ICAlgCommon_ceil, ICAlgCommon_fixToInt, getICAlgCommonPoint) works in whole tenths.
 */
package com.galvilio.onfit.calc;

import com.galvilio.onfit.app.constant.WeightFormatUtil;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class UnitUtil {

    /**
     * rangValue is in kg: units 2 and 3 convert it to lb first, and any other unit formats it
     * unchanged. Formatting always uses the fixed-decimal path because isNewAlg is passed as
     * false.
     */
    public static String getRangDisplay(double rangValue, int point, int unit) {
        String weightStr = "";
        if (unit == 2) {
            rangValue = rangValue * 2.2046226;
            weightStr = formatStrByPoint(rangValue, point, false);
        } else if (unit == 3) {
            rangValue = rangValue * 2.2046226;
            int getSt1 = CalcUtil.lbToGetSt1(rangValue);
            double getStLb = CalcUtil.lbToGetStLb(rangValue);
            weightStr = String.valueOf(getSt1).concat(":").concat(formatStrByPoint(getStLb, point, false));
        } else {
            weightStr = formatStrByPoint(rangValue, point, false);
        }
        return weightStr;
    }

    /**
     * unitTag is appended exactly as given. Unit 3 converts with the factor 2.2046, while the
     * other conversions in this class use 2.2046226.
     */
    public static String format1DecimalDisplay(double value, String unitTag, int unit) {
        String weightStr = "";
        if (unit == 2) {
            // fixToInt yields the value in tenths, so 0.22046 converts it to lb
            weightStr = getICAlgCommonPoint(ICAlgCommon_fixToInt((float) value) * 0.22046).concat(unitTag);
        } else if (unit == 3) {
            value = value * 2.2046;
            int getSt1 = CalcUtil.lbToGetSt1(value);
            double getStLb = CalcUtil.lbToGetStLb(value);
            weightStr = String.valueOf(getSt1).concat(":").concat(formatStrByPoint(getStLb, 1, false)).concat(unitTag);
        } else {
            weightStr = getICAlgCommonPoint(value).concat(unitTag);
        }
        return weightStr;
    }

    /**
     * Returns the value in whole tenths: 12.36 becomes 12.4 and then 124. The >= 0.99 check bumps
     * a product that float error leaves just below a whole number, so the result is not truncated
     * one tenth short.
     */
    public static int ICAlgCommon_fixToInt(float fValue) {
        float result = (float) (ICAlgCommon_ceil(fValue) * Math.pow(10.0, 1));
        int result2 = (int) (result);
        if ((result - result2) >= 0.99f) {
            result2 += 1;
        }
        return result2;
    }

    /**
     * Rounds to one decimal by looking at the hundredths: for 12.36, precision_x is 3.6 and
     * precision_y is 0.6, so 4/10 is added to 12, giving 12.4. Only a remainder strictly above 0.5
     * rounds up, so exactly half keeps the lower tenth.
     */
    public static float ICAlgCommon_ceil(float fvalue) {
        float s_divnum = (int) Math.pow(10.0, 1);
        float precision_x = (fvalue % 1) * s_divnum;
        float precision_y = precision_x % 1;
        return ((int) fvalue) + ((int) (precision_y > 0.5 ? precision_x + 1 : precision_x)) / s_divnum;
    }

    /**
     * Narrows the value to float so that double and float callers share one rounding path.
     */
    public static String getICAlgCommonPoint(double value) {
        return getICAlgCommonPoint((float) value);
    }

    public static String getICAlgCommonPoint(float value) {
        // Inserts a point before the last digit of the tenths count, so 124 becomes "12.4" and 7
        // becomes "0.7".
        String result = String.valueOf(ICAlgCommon_fixToInt(value));
        if (result.length() >= 2) {
            result = result.substring(0, result.length() - 1) + "." + result.substring(result.length() - 1, result.length());
        } else if (result.length() == 1) {
            result = "0." + result;
        }
        return result;
    }

    /**
     * Returns {kg, lb}. Cases 13, 19, 16 and 14 take the named percentage of the weight, so 70 kg
     * with getBfr 20 gives 14. Case 9 converts getBm from kg. Case 20 keeps what is left after the
     * getBfr share (70 - 14 = 56). Any other device_type leaves both entries at 0.
     */
    public static double[] getWeightArrayValue(WeightInfo weightInfo, int device_type) {
        double[] weightArray = new double[2];
        switch (device_type) {
            case 1:
                weightArray[0] = weightInfo.getWeight_kg();
                weightArray[1] = weightInfo.getWeight_lb();
                break;
            case 13:
                weightArray[0] = weightInfo.getWeight_kg() * weightInfo.getBfr() / 100;
                weightArray[1] = weightInfo.getWeight_lb() * weightInfo.getBfr() / 100;
                break;
            case 19:
                weightArray[0] = weightInfo.getWeight_kg() * weightInfo.getRom() / 100;
                weightArray[1] = weightInfo.getWeight_lb() * weightInfo.getRom() / 100;
                break;
            case 16:
                weightArray[0] = weightInfo.getWeight_kg() * weightInfo.getPp() / 100;
                weightArray[1] = weightInfo.getWeight_lb() * weightInfo.getPp() / 100;
                break;
            case 14:
                weightArray[0] = weightInfo.getWeight_kg() * weightInfo.getVwc() / 100;
                weightArray[1] = weightInfo.getWeight_lb() * weightInfo.getVwc() / 100;
                break;
            case 9:
                weightArray[0] = weightInfo.getBm();
                weightArray[1] = weightInfo.getBm() * 2.2046226;
                break;
            case 20:
                weightArray[0] = weightInfo.getWeight_kg() - weightInfo.getWeight_kg() * weightInfo.getBfr() / 100;
                weightArray[1] = weightInfo.getWeight_lb() - weightInfo.getWeight_lb() * weightInfo.getBfr() / 100;
                break;
            default:
                break;
        }
        return weightArray;
    }

    /**
     * Works like getDisplayStr but adds no suffix. The lb scale division sets the decimals for
     * every unit except 0, and a unit outside 0, 2 and 3 returns an empty string.
     */
    public static String getDisplayStrWithoutUnit(WeightInfo weightInfo, int unit, int device_type, boolean isNewAlg) {
        double[] weightArray = getWeightArrayValue(weightInfo, device_type);
        String weightStr = "";
        int point = 0;
        if (unit == 0) {
            point = getPointByScale(weightInfo.getKg_scale_division());
        } else {
            point = getPointByScale(weightInfo.getLb_scale_division());
        }
        switch (unit) {
            case 0:
                weightStr = formatStrByPoint(weightArray[0], point, isNewAlg);
                break;
            case 2:
                weightStr = formatStrByPoint(weightArray[1], point, isNewAlg);
                break;
            case 3:
                int getSt1 = CalcUtil.lbToGetSt1(weightArray[1]);
                double getStLb = CalcUtil.lbToGetStLb(weightArray[1]);
                weightStr = String.valueOf(getSt1).concat(":").concat(formatStrByPoint(getStLb, point, isNewAlg));
                break;
        }
        return weightStr;
    }

    public static String getDisplayStr(WeightInfo weightInfo, int unit, int device_type, boolean isNewAlg) {
        double[] weightArray = getWeightArrayValue(weightInfo, device_type);
        String weightStr = "";
        int point;
        if (unit == 0) {
            point = getPointByScale(weightInfo.getKg_scale_division());
        } else {
            point = getPointByScale(weightInfo.getLb_scale_division());
        }
        switch (unit) {
            case 0:
                weightStr = formatStrByPoint(weightArray[0], point, isNewAlg).concat("kg");
                break;
            case 2:
                weightStr = formatStrByPoint(weightArray[1], point, isNewAlg).concat("lb");
                break;
            case 3:
                int getSt1 = CalcUtil.lbToGetSt1(weightArray[1]);
                double getStLb = CalcUtil.lbToGetStLb(weightArray[1]);
                weightStr = String.valueOf(getSt1).concat(":").concat(formatStrByPoint(getStLb, point, isNewAlg)).concat("st:lb");
                break;
        }
        return weightStr;
    }

    public static String getCompareResultStr(WeightInfo lastItem, WeightInfo nextItem, int unit, int device_type, boolean isNewAlg) {
        // Copies nextItem's scale divisions onto lastItem, which changes the caller's object, so
        // both readings are rounded to the same number of decimals before they are compared.
        lastItem.setLb_scale_division(nextItem.getLb_scale_division());
        lastItem.setKg_scale_division(nextItem.getKg_scale_division());
        // unit must be 0, 2 or 3: any other value yields empty strings, and Double.parseDouble
        // rejects those with NumberFormatException.
        String lastStr = getDisplayStrWithoutUnit(lastItem, unit, device_type, isNewAlg);
        String nextStr = getDisplayStrWithoutUnit(nextItem, unit, device_type, isNewAlg);
        String result = "";
        if (unit == 3) {
            //取较大值-较小值
            lastStr = getDisplayStrWithoutUnit(lastItem, 2, device_type, isNewAlg);
            nextStr = getDisplayStrWithoutUnit(nextItem, 2, device_type, isNewAlg);
            double lastItemD = Double.parseDouble(lastStr);
            result = CalcUtil.lbToSt(Math.abs(Double.parseDouble(nextStr) - lastItemD), WeightFormatUtil.getPointByScale(nextItem.getLb_scale_division()));
        } else {
            if (unit == 2) {
                int point = getPoint(nextItem, 2);
                //取较大值-较小值
                double lastItemD = Double.parseDouble(lastStr);
                // The difference comes from the already rounded strings, so 70.35 and 68.10 give
                // 2.25, matching what is shown for each reading.
                result = formatStrByPoint(Math.abs(Double.parseDouble(nextStr) - lastItemD), point, isNewAlg).concat("lb");
            } else {
                int point = getPoint(nextItem, 0);
                //取较大值-较小值
                double lastItemD = Double.parseDouble(lastStr);
                result = formatStrByPoint(Math.abs(Double.parseDouble(nextStr) - lastItemD), point, isNewAlg).concat("kg");
            }
        }
        return result;
    }

    /**
     * isNewAlg selects getDislapyVaule's rounding. Otherwise point 1 gives one decimal and every
     * other point gives two.
     */
    public static String formatStrByPoint(double value, int point, boolean isNewAlg) {
        if (isNewAlg) {
            return getDislapyVaule(value, point);
        } else {
            if (point == 1) {
                // String.format uses the default locale, which may write a comma as the decimal
                // separator. Replacing it with a dot keeps the text parsable by Double.parseDouble
                // in getCompareResultStr.
                return String.format("%.1f", DecimalUtil.formatDouble1(value)).replaceAll(",", ".");
            } else {
                return String.format("%.2f", DecimalUtil.formatDouble2(value)).replaceAll(",", ".");
            }
        }
    }

    public static String getDislapyVaule(double value, int point) {
        // Scales the value to a count of its last shown digit. For example, 12.345 with point 2
        // gives 1234.5; the fraction 0.5 is below 0.9, so the result is "12.34".
        double scaledValue = value * Math.pow(10.0, point);
        int intValue = (int) scaledValue;
        // round up only when the dropped fraction reaches 0.9
        String digits = String.valueOf(scaledValue - intValue >= 0.9f ? intValue + 1 : intValue);
        // Left-pads so that at least point digits exist. For 0.05 with point 2, "5" is padded to
        // "05", and the empty integer part becomes "0", giving "0.05".
        while (digits.length() < point) {
            digits = "0" + digits;
        }
        String decimalPart = digits.substring(digits.length() - point);
        String integerPart = digits.substring(0, digits.length() - point);
        return (integerPart.length() <= 0 ? "0" : integerPart).concat(".").concat(decimalPart);
    }

    /**
     * A null record falls back to two decimals. Unit 0 reads the kg division and every other unit
     * reads the lb division.
     */
    public static int getPoint(WeightInfo weightInfo, int unit) {
        int scale;
        if (weightInfo == null) {
            return 2;
        } else {
            if (unit == 0) {
                scale = weightInfo.getKg_scale_division();
                return getPointByScale(scale);
            } else {
                scale = weightInfo.getLb_scale_division();
                return getPointByScale(scale);
            }
        }
    }

    /**
     * Description: number of decimal places for a scale division.
     *
     * @param scale 物理精度
     * @return point
     */
    public static int getPointByScale(int scale) {
        // Divisions of 3 and above show one decimal; 0, 1, 2 and negative divisions show two.
        if (scale >= 3) {
            return 1;
        }
        return 2;
    }
}
