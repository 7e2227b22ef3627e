/*
 * Carries one event: an integer code naming it plus, depending on the constructor, a long value, a
 * string, or both, with a left and right WeightInfo pair attachable only through setters. Every
 * field is mutable, so a holder that changes a message changes it for every other holder of the
 * same instance.
 */
package com.galvilio.onfit.app.base;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * Description:消息实体类
 */

public class EventMessage {
    /**
     * Which fields hold data depends on the constructor used; unset fields stay 0 or null.
     */
    private int eventCode;
    private long value;
    /**
     * The two records are set only through setters, for events that carry a pair.
     */
    private WeightInfo leftWeight,rightWeight;

    public WeightInfo getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(WeightInfo leftWeight) {
        this.leftWeight = leftWeight;
    }

    public WeightInfo getRightWeight() {
        return rightWeight;
    }

    public void setRightWeight(WeightInfo rightWeight) {
        this.rightWeight = rightWeight;
    }

    private String strValue;


    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    /**
     * Leaves eventCode at 0 until setEventCode is called.
     */
    public EventMessage() {

    }

    /**
     * Value-only events leave strValue null.
     */
    public EventMessage(int eventCode, long value) {
        this.eventCode = eventCode;
        this.value = value;
    }

    /**
     * String-only events leave value at 0, which a receiver cannot tell apart from a real value of
     * 0.
     */
    public EventMessage(int eventCode,String strValue) {
        this.eventCode = eventCode;
        this.strValue = strValue;
    }

    public EventMessage(int eventCode, long value,String strValue) {
        this.eventCode = eventCode;
        this.value = value;
        this.strValue = strValue;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
