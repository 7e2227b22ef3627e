/*
 * Supplies another table of reference ranges. Construction passes the context to the inherited
 * initTables, and each override allocates fresh arrays for fields of ReferenceRanges. Kilogram
 * bands multiply the measured weight by fixed factor pairs, and companion arrays hold those
 * factors as plain percentages. The three-step bands come from the squared height in metres. The
 * four-step muscle tables are kept both as percentages and as fractions, with only the fractions
 * scaled by weight; the protein, visceral and age overrides do nothing.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * same layout as ElleTixStandardB with its own factors; the user's age and sex are not read.
 */
public class ElleTixStandardC extends ReferenceRanges {

    /**
     * Nothing is computed lazily: every range is derived here from the context as it stands. Later
     * weight changes are not reflected until an init method runs again.
     */
    public ElleTixStandardC(MeasureContext ctx){
        initialize(ctx);
    }

    private void initialize(MeasureContext ctx){
        initTables(ctx);
    }

    @Override
    public void initBoneBands(MeasureContext ctx) {
        bmrMaleBand = new double[2];
        bmrFemaleBand = new double[2];
        kcalRange = new double[2];
        waterPortion = new double[2];
        ageRangeUniform = new double[2];
        boneRange = new double[2];

        WeightInfo weightInfo = ctx.getWeightInfo();
        // At 80 kg, bmrMaleBand is 29.6 to 60.8 and bmrFemaleBand is 24.8 to 57.6.
        bmrMaleBand[0] = weightInfo.getWeight_kg() * 0.37;
        bmrMaleBand[1] = weightInfo.getWeight_kg() * 0.76;

        bmrFemaleBand[0] = weightInfo.getWeight_kg() * 0.31;
        bmrFemaleBand[1] = weightInfo.getWeight_kg() * 0.72;

        // At 80 kg, kcalRange is 46.144 to 50.92. ageRangeUniform below holds the same factors as
        // 57.68 and 63.65.
        kcalRange[0] = 0.5768 * weightInfo.getWeight_kg();
        kcalRange[1] = 0.6365 * weightInfo.getWeight_kg();

        // At 80 kg, waterPortion is 38.48 to 44.96, and boneRange mirrors it as 48.1 to 56.2
        // percent.
        waterPortion[0] = 0.481 * weightInfo.getWeight_kg();
        waterPortion[1] = 0.562 * weightInfo.getWeight_kg();

        ageRangeUniform[0] = 57.68;
        ageRangeUniform[1] = 63.65;
        boneRange[0] = 48.1;
        boneRange[1] = 56.2;
    }


    @Override
    public void initBodyAgeBands(MeasureContext ctx) {
        // Fixed factor pairs, identical for every measurement.
        muscleFactors = new double[2];
        muscleFactor = new double[2];
        muscleFactors[0]=0.9;
        muscleFactors[1]=1;
        muscleFactor[0]=0.8;
        muscleFactor[1]=0.85;
    }

    @Override
    public void initMuscleFactors(MeasureContext ctx) {
        // The int height is copied to double first, so 180 cm gives 3.24 m² rather than the
        // truncated 3.
        int height = ctx.getUser().getHeight();
        double h1 = height;
        double heightinM2 = h1 * h1 / 10000;
        double bmiVal = 18.5;
        bmiBands = new double[3];
        // Multiplying BMI 18.5, 24 and 28 by 3.24 m² gives 59.94, 77.76 and 90.72 kg at 180 cm.
        // weightBands gets the same numbers in a separate array.
        bmiBands[0] = bmiVal * heightinM2;
        bmiBands[1] = 24 * heightinM2;
        bmiBands[2] = 28 * heightinM2;//28

        weightBands = new double[3];
        weightBands[0] = bmiVal * heightinM2;
        weightBands[1] = 24 * heightinM2;
        weightBands[2] = 28 * heightinM2;//28
    }

    @Override
    public void initProteinBands(MeasureContext ctx) {

    }

    @Override
    public void initMuscleBands(MeasureContext ctx) {
        // Both tables start null and are replaced by filled arrays before the loops read them.
        double[] tempRangs = null;
        double[] tempRangs2 = null;

        proteinMaleBand = new double[4];
        heightWeightMale = new double[4];
        heightWeightFemale = new double[4];

        WeightInfo weightInfo = ctx.getWeightInfo();
        // The percentage thresholds in bodyAgeBands and heightWeightMale match the fractions in
        // tempRangs and tempRangs2. Only the fractions are multiplied by weight.
        bodyAgeBands = new double[4];
        bodyAgeBands[0] = 6;
        bodyAgeBands[1] = 14;
        bodyAgeBands[2] = 18;
        bodyAgeBands[3] = 25;

        heightWeightMale = new double[4];
        heightWeightMale[0] = 14;
        heightWeightMale[1] = 21;
        heightWeightMale[2] = 25;
        heightWeightMale[3] = 32;

        tempRangs = new double[4];
        tempRangs[0] = 0.06;
        tempRangs[1] = 0.14;
        tempRangs[2] = 0.18;
        tempRangs[3] = 0.25;

        tempRangs2 = new double[4];
        tempRangs2[0] = 0.14;
        tempRangs2[1] = 0.21;
        tempRangs2[2] = 0.25;
        tempRangs2[3] = 0.32;

        // At 80 kg, proteinMaleBand holds 4.8, 11.2, 14.4 and 20 kg.
        for (int i = 0; i < tempRangs.length; i++) {
            proteinMaleBand[i] = weightInfo.getWeight_kg() * tempRangs[i];
        }

        // At 80 kg, heightWeightFemale holds 11.2, 16.8, 20 and 25.6 kg.
        for (int i = 0; i < tempRangs2.length; i++) {
            heightWeightFemale[i] = weightInfo.getWeight_kg() * tempRangs2[i];
        }
    }

    @Override
    public void initWaterBands(MeasureContext ctx) {

        waterMaleBand = new double[2];
        skeletonFemaleBand = new double[2];
        fatRangeFemale = new double[2];
        waterFemaleBand = new double[2];

        WeightInfo weightInfo = ctx.getWeightInfo();
        // At 80 kg, waterMaleBand is 1.92 to 3.92, waterFemaleBand is 1.68 to 4.56 and
        // skeletonFemaleBand is 2.736 to 3.04.
        waterMaleBand[0] = 0.024 * weightInfo.getWeight_kg();
        waterMaleBand[1] = 0.049 * weightInfo.getWeight_kg();
        waterFemaleBand[0] = 0.021 * weightInfo.getWeight_kg();
        waterFemaleBand[1] = 0.057 * weightInfo.getWeight_kg();
        skeletonFemaleBand[0] = 0.0342 * weightInfo.getWeight_kg();
        skeletonFemaleBand[1] = 0.038 * weightInfo.getWeight_kg();
        fatRangeFemale[0] = 0.031 * weightInfo.getWeight_kg();
        fatRangeFemale[1] = 0.0371 * weightInfo.getWeight_kg();

    }

    @Override
    public void initFatBands(MeasureContext ctx) {
        // Fixed thresholds from 18.5 to 40 in ascending order; the context plays no part.
        bmiBandsRegional =new double[]{18.5,23,25,30,40};
    }

    @Override
    public void initVisceralBands(MeasureContext ctx) {
    }


    @Override
    public void initBmrBands(MeasureContext ctx) {
        // Four fixed values, the same for every measurement.
        commonAge = new double[4];
        commonAge[0] = 90;
        commonAge[1] = 110;
        commonAge[2] = 120;
        commonAge[3] = 140;
    }

    @Override
    public void initSkeletonBands(MeasureContext ctx) {
        // Delegates the weight limits to the inherited initWeightLimits.
        initWeightLimits(ctx);
    }

    @Override
    public void initRatioBands(MeasureContext ctx) {
        fatMaleBand = new double[2];
        fatFemaleBand = new double[2];
        musclePortion = new double[2];
        boneRatio = new double[2];

        WeightInfo weightInfo = ctx.getWeightInfo();

        // Both fat bands top out at 0.07 times weight. At 80 kg, fatMaleBand starts at 2.72 and
        // fatFemaleBand at 2.4, and both end at 5.6.
        fatMaleBand[0] = 0.034 * weightInfo.getWeight_kg();
        fatMaleBand[1] = 0.07 * weightInfo.getWeight_kg();
        fatFemaleBand[0] = 0.03 * weightInfo.getWeight_kg();
        fatFemaleBand[1] = 0.07 * weightInfo.getWeight_kg();
        // At 80 kg, musclePortion is 3.68 to 4.3104 and boneRatio is 4.2752 to 4.708.
        musclePortion[0] = 0.046 * weightInfo.getWeight_kg();
        musclePortion[1] = 0.05388 * weightInfo.getWeight_kg();
        boneRatio[0] = 0.05344 * weightInfo.getWeight_kg();
        boneRatio[1] = 0.05885 * weightInfo.getWeight_kg();
    }

    @Override
    public void initKcalBands(MeasureContext ctx) {

        WeightInfo weightInfo = ctx.getWeightInfo();

        visceralMaleBand = new  double[2];
        visceralFemaleBand = new  double[2];
        metabolicAgeBands = new double[2];
        visceralRange = new double[2];
        muscleRatio = new double[2];
        kcalBands = new double[2];

        // At 80 kg, visceralMaleBand is 8 to 16.8 and visceralFemaleBand is 6.4 to 16.
        visceralMaleBand[0] = 0.1*weightInfo.getWeight_kg();
        visceralMaleBand[1] = 0.21*weightInfo.getWeight_kg();

        visceralFemaleBand[0] = 0.08*weightInfo.getWeight_kg();
        visceralFemaleBand[1] = 0.20*weightInfo.getWeight_kg();

        metabolicAgeBands[0] = 0.1563 * weightInfo.getWeight_kg();
        metabolicAgeBands[1] = 0.1725 * weightInfo.getWeight_kg();;

        visceralRange[0] = 0.1286 * weightInfo.getWeight_kg();
        visceralRange[1] = 0.1505 * weightInfo.getWeight_kg();

        // muscleRatio and kcalBands are the metabolicAgeBands and visceralRange factors times 100,
        // fixed regardless of weight.
        muscleRatio[0] = 15.63;
        muscleRatio[1] = 17.25;

        kcalBands[0] = 12.86;
        kcalBands[1] = 15.05;

    }

    @Override
    public void initLevelBands(MeasureContext ctx) {

        WeightInfo weightInfo = ctx.getWeightInfo();

        thinWeightMale = new double[2];
        thinWeightFemale = new double[2];

        proteinFemaleBand = new double[2];
        boneMassMaleBand = new double[2];
        boneMassFemaleBand = new double[2];

        ratioBands = new double[2];

        // At 80 kg, proteinFemaleBand is 58.64 to 64.736. ratioBands and thinWeightFemale repeat
        // the factors as 73.3/80.92 and 61/71.2.
        proteinFemaleBand[0] = 0.733 * weightInfo.getWeight_kg();
        proteinFemaleBand[1] = 0.8092 * weightInfo.getWeight_kg();

        thinWeightMale[0] = 0.61* weightInfo.getWeight_kg();
        thinWeightMale[1] = 0.712 * weightInfo.getWeight_kg();

        // At 80 kg, boneMassMaleBand spans 37.6 to 73.6 and boneMassFemaleBand spans 32 to 69.6.
        boneMassMaleBand[0] = 0.47*weightInfo.getWeight_kg();
        boneMassMaleBand[1] = 0.92*weightInfo.getWeight_kg();

        boneMassFemaleBand[0] = 0.4*weightInfo.getWeight_kg();
        boneMassFemaleBand[1] = 0.87*weightInfo.getWeight_kg();

        ratioBands[0] = 73.3;
        ratioBands[1] = 80.92;

        thinWeightFemale[0] = 61;
        thinWeightFemale[1] = 71.2;
    }

    @Override
    public void initRestBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();

        muscleMaleBand = new double[2];
        muscleFemaleBand = new double[2];
        skeletonMaleBand = new double[2];
        fatRangeMale = new double[2];

        // At 80 kg, muscleMaleBand is 23.2 to 47.2 and muscleFemaleBand is 18.4 to 40.8.
        muscleMaleBand[0] = 0.29*weightInfo.getWeight_kg();
        muscleMaleBand[1] = 0.59*weightInfo.getWeight_kg();

        muscleFemaleBand[0] = 0.23*weightInfo.getWeight_kg();
        muscleFemaleBand[1] = 0.51*weightInfo.getWeight_kg();

        // skeletonMaleBand pairs with waterRatio (44.3 to 49.2 percent) and fatRangeMale with
        // extraBoneRanges (35.38 to 41.3); at 70 kg skeletonMaleBand is 31.01 to 34.44.
        skeletonMaleBand[0] = 0.443*weightInfo.getWeight_kg();
        skeletonMaleBand[1] = 0.492* weightInfo.getWeight_kg();

        fatRangeMale[0] = 0.3538*weightInfo.getWeight_kg();
        fatRangeMale[1] = 0.413 * weightInfo.getWeight_kg();

        waterRatio = new double[2];
        waterRatio[0] = 44.3;
        waterRatio[1] = 49.2;

        extraBoneRanges = new double[2];
        extraBoneRanges[0] = 35.38;
        extraBoneRanges[1] = 41.3;
    }

    @Override
    public void initAgeBands(MeasureContext ctx) {

    }

    @Override
    public void initGrowthBands(MeasureContext ctx) {
        // Fixed pair 9 and 14, independent of the measurement.
        commonRange = new double[2];

        commonRange[0] = 9;
        commonRange[1] = 14;
    }

}
