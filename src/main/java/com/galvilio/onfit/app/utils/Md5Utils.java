/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as 32 uppercase hex characters.
 */
package com.galvilio.onfit.app.utils;

import java.security.MessageDigest;

public abstract class Md5Utils {
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(string.getBytes("utf-8"));
            return toHexString(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHexString(byte[] bytes) {
        char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            // The mask drops sign-extended bits: byte 0xAF is -81, (b >> 4) & 0x0f gives 10, which
            // is 'A', and b & 0x0f gives 15, which is 'F'.
            sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }

        return sb.toString();
    }
}
