// Stand-in for MPAndroidChart 3.1 Legend: the legend's form and its extra entries.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private LegendForm mShape = LegendForm.SQUARE;
    private LegendEntry[] mExtraEntries = new LegendEntry[0];

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public Legend() {
        // These offsets and the text size stay as plain numbers here, while MPAndroidChart
        // converts them from dp to pixels.
        mTextSize = 10f;
        mXOffset = 5f;
        mYOffset = 3f;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendEntry[] getExtraEntries() {
        return mExtraEntries;
    }

    public void setExtra(LegendEntry[] entries) {
        mExtraEntries = entries == null ? new LegendEntry[0] : entries;
    }
}
