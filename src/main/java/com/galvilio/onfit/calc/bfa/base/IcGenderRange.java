/*
 * Per-gender store of range and limit arrays that IcCustomBfaRange fills through initGenderLimit
 * and initGenderRange, choosing man or woman values by whether the instance is an IcManRang.
 * Subclasses implement init, getRange and getLimit to answer by body-part key, and two
 * key-to-array maps are exposed through plain getters and setters.
 */
package com.galvilio.onfit.calc.bfa.base;

import java.util.HashMap;

/**
 * 男性和女性的范围
 */
public abstract class IcGenderRange {


    /**
     * Limit arrays set by initGenderLimit; all stay null until that call.
     */
    protected double[] romKgLimit = null;
    protected double[] rosmKgLimit = null;
    protected double[] bmLimit = null;
    protected double[] mtLimit = null;
    protected double[] waterKgLimit = null;
    protected double[] ppKgLimit = null;

    /**
     * Range arrays set by initGenderRange. Apart from the fresh hr arrays, they share the range
     * object's arrays, so changes inside either show in both.
     */
    protected double[] weightRange = null;
    protected double[] bmiRange = null;
    protected double[] bfrRange = null;
    protected double[] romKgRange = null;
    protected double[] rosmKgRange = null;
    protected double[] bmRange = null;
    protected double[] mtRange = null;
    protected double[] waterKgRange = null;
    protected double[] ppKgRange = null;
    protected double[] bfrKgRange = null;
    protected double[] romRange = null;
    protected double[] rosmRange = null;
    protected double[] vwcRange = null;
    protected double[] ppRange = null;
    protected double[] uviRange = null;
    protected double[] sfRange = null;
    protected double[] hrRange = null;
    protected double[] hrIndexRange = null;
    protected double[] whrRange = null;
    protected double[] ageRange = null;
    protected double[] bmrRange = null;
    protected double[] fatLvRange = null;
    protected double[] bodyTypeRange = null;
    protected double[] ffmKgRange = null;

    public HashMap<Integer, double[]> getBodyIndexSupportDisplayRange() {
        return bodyIndexSupportDisplayRange;
    }

    public void setBodyIndexSupportDisplayRange(HashMap<Integer, double[]> bodyIndexSupportDisplayRange) {
        this.bodyIndexSupportDisplayRange = bodyIndexSupportDisplayRange;
    }

    public HashMap<Integer, double[]> getBodyIndexSupportDisplayLimit() {
        return bodyIndexSupportDisplayLimit;
    }

    public void setBodyIndexSupportDisplayLimit(HashMap<Integer, double[]> bodyIndexSupportDisplayLimit) {
        this.bodyIndexSupportDisplayLimit = bodyIndexSupportDisplayLimit;
    }

    /**
     * Both maps are null until assigned.
     */
    protected HashMap<Integer, double[]> bodyIndexSupportDisplayRange;
    protected HashMap<Integer, double[]> bodyIndexSupportDisplayLimit;


    public abstract void init();

    /**
     * 获取对应指标的range
     */
    public abstract double[] getRange(Integer bodyPart);

    public abstract double[] getLimit(Integer bodyPart);


}
