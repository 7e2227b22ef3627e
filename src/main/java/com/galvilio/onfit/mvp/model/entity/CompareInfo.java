package com.galvilio.onfit.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One comparison row in a multi-item list, holding a left and a right display string, the numeric
 * comparison result and its display text. Unlike CompareHeaderInfo, its item type is not fixed:
 * getItemType returns viewType, which the caller sets, so one class can feed several row layouts.
 * No field is derived from another; the caller fills all of them.
 */
public class CompareInfo implements MultiItemEntity {

    /**
     * 部位的名字  如： 右臂 左腿
     */
    private int partNameResourceId;

    /**
     * 界面显示的数值  如 80 top -0.1
     */
   private   String leftDisplay;
    private   String rightDisplay;
    /**
     * 对比的结果
     */
    private   double compareResult;

    /**
     * 页面显示的对比的结果的数值
     */
    private   String compareDisplayResult;

    /**
     * 是否有体重偏差值  当体重有值的时候true 无值的时候为false
     */
    private boolean hasWeightDev;


    /**
     * Returned directly by getItemType. It stays 0 until setViewType is called. A value of 109
     * would share the header layout used by CompareHeaderInfo.
     */
    private int viewType;

    public String getRightDisplay() {
        return rightDisplay;
    }

    public void setRightDisplay(String rightDisplay) {
        this.rightDisplay = rightDisplay;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isHasWeightDev() {
        return hasWeightDev;
    }

    public void setHasWeightDev(boolean hasWeightDev) {
        this.hasWeightDev = hasWeightDev;
    }

    public String getCompareDisplayResult() {
        return compareDisplayResult;
    }

    public void setCompareDisplayResult(String compareDisplayResult) {
        this.compareDisplayResult = compareDisplayResult;
    }

    public int getPartNameResourceId() {
        return partNameResourceId;
    }

    public void setPartNameResourceId(int partNameResourceId) {
        this.partNameResourceId = partNameResourceId;
    }

    public String getLeftDisplay() {
        return leftDisplay;
    }

    public void setLeftDisplay(String leftDisplay) {
        this.leftDisplay = leftDisplay;
    }

    public double getCompareResult() {
        return compareResult;
    }

    public void setCompareResult(double compareResult) {
        this.compareResult = compareResult;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
