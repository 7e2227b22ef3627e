/*
 * Serializable value holding an int in icontId, a name and an int type; the only constructor
 * requires all three, and each one can be replaced later through its setter.
 */
package com.galvilio.onfit.mvp.model;

import java.io.Serializable;

public class IconItem implements Serializable {


    private int icontId;
    private String name;
    private int type;

    public IconItem(int icontId, String name, int type) {
        this.icontId = icontId;
        this.name = name;
        this.type = type;
    }

    public int getIcontId() {
        return icontId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setIcontId(int icontId) {
        this.icontId = icontId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
