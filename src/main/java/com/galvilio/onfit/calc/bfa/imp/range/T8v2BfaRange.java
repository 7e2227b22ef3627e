/*
 * Builds reference ranges without reading any ext_data. Weight bounds come from the user's height
 * through BMI cut-offs, and most body-composition bounds are the measured weight_kg times fixed
 * per-sex factors. rom, rosm, water, pp, mt and bm each get a wider Limit kg pair that contains a
 * narrower Range kg pair. rom, rosm, water and pp also get a percent pair that restates the Range
 * factors times 100 as constants. Every array is allocated fresh on each call, no man field shares
 * an object with its women field, and the empty sf, age and BMR methods leave those fields unset.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

public class T8v2BfaRange extends IcCustomBfaRange {

    /**
     * The ranges are ready once the constructor returns, and replaceData reruns the same init with
     * new params.
     */
    public T8v2BfaRange(IcCustomBfaReqParams paraMap) {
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
        // Height squared in square metres: 170 cm gives 28900 / 10000.0 = 2.89, with the integer
        // product taken before the double division.
        double meterSquared = (cm*cm)/10000.0;
        double[] weightWomen = new double[3];
        // Weight bounds at BMI 18.5, 24 and 28. At 2.89 m² they are 53.465, 69.36 and 80.92 kg.
        weightWomen[0] = 18.5 * meterSquared;
        weightWomen[1] = 24.0 * meterSquared;
        weightWomen[2] = 28.0 * meterSquared;
        weightManRange = weightWomen;
        // The women field gets a copy, so changing one sex's array leaves the other intact.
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
        // Five ascending BMI thresholds, independent of sex and language.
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
        // Each kg threshold is its percent threshold applied to the measured weight. At 70 kg the
        // man values are 4.2, 9.8, 12.6 and 17.5.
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
        // The wide limit band: at 70 kg a man's rom limit runs from 27.3 to 64.4 kg.
        romKgManLimit[0] = weight * 0.39;
        romKgManLimit[1] = weight * 0.92;
        romKgWomenLimit[0] = weight * 0.45;
        romKgWomenLimit[1] = weight * 0.87;
        romKgManRange = new double[2];
        romKgWomenRange = new double[2];
        // The narrow band inside the limits: at 70 kg it runs from 51.1 to 56.42 kg for a man.
        romKgManRange[0] = weight * 0.73;
        romKgManRange[1] = weight * 0.806;
        romKgWomenRange[0] = weight * 0.67;
        romKgWomenRange[1] = weight * 0.712;
        romManRange = new double[2];
        romWomenRange = new double[2];
        // Fixed percentages equal to the band factors times 100, so they do not vary with weight.
        romManRange[0] = 73;
        romManRange[1] = 80.6;
        romWomenRange[0] = 67;
        romWomenRange[1] = 71.2;

    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        rosmKgManLimit = new double[2];
        rosmKgWomenLimit = new double[2];
        // Same Limit-then-Range layout as rom. At 70 kg the man band is 31.08 to 34.125 kg, within
        // a 16.8 to 39.2 kg limit.
        rosmKgManLimit[0] = weight * 0.24;
        rosmKgManLimit[1] = weight * 0.56;
        rosmKgWomenLimit[0] = weight * 0.26;
        rosmKgWomenLimit[1] = weight * 0.51;
        rosmKgManRange = new double[2];
        rosmKgWomenRange = new double[2];
        rosmKgManRange[0] = weight * 0.444;
        rosmKgManRange[1] = weight * 0.4875;
        rosmKgWomenRange[0] = weight * 0.3885;
        rosmKgWomenRange[1] = weight * 0.4143;
        rosmManRange = new double[2];
        rosmWomenRange = new double[2];
        rosmManRange[0] = 44.40;
        rosmManRange[1] = 48.75;
        rosmWomenRange[0] = 38.85;
        rosmWomenRange[1] = 41.43;
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams paraMap) {
        // Two fixed values shared by both sexes.
        uviRange = new double[]{9,14};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        waterKgManLimit = new double[2];
        waterKgWomenLimit = new double[2];
        // At 70 kg the man water limit is 21 to 50.4 kg and the band is 40.334 to 44.38 kg. The
        // vwc percentages below are the band factors times 100.
        waterKgManLimit[0] = weight * 0.3;
        waterKgManLimit[1] = weight * 0.72;
        waterKgWomenLimit[0] = weight * 0.35;
        waterKgWomenLimit[1] = weight * 0.68;
        waterKgManRange = new double[2];
        waterKgWomenRange = new double[2];
        waterKgManRange[0] = weight * 0.5762;
        waterKgManRange[1] = weight * 0.6340;
        waterKgWomenRange[0] = weight * 0.5290;
        waterKgWomenRange[1] = weight * 0.5660;
        vwcManRange = new double[2];
        vwcWomenRange = new double[2];
        vwcManRange[0] = 57.62;
        vwcManRange[1] = 63.40;
        vwcWomenRange[0] = 52.90;
        vwcWomenRange[1] = 56.60;
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        ppKgManLimit = new double[2];
        ppKgWomenLimit = new double[2];
        // At 70 kg the man pp band is 10.8955 to 12.019 kg, inside a 5.6 to 14 kg limit.
        ppKgManLimit[0] = weight * 0.08;
        ppKgManLimit[1] = weight * 0.2;
        ppKgWomenLimit[0] = weight * 0.09;
        ppKgWomenLimit[1] = weight * 0.18;
        ppKgManRange = new double[2];
        ppKgWomenRange = new double[2];
        ppKgManRange[0] = weight * 0.15565;
        ppKgManRange[1] = weight * 0.1717;
        ppKgWomenRange[0] = weight * 0.14175;
        ppKgWomenRange[1] = weight * 0.1515;
        ppManRange = new double[2];
        ppWomenRange = new double[2];
        ppManRange[0] = 15.565;
        ppManRange[1] = 17.17;
        ppWomenRange[0] = 14.175;
        ppWomenRange[1] = 15.15;
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        // Only kg bands and limits are set, with no percent array for mt. At 70 kg the man band is
        // about 3.729 to 4.128 kg.
        mtManRange = new double[2];
        mtWomenRange = new double[2];
        mtManRange[0] = weight * 0.05327;
        mtManRange[1] = weight * 0.05897;
        mtWomenRange[0] = weight * 0.05057;
        mtWomenRange[1] = weight * 0.05420;
        mtManLimit = new double[2];
        mtWomenLimit = new double[2];
        mtManLimit[0] = weight * 0.028;
        mtManLimit[1] = weight * 0.067;
        mtWomenLimit[0] = weight * 0.033;
        mtWomenLimit[1] = weight * 0.064;
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams paraMap) {
        double weight = paraMap.getWeight().getWeight_kg();
        // Same kg-only layout as mt, with each band lying inside its limits.
        bmManLimit = new double[2];
        bmWomenLimit = new double[2];
        bmManLimit[0] = weight * 0.02;
        bmManLimit[1] = weight * 0.047;
        bmWomenLimit[0] = weight * 0.024;
        bmWomenLimit[1] = weight * 0.048;
        bmManRange = new double[2];
        bmWomenRange = new double[2];
        bmManRange[0] = weight * 0.03341;
        bmManRange[1] = weight * 0.0370;
        bmWomenRange[0] = weight * 0.03514;
        bmWomenRange[1] = weight * 0.0380;
    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams paraMap) {
        // Fixed bounds that ignore weight and height.
        whrManRange = new double[2];
        whrWomenRange = new double[2];
        whrManRange[0] = 0.9;
        whrManRange[1] = 1.0;
        whrWomenRange[0] = 0.8;
        whrWomenRange[1] = 0.85;
    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams paraMap) {
        // Four fixed ascending thresholds shared by both sexes.
        bodyTypeRange = new double[4];
        bodyTypeRange[0] = 90.0;
        bodyTypeRange[1] = 110.0;
        bodyTypeRange[2] = 120.0;
        bodyTypeRange[3] = 140.0;
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams paraMap) {
        // Fat level is built by the base-class helper from the same params.
        commonFatLvRange(paraMap);
    }
}
