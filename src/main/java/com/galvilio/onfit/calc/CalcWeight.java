/*
 * Turns height, weight and body-composition percentages into weight figures and a weight-class
 * label. Most height-based methods scale the square of height in metres by a fixed factor, and
 * getHealthStrRescourId compares a weight against the bounds from getHealthWeight.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class CalcWeight {
    /**
     * Picks the label from the highest bound the weight strictly exceeds, so a weight equal to a
     * bound falls into the lower class and anything at or below w[0] is thin.
     */
    public static String getHealthStrRescourId(int heightCm, double weightKg, Context context) {
        double[] w = getHealthWeight(heightCm);
        if (weightKg > w[2]) {
            return ViewUtil.getTransText("obesity", context, R.string.obesity);
        } else if (weightKg > w[1]) {
            return ViewUtil.getTransText("overweight", context, R.string.overweight);
        } else if (weightKg > w[0]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        } else {
            return ViewUtil.getTransText("thin", context, R.string.thin);
        }
    }
    public static double getFatFreeMass ( float weightKg, float fatPercent){
        return DecimalUtil.formatDouble2(weightKg - fatPercent * weightKg / 100);
    }
    public static double getFatMass ( float weightKg, float fatPercent){
        return DecimalUtil.formatDouble2(weightKg * fatPercent / 100);
    }
    public static double getMuscleMass ( float weightKg, float musclePercent){
        return DecimalUtil.formatDouble2(weightKg * musclePercent / 100);
    }
    public static double[] getHealthWeight ( int heightCm){
        // Holds height in metres squared, not height: 170 cm gives 28900 / 10000 = 2.89.
        double heightM = heightCm * heightCm / 10000.0f;
        double[] range = CalcUtil.getBmiStandardValue();
        double[] d = new double[3];
        d[0] = DecimalUtil.formatDouble2(range[0] * heightM);
        d[1] = DecimalUtil.formatDouble2(range[1] * heightM);
        d[2] = DecimalUtil.formatDouble2(range[2] * heightM);
        return d;
    }

    /**
     * Sex 0 uses factor 22 and any other value uses 20.6; 170 cm with sex 0 gives 2.89 × 22 =
     * 63.58.
     */
    public static double getNormWeight ( int sex, int heightCm){
        if (sex == 0) {
            return DecimalUtil.formatDouble2(heightCm * heightCm / 10000.0f * 22);
        }
        return DecimalUtil.formatDouble2(heightCm * heightCm / 10000.0f * 20.6f);
    }

    public static double getWeightControl(int sex, int heightCm, float weightKg) {
        return (DecimalUtil.formatDouble2(Math.abs(weightKg - getNormWeight(sex, heightCm))));
    }
    /**
     * Returns current weight as a percentage of a reference weight, so 63.58 kg at 170 cm with sex
     * 0 gives 100; for sex other than 0 the factor is 20.6 or 21, depending on USCalUtil.goNewCal.
     */
    public static double getBodyTypeStandard ( WeightInfo wi, float heightCm, int sex, String targetWeightUnit){
        boolean newC = USCalUtil.goNewCal(MKHelper.getLanguage(), wi, null);
        double normWeight;
        if (newC) {
            normWeight = sex == 0 ? 22 : 20.6;
        } else {
            normWeight = sex == 0 ? 22 : 21;
        }
        double height = heightCm;
        return wi.getWeight_kg() * 100 / (height / 100 * height / 100 * normWeight);
    }

    public static double getProtein(float weightKg, float proteinPercent) {
        return DecimalUtil.formatDouble2(weightKg * proteinPercent / 100);
    }

    public static double getBmp(double bfr) {
        // Zero or negative body-fat values return 0 instead of (100 - bfr) × 0.67; bfr 20 gives
        // 53.6.
        if (bfr < 0.0001f) {
            return 0;
        }
        return (100 - bfr) * 0.67;
    }
    /**
     * Unlike most methods here, getMm and the three height-based weights below return their
     * results without DecimalUtil.formatDouble2.
     */
    public static double getMm(double percent,double weight){
        return percent * weight  / 100;
    }

    public static double getNormalWeight(int heightCm) {
        return heightCm * heightCm / 10000.0f * 24.0 ;
    }
    public static double getOverWeight(int heightCm) {
        return heightCm * heightCm / 10000.0f * 28.0 ;
    }

    public static double getThinWeight(int heightCm) {
        return heightCm * heightCm / 10000.0f * 18.5 ;
    }


}
