/*
 * Fills the inherited reference-range arrays. Some bounds are fixed, and others are scaled by the
 * measured weight, the user's height in centimetres, or the user's age. The constructor passes the
 * context to the inherited initTables. Each override writes its own group of fields, and each
 * weight-scaled array is computed once from the weight the context holds at that time. Several
 * kilogram pairs have a fixed partner with the same factors times 100, which gives one range both
 * in kilograms and in percent of weight, so the two must be edited together.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.DateUtils;

public class AgeRangeStandard extends ReferenceRanges {

    /**
     * All range arrays are filled during construction, so the context must already hold the
     * weight, the height and the birthday when this runs.
     */
    public AgeRangeStandard(MeasureContext measureContext) {
        init(measureContext);
    }

    private void init(MeasureContext measureContext) {
        initTables(measureContext);
    }

    /**
     * Left empty: this standard sets no fields in this step.
     */
    @Override
    public void initAgeBands(MeasureContext measureContext) {
    }

    @Override
    public void initBmrBands(MeasureContext measureContext) {
        // Four fixed thresholds, not scaled by any measurement.
        commonAge = new double[]{90d, 110d, 120d, 140d};
    }

    @Override
    public void initBodyAgeBands(MeasureContext measureContext) {
        muscleFactors = new double[]{0.9d, 1d};
        muscleFactor = new double[]{0.8d, 0.85d};
    }

    @Override
    public void initBoneBands(MeasureContext measureContext) {
        // Weight is read once, and each pair below is a lower and an upper bound in kilograms. At
        // 70 kg, kcalRange is {37.66, 41.37} and waterPortion is {32.9, 37.1}.
        double weight = measureContext.getWeightInfo().getWeight_kg();
        bmrMaleBand = new double[]{weight * 0.39, weight * 0.7};
        bmrFemaleBand = new double[]{weight * 0.31, weight * 0.67};
        kcalRange = new double[]{weight * 0.538, weight * 0.591};
        waterPortion = new double[]{weight * 0.47, weight * 0.53};
        // These are the kcalRange and waterPortion factors times 100, the same bounds expressed as
        // percent of weight.
        ageRangeUniform = new double[]{53.8d, 59.1d};
        boneRange = new double[]{47.0d, 53.0d};
    }

    @Override
    public void initFatBands(MeasureContext measureContext) {
        // Five ascending fixed cut-offs, independent of the user.
        bmiBandsRegional = new double[]{18.5d, 25d, 30d, 35d, 40.0d};
    }

    @Override
    public void initGrowthBands(MeasureContext measureContext) {
        commonRange = new double[]{9d, 14d};
    }

    @Override
    public void initKcalBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        metabolicAgeBands = new double[]{weight * 0.1465, weight * 0.16};
        visceralRange = new double[]{weight * 0.126, weight * 0.1415};
        visceralMaleBand = new double[]{weight * 0.1, weight * 0.19};
        visceralFemaleBand = new double[]{weight * 0.08, weight * 0.18};
        kcalBands = new double[]{14.65d, 16.00d};
        muscleRatio = new double[]{12.60d, 14.15d};
    }

    @Override
    public void initLevelBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        boneMassMaleBand = new double[]{weight * 0.50, weight * 0.89};
        boneMassFemaleBand = new double[]{weight * 0.39, weight * 0.85};
        // proteinFemaleBand and thinWeightMale have percentage partners in ratioBands and
        // thinWeightFemale.
        proteinFemaleBand = new double[]{weight * 0.689, weight * 0.751};
        thinWeightMale = new double[]{weight * 0.587, weight * 0.671};
        ratioBands = new double[]{68.9d, 75.1d};
        thinWeightFemale = new double[]{58.7d, 67.1d};
    }

    @Override
    public void initMuscleFactors(MeasureContext measureContext) {
        int height = measureContext.getUser().getHeight();
        // Height is in centimetres, so height*height/10000 is the height in metres squared and
        // each bound is a weight at a given BMI. For 170 cm this is 2.89, which gives {53.47,
        // 72.25, 86.7} kg. The int product overflows only past 46340 cm.
        double value = (height * height) / 10000.0d;
        bmiBands = new double[]{value * 18.5d, value * 25d, value * 30d};
        weightBands = new double[]{value * 18.5d, value * 25d, value * 30d};
    }

    @Override
    public void initMuscleBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // Age in whole years comes from the birthday and selects one of three triples: under 40,
        // 40 to 59, or 60 and over.
        int age = DateUtils.calculateAge(measureContext.getUser().getBirthday());
        double[] bodyAgeBands;
        if (age < 40) {
            bodyAgeBands = new double[]{8d, 19d, 25d};
        } else if (age < 60) {
            bodyAgeBands = new double[]{11d, 22d, 27d};
        } else {
            bodyAgeBands = new double[]{13d, 25d, 30d};
        }
        this.bodyAgeBands = bodyAgeBands;
        double[] heightWeightMale;
        if (age < 40) {
            heightWeightMale = new double[]{21d, 33d, 39d};
        } else if (age < 60) {
            heightWeightMale = new double[]{23d, 35d, 40d};
        } else {
            heightWeightMale = new double[]{24d, 36d, 42d};
        }
        this.heightWeightMale = heightWeightMale;
        // The kilogram triples reuse the percentage triples chosen above, so they follow the same
        // age step. At age 45 and 80 kg, {11, 22, 27} becomes {8.8, 17.6, 21.6} and {23, 35, 40}
        // becomes {18.4, 28, 32}.
        proteinMaleBand = new double[]{bodyAgeBands[0] * weight / 100, bodyAgeBands[1] * weight / 100, bodyAgeBands[2] * weight / 100};
        heightWeightFemale = new double[]{heightWeightMale[0] * weight / 100, heightWeightMale[1] * weight / 100, heightWeightMale[2] * weight / 100};
    }

    /**
     * Left empty: no fields are set in this step.
     */
    @Override
    public void initProteinBands(MeasureContext measureContext) {

    }

    @Override
    public void initRatioBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // Each bound is a fraction of weight: at 70 kg, fatMaleBand is {2.52, 4.62}.
        fatMaleBand = new double[]{weight * 0.036, weight * 0.066};
        fatFemaleBand = new double[]{weight * 0.029, weight * 0.067};
        boneRatio = new double[]{weight * 0.0505, weight * 0.055};
        musclePortion = new double[]{weight * 0.0445, weight * 0.051};
    }

    @Override
    public void initRestBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        muscleMaleBand = new double[]{weight * 0.30d, weight * 0.54d};
        muscleFemaleBand = new double[]{weight * 0.23d, weight * 0.47d};
        // fatRangeMale and skeletonMaleBand have percentage partners in extraBoneRanges and
        // waterRatio.
        fatRangeMale = new double[]{weight * 0.3415d, weight * 0.387d};
        skeletonMaleBand = new double[]{weight * 0.413d, weight * 0.454d};
        extraBoneRanges = new double[]{34.15d, 38.7d};
        waterRatio = new double[]{41.3d, 45.4d};
    }

    @Override
    public void initSkeletonBands(MeasureContext measureContext) {
        // Same five cut-offs as bmiBandsRegional, stored in a separate array.
        weightBandsKo = new double[]{18.5d, 25d, 30d, 35d, 40.0d};
    }

    @Override
    public void initVisceralBands(MeasureContext measureContext) {

    }

    @Override
    public void initWaterBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // At 70 kg, waterMaleBand is {1.68, 3.43}.
        waterMaleBand = new double[]{weight * 0.024d, weight * 0.049d};
        waterFemaleBand = new double[]{weight * 0.021d, weight * 0.057d};
        skeletonFemaleBand = new double[]{weight * 0.0342, weight * 0.038};
        fatRangeFemale = new double[]{weight * 0.0315, weight * 0.0371};
    }

}
