/*
 * Int codes for the unit a body index value is shown in. Weights run 0 to 3, followed by percent,
 * kcal, uvi, heart rate, oxygen supply and age.
 */
package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 身体指标单位转换
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IcBodyIndexUnitType {
    int UNIT_WEIGHT_KG = 0;                   //重量公斤
    int UNIT_WEIGHT_JIN = 1;                  //斤
    int UNIT_WEIGHT_LB = 2;                   //英镑
    int UNIT_WEIGHT_ST = 3;                   //st
    int UNIT_PERCENT = 4;                     //百分比%
    int UNIT_KCAL = 5;                        //KCAL
    int UNIT_UVI = 6;                         //uvi
    int UNIT_HR = 7;                          //心率单位
    int UNIT_HR_INDEX = 8;                    //供氧量单位
    int UNIT_AGE = 9;                         //岁

    /**
     * -1 lies outside the 0 to 9 run, so it matches no real unit.
     */
    int UNIT_EMPTY = -1;
}
