package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

public class WeightLogResponse implements Serializable{

    /**
     * Named weightLog but typed BodyMetricHelper; null until set.
     */
    private BodyMetricHelper weightLog;

    public BodyMetricHelper getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(BodyMetricHelper weightLog) {
        this.weightLog = weightLog;
    }
}
