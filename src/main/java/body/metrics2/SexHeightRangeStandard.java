/*
 * Fills the inherited reference-range arrays from the measured weight, the user's height and the
 * user's age. It mixes fixed bounds, weight-scaled bounds, and height-stepped kilogram bands that
 * are converted to percent of weight. Two fields get one-element results of an age-and-gender
 * formula, and one holds the age itself. The constructor passes the context to the inherited
 * initTables. Two steps delegate to the inherited initBmiBands and initWeightLimits instead of
 * setting fields here.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.DateUtils;
import com.galvilio.onfit.mvp.model.entity.User;

public class SexHeightRangeStandard extends ReferenceRanges {

    public SexHeightRangeStandard(MeasureContext measureContext) {
        init(measureContext);
    }

    /**
     * Returns a one-element array holding ((0.0061*height + 0.0128*weight - 0.1529) * 24), times a
     * factor chosen by gender and age, minus 80. Gender 0 uses the first table, and any other
     * value uses the second. Ages 16 and 17 share the >=16 step. For 170 cm, 70 kg and age 35, the
     * base is 1.7801*24 = 42.72. With gender 0 that is times 37.9 = 1580.73, giving 1500.73. With
     * gender 1 the factor is 35.0, giving 1415.28.
     */
    private double[] computeTargetWeight(int height, double weight, int gender, int age) {
        double val1;
        double fat = ((0.0061 * height + 0.0128 * weight - 0.1529)) * 24;
        if (gender == 0) {
            if (age > 50) {
                fat *= 35.6;
            } else if (age > 40) {
                fat *= 36.8;
            } else if (age > 30) {
                fat *= 37.9;
            } else if (age > 19) {
                fat *= 37.7;
            } else if (age > 17) {
                fat *= 39.7;
            } else if (age >= 16) {
                fat *= 46.2;
            } else {
                fat *= 46.7;
            }
        } else {
            // This table has no separate step for ages 31 to 40, so every age from 20 to 40 gets
            // 35.0.
            if (age > 50) {
                fat *= 33.1;
            } else if (age > 40) {
                fat *= 34.0;
            } else if (age > 19) {
                fat *= 35.0;
            } else if (age > 17) {
                fat *= 36.8;
            } else if (age >= 16) {
                fat *= 43.4;
            } else {
                fat *= 41.2;
            }
        }
        val1 = fat;
        return new double[]{val1 - 80.0};
    }

    private void init(MeasureContext measureContext) {
        initTables(measureContext);
    }

    @Override
    public void initAgeBands(MeasureContext measureContext) {
        // Two fixed pairs. Among these standards, only this one fills them.
        ageBands = new double[]{18.5d, 26.7d};
        fatRatioFemale = new double[]{8.6d, 16.7d};
    }

    @Override
    public void initBmrBands(MeasureContext measureContext) {

    }

    @Override
    public void initBodyAgeBands(MeasureContext measureContext) {

    }

    @Override
    public void initBoneBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // The fixed pairs are percentages. kcalRange and waterPortion use the same bounds divided
        // by 100 as fractions of weight: at 70 kg they are {35, 45.5} and {31.5, 42}.
        ageRangeUniform = new double[]{50d, 65d};
        boneRange = new double[]{45d, 60d};
        kcalRange = new double[]{weight * 0.5, weight * 0.65};
        waterPortion = new double[]{weight * 0.45, weight * 0.6};
    }

    @Override
    public void initFatBands(MeasureContext measureContext) {
        // Delegates to the inherited BMI-band setup instead of filling a table here.
        initBmiBands(measureContext);
    }

    @Override
    public void initGrowthBands(MeasureContext measureContext) {
        commonRange = new double[]{6d, 11d, 15d};
    }

    @Override
    public void initKcalBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // kcalBands and muscleRatio hold the same factors as percentages. visceralRange pairs with
        // kcalBands {14, 16}, and metabolicAgeBands pairs with muscleRatio {16, 18}.
        visceralRange = new double[]{weight * 0.14, weight * 0.16};
        metabolicAgeBands = new double[]{weight * 0.16, weight * 0.18};
        kcalBands = new double[]{14d, 16d};
        muscleRatio = new double[]{16d, 18d};
    }

    @Override
    public void initLevelBands(MeasureContext measureContext) {
        User user = measureContext.getUser();

        int height = user.getHeight();
        double weight = measureContext.getWeightInfo().getWeight_kg();

        double[] qBand;
        double[] rBand;
        double[] gBand;
        double[] hBand;
        // Each array is stored in its field before it is filled. The field and the local refer to
        // the same array, so the writes below land in the fields.
        qBand = new double[2];
        proteinFemaleBand = qBand;
        rBand = new double[2];
        ratioBands = rBand;
        gBand = new double[2];
        thinWeightMale = gBand;
        hBand = new double[2];
        thinWeightFemale = hBand;

        // qBand has three height steps: under 160, 160 to 170 inclusive, and over 170.
        if (height < 160) {
            qBand[0] = 38.5d;
            qBand[1] = 46.5d;
        } else if (height <= 170) {
            qBand[0] = 44d;
            qBand[1] = 52.4d;
        } else {
            qBand[0] = 49.4d;
            qBand[1] = 59.4d;
        }
        // gBand steps at 160 inclusive, so 160 cm takes the lower gBand but the middle qBand. The
        // test below then overrides the values for heights under 150.
        if (height <= 160) {
            gBand[0] = 32.9d;
            gBand[1] = 37.5d;
        } else {
            gBand[0] = 36.5d;
            gBand[1] = 42.5d;
        }
        if (height < 150) {
            gBand[0] = 29.1d;
            gBand[1] = 34.7d;
        }
        // Converts the kilogram bands to percent of the current weight. At 165 cm and 60 kg, gBand
        // {36.5, 42.5} gives hBand {60.83, 70.83}, and qBand {44, 52.4} gives rBand {73.33,
        // 87.33}. A weight of zero yields Infinity.
        hBand[0] = (gBand[0] / weight) * 100d;
        hBand[1] = (gBand[1] / weight) * 100d;

        rBand[0] = (qBand[0] / weight) * 100d;
        rBand[1] = (qBand[1] / weight) * 100d;
    }

    @Override
    public void initMuscleFactors(MeasureContext measureContext) {
        // Height is converted to metres before squaring. For 170 cm the factor is 2.89, so
        // bmiBands is {53.47, 72.25, 86.7}.
        double height = measureContext.getUser().getHeight();
        height /= 100d;
        double differenceX2 = Math.pow(height, 2);
        bmiBands = new double[]{differenceX2 * 18.5d, differenceX2 * 25d, differenceX2 * 30d};
        weightBands = new double[]{differenceX2 * 18.5d, differenceX2 * 25d, differenceX2 * 30d};
    }

    @Override
    public void initMuscleBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        bodyAgeBands = new double[]{6d, 13d, 17d, 25d};
        heightWeightMale = new double[]{14d, 21d, 25d, 32d};
        // These use the bodyAgeBands and heightWeightMale values divided by 100 as weight factors:
        // at 80 kg, proteinMaleBand is {4.8, 10.4, 13.6, 20}.
        proteinMaleBand = new double[]{weight * 0.06, weight * 0.13, weight * 0.17, weight * 0.25};
        heightWeightFemale = new double[]{weight * 0.14, weight * 0.21, weight * 0.25, weight * 0.32};
    }

    @Override
    public void initProteinBands(MeasureContext measureContext) {
        // Stores the age in whole years, widened to double, as the only element.
        visceralMax = new double[]{DateUtils.calculateAge(measureContext.getUser().getBirthday())};
    }

    @Override
    public void initRatioBands(MeasureContext measureContext) {

    }

    @Override
    public void initRestBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // Paired with waterRatio {49, 59} and extraBoneRanges {40, 50}, which are the same bounds
        // in percent.
        skeletonMaleBand = new double[]{weight * 0.49, weight * 0.59};
        fatRangeMale = new double[]{weight * 0.4, weight * 0.5};
        waterRatio = new double[]{49d, 59d};
        extraBoneRanges = new double[]{40d, 50d};
    }

    @Override
    public void initSkeletonBands(MeasureContext measureContext) {
        // Delegates to the inherited weight-limit setup.
        initWeightLimits(measureContext);
    }

    @Override
    public void initVisceralBands(MeasureContext measureContext) {
        User user = measureContext.getUser();

        int height = user.getHeight();
        int age = DateUtils.calculateAge(user.getBirthday());
        double weight = measureContext.getWeightInfo().getWeight_kg();

        // Both fields come from the same formula with the same inputs: gender 0 gives fatRatioMale
        // and gender 1 gives restBands.
        fatRatioMale = computeTargetWeight(height, weight, 0, age);
        restBands = computeTargetWeight(height, weight, 1, age);
    }

    @Override
    public void initWaterBands(MeasureContext measureContext) {
        double weight = measureContext.getWeightInfo().getWeight_kg();
        // At 70 kg, fatRangeFemale is {1.75, 2.8}.
        fatRangeFemale = new double[]{weight * 0.025, weight * 0.04};
        skeletonFemaleBand = new double[]{weight * 0.03, weight * 0.05};
    }

}
