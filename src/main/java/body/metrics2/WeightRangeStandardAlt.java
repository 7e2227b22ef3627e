/*
 * Fills the inherited reference-range arrays from the measured weight and the user's height, using
 * fixed tables with no age input. Its layout matches the other weight-based standard, including
 * the 18.5, 24 and 28 BMI cut-offs, but many factors differ. The constructor passes the context to
 * the inherited initTables. Each weight-scaled array is computed once from the weight the context
 * holds at that time. Kilogram pairs that have a fixed percentage partner must be edited together
 * with it.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;

public class WeightRangeStandardAlt extends ReferenceRanges {

    public WeightRangeStandardAlt(MeasureContext measureContext) {
        init(measureContext);
    }

    private void init(MeasureContext measureContext) {
        initTables(measureContext);
    }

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
        // At 70 kg, waterPortion is {33.67, 39.34} and kcalRange is {40.38, 44.56}. boneRange and
        // ageRangeUniform are the same factors times 100.
        double weight = measureContext.getWeightInfo().getWeight_kg();
        bmrMaleBand = new double[]{weight * 0.37, weight * 0.76};
        bmrFemaleBand = new double[]{weight * 0.31, weight * 0.72};
        waterPortion = new double[]{weight * 0.481, weight * 0.562};
        kcalRange = new double[]{weight * 0.5768, weight * 0.6365};
        boneRange = new double[]{48.1d, 56.2d};
        ageRangeUniform = new double[]{57.68d, 63.65d};
    }

    @Override
    public void initFatBands(MeasureContext measureContext) {
        // Five ascending fixed cut-offs.
        bmiBandsRegional = new double[]{18.5d, 23.0d, 25.0d, 30.0d, 40.0d};
    }

    @Override
    public void initGrowthBands(MeasureContext measureContext) {
        commonRange = new double[]{9d, 14d};
    }

    @Override
    public void initKcalBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        visceralMaleBand = new double[]{weight * 0.1, weight * 0.21};
        visceralFemaleBand = new double[]{weight * 0.08, weight * 0.2};
        // metabolicAgeBands pairs with muscleRatio, and visceralRange pairs with kcalBands. At
        // exactly 100 kg the kilogram bounds equal the percentages, {15.63, 17.25} and {12.86,
        // 15.05}.
        metabolicAgeBands = new double[]{weight * 0.1563, weight * 0.1725};
        visceralRange = new double[]{weight * 0.1286, weight * 0.1505};
        muscleRatio = new double[]{15.63d, 17.25d};
        kcalBands = new double[]{12.86d, 15.05d};
    }

    @Override
    public void initLevelBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // At 60 kg, boneMassMaleBand is {28.2, 55.2}.
        boneMassMaleBand = new double[]{weight * 0.47, weight * 0.92};
        boneMassFemaleBand = new double[]{weight * 0.4, weight * 0.87};
        // proteinFemaleBand and thinWeightMale have percentage partners in ratioBands and
        // thinWeightFemale (0.733 becomes 73.3).
        proteinFemaleBand = new double[]{weight * 0.733, weight * 0.8092};
        thinWeightMale = new double[]{weight * 0.61, weight * 0.712};
        ratioBands = new double[]{73.3d, 80.92d};
        thinWeightFemale = new double[]{61.0d, 71.2d};
    }

    @Override
    public void initMuscleFactors(MeasureContext measureContext) {
        int height = measureContext.getUser().getHeight();
        // For 180 cm the factor is 3.24, so bmiBands is {59.94, 77.76, 90.72}.
        double differenceX2 = (height * height) / 10000.0d;
        bmiBands = new double[]{differenceX2 * 18.5d, differenceX2 * 24d, differenceX2 * 28d};
        weightBands = new double[]{differenceX2 * 18.5d, differenceX2 * 24d, differenceX2 * 28d};
    }

    @Override
    public void initMuscleBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        bodyAgeBands = new double[]{6d, 14d, 18d, 25d};
        heightWeightMale = new double[]{14d, 21d, 25d, 32d};
        // Kilogram versions of bodyAgeBands and heightWeightMale, with each percentage divided by
        // 100.
        proteinMaleBand = new double[]{weight * 0.06, weight * 0.14, weight * 0.18, weight * 0.25};
        heightWeightFemale = new double[]{weight * 0.14, weight * 0.21, weight * 0.25, weight * 0.32};
    }

    @Override
    public void initProteinBands(MeasureContext measureContext) {
    }

    @Override
    public void initRatioBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // At 70 kg, fatMaleBand is {2.38, 4.9}.
        fatMaleBand = new double[]{weight * 0.034d, weight * 0.07d};
        fatFemaleBand = new double[]{weight * 0.03d, weight * 0.07d};
        boneRatio = new double[]{weight * 0.05344, weight * 0.05885};
        musclePortion = new double[]{weight * 0.046, weight * 0.05388};
    }

    @Override
    public void initRestBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // At 70 kg, muscleMaleBand is {20.3, 41.3}.
        muscleMaleBand = new double[]{weight * 0.29d, weight * 0.59d};
        muscleFemaleBand = new double[]{weight * 0.23d, weight * 0.51d};
        // skeletonMaleBand and fatRangeMale have percentage partners in waterRatio and
        // extraBoneRanges.
        skeletonMaleBand = new double[]{weight * 0.443, weight * 0.492};
        fatRangeMale = new double[]{weight * 0.3538, weight * 0.413};
        waterRatio = new double[]{44.3d, 49.2d};
        extraBoneRanges = new double[]{35.38d, 41.3d};
    }

    @Override
    public void initSkeletonBands(MeasureContext measureContext) {
        // Delegates to the inherited weight-limit setup.
        initWeightLimits(measureContext);
    }

    @Override
    public void initVisceralBands(MeasureContext measureContext) {

    }

    @Override
    public void initWaterBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // Same water factors as the age-based standard: at 70 kg, waterFemaleBand is {1.47, 3.99}.
        waterMaleBand = new double[]{weight * 0.024d, weight * 0.049d};
        waterFemaleBand = new double[]{weight * 0.021d, weight * 0.057d};
        skeletonFemaleBand = new double[]{weight * 0.0342, weight * 0.038};
        fatRangeFemale = new double[]{weight * 0.031, weight * 0.0371};
    }

}
