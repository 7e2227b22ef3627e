/*
 * Wraps one FitbitWeightInfo entry under the weightLog property, and the getter returns exactly
 * the reference passed to the setter.
 */
package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

public class WeightLogResponse implements Serializable{

    /**
     * The logged weight entry; null until set.
     */
    private FitbitWeightInfo weightLog;

    public FitbitWeightInfo getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(FitbitWeightInfo weightLog) {
        this.weightLog = weightLog;
    }
}
