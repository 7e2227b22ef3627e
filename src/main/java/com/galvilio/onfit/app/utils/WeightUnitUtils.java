/*
 * Maps device codes to display values: a weight-unit code to its label, and an
 * ICConstant.ICBFAType to a zero-based index.
 */
package com.galvilio.onfit.app.utils;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

public abstract class WeightUnitUtils {
    public static String getWeightUnitLabel(int cmd) {
        // default shares the branch with case 0, so 0 and any unlisted code, such as 1, give "kg";
        // 2 gives "lb" and 3 gives "st:lb".
        switch (cmd) {
            default:
            case 0:
                return "kg";
            case 2:
                return "lb";
            case 3:
                return "st:lb";
        }
    }

    public static int getBfaTypeIndex(ICConstant.ICBFAType type) {
        // WLA01 to WLA11 map in order to 0 to 10, and WLA02 and any other constant share 1. A null
        // type throws NullPointerException at the switch.
        switch (type) {
            case ICBFATypeWLA01:
                return 0;
            case ICBFATypeWLA02:
            default:
                return 1;
            case ICBFATypeWLA03:
                return 2;
            case ICBFATypeWLA04:
                return 3;
            case ICBFATypeWLA05:
                return 4;
            case ICBFATypeWLA06:
                return 5;
            case ICBFATypeWLA07:
                return 6;
            case ICBFATypeWLA08:
                return 7;
            case ICBFATypeWLA09:
                return 8;
            case ICBFATypeWLA10:
                return 9;
            case ICBFATypeWLA11:
                return 10;
        }
    }
}
