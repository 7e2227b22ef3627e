/*
 * Wraps a single FatLog under the fatLog property; getFatLog returns null until setFatLog is
 * called.
 */
package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

public class FatLogResponse implements Serializable{

    private FatLog fatLog;

    public FatLog getFatLog() {
        return fatLog;
    }

    public void setFatLog(FatLog fatLog) {
        this.fatLog = fatLog;
    }
}
