/*
 * Builds reference bands for body-composition readings, with the same structure as the other range
 * classes here but with its own coefficients. The constructor and replaceData both run the private
 * init, which passes the request parameters to the inherited initMap. The initXxxRange overrides
 * assign new arrays to inherited fields, scaling the kilogram bands by the measured weight and the
 * weight bands by height. The body-fat bands are fixed four-point percentages for each sex, and
 * age is never read.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * @Description :
 * igrip1 通用数据范围
 */

public class Igrip1v2BfaRange extends IcCustomBfaRange {
    public Igrip1v2BfaRange(IcCustomBfaReqParams reqParams) {
        init(reqParams);
    }

    /**
     * Shared by construction and replaceData, so both follow one path.
     */
    private void init(IcCustomBfaReqParams reqParams) {
        initMap(reqParams);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams reqParams) {
        // The arrays are reassigned rather than edited in place, so a reference taken before this
        // call keeps the old values.
        init(reqParams);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        int height = reqParams.getUser().getHeight();
        // The int square of the height divided by 10000.0 gives square metres. For 160 cm this is
        // 2.56, so the weight bounds are 47.36, 61.44 and 71.68 kg.
        double standardlevel = height * height / 10000.0;
        weightManRange = new double[]{standardlevel * 18.5, standardlevel * 24, standardlevel * 28};
        weightWomenRange = new double[]{standardlevel * 18.5, standardlevel * 24, standardlevel * 28};
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams reqParams) {
        bmiRange = new double[]{18.5, 23.0, 25.0, 30.0, 40};
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // Four ascending percentage points for each sex, filled for both sexes whatever the user's
        // sex or age.
        bfrManRange = new double[]{6, 14, 18, 25};
        bfrWomenRange = new double[]{14, 21, 25, 32};
        // Each kilogram point is its percentage divided by 100, times the weight. At 60 kg, the
        // women's points are 8.4, 12.6, 15.0 and 19.2 kg.
        bfrKgManRange = new double[]{0.06 * weight, 0.14 * weight, 0.18 * weight, 0.25 * weight};
        bfrKgWomenRange = new double[]{0.14 * weight, 0.21 * weight, 0.25 * weight, 0.32 * weight};
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // The range fractions are the percentages below divided by 100 (0.718 matches 71.8). The
        // limits give the wider outer band.
        romKgManRange = new double[]{0.718 * weight, 0.7855 * weight};
        romKgWomenRange = new double[]{0.6425 * weight, 0.7183 * weight};
        romKgManLimit = new double[]{0.31 * weight, 0.91 * weight};
        romKgWomenLimit = new double[]{0.42 * weight, 0.91 * weight};
        romManRange = new double[]{71.8, 78.55};
        romWomenRange = new double[]{64.25, 71.83};
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // The limits are assigned before the ranges here. The order has no effect because no
        // assignment reads another.
        rosmKgManLimit = new double[]{0.19 * weight, 0.61 * weight};
        rosmKgWomenLimit = new double[]{0.25 * weight, 0.53 * weight};
        rosmKgManRange = new double[]{0.431 * weight, 0.4755 * weight};
        rosmKgWomenRange = new double[]{0.3709 * weight, 0.42 * weight};
        rosmManRange = new double[]{43.1, 47.55};
        rosmWomenRange = new double[]{37.09, 42};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams reqParams) {
        uviRange = new double[]{9.0, 14.0};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // For 80 kg, a man's water range is 45.2 to 49.44 kg, within limits of 20 to 62.4 kg.
        waterKgManLimit = new double[]{0.25 * weight, 0.78 * weight};
        waterKgWomenLimit = new double[]{0.33 * weight, 0.71 * weight};
        waterKgManRange = new double[]{0.565 * weight, 0.618 * weight};
        waterKgWomenRange = new double[]{0.507 * weight, 0.5661 * weight};
        vwcManRange = new double[]{56.5, 61.8};
        vwcWomenRange = new double[]{50.7, 56.61};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        ppKgManLimit = new double[]{0.06 * weight, 0.21 * weight};
        ppKgWomenLimit = new double[]{0.08 * weight, 0.19 * weight};
        // The fractions mirror ppManRange and ppWomenRange; for example, 0.15295 matches 15.295 %.
        ppKgManRange = new double[]{0.15295 * weight, 0.1672 * weight};
        ppKgWomenRange = new double[]{0.1358* weight, 0.152 * weight};
        ppManRange = new double[]{15.295, 16.72};
        ppWomenRange = new double[]{13.58, 15.2};
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // These bands exist only in kilograms, with both limit and range arrays for each sex.
        bmManLimit = new double[]{0.019 * weight, 0.045 * weight};
        bmWomenLimit = new double[]{0.024 * weight, 0.049 * weight};
        bmWomenRange = new double[]{0.0341 * weight, 0.03779 * weight};
        bmManRange = new double[]{0.03331 * weight, 0.03735 * weight};
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // At 70 kg, a man's range is 3.675 to 4.025 kg, within limits of 1.61 to 5.04 kg.
        mtManLimit = new double[]{0.023 * weight, 0.072 * weight};
        mtWomenLimit = new double[]{0.031 * weight, 0.07 * weight};
        mtWomenRange = new double[]{0.04872 * weight, 0.05405 * weight};
        mtManRange = new double[]{0.0525 * weight, 0.0575 * weight};
    }

    /**
     * Assigns nothing, like initSfRange and initAgeRange below.
     */
    @Override
    public void initBmrRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams reqParams) {
        // Fixed two-value bands for each sex, independent of weight and height.
        whrManRange = new double[]{0.9, 1};
        whrWomenRange = new double[]{0.8, 0.85};
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams reqParams) {
        // Fat-level bands come from the shared base-class code rather than from coefficients in
        // this class.
        commonFatLvRange(reqParams);
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams reqParams) {
        // Four fixed ascending thresholds that do not depend on the request.
        bodyTypeRange = new double[]{90, 110, 120, 140};
    }
}
