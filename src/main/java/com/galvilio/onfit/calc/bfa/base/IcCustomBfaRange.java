/*
 * Builds the reference ranges and limits used to judge body-composition results. Subclasses fill
 * the protected arrays through the abstract init hooks, and the shared helpers compute
 * language-dependent BMI, weight and fat-level thresholds, a BMR figure and bone-mass bounds.
 * initMap runs every hook through initRange and then indexes the arrays into four maps keyed by
 * IcBodyIndexPart constants, split into man and woman limits and ranges. initGenderLimit and
 * initGenderRange hand the same arrays to an IcGenderRange, picking the man set only for an
 * IcManRang. Fields are read at call time, so the hooks must run before the maps or gender objects
 * are filled.
 */
package com.galvilio.onfit.calc.bfa.base;

import com.galvilio.onfit.calc.bfa.constant.IcBodyIndexPart;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * bfa range类 抽象
 */
public abstract class IcCustomBfaRange {

    /**
     * Each array stays null until a hook or common helper assigns it. Man/Women pairs feed the
     * matching gender, while bmiRange, ageRange, uviRange, fatLvRange and bodyTypeRange serve both
     * genders.
     */
    protected double[] romKgManLimit = null;
    protected double[] romKgWomenLimit = null;
    protected double[] rosmKgManLimit = null;
    protected double[] rosmKgWomenLimit = null;
    protected double[] bmManLimit = null;
    protected double[] bmWomenLimit = null;
    protected double[] mtManLimit = null;
    protected double[] mtWomenLimit = null;
    protected double[] waterKgManLimit = null;
    protected double[] waterKgWomenLimit = null;
    protected double[] ppKgManLimit = null;
    protected double[] ppKgWomenLimit = null;
    protected double[] weightManRange = null;
    protected double[] bmiRange = null;
    protected double[] bfrManRange = null;
    protected double[] bfrKgManRange = null;
    protected double[] romKgManRange = null;
    protected double[] romManRange = null;
    protected double[] rosmKgManRange = null;
    protected double[] bmManRange = null;
    protected double[] mtManRange = null;
    protected double[] waterKgManRange = null;
    protected double[] vwcManRange = null;
    protected double[] ppKgManRange = null;
    protected double[] ppManRange = null;
    protected double[] bmrManRange = null;
    protected double[] sfManRange = null;
    protected double[] rosmManRange = null;
    protected double[] whrManRange = null;
    protected double[] weightWomenRange = null;
    protected double[] bfrWomenRange = null;
    protected double[] bfrKgWomenRange = null;
    protected double[] romKgWomenRange = null;
    protected double[] romWomenRange = null;
    protected double[] rosmKgWomenRange = null;
    protected double[] bmWomenRange = null;
    protected double[] mtWomenRange = null;
    protected double[] waterKgWomenRange = null;
    protected double[] vwcWomenRange = null;
    protected double[] ppKgWomenRange = null;
    protected double[] ppWomenRange = null;
    protected double[] bmrWomenRange = null;
    protected double[] sfWomanRange = null;
    protected double[] rosmWomenRange = null;
    protected double[] whrWomenRange = null;
    protected double[] ageRange = null;
    protected double[] uviRange = null;
    protected double[] fatLvRange = null;
    protected double[] bodyTypeRange = null;
    /**
     * The ffmKg arrays go into no map in initMap; an IcGenderRange receives them only through
     * initGenderRange.
     */
    protected double[] ffmKgManRange = null;
    protected double[] ffmKgWomenRange = null;

    private HashMap<Integer, String[]> bodyPartDisplayMap;
    /**
     * Keyed by IcBodyIndexPart constants, and the values are the field arrays themselves, not
     * copies. Edits inside an array show through the maps, while reassigning a field after initMap
     * leaves the map holding the old array.
     */
    protected HashMap<Integer, double[]> manLimitMap;
    protected HashMap<Integer, double[]> womanLimitMap;
    protected HashMap<Integer, double[]> manRangeMap;
    protected HashMap<Integer, double[]> womanRangeMap;

    /**
     * Seven values; initMap uses the list only to repeat its loop once per element.
     */
    private List<Integer> supportBfa = Arrays.asList(new Integer[]{1, 5, 6, 4, 3, 2, 7});


    /**
     * Needs a non-null params carrying whatever the hooks read. initRange runs first so every
     * field is assigned before the maps capture it.
     */
    protected void initMap(IcCustomBfaReqParams params) {

        initRange(params);

        // Fresh maps are built on each call, so entries from an earlier initMap never linger, and
        // anyone holding the old maps stops seeing updates.
        manLimitMap = new HashMap<>();
        manRangeMap = new HashMap<>();
        womanLimitMap = new HashMap<>();
        womanRangeMap = new HashMap<>();
        bodyPartDisplayMap = new HashMap<>();

        formatDecimal(this.romKgManLimit);
        formatDecimal(this.rosmKgManLimit);
        formatDecimal(this.bmManLimit);
        formatDecimal(this.mtManLimit);
        formatDecimal(this.waterKgManLimit);
        formatDecimal(this.ppKgManLimit);

        formatDecimal(this.romKgWomenLimit);
        formatDecimal(this.rosmKgWomenLimit);
        formatDecimal(this.bmWomenLimit);
        formatDecimal(this.mtWomenLimit);
        formatDecimal(this.waterKgWomenLimit);
        formatDecimal(this.ppKgWomenLimit);

        formatDecimal(this.weightManRange);
        formatDecimal(this.bfrKgManRange);
        formatDecimal(this.romKgManRange);
        formatDecimal(this.rosmKgManRange);
        formatDecimal(this.mtManRange);
        formatDecimal(this.waterKgManRange);
        formatDecimal(this.ppKgManRange);
        formatDecimal(this.bmManRange);

        formatDecimal(this.weightWomenRange);
        formatDecimal(this.bfrKgWomenRange);
        formatDecimal(this.romKgWomenRange);
        formatDecimal(this.rosmKgWomenRange);
        formatDecimal(this.mtWomenRange);
        formatDecimal(this.waterKgWomenRange);
        formatDecimal(this.ppKgWomenRange);
        formatDecimal(this.bmWomenRange);

        // HashMap.put replaces an existing key, so however many passes run, each map ends with one
        // entry per key below holding the field's current array. A field that is still null
        // becomes a null value rather than a missing key.
        for (Integer integer : supportBfa) {
            // The limit maps cover only these six kg-based keys: ROM_KG, ROSM_KG, BM, MT,
            // WATER_CONTAIN and PP_CONTAIN.
            this.manLimitMap.put(IcBodyIndexPart.ROM_KG, this.romKgManLimit);
            this.manLimitMap.put(IcBodyIndexPart.ROSM_KG, this.rosmKgManLimit);
            this.manLimitMap.put(IcBodyIndexPart.BM, this.bmManLimit);
            this.manLimitMap.put(IcBodyIndexPart.MT, this.mtManLimit);
            this.manLimitMap.put(IcBodyIndexPart.WATER_CONTAIN, this.waterKgManLimit);
            this.manLimitMap.put(IcBodyIndexPart.PP_CONTAIN, this.ppKgManLimit);

            this.womanLimitMap.put(IcBodyIndexPart.ROM_KG, this.romKgWomenLimit);
            this.womanLimitMap.put(IcBodyIndexPart.ROSM_KG, this.rosmKgWomenLimit);
            this.womanLimitMap.put(IcBodyIndexPart.BM, this.bmWomenLimit);
            this.womanLimitMap.put(IcBodyIndexPart.MT, this.mtWomenLimit);
            this.womanLimitMap.put(IcBodyIndexPart.WATER_CONTAIN, this.waterKgWomenLimit);
            this.womanLimitMap.put(IcBodyIndexPart.PP_CONTAIN, this.ppKgWomenLimit);

            // The range maps take the gendered array where a pair exists. The shared bmiRange,
            // uviRange, ageRange, fatLvRange and bodyTypeRange go under the same keys for both
            // genders.
            this.manRangeMap.put(IcBodyIndexPart.WEIGHT, this.weightManRange);
            this.manRangeMap.put(IcBodyIndexPart.BMI, this.bmiRange);
            this.manRangeMap.put(IcBodyIndexPart.BFR, this.bfrManRange);
            this.manRangeMap.put(IcBodyIndexPart.BFR_KG, this.bfrKgManRange);
            this.manRangeMap.put(IcBodyIndexPart.ROM_KG, this.romKgManRange);

            this.manRangeMap.put(IcBodyIndexPart.ROSM_KG, this.rosmKgManRange);
            this.manRangeMap.put(IcBodyIndexPart.BM, this.bmManRange);
            this.manRangeMap.put(IcBodyIndexPart.MT, this.mtManRange);
            this.manRangeMap.put(IcBodyIndexPart.WATER_CONTAIN, this.waterKgManRange);
            this.manRangeMap.put(IcBodyIndexPart.PP_CONTAIN, this.ppKgManRange);
            this.manRangeMap.put(IcBodyIndexPart.BMR, this.bmrManRange);
            this.manRangeMap.put(IcBodyIndexPart.SF, this.sfManRange);
            this.manRangeMap.put(IcBodyIndexPart.UVI, this.uviRange);
            this.manRangeMap.put(IcBodyIndexPart.ROSM, this.rosmManRange);
            this.manRangeMap.put(IcBodyIndexPart.ROM, this.romManRange);
            this.manRangeMap.put(IcBodyIndexPart.VWC, this.vwcManRange);
            this.manRangeMap.put(IcBodyIndexPart.PP, this.ppManRange);
            this.manRangeMap.put(IcBodyIndexPart.AGE, this.ageRange);
            this.manRangeMap.put(IcBodyIndexPart.FAT_LV, this.fatLvRange);
            this.manRangeMap.put(IcBodyIndexPart.WHR, this.whrManRange);
            this.manRangeMap.put(IcBodyIndexPart.BODY_TYPE, this.bodyTypeRange);

            this.womanRangeMap.put(IcBodyIndexPart.WEIGHT, this.weightWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.BMI, this.bmiRange);
            this.womanRangeMap.put(IcBodyIndexPart.BFR, this.bfrWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.BFR_KG, this.bfrKgWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.ROM_KG, this.romKgWomenRange);

            this.womanRangeMap.put(IcBodyIndexPart.ROSM_KG, this.rosmKgWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.BM, this.bmWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.MT, this.mtWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.WATER_CONTAIN, this.waterKgWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.PP_CONTAIN, this.ppKgWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.BMR, this.bmrWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.SF, this.sfWomanRange);
            this.womanRangeMap.put(IcBodyIndexPart.UVI, this.uviRange);
            this.womanRangeMap.put(IcBodyIndexPart.ROSM, this.rosmWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.ROM, this.romWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.VWC, this.vwcWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.PP, this.ppWomenRange);
            this.womanRangeMap.put(IcBodyIndexPart.AGE, this.ageRange);
            this.womanRangeMap.put(IcBodyIndexPart.FAT_LV, this.fatLvRange);
            this.womanRangeMap.put(IcBodyIndexPart.WHR, this.whrWomenRange);

            this.womanRangeMap.put(IcBodyIndexPart.BODY_TYPE, this.bodyTypeRange);
        }

    }

    /**
     * Hooks run in this fixed order, so a hook may rely only on fields set by hooks earlier in the
     * list. Calling initRange alone fills the fields without rebuilding the maps.
     */
    protected void initRange(IcCustomBfaReqParams params) {

        initWtRange(params);
        initBmiRange(params);
        initBfrRange(params);

        initRomRange(params);
        initRosmRange(params);
        initWaterRange(params);
        initPpRange(params);
        initBmRange(params);
        initMtRange(params);

        initSfRange(params);
        initUviRange(params);
        //身体年龄范围
        initAgeRange(params);
        //基础新陈代谢范围
        initBmrRange(params);

        //whr 腰臀比
        initWhrRange(params);

        //体型
        initBodyTypeRange(params);

        //肥胖等级 fat_lv_range
        initFatLvRange(params);
    }

    /**
     * Subclasses implement one hook per index group, and initRange calls each with the params it
     * was given.
     */
    public abstract void initWtRange(IcCustomBfaReqParams params);

    public abstract void initBmiRange(IcCustomBfaReqParams params);

    public abstract void initBfrRange(IcCustomBfaReqParams params);

    public abstract void initRomRange(IcCustomBfaReqParams params);

    public abstract void initRosmRange(IcCustomBfaReqParams params);

    public abstract void initWaterRange(IcCustomBfaReqParams params);

    public abstract void initPpRange(IcCustomBfaReqParams params);

    public abstract void initBmRange(IcCustomBfaReqParams params);

    public abstract void initMtRange(IcCustomBfaReqParams params);

    public abstract void initSfRange(IcCustomBfaReqParams params);

    public abstract void initUviRange(IcCustomBfaReqParams params);

    public abstract void initAgeRange(IcCustomBfaReqParams params);

    public abstract void initBmrRange(IcCustomBfaReqParams params);

    public abstract void initFatLvRange(IcCustomBfaReqParams params);

    public abstract void initWhrRange(IcCustomBfaReqParams params);

    public abstract void initBodyTypeRange(IcCustomBfaReqParams params);

    public abstract void replaceData(IcCustomBfaReqParams params);

    /**
     * Copies the six limit references into the gender object: an IcManRang gets the Man arrays and
     * every other instance gets the Women ones. A null argument fails the instanceof test and then
     * throws NullPointerException on the first assignment. Call this after the hooks have run, or
     * the gender object receives nulls.
     */
    public void initGenderLimit(IcGenderRange icGenderRange) {
        if (icGenderRange instanceof IcManRang) {
            icGenderRange.romKgLimit = this.romKgManLimit;
            icGenderRange.rosmKgLimit = this.rosmKgManLimit;
            icGenderRange.bmLimit = this.bmManLimit;
            icGenderRange.mtLimit = this.mtManLimit;
            icGenderRange.waterKgLimit = this.waterKgManLimit;
            icGenderRange.ppKgLimit = this.ppKgManLimit;
        } else {
            icGenderRange.romKgLimit = this.romKgWomenLimit;
            icGenderRange.rosmKgLimit = this.rosmKgWomenLimit;
            icGenderRange.bmLimit = this.bmWomenLimit;
            icGenderRange.mtLimit = this.mtWomenLimit;
            icGenderRange.waterKgLimit = this.waterKgWomenLimit;
            icGenderRange.ppKgLimit = this.ppKgWomenLimit;
        }
    }

    /**
     * Uses the same selection as initGenderLimit, here for the range arrays, including ffmKg,
     * which reaches the gender object only through this method.
     */
    public void initGenderRange( IcGenderRange icGenderRange) {

        if (icGenderRange instanceof IcManRang) {
            icGenderRange.weightRange = this.weightManRange;
            icGenderRange.bmiRange = this.bmiRange;
            icGenderRange.bfrRange = this.bfrManRange;
            icGenderRange.bfrKgRange = this.bfrKgManRange;
            icGenderRange.romRange = this.romManRange;

            icGenderRange.romKgRange = this.romKgManRange;
            icGenderRange.rosmKgRange = this.rosmKgManRange;
            icGenderRange.bmRange = this.bmManRange;
            icGenderRange.mtRange = this.mtManRange;
            icGenderRange.waterKgRange = this.waterKgManRange;

            icGenderRange.vwcRange = this.vwcManRange;
            icGenderRange.ppKgRange = this.ppKgManRange;
            icGenderRange.ppRange = this.ppManRange;
            icGenderRange.rosmRange = this.rosmManRange;
            icGenderRange.sfRange = this.sfManRange;

            icGenderRange.bmrRange = this.bmrManRange;
            icGenderRange.whrRange = this.whrManRange;
            icGenderRange.ffmKgRange = this.ffmKgManRange;
        } else {
            icGenderRange.weightRange = this.weightWomenRange;
            icGenderRange.bmiRange = this.bmiRange;
            icGenderRange.bfrRange = this.bfrWomenRange;
            icGenderRange.bfrKgRange = this.bfrKgWomenRange;
            icGenderRange.romKgRange = this.romKgWomenRange;

            icGenderRange.romRange = this.romWomenRange;
            icGenderRange.rosmKgRange = this.rosmKgWomenRange;
            icGenderRange.rosmRange = this.rosmWomenRange;
            icGenderRange.bmRange = this.bmWomenRange;
            icGenderRange.mtRange = this.mtWomenRange;

            icGenderRange.waterKgRange = this.waterKgWomenRange;
            icGenderRange.vwcRange = this.vwcWomenRange;
            icGenderRange.ppKgRange = this.ppKgWomenRange;
            icGenderRange.ppRange = this.ppWomenRange;
            icGenderRange.sfRange = this.sfWomanRange;

            icGenderRange.bmrRange = this.bmrWomenRange;
            icGenderRange.whrRange = this.whrWomenRange;
            icGenderRange.ffmKgRange = this.ffmKgWomenRange;
        }

        // Shared arrays are assigned after the branch because both genders use the same ones.
        icGenderRange.uviRange = this.uviRange;
        icGenderRange.ageRange = this.ageRange;
        icGenderRange.fatLvRange = this.fatLvRange;
        icGenderRange.bodyTypeRange = this.bodyTypeRange;

        // getHrRange is protected and can be overridden; both calls return a new array, so each
        // gender object owns its hr arrays.
        icGenderRange.hrRange = this.getHrRange();
        icGenderRange.hrIndexRange = getHrIndexRange();
    }

    /**
     * Picks three ascending BMI thresholds by substring match on the language code, checked in
     * order. A code containing zh_han or ko gets {18.5, 24, 28}, one containing ja, th or vi gets
     * {18.5, 23, 25}, and anything else gets {18.5, 25, 30}. Because the match is plain contains,
     * a code holding one of these letter pairs anywhere is matched, and a null language throws
     * NullPointerException.
     */
    protected void commonBmiRange(IcCustomBfaReqParams params) {
        String language = params.getLang();
        bmiRange = new double[3];
        if (language.contains("zh_han") || language.contains("ko")) {
            bmiRange[0] = 18.5d;
            bmiRange[1] = 24d;
            bmiRange[2] = 28d;
        } else if (language.contains("ja") || language.contains("th") || language.contains("vi")) {
            bmiRange[0] = 18.5d;
            bmiRange[1] = 23d;
            bmiRange[2] = 25d;
        } else {
            bmiRange[0] = 18.5d;
            bmiRange[1] = 25d;
            bmiRange[2] = 30d;
        }
    }

    /**
     * Turns the same language-dependent BMI thresholds as commonBmiRange into weights for the
     * user's height, using weight = BMI × height squared.
     */
    protected void commonWeightRange(IcCustomBfaReqParams params) {


        int height = params.getUser().getHeight();
        // height*height is int arithmetic before the float division, giving metres squared when
        // height is in centimetres. Height 170 gives 28900 / 10000 = 2.89, so the default table
        // yields about {53.5, 72.3, 86.7}.
        double realHeight = height * height / 10000f;


        String language = params.getLang();
        if (language.contains("zh_han") || language.contains("ko")) {
            weightManRange = new double[]{18.5f * realHeight, 24 * realHeight, 28 * realHeight};
        } else if (language.contains("ja") || language.contains("th") || language.contains("vi")) {
            weightManRange = new double[]{18.5f * realHeight, 23 * realHeight, 25 * realHeight};
        } else {
            weightManRange = new double[]{18.5f * realHeight, 25 * realHeight, 30 * realHeight};
        }
        // Both fields refer to one array, so a later change through either name affects both
        // genders.
        weightWomenRange = weightManRange;
    }

    /**
     * Six ascending fat-level thresholds. Only a language code containing ko gets the lower table,
     * so zh_han, unlike in commonBmiRange, falls to the default {18.5, 25, 27, 30, 35, 40}.
     */
    protected void commonFatLvRange(IcCustomBfaReqParams params) {
        String language = params.getLang();
        fatLvRange = new double[6];
        if (language.contains("ko")) {
            fatLvRange[0] = 18.5d;
            fatLvRange[1] = 22.9d;
            fatLvRange[2] = 24.9d;
            fatLvRange[3] = 29.9d;
            fatLvRange[4] = 34.9d;
            fatLvRange[5] = 39.9d;
        } else {
            fatLvRange[0] = 18.5d;
            fatLvRange[1] = 25d;
            fatLvRange[2] = 27d;
            fatLvRange[3] = 30d;
            fatLvRange[4] = 35d;
            fatLvRange[5] = 40d;
        }
    }

    /**
     * Four ascending bounds, new on every call; subclasses may override this method.
     */
    protected double[] getHrRange() {
        return new double[]{40.0, 60.0, 100.0, 160.0};
    }

    /**
     * Static, so a same-named static method in a subclass would not change what initGenderRange
     * uses; it returns a fresh two-element array on each call.
     */
    public static double[] getHrIndexRange() {
        return new double[]{
                2.5d,
                4.2d,
        };
    }

    /**
     * 不做任何处理
     */
    private void formatDecimal(double[] source) {
    }

    /**
     * Linear estimate from weight by sex and age bracket: sex 0 uses the first table and any other
     * value the second, with brackets 30 and up, 18 to 29, 10 to 17, 3 to 9 and under 3. For
     * example, sex 0, age 25 and weight 70 give 15.3 × 70 + 679 = 1750; sex 1, age 35 and weight
     * 60 give 8.7 × 60 + 820 = 1342.
     */
    protected int commonBmrRange(double weight, int age, int sex) {
        double result;
        if (sex == 0) {
            //男性根据体重计算
            if (age >= 30) {
                result = 11.6 * weight + 879;
            } else if (age >= 18) {
                result = 15.3 * weight + 679;
            } else if (age >= 10) {
                result = 17.5 * weight + 651;
            } else if (age >= 3) {
                result = 22.7 * weight + 495;
            } else {
                result = 60.9 * weight - 54;
            }
        } else {
            //女性
            if (age >= 30) {
                result = 8.7 * weight + 820;
            } else if (age >= 18) {
                result = 14.7 * weight + 496;
            } else if (age >= 10) {
                result = 12.2 * weight + 746;
            } else if (age >= 3) {
                result = 22.5 * weight + 499;
            } else {
                result = 61 * weight - 51;
            }
        }
        // The cast truncates toward zero, dropping any fraction rather than rounding.
        return (int) result;
    }

    /**
     * Returns a new {low, high} bone-mass pair from weight bands with inclusive lower edges: sex 0
     * splits at 75 and 60, and any other sex at 60 and 45. For example, sex 0 at exactly 60 gives
     * {2.8, 3.0}, and sex 1 at 50 gives {2.1, 2.3}.
     */
    protected double[] getCommonBmRange(double weight, int sex) {
        double[] bm = new double[2];
        if (sex == 0) {
            if (weight >= 75f) {
                bm[0] = 3.1d;
                bm[1] = 3.3d;
            } else if (weight >= 60f) {
                bm[0] = 2.8d;
                bm[1] = 3.0d;
            } else {
                bm[0] = 2.4d;
                bm[1] = 2.6d;
            }

        } else {
            if (weight >= 60f) {
                bm[0] = 2.4d;
                bm[1] = 2.6d;
            } else if (weight >= 45f) {
                bm[0] = 2.1d;
                bm[1] = 2.3d;
            } else {
                bm[0] = 1.7d;
                bm[1] = 1.9d;
            }
        }
        return bm;
    }
}
