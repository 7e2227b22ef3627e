/*
 * Holds the language codes the app compares against and maps each one to a java.util.Locale. The
 * codes are lowercase strings, and the two Chinese variants are written "zh_hans" and "zh_hant".
 * getLocal matches a code exactly and returns either a predefined Locale or one built from a
 * language and a country.
 */
package com.galvilio.onfit.common;

import java.util.Locale;

/**
 * 說明：这里添加语言
 */
public class WLLocale {
    public static final String JA = "ja";
    public static final String FR = "fr";
    public static final String DE = "de";
    public static final String KO = "ko";
    /**
     * Unlike the other codes these carry a suffix, which is why WellandBfaRange matches both by
     * the shared prefix "zh_han".
     */
    public static final String ZH_CN = "zh_hans";
    public static final String ZH_TW = "zh_hant";
    public static final String EN = "en";
    public static final String ITALY = "it";
    public static final String ES = "es"; //=西班牙語
    public static final String UK = "uk";
    public static final String VI = "vi"; //=越南語
    public static final String PL = "pl"; //=波蘭語(Poland)
    public static final String RU = "ru"; //=俄語
    public static final String TH = "th"; //=泰國
    public static final String PT = "pt"; //=葡萄牙(Portugal)
    public static final String AR = "ar"; //=阿拉伯
    public static final String MN = "mn"; //=蒙古話
    public static final String NL = "nl"; //=荷蘭語(Nederlands)


    /**
     * Matching is exact and case-sensitive, and any code not listed, as well as EN, yields
     * Locale.US. A null lang throws NullPointerException because a switch on a String dereferences
     * it. For example, "zh_hans" gives Locale.SIMPLIFIED_CHINESE and "uk" gives language uk with
     * country UA.
     */
    public static Locale getLocal(String lang) {
        Locale currentLocale;
        switch (lang) {
            case ZH_CN:
                currentLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case ZH_TW:
                currentLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case KO:
                currentLocale = Locale.KOREA;
                break;
            case ITALY:
                currentLocale = Locale.ITALY;
                break;
            case JA:
                currentLocale = Locale.JAPAN;
                break;
            case FR:
                currentLocale = Locale.FRANCE;
                break;
            case DE:      //德语
                currentLocale = Locale.GERMANY;
                break;
            case UK:
                // Codes without a matching Locale constant are built from the code plus a
                // two-letter country.
                currentLocale = new Locale("uk", "UA");
                break;
            case VI:      //越南
                currentLocale = new Locale("vi", "VN");
                break;
            case PL:      //波兰
                currentLocale = new Locale("pl", "PL");
                break;
            case ES:      //西班牙
                currentLocale = new Locale("es", "ES");
                break;
            case RU:      //俄国
                currentLocale = new Locale("ru", "RU");
                break;
            case MN:      //蒙古
                currentLocale = new Locale("mn", "MN");
                break;
            case TH:      //泰国
                currentLocale = new Locale("th", "TH");
                break;
            case PT:      //葡萄牙
                currentLocale = new Locale("pt", "PT");
                break;
            case NL:      //荷兰
                currentLocale = new Locale("nl", "NL");
                break;
            case AR:      //阿拉伯
                currentLocale = new Locale("ar", "AR");
                break;
            case EN:
            default:
                currentLocale = Locale.US;
                break;
        }
        return currentLocale;

    }


}
