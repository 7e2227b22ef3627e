/*
 * Plain mutable holder for one sheet entry: an icon id, a display name and an integer type, all
 * set by the constructor and replaceable through setters.
 */
package com.galvilio.onfit.mvp.model;

public class MainSheetItem {
    private int icontId;
    private String name;
    /**
     * Category code chosen by callers; nothing here checks its range.
     */
    private int type;

    public MainSheetItem(int icontId, String name, int type) {
        this.icontId = icontId;
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcontId() {
        return icontId;
    }

    public void setIcontId(int icontId) {
        this.icontId = icontId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
