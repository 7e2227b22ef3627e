/*
 * Static integer codes for weighing units, scale modes and values reported by a body-fat scale.
 */
package com.galvilio.onfit.app.constant;

/**
 * *****************************************************************
 * 蓝牙回调参数集
 * *****************************************************************
 */

public class AicareBleConfig {

    //称重单位
    public static final int UNIT_KG = 0;
    /**
     * WeightFormatUtil switches on these unit codes: UNIT_KG takes the kg value, UNIT_LB and
     * UNIT_ST take the lb value, and UNIT_JIN has no case there, so those formatters return an
     * empty string.
     */
    public static final int UNIT_JIN = 1;
    public static final int UNIT_LB = 2;
    public static final int UNIT_ST = 3;

    //体脂计称重模式
    public static final int WT = 4;//标准模式
    public static final int BMI = 5;//bmi模式
    public static final int BFR = 6;//体脂模式
    public static final int VWC = 7;//内脏指数
    public static final int ROSM = 8;//肌肉值
    public static final int BMR = 9;//基础代谢
    public static final int GT = 11;//糖皮质
    public static final int LT = 22;//合致
    public static final int EQ = 33;//身体年龄
    public static final int AGE=0X51;//身体年龄

    //=============体脂秤返回值=================
    public static final int BM = 0X50;//骨量
    public static final int ROM_kG = 0X53;//肌肉量

    public static final int UVI = 0X54;//紫外线指数
    public static final int SFR = 0X55;//皮下脂肪率
    public static final int HR = 0X56;//心率
    public static final int HR_INDEX = 0X57;//心脏指数
    public static final int PP = 0X58;//心脏指数值
    public static final int NO_BFR = 0X59;//没有体脂率（不支持体脂率）

}
