package com.galvilio.onfit.mvp.model.response;

public class FitBitFatResp {
    /**
     * fatLog stays null until set.
     */
    private FitbitFatInfo fatLog;

    public FitbitFatInfo getFatLog() {
        return fatLog;
    }

    public void setFatLog(FitbitFatInfo fatLog) {
        this.fatLog = fatLog;
    }
}
