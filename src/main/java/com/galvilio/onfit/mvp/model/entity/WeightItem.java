/*
 * Multi-type list row that pairs a viewType, returned by getItemType to pick the layout, with an
 * optional WeightInfo payload; they are 0 and null until their setters run.
 */
package com.galvilio.onfit.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class WeightItem implements Serializable, MultiItemEntity{
    private int viewType;
    private WeightInfo weightInfo;

    @Override
    public int getItemType() {
        return viewType;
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
}
