/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters; any checked failure is rethrown as an unchecked RuntimeException.
 */
package com.galvilio.onfit.app.utils;

import java.security.MessageDigest;

public class MD5Util {

    public static String getMD5String(String raw) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] enText = digest.digest(raw.getBytes("utf-8"));
            return toHex(enText);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] buffer) {
        char[] toDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        StringBuilder sb = new StringBuilder(buffer.length * 2);

        for (byte b : buffer) {
            // Masking after the shift drops the sign extension: byte 0xAB is -85, -85 >> 4 is -6,
            // and -6 & 0xf is 10, which gives 'A'.
            sb.append(toDigits[(b >> 4) & 0xf]);
            sb.append(toDigits[b & 0xf]);
        }
        return sb.toString();
    }
}
