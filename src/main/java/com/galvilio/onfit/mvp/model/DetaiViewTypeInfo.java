/*
 * Holds, for one detail part, the status label texts and standard-range texts together with the
 * text views and bar views that show them. The setters come in pairs that write the same four
 * fields under different names. For example, setTopStandardView and
 * setStatusValuesViews(ArrayList) both replace the list read by getStandardView, so whichever runs
 * last wins.
 */
package com.galvilio.onfit.mvp.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvilio.onfit.app.constant.DetailPartType;

import java.util.ArrayList;

public class DetaiViewTypeInfo {
    //状态显示标签 如 肥
    private String[] statusDisplayArray;
    //标准范围值
    private String[] standardValue;
    private ArrayList<AppCompatTextView> valueViews;
    private ArrayList<AppCompatTextView> views;
    //状态类型ViewArray
    private ArrayList<View> bars;
    private DetailPartType partType;

    public String[] getStatusDisplayArray() {
        return statusDisplayArray;
    }

    public void setStatusDisplay(String[] display) {
        this.statusDisplayArray = display;
    }

    public String[] getStandardValue() {
        return standardValue;
    }

    /**
     * This String[] overload stores the standard-range texts read by getStandardValue; the
     * ArrayList overload below stores the range text views instead.
     */
    public void setStatusValuesViews(String[] viewarray) {
        this.standardValue = viewarray;
    }

    public ArrayList<AppCompatTextView> getStatusDispalyView() {
        return valueViews;
    }

    /**
     * Writes the list returned by getStatusDispalyView; setBottomStandardView writes the same
     * field.
     */
    public void setStatusDislayView(ArrayList<AppCompatTextView> display) {
        this.valueViews = display;
    }

    public ArrayList<AppCompatTextView> getStandardView() {
        return views;
    }

    public void setStatusValuesViews(ArrayList<AppCompatTextView> lists) {
        this.views = lists;
    }


    /**
     * 设置范围值Form
     */
    public void setTopStandardView(ArrayList<AppCompatTextView> list) {
        this.views = list;
    }

    /**
     * 设置范围值 Content
     */
    public void setTopStandardValueDisp(String[] disp) {
        this.standardValue = disp;
    }

    /**
     * 设置底部标签
     */
    public void setBottomStandardDisp(String[] disps) {
        // Writes the same field as setStatusDisplay, which getStatusDisplayArray returns.
        this.statusDisplayArray = disps;
    }

    /**
     * 设置底部标签名字 Form
     */
    public void setBottomStandardView(ArrayList<AppCompatTextView> views) {
        this.valueViews = views;
    }

    public ArrayList<View> getBars() {
        return bars;
    }

    public void setBars(ArrayList<View> bars) {
        this.bars = bars;
    }

    public DetailPartType getPartType() {
        return partType;
    }

    public void setPartType(DetailPartType partType) {
        this.partType = partType;
    }
}
