/*
 * Fills the inherited reference-range arrays from the measured weight and the user's height, using
 * fixed tables with no age input. The constructor passes the context to the inherited initTables,
 * and each weight-scaled array is computed from the weight the context holds at that time. Many
 * kilogram pairs have a fixed partner with the same factors times 100, so a range exists both in
 * kilograms and in percent of weight. Such partners must change together. The BMI-derived weights
 * use the cut-offs 18.5, 24 and 28.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;

public class WeightRangeStandard extends ReferenceRanges {

    public WeightRangeStandard(MeasureContext measureContext) {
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
        // At 70 kg, kcalRange is {40.33, 44.38} and waterPortion is {37.03, 39.62}.
        // ageRangeUniform and boneRange hold the same factors as percentages.
        double weight = measureContext.getWeightInfo().getWeight_kg();
        bmrMaleBand = new double[]{weight * 0.3, weight * 0.72};
        bmrFemaleBand = new double[]{weight * 0.35, weight * 0.68};
        kcalRange = new double[]{weight * 0.5762, weight * 0.634};
        waterPortion = new double[]{weight * 0.529, weight * 0.566};
        ageRangeUniform = new double[]{57.62d, 63.4d};
        boneRange = new double[]{52.9d, 56.6d};
    }

    @Override
    public void initFatBands(MeasureContext measureContext) {
        // Five ascending fixed cut-offs, with 23 placed between 18.5 and 25.
        bmiBandsRegional = new double[]{18.5d, 23.0d, 25.0d, 30.0d, 40.0d};
    }

    @Override
    public void initGrowthBands(MeasureContext measureContext) {
        commonRange = new double[]{9d, 14d};
    }

    @Override
    public void initKcalBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        visceralMaleBand = new double[]{weight * 0.08, weight * 0.2};
        visceralFemaleBand = new double[]{weight * 0.09, weight * 0.18};
        // metabolicAgeBands pairs with muscleRatio, and visceralRange pairs with kcalBands, as
        // kilograms and percent of the same bounds. At 70 kg the kilogram pairs are {10.90, 12.02}
        // and {9.92, 10.61}.
        metabolicAgeBands = new double[]{weight * 0.15565, weight * 0.1717};
        visceralRange = new double[]{weight * 0.14175, weight * 0.1515};
        muscleRatio = new double[]{15.565d, 17.17d};
        kcalBands = new double[]{14.175d, 15.15d};
    }

    @Override
    public void initLevelBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        boneMassMaleBand = new double[]{weight * 0.39, weight * 0.92};
        boneMassFemaleBand = new double[]{weight * 0.45d, weight * 0.87d};
        // proteinFemaleBand and thinWeightMale pair with ratioBands and thinWeightFemale, which
        // give the same bounds in percent.
        proteinFemaleBand = new double[]{weight * 0.73d, weight * 0.806d};
        thinWeightMale = new double[]{weight * 0.67, weight * 0.712};
        ratioBands = new double[]{73.0d, 80.6d};
        thinWeightFemale = new double[]{67.0d, 71.2d};
    }

    @Override
    public void initMuscleFactors(MeasureContext measureContext) {
        int height = measureContext.getUser().getHeight();
        // Height in centimetres squared over 10000 is metres squared. For 160 cm that is 2.56, so
        // bmiBands is {47.36, 61.44, 71.68}.
        double differenceX2 = (height * height) / 10000.0d;
        bmiBands = new double[]{differenceX2 * 18.5d, differenceX2 * 24.0d, differenceX2 * 28d};
        weightBands = new double[]{differenceX2 * 18.5d, differenceX2 * 24.0d, differenceX2 * 28d};
    }

    @Override
    public void initMuscleBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        bodyAgeBands = new double[]{6d, 14d, 18d, 25d};
        heightWeightMale = new double[]{14d, 21d, 25d, 32d};
        // Kilogram versions of bodyAgeBands and heightWeightMale: each factor is the percentage
        // divided by 100.
        proteinMaleBand = new double[]{weight * 0.06, weight * 0.14, weight * 0.18, weight * 0.25};
        heightWeightFemale = new double[]{weight * 0.14, weight * 0.21, weight * 0.25, weight * 0.32};
    }

    /**
     * Left empty: this standard sets no fields in this step.
     */
    @Override
    public void initProteinBands(MeasureContext measureContext) {
    }

    @Override
    public void initRatioBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // Fractions of weight: at 70 kg, boneRatio is {3.73, 4.13}.
        boneRatio = new double[]{weight * 0.05327, weight * 0.05897};
        musclePortion = new double[]{weight * 0.05057, weight * 0.0542};
        fatMaleBand = new double[]{weight * 0.028d, weight * 0.067d};
        fatFemaleBand = new double[]{weight * 0.033d, weight * 0.064d};
    }

    @Override
    public void initRestBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        muscleMaleBand = new double[]{weight * 0.24d, weight * 0.56d};
        muscleFemaleBand = new double[]{weight * 0.26d, weight * 0.51d};
        // skeletonMaleBand and fatRangeMale have percentage partners in waterRatio and
        // extraBoneRanges.
        skeletonMaleBand = new double[]{weight * 0.444, weight * 0.4875};
        fatRangeMale = new double[]{weight * 0.3885, weight * 0.4143};
        waterRatio = new double[]{44.4d, 48.75d};
        extraBoneRanges = new double[]{38.85d, 41.43d};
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
        // At 70 kg, waterMaleBand is {1.4, 3.29}.
        waterMaleBand = new double[]{weight * 0.02d, weight * 0.047d};
        waterFemaleBand = new double[]{weight * 0.024d, weight * 0.048d};
        skeletonFemaleBand = new double[]{weight * 0.03341, weight * 0.037};
        fatRangeFemale = new double[]{weight * 0.03514, weight * 0.038};
    }

}
