/*
 * Row model for a multi-type list: getItemType hands the adapter viewType, while the other fields
 * carry one compared value as a number, display strings for it and for each side, a string
 * resource id for the part name, and a flag. Nothing ties compareResult to compareDisplayResult,
 * so a caller changing one has to update the other itself.
 */
package com.galvilio.onfit.mvp.model.entity;

import androidx.annotation.StringRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CompareResultItem implements Serializable, MultiItemEntity {
    private int viewType;
    private double compareResult;
    private String compareDisplayResult;
    private String leftDisplay;
    private String rightDisplay;
    @StringRes
    private int partNameResourceId;
    private boolean hasWeightDev;

    public String getCompareDisplayResult() {
        return compareDisplayResult;
    }

    public void setCompareDisplayResult(String compareDisplayResult) {
        this.compareDisplayResult = compareDisplayResult;
    }

    public double getCompareResult() {
        return compareResult;
    }

    public void setCompareResult(double compareResult) {
        this.compareResult = compareResult;
    }

    /**
     * Returns the same field as getViewType, so setViewType is the only way to change the row
     * type; it is 0 until set.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public String getLeftDisplay() {
        return leftDisplay;
    }

    public void setLeftDisplay(String leftDisplay) {
        this.leftDisplay = leftDisplay;
    }

    public int getPartNameResourceId() {
        return partNameResourceId;
    }

    public void setPartNameResourceId(int partNameResourceId) {
        this.partNameResourceId = partNameResourceId;
    }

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
}
