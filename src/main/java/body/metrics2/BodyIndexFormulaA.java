/*
 * Fills the range fields inherited from ReferenceRanges for one measurement. It uses height-based
 * weight formulas, tables stepped by height and by weight, and a local energy estimate built from
 * height, weight and a coefficient keyed by age and gender. The constructor passes the context to
 * the inherited initTables. The init overrides read height, weight and birthday-derived age from
 * the context and assign new arrays. Several ranges are percentage pairs with matching kilogram
 * pairs, and initLevelBands turns kilogram tables back into percentages of current weight.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.DateUtils;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * Reference ranges for the body metrics, derived from the user's height,
 * weight and age.
 */
public class BodyIndexFormulaA extends ReferenceRanges {
    /**
     * Builds all ranges for the given measurement context.
     */
    public BodyIndexFormulaA(MeasureContext mContext) {
        setup(mContext);
    }

    // Estimate from height, weight and an age/gender coefficient
    private double computeEstimate(int heightCm, double weightKg, int gender, int age) {
        // Combine weight and height, then scale by the age-based coefficient
        double bmr = (0.0128 * weightKg + 0.0061 * heightCm - 0.1529) * 24.0;
        // Worked case: 170 cm, 70 kg, gender 0 and age 25 give (0.896 + 1.037 - 0.1529) * 24 =
        // 42.72. Times 37.7 that is about 1610.6, and minus 80 about 1530.6.
        return bmr * coefficientByAge(gender, age) - 80;
    }

    // Return the age- and gender-based coefficient used by computeEstimate
    private double coefficientByAge(int gender, int age) {
        // Gender 0 uses the first table and any other value uses the second. Every bound is
        // inclusive, so age 30 gets 37.7 or 35.0 and age 31 moves to the next row.
        if (gender == 0) {
            if (age <= 15) return 46.7;
            else if (age <= 17) return 46.2;
            else if (age <= 19) return 39.7;
            else if (age <= 30) return 37.7;
            else if (age <= 40) return 37.9;
            else if (age <= 50) return 36.8;
            else return 35.6;
        } else {
            if (age <= 15) return 41.2;
            else if (age <= 17) return 43.4;
            else if (age <= 19) return 36.8;
            else if (age <= 30) return 35.0;
            else if (age <= 40) return 35.0;
            else if (age <= 50) return 34.0;
            else return 33.1;
        }
    }

    /**
     * Initialize all range arrays.
     */
    private void setup(MeasureContext mContext) {
        initTables(mContext);
    }

    @Override
    public void initBoneBands(MeasureContext context) {
        double weight = context.getWeightInfo().getWeight_kg();
        ageRangeUniform = new double[]{55, 65};
        boneRange = new double[]{45, 60};
        kcalRange = new double[]{weight * 0.55, weight * 0.65};
        waterPortion = new double[]{weight * 0.45, weight * 0.6};
    }

    // Ranges derived from height only
    @Override
    public void initMuscleFactors(MeasureContext mContext) {
        int height = mContext.getUser().getHeight();
        // At 170 cm baseWeight is (232.9 - 110) * 0.45 = 55.3 and adjustedHeight is 63. That gives
        // weightBands of about {44.2, 49.8, 60.8, 66.4} and bmiBands of {50.4, 56.7, 69.3, 75.6},
        // four cut-offs each rather than the three used in BmiStandardRanges.
        double baseWeight = (height * 1.37 - 110.0) * 0.45;
        double adjustedHeight = (height - 80) * 0.7;
        bmiBands = new double[]{adjustedHeight * 0.8, adjustedHeight * 0.9, adjustedHeight * 1.1, adjustedHeight * 1.2};
        weightBands = new double[]{baseWeight * 0.8, 0.9 * baseWeight, 1.1 * baseWeight, baseWeight * 1.2};
    }

    @Override
    public void initLevelBands(MeasureContext mContext) {

        double weight = mContext.getWeightInfo().getWeight_kg();

        // Zero-filled first so that each pair has two slots before the height steps fill them.
        proteinFemaleBand = new double[]{0, 0};
        ratioBands = new double[]{0, 0};
        thinWeightMale = new double[]{0, 0};
        thinWeightFemale = new double[]{0, 0};

        int height = mContext.getUser().getHeight();
        // The two ladders split differently at 160 cm: exactly 160 picks the middle
        // proteinFemaleBand row (44 to 52.4) but the lower thinWeightMale row.
        if (height < 160) {
            proteinFemaleBand[0] = 38.5;
            proteinFemaleBand[1] = 46.5;
        } else if (height <= 170) {
            proteinFemaleBand[0] = 44;
            proteinFemaleBand[1] = 52.4;
        } else {
            proteinFemaleBand[0] = 49.4;
            proteinFemaleBand[1] = 59.4;
        }
        if (height <= 160) {
            thinWeightMale[0] = 32.9;
            thinWeightMale[1] = 37.5;
        } else {
            thinWeightMale[0] = 36.5;
            thinWeightMale[1] = 42.5;
        }

        // Converts the kilogram bounds to percent of current weight, so 44 and 52.4 at 70 kg give
        // about 62.9 and 74.9. A weight of 0 yields Infinity rather than an exception.
        ratioBands[0] = proteinFemaleBand[0] / weight * 100;
        ratioBands[1] = proteinFemaleBand[1] / weight * 100;

        thinWeightFemale[0] = thinWeightMale[0] / weight * 100;
        thinWeightFemale[1] = thinWeightMale[1] / weight * 100;


    }

    @Override
    public void initAgeBands(MeasureContext mContext) {

        double weight = mContext.getWeightInfo().getWeight_kg();
        extraBoneRanges = new double[]{40, 50};
        waterRatio = new double[]{49, 59};
        // At 70 kg these are {28, 35} and {34.3, 41.3}.
        bmiBandsRegional = new double[]{weight * 0.4, weight * 0.5};
        skeletonMaleBand = new double[]{weight * 0.49, weight * 0.59};

    }

    @Override
    public void initGrowthBands(MeasureContext mContext) {
        fatRatioFemale = new double[]{8.6, 16.7};
        ageBands = new double[]{18.5, 26.7};
    }

    @Override
    public void initRestBands(MeasureContext mContext) {
        commonRange = new double[]{9, 14};
    }

    @Override
    public void initVisceralBands(MeasureContext mContext) {
        User user = mContext.getUser();
        int height = mContext.getUser().getHeight();
        int age = DateUtils.calculateAge(user.getBirthday());
        double weight = mContext.getWeightInfo().getWeight_kg();

        fatRatioMale = new double[1];
        restBands = new double[1];

        // Uses the local computeEstimate instead of an inherited estimate, with one value for each
        // gender code.
        fatRatioMale[0] = computeEstimate(height, weight, 0, age);
        restBands[0] = computeEstimate(height, weight, 1, age);

    }

    @Override
    public void initBmrBands(MeasureContext mContext) {
    }

    @Override
    public void initSkeletonBands(MeasureContext mContext) {
        // Delegates entirely to the inherited initWeightLimits.
        initWeightLimits(mContext);
    }

    @Override
    public void initRatioBands(MeasureContext mContext) {
    }

    @Override
    public void initKcalBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        muscleRatio = new double[]{16, 18};
        kcalBands = new double[]{14, 16};
        metabolicAgeBands = new double[]{weight * 0.16, weight * 0.18};
        visceralRange = new double[]{weight * 0.14, weight * 0.16};


    }

    @Override
    public void initProteinBands(MeasureContext mContext) {
        visceralMax = new double[]{DateUtils.calculateAge(mContext.getUser().getBirthday())};
    }

    @Override
    public void initMuscleBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        // Three fixed cut-offs with their kilogram equivalents; 70 kg gives {7.7, 14.7, 18.2} and
        // {14.7, 21.7, 25.2}.
        bodyAgeBands = new double[]{11, 21, 26};
        proteinMaleBand = new double[]{weight * 0.11, weight * 0.21, weight * 0.26};
        heightWeightMale = new double[]{21, 31, 36};
        heightWeightFemale = new double[]{weight * 0.21, weight * 0.31, weight * 0.36};

    }

    @Override
    public void initWaterBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();

        skeletonFemaleBand = new double[2];
        fatRangeFemale = new double[2];

        // Weight steps are up to 60, between 60 and 75 exclusive, then 75 and above. So 60 kg gets
        // {2.3, 2.7} and 75 kg gets {3.0, 3.4}.
        if (weight <= 60) {
            skeletonFemaleBand[0] = 2.3;
            skeletonFemaleBand[1] = 2.7;
        } else if (weight > 60 && weight < 75) {
            skeletonFemaleBand[0] = 2.7;
            skeletonFemaleBand[1] = 3.1;
        } else {
            skeletonFemaleBand[0] = 3.0;
            skeletonFemaleBand[1] = 3.4;
        }

        // These steps are at 45 and 60 instead, and 60 kg falls in the top row here, so both
        // arrays hold {2.3, 2.7} at that weight.
        if (weight <= 45) {
            fatRangeFemale[0] = 1.6;
            fatRangeFemale[1] = 2.0;
        } else if (weight > 45 && weight < 60) {
            fatRangeFemale[0] = 2.0;
            fatRangeFemale[1] = 2.4;
        } else {
            fatRangeFemale[0] = 2.3;
            fatRangeFemale[1] = 2.7;
        }
    }

    // Overrides that do not compute ranges
    @Override
    public void initBodyAgeBands(MeasureContext mContext) {
    }


    @Override
    public void initFatBands(MeasureContext mContext) {
        // Delegates to the inherited initBmiBands with no local work.
        initBmiBands(mContext);
    }
}
