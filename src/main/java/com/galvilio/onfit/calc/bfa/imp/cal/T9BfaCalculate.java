/*
 * Estimates body-composition figures from a user's sex, height and weight plus the first two
 * entries of the record's ADC list, then maps a chosen figure to a status label and color. calBfr
 * feeds calWithoutBfr, which water, protein, mineral, muscle, skeletal-muscle, WHR and visceral
 * figures all build on in a chain. Nothing is cached, so each derived call reparses the ADC list
 * and recomputes calBfr, logging each step.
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

public class T9BfaCalculate extends IcBfaCalculate {


    /**
     * range's init calls receive genderRange before genderRange.init() runs; the range, limit and
     * status getters below read only genderRange.
     */
    public T9BfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        super(range, display, genderRange);
        range.initGenderRange(genderRange);
        range.initGenderLimit(genderRange);
        genderRange.init();
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();

        List<Double> ilist = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        double sex = user.getSex();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();
        //体脂率计算公式
        double bfr = 0.045408 * sex + 0.002129 * height - 0.020146 * weight + 4.726893 * weight / height - 0.002066 * ilist.get(0).doubleValue() + 0.002936 * ilist.get(1).doubleValue() - 0.969009;
        bfr = 100 * bfr;
        LogUtil.logV("双频四电极体脂率结果", bfr + " ");
        bfr = getBfrInRange(bfr, weight);
        LogUtil.logV("双频四电极体脂率结果 getBfrInRange", bfr + " ");
        return bfr;
    }

    @Override
    public double calBmi(IcCustomBfaReqParams params) {

        return 0;
    }

    /**
     * With fat-free mass F this reduces to 0.935806 × F − 0.225838; F = 50 gives about 46.56.
     */
    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        double rom = calWithoutBfr(params) - calMt(params);
        LogUtil.logV("双频四电极肌肉量体重", rom + "  kg");
        return rom;
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        User user = params.getUser();
        double sex = user.getSex();
        double rom = calRomContain(params);
        double height = user.getHeight();

        double Rosm = height * -0.015717 - sex * 0.163382 + rom * 0.660723 - 0.201168;
        LogUtil.logV("双频四电极SKM结果", Rosm + " kg ");
        return Rosm;
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        double water = 0.732621 * calWithoutBfr(params) + 0.036342;
        LogUtil.logV("双频四电极water", water + "  kg");
        return water;
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        double proteinContain = 0.203185 * calWithoutBfr(params) - 0.262180;
        LogUtil.logV("双频四电极蛋白量", proteinContain + "  kg");
        return proteinContain;
    }

    /**
     * Also needs at least two ADC values. Example: sex 0, height 170, weight 70, ADC values 500
     * and 480 give 5982.35 + 429.71 + 2456.79 − 3249.95 − 3415.89 ≈ 2203.02, divided by 1000 to
     * about 2.203.
     */
    @Override
    public double calBm(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();
        List<Double> ilist = DataUtil.adcListStrToList(weightInfo.getAdc_list());

        double sex = user.getSex();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();

        //bm骨量计算公式
        double bm = (86.851145 * sex + 35.190308 * height + 6.138783 * weight + 4.913581 * ilist.get(0).doubleValue() - 6.770734 * ilist.get(1).doubleValue() - 3415.88612) / 1000;
        LogUtil.logV("双频四电极BM", bm + "  ");
        return bm;
    }

    /**
     * Works out to 0.064194 × F + 0.225838 for fat-free mass F; each call runs calBfr three times.
     */
    @Override
    public double calMt(IcCustomBfaReqParams params) {
        double MtContain = calWithoutBfr(params) - calWaterContain(params) - calPpContain(params);
        LogUtil.logV("双频四电极MT", MtContain + "  ");
        return MtContain;
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        User user = params.getUser();
        WeightInfo weightInfo = params.getWeight();

        double Rosm = calRosmContain(params);
        double sex = user.getSex();
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();

        double whr = 0.007588 * weight + 0.044750 * Rosm - 0.036680 * calWithoutBfr(params) - 0.029900 * sex + 0.002569 * height + 0.510985;
        LogUtil.logV("双频四电极WHR", whr + "  ");
        return whr;
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        double bmr = 370 + 21.6 * calWithoutBfr(params);
        LogUtil.logV("双频四电极bmr", bmr + "  ");
        return bmr;
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double weight = weightInfo.getWeight_kg();
        double Rosm = calRosmContain(params);
        double whr = calWhr(params);
        double uvi = 0.452039 * weight - 0.774808 * Rosm + 5.423244 * whr - 6.496948;
        // Results under 1 are raised to 1, so this method never returns less than 1.
        if (uvi < 1) {
            uvi = 1;
        }
        LogUtil.logV("双频四电极内脏脂肪结果", uvi + " ");
        return uvi;
    }

    @Override
    public double calWithoutBfr(IcCustomBfaReqParams params) {
        WeightInfo weightInfo = params.getWeight();
        double weight = weightInfo.getWeight_kg();
        // calBfr returns a percentage; 70 kg at 20 gives 70 − 14 = 56 kg.
        double without_Bfr = weight - weight * calBfr(params) / 100f;
        LogUtil.logV("双频四电极去脂体重", without_Bfr + "  kg");
        return without_Bfr;
    }

    /**
     * Base is 50 when sex is 0 and 45.5 otherwise, plus 0.9 per unit of height above 152; height
     * 170 with sex 0 gives 66.2.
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
     * The value map must hold an entry for the current body part; getCurrentStatusPosition turns
     * that value and the part's range into one index, shared with getCurrentColor, so the label
     * and color arrays must line up position for position.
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
