/*
 * Rounds half up through Math.round on a scaled value: 1.26 becomes 12.6, then 13, then 1.3.
 */
package com.galvilio.onfit.app.utils;

public abstract class NumberRounding {
    public static double roundToOneDecimal(double number) {
        return Math.round(number * 10.0) / 10.0;
    }

    public static double roundToTwoDecimals(double number) {
        return Math.round(number * 100.0) / 100.0;
    }
}
