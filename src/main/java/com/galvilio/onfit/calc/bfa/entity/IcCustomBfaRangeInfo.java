/*
 * Plain holder of three double arrays used for range limiting, whose getters and setters pass the
 * same array references in and out.
 */
package com.galvilio.onfit.calc.bfa.entity;

public class IcCustomBfaRangeInfo {
    private double[] limitAlgPrams;//参数限制条件
    private double[] limitResult;//算法限制范围值
    private double[] limitFormatResult;//算法限制范围修正值


    public double[] getLimitAlgPrams() {
        return limitAlgPrams;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to that array show through
     * getLimitAlgPrams.
     */
    public void setLimitAlgPrams(double[] limitAlgPrams) {
        this.limitAlgPrams = limitAlgPrams;
    }

    public double[] getLimitResult() {
        return limitResult;
    }

    public void setLimitResult(double[] limitResult) {
        this.limitResult = limitResult;
    }



    public double[] getLimitFormatResult() {
        return limitFormatResult;
    }

    public void setLimitFormatResult(double[] limitFormatResult) {
        this.limitFormatResult = limitFormatResult;
    }
}
