/*
 * Builds reference ranges for a scale profile that also reports body water, filling the range
 * arrays of IcCustomBfaRange from the current weight and the user's birthday. Most metrics use
 * fixed two-point percentage bands per sex, with kg bounds equal to those percentages times the
 * weight. Weight, BMI, fat level and BMR come from the shared helpers commonWeightRange,
 * commonBmiRange, commonFatLvRange and commonBmrRange. No range here branches on language, and
 * only BMR and age read the birthday. The constructor and replaceData both run initMap with the
 * given params.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 說明：含水功能的体脂计算范围
 */
public class WellandWaterContainBfaRange extends IcCustomBfaRange {
    public WellandWaterContainBfaRange(IcCustomBfaReqParams params) {
        init(params);
    }

    /**
     * 初始化数据
     *
     * @param params 通用计算参数
     */
    private void init(IcCustomBfaReqParams params) {

        //初始化范围
        initMap(params);
    }

    /**
     * 替换数据
     *
     * @param params 通用计算参数
     */
    @Override
    public void replaceData(IcCustomBfaReqParams params) {
        // Recomputes from the new params through initMap; no field is reset beforehand.
        init(params);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams params) {
        commonWeightRange(params);
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams params) {
        commonBmiRange(params);
    }

    /**
     * These are two-point bands, not the three thresholds used by WellandBfaRange. At 70 kg a man
     * gets 7 to 14 kg and a woman 12.6 to 19.6 kg.
     */
    @Override
    public void initBfrRange(IcCustomBfaReqParams params) {
        double weightKg = params.getWeight().getWeight_kg();
        // BFR 男女閾值範圍: 男(10.0-20.0) 女(18.0-28.0)
        bfrManRange = new double[]{10d, 20d};
        bfrWomenRange = new double[]{18d, 28d};
        bfrKgManRange = new double[]{0.1 * weightKg, 0.2 * weightKg};
        bfrKgWomenRange = new double[]{0.18 * weightKg, weightKg * 0.28};


    }

    @Override
    public void initRomRange(IcCustomBfaReqParams params) {
        double weightKg = params.getWeight().getWeight_kg();
        romManRange = new double[]{60, 74};
        romWomenRange = new double[]{56, 70};
        romKgManRange = new double[]{0.6 * weightKg, 0.74 * weightKg};
        romKgWomenRange = new double[]{0.56 * weightKg, weightKg * 0.7};
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams params) {
        double weightKg = params.getWeight().getWeight_kg();
        // At 60 kg the men's kg band is 0.47*60 = 28.2 to 0.57*60 = 34.2.
        rosmManRange = new double[]{47, 57};
        rosmWomenRange = new double[]{43, 53};
        rosmKgManRange = new double[]{0.47 * weightKg, 0.57 * weightKg};
        rosmKgWomenRange = new double[]{0.43 * weightKg, weightKg * 0.53};
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams params) {
        // MT 該当なし
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams params) {
        // SF 女性和男性閾值範圍
        sfManRange = new double[]{7, 15};
        sfWomanRange = new double[]{13, 20};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams params) {
        double weightKg = params.getWeight().getWeight_kg();
        vwcManRange = new double[]{54, 66};
        vwcWomenRange = new double[]{52, 64};
        waterKgManRange = new double[]{0.54 * weightKg, 0.66 * weightKg};
        waterKgWomenRange = new double[]{0.52 * weightKg, weightKg * 0.64};

    }

    @Override
    public void initUviRange(IcCustomBfaReqParams params) {
        // UVI 範圍
        uviRange = new double[]{10, 14};
    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams params) {
        // WHR 不设范围
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams params) {


        double weightKg = params.getWeight().getWeight_kg();
        // Both sexes use the same 14 to 17 % band, held in separate arrays.
        ppManRange = new double[]{14, 17};
        ppWomenRange = new double[]{14, 17};
        ppKgManRange = new double[]{0.14 * weightKg, weightKg * 0.17};
        ppKgWomenRange = new double[]{0.14 * weightKg, weightKg * 0.17};
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams params) {
        //basal-metabolic rate(BMR)基礎新陳代謝量
        double weightKg = params.getWeight().getWeight_kg();
        int age = CalcAge.getAge(params.getUser().getBirthday());
        bmrManRange = new double[]{commonBmrRange(weightKg, age, 0)};
        bmrWomenRange = new double[]{commonBmrRange(weightKg, age, 1)};
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams params) {
        double weightKg = params.getWeight().getWeight_kg();
        // A single value of 4.5 % of weight (3.15 at 70 kg) is used for both sexes.
        bmManRange = new double[]{weightKg * 0.045};
        bmWomenRange = new double[]{weightKg * 0.045};
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams params) {
        int age = CalcAge.getAge(params.getUser().getBirthday());
        ageRange = new double[]{age};
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams params) {
        commonFatLvRange(params);
    }

    /**
     * Body type is never set here, whatever the language.
     */
    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams params) {
//        BodyType 該当なし
    }


}
