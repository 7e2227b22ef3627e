/*
 * Fills the reference-range arrays inherited from ReferenceRanges for one measurement. The
 * constructor hands the context to the inherited initTables, and the overrides below each allocate
 * and fill fields declared in ReferenceRanges. Most two-element bands are the measured weight in
 * kilograms times a fixed lower and upper factor. Companion arrays repeat those factors as plain
 * percentages, and the height-based bands scale fixed values by the square of the height in
 * metres. Only initMuscleBands reads the user's age and sex, choosing one of four fixed triples;
 * the protein, visceral and age overrides leave their fields untouched.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.DateUtils;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * 计算出所有体型的参数标准范围
 */
public class ElleTixStandardA extends ReferenceRanges {

    /**
     * The ranges are computed once here from the context's weight and user. The arrays hold copied
     * primitive values, so later changes to those objects do not reach them unless an init method
     * runs again.
     */
    public ElleTixStandardA(MeasureContext ctx){
        initialize(ctx);
    }

    private void initialize(MeasureContext ctx){
        initTables(ctx);
    }

    @Override
    public void initBoneBands(MeasureContext ctx) {
        // Each array is freshly allocated, so a repeat call replaces the earlier arrays rather
        // than mutating them. At 60 kg, bmrMaleBand is 25.8 to 43.8 and kcalRange is 31.92 to
        // 34.38.
        bmrMaleBand = new double[2];
        bmrFemaleBand = new double[2];
        kcalRange = new double[2];
        waterPortion = new double[2];
        ageRangeUniform = new double[2];
        boneRange = new double[2];

        WeightInfo weightInfo = ctx.getWeightInfo();
        bmrMaleBand[0] = weightInfo.getWeight_kg() * 0.43;
        bmrMaleBand[1] = weightInfo.getWeight_kg() * 0.73;

        bmrFemaleBand[0] = weightInfo.getWeight_kg() * 0.35;
        bmrFemaleBand[1] = weightInfo.getWeight_kg() * 0.61;

        kcalRange[0] = weightInfo.getWeight_kg() * 0.532;
        kcalRange[1] = weightInfo.getWeight_kg() * 0.573;


        // waterPortion and boneRange use the same factor pair, one in kilograms and one as a
        // percentage (0.45/0.508 against 45/50.8). ageRangeUniform likewise mirrors kcalRange as
        // 53.2 to 57.3.
        waterPortion[0] = weightInfo.getWeight_kg() * 0.45;
        waterPortion[1] = weightInfo.getWeight_kg() * 0.508;
        ageRangeUniform[0] = 53.2;
        ageRangeUniform[1] = 57.3;
        boneRange[0] = 45;
        boneRange[1] = 50.8;
    }

    @Override
    public void initBodyAgeBands(MeasureContext ctx) {
        // Fixed factor pairs; the ctx parameter is not read.
        muscleFactors = new double[2];
        muscleFactor = new double[2];
        muscleFactors[0]=0.9;
        muscleFactors[1]=1;
        muscleFactor[0]=0.8;
        muscleFactor[1]=0.85;
    }

    @Override
    public void initMuscleFactors(MeasureContext ctx) {
        // getHeight returns an int, and copying it to double before squaring keeps the division by
        // 10000 from truncating. A height of 170 cm therefore gives 2.89 rather than 2.
        int height = ctx.getUser().getHeight();
        double h1 = height;
        double heightinM2 = h1 * h1 / 10000;
        double bmiVal = 18.5;
        bmiBands = new double[3];
        // Each bound is a BMI value times the squared height in metres, which gives the weight in
        // kilograms at that BMI. At 170 cm the bounds are 53.465, 69.36 and 80.92 kg.
        bmiBands[0] = bmiVal * heightinM2;
        bmiBands[1] = 24 * heightinM2;
        bmiBands[2] = 28 * heightinM2;//28

        weightBands = new double[3];
        // weightBands holds the same three values in its own array, so writing to one does not
        // change the other.
        weightBands[0] = bmiVal * heightinM2;
        weightBands[1] = 24 * heightinM2;
        weightBands[2] = 28 * heightinM2;//28
    }

    @Override
    public void initProteinBands(MeasureContext ctx) {
    }

    @Override
    public void initMuscleBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();
        User user = ctx.getUser();
        // An age of 30 or more takes the second pair of triples. A sex value of 0 counts as male,
        // and every other value takes the female branch.
        int age = DateUtils.calculateAge(user.getBirthday());
        int userType = user.getSex();
        boolean male = userType == 0;

        // only the table of the user's sex is filled, the other stays zero
        double[] tempRangs = new double[3];
        // bodyAgeBands and heightWeightMale are the very arrays tempRangs and tempRangs2, so the
        // writes below land in those fields.
        bodyAgeBands = tempRangs;
        double[] tempRangs2 = new double[3];
        heightWeightMale = tempRangs2;
        if (age < 30) {
            if (male) {
                tempRangs[0] = 10;
                tempRangs[1] = 21;
                tempRangs[2] = 26;
            } else {
                tempRangs2[0] = 16;
                tempRangs2[1] = 24;
                tempRangs2[2] = 30;
            }
        } else {
            if (male) {
                tempRangs[0] = 11;
                tempRangs[1] = 22;
                tempRangs[2] = 27;
            } else {
                tempRangs2[0] = 19;
                tempRangs2[1] = 27;
                tempRangs2[2] = 30;
            }
        }

        // This converts percent of weight to kilograms. For example, a male under 30 weighing 60
        // kg gets 6, 12.6 and 15.6.
        proteinMaleBand = new double[3];
        for (int i = 0; i < tempRangs.length; i++) {
            proteinMaleBand[i] = tempRangs[i] * weightInfo.getWeight_kg() / 100.0;
        }

        // A female of 30 or more weighing 60 kg gets 11.4, 16.2 and 18 here.
        heightWeightFemale = new double[3];
        for (int i = 0; i < tempRangs2.length; i++) {
            heightWeightFemale[i] = tempRangs2[i] * weightInfo.getWeight_kg() / 100.0;
        }
    }

    @Override
    public void initWaterBands(MeasureContext ctx) {
        // At 60 kg, skeletonFemaleBand is 2.07 to 2.22 and fatRangeFemale is 1.908 to 2.226.
        skeletonFemaleBand = new double[2];
        fatRangeFemale = new double[2];
        WeightInfo weightInfo = ctx.getWeightInfo();
        skeletonFemaleBand[0] = 0.0345*weightInfo.getWeight_kg();
        skeletonFemaleBand[1] = 0.0370*weightInfo.getWeight_kg();
        fatRangeFemale[0] = 0.0318*weightInfo.getWeight_kg();
        fatRangeFemale[1] = 0.0371*weightInfo.getWeight_kg();
    }

    @Override
    public void initFatBands(MeasureContext ctx) {
        // Five ascending fixed thresholds, with no dependence on the context.
        bmiBandsRegional =new double[]{18.5,23,25,30,40};
    }

    @Override
    public void initVisceralBands(MeasureContext ctx) {
    }


    @Override
    public void initBmrBands(MeasureContext ctx) {
        // Four fixed ascending values; the context is not read.
        commonAge = new double[4];
        commonAge[0] = 90;
        commonAge[1] = 110;
        commonAge[2] = 120;
        commonAge[3] = 140;
    }

    @Override
    public void initSkeletonBands(MeasureContext ctx) {
        // Delegates to the inherited initWeightLimits with the same context.
        initWeightLimits(ctx);
    }

    @Override
    public void initRatioBands(MeasureContext ctx) {
        boneRatio = new double[2];
        musclePortion = new double[2];
        fatMaleBand = new double[2];
        fatFemaleBand = new double[2];
        WeightInfo weightInfo = ctx.getWeightInfo();

        // At 60 kg, boneRatio is 2.958 to 3.186 and musclePortion is 2.67 to 3.0048.
        boneRatio[0] = 0.0493*weightInfo.getWeight_kg();
        boneRatio[1] = 0.0531*weightInfo.getWeight_kg();

        musclePortion[0] = 0.0445*weightInfo.getWeight_kg();
        musclePortion[1] = 0.05008*weightInfo.getWeight_kg();

        fatMaleBand[0] = 0.044*weightInfo.getWeight_kg();
        fatMaleBand[1] = 0.07*weightInfo.getWeight_kg();

        fatFemaleBand[0] = 0.037*weightInfo.getWeight_kg();
        fatFemaleBand[1] = 0.057*weightInfo.getWeight_kg();
    }

    @Override
    public void initKcalBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();

        metabolicAgeBands = new double[2];
        visceralRange = new double[2];
        visceralMaleBand = new  double[2];
        visceralFemaleBand = new  double[2];
        muscleRatio = new double[2];
        kcalBands = new double[2];

        // metabolicAgeBands and visceralRange scale with weight. muscleRatio and kcalBands below
        // hold the same factors times 100 as plain numbers (14.22/15.63 and 13.7/14.3).
        metabolicAgeBands[0] = 0.1422*weightInfo.getWeight_kg();
        metabolicAgeBands[1] = 0.1563*weightInfo.getWeight_kg();

        visceralRange[0] = 0.137*weightInfo.getWeight_kg();
        visceralRange[1] = 0.143*weightInfo.getWeight_kg();

        // At 60 kg, visceralMaleBand is 6.03 to 10.8 and visceralFemaleBand is 4.8 to 10.5.
        visceralMaleBand[0] = 0.1005*weightInfo.getWeight_kg();
        visceralMaleBand[1] = 0.18*weightInfo.getWeight_kg();

        visceralFemaleBand[0] = 0.08*weightInfo.getWeight_kg();
        visceralFemaleBand[1] = 0.175 * weightInfo.getWeight_kg();

        muscleRatio[0] = 14.22;
        muscleRatio[1] = 15.63;

        kcalBands[0] = 13.7;
        kcalBands[1] = 14.3;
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

        // ratioBands and thinWeightFemale below repeat the proteinFemaleBand and thinWeightMale
        // factors times 100 (67/73.77 and 58.9/65).
        proteinFemaleBand[0] = 0.67*weightInfo.getWeight_kg();
        proteinFemaleBand[1] = 0.7377*weightInfo.getWeight_kg();

        thinWeightMale[0] = 0.589*weightInfo.getWeight_kg();
        thinWeightMale[1] = 0.65*weightInfo.getWeight_kg();

        // Both bands share the 0.4 lower factor. At 60 kg their upper bounds are 55.2 for
        // boneMassMaleBand and 52.2 for boneMassFemaleBand.
        boneMassMaleBand[0] = 0.4*weightInfo.getWeight_kg();
        boneMassMaleBand[1] = 0.92*weightInfo.getWeight_kg();

        boneMassFemaleBand[0] = 0.4*weightInfo.getWeight_kg();
        boneMassFemaleBand[1] = 0.87*weightInfo.getWeight_kg();

        ratioBands[0] = 67;
        ratioBands[1] = 73.77;

        thinWeightFemale[0] = 58.9;
        thinWeightFemale[1] = 65;
    }

    @Override
    public void initRestBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();

        muscleMaleBand = new double[2];
        muscleFemaleBand = new double[2];
        skeletonMaleBand = new double[2];
        fatRangeMale = new double[2];

        // skeletonMaleBand pairs with waterRatio (40.3 to 43.87 percent) and fatRangeMale with
        // extraBoneRanges (33.5 to 37).
        skeletonMaleBand[0] = 0.403*weightInfo.getWeight_kg();
        skeletonMaleBand[1] = 0.4387*weightInfo.getWeight_kg();

        fatRangeMale[0] = 0.335*weightInfo.getWeight_kg();
        fatRangeMale[1] = 0.37*weightInfo.getWeight_kg();

        // At 60 kg, muscleMaleBand is 21 to 31.98 and muscleFemaleBand is 16.2 to 27.
        muscleMaleBand[0] = 0.35*weightInfo.getWeight_kg();
        muscleMaleBand[1] = 0.533*weightInfo.getWeight_kg();

        muscleFemaleBand[0] = 0.27*weightInfo.getWeight_kg();
        muscleFemaleBand[1] = 0.45*weightInfo.getWeight_kg();

        waterRatio = new double[2];
        waterRatio[0] = 40.3;
        waterRatio[1] = 43.87;

        extraBoneRanges = new double[2];
        extraBoneRanges[0] = 33.5;
        extraBoneRanges[1] = 37;

    }

    @Override
    public void initAgeBands(MeasureContext ctx) {
    }

    @Override
    public void initGrowthBands(MeasureContext ctx) {
        // Fixed pair 9 and 14, set identically whatever the context holds.
        commonRange = new double[2];

        commonRange[0] = 9;
        commonRange[1] = 14;
    }

}
