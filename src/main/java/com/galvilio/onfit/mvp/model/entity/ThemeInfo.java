package com.galvilio.onfit.mvp.model.entity;

/**
 * Pairs a color int with a visibility flag; defaults are 0 and false.
 */
public class ThemeInfo {
    private int color;
    private  boolean isVis;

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
