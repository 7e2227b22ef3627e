/*
 * Parses a WeightInfo's comma-separated adc_list string into doubles and classifies the reading:
 * both device checks need electrode 8, exactly 10 or exactly 5 values, and every value above zero.
 */
package com.galvilio.onfit.app.utils;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    /**
     * Matching ignores case, so "KO" counts; a null lang gives false because equalsIgnoreCase
     * returns false for null.
     */
    public static boolean isKoLang(String lang) {
        if ("ko".equalsIgnoreCase(lang)) {
            return true;
        }
        return false;
    }

    public static boolean is10ImpDev(WeightInfo weightInfo) {
        List<Double> adcList = adcListStrToList(weightInfo.getAdc_list());
        return weightInfo.getElectrode() == 8 && adcList.size() == 10 && hasAllImp(adcList);
    }

    public static boolean is5ImpDev(WeightInfo weightInfo) {
        List<Double> adcList = adcListStrToList(weightInfo.getAdc_list());
        return weightInfo.getElectrode() == 8 && adcList.size() == 5 && hasAllImp(adcList);
    }

    /**
     * Null or empty input gives an empty list, which then fails the callers' size checks; a part
     * that is not a number, such as the empty middle of "1.2,,3", makes parseDouble throw
     * NumberFormatException.
     */
    public static List<Double> adcListStrToList(String adcListStr) {
        List<Double> adcList = new ArrayList<>();
        if (adcListStr != null && !adcListStr.isEmpty()) {
            String[] adcArr = adcListStr.split(",");
            for (String adc : adcArr) {
                adcList.add(Double.parseDouble(adc));
            }
            return adcList;
        }
        return new ArrayList<>();
    }

    /**
     * An empty list returns true, so only the callers' size checks reject it; a single value at or
     * below zero, as in [300.5, 0, 280], makes the result false.
     */
    public static boolean hasAllImp(List<Double> adcList) {
        boolean allImp = true;
        for (Double adc : adcList) {
            if (adc <= 0) {
                allImp =  false;
            }
        }
        return allImp;
    }
}
