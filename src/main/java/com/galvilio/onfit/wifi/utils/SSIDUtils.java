/*
 * Wraps a string in double quotes unless it is already quoted, and turns null or empty input into
 * an empty string.
 */
package com.galvilio.onfit.wifi.utils;

import android.text.TextUtils;

public class SSIDUtils {

    /**
     * 给字符串加上双引号（已被双引号包围时原样返回）
     *
     * @param string null时，返回空字符串
     */
    public static String convertToQuotedString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        final int lastPos = string.length() - 1;
        // A lone quote character counts as already quoted and comes back as is.
        if (lastPos < 0 || (string.charAt(0) == '"' && string.charAt(lastPos) == '"')) {
            return string;
        }
        return "\"" + string + "\"";
    }

}
