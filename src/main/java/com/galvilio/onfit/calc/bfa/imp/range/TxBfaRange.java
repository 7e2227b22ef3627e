/*
 * Supplies fixed reference bounds for one scale brand by overriding the IcCustomBfaRange hooks,
 * each filling a paired man and woman array from the request's height or weight. The percentage
 * bounds are constants. Most kilogram bounds are those same percentages multiplied by the current
 * weight, so they must be recomputed whenever the weight changes. The constructor and replaceData
 * both route through init, which hands the params to the inherited initMap. The sf, bmr and age
 * hooks are left empty, so this class sets none of their fields.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * TX品牌称
 */
public class TxBfaRange extends IcCustomBfaRange {

    /**
     * Fills the object at construction, so params must already hold a non-null user and weight;
     * the hooks dereference them without checks.
     */
    public TxBfaRange(IcCustomBfaReqParams icCustomBfaReqParams) {
        init(icCustomBfaReqParams);
    }

    private void init(IcCustomBfaReqParams params) {
        initMap(params);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams params) {
        // Reuses the construction path, so one instance can be refilled for another measurement
        // instead of being rebuilt.
        init(params);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams params) {
        // Casting to double before squaring keeps the product out of int arithmetic, and dividing
        // by 10000 gives the square of height/100. Example: 170 gives 2.89, so the bounds become
        // 53.465, 69.36 and 80.92.
        int userHeight = params.getUser().getHeight();
        double height2 = (double) userHeight * (double) userHeight / 10000;

        // Men and women get identical three-point bounds built from the same factors.
        weightManRange = new double[]{18.5f * height2, 24f * height2, 28f * height2};
        weightWomenRange = new double[]{18.5f * height2, 24f * height2, 28f * height2};
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams params) {
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams params) {
        // Five fixed boundaries, shared by both sexes and independent of params.
        bmiRange = new double[]{18.5f, 23f, 25f, 30f, 40f};
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();
        bfrManRange = new double[]{6f, 14f, 18f, 25f};
        bfrWomenRange = new double[]{14f, 21f, 25f, 32f};

        // Kilogram bounds repeat the percentage arrays above as fractions of weight; for 60 kg the
        // man bounds are 3.6, 8.4, 10.8 and 15.0.
        bfrKgManRange = new double[]{0.06 * weight, 0.14 * weight, 0.18 * weight, 0.25 * weight};
        bfrKgWomenRange = new double[]{0.14 * weight, 0.21 * weight, 0.25 * weight, 0.32 * weight};

    }

    @Override
    public void initRomRange(IcCustomBfaReqParams params) {
        double min_boy = 47f, min_girl = 40f;
        double max_boy = 92f, max_girl = 87f;

        double weight = params.getWeight().getWeight_kg();

        // Limits are outer percentages of weight, wider than the ranges below. Dividing by 100f
        // still yields a double because the double operand promotes the float. For 70 kg the man
        // limit is 32.9 to 64.4 kg.
        romKgManLimit = new double[]{min_boy / 100f * weight, max_boy / 100f * weight};
        romKgWomenLimit = new double[]{min_girl / 100f * weight, max_girl / 100f * weight};

        // Each kilogram factor equals the matching percentage range divided by 100, so for 70 kg
        // the man range is 51.31 to 56.644 kg, inside the limit.
        romKgManRange = new double[]{0.733 * weight, 0.8092 * weight};
        romKgWomenRange = new double[]{0.61 * weight, 0.712 * weight};

        romManRange = new double[]{73.3, 80.92};
        romWomenRange = new double[]{61.0, 71.2};
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams params) {
        double min_boy = 29f, min_girl = 23f;
        double max_boy = 59f, max_girl = 51f;

        double weight = params.getWeight().getWeight_kg();

        // Same limit pattern as above: for 70 kg the man bounds are 20.3 to 41.3 kg.
        rosmKgManLimit = new double[]{min_boy / 100f * weight, max_boy / 100f * weight};
        rosmKgWomenLimit = new double[]{min_girl / 100f * weight, max_girl / 100f * weight};

        rosmKgManRange = new double[]{0.443 * weight, 0.492 * weight};
        rosmKgWomenRange = new double[]{0.3538 * weight, 0.413 * weight};

        rosmManRange = new double[]{44.3, 49.2};
        rosmWomenRange = new double[]{35.38, 41.3};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams params) {
        uviRange = new double[]{9, 14};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();
        // Limits bound the water mass, while the narrower kilogram ranges below mirror the vwc
        // percentages divided by 100.
        waterKgManLimit = new double[]{0.37 * weight, 0.76 * weight};
        waterKgWomenLimit = new double[]{0.31 * weight, 0.72 * weight};

        waterKgWomenRange = new double[]{0.481 * weight, 0.562 * weight};
        waterKgManRange = new double[]{0.5768 * weight, 0.6365 * weight};

        vwcWomenRange = new double[]{48.1, 56.2};
        vwcManRange = new double[]{57.68, 63.65};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams params) {
        double min_boy = 10f, min_girl = 8f;
        double max_boy = 21f, max_girl = 20f;

        double weight = params.getWeight().getWeight_kg();

        // For 60 kg the man limit is 6.0 to 12.6 kg, and the man range below is 9.378 to 10.35 kg.
        ppKgManLimit = new double[]{min_boy / 100f * weight, max_boy / 100f * weight};
        ppKgWomenLimit = new double[]{min_girl / 100f * weight, max_girl / 100f * weight};

        ppKgManRange = new double[]{0.1563 * weight, 0.1725 * weight};
        ppKgWomenRange = new double[]{0.1286 * weight, 0.1505 * weight};

        ppManRange = new double[]{15.63, 17.25};
        ppWomenRange = new double[]{12.86, 15.05};
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();
        // Only kilogram bounds are set for this measure, all scaled by weight; no percentage
        // arrays are filled.
        bmManLimit = new double[]{0.024 * weight, 0.049 * weight};
        bmWomenLimit = new double[]{0.021 * weight, 0.057 * weight};

        bmManRange = new double[]{0.0342 * weight, 0.038 * weight};
        bmWomenRange = new double[]{0.031 * weight, 0.0371 * weight};
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams params) {
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams params) {
    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams params) {
        // Fixed two-point bounds that ignore params.
        whrManRange = new double[]{0.9, 1.0};
        whrWomenRange = new double[]{0.8, 0.85};
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams params) {

        double weight = params.getWeight().getWeight_kg();

        // Limits and ranges both scale with weight; for 60 kg the man range is 3.2064 to 3.531 kg.
        mtManLimit = new double[]{0.034 * weight, 0.07 * weight};
        mtWomenLimit = new double[]{0.03 * weight, 0.07 * weight};

        mtManRange = new double[]{0.05344 * weight, 0.05885 * weight};
        mtWomenRange = new double[]{0.046 * weight, 0.05388 * weight};
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams params) {

        // Delegates to the inherited helper, so this brand uses the base class's fat level bounds.
        commonFatLvRange(params);
    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams params) {
        // Four fixed boundaries shared by both sexes.
        bodyTypeRange = new double[]{90, 110, 120, 140};
    }
}
