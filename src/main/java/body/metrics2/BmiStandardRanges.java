/*
 * Fills the range fields inherited from ReferenceRanges for one measurement. Its weight bands are
 * scaled from BMI cut-offs that depend on the context's language string. The constructor passes
 * the context to the inherited initTables. The init overrides read weight, height,
 * birthday-derived age and language from that context and assign new arrays to the shared fields.
 * Many ranges are a percentage pair set beside the same pair applied to weight in kilograms, and
 * some steps are handed to inherited helpers.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.DateUtils;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * Reference ranges for the body metrics, with BMI bands chosen by language.
 */
public class BmiStandardRanges extends ReferenceRanges {


    /**
     * The overrides below dereference the user, the weight info and the language without null
     * checks, so the context must carry all of them.
     */
    public BmiStandardRanges(MeasureContext mContext) {
        setup(mContext);
    }

    // helper: return 3-value range table based on age and gender
    private double[] rangeTable(int age, int gender) {
        // Three ascending cut-offs taken from four fixed sets: age below 30 versus 30 and over,
        // and gender 0 versus any other value. For example, age 30 with gender 1 gives {19, 27,
        // 30}. The float literals convert to double exactly.
        double[] t = new double[3];
        if (age < 30) {
            if (gender == 0) {
                t[0] = 10.0f;
                t[1] = 21.0f;
                t[2] = 26.0f;
            } else {
                t[0] = 16.0f;
                t[1] = 24.0f;
                t[2] = 30.0f;
            }
        } else {
            if (gender == 0) {
                t[0] = 11.0f;
                t[1] = 22.0f;
                t[2] = 27.0f;
            } else {
                t[0] = 19.0f;
                t[1] = 27.0f;
                t[2] = 30.0f;
            }
        }
        return t;
    }

    // initialize slot-specific ranges
    private void setup(MeasureContext mContext) {
        initTables(mContext);
    }

    @Override
    public void initBoneBands(MeasureContext mContext) {
        // At 70 kg kcalRange is {38.5, 45.5} and waterPortion is {31.5, 42}.
        double weight = mContext.getWeightInfo().getWeight_kg();
        ageRangeUniform = new double[]{55, 65};
        boneRange = new double[]{45, 60};
        kcalRange = new double[]{weight * 0.55, weight * 0.65};
        waterPortion = new double[]{weight * 0.45, weight * 0.6};
    }

    // BMI-based weight bands, depending on the language
    @Override
    public void initMuscleFactors(MeasureContext mContext) {
        int height = mContext.getUser().getHeight();
        // height * height is computed in int and then divided down to square metres, so 170 cm
        // gives 2.89 and the default bands come to about {53.5, 72.25, 86.7} kg.
        double hM = height * height / 10000.0f; // height in meters-squared for BMI calcs
        String lang = mContext.getLanguage();
        // contains matches substrings, so any language string holding ko or zh_han anywhere takes
        // the 24/28 cut-offs. A null language throws.
        if (lang.contains("zh_han") || lang.contains("ko")) {
            bmiBands = new double[]{18.5f * hM, 24f * hM, 28f * hM};
        } else if (lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            bmiBands = new double[]{18.5f * hM, 23f * hM, 25f * hM};
        } else {
            bmiBands = new double[]{18.5f * hM, 25f * hM, 30f * hM};
        }
        // Both fields refer to one array, so a later write through either one changes the other.
        weightBands = this.bmiBands;

    }

    @Override
    public void initProteinBands(MeasureContext mContext) {
        // Stores the age itself, widened from int, as a one-element array.
        visceralMax = new double[]{DateUtils.calculateAge(mContext.getUser().getBirthday())};
    }

    @Override
    public void initMuscleBands(MeasureContext mContext) {
        User user = mContext.getUser();
        double weight = mContext.getWeightInfo().getWeight_kg();
        // Age 25 at 70 kg gives the table {10, 21, 26} and proteinMaleBand {7, 14.7, 18.2}. The
        // gender 1 table {16, 24, 30} gives heightWeightFemale {11.2, 16.8, 21}. Both tables must
        // be built before the scaling lines read them.
        bodyAgeBands = rangeTable(DateUtils.calculateAge(user.getBirthday()), 0);
        heightWeightMale = rangeTable(DateUtils.calculateAge(user.getBirthday()), 1);
        proteinMaleBand = new double[3];
        heightWeightFemale = new double[3];
        proteinMaleBand[0] = weight * bodyAgeBands[0] / 100.0f;
        proteinMaleBand[1] = weight * bodyAgeBands[1] / 100.0f;
        proteinMaleBand[2] = weight * bodyAgeBands[2] / 100.0f;
        heightWeightFemale[0] = weight * heightWeightMale[0] / 100.0f;
        heightWeightFemale[1] = weight * heightWeightMale[1] / 100.0f;
        heightWeightFemale[2] = weight * heightWeightMale[2] / 100.0f;
    }

    @Override
    public void initWaterBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        // Both bands come from the inherited computeActivityRange, called once for each gender
        // code.
        skeletonFemaleBand = computeActivityRange(weight, 0);
        fatRangeFemale = computeActivityRange(weight, 1);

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
        // Two one-element arrays hold the inherited estimateBmr result for gender 0 and for gender
        // 1 at the same weight and age.
        fatRatioMale = new double[]{estimateBmr(weight, age, 0)};
        restBands = new double[]{estimateBmr(weight, age, 1)};

    }

    @Override
    public void initBmrBands(MeasureContext mContext) {
        // This is an exact match, unlike the substring test in initMuscleFactors, so a value such
        // as ko_KR leaves commonAge untouched by this class.
        if ("ko".equals(mContext.getLanguage())) {
            commonAge = new double[]{90, 110, 120, 140};
        }

    }

    @Override
    public void initSkeletonBands(MeasureContext mContext) {
        initWeightLimits(mContext);
    }

    /**
     * Empty: assigns nothing.
     */
    @Override
    public void initRatioBands(MeasureContext mContext) {
    }

    @Override
    public void initKcalBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        muscleRatio = new double[]{16, 18};
        kcalBands = new double[]{14, 16};
        // At 70 kg the kilogram pairs are {11.2, 12.6} and {9.8, 11.2}.
        metabolicAgeBands = new double[]{weight * 0.16, weight * 0.18};
        visceralRange = new double[]{weight * 0.14, weight * 0.16};

    }

    @Override
    public void initLevelBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        thinWeightFemale = new double[]{56, 70};
        ratioBands = new double[]{60, 74};
        // At 70 kg thinWeightMale is {39.2, 49} and proteinFemaleBand is {42, 51.8}.
        thinWeightMale = new double[]{weight * 0.56, weight * 0.7};
        proteinFemaleBand = new double[]{weight * 0.6, weight * 0.74};
    }

    @Override
    public void initAgeBands(MeasureContext mContext) {
        double weight = mContext.getWeightInfo().getWeight_kg();
        extraBoneRanges = new double[]{30, 50};
        waterRatio = new double[]{40, 60};
        // At 70 kg these are {21, 35} and {28, 42}.
        bmiBandsRegional = new double[]{weight * 0.3, weight * 0.5};
        skeletonMaleBand = new double[]{weight * 0.4, weight * 0.6};

    }

    @Override
    public void initGrowthBands(MeasureContext mContext) {
        // Fixed pairs that do not depend on the context.
        fatRatioFemale = new double[]{7, 15};
        ageBands = new double[]{11, 17};
    }

    @Override
    public void initRestBands(MeasureContext mContext) {
        commonRange = new double[]{9, 14};
    }
}
