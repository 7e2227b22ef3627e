/*
 * Converts between the body-fat algorithm enum of the device SDK and the integer stored on the
 * account, and turns a unit code into its label. The two converters mirror each other,
 * WLA01..WLA11 matching 0..10, and both fall back to WLA02 or 1 for anything they do not list. The
 * class holds no state, and each method stands alone.
 */
package com.galvilio.onfit.app.utils;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class UnitMathUtil {
    /**
     * The number is the enum's sequence number minus one: WLA01 gives 0 and WLA11 gives 10. Any
     * constant not listed keeps the default 1, the same value as WLA02. A null type throws
     * NullPointerException at the switch.
     */
    public static int sdkEnumToAccountBfa(ICConstant.ICBFAType type) {
        int bfaType = 1;
        switch (type) {
            case ICBFATypeWLA01:
                bfaType = 0;
                break;
            case ICBFATypeWLA02:
                bfaType = 1;
                break;
            case ICBFATypeWLA03:
                bfaType = 2;
                break;
            case ICBFATypeWLA04:
                bfaType = 3;
                break;
            case ICBFATypeWLA05:
                bfaType = 4;
                break;
            case ICBFATypeWLA06:
                bfaType = 5;
                break;
            case ICBFATypeWLA07:
                bfaType = 6;
                break;
            case ICBFATypeWLA08:
                bfaType = 7;
                break;
            case ICBFATypeWLA09:
                bfaType = 8;
                break;
            case ICBFATypeWLA10:
                bfaType = 9;
                break;
            case ICBFATypeWLA11:
                bfaType = 10;
                break;
        }
        return bfaType;
    }

    /**
     * Reverses sdkEnumToAccountBfa. Any integer outside 0..10, such as -1 or 11, yields WLA02, so
     * an unknown stored value reads back as 1.
     */
    public static ICConstant.ICBFAType accountBfAtToSdkEnum(int bfaType) {
        ICConstant.ICBFAType type = ICConstant.ICBFAType.ICBFATypeWLA02;
        switch (bfaType) {
            case 0:
                type = ICConstant.ICBFAType.ICBFATypeWLA01;
                break;
            case 1:
                type = ICConstant.ICBFAType.ICBFATypeWLA02;
                break;
            case 2:
                type = ICConstant.ICBFAType.ICBFATypeWLA03;
                break;
            case 3:
                type = ICConstant.ICBFAType.ICBFATypeWLA04;
                break;
            case 4:
                type = ICConstant.ICBFAType.ICBFATypeWLA05;
                break;
            case 5:
                type = ICConstant.ICBFAType.ICBFATypeWLA06;
                break;
            case 6:
                type = ICConstant.ICBFAType.ICBFATypeWLA07;
                break;
            case 7:
                type = ICConstant.ICBFAType.ICBFATypeWLA08;
                break;
            case 8:
                type = ICConstant.ICBFAType.ICBFATypeWLA09;
                break;
            case 9:
                type = ICConstant.ICBFAType.ICBFATypeWLA10;
                break;
            case 10:
                type = ICConstant.ICBFAType.ICBFATypeWLA11;
                break;
        }
        return type;
    }

    public static String getDispalyStr(WeightInfo info, double weight, int bfaType, int unit) {
        return "";
    }

    public static double getDispalyResult(double weight, int bfaType, int unit) {

        return 0.0d;
    }

    /**
     * Returns true when weight is not below preWeight, so equal values count as true: 60.0 against
     * 60.0 gives true, and 59.9 against 60.0 gives false.
     */
    public static boolean get(double weight, double preWeight) {
        return (preWeight > weight ? false : true);
    }

    /**
     * Code 0 gives "kg", and 1 falls through into default, so 1 and every unknown code also give
     * "kg". Code 2 gives "lb" and 3 gives "st:lb".
     */
    public static String getUnitStr(int unit) {
        String unitStr = "kg";
        switch (unit) {
            case 0:
                return "kg";
            case 1:
            default:
                return unitStr;
            case 2:
                return "lb";
            case 3:
                return "st:lb";

        }
    }

}
