package com.galvilio.icerreport;

/**
 * Report data of the eight-electrode report: maps the stored body type (0-10, the BMI and body-fat
 * grid of the report calculation) to its name's position in {@link TextUtil#getBodyTypeNames()}.
 */
public class ICERReportInfo {
    /**
     * Name position per body type: 0 very thin, 1 thin, 2 slim and muscular, 3 slim, 4 muscular,
     * 5 standard, 6 athletic, 7 overweight, 8 obese, 9 slightly obese, 10 hidden obesity.
     */
    private static final int[] BODY_TYPE_POSITIONS = {9, 10, 6, 7, 3, 4, 0, 5, 2, 1, 8};

    /**
     * Returns -1 for a body type outside 0-10.
     */
    public static int getBodyTypePosition(int bodyType) {
        return bodyType >= 0 && bodyType < BODY_TYPE_POSITIONS.length ? BODY_TYPE_POSITIONS[bodyType] : -1;
    }
}
