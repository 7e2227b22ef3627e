/*
 * Supplies reference bounds for a brand's scale through the IcCustomBfaRange hooks, with separate
 * man and woman arrays. Weight bounds are fractions of a standard weight that depends only on
 * height. The rom and bm sets use fixed kilogram tiers chosen by height or weight. Basal bounds
 * combine a height-weight formula with a coefficient that getUnitBmr looks up by sex and age,
 * applied in getStandBmr. Construction and replaceData both pass params through init to the
 * inherited initMap, and the body type, mt and whr hooks are empty.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * Welland品牌称
 */
public class Welland04BfaRange extends IcCustomBfaRange {

    /**
     * The arrays are filled from params at construction, so user and weight must be present before
     * the constructor runs.
     */
    public Welland04BfaRange(IcCustomBfaReqParams icCustomBfaReqParams) {
        init(icCustomBfaReqParams);
    }

    private void init(IcCustomBfaReqParams params) {
        initMap(params);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams params) {
        // Refills the same instance for a new measurement through the construction path.
        init(params);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams params) {
        int height = params.getUser().getHeight();

        // Standard weights ignore the measured weight; at 170 the woman standard is (232.9 − 110)
        // × 0.45 = 55.305 and the man standard is 63.
        double weight_standard_f = (height * 1.37 - 110) * 0.45;

        double weight_standard_m = (height - 80) * 0.7;

        // Four bounds at 80, 90, 110 and 120 percent of the standard; at 170 men get 50.4, 56.7,
        // 69.3 and 75.6.
        weightManRange = new double[]{weight_standard_m * 0.8, weight_standard_m * 0.9, weight_standard_m * 1.1, weight_standard_m * 1.2};
        weightWomenRange = new double[]{weight_standard_f * 0.8, weight_standard_f * 0.9, weight_standard_f * 1.1, weight_standard_f * 1.2};
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams params) {

        // Bounds come from the inherited helper rather than from brand constants.
        commonBmiRange(params);
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();
        bfrManRange = new double[]{11f, 21f, 26f};
        bfrWomenRange = new double[]{21f, 31f, 36f};

        // Three bounds here; for 60 kg men get 6.6, 12.6 and 15.6 kg.
        bfrKgManRange = new double[]{0.11 * weight, 0.21 * weight, 0.26 * weight};
        bfrKgWomenRange = new double[]{0.21 * weight, 0.31 * weight, 0.36 * weight};
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        romKgManRange = new double[2];
        romManRange = new double[2];
        romKgWomenRange = new double[2];
        romWomenRange = new double[2];

        int height = params.getUser().getHeight();

        // Same height tiers as Welland03BfaRange, except that women get no extra tier below 150.
        if (height < 160) {
            romKgManRange[0] = 38.5;
            romKgManRange[1] = 46.5;
        } else if (height <= 170) {
            romKgManRange[0] = 44.0;
            romKgManRange[1] = 52.4;
        } else {
            romKgManRange[0] = 49.4;
            romKgManRange[1] = 59.4;
        }


        if (height <= 160) {
            romKgWomenRange[0] = 32.9;
            romKgWomenRange[1] = 37.5;
        } else {
            romKgWomenRange[0] = 36.5;
            romKgWomenRange[1] = 42.5;
        }

        // The 100.0f literal is promoted to double, and a weight of 0 yields Infinity. For 80 kg
        // and height 180 men get 61.75 to 74.25.
        romManRange[0] = romKgManRange[0] / weight * 100.0f;
        romManRange[1] = romKgManRange[1] / weight * 100.0f;
        romWomenRange[0] = romKgWomenRange[0] / weight * 100.0f;
        romWomenRange[1] = romKgWomenRange[1] / weight * 100.0f;
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        // Kilogram bounds equal the percentages below, divided by 100 and multiplied by weight.
        rosmKgManRange = new double[]{0.49d * weight, 0.59d * weight};
        rosmKgWomenRange = new double[]{0.40d * weight, 0.50d * weight};

        rosmManRange = new double[]{49f, 59f};
        rosmWomenRange = new double[]{40f, 50f};
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams params) {

        sfManRange = new double[]{8.6, 16.7};
        sfWomanRange = new double[]{18.5, 26.7};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams params) {
        // Two fixed boundaries that ignore params.
        uviRange = new double[]{9f, 14f};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        vwcManRange = new double[]{55f, 65f};
        vwcWomenRange = new double[]{45f, 60f};

        // For 70 kg men get 38.5 to 45.5 kg.
        waterKgManRange = new double[]{0.55 * weight, 0.65 * weight};
        waterKgWomenRange = new double[]{0.45 * weight, 0.6 * weight};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        //-- Protein Weight Standard
        ppKgWomenRange = new double[]{0.14 * weight, 0.16 * weight};
        ppKgManRange = new double[]{0.16 * weight, 0.18 * weight};

        ppWomenRange = new double[]{14f, 16f};
        ppManRange = new double[]{16f, 18f};
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams params) {

        User user = params.getUser();

        // Age is derived from the birthday by CalcAge, and the result for each sex goes into its
        // own one-element array.
        int height = params.getUser().getHeight();
        int age = CalcAge.getAge(user.getBirthday());
        double weight = params.getWeight().getWeight_kg();

        bmrManRange = new double[1];
        bmrWomenRange = new double[1];

        bmrManRange[0] = getStandBmr(height, weight, 0, age);
        bmrWomenRange[0] = getStandBmr(height, weight, 1, age);
    }


    @Override
    public void initAgeRange(IcCustomBfaReqParams params) {
        ageRange = new double[]{CalcAge.getAge(params.getUser().getBirthday())};
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams params) {

        commonFatLvRange(params);
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();

        // Unlike the other kilogram bounds in this class, these are fixed tiers picked by weight
        // rather than fractions of it.
        bmManRange = new double[2];
        bmWomenRange = new double[2];


        // Men switch tiers at 60 and 75: exactly 60 stays in the low tier, while exactly 75 fails
        // the < 75 test and takes 3.0 to 3.4.
        if (weight <= 60) {
            bmManRange[0] = 2.3;
            bmManRange[1] = 2.7;
        } else if ((weight > 60) && (weight < 75)) {
            bmManRange[0] = 2.7;
            bmManRange[1] = 3.1;
        } else {
            bmManRange[0] = 3.0;
            bmManRange[1] = 3.4;
        }

        // Women switch tiers at 45 and 60; at exactly 60 kg both sexes get 2.3 to 2.7.
        if (weight <= 45) {
            bmWomenRange[0] = 1.6;
            bmWomenRange[1] = 2.0;
        } else if ((weight > 45) && (weight < 60)) {
            bmWomenRange[0] = 2.0;
            bmWomenRange[1] = 2.4;
        } else {
            bmWomenRange[0] = 2.3;
            bmWomenRange[1] = 2.7;
        }
    }

    /**
     * Bands are inclusive upper age limits tested youngest first, and any sex other than 0 uses
     * the second table.
     */
    private double getUnitBmr(int sex, int user_age) {

        double unitBmr;
        if (sex == 0) { //Male is 0
            // Men: up to 15 gives 46.7, 16–17 gives 46.2, 18–19 gives 39.7, 20–30 gives 37.7,
            // 31–40 gives 37.9, 41–50 gives 36.8, and older ages give 35.6.
            unitBmr = (user_age <= 15) ? 46.7 : (user_age <= 17 ? 46.2 :
                    (user_age <= 19 ? 39.7 : (user_age <= 30 ? 37.7 :
                            (user_age <= 40 ? 37.9 : (user_age <= 50 ? 36.8 : (35.6))))));
        } else {
            // The women's 20–30 and 31–40 bands both yield 35.0.
            unitBmr = (user_age <= 15) ? 41.2 : (user_age <= 17 ? 43.4 :
                    (user_age <= 19 ? 36.8 : (user_age <= 30 ? 35.0 :
                            (user_age <= 40 ? 35.0 : (user_age <= 50 ? 34.0 : (33.1))))));
        }
        return unitBmr;
    }

    /**
     * 标准基础代谢：按性别与年龄取单位系数，结果减去 80。
     */
    private double getStandBmr(int height, double weight, int sex, int age) {

        // Example: a woman of height 160, weight 55 and age 35 gives 1.5271, then 1.5271 × 24 ×
        // 35.0 ≈ 1282.76, and subtracting 80 leaves about 1202.76.
        double testPara = 0.0061 * height + 0.0128 * weight - 0.1529;
        return testPara * 24 * getUnitBmr(sex, age) - 80;
    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams params) {
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams params) {
    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams params) {
    }
}
