/*
 * Computes BMI from height in centimetres and weight in kilograms, sorts it into seven bands (0 to
 * 6), and uses the band as an index into a localized string array. The name array therefore needs
 * at least seven entries.
 */
package app.metrics;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.NumberRounding;

/** BMI calculation — units: cm height, kg weight. */
public abstract class BmiCalculator {

    public static double calcBmi(int heightCm, double weightKg) {
        // Height is squared in int, then divided by 10000 to give square metres. For 170 cm and 70
        // kg: 28900 / 10000 = 2.89, and 70 / 2.89 = 24.22, which rounds to 24.2.
        return NumberRounding.roundToOneDecimal(weightKg / (heightCm * heightCm / 10000.0F));
    }

    /** Returns the bmi category int (0=<18.5, 1=18.5-25, 2=25-27, 3=27-30,
     *  4=30-35, 5=35-40, 6=>=40). */
    public static int bmiCategory(double bmi) {
        if (bmi < 18.5) return 0;
        if (bmi < 25.0) return 1;
        if (bmi < 27.0) return 2;
        if (bmi < 30.0) return 3;
        if (bmi < 35.0) return 4;
        if (bmi < 40.0) return 5;
        return 6;
    }

    public static String bmiCategoryName(double bmi, Context ctx) {
        int idx = bmiCategory(bmi);
        String[] names = ctx.getResources().getStringArray(R.array.lis_bmi_category_names);
        return names[idx];
    }
}
