/*
 * Rounds doubles to one or two decimals and rounds chart limits up for display.
 */
package com.galvilio.onfit.app.utils;

public class DecimalUtil {

    public static double formatDouble2(double d) {
        return Math.round(d * 100d) / 100d;
    }

    public static double formatDouble1(double d) {
        return Math.round(d * 10d) / 10d;
    }

    /**
     * Worked values: 7.3 ceils to 8 and is returned; 23.2 ceils to 24 and counts up to 30; 40.0
     * stays 40; negative input is at most 10 and comes back as its ceiling.
     */
    public static float dvide10(double VmaxOrVKnee) {
        //<=10 的数直接使用 >10 的数 以10的倍数上涨显示;
        int rounded,searching;
        rounded = (int) Math.ceil(VmaxOrVKnee);
        if(rounded <=10 ) {
            return rounded;
        }else {
            searching =1;
            while (searching != 0) {
                if (rounded  % 10 ==0)
                    searching =0;
                else
                    rounded++;
            }
            return rounded;
        }
    }
}
