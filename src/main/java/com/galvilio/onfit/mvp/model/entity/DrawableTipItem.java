/*
 * Serializable holder pairing an int drawable id with a tip string and a selection flag, all
 * written only through the setters.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class DrawableTipItem implements Serializable {
    private int drawableId;
    private String tips;
    private boolean isSelected;

    public int getDrawableId() {
        return drawableId;
    }

    public String getTips() {
        return tips;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * Writes the isSelected field, which starts false and changes only through this setter.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
