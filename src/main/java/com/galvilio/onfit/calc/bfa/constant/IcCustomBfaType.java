/*
 * Int ids 0 to 10 for the body-fat algorithm variants a device may use, with 0 as the unknown
 * case.
 */
package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface IcCustomBfaType {
    /**
     * 0 is also an int field's default, so an unset value reads as unknown.
     */
    int UNKNOW = 0;
    int T9 = 1;
    int Igrip2_v1 = 2;
    int Igrip1_v2 = 3;
    int Igrip1_v1 = 4;
    int T8_v2 = 5;
    int TX = 6;
    int WELLAND = 7;
    int WELLAND_CONTAIN_WATER = 8;
    int WELLAND_03 = 9;                          //T5脚算法
    int WELLAND_04  = 10;                        //S2手算法
    int WELLAND_REPORT = 11;                     //上半身减脂报告
}
