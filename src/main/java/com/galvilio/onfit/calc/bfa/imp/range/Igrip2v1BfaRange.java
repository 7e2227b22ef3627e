/*
 * Builds reference bands for body-composition readings, with the same layout as the other range
 * classes here but with its own coefficients. The constructor and replaceData both run the private
 * init, which passes the request parameters to the inherited initMap. The initXxxRange overrides
 * then store new arrays in inherited fields: weight bands come from height, and kilogram bands are
 * weight multiplied by fixed fractions. Bands are filled for both sexes at once, and age is not
 * read.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * @Description :
 * igrip2 通用数据范围
 */

public class Igrip2v1BfaRange extends IcCustomBfaRange {
    public Igrip2v1BfaRange(IcCustomBfaReqParams reqParams) {
        init(reqParams);
    }

    /**
     * One path serves both construction and replaceData, so their results cannot diverge.
     */
    private void init(IcCustomBfaReqParams reqParams) {
        initMap(reqParams);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams reqParams) {
        // Assigns new arrays, so references taken earlier keep the values computed from the old
        // parameters.
        init(reqParams);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        int height = reqParams.getUser().getHeight();
        // The squared int height divided by 10000.0 gives square metres. For 180 cm this is 3.24,
        // so the weight bounds are 59.94, 77.76 and 90.72 kg.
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
        // Fixed percentages identical to those in Igrip1v2BfaRange. Neither age nor sex is read.
        bfrManRange = new double[]{6, 14, 18, 25};
        bfrWomenRange = new double[]{14, 21, 25, 32};
        // At 80 kg, the men's points are 4.8, 11.2, 14.4 and 20.0 kg.
        bfrKgManRange = new double[]{0.06 * weight, 0.14 * weight, 0.18 * weight, 0.25 * weight};
        bfrKgWomenRange = new double[]{0.14 * weight, 0.21 * weight, 0.25 * weight, 0.32 * weight};
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // For 70 kg, a man's range is 51.31 to 56.644 kg, inside limits of 32.9 to 64.4 kg. The
        // range fractions equal the percentages below divided by 100.
        romKgManLimit = new double[]{0.47 * weight, 0.92 * weight};
        romKgWomenLimit = new double[]{0.40 * weight, 0.87 * weight};
        romKgManRange = new double[]{0.733 * weight, 0.8092 * weight};
        romKgWomenRange = new double[]{0.61 * weight, 0.712 * weight};
        romManRange = new double[]{73.3, 80.92};
        romWomenRange = new double[]{61, 71.2};
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // The range fractions mirror rosmManRange and rosmWomenRange, and the limits extend beyond
        // them on both ends.
        rosmKgManLimit = new double[]{0.29 * weight, 0.59 * weight};
        rosmKgWomenLimit = new double[]{0.23 * weight, 0.51 * weight};
        rosmKgManRange = new double[]{0.443 * weight, 0.492 * weight};
        rosmKgWomenRange = new double[]{0.3538 * weight, 0.413 * weight};
        rosmManRange = new double[]{44.3, 49.2};
        rosmWomenRange = new double[]{35.38, 41.3};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams reqParams) {
        uviRange = new double[]{9.0, 14.0};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // For 60 kg, a woman's range is 28.86 to 33.72 kg, within limits of 18.6 to 43.2 kg.
        waterKgManLimit = new double[]{0.37 * weight, 0.76 * weight};
        waterKgWomenLimit = new double[]{0.31 * weight, 0.72 * weight};
        waterKgManRange = new double[]{0.5768 * weight, 0.6365 * weight};
        waterKgWomenRange = new double[]{0.481 * weight, 0.562 * weight};
        vwcManRange = new double[]{57.68, 63.65};
        vwcWomenRange = new double[]{48.1, 56.2};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // The fractions match ppManRange and ppWomenRange divided by 100.
        ppKgManLimit = new double[]{0.1 * weight, 0.21 * weight};
        ppKgWomenLimit = new double[]{0.08 * weight, 0.2 * weight};
        ppKgManRange = new double[]{0.1563 * weight, 0.1725 * weight};
        ppKgWomenRange = new double[]{0.1286* weight, 0.1505 * weight};
        ppManRange = new double[]{15.63, 17.25};
        ppWomenRange = new double[]{12.86, 15.05};
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // These bands are kilogram-only, with limit and range arrays for each sex.
        bmManLimit = new double[]{0.024 * weight, 0.049 * weight};
        bmWomenLimit = new double[]{0.021 * weight, 0.057 * weight};
        bmManRange = new double[]{0.0342 * weight, 0.038 * weight};
        bmWomenRange = new double[]{0.031 * weight, 0.0371 * weight};
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // For a 60 kg woman, the range is 2.76 to 3.2328 kg, within limits of 1.8 to 4.2 kg.
        mtManLimit = new double[]{0.034 * weight, 0.07 * weight};
        mtWomenLimit = new double[]{0.03 * weight, 0.07 * weight};
        mtManRange = new double[]{0.05344 * weight, 0.05885 * weight};
        mtWomenRange = new double[]{0.046 * weight, 0.05388 * weight};
    }

    /**
     * Assigns nothing, as do initSfRange and initAgeRange.
     */
    @Override
    public void initBmrRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams reqParams) {
        // Fixed two-value bands for each sex.
        whrManRange = new double[]{0.9, 1};
        whrWomenRange = new double[]{0.8, 0.85};
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams reqParams) {
        // Fat-level bands come from the base class, just as in the other range classes here.
        commonFatLvRange(reqParams);
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams reqParams) {
        // Four fixed ascending thresholds, shared unchanged with the other classes here.
        bodyTypeRange = new double[]{90, 110, 120, 140};
    }
}
