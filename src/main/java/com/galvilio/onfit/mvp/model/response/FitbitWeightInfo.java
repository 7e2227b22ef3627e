package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

/**
 * One weight log entry as Fitbit returns it after a weight is logged.
 */
public class FitbitWeightInfo implements Serializable {
    private double bmi;
    private String date;
    private long logId;
    private String source;
    private String time;
    private double weight;
}
