package com.galvilio.onfit.mvp.model.response;

/**
 * Wraps a single FatLog, which stays null until setFatLog is called.
 */
public class FitBitFatResp {
    private FatLog fatLog;

    public FatLog getFatLog() {
        return fatLog;
    }

    public void setFatLog(FatLog fatLog) {
        this.fatLog = fatLog;
    }
}
