/*
 * Checks one input string against a rule chosen by an integer type code and hands the pattern work
 * to RegexUtils. validate is the only public entry and passes straight through to matchByType.
 * ValidationMessage uses the same codes to pick its error text.
 */
package app.util.validate;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;

public abstract class InputValidator {
    /**
     * Code 187 matches fieldValue against the caller's regex in expValue and fails when that regex
     * is null or empty. Code 191 accepts any value, codes 176 to 181 use fixed checks, and every
     * other code rejects the input.
     */
    private static boolean matchByType(int dataType, String fieldValue, String expValue) {
        if (dataType == 187) {
            if (expValue == null || StringUtils.isEmpty(expValue)) {
                return false;
            }
            return isMatch(expValue, fieldValue);
        } else if (dataType == 191) {
            return true;
        } else {
            switch (dataType) {
                case 176:
                    return isMobile(fieldValue);
                case 177:
                    return isLandlinePhone(fieldValue);
                case 178:
                    return isEmail(fieldValue);
                case 179:
                    return isUrl(fieldValue);
                case 180:
                    return isChinese(fieldValue);
                case 181:
                    return isUsername(fieldValue);
                default:
                    return false;
            }
        }
    }

    private static boolean isChinese(String str) {
        return RegexUtils.isZh(str);
    }

    private static boolean isEmail(String str) {
        return RegexUtils.isEmail(str);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        return RegexUtils.isMatch(regex, input);
    }

    private static boolean isMobile(String str) {
        return RegexUtils.isMobileSimple(str);
    }

    private static boolean isLandlinePhone(String str) {
        // A leading 0, two or three more digits, an optional dash or space, then seven or eight
        // digits; for example, 010-12345678 passes. isMatch requires the whole string to match.
        return RegexUtils.isMatch("^0\\d{2,3}[- ]?\\d{7,8}", str);
    }

    private static boolean isUrl(String str) {
        return RegexUtils.isURL(str);
    }

    private static boolean isUsername(String str) {
        return RegexUtils.isUsername(str);
    }

    public static boolean validate(int dataType, String fieldValue, String expValue) {
        return matchByType(dataType, fieldValue, expValue);
    }
}
