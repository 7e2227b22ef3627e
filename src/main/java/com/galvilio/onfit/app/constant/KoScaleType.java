/*
 * Enum of scale sub-types; inserting constants before UNKNOW shifts its ordinal() value.
 */
package com.galvilio.onfit.app.constant;

/**
 * *****************************************************************
 * <p>
 * 蜂鸟秤分型
 * <p>
 * *****************************************************************
 */

public enum KoScaleType {
    T9,
    Igrip2_v1,
    Igrip1_v2,
    Igrip1_v1,
    T8_v2,
    TX,
    UNKNOW

}
