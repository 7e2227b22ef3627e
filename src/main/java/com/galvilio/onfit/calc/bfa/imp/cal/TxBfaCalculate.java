/*
 * Estimates body composition from one weight record for the TX algorithm, then maps each value to
 * a status label and colour. Every estimate starts from calBfr, a linear formula over height,
 * weight and the first two entries of the record's ADC list, expressed as a percentage.
 * calWithoutBfr turns that percentage into fat-free kilograms, which water, protein, MT, muscle
 * and BMR build on. The `currentLimitBodyPart` field on the shared params object is set just
 * before each `getLimit` call. Because the `cal*` methods call one another, that field is
 * overwritten by nested calls.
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

/**
 * TX 体脂算法计算类
 */
public class TxBfaCalculate extends IcBfaCalculate {
    /**
     * `genderRange` is passed to the range object's two init methods before its own `init()` runs.
     * `getRange`, `getLimit`, `getCurrentStatus` and `getCurrentColor` later read from this
     * `genderRange`.
     */
    public TxBfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        super(range, display, genderRange);
        this.range.initGenderRange(genderRange);
        this.range.initGenderLimit(genderRange);
        genderRange.init();
    }


    /**
     * Returns 0 for any input and reads nothing from the params.
     */
    @Override
    public double calBmi(IcCustomBfaReqParams icCustomBfaReqParams) {
        return 0;
    }

    /**
     * Result is a percentage, scaled by 100 and then passed through `getBfrInRange` with the
     * weight in kg.
     */
    @Override
    public double calBfr(IcCustomBfaReqParams icCustomBfaReqParams) {

        User user = icCustomBfaReqParams.getUser();
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        // The ADC list needs at least two entries, or `list.get(1)` throws
        // `IndexOutOfBoundsException`.
        List<Double> list = DataUtil.adcListStrToList(weight.getAdc_list());
        double height = user.getHeight();
        double weightKg = weight.getWeight_kg();
        // Example: height 170, weight 65, adc0 500 and adc1 450 give about 0.1897 here, or 18.97
        // after the next line.
        double res = -0.000375 * height - 0.018018 * weightKg + (weightKg / height) * 4.387642 - list.get(0) * 0.002782 + list.get(1) * 0.003765 - 0.556292;
        res *= 100;
        LogUtil.logV("TX体脂率结果", res + " ");
        res = getBfrInRange(res, weightKg);
        LogUtil.logV("TX体脂率结果 getBfrInRange", res + " ");
        return res;
    }


    /**
     * Muscle mass is fat-free weight minus MT. Both terms re-run `calBfr`, and `calMt` also runs
     * the water and protein paths.
     */
    @Override
    public double calRomContain(IcCustomBfaReqParams icCustomBfaReqParams) {

        User user = icCustomBfaReqParams.getUser();
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        double weightKg = calWithoutBfr(icCustomBfaReqParams);
        double res = weightKg - calMt(icCustomBfaReqParams);

        LogUtil.logV("双频四电极肌肉量体重", res + "  " + "kg");
        // Set after `calMt` returns, because `calMt` leaves 24 in this field. Moving this line
        // above the nested calls would make `getLimit` read the wrong part.
        icCustomBfaReqParams.currentLimitBodyPart = 10;
        return handleResult(getLimit(icCustomBfaReqParams), res, 1);
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams icCustomBfaReqParams) {

        User user = icCustomBfaReqParams.getUser();
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        // The input is the already limited muscle value that `calRomContain` returns, not the raw
        // one.
        double romContain = calRomContain(icCustomBfaReqParams);
        double res = romContain * 0.664150 - user.getHeight() * 0.012449 - 0.983614;

        LogUtil.logV("双频四电极SKM结果", res + " " + "kg ");
        icCustomBfaReqParams.currentLimitBodyPart = 12;
        return handleResult(getLimit(icCustomBfaReqParams), res, 1);
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        // Example: fat-free weight 52.67 gives 52.67 × 0.732621 + 0.036342 ≈ 38.62 before
        // limiting.
        double weightKg = calWithoutBfr(icCustomBfaReqParams);

        double res = weightKg * 0.732621 + 0.036342;
        LogUtil.logV("TX四电极water", res + "  " + "kg");
        icCustomBfaReqParams.currentLimitBodyPart = 16;
        return handleResult(getLimit(icCustomBfaReqParams), res, 1);
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams icCustomBfaReqParams) {
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        double weightKg = calWithoutBfr(icCustomBfaReqParams);
        // Example: fat-free weight 52.67 gives 52.67 × 0.203185 − 0.262180 ≈ 10.44 before
        // limiting.
        double res = weightKg * 0.203185 - 0.262180;
        LogUtil.logV("tx四电极蛋白量", res + "  " + "kg");
        icCustomBfaReqParams.currentLimitBodyPart = 17;
        return handleResult(getLimit(icCustomBfaReqParams), res, 1);
    }

    @Override
    public double calBmr(IcCustomBfaReqParams icCustomBfaReqParams) {
        double weightKg = calWithoutBfr(icCustomBfaReqParams);
        // Example: fat-free weight 52.67 gives 370 + 21.6 × 52.67 ≈ 1507.7. No limit is applied to
        // this result.
        double res = 370 + 21.6 * weightKg;
        LogUtil.logV("TX四电极bmr", res + "  ");
        return res;
    }

    @Override
    public double calBm(IcCustomBfaReqParams icCustomBfaReqParams) {
        User user = icCustomBfaReqParams.getUser();
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        // Reads the ADC list directly rather than through `calBfr`, so the value does not depend
        // on `getBfrInRange`.
        List<Double> list = DataUtil.adcListStrToList(weight.getAdc_list());
        double weightKg = weight.getWeight_kg();
        double adc0 = list.get(0);
        double adc1 = list.get(1);


        // The sum is divided by 1000 before limiting. Example: height 170, weight 65, adc0 500 and
        // adc1 450 give (−2880.98 + 5422.90 + 414.57 + 1782.23 − 2341.77) / 1000 ≈ 2.40.
        double res = (-2880.981026 + user.getHeight() * 31.899435 + weightKg * 6.377975 + adc0 * 3.564456 - adc1 * 5.203935) / 1000;
        LogUtil.logV("tx BM", res + "  ");
        icCustomBfaReqParams.currentLimitBodyPart = 13;
        return handleResult(getLimit(icCustomBfaReqParams), res, 1);
    }

    @Override
    public double calMt(IcCustomBfaReqParams icCustomBfaReqParams) {
        WeightInfo weight = icCustomBfaReqParams.getWeight();

        double weightKg = calWithoutBfr(icCustomBfaReqParams);
        // Example: 52.67 − 38.62 − 10.44 ≈ 3.61 before limiting. Water and protein are their
        // limited results, so the three terms need not sum exactly.
        double res = weightKg - calWaterContain(icCustomBfaReqParams) - calPpContain(icCustomBfaReqParams);

        LogUtil.logV("tx四电极MT", res + "  ");
        icCustomBfaReqParams.currentLimitBodyPart = 24;
        return handleResult(getLimit(icCustomBfaReqParams), res, 1);
    }

    @Override
    public double calWhr(IcCustomBfaReqParams icCustomBfaReqParams) {

        User user = icCustomBfaReqParams.getUser();
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        double RosmContain = calRosmContain(icCustomBfaReqParams);
        double waterKg = calWithoutBfr(icCustomBfaReqParams);
        // The second term uses fat-free weight from `calWithoutBfr`, not water.
        double res = RosmContain * 0.065424 - waterKg * 0.048934 + weight.getWeight_kg() * 0.007534 + user.getHeight() * 0.003491 + 0.382987;

        LogUtil.logV("TX WHR", res + "  ");
        return res;
    }

    @Override
    public double calUvi(IcCustomBfaReqParams icCustomBfaReqParams) {
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        double RosmContain = calRosmContain(icCustomBfaReqParams);

        double whr = calWhr(icCustomBfaReqParams);
        double res = 0.452039 * weight.getWeight_kg() - 0.774808 * RosmContain + 5.423244 * whr - 6.496948;
        // Results below 1 are raised to 1, so this method returns at least 1. No other limit is
        // applied.
        if (res < 1) {
            res = 1;
        }
        LogUtil.logV("TX内脏脂肪结果", res + " ");
        return res;
    }


    /**
     * 总体重减去脂肪
     *
     * @return KG
     */
    @Override
    public double calWithoutBfr(IcCustomBfaReqParams icCustomBfaReqParams) {
        WeightInfo weight = icCustomBfaReqParams.getWeight();
        double weightKg = weight.getWeight_kg();
        // Example: weight 65 and a body-fat result of 18.97 give 65 − 12.33 = 52.67.
        double res = weightKg - (calBfr(icCustomBfaReqParams) * weightKg / 100);
        LogUtil.logV("tx四电极去脂体重", res + "  " + "kg");
        return res;
    }


    @Override
    public double getStandardWeight(IcCustomBfaReqParams icCustomBfaReqParams) {
        User user = icCustomBfaReqParams.getUser();
        double res;
        // Sex 0 uses a base of 50, and any other value uses 45.5. Example: height 170 gives 18 ×
        // 0.9 + 50 = 66.2, or 61.7 otherwise.
        if (user.getSex() == 0) {
            res = user.getHeight() - 152;
            res *= 0.9;
            res += 50;
        } else {
            res = user.getHeight() - 152;
            res *= 0.9;
            res += 45.5;
        }
        return res;
    }

    @Override
    public double[] getRange(IcCustomBfaReqParams icCustomBfaReqParams) {
        return genderRange.getRange(icCustomBfaReqParams.getCurrentBodyPart());
    }


    @Override
    public double[] getLimit(IcCustomBfaReqParams icCustomBfaReqParams) {
        // Keys on `currentLimitBodyPart`, which the calling `cal*` method must set just before
        // this call.
        return genderRange.getLimit(icCustomBfaReqParams.currentLimitBodyPart);
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams icCustomBfaReqParams) {
        return display.getDisplayArray(icCustomBfaReqParams);
    }

    @Override
    public String getCurrentStatus(IcCustomBfaReqParams icCustomBfaReqParams) {
        int currentBodyPart = icCustomBfaReqParams.getCurrentBodyPart();
        // The current part must have an entry in the value map; a missing entry throws
        // `NullPointerException` when it is unboxed to `double`.
        double value = icCustomBfaReqParams.getCurValueMap().get(currentBodyPart);
        double[] range = genderRange.getRange(icCustomBfaReqParams.getCurrentBodyPart());
        String[] displayArray = display.getDisplayArray(icCustomBfaReqParams);
        // The same position indexes the label array here and the colour array in
        // `getCurrentColor`.
        int currentStatusPosition = display.getCurrentStatusPosition(value, range);
        return displayArray[currentStatusPosition];
    }

    @Override
    public int getCurrentColor(IcCustomBfaReqParams icCustomBfaReqParams) {
        Integer currentBodyPart = icCustomBfaReqParams.getCurrentBodyPart();
        double value = icCustomBfaReqParams.getCurValueMap().get(currentBodyPart);
        double[] range = genderRange.getRange(icCustomBfaReqParams.getCurrentBodyPart());
        int[] colorArray = display.getColorArray(icCustomBfaReqParams);
        int currentStatusPosition = display.getCurrentStatusPosition(value, range);
        return colorArray[currentStatusPosition];
    }

}
