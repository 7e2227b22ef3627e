/*
 * Turns a WeightInfo measurement or a raw kilogram value into display text in kg, lb or st:lb.
 * getWeightArrayValue picks a kg/lb pair for a detail type, getPointByScale turns a scale division
 * into a decimal count, and getDislapyVaule does the rounding and string building that most
 * display methods share. Pounds come from WeightInfo or from kilograms times 2.2046226, and
 * MeltaToUtil splits them into stones.
 */
package com.galvilio.onfit.app.constant;

import com.galvilio.onfit.app.utils.DecimalUtil;
import app.metrics.MeltaToUtil;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class WeightFormatUtil {

    /**
     *   去除单位,将wt显示的数据value值分析出来
     **/
    public static double[] getWeightArrayValue(WeightInfo weightInfo, int type){
        // Both slots start at 0.0, so a type with no case here, such as TypeBfr, yields {0, 0} and
        // raises no error.
        double[] result = new double[2];
        switch (type) {
            case DetailPartType.TypeWeight:
                result[0] = weightInfo.getWeight_kg();
                result[1] = weightInfo.getWeight_lb();
                break;
            case   DetailPartType.TypeMucleMass:
                // Muscle mass is weight times the rom percentage: 70 kg with rom 40 gives 28 kg.
                result[0] = weightInfo.getWeight_kg()*weightInfo.getRom()/100;
                result[1] = weightInfo.getWeight_lb()*weightInfo.getRom()/100;
                break;

            case DetailPartType.TypeBm:
                // Bone mass is read as kilograms, and its pound figure uses the same 2.2046226
                // factor.
                result[0] = weightInfo.getBm();
                result[1] = weightInfo.getBm()*2.2046226;
                break;
        }
        return result;
    }

    /**
     *  根据bean 和 单位 获取格式化的value值,需要拼接单位
     * type 根据同一张表，去除指定数据得到
     **/
    public static String getDisplayStrWithBeanWithoutUnit(WeightInfo weightInfo, int unit, int type) {
        String rst = "";
        double[] doubles = getWeightArrayValue(weightInfo, type);
        // Only kg uses the kg scale division; every other unit uses the lb division, so a lb
        // division of 5 gives one decimal.
        int scale = unit == AicareBleConfig.UNIT_KG ? getPointByScale(weightInfo.getKg_scale_division()) : getPointByScale(weightInfo.getLb_scale_division());
        switch (unit) {
            case AicareBleConfig.UNIT_KG:
                rst = formatStrByPoint(doubles[0], scale);
                break;
            case AicareBleConfig.UNIT_LB:
                rst = formatStrByPoint(doubles[1], scale);
                break;
            case AicareBleConfig.UNIT_ST://1:4:6.5

                int st = MeltaToUtil.getStones(doubles[1]);
                double lb = MeltaToUtil.getPoundRemainderFromLb(doubles[1]);
                rst = String.valueOf(st).concat(":").concat(formatStrByPoint(lb, scale));
                break;

        }
        // A unit with no case, such as UNIT_JIN, returns the empty string.
        return rst;
    }
    public static String getCompareResultStr(WeightInfo weightInfoLeft, WeightInfo weightInfoRight, int unit, int detType) {
        String rst = "";
        String scaleLeft = getDisplayStrWithBeanWithoutUnit(weightInfoLeft, unit, detType);
        // Sets the right record's divisions from the left one's, so both sides are formatted at
        // the same precision.
        weightInfoRight.setLb_scale_division(weightInfoLeft.getLb_scale_division());
        weightInfoRight.setKg_scale_division(weightInfoLeft.getKg_scale_division());
        String scaleRight = getDisplayStrWithBeanWithoutUnit(weightInfoRight, unit, detType);
        switch (unit) {
            case AicareBleConfig.UNIT_ST: //stlb
                double lbLeft = getWeightArrayValue(weightInfoLeft, detType)[1];
                double lbRight = getWeightArrayValue(weightInfoRight, detType)[1];
                // For st, the lb values of the requested measurement are compared.
                rst = MeltaToUtil.formatStoneFromPounds(Math.abs(lbRight - lbLeft), getPointByScale(weightInfoRight.getLb_scale_division()));
                break;
            case AicareBleConfig.UNIT_LB:
                // The gap is taken between the rounded display strings, so it matches what the
                // user sees: weights of 70.26 and 70.14 kg at one decimal become "70.3" and
                // "70.1", a difference of about 0.2.
                rst = String.valueOf(DecimalUtil.formatDouble2(Math.abs(Double.parseDouble(scaleLeft) - Double.parseDouble(scaleRight)))).concat("lb");
                break;
            case AicareBleConfig.UNIT_KG:
            // The unit must be kg, lb or st; any other unit reaches this branch with empty
            // strings, and Double.parseDouble throws NumberFormatException.
            default:
                rst = String.valueOf(DecimalUtil.formatDouble2(Math.abs(Double.parseDouble(scaleLeft) - Double.parseDouble(scaleRight)))).concat("kg");
                break;
        }
        return rst;
    }
    public static String getDisplayStrWithBean(WeightInfo weightInfo, int unit, int type) {
        String rst = "";
        double[] doubles = getWeightArrayValue(weightInfo, type);
        // Uses the same value choice and precision as getDisplayStrWithBeanWithoutUnit, then
        // appends the suffix that getUnitStr gives for the unit.
        int scale = unit == AicareBleConfig.UNIT_KG ? getPointByScale(weightInfo.getKg_scale_division()) : getPointByScale(weightInfo.getLb_scale_division());
        switch (unit) {
            case AicareBleConfig.UNIT_KG:
                rst = formatStrByPoint(doubles[0], scale).concat("kg");
                break;
            case AicareBleConfig.UNIT_LB:
                rst = formatStrByPoint(doubles[1], scale).concat("lb");
                break;
            case AicareBleConfig.UNIT_ST:
                int st = MeltaToUtil.getStones(doubles[1]);
                double lb = MeltaToUtil.getPoundRemainderFromLb(doubles[1]);
                rst = String.valueOf(st).concat(":").concat(formatStrByPoint(lb, scale)).concat("st:lb");
                break;

        }
        return rst;
    }

    /**
     * Here value is in kilograms and scale is already a decimal count, not a scale division: 70 kg
     * in UNIT_LB at scale 1 becomes 154.323582 and prints "154.3".
     */
    public static String getDisplayStrWithValue(double value, int scale, int unit) {
        String rst = "";
        switch (unit) {
            case AicareBleConfig.UNIT_ST:
                value = value * 2.2046226;
                int st = MeltaToUtil.getStones(value);
                double lb = MeltaToUtil.getPoundRemainderFromLb(value);
                rst = String.valueOf(st).concat(":").concat(formatStrByPoint(lb, scale));
                break;
            case AicareBleConfig.UNIT_KG:
                rst = formatStrByPoint(value, scale);
                break;
            case AicareBleConfig.UNIT_LB:
                value = value * 2.2046226;
                rst = formatStrByPoint(value, scale);
                break;


        }
        return rst;
    }

    /**
     *  评价，趋势等 的显示
     **/
    public static String getRoundDisplayStrWithValue(double value, int scale, int unit) {
        String rst = "";
        switch (unit) {
            case AicareBleConfig.UNIT_ST:
                value = value * 2.2046226;
                int st = MeltaToUtil.getStones(value);
                double lb = MeltaToUtil.getPoundRemainderFromLb(value);
                rst = String.valueOf(st).concat(":").concat(formatRoundStrByPoint(lb, scale)).concat("st:lb");
                break;
            case AicareBleConfig.UNIT_KG:
                rst = formatRoundStrByPoint(value, scale).concat("kg");
                break;
            case AicareBleConfig.UNIT_LB:
                value = value * 2.2046226;
                rst = formatRoundStrByPoint(value, scale).concat("lb");
                break;


        }
        return rst;
    }

    /**
     * Both branches call DecimalUtil.formatDouble1, so the result is the same for any point.
     */
    public static String formatRoundStrByPoint(double value, int point) {
        String str;
        if (point > 1) {
            str = String.valueOf(DecimalUtil.formatDouble1(value));
        } else {
            str = String.valueOf(DecimalUtil.formatDouble1(value));
        }
        return str;
    }

    /**
     *  根据point 保留精度,四舍五入,1位小数返回"xxx.x", 2位小数返回"xxx.xx", , 3位小数返回"xxx.xxx"
     **/
    public static String formatStrByPoint(double value, int point) {
        return getDislapyVaule(value, point);
    }

    /**
     *  根据需要保留的精度，最多保留两位小数
     **/
    public static double formatStrByDouble(double value, int point) {
        // Any point other than 1, including 0 and 3, goes to formatDouble2.
        if (point == 1) {
            return DecimalUtil.formatDouble1(value);
        } else {
            return DecimalUtil.formatDouble2(value);
        }
    }

    /**
     * 获取指定位数
     * 〈四舍五入〉
     * @return String
     */
    public static String getDislapyVaule(double value, int point) {
        // Rounds half up by hand: 70.25 at point 1 becomes 702.5, truncates to 702, the 0.5
        // fraction adds 1, and 703 prints as "70.3".
        value = value * Math.pow(10, point);

        int valueInt = (int) value;
        double tempDouble = value - valueInt;
        // The fraction is tested on the binary product, so 1.005 at point 2 scales to just under
        // 100.5 and prints "1.00".
        if (tempDouble >= 0.5) {
            tempDouble = 1.0;
        } else {
            tempDouble = 0.0;
        }
        int realValue = (int) (valueInt + tempDouble);
        String result = String.valueOf(realValue);
        String right;
        String left = "";
        // The last point digits become the fraction and the rest the integer part; callers pass 1
        // or 2 from getPointByScale.
        if (result.length() >= point) {
            right = result.substring((result.length() - point));
            left = result.substring(0, (result.length() - point));
        } else {
            // Fewer digits than point are padded with zeros: 0.05 at point 2 gives "0.05".
            right = String.format("%" + point + "s", result).replace(' ', '0');
        }
        // A value under 1 leaves no integer digits, so "0" is supplied: 0.5 at point 1 gives the
        // digits "5" and prints "0.5".
        if (left.length() <= 0) {
            left = "0";
        }
        result = left + "." + right;
        return result;
    }

    /**
     * @param heightCM 身高
     * @return double[0]最小值 double[1]正常值 double[2]最大值
     */
    public static double[] getHealthWeight(int heightCM) {
        double[] result = new double[3];
        // heightMeter holds height in metres squared: 170 cm gives 28900 / 10000 = 2.89, with the
        // division done in float precision.
        double heightMeter = heightCM * heightCM / 10000.0f;
        double[] bmiStandardValue = MeltaToUtil.getBmiThresholdsByLocale();
        // Each BMI threshold times the squared height gives a weight in kg; a threshold t at 170
        // cm yields t × 2.89 before formatDouble1.
        result[0] = DecimalUtil.formatDouble1(bmiStandardValue[0] * heightMeter);
        result[1] = DecimalUtil.formatDouble1(bmiStandardValue[1] * heightMeter);
        result[2] = DecimalUtil.formatDouble1(bmiStandardValue[2] * heightMeter);
        return result;
    }

    /**
     *  返回精度
     **/
    public static int getPointByScale(int scale) {
        int point = 2;//保留2位小数
        // Divisions of 3 and above give one decimal, and all smaller values, negatives included,
        // give two, so only 1 or 2 is ever returned.
        if (scale >= 3) {
            point = 1;//保留1位小数
        }
        return point;
    }

    /**
     * 根据单位code值得到对应的单位
     *
     */
    public static String getUnitStr(int unit) {
        // Any unit with no case, such as UNIT_JIN, maps to the empty string.
        String rst = "";
        switch (unit) {
            case AicareBleConfig.UNIT_KG:
                rst = "kg";
                break;
            case AicareBleConfig.UNIT_LB:
                rst = "lb";
                break;
            case AicareBleConfig.UNIT_ST:
                rst = "st:lb";
                break;
        }
        return rst;
    }
}
