// Stand-in for Google Fit's data.Value: one field's value in a data point.
package com.google.android.gms.fitness.data;

public final class Value {

    private float value;
    private boolean set;

    Value() {
    }

    public void setFloat(float value) {
        this.value = value;
        this.set = true;
    }

    public float asFloat() {
        return value;
    }

    public boolean isSet() {
        return set;
    }
}
