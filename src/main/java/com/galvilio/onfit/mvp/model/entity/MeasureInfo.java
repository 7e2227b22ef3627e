/*
 * Detail record for a measurement: a numeric range (min, max) with matching display strings, a
 * unit, flags that hide the range, its values or the status text, and ints for type, position and
 * an explanation resource. It is also a multi-type list entry, but getItemType ignores subItemType
 * and returns a constant. Fields change only through setters; minDisplay and maxDisplay are not
 * derived from min and max, so callers fill both.
 */
package com.galvilio.onfit.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MeasureInfo implements Serializable, MultiItemEntity {
	private boolean isHideStatusStr;
	private boolean supportBarColor;
	private boolean isHideRange;
	/**
	 * Written as false explicitly, which matches the default the other booleans already get.
	 */
	private boolean isHideRangeValue = false;
	private double min;
	private double max;
	private String unit;
	private int bfaType;
	private double suValue;
	private String tipId;
	/**
	 * Held apart from the item type the adapter reads; changing it does not change getItemType.
	 */
	private int subItemType;
	private int postion;
	private int explainResourceId;
	private String minDisplay;
	private String maxDisplay;

	/**
	 * Sets only tipId; the no-argument constructor below leaves it null.
	 */
	public MeasureInfo(String tipId) {
		this.tipId = tipId;
	}

	public MeasureInfo() {
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public int getSubItemType() {
		return subItemType;
	}

	public void setSubItemType(int subItemType) {
		this.subItemType = subItemType;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public String getTipId() {
		return tipId;
	}

	public void setTipId(String tipId) {
		this.tipId = tipId;
	}

	public boolean isHideRange() {
		return isHideRange;
	}

	public void setHideRange(boolean hideRange) {
		isHideRange = hideRange;
	}

	public int getBfaType() {
		return bfaType;
	}

	public void setBfaType(int bfaType) {
		this.bfaType = bfaType;
	}

	public double getSuValue() {
		return suValue;
	}

	public void setSuValue(double suValue) {
		this.suValue = suValue;
	}

	public boolean isHideStatusStr() {
		return isHideStatusStr;
	}

	public void setHideStatusStr(boolean hideStatusStr) {
		isHideStatusStr = hideStatusStr;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Returns 101 for every instance, so all MeasureInfo rows share one layout regardless of
	 * subItemType or any other field.
	 */
	@Override
	public int getItemType() {
		return 101;
	}

	public boolean isSupportBarColor() {
		return supportBarColor;
	}

	public void setSupportBarColor(boolean supportBarColor) {
		this.supportBarColor = supportBarColor;
	}

	public int getExplainResourceId() {
		return explainResourceId;
	}

	public void setExplainResourceId(int explainResourceId) {
		this.explainResourceId = explainResourceId;
	}

	public String getMinDisplay() {
		return minDisplay;
	}

	public void setMinDisplay(String minDisplay) {
		this.minDisplay = minDisplay;
	}

	public String getMaxDisplay() {
		return maxDisplay;
	}

	public void setMaxDisplay(String maxDisplay) {
		this.maxDisplay = maxDisplay;
	}

	public boolean isHideRangeValue() {
		return isHideRangeValue;
	}

	public void setHideRangeValue(boolean hideRangeValue) {
		isHideRangeValue = hideRangeValue;
	}
}
