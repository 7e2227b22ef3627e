/*
 * Builds reference ranges without reading any ext_data. Weight bounds come from height through BMI
 * 18.5, 24 and 28, and body-composition bounds are measured weight_kg times per-sex factors. rom,
 * rosm, water, pp, mt and bm each get a wider Limit kg pair holding a narrower Range kg pair. rom,
 * rosm, water and pp also get constant percentages equal to the Range factors times 100. The
 * weight, BMI, bfr, uvi, whr and body-type tables match T8v2BfaRange, while the factors for rom,
 * rosm, water, pp, mt and bm differ, and the empty sf, age and BMR methods leave those fields
 * unset.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

public class T9BfaRange extends IcCustomBfaRange {
    /**
     * The constructor fills all ranges through init, and replaceData recomputes them by
     * reassigning the same fields.
     */
    public T9BfaRange(IcCustomBfaReqParams paraMap) {
        super();
        init(paraMap);
    }

    private void init(IcCustomBfaReqParams paraMap) {
        initMap(paraMap);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams paraMap) {
        init(paraMap);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams paraMap) {
        int cm = paraMap.getUser().getHeight();
        // cm*cm is integer arithmetic done before dividing by 10000.0, so 160 cm gives 25600 /
        // 10000.0 = 2.56 m².
        double meterSquared = (cm*cm)/10000.0;
        double[] weightWomen = new double[3];
        // At 2.56 m² the bounds are 47.36, 61.44 and 71.68 kg.
        weightWomen[0] = 18.5 * meterSquared;
        weightWomen[1] = 24.0 * meterSquared;
        weightWomen[2] = 28.0 * meterSquared;
        weightManRange = weightWomen;
        // The clone keeps the two sexes' arrays independent.
        weightWomenRange = weightWomen.clone();
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams paraMap) {

    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams paraMap) {

    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams paraMap) {

    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams paraMap) {
        // Five ascending BMI thresholds, the same for both sexes.
        bmiRange = new double[]{18.5,23.0, 25.0, 30.0,40.0};
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        bfrManRange = new double[4];
        bfrWomenRange = new double[4];
        bfrManRange[0] = 6;
        bfrManRange[1] = 14;
        bfrManRange[2] = 18;
        bfrManRange[3] = 25;
        bfrWomenRange[0] = 14;
        bfrWomenRange[1] = 21;
        bfrWomenRange[2] = 25;
        bfrWomenRange[3] = 32;
        bfrKgManRange = new double[4];
        bfrKgWomenRange = new double[4];
        // Each kg threshold is its percent threshold times weight. At 60 kg the women values are
        // 8.4, 12.6, 15 and 19.2.
        bfrKgManRange[0] = 0.06*weight;
        bfrKgManRange[1] = 0.14*weight;
        bfrKgManRange[2] = 0.18*weight;
        bfrKgManRange[3] = 0.25*weight;
        bfrKgWomenRange[0] = 0.14*weight;
        bfrKgWomenRange[1] = 0.21*weight;
        bfrKgWomenRange[2] = 0.25*weight;
        bfrKgWomenRange[3] = 0.32*weight;

    }

    @Override
    public void initRomRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        romKgManLimit = new double[2];
        romKgWomenLimit = new double[2];
        // At 60 kg the man limit is 28.2 to 55.2 kg and the band is 43.98 to 48.552 kg.
        romKgManLimit[0] = weight * 0.47;
        romKgManLimit[1] = weight * 0.92;
        romKgWomenLimit[0] = weight * 0.40;
        romKgWomenLimit[1] = weight * 0.87;
        romKgManRange = new double[2];
        romKgWomenRange = new double[2];
        romKgManRange[0] = weight * 0.733;
        romKgManRange[1] = weight * 0.8092;
        romKgWomenRange[0] = weight * 0.61;
        romKgWomenRange[1] = weight * 0.712;
        romManRange = new double[2];
        romWomenRange = new double[2];
        // The percent constants track the band factors: 0.733 → 73.3, 0.8092 → 80.92 and 0.61 →
        // 61.
        romManRange[0] = 73.3;
        romManRange[1] = 80.92;
        romWomenRange[0] = 61.00;
        romWomenRange[1] = 71.2;

    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        rosmKgManLimit = new double[2];
        rosmKgWomenLimit = new double[2];
        rosmKgManLimit[0] = weight * 0.29;
        rosmKgManLimit[1] = weight * 0.59;
        rosmKgWomenLimit[0] = weight * 0.23;
        rosmKgWomenLimit[1] = weight * 0.51;
        rosmKgManRange = new double[2];
        rosmKgWomenRange = new double[2];
        // Women values are written before man values here, which has no effect because each slot
        // is written once. At 60 kg the women band is 21.228 to 24.78 kg.
        rosmKgWomenRange[0] = weight * 0.3538;
        rosmKgWomenRange[1] = weight * 0.4130;
        rosmKgManRange[0] = weight * 0.443;
        rosmKgManRange[1] = weight * 0.492;
        rosmManRange = new double[2];
        rosmWomenRange = new double[2];
        rosmWomenRange[0] = 35.38;
        rosmWomenRange[1] = 41.30;
        rosmManRange[0] = 44.30;
        rosmManRange[1] = 49.20;
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams paraMap) {
        // Two fixed values for both sexes.
        uviRange = new double[]{9,14};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        waterKgManLimit = new double[2];
        waterKgWomenLimit = new double[2];
        // At 60 kg the man water limit is 22.2 to 45.6 kg and the band is 34.608 to 38.19 kg.
        waterKgManLimit[0] = weight * 0.37;
        waterKgManLimit[1] = weight * 0.76;
        waterKgWomenLimit[0] = weight * 0.31;
        waterKgWomenLimit[1] = weight * 0.72;
        waterKgManRange = new double[2];
        waterKgWomenRange = new double[2];
        waterKgWomenRange[0] = weight * 0.481;
        waterKgWomenRange[1] = weight * 0.562;
        waterKgManRange[0] = weight * 0.5768;
        waterKgManRange[1] = weight * 0.6365;
        vwcWomenRange = new double[2];
        vwcManRange = new double[2];
        // Constants equal to the band factors times 100, for example 0.481 → 48.1.
        vwcWomenRange[0] = 48.1;
        vwcWomenRange[1] = 56.20;
        vwcManRange[0] = 57.68;
        vwcManRange[1] = 63.65;
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        ppKgManRange = new double[2];
        ppKgWomenRange = new double[2];

        // At 60 kg the man band is 9.378 to 10.35 kg, inside a 6 to 12.6 kg limit.
        ppKgManRange[0] = weight * 0.1563;
        ppKgManRange[1] = weight * 0.1725;
        ppKgWomenRange[0] = weight * 0.1286;
        ppKgWomenRange[1] = weight * 0.1505;

        ppKgManLimit = new double[2];
        ppKgWomenLimit = new double[2];
        ppKgManLimit[0] = weight * 0.1;
        ppKgManLimit[1] = weight * 0.21;
        ppKgWomenLimit[0] = weight * 0.08;
        ppKgWomenLimit[1] = weight * 0.2;

        ppManRange = new double[2];
        ppWomenRange = new double[2];
        // These percentages match the normal-band factors times 100 (0.1563→15.63, 0.1725→17.25),
        // as rom, rosm and water do.
        ppManRange[0] = 15.63;
        ppManRange[1] = 17.25;
        ppWomenRange[0] = 12.86;
        ppWomenRange[1] = 15.05;
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        // Only kg limits and bands are set, with no percent array for mt. Both sexes share an
        // upper limit factor of 0.07.
        mtManLimit = new double[2];
        mtWomenLimit = new double[2];
        mtManLimit[0] = weight * 0.034;
        mtManLimit[1] = weight * 0.07;
        mtWomenLimit[0] = weight * 0.03;
        mtWomenLimit[1] = weight * 0.07;

        mtWomenRange = new double[2];
        mtManRange = new double[2];
        // At 60 kg the women band is 2.76 to about 3.233 kg.
        mtWomenRange[0] = weight * 0.0460;
        mtWomenRange[1] = weight * 0.05388;
        mtManRange[0] = weight * 0.05344;
        mtManRange[1] = weight * 0.05885;
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        // Kg-only, like mt. At 60 kg the women band is 1.86 to 2.226 kg, within a 1.26 to 3.42 kg
        // limit.
        bmManLimit = new double[2];
        bmWomenLimit = new double[2];
        bmManLimit[0] = weight * 0.024;
        bmManLimit[1] = weight * 0.049;
        bmWomenLimit[0] = weight * 0.021;
        bmWomenLimit[1] = weight * 0.057;
        bmManRange = new double[2];
        bmWomenRange = new double[2];
        bmManRange[0] = weight * 0.0342;
        bmManRange[1] = weight * 0.0380;
        bmWomenRange[0] = weight * 0.03100;
        bmWomenRange[1] = weight * 0.03710;
    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams paraMap) {
        // Fixed bounds that do not depend on weight or height.
        whrManRange = new double[2];
        whrWomenRange = new double[2];
        whrManRange[0] = 0.9;
        whrManRange[1] = 1.0;
        whrWomenRange[0] = 0.8;
        whrWomenRange[1] = 0.85;
    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams paraMap) {
        // Four fixed ascending thresholds for both sexes.
        bodyTypeRange = new double[4];
        bodyTypeRange[0] = 90.0;
        bodyTypeRange[1] = 110.0;
        bodyTypeRange[2] = 120.0;
        bodyTypeRange[3] = 140.0;
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams paraMap)
    {
        // Fat level comes from the base-class helper.
        commonFatLvRange(paraMap);
    }
}
