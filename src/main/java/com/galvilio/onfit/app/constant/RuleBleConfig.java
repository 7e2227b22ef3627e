/*
 * Ruler unit codes; 0 and 1 also mean kg and jin in AicareBleConfig.
 */
package com.galvilio.onfit.app.constant;

/**
 * *****************************************************************
 * 尺子的配置
 * <p>
 * *****************************************************************
 */

public class RuleBleConfig {
    public static final int UNIT_CM = 0;
    public static final int UNIT_INCH = 1;

}
