/*
 * Produces the reference bands used to rate body measurements and hands them to a RangeTable.
 * Subclasses fill the band arrays through sixteen abstract init hooks, which initAllBands calls in
 * a fixed order; initTables runs that sequence and then builds age-keyed maps. Protected helpers
 * derive language-dependent BMI and weight cutoffs, height-based weight bands, muscle factors, a
 * BMR estimate and an activity range. applyPrimary and applySecondary then copy band references
 * into a RangeTable, choosing the male or female set by its type, after which the table's populate
 * must run so its maps see them.
 */
package app.bodyindex;

import app.measure.MeasureContext;
import com.galvilio.onfit.app.utils.MKHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ReferenceRanges {

    /**
     * Band arrays start null and are set by the helpers here or by subclass hooks. The apply
     * methods copy references, so a band still null at that point reaches the table as null, and
     * later changes to a shared array's contents show up in the table.
     */
    protected double[] boneMassMaleBand = null;
    protected double[] boneMassFemaleBand = null;
    protected double[] muscleMaleBand = null;
    protected double[] muscleFemaleBand = null;
    protected double[] waterMaleBand = null;
    protected double[] waterFemaleBand = null;
    protected double[] fatMaleBand = null;
    protected double[] fatFemaleBand = null;
    protected double[] bmrMaleBand = null;
    protected double[] bmrFemaleBand = null;
    protected double[] visceralMaleBand = null;
    protected double[] visceralFemaleBand = null;
    protected double[] bmiBands = null;
    protected double[] bmiBandsRegional = null;
    protected double[] bodyAgeBands = null;
    protected double[] proteinMaleBand = null;
    protected double[] proteinFemaleBand = null;
    protected double[] ratioBands = null;
    protected double[] skeletonMaleBand = null;
    protected double[] skeletonFemaleBand = null;
    protected double[] boneRatio = null;
    protected double[] kcalRange = null;
    protected double[] ageRangeUniform = null;
    protected double[] metabolicAgeBands = null;
    protected double[] muscleRatio = null;
    protected double[] fatRatioMale = null;
    protected double[] fatRatioFemale = null;
    protected double[] waterRatio = null;
    protected double[] muscleFactors = null;
    protected double[] weightBands = null;
    protected double[] heightWeightMale = null;
    protected double[] heightWeightFemale = null;
    protected double[] thinWeightMale = null;
    protected double[] thinWeightFemale = null;
    protected double[] fatRangeMale = null;
    protected double[] fatRangeFemale = null;
    protected double[] musclePortion = null;
    protected double[] waterPortion = null;
    protected double[] boneRange = null;
    protected double[] visceralRange = null;
    protected double[] kcalBands = null;
    protected double[] restBands = null;
    protected double[] ageBands = null;
    protected double[] extraBoneRanges = null;
    protected double[] muscleFactor = null;
    protected double[] visceralMax = null;
    protected double[] commonRange = null;
    protected double[] weightBandsKo = null;
    protected double[] commonAge = null;
    protected double[] extraRanges = null;
    protected double[] extraBands = null;

    private HashMap ageMapE;
    /**
     * Rebuilt by every initTables call and keyed by the entries of ageKeys.
     */
    protected HashMap ageMapA;
    protected HashMap ageMapB;
    protected HashMap ageMapC;
    protected HashMap ageMapD;

    /**
     * Seven distinct age keys in this order; Arrays.asList gives a fixed-size list, so keys cannot
     * be added or removed at run time.
     */
    private List ageKeys = Arrays.asList(new Integer[]{1, 5, 6, 4, 3, 2, 7});

    private void reserve(double[] arr) {
    }


    /**
     * Returns a new array on each call, so every table that applySecondary sets up gets its own
     * coefficient pair.
     */
    public static double[] defaultCoefficients() {
        return new double[]{2.5, 4.2};
    }


    /**
     * Sets three ascending BMI cutoffs from the language string. Matching is by substring and the
     * branches are tested in order, so a string containing zh_han or ko takes the first set even
     * if it also contains ja. Example: ja_JP gives 18.5, 23.0 and 25.0, while en_US matches none
     * and gives 18.5, 25.0 and 30.0.
     */
    protected void initBmiBands(MeasureContext context) {
        String lang = context.getLanguage();
        bmiBandsRegional = new double[3];
        if (lang.contains("zh_han") || lang.contains("ko")) {
            bmiBandsRegional[0] = 18.5;
            bmiBandsRegional[1] = 24.0;
            bmiBandsRegional[2] = 28.0;
        } else if (lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            bmiBandsRegional[0] = 18.5;
            bmiBandsRegional[1] = 23.0;
            bmiBandsRegional[2] = 25.0;
        } else {
            bmiBandsRegional[0] = 18.5;
            bmiBandsRegional[1] = 25.0;
            bmiBandsRegional[2] = 30.0;
        }
    }


    /**
     * Estimates basal metabolic rate as a linear function of weight, with slope and intercept
     * picked by sex and age band; sex 0 takes the first set and any other value the second. Ages 3
     * to 9 fall through to the last branch of each set. The cast truncates toward zero: sex 1,
     * weight 20, age 5 gives 20 * 22.5 + 499 = 949, and sex 0 under age 3 with weight 0.5 gives
     * 30.45 - 54 = -23.55, returned as -23.
     */
    protected int estimateBmr(double weight, int age, int sex) {
        double rate = 0.0;
        if (sex == 0) {
            if (age >= 30) rate = weight * 11.6 + 879.0;
            else if (age >= 18) rate = weight * 15.3 + 679.0;
            else if (age >= 10) rate = weight * 17.5 + 651.0;
            else if (age < 3) rate = weight * 60.9 - 54.0;
            else rate = weight * 22.7 + 495.0;
        } else {
            if (age >= 30) rate = weight * 8.7 + 820.0;
            else if (age >= 18) rate = weight * 14.7 + 496.0;
            else if (age >= 10) rate = weight * 12.2 + 746.0;
            else if (age < 3) rate = weight * 61.0 - 51.0;
            else rate = weight * 22.5 + 499.0;
        }
        return (int) rate;
    }

    /**
     * Fills six ascending weight-limit cutoffs, one set when the language contains ko and another
     * otherwise, so weightBandsKo is assigned for every language.
     */
    protected void initWeightLimits(MeasureContext context) {
        String lang = context.getLanguage();
        weightBandsKo = new double[6];
        if (lang.contains("ko")) {
            weightBandsKo[0] = 18.5;
            weightBandsKo[1] = 22.9;
            weightBandsKo[2] = 24.9;
            weightBandsKo[3] = 29.9;
            weightBandsKo[4] = 34.9;
            weightBandsKo[5] = 39.9;
        } else {
            weightBandsKo[0] = 18.5;
            weightBandsKo[1] = 25.0;
            weightBandsKo[2] = 27.0;
            weightBandsKo[3] = 30.0;
            weightBandsKo[4] = 35.0;
            weightBandsKo[5] = 40.0;
        }
    }


    /**
     * Turns the same language-dependent BMI cutoffs as initBmiBands into body weights by
     * multiplying each by height squared in metres. Height is read in centimetres and the division
     * is done in float: for 170 cm, 28900 / 10000 gives about 2.89, so the default branch yields
     * about 53.47, 72.25 and 86.7.
     */
    protected void initWeightRanges(MeasureContext context) {
        int heightCm = context.getUser().getHeight();
        double heightM2 = (heightCm * heightCm) / 10000.0F;
        String lang = context.getLanguage();
        if (lang.contains("zh_han") || lang.contains("ko")) {
            bmiBands = new double[]{18.5 * heightM2, 24.0 * heightM2, 28.0 * heightM2};
        } else if (lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            bmiBands = new double[]{18.5 * heightM2, 23.0 * heightM2, 25.0 * heightM2};
        } else {
            bmiBands = new double[]{18.5 * heightM2, 25.0 * heightM2, 30.0 * heightM2};
        }
        // weightBands refers to the same array as bmiBands, not a copy, so a change to one array's
        // contents shows in the other and in any table field applySecondary fills from either.
        weightBands = bmiBands;
    }

    /**
     * Chooses between two sets of three ascending factors using MKHelper.isCjkLanguage() rather
     * than the context, which this method does not read; within each pair the sets differ only in
     * their first element.
     */
    protected void initFactorRanges(MeasureContext context) {
        if (MKHelper.isCjkLanguage()) {
            muscleFactors = new double[]{0.81, 0.9, 0.95};
            muscleFactor = new double[]{0.73, 0.8, 0.86};
        } else {
            muscleFactors = new double[]{0.85, 0.9, 0.95};
            muscleFactor = new double[]{0.75, 0.8, 0.86};
        }
    }

    /**
     * Returns a new low/high pair, each 0.2 wide, picked by weight band: sex 0 splits at 75 and
     * 60, any other sex at 60 and 45. Example: sex 1 at weight 50 falls in the middle band and
     * gets 2.1 to 2.3.
     */
    protected double[] computeActivityRange(double weight, int sex) {
        double[] result = new double[2];
        if (sex == 0) {
            if (weight >= 75.0) {
                result[0] = 3.1;
                result[1] = 3.3;
            } else if (weight >= 60.0) {
                result[0] = 2.8;
                result[1] = 3.0;
            } else {
                result[0] = 2.4;
                result[1] = 2.6;
            }
        } else if (weight >= 60.0) {
            result[0] = 2.4;
            result[1] = 2.6;
        } else if (weight >= 45.0) {
            result[0] = 2.1;
            result[1] = 2.3;
        } else {
            result[0] = 1.7;
            result[1] = 1.9;
        }
        return result;
    }


    /**
     * Builds a fresh four-value array on each call, so tables never share it.
     */
    protected double[] defaultRanges() {
        return new double[]{40.0, 60.0, 100.0, 160.0};
    }


    /**
     * Copies the six primary band references into the table: a MaleRangeTable gets the male set,
     * and any other RangeTable, FemaleRangeTable included, gets the female set. Run this before
     * the table's populate, which stores whatever these fields hold at that moment.
     */
    public void applyPrimary(RangeTable table) {
        if (table instanceof MaleRangeTable) {
            table.boneMassRange = boneMassMaleBand;
            table.muscleRange = muscleMaleBand;
            table.waterRange = waterMaleBand;
            table.fatRange = fatMaleBand;
            table.bmrRange = bmrMaleBand;
            table.visceralRange = visceralMaleBand;
        } else {
            table.boneMassRange = boneMassFemaleBand;
            table.muscleRange = muscleFemaleBand;
            table.waterRange = waterFemaleBand;
            table.fatRange = fatFemaleBand;
            table.bmrRange = bmrFemaleBand;
            table.visceralRange = visceralFemaleBand;
        }
    }


    /**
     * Both branches assign the same eighteen fields, and the six lines after them cover the rest,
     * so every range that populate puts in the secondary map is set here, possibly to null. The
     * male branch takes weightRange from bmiBands and the other from weightBands, which are one
     * array once initWeightRanges has run.
     */
    public void applySecondary(RangeTable table) {
        if (table instanceof MaleRangeTable) {
            table.weightRange = bmiBands;
            table.bmiRange = bmiBandsRegional;
            table.bodyAgeRange = bodyAgeBands;
            table.proteinLevelRange = proteinMaleBand;
            table.ratioRange = ratioBands;
            table.proteinRange = proteinFemaleBand;
            table.skeletonRange = skeletonMaleBand;
            table.skeletonLevelRange = skeletonFemaleBand;
            table.boneRatioRange = boneRatio;
            table.kcalRange = kcalRange;
            table.ageRange = ageRangeUniform;
            table.metabolicAgeRange = metabolicAgeBands;
            table.muscleRatioRange = muscleRatio;
            table.waterRatioRange = waterRatio;
            table.fatRatioRange = fatRatioFemale;
            table.fatRatioLevelRange = fatRatioMale;
            table.muscleFactorRange = muscleFactors;
            table.extraRange = extraRanges;
        } else {
            table.weightRange = weightBands;
            table.bmiRange = bmiBandsRegional;
            table.bodyAgeRange = heightWeightMale;
            table.proteinLevelRange = heightWeightFemale;
            table.proteinRange = thinWeightMale;
            table.ratioRange = thinWeightFemale;
            table.skeletonRange = fatRangeMale;
            table.waterRatioRange = extraBoneRanges;
            table.skeletonLevelRange = fatRangeFemale;
            table.boneRatioRange = musclePortion;
            table.kcalRange = waterPortion;
            table.ageRange = boneRange;
            table.metabolicAgeRange = visceralRange;
            table.muscleRatioRange = kcalBands;
            table.fatRatioRange = ageBands;
            table.fatRatioLevelRange = restBands;
            table.muscleFactorRange = muscleFactor;
            table.extraRange = extraBands;
        }
        // These six apply to both sexes; the default and coefficient arrays are newly built on
        // each call.
        table.commonRange = commonRange;
        table.visceralMaxRange = visceralMax;
        table.weightLimitRange = weightBandsKo;
        table.commonAgeRange = commonAge;
        table.defaultRange = defaultRanges();
        table.coefficientRange = defaultCoefficients();
    }


    /**
     * initAllBands runs first so the maps built below store the arrays as the hooks leave them.
     * Each call replaces all five maps.
     */
    protected void initTables(MeasureContext context) {
        initAllBands(context);
        ageMapA = new HashMap();
        ageMapC = new HashMap();
        ageMapB = new HashMap();
        ageMapD = new HashMap();
        ageMapE = new HashMap();

        reserve(boneMassMaleBand);
        reserve(muscleMaleBand);
        reserve(waterMaleBand);
        reserve(fatMaleBand);
        reserve(bmrMaleBand);
        reserve(visceralMaleBand);
        reserve(boneMassFemaleBand);
        reserve(muscleFemaleBand);
        reserve(waterFemaleBand);
        reserve(fatFemaleBand);
        reserve(bmrFemaleBand);
        reserve(visceralFemaleBand);
        reserve(bmiBands);
        reserve(proteinMaleBand);
        reserve(proteinFemaleBand);
        reserve(skeletonMaleBand);
        reserve(boneRatio);
        reserve(kcalRange);
        reserve(metabolicAgeBands);
        reserve(skeletonFemaleBand);
        reserve(weightBands);
        reserve(heightWeightFemale);
        reserve(thinWeightMale);
        reserve(fatRangeMale);
        reserve(musclePortion);
        reserve(waterPortion);
        reserve(visceralRange);
        reserve(fatRangeFemale);

        for (Iterator it = ageKeys.iterator(); it.hasNext(); ) {
            Integer ageKey = (Integer) it.next();
            ageMapA.put(ageKey, boneMassMaleBand);
            ageMapA.put(ageKey, muscleMaleBand);
            ageMapA.put(ageKey, waterMaleBand);
            ageMapA.put(ageKey, fatMaleBand);
            ageMapA.put(ageKey, bmrMaleBand);
            ageMapA.put(ageKey, visceralMaleBand);
            ageMapB.put(ageKey, boneMassFemaleBand);
            ageMapB.put(ageKey, muscleFemaleBand);
            ageMapB.put(ageKey, waterFemaleBand);
            ageMapB.put(ageKey, fatFemaleBand);
            ageMapB.put(ageKey, bmrFemaleBand);
            ageMapB.put(ageKey, visceralFemaleBand);
            ageMapC.put(ageKey, bmiBands);
            ageMapC.put(ageKey, bmiBandsRegional);
            ageMapC.put(ageKey, bodyAgeBands);
            ageMapC.put(ageKey, proteinMaleBand);
            ageMapC.put(ageKey, proteinFemaleBand);
            ageMapC.put(ageKey, skeletonMaleBand);
            ageMapC.put(ageKey, skeletonFemaleBand);
            ageMapC.put(ageKey, boneRatio);
            ageMapC.put(ageKey, kcalRange);
            ageMapC.put(ageKey, metabolicAgeBands);
            ageMapC.put(ageKey, fatRatioMale);
            ageMapC.put(ageKey, fatRatioFemale);
            ageMapC.put(ageKey, commonRange);
            ageMapC.put(ageKey, waterRatio);
            ageMapC.put(ageKey, ratioBands);
            ageMapC.put(ageKey, ageRangeUniform);
            ageMapC.put(ageKey, muscleRatio);
            ageMapC.put(ageKey, visceralMax);
            ageMapC.put(ageKey, weightBandsKo);
            ageMapC.put(ageKey, muscleFactors);
            ageMapC.put(ageKey, commonAge);
            ageMapD.put(ageKey, weightBands);
            ageMapD.put(ageKey, bmiBandsRegional);
            ageMapD.put(ageKey, heightWeightMale);
            ageMapD.put(ageKey, heightWeightFemale);
            ageMapD.put(ageKey, thinWeightMale);
            ageMapD.put(ageKey, fatRangeMale);
            ageMapD.put(ageKey, fatRangeFemale);
            ageMapD.put(ageKey, musclePortion);
            ageMapD.put(ageKey, waterPortion);
            ageMapD.put(ageKey, visceralRange);
            ageMapD.put(ageKey, restBands);
            ageMapD.put(ageKey, ageBands);
            ageMapD.put(ageKey, commonRange);
            ageMapD.put(ageKey, extraBoneRanges);
            ageMapD.put(ageKey, thinWeightFemale);
            ageMapD.put(ageKey, boneRange);
            ageMapD.put(ageKey, kcalBands);
            ageMapD.put(ageKey, visceralMax);
            ageMapD.put(ageKey, weightBandsKo);
            ageMapD.put(ageKey, muscleFactor);
            ageMapD.put(ageKey, commonAge);
        }
    }


    /**
     * Runs the sixteen subclass hooks once each in this fixed order; a hook that reads a field set
     * by another hook sees it only if that hook comes earlier here. initBmiBands,
     * initWeightLimits, initWeightRanges and initFactorRanges are not part of this sequence.
     */
    protected void initAllBands(MeasureContext context) {
        initMuscleFactors(context);
        initFatBands(context);
        initMuscleBands(context);
        initLevelBands(context);
        initRestBands(context);
        initBoneBands(context);
        initKcalBands(context);
        initWaterBands(context);
        initRatioBands(context);
        initAgeBands(context);
        initGrowthBands(context);
        initProteinBands(context);
        initVisceralBands(context);
        initBodyAgeBands(context);
        initBmrBands(context);
        initSkeletonBands(context);
    }

    /**
     * Within this class these hooks are called only from initAllBands, each with the context
     * passed to initTables.
     */
    public abstract void initBoneBands(MeasureContext context);

    public abstract void initBodyAgeBands(MeasureContext context);

    public abstract void initMuscleFactors(MeasureContext context);

    public abstract void initProteinBands(MeasureContext context);

    public abstract void initMuscleBands(MeasureContext context);

    public abstract void initWaterBands(MeasureContext context);

    public abstract void initFatBands(MeasureContext context);

    public abstract void initVisceralBands(MeasureContext context);

    public abstract void initBmrBands(MeasureContext context);

    public abstract void initSkeletonBands(MeasureContext context);

    public abstract void initRatioBands(MeasureContext context);

    public abstract void initKcalBands(MeasureContext context);

    public abstract void initLevelBands(MeasureContext context);

    public abstract void initRestBands(MeasureContext context);

    public abstract void initAgeBands(MeasureContext context);

    public abstract void initGrowthBands(MeasureContext context);

}
