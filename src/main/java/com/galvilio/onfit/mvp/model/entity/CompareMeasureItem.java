/*
 * Holds one row of a side-by-side comparison between two measurements: a time and a value for the
 * left side and for the right side, plus difference results in numeric and display-string form. It
 * does no arithmetic itself, so whoever builds it must fill the result fields from the two sides.
 * It reports one fixed item type to a multi-type list adapter.
 */
package com.galvilio.onfit.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CompareMeasureItem implements Serializable, MultiItemEntity {
    private long leftMeasureTime;
    private double leftBfr;

    private long rightMeasureTime;
    private double rightBfr;

    /**
     * The string and the double result are set separately and never derived from each other or
     * from leftBfr and rightBfr, so a caller that changes one must update the other.
     */
    private String bfrCompareDisplayResult;
    private double bfrCompareResult;

    private boolean weightDev;
    private String wtCompareDisplayResult;
    private double wtCompareResult;

    public String getBfrCompareDisplayResult() {
        return bfrCompareDisplayResult;
    }

    public double getBfrCompareResult() {
        return bfrCompareResult;
    }

    public double getLeftBfr() {
        return leftBfr;
    }

    public long getLeftMeasureTime() {
        return leftMeasureTime;
    }

    public double getRightBfr() {
        return rightBfr;
    }

    public long getRightMeasureTime() {
        return rightMeasureTime;
    }

    public String getWtCompareDisplayResult() {
        return wtCompareDisplayResult;
    }

    public double getWtCompareResult() {
        return wtCompareResult;
    }

    public boolean isWeightDev() {
        return weightDev;
    }

    public void setBfrCompareDisplayResult(String bfrCompareDisplayResult) {
        this.bfrCompareDisplayResult = bfrCompareDisplayResult;
    }

    public void setBfrCompareResult(double bfrCompareResult) {
        this.bfrCompareResult = bfrCompareResult;
    }

    public void setLeftBfr(double leftBfr) {
        this.leftBfr = leftBfr;
    }

    public void setLeftMeasureTime(long leftMeasureTime) {
        this.leftMeasureTime = leftMeasureTime;
    }

    public void setRightBfr(double rightBfr) {
        this.rightBfr = rightBfr;
    }

    public void setRightMeasureTime(long rightMeasureTime) {
        this.rightMeasureTime = rightMeasureTime;
    }

    public void setWeightDev(boolean weightDev) {
        this.weightDev = weightDev;
    }

    public void setWtCompareDisplayResult(String wtCompareDisplayResult) {
        this.wtCompareDisplayResult = wtCompareDisplayResult;
    }

    public void setWtCompareResult(double wtCompareResult) {
        this.wtCompareResult = wtCompareResult;
    }

    @Override
    public int getItemType() {
        return 109;
    }
}
