/*
 * Places measured values on report scales. getPositionInRange ranks a value against an ascending
 * threshold array, and each getRuler...Scale method builds a new eleven-tick list.
 * getRulerScaleInRange can stretch a list's end ticks in place so an outlying value fits, and
 * getRulerPositionInRange then finds the interval holding the value.
 */
package com.galvilio.report;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CalculateUtil {
    private static final String TAG = "CalculateUtil";

    /**
     * Counts the thresholds reached in an ascending array: with {10, 20, 30}, 5 gives 0, 15 gives
     * 1, 25 gives 2, and 30 or more gives 3; null or empty also gives 0.
     */
    public static int getPositionInRange(double[] doubles, double dValue) {
        if (doubles != null && doubles.length > 0) {
            if (dValue < doubles[0]) {
                return 0;
            }

            if (dValue >= doubles[doubles.length - 1]) {
                return doubles.length;
            }

            for (int i = 0; i < doubles.length; i++) {
                if (i + 1 >= doubles.length) {
                    break;
                }

                if (doubles[i] <= dValue && dValue < doubles[i + 1]) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    public static List<Double> getRulerWeightScale() {
        List<Double> lstScale = new ArrayList<Double>();
        for (int i = 55; i <= 205; i += 15) {
            lstScale.add((double) i);
        }
        return lstScale;
    }

    public static List<Double> getRulerSKScale() {
        List<Double> lstScale = new ArrayList<>();
        for (int i = 70; i <= 170; i += 10) {
            lstScale.add((double) i);
        }
        return lstScale;
    }

    public static List<Double> getRulerFatMassScale() {
        List<Double> lstScale = new ArrayList<>();
        lstScale.add(40.0d);
        lstScale.add(60d);
        lstScale.add(80d);
        lstScale.add(100d);
        lstScale.add(160d);
        lstScale.add(220d);
        lstScale.add(280d);
        lstScale.add(340d);
        lstScale.add(400d);
        lstScale.add(460d);
        lstScale.add(520d);

        return lstScale;
    }

    /**
     * Only two ticks vary: the fourth is 22 when nPrichinaID is 123456, else 21, and the fifth is
     * 24 when bFlag is set, else 25.
     */
    public static List<Double> getRulerBMIScale(boolean bFlag, int nPrichinaID) {
        List<Double> lstScale = new ArrayList<>();
        lstScale.add(10.0d);
        lstScale.add(15.0d);
        lstScale.add(18.5d);
        if (nPrichinaID == 123456) {
            lstScale.add(22.0d);
        } else {
            lstScale.add(21.0d);
        }
        if (bFlag) {
            lstScale.add(24.0d);
        } else {
            lstScale.add(25.0d);
        }
        lstScale.add(30.0d);
        lstScale.add(35.0d);
        lstScale.add(40.0d);
        lstScale.add(45.0d);
        lstScale.add(50.0d);
        lstScale.add(55.0d);

        return lstScale;
    }

    public static List<Double> getRulerBFRScale(int nPrichinaID) {
        List<Double> lstScale = new ArrayList<>();
        // nPrichinaID 23456 shifts all eleven ticks up by 8, still 5 apart.
        if (nPrichinaID == 23456) {
            lstScale.add(8.0d);
            lstScale.add(13.0d);
            lstScale.add(18.0d);
            lstScale.add(23.0d);
            lstScale.add(28.0d);
            lstScale.add(33.0d);
            lstScale.add(38.0d);
            lstScale.add(43.0d);
            lstScale.add(48.0d);
            lstScale.add(53.0d);
            lstScale.add(58.0d);
        } else {
            lstScale.add(0.0d);
            lstScale.add(5.0d);
            lstScale.add(10.0d);
            lstScale.add(15.0d);
            lstScale.add(20.0d);
            lstScale.add(25.0d);
            lstScale.add(30.0d);
            lstScale.add(35.0d);
            lstScale.add(40.0d);
            lstScale.add(45.0d);
            lstScale.add(50.0d);
        }

        return lstScale;
    }

    /**
     * Gives the lower tick index of the interval holding the value; a value below the first tick,
     * or at or above the last, also gives 0. With the weight scale, 100 <= 100 < 115 gives 3.
     */
    public static int getRulerPositionInRange(List<Double> lstScale, double dValue) {
        int nPosition = 0;
        for (int i = 0; i < lstScale.size() - 1; i++) {
            if (lstScale.get(i) <= dValue && dValue < lstScale.get(i + 1)) {
                nPosition = i;
                break;
            }
        }
        Log.v(TAG, "getRulerPositionInRange() nPosition:" + nPosition);
        return nPosition;
    }

    /**
     * Mutates and returns the same list, so the list must be modifiable; null lists, lists of five
     * or fewer ticks and negative values come back unchanged.
     */
    public static List<Double> getRulerScaleInRange(List<Double> lstScale, double dValue) {
        if (lstScale == null) {
            return lstScale;
        }
        if (lstScale.size() <= 5) {
            return lstScale;
        }
        if (dValue < 0) {
            return lstScale;
        }

        // Below the first tick, only that tick drops: the weight scale with 40 has step 15, and
        // its first tick becomes 30.
        if (dValue < lstScale.get(0)) {
            double dDistance = lstScale.get(1) - lstScale.get(0);
            double dLimitScale = getRulerLimitScale(false, dDistance, lstScale.get(0), dValue);
            lstScale.set(0, dLimitScale);
        } else if (dValue >= lstScale.get(lstScale.size() - 2)) {
            double dDistance = lstScale.get(lstScale.size() - 1) -
                    lstScale.get(lstScale.size() - 2);
            double dLimitScale = getRulerLimitScale(true, dDistance,
                    lstScale.get(lstScale.size() - 2), dValue);
            lstScale.set(lstScale.size() - 2, dLimitScale);
            lstScale.set(lstScale.size() - 1, lstScale.get(lstScale.size() - 2) + dDistance);
        }
        return lstScale;
    }

    /**
     * 按步长求能容纳 dValue 的刻度边界（向上或向下取到步长整数倍）
     */
    private static double getRulerLimitScale(boolean bUp, double dStep, double dOffset, double dValue) {
        // Stays 0 when the step is not positive or no bound is found; searching from the truncated
        // value keeps results whole.
        int nLimitScale = 0;
        if (dStep > 0) {
            int nQuotient = (int) dValue;
            if (bUp) {
                for (int i = 0; i < nQuotient + 10000; i++) {
                    // Upward, the bound is the offset plus a step multiple: offset 190, step 15
                    // and value 200 give 205.
                    if ((nQuotient + i - dOffset) % dStep == 0) {
                        nLimitScale = nQuotient + i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < nQuotient; i++) {
                    // Downward ignores dOffset and stops above zero: value 10 with step 15 finds
                    // nothing and returns 0.
                    if ((nQuotient - i) % dStep == 0) {
                        nLimitScale = nQuotient - i;
                        break;
                    }
                }
            }
        }

        Log.v(TAG, "getRulerLimitScale() scale:" + nLimitScale);
        return nLimitScale;
    }
}
