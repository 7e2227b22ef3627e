/*
 * Base for body-composition calculators: it keeps the range, display and gender-range objects
 * given to the constructor, declares one abstract calculation per body index for subclasses, and
 * adds shared numeric helpers. getBfrInRange pulls a body-fat rate outside 3 to 60 back inside by
 * a weight-derived 0.1 to 0.3, calLimitInfo scales a parameter pair, and handleResult clamps a
 * value into a scaled range.
 */
package com.galvilio.onfit.calc.bfa.base;

import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaRangeInfo;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

/**
 *
 * bfa计算类, 使用这个类的时候, 只需要关心返回的值和显示的顺序
 */
public abstract class IcBfaCalculate {

    protected IcCustomBfaReqParams params;

    protected IcCustomBfaRange range;

    protected IcCustomBfaDisplay display;

    protected IcGenderRange genderRange;

    public IcBfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        this.range = range;
        this.display = display;
        this.genderRange = genderRange;
    }

    /**
     * 体脂率不在 3 ~ 60 范围内时, 根据体重重新计算
     */
    public double getBfrInRange(double preBfr, double weight) {

        // rand is 1 to 3, taken from the weight's digits. For weight 65.4 the scaled value is 6540
        // and the digit sum is 15, so 15 % 3 + 1 = 1; a rate of 2.0 then becomes 3.1 and 70.0
        // becomes 59.9. Rates from 3 to 60 pass through unchanged.
        int rand = ICAlgSigmonDualFour_getRand((float) weight, 3);
        if (preBfr < 3.0) {
            preBfr = 3.0f + rand / 10f;
        } else if (preBfr > 60.0f) {
            preBfr = 60.0f - rand / 10f;
        }
        return preBfr;
    }

    /**
     * Sums the decimal digits of the weight scaled by 100 and maps the sum to 1..b. A zero or
     * negative scaled value sums to 0 and yields 1.
     */
    private int ICAlgSigmonDualFour_getRand(float a, int b) {
        int c = ICAlgSigmonDualFour_getInt(a);
        int s = 0;
        int t = c;
        while (t > 0) {
            s += t % 10;
            t = t / 10;
        }
        return (s % b) + 1;
    }

    /**
     * Drops the fraction after scaling by 100, but rounds up when the fraction is at least 0.999,
     * so float error such as 6539.9995 still yields 6540.
     */
    private int ICAlgSigmonDualFour_getInt(float a) {
        //2为精度
        float x = (float) (a * Math.pow(10, 2));
        int int_x = (int) x;
        float float_x = x - int_x;
        return (float_x >= 0.999f) ? int_x + 1 : int_x;
    }

    //@param: a  bfa_display_alg_prams
    //@param: scale：转换基数
    protected IcCustomBfaRangeInfo calLimitInfo(double[] a, double scale, int digit) {
        // Only a[0] and a[1] are read. With a {0.4, 0.6}, scale 65.3 and digit 1,
        // limitFormatResult gets about {26.12, 39.18} and limitResult gets {26.1, 39.2}.
        IcCustomBfaRangeInfo displayRangeInfo = new IcCustomBfaRangeInfo();
        double lowValue = a[0] * scale;
        double highValue = a[1] * scale;
        double lowValue2 = format(lowValue, digit);
        double highValue2 = format(highValue, digit);
        displayRangeInfo.setLimitAlgPrams(a);
        displayRangeInfo.setLimitFormatResult(new double[]{lowValue, highValue});
        displayRangeInfo.setLimitResult(new double[]{lowValue2, highValue2});
        return displayRangeInfo;
    }


    /**
     * Rounds s to scale decimal places with Math.round, which rounds halves toward positive
     * infinity.
     */
    private double format(double s, int scale) {
        double x = Math.pow(10, scale);
        return Math.round(s * x) / x;
    }


    /**
     * Clamps result into [range[0]*scale, range[1]*scale], with the low check running last, so a
     * low bound above the high one wins. For example, {0.3, 0.5} with scale 60 turns 35 into 30.
     */
    protected double handleResult(double[] range, double result, double scale) {
        double low = range[0] * scale;
        double high = range[1] * scale;
        if (result > high) {
            result = high;
        }
        if (result < low) {
            result = low;
        }
        return result;
    }

    public abstract String getCurrentStatus(IcCustomBfaReqParams params);

    /**
     * 获取当前颜色
     */
    public abstract int getCurrentColor(IcCustomBfaReqParams params);

    /**
     * 获取标准体重
     *
     * @return 返回标准体重
     */
    public abstract double getStandardWeight(IcCustomBfaReqParams params);

    //体脂率
    public abstract double calBfr(IcCustomBfaReqParams params);

    //肌肉量
    public abstract double calRomContain(IcCustomBfaReqParams params);

    //骨骼肌量
    public abstract double calRosmContain(IcCustomBfaReqParams params);

    //水分
    public abstract double calWaterContain(IcCustomBfaReqParams params);

    //蛋白质
    public abstract double calPpContain(IcCustomBfaReqParams params);

    //BMI
    public abstract double calBmi(IcCustomBfaReqParams params);

    //腰臀比
    public abstract double calWhr(IcCustomBfaReqParams params);

    //骨量
    public abstract double calBm(IcCustomBfaReqParams params);

    //基础代谢
    public abstract double calBmr(IcCustomBfaReqParams params);

    //内脏脂肪
    public abstract double calUvi(IcCustomBfaReqParams params);

    public abstract double calMt(IcCustomBfaReqParams params);

    //除脂效果后体脂率
    public abstract double calWithoutBfr(IcCustomBfaReqParams params);

    public abstract double[] getLimit(IcCustomBfaReqParams params);

    public abstract double[] getRange(IcCustomBfaReqParams params);

    public abstract String[] getDisplayArray(IcCustomBfaReqParams params);
}
