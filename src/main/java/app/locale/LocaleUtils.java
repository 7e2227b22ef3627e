/*
 * Maps short language codes such as "ja" or "zh_hans" to a numeric id and to a java.util.Locale,
 * and gives a separate two-entry index lookup. getLanguageId and getLocale match the same codes
 * and fall back to the English result for any code they do not list.
 */
package app.locale;

import java.util.Locale;

public abstract class LocaleUtils {

    /**
     * Matching is exact and case-sensitive, so "JA" or an unlisted code falls through to 1, the
     * same as "en", and a null lang throws NullPointerException from the string switch. Ids run
     * from 1 to 16, then 19 and 20.
     */
    public static int getLanguageId(String lang) {
        switch (lang) {
            case "zh_hans":  return 2;
            case "zh_hant":  return 3;
            case "ja":       return 4; // japanese
            case "ko":       return 5; // korean
            case "it":       return 6; // italian
            case "uk":       return 7; // ukrainian
            case "vi":       return 8; // vietnamese
            case "pl":       return 9; // polish
            case "es":       return 10; // spanish
            case "de":       return 11; // german
            case "fr":       return 12; // french
            case "th":       return 13; // thai
            case "pt":       return 14; // portuguese
            case "ar":       return 15; //arabic
            case "ru":       return 16; // russian
            case "mn":       return 19; // mongolian
            case "nl":       return 20; // dutch
            case "en":
            default:
                return 1;            
        }
    }

    /**
     * Unlike the switches, this comparison ignores case and accepts null: "EN" gives 1, "zh_hans"
     * gives 0, and null or any other code gives -1.
     */
    public static int getLangIndex(String lang) {
        if ("zh_hans".equalsIgnoreCase(lang)) {
            return 0;
        } else if ("en".equalsIgnoreCase(lang)) {
            return 1;
        }

        return -1;
    }

    /**
     * Codes without a predefined Locale constant get a new Locale built from a language and a
     * country; unknown codes return Locale.US, and null throws NullPointerException.
     */
    public static Locale getLocale(String lang) {
        switch (lang) {
            case "zh_hans":  return Locale.SIMPLIFIED_CHINESE;
            case "zh_hant":  return Locale.TRADITIONAL_CHINESE;
            case "ja":       return Locale.JAPAN; // japanese
            case "ko":       return Locale.KOREA; // korean
            case "it":       return Locale.ITALY; // italian
            case "uk":       return new Locale("uk", "UA"); // ukrainian
            case "vi":       return new Locale("vi", "VN"); // vietnamese
            case "pl":       return new Locale("pl", "PL"); // polish
            case "es":       return new Locale("es", "ES"); // spanish
            case "de":       return Locale.GERMANY; // german
            case "fr":       return Locale.FRANCE; // french
            case "th":       return new Locale("th", "TH"); // thai
            case "pt":       return new Locale("pt", "PT"); // portuguese
            case "ar":       return new Locale("ar", "AR"); // arabic
            case "ru":       return new Locale("ru", "RU"); // russian
            case "mn":       return new Locale("mn", "MN"); // mongolian
            case "nl":       return new Locale("nl", "NL"); // dutch
            case "en":
            default:
                return Locale.US;        
        }
    }
}
