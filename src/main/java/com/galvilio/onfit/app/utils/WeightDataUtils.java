/*
 * Helpers for scale measurement data: parsing a comma-separated ADC string into Doubles, checking
 * that eight-electrode readings have ten positive values, testing list sizes and language codes,
 * and supplying the ordered language menu. isValidEightElectrodeWeight chains parseDoubleList and
 * allPositive; the other methods stand alone.
 */
package com.galvilio.onfit.app.utils;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 这里放置获取 测量数据中 数组里的值
 * 放置获取语言
 */
public abstract class WeightDataUtils {

    // 解析Adc
    public static List parseDoubleList(String s) {

        List list = new ArrayList();
        if (s == null || s.isEmpty())
            return list;
        // split drops trailing empty pieces, so "1.5,2," gives [1.5, 2.0]. An inner empty or
        // non-numeric piece, as in "1,,2", makes parseDouble throw NumberFormatException.
        String[] split = s.split(",");
        for (String i : split) {
            list.add(Double.parseDouble(i));
        }
        return list;
    }

    // 获取语言列表
    public static LinkedHashMap buildLanguageMap() {
        // LinkedHashMap keeps insertion order, so iterating the map lists English first and
        // Nederlands last.
        LinkedHashMap languageMap = new LinkedHashMap<>();
        languageMap.put("en", "English");
        languageMap.put("zh_hans", "简体中文");
        languageMap.put("zh_hant", "繁體中文");
        languageMap.put("ja", "日本語");
        languageMap.put("ko", "한국어");
        languageMap.put("it", "Italiano");
        languageMap.put("uk", "УКРАЇНА");
        languageMap.put("vi", "Tiếng Việt");
        languageMap.put("pl", "Polski");
        languageMap.put("es", "Español");
        languageMap.put("de", "Deutsch");
        languageMap.put("fr", "Francais");
        languageMap.put("th", "ภาษาไทย");
        languageMap.put("pt", "Português");
        languageMap.put("ar", "العربية");
        languageMap.put("ru", "русский");
        languageMap.put("mn", "Монгол");
        languageMap.put("nl", "Nederlands");
        return languageMap;
    }

    // 剔除8电极错误数据
    public static boolean allPositive(List list) {
        // Every element must be a Double. Any value at or below zero makes the result false, and
        // an empty list yields true.
        boolean isPositve = true;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Double a = (Double) iterator.next();
            if (a <= 0)
                isPositve = false;
        }
        return isPositve;
    }

    // 八电极的数组是十个数据
    public static boolean isValidEightElectrodeWeight(WeightInfo weightInfo) {
        List adclist = parseDoubleList(weightInfo.getAdc_list());
        // Requires electrode 8 and exactly ten values, so a 15-value list or any other electrode
        // count fails before the positivity check.
        boolean shouldValidate = weightInfo.getElectrode() == 8 && adclist.size() == 10;
        return shouldValidate && allPositive(adclist);
    }

    // 是否韩语
    public static boolean isKorean(String lang) {
        return "ko".equalsIgnoreCase(lang) ? true : false;
    }

// 是否八电极的十个数据，还是人脂仪的15个
    public static boolean isValidMeasurementCount(List list) {
        if (list == null) return false;
        return list.size() == 10 || list.size() == 15;
    }
}
