/*
 * Serializable holder of two string lists, measureHeart and onlyMeasureWeight. When a field is
 * null, its getter creates and stores an empty ArrayList, so callers never receive null.
 */
package com.galvilio.onfit.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeasureItems implements Serializable {
    private List<String> measureHeart;
    private List<String> onlyMeasureWeight;

    /**
     * Returns the stored list itself, so adding to it changes this object. After
     * setMeasureHeart(null), the next call stores a fresh empty list.
     */
    public List<String> getMeasureHeart() {
        if (measureHeart == null){
            measureHeart = new ArrayList<>();
        }
        return measureHeart;
    }

    public List<String> getOnlyMeasureWeight() {
        if (onlyMeasureWeight == null){
            onlyMeasureWeight = new ArrayList<>();
        }
        return onlyMeasureWeight;
    }

    public void setMeasureHeart(List<String> measureHeart) {
        this.measureHeart = measureHeart;
    }

    public void setOnlyMeasureWeight(List<String> onlyMeasureWeight) {
        this.onlyMeasureWeight = onlyMeasureWeight;
    }
}
