/*
 * Fills the range fields inherited from ReferenceRanges for one measurement, using the context's
 * weight and the user's birthday-derived age. The constructor passes the context to the inherited
 * initTables. Most overrides pair fixed percentages with the same percentages applied to weight in
 * kilograms. The weight and fat bands, the energy estimates and the weight limits come from
 * inherited helpers.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.DateUtils;

/**
 * Reference ranges for the body metrics, derived from the user's weight
 * and age.
 */
public class BodyIndexFormulaC extends ReferenceRanges {

    /**
     * Builds all ranges for the given measurement context.
     */
    public BodyIndexFormulaC(MeasureContext mContext) {
        setup(mContext);
    }

    /**
     * Initialize all range arrays.
     */
    private void setup(MeasureContext mContext) {
        initTables(mContext);
    }

    @Override
    public void initBoneBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        ageRangeUniform = new double[]{54, 66};
        boneRange = new double[]{52, 64};
        // At 70 kg kcalRange is {37.8, 46.2} and waterPortion is {36.4, 44.8}.
        kcalRange = new double[]{weight * 0.54, weight * 0.66};
        waterPortion = new double[]{weight * 0.52, weight * 0.64};
    }

    @Override
    public void initMuscleFactors(MeasureContext mContext) {
        // Weight bands come wholly from the inherited initWeightRanges, unlike the height and BMI
        // formulas in the other two classes.
        initWeightRanges(mContext);
    }


    @Override
    public void initProteinBands(MeasureContext mContext) {
        // The age itself, held as a one-element array.
        visceralMax = new double[]{DateUtils.calculateAge(mContext.getUser().getBirthday())};
    }

    @Override
    public void initMuscleBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();

        // Two cut-offs here rather than three; 70 kg gives proteinMaleBand {7, 14} and
        // heightWeightFemale {12.6, 19.6}.
        bodyAgeBands = new double[]{10, 20};
        heightWeightMale = new double[]{18, 28};
        proteinMaleBand = new double[]{weight * 0.10, weight * 0.20};
        heightWeightFemale = new double[]{weight * 0.18, weight * 0.28};

    }

    @Override
    public void initWaterBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        skeletonFemaleBand = new double[1];
        fatRangeFemale = new double[1];
        // Single values rather than pairs: both get 4.5% of weight, which is 3.15 at 70 kg.
        skeletonFemaleBand[0] = weight * 0.045;
        fatRangeFemale[0] = weight * 0.045;
    }


    // Overrides that do not compute ranges
    @Override
    public void initBodyAgeBands(MeasureContext mContext) {
    }


    @Override
    public void initFatBands(MeasureContext mContext) {
        initBmiBands(mContext);
    }

    @Override
    public void initVisceralBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        int age = DateUtils.calculateAge(mContext.getUser().getBirthday());
        // estimateBmr is inherited and is called once for each gender code.
        fatRatioMale = new double[]{estimateBmr(weight, age, 0)};
        restBands = new double[]{estimateBmr(weight, age, 1)};

    }

    @Override
    public void initBmrBands(MeasureContext mContext) {
    }

    @Override
    public void initSkeletonBands(MeasureContext mContext) {
        initWeightLimits(mContext);
    }

    @Override
    public void initRatioBands(MeasureContext mContext) {
    }

    @Override
    public void initKcalBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();

        // The percent pairs and the kilogram pairs use the same 14 to 17 bounds; 70 kg gives {9.8,
        // 11.9}.
        muscleRatio = new double[]{14, 17};
        kcalBands = new double[]{14, 17};
        metabolicAgeBands = new double[]{weight * 0.14, weight * 0.17};
        visceralRange = new double[]{weight * 0.14, weight * 0.17};

    }

    @Override
    public void initLevelBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        // Percent pairs of 60 to 74 and 56 to 70; 70 kg gives {42, 51.8} and {39.2, 49}.
        ratioBands = new double[]{60, 74};
        thinWeightFemale = new double[]{56, 70};
        proteinFemaleBand = new double[]{weight * 0.6, weight * 0.74};
        thinWeightMale = new double[]{weight * 0.56, weight * 0.7};
    }

    @Override
    public void initAgeBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        // The percentages pair crosswise with the arrays below. skeletonMaleBand follows
        // waterRatio (47 to 57) and bmiBandsRegional follows extraBoneRanges (43 to 53).
        waterRatio = new double[]{47, 57};
        extraBoneRanges = new double[]{43, 53};
        skeletonMaleBand = new double[]{weight * 0.47, weight * 0.57};
        bmiBandsRegional = new double[]{weight * 0.43, weight * 0.53};

    }

    @Override
    public void initGrowthBands(MeasureContext mContext) {
        fatRatioFemale = new double[]{7, 15};
        // Fixed pairs that do not depend on the context.
        ageBands = new double[]{13, 20};
    }

    @Override
    public void initRestBands(MeasureContext mContext) {
        commonRange = new double[]{10, 14};
    }
}
