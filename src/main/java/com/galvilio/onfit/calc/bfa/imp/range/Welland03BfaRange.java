/*
 * Supplies reference bounds for a brand's scale by overriding the IcCustomBfaRange hooks, writing
 * separate man and woman arrays from the request's height, weight and birthday. Weight bounds are
 * derived from the square of height. The rom set picks fixed kilogram tiers by height and converts
 * them to percentages of weight. Basal bounds come from a height-weight formula scaled by a
 * coefficient chosen by age and sex. The constructor and replaceData both pass params through init
 * to the inherited initMap, and the body type, mt and whr hooks are empty.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * Welland品牌称
 */
public class Welland03BfaRange extends IcCustomBfaRange {

    public Welland03BfaRange(IcCustomBfaReqParams icCustomBfaReqParams) {
        init(icCustomBfaReqParams);
    }

    private void init(IcCustomBfaReqParams params) {
        initMap(params);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams params) {
        init(params);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams params) {

        // Dividing by 100.0 keeps the result a double; for height 170 the square is about 2.89,
        // giving about 53.465, 72.25 and 86.7 for both sexes.
        double height = params.getUser().getHeight() / 100.0;

        weightManRange = new double[]{18.5f * Math.pow(height, 2), 25f * Math.pow(height, 2), 30f * Math.pow(height, 2)};
        weightWomenRange = new double[]{18.5f * Math.pow(height, 2), 25f * Math.pow(height, 2), 30f * Math.pow(height, 2)};
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams params) {

        // Bounds come from the inherited helper rather than from brand constants.
        commonBmiRange(params);
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();
        bfrManRange = new double[]{6f, 13f, 17f, 25f};
        bfrWomenRange = new double[]{14, 21, 25, 32};

        // Kilogram bounds are the percentage arrays as fractions of weight; for 60 kg men get 3.6,
        // 7.8, 10.2 and 15.0.
        bfrKgManRange = new double[]{0.06 * weight, 0.13 * weight, 0.17 * weight, 0.25 * weight};
        bfrKgWomenRange = new double[]{0.14 * weight, 0.21 * weight, 0.25 * weight, 0.32 * weight};
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();
        int height = params.getUser().getHeight();

        // New arrays are allocated on each call, so values from a previous measurement are never
        // carried over.
        romKgManRange = new double[2];
        romManRange = new double[2];
        romKgWomenRange = new double[2];
        romWomenRange = new double[2];
        // Men use three height tiers of fixed kilograms: below 160, 160 through 170, and above
        // 170.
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

        // A woman at exactly 160 falls in the lower tier, while a man at 160 falls in the middle
        // tier.
        if (height <= 160) {
            romKgWomenRange[0] = 32.9;
            romKgWomenRange[1] = 37.5;
        } else {
            romKgWomenRange[0] = 36.5;
            romKgWomenRange[1] = 42.5;
        }

        // This check runs after the one above and overwrites its result, so heights under 150 get
        // their own lower tier; reversing the order would lose that tier.
        if (height < 150) {
            romKgWomenRange[0] = 29.1;
            romKgWomenRange[1] = 34.7;
        }

        // Converts the fixed kilograms to percentages of the current weight; for 50 kg and height
        // 155 a woman gets 65.8 to 75.0. A weight of 0 gives Infinity rather than an exception.
        romWomenRange[0] = romKgWomenRange[0] / weight * 100.0;
        romWomenRange[1] = romKgWomenRange[1] / weight * 100.0;
        romManRange[0] = romKgManRange[0] / weight * 100.0;
        romManRange[1] = romKgManRange[1] / weight * 100.0;
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        // Kilogram bounds equal the percentage bounds below, divided by 100 and multiplied by
        // weight.
        rosmKgManRange = new double[]{0.49d * weight, 0.59d * weight};
        rosmKgWomenRange = new double[]{0.40d * weight, 0.50d * weight};

        rosmManRange = new double[]{49f, 59f};
        rosmWomenRange = new double[]{40f, 50f};
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams params) {
        // 皮下脂肪比
        sfWomanRange = new double[]{18.5, 26.7};
        sfManRange = new double[]{8.6, 16.7};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams params) {
        // Three boundaries, where the other two-value ranges in this class use two.
        uviRange = new double[]{6, 11, 15};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        vwcManRange = new double[]{50f, 65f};
        vwcWomenRange = new double[]{45f, 60f};

        // For 70 kg men get 35.0 to 45.5 kg.
        waterKgManRange = new double[]{0.50d * weight, 0.65d * weight};
        waterKgWomenRange = new double[]{0.45d * weight, 0.60d * weight};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        ppKgWomenRange = new double[]{0.14 * weight, 0.16 * weight};
        ppKgManRange = new double[]{0.16 * weight, 0.18 * weight};

        ppWomenRange = new double[]{14f, 16f};
        ppManRange = new double[]{16f, 18f};
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams params) {

        User user = params.getUser();

        int height = user.getHeight();
        // Age is derived from the birthday by CalcAge, and both sexes are computed from the same
        // inputs, each stored as a one-element array.
        int age = CalcAge.getAge(user.getBirthday());
        double weight = params.getWeight().getWeight_kg();

        bmrManRange = getStandBmr(height, weight, 0, age);
        bmrWomenRange = getStandBmr(height, weight, 1, age);
    }


    @Override
    public void initAgeRange(IcCustomBfaReqParams params) {
        // A one-element array holding the computed age, not a span.
        ageRange = new double[]{CalcAge.getAge(params.getUser().getBirthday())};
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams params) {

        commonFatLvRange(params);
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();
        // Both ranges scale with weight; for 60 kg women get 1.5 to 2.4 kg.
        bmWomenRange = new double[]{0.025 * weight, 0.040 * weight};

        bmManRange = new double[]{0.030 * weight, 0.050 * weight};
    }

    /**
     * 标准基础代谢：按性别 (0 为男) 与年龄取单位系数，结果减去 80。
     */
    private double[] getStandBmr(int height, double weight, int sex, int age) {
        // A fixed amount subtracted from every result.
        double koujiang = 80;
        double coefTiXian;
        // Any sex value other than 0 takes the second table. Bands are tested from oldest down and
        // the first match wins, so men aged 20 to 30 get 37.7 and men aged 16 to 17 get 46.2.
        // Women have no separate 31 to 40 band, so ages 20 through 40 share 35.0.
        if (sex == 0) {
            //男性
            if (age > 50) {
                coefTiXian = 35.6;
            } else if (age > 40) {
                coefTiXian = 36.8;
            } else if (age > 30) {
                coefTiXian = 37.9;
            } else if (age > 19) {
                coefTiXian = 37.7;
            } else if (age > 17) {
                coefTiXian = 39.7;
            } else if (age >= 16) {
                coefTiXian = 46.2;
            } else {
                coefTiXian = 46.7;
            }
        } else {
            //女性
            if (age > 50) {
                coefTiXian = 33.1;
            } else if (age > 40) {
                coefTiXian = 34.0;
            } else if (age > 19) {
                coefTiXian = 35.0;
            } else if (age > 17) {
                coefTiXian = 36.8;
            } else if (age >= 16) {
                coefTiXian = 43.4;
            } else {
                coefTiXian = 41.2;
            }
        }
        // Example: a man of height 170, weight 70 and age 25 gives 1.7801 × 24 × 37.7 ≈ 1610.63,
        // and subtracting 80 leaves about 1530.63.
        return new double[]{(0.0061 * height + 0.0128 * weight - 0.1529) * 24 * coefTiXian - koujiang};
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
