/*
 * Collects the output of one calculation for display: computed values, display strings and
 * colours, supported ranges, units and decimal places, each in a map keyed by an Integer indicator
 * constant, plus list-adapter items and balance data. Most map getters create an empty map on
 * first access and return the live instance, so callers usually fill results by writing into the
 * returned map rather than through setters. A few fields have no such fallback. clone makes a
 * shallow copy that shares every map, list and item with the original.
 */
package com.galvilio.onfit.calc.bfa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.mvp.model.entity.Balance;

import java.util.ArrayList;
import java.util.HashMap;

public class IcCustomBfaResult implements Cloneable {
    private HashMap<Integer, Double> calResult;//计算的结果，key 为指标常量值，value为计算结果值

    private HashMap<Integer, Integer> currentDisplayColor;//颜色
    private HashMap<Integer, String> currentDisplayResult;//结果

    private HashMap<Integer, int[]> bodyIndexSupportColor;//可用颜色
    private HashMap<Integer, double[]> bodyIndexSupportLimitRange;//限制范围

    private HashMap<Integer, double[]> bodyIndexSupportRange;//可用区间
    private HashMap<Integer, String[]> bodyIndexSupportDisplay;//可用区间Display

    private ArrayList<MultiItemEntity> adapterList;
    private ArrayList<MultiItemEntity> compareAdapterList;

    private ArrayList<Integer> adapterSupportDisplay;

    private HashMap<Integer, String> unitDisplay;//单位显示
    private HashMap<Integer, Integer> unitType;//单位存储的类型
    private HashMap<Integer, Integer> decimalMap;//占小数位
    /**
     * A primitive field, so it reads false until setDisplayStatus is called.
     */
    private boolean displayStatus;
    /**
     * Created eagerly at construction and re-created by getExtMap if it is ever null; entries are
     * added through the map getExtMap returns.
     */
    private HashMap<String, Object> extMap = new HashMap<>();

    private Balance balance;
    private MultiItemEntity balanceView;
    private MultiItemEntity electrodeView;

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public MultiItemEntity getBalanceView() {
        return balanceView;
    }

    public void setBalanceView(MultiItemEntity balanceView) {
        this.balanceView = balanceView;
    }

    public MultiItemEntity getElectrodeView() {
        return electrodeView;
    }

    public void setElectrodeView(MultiItemEntity electrodeView) {
        this.electrodeView = electrodeView;
    }

    public boolean isDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(boolean displayStatus) {
        this.displayStatus = displayStatus;
    }

    public HashMap<Integer, Integer> getCurrentDisplayColor() {
        // Because of lazy creation this getter never returns null, and repeated calls return the
        // same map, so a put on the returned map persists in this object.
        if (currentDisplayColor == null) {
            currentDisplayColor = new HashMap<>();
        }
        return currentDisplayColor;
    }

    public HashMap<Integer, String> getUnitDisplay() {
        if (unitDisplay == null) {
            unitDisplay = new HashMap<>();
        }
        return unitDisplay;
    }

    /**
     * Replaces the map reference outright; passing null makes the next getUnitDisplay call start
     * over with an empty map.
     */
    public void setUnitDisplay(HashMap<Integer, String> unitDisplay) {
        this.unitDisplay = unitDisplay;
    }

    public HashMap<Integer, Integer> getUnitType() {
        if (unitType == null) {
            unitType = new HashMap<>();
        }
        return unitType;
    }

    public void setUnitType(HashMap<Integer, Integer> unitType) {
        this.unitType = unitType;
    }

    public HashMap<String, Object> getExtMap() {
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        return extMap;
    }

    public HashMap<Integer, Integer> getDecimalMap() {
        if (decimalMap == null) {
            decimalMap = new HashMap<>();
        }
        return decimalMap;
    }

    public void setDecimalMap(HashMap<Integer, Integer> decimalMap) {
        this.decimalMap = decimalMap;
    }

    public void setCurrentDisplayColor(HashMap<Integer, Integer> currentDisplayColor) {
        this.currentDisplayColor = currentDisplayColor;
    }

    public HashMap<Integer, int[]> getBodyIndexSupportColor() {
        if (bodyIndexSupportColor == null) {
            bodyIndexSupportColor = new HashMap<>();
        }
        return bodyIndexSupportColor;
    }

    public void setBodyIndexSupportColor(HashMap<Integer, int[]> bodyIndexSupportColor) {
        this.bodyIndexSupportColor = bodyIndexSupportColor;
    }


    /**
     * Returns the stored reference as is, with no lazy creation, so callers get null until
     * setBodyIndexSupportLimitRange has stored a map.
     */
    public HashMap<Integer, double[]> getBodyIndexSupportLimitRange() {
        return bodyIndexSupportLimitRange;
    }

    public void setBodyIndexSupportLimitRange(HashMap<Integer, double[]> bodyIndexSupportLimitRange) {
        this.bodyIndexSupportLimitRange = bodyIndexSupportLimitRange;
    }

    public HashMap<Integer, double[]> getBodyIndexSupportRange() {
        if (bodyIndexSupportRange == null) {
            bodyIndexSupportRange = new HashMap<>();
        }
        return bodyIndexSupportRange;
    }

    public void setBodyIndexSupportRange(HashMap<Integer, double[]> bodyIndexSupportRange) {
        this.bodyIndexSupportRange = bodyIndexSupportRange;
    }

    public HashMap<Integer, String[]> getBodyIndexSupportDisplay() {
        if (bodyIndexSupportDisplay == null) {
            bodyIndexSupportDisplay = new HashMap<>();
        }
        return bodyIndexSupportDisplay;
    }

    public void setBodyIndexSupportDisplay(HashMap<Integer, String[]> bodyIndexSupportDisplay) {
        this.bodyIndexSupportDisplay = bodyIndexSupportDisplay;
    }

    public HashMap<Integer, String> getCurrentDisplayResult() {
        if (currentDisplayResult == null) {
            currentDisplayResult = new HashMap<>();
        }
        return currentDisplayResult;
    }

    public void setCurrentDisplayResult(HashMap<Integer, String> currentDisplayResult) {
        this.currentDisplayResult = currentDisplayResult;
    }

    /**
     * For example, after getCalResult().put(k, 62.5) a later getCalResult().get(k) returns 62.5,
     * because both calls return the same lazily created map.
     */
    public HashMap<Integer, Double> getCalResult() {
        if (calResult == null) {
            calResult = new HashMap<>();
        }
        return calResult;
    }

    /**
     * May return null; the list is shared with whoever set it, so adding items through either
     * reference changes both.
     */
    public ArrayList<MultiItemEntity> getAdapterList() {
        return adapterList;
    }

    public void setCalResult(HashMap<Integer, Double> calResult) {
        this.calResult = calResult;
    }

    public ArrayList<Integer> getAdapterSupportDisplay() {
        return adapterSupportDisplay;
    }

    public void setAdapterSupportDisplay(ArrayList<Integer> adapterSupportDisplay) {
        this.adapterSupportDisplay = adapterSupportDisplay;
    }

    public void setAdapterList(ArrayList<MultiItemEntity> adapterList) {
        this.adapterList = adapterList;
    }

    public ArrayList<MultiItemEntity> getCompareAdapterList() {
        return compareAdapterList;
    }

    public void setCompareAdapterList(ArrayList<MultiItemEntity> compareAdapterList) {
        this.compareAdapterList = compareAdapterList;
    }

    @Override
    public IcCustomBfaResult clone() {
        IcCustomBfaResult icCustomBfaResult = null;
        try {
            // Object.clone copies each field by reference: the clone and the original point to the
            // same HashMaps and lists, so editing calResult on one shows in the other, while
            // replacing a field through a setter on the clone leaves the original untouched.
            icCustomBfaResult = (IcCustomBfaResult) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the stack trace is printed and null is returned to the caller.
            e.printStackTrace();
        }

        return icCustomBfaResult;
    }

}
