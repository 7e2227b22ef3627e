/*
 * Serializable bundle of display data for one detail part: two string arrays, two lists of
 * AppCompatTextView and a list of bar Views. Several setters with different names write the same
 * field, so each getter returns whatever value the last of those setters stored.
 */
package com.galvilio.onfit.mvp.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvilio.onfit.app.constant.DetailPartType;

import java.io.Serializable;
import java.util.ArrayList;

public class PartDisplayInfo implements Serializable {
    private String[] standardValue;
    private ArrayList<AppCompatTextView> views;
    private String[] statusDisplayArray;
    private ArrayList<AppCompatTextView> valueViews;
    private DetailPartType partType;
    private ArrayList<View> bars;

    public ArrayList<View> getBars() {
        return bars;
    }

    public void setBars(ArrayList<View> bars) {
        this.bars = bars;
    }

    // The part type is not kept: this always returns null.
    public DetailPartType getPartType() {
        return null;
    }

    // Ignores the given part type.
    public void setPartType(DetailPartType partType) {
    }

    public String[] getStandardValue() {
        return standardValue;
    }

    /**
     * Writes standardValue, which setTopStandardValueDisp also writes and getStandardValue
     * returns.
     */
    public void setStatusValuesViews(String[] standardValue) {
        this.standardValue = standardValue;
    }

    public ArrayList<AppCompatTextView> getStandardView() {
        return views;
    }

    /**
     * This setter and the ArrayList overload of setStatusValuesViews both write views, which
     * getStandardView returns.
     */
    public void setTopStandardView(ArrayList<AppCompatTextView> views) {
        this.views = views;
    }

    public void setStatusValuesViews(ArrayList<AppCompatTextView> views) {
        this.views = views;
    }

    public String[] getStatusDisplayArray() {
        return statusDisplayArray;
    }

    /**
     * This setter and setStatusDisplay both write statusDisplayArray, which getStatusDisplayArray
     * returns.
     */
    public void setBottomStandardDisp(String[] statusDisplayArray) {
        this.statusDisplayArray = statusDisplayArray;
    }
    public ArrayList<AppCompatTextView> getStatusDispalyView() {
        return valueViews;
    }

    /**
     * This setter and setStatusDislayView both write valueViews, which getStatusDispalyView
     * returns.
     */
    public void setBottomStandardView(ArrayList<AppCompatTextView> valueViews) {
        this.valueViews = valueViews;
    }

    public void setTopStandardValueDisp(String[] standardValue) {
        this.standardValue = standardValue;
    }


    public void setStatusDisplay(String[] statusDisplayArray) {
        this.statusDisplayArray = statusDisplayArray;
    }

    public void setStatusDislayView(ArrayList<AppCompatTextView> valueViews) {
        this.valueViews = valueViews;
    }


}
