/*
 * Stateless body-measure formulas: water rate from fat rate, weight as a percentage of a standard
 * weight, a plain percentage, and an ideal weight from sex and hKM.
 */
package app.metrics;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * 体型、理想体重等计算。
 */
public abstract class MeltaTo {

    /**
     * 体水率：脂肪率接近 0 时返回 0。
     */
    public static double calcWaterRate(double fatRatePercent) {
        // Negative input also returns 0. Otherwise, for example, 20 gives 80 * 0.67 = 53.6.
        if (fatRatePercent < 0.0001f) return 0;
        return (100 - fatRatePercent) * 0.67;
    }

    /**
     * 标准体重因子：gender 为 0 时取 22；否则校验通过取 20.6，不通过取 21。语言参数未使用。
     */
    public static double calcBodyIndex(WeightInfo weightInfo, float hKM,
                                       int gender, String language) {
        boolean normal = BodyStatus.isBodyAdcValid(
                MKHelper.getLanguage(), weightInfo, null);
        double factor;
        if (normal) {
            factor = gender == 0 ? 22 : 20.6;
        } else {
            factor = gender == 0 ? 22 : 21;
        }
        // Weight as a percentage of (hKM/100) squared times the factor. Example: 60 kg, hKM 170
        // and factor 22 give 2.89 * 22 = 63.58, so 6000 / 63.58 ≈ 94.4.
        return weightInfo.getWeight_kg() * 100.0 / ((double) hKM / 100 * hKM / 100 * factor);
    }

    public static double percentOf(double processWeight, double fact) {
        // For example, 60 and 25 give 15.
        return processWeight * fact / 100;
    }

    /**
     * 理想体重。
     */
    public static double calcIdealWeight(int sex, int hKM) {
        if (sex == 0) {
            // hKM * hKM is computed in int arithmetic before the float division. For example, 170
            // gives 2.89 * 22 = 63.58.
            return NumberRounding.roundToTwoDecimals(hKM * hKM / 10000F * 22);
        }
        return NumberRounding.roundToTwoDecimals(hKM * hKM / 10000F * 20.6F);
    }
}
