/*
 * Top-level row of an expandable multi-type measurement list. It extends the library's expandable
 * item, so it can hold sub-items and an expanded state, and it reports a fixed level of 0 and its
 * viewType to the adapter. Each row carries display text (name, value, status), resource ids, a
 * raw value in two forms, a colour with colour-support flags, and optional links to a MeasureInfo
 * and a WeightInfo. Every field is a plain getter/setter pair with no checks.
 */
package com.galvilio.onfit.mvp.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ExpandableMeasureItem extends AbstractExpandableItem implements Serializable , MultiItemEntity{
    private int viewType;
    private int iconId;
	private String name;
	private int nameId;
	private int displayUnitType;
	private double orgValueLb;
	private String value;
	private int color;

	private String status;

	private boolean isHideTopRoot;

	private MeasureInfo measureInfo;
	/**
	 * Starts true, unlike the other booleans, so a new row counts as expandable until
	 * setExpandable(false); this flag is separate from the expanded state kept by the base class.
	 */
	private boolean expandable = true;
	private double orgValue;
	private boolean noExp;
	private int bodyIndex;
	private boolean supportBarColor;
	private boolean supportColorDisplay;
	private boolean supportStatusColor;
	private boolean supportValueColor;
	/**
	 * Starts at -1 instead of 0, so code reading it sees -1 until setIconTopId runs.
	 */
	private int iconTopId = -1;
	private WeightInfo weightInfo;

	public ExpandableMeasureItem() {
	}

    /**
     * viewType is 0 until setViewType or setType writes it; both setters change this same field,
     * so either one picks the layout the adapter uses.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

	/**
	 * Always 0, so every instance sits at the top level of the expandable tree whatever its
	 * contents.
	 */
	@Override
	public int getLevel() {
		return 0;
	}

	public int getBodyIndex() {
		return bodyIndex;
	}

	public void setBodyIndex(int bodyIndex) {
		this.bodyIndex = bodyIndex;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getDisplayUnitType() {
		return displayUnitType;
	}

	public void setDisplayUnitType(int displayUnitType) {
		this.displayUnitType = displayUnitType;
	}

	public int getIconTopId() {
		return iconTopId;
	}

	public void setIconTopId(int iconTopId) {
		this.iconTopId = iconTopId;
	}

	public double getOrgValueLb() {
		return orgValueLb;
	}

	public void setOrgValueLb(double orgValueLb) {
		this.orgValueLb = orgValueLb;
	}

	public boolean isSupportBarColor() {
		return supportBarColor;
	}

	public void setSupportBarColor(boolean supportBarColor) {
		this.supportBarColor = supportBarColor;
	}

	public boolean isSupportColorDisplay() {
		return supportColorDisplay;
	}

	public void setSupportColorDisplay(boolean supportColorDisplay) {
		this.supportColorDisplay = supportColorDisplay;
	}

	public boolean isSupportStatusColor() {
		return supportStatusColor;
	}

	public void setSupportStatusColor(boolean supportStatusColor) {
		this.supportStatusColor = supportStatusColor;
	}

	public boolean isSupportValueColor() {
		return supportValueColor;
	}

	public void setSupportValueColor(boolean supportValueColor) {
		this.supportValueColor = supportValueColor;
	}

	public boolean isExpandable() {
		return expandable;
	}

	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MeasureInfo getMeasureInfo() {
        return measureInfo;
    }

    public void setMeasureInfo(MeasureInfo measureInfo) {
        this.measureInfo = measureInfo;
    }

	/**
	 * Constructors are declared here among the accessors; each sets only the fields it takes and
	 * leaves the rest at their initial values, including expandable as true and iconTopId as -1.
	 */
	public ExpandableMeasureItem(String name, int iconId) {
		this.name = name;
        this.iconId = iconId;
	}

	public ExpandableMeasureItem(String name, MeasureInfo measureInfo) {
		this.name = name;
		this.measureInfo = measureInfo;
	}

	public ExpandableMeasureItem(String name) {
		this.name = name;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public WeightInfo getWeightInfo() {
		return weightInfo;
	}

	public void setWeightInfo(WeightInfo weightInfo) {
		this.weightInfo = weightInfo;
	}

	public boolean isHideTopRoot() {
		return isHideTopRoot;
	}

	public void setHideTopRoot(boolean hideTopRoot) {
		isHideTopRoot = hideTopRoot;
	}

	public int getNameId() {
		return nameId;
	}

	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	public boolean isNoExp() {
		return noExp;
	}

	public void setNoExp(boolean noExp) {
		this.noExp = noExp;
	}

	public double getOrgValue() {
		return orgValue;
	}

	public void setOrgValue(double orgValue) {
		this.orgValue = orgValue;
	}

	/**
	 * Same effect as setViewType.
	 */
	public void setType(int viewType) { this.viewType = viewType; }
}
