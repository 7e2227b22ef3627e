/*
 * Serializable record for one body part in a chart: besides the fields described inline it holds a
 * second score (result), a visibility flag and a date string. Four constructors set different
 * subsets (none, name alone, name with a background id, or name, result, background and
 * visibility), leaving the rest at defaults. Getters and setters do no checks, so nothing orders
 * minRange against maxRange.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class PartValueEntry implements Serializable {
    private float value; // 评估值
    private String name; //部位名称
    private boolean isChoose;//是否被选中
    private boolean isVisiable;
    private int part;//部位上的点

    private int minRange; //纵轴最小值
    private int maxRange; //纵轴最大值
    private int backgroupId; //选中后的按钮背景
    private int bigBackgroupId; //选中后的大按钮背景

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    /**
     * Declared after the accessors that use it; field order in a class does not affect access, and
     * it stays 0 unless set by setResult or the four-argument constructor.
     */
    private float result;//雷达图评估值

    /**
     * Kept as a raw String with no parsing or format check.
     */
    private String date;

    public PartValueEntry() {
    }

    public PartValueEntry(String name){
        this.name = name;
    }

    public PartValueEntry(String name, int back){
        this.backgroupId = back;
        this.name = name;
    }

    /**
     * Sets result but not value, so the two scores can differ; value stays 0 until setValue.
     */
    public PartValueEntry(String name, float result,int back, boolean isVis){
        this.name = name;
        this.backgroupId = back;
        this.isVisiable = isVis;
        this.result = result;
    }

    public int getBigBackgroupId() {
        return bigBackgroupId;
    }

    public void setBigBackgroupId(int bigBackgroupId) {
        this.bigBackgroupId = bigBackgroupId;
    }

    public int getBackgroupId() {
        return backgroupId;
    }

    public void setBackgroupId(int backgroupId) {
        this.backgroupId = backgroupId;
    }

    public int getMinRange() {
        return minRange;
    }

    public void setMinRange(int minRange) {
        this.minRange = minRange;
    }

    public int getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(int maxRange) {
        this.maxRange = maxRange;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }
}
