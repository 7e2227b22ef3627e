package com.galvilio.onfit.mvp.model.response;

/**
 * Wraps a single FitbitWeightInfo under weightLog, which stays null until setWeightLog is called.
 */
public class FitBitWeightResp {
    private FitbitWeightInfo weightLog;

    public FitbitWeightInfo getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(FitbitWeightInfo weightLog) {
        this.weightLog = weightLog;
    }
}
