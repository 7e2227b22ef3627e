/*
 * Computes BMI from height in centimetres and weight, exposes two fixed BMI reference lines, and
 * maps a BMI to one of seven grade indexes that also index the fatGrade string array.
 */
package com.galvilio.onfit.calc;

import android.content.Context;
import android.content.res.Resources;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DecimalUtil;

public class CalcBmiGrade {

    /**
     * 获取BMI值
     *
     * @param height 身高
     * @param weight 体重
     * @return
     */
    public static double getBmi(int height, double weight) {
        // Dividing the squared centimetres by 10000 gives square metres: 170 cm gives 2.89, so 65
        // kg gives about 22.49 before DecimalUtil.formatDouble1 formats it. A height of 0 divides
        // by a float zero, giving Infinity or NaN rather than an exception.
        float mHeightSquare = height * height / 10000.0F;
        double bmi = weight / mHeightSquare;

        return DecimalUtil.formatDouble1(bmi);
    }

    public static double getBmiTopLine() {
        // The float literal widens to a double slightly below 23.9, about 23.8999996.
        return 23.9f;
    }

    public static double getBmiBottomLine() {
        return 18.50;
    }

    /**
     * 获取肥胖等级
     *
     * @param bmi
     * @return
     */
    public static String getFatGradeString(double bmi, Context context) {
        int gradeIndex = getFatGradeIndex(bmi);
        Resources resources = context.getResources();
        String[] sResponse = resources.getStringArray(R.array.fatGrade);

        // The fatGrade array must hold at least seven entries, one for each index 0 to 6.
        return sResponse[gradeIndex];
    }

    public static int getFatGradeIndex(double bmi) {
        int fatGrade;
        //等级状态
        if (bmi < 18.5) {
            //偏瘦
            fatGrade = 0;
        } else if (bmi < 25) {
            //标准
            fatGrade = 1;
        } else if (bmi < 27) {
            //超重
            fatGrade = 2;
        } else if (bmi < 30) {
            //一度肥胖
            fatGrade = 3;
        } else if (bmi < 35) {
            //二度肥胖
            fatGrade = 4;
        } else if (bmi < 40) {
            //三度肥胖
            fatGrade = 5;
        } else {
            //四度肥胖
            fatGrade = 6;
        }
        return fatGrade;
    }
}
