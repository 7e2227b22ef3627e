/*
 * Turns body-composition numbers into grade indexes and localized labels: body-fat percentage
 * against thresholds from CalcUtil.geBfrStandard, fixed body-fat lines, a body-type code from sex
 * and an rm level, and a three-level rom grade. Grade methods return small ints, and the String
 * methods map those ints to translated text through ViewUtil.getTransText, so the int order must
 * match the labels chosen there. Sex 0 uses a three-level body-fat scale and every other value a
 * four-level one.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.KoScaleType;
import com.galvilio.onfit.app.utils.ViewUtil;

public class CalcBfrGrade {

    /**
     * @param sex     0:男 1：女
     * @param age
     * @param height  身高
     * @param bfr     体脂率
     * @param koScale
     * @return int
     */
    public static int getBfrGrade(int sex, int age, int height, double bfr, KoScaleType koScale) {
        // Thresholds are read by index, so the returned array needs at least two entries for sex 0
        // and three for other values.
        double[] bfrStandardWithKo = CalcUtil.geBfrStandard(sex, age, height, koScale);

        // For sex 0 the grade is 0 below [0], 1 in between and 2 at or above [1]. For other values
        // it is 0 below [0], 1 below [1], 2 below [2] and 3 at or above [2]. Lower bounds are
        // inclusive.
        int grede;
        if (sex == 0) {
            if (bfr >= bfrStandardWithKo[1]) {
                grede = 2;
            } else if (bfr < bfrStandardWithKo[0]) {
                grede = 0;
            } else {
                grede = 1;
            }

        } else {
            if (bfr >= bfrStandardWithKo[2]) {
                grede = 3;
            } else if (bfr < bfrStandardWithKo[0]) {
                grede = 0;
            } else {
                if (bfr >= bfrStandardWithKo[0] && bfr < bfrStandardWithKo[1]) {
                    grede = 1;
                } else {
                    grede = 2;
                }
            }
        }

        return grede;
    }

    /**
     * @param sex    0:男 1：女
     * @param age
     * @param height 身高
     * @param bfr    体脂率
     * @return int
     */
    public static int getBfrGrade(int sex, int age, int height, double bfr) {
        // The grading below repeats the KoScaleType overload exactly; only the threshold lookup
        // differs.
        double[] bfrStandard = CalcUtil.geBfrStandard(sex, age, height);

        int grade;
        if (sex == 0) {
            if (bfr >= bfrStandard[1]) {
                grade = 2;
            } else if (bfr < bfrStandard[0]) {
                grade = 0;
            } else {
                grade = 1;
            }

        } else {
            if (bfr >= bfrStandard[2]) {
                grade = 3;
            } else if (bfr < bfrStandard[0]) {
                grade = 0;
            } else {
                if (bfr >= bfrStandard[0] && bfr < bfrStandard[1]) {
                    grade = 1;
                } else {
                    grade = 2;
                }
            }
        }

        return grade;
    }

    /**
     * @param sex 0:男 1：女
     * @return String
     */
    public static String getBfrGradeString(Context context, int sex, int age, int height, double bfr) {
        // Recomputes the grade with the same rules as getBfrGrade(sex, age, height, bfr) before
        // picking a label.
        double[] bfrStandard = CalcUtil.geBfrStandard(sex, age, height);

        int grade;
        if (sex == 0) {
            if (bfr >= bfrStandard[1]) {
                grade = 2;
            } else if (bfr < bfrStandard[0]) {
                grade = 0;
            } else {
                grade = 1;
            }

        } else {
            if (bfr >= bfrStandard[2]) {
                grade = 3;
            } else if (bfr < bfrStandard[0]) {
                grade = 0;
            } else {
                if (bfr >= bfrStandard[0] && bfr < bfrStandard[1]) {
                    grade = 1;
                } else {
                    grade = 2;
                }
            }
        }

        String bfrGrade = "";
        // Grades map to the low, standard, over_high and high keys in that order, so for sex 0 the
        // top grade 2 is labelled over_high and never high. The default branch is not reached
        // because grade is always 0 to 3.
        switch (grade) {
            case 0:
                bfrGrade = ViewUtil.getTransText("low", context, R.string.low);
                break;
            case 1:
                bfrGrade = ViewUtil.getTransText("standard", context, R.string.standard);
                break;
            case 2:
                bfrGrade = ViewUtil.getTransText("over_high", context, R.string.over_high);
                break;
            case 3:
                bfrGrade = ViewUtil.getTransText("high", context, R.string.high);
                break;
            default:
                bfrGrade = ViewUtil.getTransText("standard", context, R.string.standard);
                break;
        }

        return bfrGrade;
    }

    /**
     * Fixed lower body-fat line: 10 for sex 0 and 18 for any other value; age is not used.
     */
    public static float getBfrLowLine(int sex, int age) {
        float bfrLow;

        if (sex == 0) {
            /*
            男
             */
            bfrLow = 10;
        } else {
            bfrLow = 18;
        }

        return bfrLow;
    }

    /**
     * Fixed upper body-fat line: 20 for sex 0 and 28 otherwise; age is not used.
     */
    public static float getBfrHighLine(int sex, int age) {
        float bfrHigh;

        if (sex == 0) {
            /*
            男
             */
            bfrHigh = 20;
        } else {
            bfrHigh = 28;
        }

        return bfrHigh;
    }

    /**
     * Maps sex and rm to one of nine codes laid out as a 3 by 3 grid: sex 0 gives 6 to 8, sex 1
     * gives 3 to 5 and sex 2 or 3 gives 0 to 2, with rm 0, 1 or 2 picking the position. Any other
     * sex or rm leaves 0, the same code as sex 2 or 3 with rm 0.
     */
    public static int getBodyType(int sex, int rm) {
        int bodyType = 0;
        switch (sex) {
            case 0:
                if (rm == 0) {
                    bodyType = 6;
                } else if (rm == 1) {
                    bodyType = 7;
                } else if (rm == 2) {
                    bodyType = 8;
                }

                break;
            case 1:
                if (rm == 0) {
                    bodyType = 3;
                } else if (rm == 1) {
                    bodyType = 4;
                } else if (rm == 2) {
                    bodyType = 5;
                }

                break;
            case 2:
            case 3:
                if (rm == 0) {
                    bodyType = 0;
                } else if (rm == 1) {
                    bodyType = 1;
                } else if (rm == 2) {
                    bodyType = 2;
                }

                break;
            default:
                break;
        }

        return bodyType;
    }

    public static String getBodyTypeString(int sex, int rm, Context context) {
        String[] sResponse = context.getResources().getStringArray(R.array.bodyType);
        String bodyType = "";
        int gym = getBodyType(sex, rm);

        // Each code from getBodyType picks one translated label; a code outside 0 to 8 would give
        // the empty string, but getBodyType only produces 0 to 8.
        switch (gym) {
            case 0:
                bodyType = ViewUtil.getTransText("invisible_obesity", context, R.string.invisible_obesity);
                break;
            case 1:
                bodyType = ViewUtil.getTransText("overweight", context, R.string.overweight);
                break;
            case 2:
                bodyType = ViewUtil.getTransText("sturdy_overweight", context, R.string.sturdy_overweight);
                break;
            case 3:
                bodyType = ViewUtil.getTransText("lack_muscle_type", context, R.string.lack_muscle_type);
                break;
            case 4:
                bodyType = ViewUtil.getTransText("standard_type", context, R.string.standard_type);
                break;
            case 5:
                bodyType = ViewUtil.getTransText("standard_muscle_type", context, R.string.standard_muscle_type);
                break;
            case 6:
                bodyType = ViewUtil.getTransText("thin", context, R.string.thin);
                break;
            case 7:
                bodyType = ViewUtil.getTransText("slim_muscle_type", context, R.string.slim_muscle_type);
                break;
            case 8:
                bodyType = ViewUtil.getTransText("bodybuilding_muscle_type", context, R.string.bodybuilding_muscle_type);
                break;
        }

        return bodyType;
    }

    /**
     * ROM等级
     *
     * @param sex
     * @param rom
     * @return
     */
    public static int getRomGrade(int sex, double rom) {
        // Sex 0 grades below 60 as 0, 60 through 74 as 1 and above 74 as 2; other values use 56
        // and 70. The upper bound is inclusive, so for sex 0 a rom of 74 is 1 and 74.5 is 2.
        int level;
        //男
        if (sex == 0) {
            if (rom < 60) {
                level = 0;
            } else if (rom <= 74) {
                level = 1;
            } else {
                level = 2;
            }
        } else {
            if (rom < 56) {
                level = 0;
            } else if (rom <= 70) {
                level = 1;
            } else {
                level = 2;
            }
        }
        return level;
    }
}
