/*
 * Plain mutable pair of a float scale and an int count with public fields and no behavior.
 */
package com.galvilio.onfit.widget;

/**
 * 数值持有者类
 */
public class ValueHolder {
    public float scale;
    public int count;
}
