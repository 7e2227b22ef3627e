package com.galvilio.onfit.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row for a two-sided comparison list, usable by a BaseRecyclerViewAdapterHelper multi-item
 * adapter. It pairs the measurement times of the left and right records with weight and body-fat
 * differences. Each difference is stored twice: once as a double for logic and once as
 * preformatted display text. The class computes and formats nothing, so callers must keep each
 * pair consistent. getItemType always returns 109, so every instance is routed to whatever layout
 * the adapter registers under 109.
 */
public class CompareHeaderInfo implements MultiItemEntity {

    private long leftMeasureTime;
    private long rightMeasureTime;
    private boolean weightDev;

    /**
     * 体重 与上次相比结果
     */
    private double wtCompareResult;

    /**
     * 体脂肪 与上次相比结果
     */
    private double bfrCompareResult;


    /**
     * Display strings are set separately from the numeric results above and stay null until set;
     * nothing derives one from the other.
     */
    private String wtCompareDisplayResult;
    private String bfrCompareDisplayResult;

    /**
     * Body-fat values for the left and right records, defaulting to 0.0. A caller cannot tell a
     * real zero from a value that was never set.
     */
    private double leftBfr;
    private double rightBfr;


    public long getLeftMeasureTime() {
        return leftMeasureTime;
    }

    public void setLeftMeasureTime(long leftMeasureTime) {
        this.leftMeasureTime = leftMeasureTime;
    }

    public long getRightMeasureTime() {
        return rightMeasureTime;
    }

    public void setRightMeasureTime(long rightMeasureTime) {
        this.rightMeasureTime = rightMeasureTime;
    }

    public boolean isWeightDev() {
        return weightDev;
    }

    public void setWeightDev(boolean weightDev) {
        this.weightDev = weightDev;
    }

    public double getWtCompareResult() {
        return wtCompareResult;
    }

    public void setWtCompareResult(double wtCompareResult) {
        this.wtCompareResult = wtCompareResult;
    }

    public double getBfrCompareResult() {
        return bfrCompareResult;
    }

    public void setBfrCompareResult(double bfrCompareResult) {
        this.bfrCompareResult = bfrCompareResult;
    }

    public String getWtCompareDisplayResult() {
        return wtCompareDisplayResult;
    }

    public void setWtCompareDisplayResult(String wtCompareDisplayResult) {
        this.wtCompareDisplayResult = wtCompareDisplayResult;
    }

    public String getBfrCompareDisplayResult() {
        return bfrCompareDisplayResult;
    }

    public void setBfrCompareDisplayResult(String bfrCompareDisplayResult) {
        this.bfrCompareDisplayResult = bfrCompareDisplayResult;
    }

    public double getLeftBfr() {
        return leftBfr;
    }

    public void setLeftBfr(double leftBfr) {
        this.leftBfr = leftBfr;
    }

    public double getRightBfr() {
        return rightBfr;
    }

    public void setRightBfr(double rightBfr) {
        this.rightBfr = rightBfr;
    }

    @Override
    public int getItemType() {
        return 109;
    }
}
