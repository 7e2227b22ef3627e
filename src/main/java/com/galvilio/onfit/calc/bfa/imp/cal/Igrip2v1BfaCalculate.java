/*
 * Estimates body-composition figures from a user's height and sex and a weighing record's weight
 * and ten-entry ADC list, then maps a chosen figure to a status label and color. Body-fat
 * percentage from calBfr is the root: calWithoutBfr turns it into fat-free mass, water and protein
 * scale that mass linearly, calMt and calRomContain subtract them, and skeletal muscle, WHR and
 * the visceral figure build on those in turn. No result is cached, so each derived call recomputes
 * calBfr and reparses the ADC list, often several times per call.
 */
package com.galvilio.onfit.calc.bfa.imp.cal;

import com.galvilio.onfit.app.utils.DataUtil;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.calc.bfa.base.IcBfaCalculate;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaDisplay;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.base.IcGenderRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

public class Igrip2v1BfaCalculate extends IcBfaCalculate {

    /**
     * range's two init calls receive genderRange before genderRange.init() runs; getRange,
     * getLimit and the status methods below read only genderRange, which construction prepares in
     * this order.
     */
    public Igrip2v1BfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        super(range, display, genderRange);
        range.initGenderRange(genderRange);
        range.initGenderLimit(genderRange);
        genderRange.init();
    }

    /**
     * With fewer than ten parsed ADC values this returns 0 and also sets the record's adc to 0,
     * changing the caller's WeightInfo. Otherwise the linear formula is scaled by 100 into a
     * percentage and passed with the weight through getBfrInRange.
     */
    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();

        List<Double> ilist = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (ilist.size() < 10) {
            // Because 0 is returned, calWithoutBfr then yields the whole weight (70 kg stays 70),
            // and every figure derived from it follows.
            weightInfo.setAdc(0);
            return 0;
        }
        //新体脂率公式
        double bfr = 100 * ((0.003941 * height) -
                (0.023621 * weight) +
                5.4296 * (weight / height) -
                0.000034 * ilist.get(0).doubleValue() -
                0.000388 * ilist.get(1).doubleValue() -
                0.001114 * ilist.get(2).doubleValue() -
                0.001663 * ilist.get(3).doubleValue() -
                0.000032 * ilist.get(4).doubleValue() +
                0.003617 * ilist.get(5).doubleValue() +
                0.000530 * ilist.get(6).doubleValue() +
                0.001753 * ilist.get(7).doubleValue() +
                0.001855 * ilist.get(8).doubleValue() +
                0.000613 * ilist.get(9).doubleValue() -
                1.414658);
        LogUtil.logV("Igrip2 V2 bfr ", "体脂率 ：" + bfr);
        bfr = getBfrInRange(bfr, weight);
        LogUtil.logV("Igrip2 V2 bfr getBfrInRange", "体脂率 ：" + bfr);

        return bfr;
    }

    @Override
    public double calBmi(IcCustomBfaReqParams params) {
        return 0;
    }

    /**
     * With fat-free mass F this reduces to 0.935806 × F − 0.225838, since calMt is F minus water
     * minus protein; F = 50 gives about 46.56.
     */
    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        return calWithoutBfr(params) - calMt(params);
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double sex = user.getSex();
        double height = user.getHeight();
        double Rom = calRomContain(params);

        return -0.015717 * height - 0.163382 * sex + 0.660723 * Rom - 0.201168;
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        return 0.732621 * calWithoutBfr(params) + 0.036342;
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        return 0.203185 * calWithoutBfr(params) - 0.262180;
    }

    /**
     * Reads the same ten-entry ADC list as calBfr and returns 0 when it is shorter, but leaves the
     * record's adc untouched; the result is not passed through any range step.
     */
    @Override
    public double calBm(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();

        List<Double> ilist = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (ilist.size() < 10) {
            return 0;
        }
        //新骨量公式
        double bm = (-0.009330 * height) +
                (0.099510 * weight) -
                15.775247 * (weight / height) -
                0.005210 * ilist.get(0) +
                0.001242 * ilist.get(1).doubleValue() +
                0.005222 * ilist.get(2).doubleValue() -
                0.004827 * ilist.get(3).doubleValue() +
                0.004467 * ilist.get(4).doubleValue() -
                0.003649 * ilist.get(5).doubleValue() -
                0.002120 * ilist.get(6).doubleValue() -
                0.005797 * ilist.get(7).doubleValue() +
                0.004670 * ilist.get(8).doubleValue() -
                0.005705 * ilist.get(9).doubleValue() +
                4.278624;
        return bm;
    }

    /**
     * Works out to 0.064194 × F + 0.225838 for fat-free mass F, because the water and protein
     * coefficients sum to 0.935806; F = 50 gives about 3.44. One call runs calBfr three times.
     */
    @Override
    public double calMt(IcCustomBfaReqParams params) {
        return calWithoutBfr(params) - calWaterContain(params) - calPpContain(params);
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();
        double sex = user.getSex();
        double realFat = calWithoutBfr(params);
        double Rosm = calRosmContain(params);

        return 0.007588 * weight + 0.044750 * Rosm - 0.036680 * realFat - 0.029900 * sex + 0.002569 * height + 0.510985;
    }

    /**
     * Depends only on fat-free mass: F = 50 gives 370 + 1080 = 1450.
     */
    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return 370 + 21.6 * calWithoutBfr(params);
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double weight = weightInfo.getWeight_kg();
        double Rosm = calRosmContain(params);
        double Whr = calWhr(params);

        double Uvi = 0.452039 * weight - 0.774808 * Rosm + 5.423244 * Whr - 6.496948;

        // Results under 1 are raised to 1, so this method never returns less than 1.
        if (Uvi < 1) {
            Uvi = 1;
        }
        return Uvi;
    }

    @Override
    public double calWithoutBfr(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double weight = weightInfo.getWeight_kg();

        // calBfr returns a percentage, so dividing by 100 gives the fat share; 70 kg at 20 gives
        // 70 − 14 = 56 kg.
        double without_Bfr = weight - calBfr(params) * weight / 100f;
        LogUtil.logV("双频四电极去脂体重", without_Bfr + "  kg");
        return without_Bfr;
    }

    /**
     * Base is 50 when sex is 0 and 45.5 otherwise, plus 0.9 per unit of height above 152; sex 0
     * and height 170 give 50 + 18 × 0.9 = 66.2.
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
     * The value map must hold an entry for the current body part. getCurrentStatusPosition turns
     * that value and the part's genderRange range into one index, used here for the label array
     * and in getCurrentColor for the color array, so both arrays must line up position for
     * position.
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
