/*
 * Estimates body-composition figures from a user's height, sex and people_type and a weighing
 * record's weight and single adc value, then maps a chosen figure to a status label and color.
 * calBfr is the root: calWithoutBfr derives fat-free mass from it, water and protein scale that
 * mass, calMt and calRomContain subtract them, and skeletal muscle, WHR and the visceral figure
 * build on those. Every step logs its result, and since nothing is cached each derived figure
 * recomputes calBfr and repeats those log lines.
 */
package com.galvilio.onfit.calc.bfa.imp.cal;

import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.calc.bfa.base.IcBfaCalculate;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.base.IcGenderRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class T8v2BfaCalculate extends IcBfaCalculate {

    /**
     * range's init calls receive genderRange before genderRange.init() runs; the range, limit and
     * status getters below read only genderRange.
     */
    public T8v2BfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        super(range, display, genderRange);
        range.initGenderRange(genderRange);
        range.initGenderLimit(genderRange);
        genderRange.init();
    }

    /**
     * Picks one of four coefficient sets by whether sex is 0 and whether people_type is 0, applies
     * it to height, weight and the record's single adc value, then scales the fraction to a
     * percentage and passes it with the weight through getBfrInRange. No ADC list is read.
     */
    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double resistance = weightInfo.getAdc();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();

        double bfv;
        if (user.getSex() == 0) {  //男女体脂率算法
            if (user.getPeople_type() == 0) {
                bfv = -0.004646 * height
                        + 0.004338 * weight
                        - 0.00011 * resistance
                        + 0.745533;
            } else {
                bfv = -0.001617 * height
                        + 0.000116 * weight
                        - 0.000181 * resistance
                        + 0.493772;
            }

        } else {
            if (user.getPeople_type() == 0) {
                bfv = -0.005662 * height
                        + 0.005709 * weight
                        + 0.000375 * resistance
                        + 0.68291;
            } else {
                bfv = -0.003750 * height
                        + 0.001832 * weight
                        + 0.000436 * resistance
                        + 0.484477;
            }

        }
        bfv = 100 * bfv;
        LogUtil.logV("T8新算法计算后", "体脂率 ：" + bfv);
        bfv = getBfrInRange(bfv, weight);
        LogUtil.logV("T8新算法计算后 getBfrInRange", "体脂率 ：" + bfv);
        return bfv;
    }

    @Override
    public double calBmi(IcCustomBfaReqParams params) {
        return 0;
    }

    /**
     * Reduces to 0.935806 × F − 0.225838 for fat-free mass F; one call runs calBfr four times,
     * once directly through calWithoutBfr and three times inside calMt.
     */
    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        double RomContain = calWithoutBfr(params) - calMt(params);
        LogUtil.logV("T8新算法计算后", "肌肉量 ：" + RomContain);
        return RomContain;
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        User user = params.getUser();
        double sex = user.getSex();
        double height = user.getHeight();
        double Rosm = height * -0.015717 - sex * 0.163382 + calRomContain(params) * 0.660723 - 0.201168;
        LogUtil.logV("T8新算法计算后", "骨骼肌 ：" + Rosm);
        return Rosm;
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        double waterContain = 0.732621 * calWithoutBfr(params) + 0.036342;
        LogUtil.logV("T8新算法计算后", "水含量 ：" + waterContain);
        return waterContain;
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        double ppContain = 0.203185 * calWithoutBfr(params) - 0.262180;
        LogUtil.logV("T8新算法计算后", "蛋白量 ：" + ppContain);
        return ppContain;
    }

    /**
     * Works from the raw inputs without calBfr; sex 0, height 170, weight 70 and adc 500 give
     * −1.27479 + 2.6826 + 0.81998 + 0.217 ≈ 2.445.
     */
    @Override
    public double calBm(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double bm = -1.27479 - user.getSex() * 0.151127 + user.getHeight() * 0.01578 + weightInfo.getWeight_kg() * 0.011714 + weightInfo.getAdc() * 0.000434;

        LogUtil.logV("T8新算法计算后", "骨量 ：" + bm);
        return bm;
    }

    /**
     * Works out to 0.064194 × F + 0.225838 because the water and protein coefficients sum to
     * 0.935806; F = 50 gives about 3.44.
     */
    @Override
    public double calMt(IcCustomBfaReqParams params) {
        double Mt = calWithoutBfr(params) - calWaterContain(params) - calPpContain(params);
        LogUtil.logV("T8新算法计算后", "矿物质 ：" + Mt);
        return Mt;
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double sex = user.getSex();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();
        double withoutBfr = calWithoutBfr(params);

        double Whr = 0.007588 * weight + 0.044750 * calRosmContain(params) - 0.036680 * withoutBfr - 0.029900 * sex + 0.002569 * height + 0.510985;
        LogUtil.logV("T8新算法计算后", "WHR ：" + Whr);
        return Whr;
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        double bmr = 370 + 21.6 * calWithoutBfr(params);
        return bmr;
    }

    /**
     * No lower bound is applied here, so the returned value can fall below 1 or below 0.
     */
    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double Uvi = 0.452039 * weightInfo.getWeight_kg() - 0.774808 * calRosmContain(params) + 5.423244 * calWhr(params) - 6.496948;
        LogUtil.logV("T8新算法计算后", "uvi ：" + Uvi);
        return Uvi;
    }

    /**
     * 70 kg at 20 percent body fat gives 70 − 14 = 56 kg; every mass-based figure in this class
     * starts from this value.
     */
    @Override
    public double calWithoutBfr(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double Without_Bfr = weightInfo.getWeight_kg() - weightInfo.getWeight_kg() * calBfr(params) / 100;
        LogUtil.logV("T8新算法计算后", "去脂体重 ：" + Without_Bfr);
        return Without_Bfr;
    }

    /**
     * Base is 50 when sex is 0 and 45.5 otherwise, plus 0.9 per unit of height above 152; sex 0
     * and height 170 give 66.2.
     */
    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        User user = params.getUser();
        double sex = user.getSex();
        double height = user.getHeight();
        double stand = sex == 0 ? 50D : 45.5D;
        return stand + (height - 152D) * 0.9D;
    }


    @Override
    public double[] getRange(IcCustomBfaReqParams params) {
        return genderRange.getRange(params.getCurrentBodyPart());
    }

    @Override
    public double[] getLimit(IcCustomBfaReqParams params) {
        return genderRange.getLimit(params.getCurrentBodyPart());
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return display.getDisplayArray(params);
    }


    /**
     * The value map must hold an entry for the current body part; getCurrentStatusPosition maps
     * that value and the part's range to one index shared with getCurrentColor, so the label and
     * color arrays must line up.
     */
    @Override
    public String getCurrentStatus(IcCustomBfaReqParams params) {
        int currentBodyPart = params.getCurrentBodyPart();
        double value = params.getCurValueMap().get(currentBodyPart);
        double[] range = genderRange.getRange(params.getCurrentBodyPart());
        return display.getDisplayArray(params)[display.getCurrentStatusPosition(value, range)];
    }

    @Override
    public int getCurrentColor(IcCustomBfaReqParams params) {
        Integer currentBodyPart = params.getCurrentBodyPart();
        double value = params.getCurValueMap().get(currentBodyPart);
        double[] range = genderRange.getRange(params.getCurrentBodyPart());
        return display.getColorArray(params)[display.getCurrentStatusPosition(value, range)];
    }
}
