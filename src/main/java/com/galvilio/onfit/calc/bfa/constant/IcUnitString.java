/*
 * Unit label strings shown beside index values, one per unit type.
 */
package com.galvilio.onfit.calc.bfa.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IcUnitString {
    String HR = "BPM";                             //心率单位
    String HR_INDEX = "L/Min/M\u00B2";             //供氧量单位

    String KCAL = "kcal";

    String KG = "kg";
    String LB = "lb";
    String PERCENT = "%";

    String OTHER = "";

    /**
     * Joins two unit names with a colon, unlike the single-unit labels above.
     */
    String ST_LB = "st:lb";
}
