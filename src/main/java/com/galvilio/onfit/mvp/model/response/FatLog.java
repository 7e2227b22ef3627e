/*
 * Holds one body-fat log entry: date and time as separate strings, a fat value as a double, a
 * numeric log id and a source string, each with a plain getter and setter.
 */
package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

public class FatLog implements Serializable {


    private String date;

    /**
     * fat and logId are primitives, so an unset entry reads as 0.0 and 0.
     */
    private double fat;

    private long logId;

    private String source;

    private String time;

    public String getDate() {
        return date;
    }

    public double getFat() {
        return fat;
    }

    public long getLogId() {
        return logId;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
