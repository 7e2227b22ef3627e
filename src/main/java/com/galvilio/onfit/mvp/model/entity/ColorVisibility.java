/*
 * Serializable pair of an int color and a visibility flag, both changed only through setters; a
 * new instance holds 0 and false.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class ColorVisibility implements Serializable {
    private int color;

    private boolean isVis;

    public ColorVisibility() {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVis() {
        return isVis;
    }

    public void setVis(boolean vis) {
        isVis = vis;
    }
}
