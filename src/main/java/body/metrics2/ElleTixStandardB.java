/*
 * Builds one fixed set of reference ranges per measurement. Construction passes the context to the
 * inherited initTables, and the overrides below allocate and fill fields declared in
 * ReferenceRanges. Two-element bands are the measured weight times a lower and an upper factor,
 * and several arrays restate a factor pair times 100 as plain numbers. The three-step height bands
 * come from the squared height in metres. The muscle bands use four-step tables that are converted
 * from fractions to kilograms by the weight, and the protein, visceral and age overrides leave
 * their fields alone.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * reference ranges built from fixed factors, the measured weight and the height; unlike
 * ElleTixStandardA, the user's age and sex are not read.
 */
public class ElleTixStandardB extends ReferenceRanges {

    /**
     * All ranges are derived during construction from the current weight and height. They are
     * copied into new arrays as primitives, so later edits to the context do not show up in them.
     */
    public ElleTixStandardB(MeasureContext ctx){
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
        // At 70 kg, bmrMaleBand is 17.5 to 54.6 and bmrFemaleBand is 23.1 to 49.7.
        bmrMaleBand[0] = weightInfo.getWeight_kg() * 0.25;
        bmrMaleBand[1] = weightInfo.getWeight_kg() * 0.78;

        bmrFemaleBand[0] = weightInfo.getWeight_kg() * 0.33;
        bmrFemaleBand[1] = weightInfo.getWeight_kg() * 0.71;

        kcalRange[0] = 0.565 * weightInfo.getWeight_kg();
        kcalRange[1] = 0.618 * weightInfo.getWeight_kg();

        waterPortion[0] = 0.507 * weightInfo.getWeight_kg();
        waterPortion[1] = 0.5661 * weightInfo.getWeight_kg();

        // ageRangeUniform and boneRange restate kcalRange and waterPortion as percentages: 0.565
        // becomes 56.5 and 0.5661 becomes 56.61.
        ageRangeUniform[0] = 56.5;
        ageRangeUniform[1] = 61.8;
        boneRange[0] = 50.7;
        boneRange[1] = 56.61;
    }

    @Override
    public void initBodyAgeBands(MeasureContext ctx) {
        // Same fixed factor pairs regardless of the context.
        muscleFactors = new double[2];
        muscleFactor = new double[2];
        muscleFactors[0]=0.9;
        muscleFactors[1]=1;
        muscleFactor[0]=0.8;
        muscleFactor[1]=0.85;
    }

    @Override
    public void initMuscleFactors(MeasureContext ctx) {
        // Height is widened to double before squaring, so 165 cm yields 2.7225 m² instead of an
        // integer quotient.
        int height = ctx.getUser().getHeight();
        double h1 = height;
        double heightinM2 = h1 * h1 / 10000;
        double bmiVal = 18.5;
        bmiBands = new double[3];
        // These are the weights at BMI 18.5, 24 and 28; at 165 cm they are 50.36625, 65.34 and
        // 76.23 kg. weightBands repeats them in its own array.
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
        // Both tables are reassigned below before the loops read them, so the null start values
        // are never dereferenced.
        double[] tempRangs = null;
        double[] tempRangs2 = null;

        proteinMaleBand = new double[4];
        heightWeightMale = new double[4];
        heightWeightFemale = new double[4];

        WeightInfo weightInfo = ctx.getWeightInfo();

        // bodyAgeBands and heightWeightMale keep the step thresholds as percentages (6 to 25 and
        // 14 to 32). tempRangs and tempRangs2 hold the same steps as fractions for scaling.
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

        // At 70 kg, proteinMaleBand becomes 4.2, 9.8, 12.6 and 17.5 kg.
        for (int i = 0; i < tempRangs.length; i++) {
            proteinMaleBand[i] = weightInfo.getWeight_kg() * tempRangs[i];
        }

        // At 70 kg, heightWeightFemale becomes 9.8, 14.7, 17.5 and 22.4 kg.
        for (int i = 0; i < tempRangs2.length; i++) {
            heightWeightFemale[i] = weightInfo.getWeight_kg() * tempRangs2[i];
        }
    }

    @Override
    public void initWaterBands(MeasureContext ctx) {

        // Unlike ElleTixStandardA, this override also fills waterMaleBand and waterFemaleBand. At
        // 70 kg they are 1.33 to 3.15 and 1.68 to 3.43.
        waterMaleBand = new double[2];
        skeletonFemaleBand = new double[2];
        fatRangeFemale = new double[2];
        waterFemaleBand = new double[2];

        WeightInfo weightInfo = ctx.getWeightInfo();
        waterMaleBand[0] = 0.019 * weightInfo.getWeight_kg();
        waterMaleBand[1] = 0.045 * weightInfo.getWeight_kg();
        waterFemaleBand[0] = 0.024 * weightInfo.getWeight_kg();
        waterFemaleBand[1] = 0.049 * weightInfo.getWeight_kg();
        // At 70 kg, fatRangeFemale is 2.387 to 2.6453 and skeletonFemaleBand is 2.3317 to 2.6145.
        fatRangeFemale[0] = 0.0341 * weightInfo.getWeight_kg();
        fatRangeFemale[1] = 0.03779 * weightInfo.getWeight_kg();
        skeletonFemaleBand[0] = 0.03331 * weightInfo.getWeight_kg();
        skeletonFemaleBand[1] = 0.03735 * weightInfo.getWeight_kg();

    }

    @Override
    public void initFatBands(MeasureContext ctx) {
        // Five ascending fixed thresholds; the context is unused.
        bmiBandsRegional =new double[]{18.5,23,25,30,40};
    }

    @Override
    public void initVisceralBands(MeasureContext ctx) {
    }


    @Override
    public void initBmrBands(MeasureContext ctx) {
        // Four fixed ascending values; nothing depends on the measurement.
        commonAge = new double[4];
        commonAge[0] = 90;
        commonAge[1] = 110;
        commonAge[2] = 120;
        commonAge[3] = 140;
    }

    @Override
    public void initSkeletonBands(MeasureContext ctx) {
        // Weight limits come from the inherited initWeightLimits.
        initWeightLimits(ctx);
    }

    @Override
    public void initRatioBands(MeasureContext ctx) {
        fatMaleBand = new double[2];
        fatFemaleBand = new double[2];
        musclePortion = new double[2];
        boneRatio = new double[2];

        WeightInfo weightInfo = ctx.getWeightInfo();

        // At 70 kg, fatMaleBand is 1.61 to 5.04, fatFemaleBand is 2.17 to 4.9 and boneRatio is
        // 3.675 to 4.025.
        fatMaleBand[0] = 0.023 * weightInfo.getWeight_kg();
        fatMaleBand[1] = 0.072 * weightInfo.getWeight_kg();
        fatFemaleBand[0] = 0.031 * weightInfo.getWeight_kg();
        fatFemaleBand[1] = 0.070 * weightInfo.getWeight_kg();
        musclePortion[0] = 0.04872 * weightInfo.getWeight_kg();
        musclePortion[1] = 0.05405 * weightInfo.getWeight_kg();
        boneRatio[0] = 0.0525 * weightInfo.getWeight_kg();
        boneRatio[1] = 0.0575 * weightInfo.getWeight_kg();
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

        // At 70 kg, visceralMaleBand is 4.2 to 14.7 and visceralFemaleBand is 5.6 to 13.3.
        visceralMaleBand[0] = 0.06*weightInfo.getWeight_kg();
        visceralMaleBand[1] = 0.21*weightInfo.getWeight_kg();

        visceralFemaleBand[0] = 0.08*weightInfo.getWeight_kg();
        visceralFemaleBand[1] = 0.19*weightInfo.getWeight_kg();

        metabolicAgeBands[0] = 0.15295 * weightInfo.getWeight_kg();
        metabolicAgeBands[1] = 0.1672 * weightInfo.getWeight_kg();;

        visceralRange[0] = 0.1358 * weightInfo.getWeight_kg();
        visceralRange[1] = 0.152 * weightInfo.getWeight_kg();

        // muscleRatio and kcalBands restate the metabolicAgeBands and visceralRange factors times
        // 100. They stay fixed while the kilogram bands follow the weight.
        muscleRatio[0] = 15.295;
        muscleRatio[1] = 16.72;

        kcalBands[0] = 13.58;
        kcalBands[1] = 15.2;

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

        // proteinFemaleBand and thinWeightMale scale with weight. ratioBands and thinWeightFemale
        // below carry the same factors as percentages (71.8/78.55 and 64.25/71.83).
        proteinFemaleBand[0] = 0.718 * weightInfo.getWeight_kg();
        proteinFemaleBand[1] = 0.7855 * weightInfo.getWeight_kg();

        thinWeightMale[0] = 0.6425* weightInfo.getWeight_kg();
        thinWeightMale[1] = 0.7183 * weightInfo.getWeight_kg();

        // boneMassMaleBand and boneMassFemaleBand share the 0.91 upper factor; only the lower
        // factor differs, 0.31 against 0.42.
        boneMassMaleBand[0] = 0.31*weightInfo.getWeight_kg();
        boneMassMaleBand[1] = 0.91*weightInfo.getWeight_kg();

        boneMassFemaleBand[0] = 0.42*weightInfo.getWeight_kg();
        boneMassFemaleBand[1] = 0.91*weightInfo.getWeight_kg();

        ratioBands[0] = 71.8;
        ratioBands[1] = 78.55;

        thinWeightFemale[0] = 64.25;
        thinWeightFemale[1] = 71.83;
    }

    @Override
    public void initRestBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();

        muscleMaleBand = new double[2];
        muscleFemaleBand = new double[2];
        skeletonMaleBand = new double[2];
        fatRangeMale = new double[2];

        // At 70 kg, muscleMaleBand is 13.3 to 42.7 and muscleFemaleBand is 17.5 to 37.1.
        muscleMaleBand[0] = 0.19*weightInfo.getWeight_kg();
        muscleMaleBand[1] = 0.61*weightInfo.getWeight_kg();

        muscleFemaleBand[0] = 0.25*weightInfo.getWeight_kg();
        muscleFemaleBand[1] = 0.53*weightInfo.getWeight_kg();

        // skeletonMaleBand pairs with waterRatio (43.1 to 47.55 percent) and fatRangeMale with
        // extraBoneRanges (37.09 to 42); at 60 kg skeletonMaleBand is 25.86 to 28.53.
        skeletonMaleBand[0] = 0.431*weightInfo.getWeight_kg();
        skeletonMaleBand[1] = 0.4755*weightInfo.getWeight_kg();

        fatRangeMale[0] = 0.3709*weightInfo.getWeight_kg();
        fatRangeMale[1] = 0.42*weightInfo.getWeight_kg();

        waterRatio = new double[2];
        waterRatio[0] = 43.1;
        waterRatio[1] = 47.55;

        extraBoneRanges = new double[2];
        extraBoneRanges[0] = 37.09;
        extraBoneRanges[1] = 42;
    }

    @Override
    public void initAgeBands(MeasureContext ctx) {

    }

    @Override
    public void initGrowthBands(MeasureContext ctx) {
        // Fixed pair 9 and 14, not derived from the context.
        commonRange = new double[2];

        commonRange[0] = 9;
        commonRange[1] = 14;
    }

}
