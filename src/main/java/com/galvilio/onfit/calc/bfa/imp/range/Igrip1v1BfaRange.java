/*
 * Builds the reference bands for the body-composition readings of one measurement. Some bands are
 * fixed: BMI, UVI, waist-hip ratio and body type. Weight bands are scaled by the user's height,
 * and kilogram bands for several components are scaled by the measured weight. Both the
 * constructor and replaceData go through the private init, which hands the request parameters to
 * the inherited initMap. The initXxxRange overrides assign new arrays to inherited fields, so a
 * later call replaces earlier results instead of merging with them. Only the body-fat bands here
 * depend on the user's age and sex; the other bands are filled for both sexes at once.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * @Description :
 * igrip1 通用数据范围
 */

public class Igrip1v1BfaRange extends IcCustomBfaRange {
    public Igrip1v1BfaRange(IcCustomBfaReqParams reqParams) {
        init(reqParams);
    }

    /**
     * This is the single entry point shared by the constructor and replaceData, so both produce
     * their ranges by the same path.
     */
    private void init(IcCustomBfaReqParams reqParams) {
        initMap(reqParams);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams reqParams) {
        // Recomputes from the new parameters, for example a new weight reading. The arrays are
        // reassigned, not edited in place, so any reference still held to an old array keeps the
        // old values.
        init(reqParams);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        int height = reqParams.getUser().getHeight();
        // The int square of the height is divided by 10000.0, treating height as centimetres, to
        // get square metres. For 170 cm this is 28900 / 10000.0 = 2.89, which turns the BMI values
        // 18.5, 24 and 28 into weight bounds of 53.465, 69.36 and 80.92 kg.
        double standardlevel = height * height / 10000.0;
        weightManRange = new double[]{standardlevel * 18.5, standardlevel * 24, standardlevel * 28};
        // Men and women share the same weight bounds because only height enters the formula.
        weightWomenRange = new double[]{standardlevel * 18.5, standardlevel * 24, standardlevel * 28};
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams reqParams) {
        // These are fixed ascending BMI thresholds and do not depend on the request.
        bmiRange = new double[]{18.5, 23.0, 25.0, 30.0, 40};
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        User user = reqParams.getUser();
        int age = CalcAge.getAge(user.getBirthday());
        int sex = user.getSex();
        // Both arrays start as three zeros, and only the one matching the user's sex is filled
        // below. The other sex's percentage and kilogram arrays therefore stay all zeros.
        bfrManRange = new double[3];
        bfrWomenRange = new double[3];
        // sex 0 is male
        if (age < 30) {
            if (sex == 0) {
                bfrManRange[0] = 10;
                bfrManRange[1] = 21;
                bfrManRange[2] = 26;
            } else {
                bfrWomenRange[0] = 16;
                bfrWomenRange[1] = 24;
                bfrWomenRange[2] = 30;
            }
        } else {
            if (sex == 0) {
                bfrManRange[0] = 11;
                bfrManRange[1] = 22;
                bfrManRange[2] = 27;
            } else {
                bfrWomenRange[0] = 19;
                bfrWomenRange[1] = 27;
                bfrWomenRange[2] = 30;
            }
        }
        // Each kilogram bound is its percentage bound applied to body weight. For example, a 70 kg
        // man under 30 has 10, 21 and 26 %, which gives 7.0, 14.7 and 18.2 kg.
        bfrKgManRange = new double[]{bfrManRange[0] * weight / 100,
                bfrManRange[1] * weight / 100,
                bfrManRange[2] * weight / 100};
        bfrKgWomenRange = new double[]{bfrWomenRange[0] * weight / 100,
                bfrWomenRange[1] * weight / 100,
                bfrWomenRange[2] * weight / 100};
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // The range fractions equal the percentage arrays below divided by 100 (0.670 matches 67).
        // The limit arrays form a wider outer band, for example 28 to 64.4 kg for a 70 kg man.
        romKgManRange = new double[]{0.670 * weight, 0.7377 * weight};
        romKgWomenRange = new double[]{0.589 * weight, 0.650 * weight};
        romKgManLimit = new double[]{0.40 * weight, 0.92 * weight};
        romKgWomenLimit = new double[]{0.40 * weight, 0.87 * weight};
        romManRange = new double[]{67, 73.77};
        romWomenRange = new double[]{58.9, 65.0};

    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // Follows the same pattern as initRomRange: the fractions equal the rosm percentages
        // divided by 100, and the limits bound a wider band.
        rosmKgManRange = new double[]{0.403 * weight, 0.4387 * weight};
        rosmKgWomenRange = new double[]{0.335 * weight, 0.37 * weight};
        rosmKgManLimit = new double[]{0.35 * weight, 0.533 * weight};
        rosmKgWomenLimit = new double[]{0.27 * weight, 0.45 * weight};
        rosmManRange = new double[]{40.3, 43.87};
        rosmWomenRange = new double[]{33.5, 37.0};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams reqParams) {
        // A fixed two-value band that depends on neither weight nor sex.
        uviRange = new double[]{9.0, 14.0};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // For 60 kg, a woman's water range is 27.0 to 30.48 kg, which matches the 45 to 50.8 % in
        // vwcWomenRange.
        waterKgManRange = new double[]{0.532 * weight, 0.573 * weight};
        waterKgWomenRange = new double[]{0.450 * weight, 0.508 * weight};
        waterKgManLimit = new double[]{0.43 * weight, 0.73 * weight};
        waterKgWomenLimit = new double[]{0.35 * weight, 0.61 * weight};
        vwcManRange = new double[]{53.2, 57.3};
        vwcWomenRange = new double[]{45, 50.8};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        ppKgManRange = new double[]{0.1422 * weight, 0.1563 * weight};
        ppKgWomenRange = new double[]{0.137 * weight, 0.143 * weight};
        ppKgManLimit = new double[]{0.1005 * weight, 0.18 * weight};
        ppKgWomenLimit = new double[]{0.08 * weight, 0.175 * weight};
        ppManRange = new double[]{14.22, 15.63};
        ppWomenRange = new double[]{13.7, 14.3};
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // This method assigns only kilogram ranges, with no percentage or limit arrays.
        bmManRange = new double[]{0.0345 * weight, 0.0370 * weight};
        bmWomenRange = new double[]{0.0318 * weight, 0.0371 * weight};
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
        double weight = reqParams.getWeight().getWeight_kg();
        // For 70 kg, a man's range is 3.451 to 3.717 kg, inside the limit band of 3.08 to 4.9 kg.
        mtManRange = new double[]{0.0493 * weight, 0.0531 * weight};
        mtWomenRange = new double[]{0.0445 * weight, 0.05008 * weight};
        mtManLimit = new double[]{0.044 * weight, 0.07 * weight};
        mtWomenLimit = new double[]{0.037 * weight, 0.057 * weight};
    }

    /**
     * Assigns nothing, as do initSfRange and initAgeRange, so those fields keep whatever the base
     * class holds.
     */
    @Override
    public void initBmrRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams reqParams) {
        // Fixed two-value bands for each sex, independent of the request.
        whrManRange = new double[]{0.9, 1};
        whrWomenRange = new double[]{0.8, 0.85};
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams reqParams) {
        // Fat-level bands come from shared code in IcCustomBfaRange, which each range class here
        // calls in the same way.
        commonFatLvRange(reqParams);
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams reqParams) {

    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams reqParams) {
        // Four fixed ascending thresholds, the same in each class here.
        bodyTypeRange = new double[]{90, 110, 120, 140};
    }
}
