/*
 * Derives body-composition figures from a user's height, a weight reading and a ten-value ADC
 * list, and supplies the label sets and numeric bounds used to grade such figures.
 * calcBodyFatRatio is the root of the chain. Fat-free mass is built from it, water and protein are
 * linear in fat-free mass, and mineral mass is what remains after subtracting them. Muscle,
 * skeletal muscle and waist-hip ratio build on those results. No state is kept, so each derived
 * call recomputes the whole chain and logs every step. getRangeLabels and getRangeBounds share
 * integer type codes: for each type both handle, the label array has one more entry than the
 * bounds array, since n cut points make n+1 bands.
 */
package app.metrics;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import java.util.Objects;

/**
 * 体脂数据计算
 */
public abstract class BodyFatCalculator {

    /**
     * 计算体脂率
     */
    public static double calcBodyFatRatio(final User user, WeightInfo weightInfo,
                                          final List<Double> kitAdc) {
        // Height is used both in a linear term and in weight / height. Because both are doubles, a
        // zero height gives an infinite or NaN result rather than an exception.
        double height = user.getHeight();
        double weight = weightInfo.getWeight_kg();
        // calcFatFreeMass treats this result as a fraction of body weight, not a percent. kitAdc
        // must hold at least ten values (indices 0 to 9) or get throws; isValidAdcList checks that
        // a reading's list has exactly ten.
        final double bfp_result =
                (0.004744* height - 0.021737
                        * weight+ (weight / height * 4.824192)
                        - (kitAdc.get(0) * 0.000527) - (kitAdc.get(1) * 0.000745)
                        - (kitAdc.get(2) * 0.001288) - (kitAdc.get(3) * 0.001389)
                        + (kitAdc.get(4) * 0.000442) + (kitAdc.get(5) * 0.003873)
                        + (kitAdc.get(6) * 0.001028) + (kitAdc.get(7) * 0.001718)
                        + (kitAdc.get(8) * 0.001556) + (kitAdc.get(9) * 0.000025)
                        - 1.333696
        );
        AppLogger.logVerbose("双频八电极体脂率结果", bfp_result + " ");
        return bfp_result;
    }

    /**
     * range labels
     */
    public static String[] getDefaultRangeLabels(Context context,int type){
        // Long labels are the default; only types 2 and 17 have a short variant.
        return getRangeLabels(context,type,false);
    }

    /**
     * 范围标签 根据不同类型
     */
    public static String[] getRangeLabels(Context context,int type,boolean rangeLengthLimit){
        // Each array runs from the lowest band to the highest and lines up with the cut points
        // getRangeBounds returns for the same type.
        switch (type) {
            case 1:
                return new String[]{"Underweight", "Normal", "Over weight", "Obese"};
            case 2:
            case 17:
                //"身体质量指数（BMI）"
                if(rangeLengthLimit){
                    //短标签
                    return new String[]{"UW", "Normal", "OW", "OC1", "OC2","OC3"};
                }
                return new String[]{"Underweight", "Normal", "Overweight", "Obesity class1", "Obesity class2","Obesity class3"};
            case 3:
            case 13:
                return new String[]{"Underfat", "Healthy ", "High#1", "High#2"};
            case 5:
            case 9:
            case 14:
            case 16:
            case 19:
            case 23:
            case 27:
                return new String[]{"Low", "Normal", "High"};
            case 11:
                // These are two localized labels placed around the single value that
                // getRangeBounds gives for this type from MeltaToUtil.calcBmr.
                return new String[]{ViewHelper.getStringOrDefault("low", context, R.string.low), ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
            case 18:
                return new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
            case 26:
                return new String[]{"Low risk", "Mid risk", "High risk"};
            default:
                break;
        }
        // A type code with no case gives null, so callers must null-check before indexing.
        return null;
    }

    /**
     * 按性别和体重计算标准范围的上下限
     */
    public static double[] getStandardRange(double weight_kg, int sex, int type) {
        // Types without a case leave both slots at zero.
        double[] range = new double[2];
        switch (type) {
            // Both bounds scale linearly with weight; sex 0 takes one coefficient pair and any
            // other value takes the other. Example: type 14, sex 0, 70 kg gives 31.5 and 46.2.
            case 9:
                if (sex == 0) {
                    range[0] = 0.025 * weight_kg;
                    range[1] = weight_kg * 0.046;
                } else {
                    range[0] = 0.025 * weight_kg;
                    range[1] = weight_kg * 0.0495;
                }
                break;
            case 14:
                if (sex == 0) {
                    range[0] = 0.45 * weight_kg;
                    range[1] = weight_kg * 0.66;
                } else {
                    range[0] = 0.36 * weight_kg;
                    range[1] = weight_kg * 0.63;
                }
                break;
            case 16:
                if (sex == 0) {
                    range[0] = 0.12 * weight_kg;
                } else {
                    range[0] = 0.09 * weight_kg;
                }
                // The upper bound here does not depend on sex, and the same holds for type 27.
                range[1] = weight_kg * 0.18;
                break;
            case 19:
                if (sex == 0) {
                    range[0] = 0.58 * weight_kg;
                    range[1] = weight_kg * 0.82;
                } else {
                    range[0] = 0.47 * weight_kg;
                    range[1] = weight_kg * 0.79;
                }
                break;
            case 23:
                if (sex == 0) {
                    range[0] = 0.35 * weight_kg;
                    range[1] = weight_kg * 0.49;
                } else {
                    range[0] = 0.27 * weight_kg;
                    range[1] = weight_kg * 0.44;
                }
                break;
            case 27:
                if (sex == 0) {
                    range[0] = 0.04 * weight_kg;
                } else {
                    range[0] = 0.033 * weight_kg;
                }
                range[1] = weight_kg * 0.062;
                break;
            default:
                break;
        }
        // Only this method rounds; getRangeBounds returns its weight-scaled values unrounded.
        range[0] = NumberRounding.roundToTwoDecimals(range[0]);
        range[1] = NumberRounding.roundToTwoDecimals(range[1]);
        return range;
    }

    /**
     * Mineral mass is what is left of fat-free mass after water and protein. Since both are linear
     * in fat-free mass, this reduces to 0.064194 × FFM + 0.225838. For example, FFM 50 kg gives
     * water 36.667392, protein 9.89707 and mineral 3.435538 kg. Fat-free mass, and so the body-fat
     * ratio, is computed three times per call.
     */
    public static double calcMineralMass(final User user, WeightInfo weightInfo,
                                         final List<Double> kitAdc) {
        double mineral_mass = calcFatFreeMass(user, weightInfo, kitAdc) - calcBodyWater(user, weightInfo, kitAdc) - calcProteinMass(user, weightInfo, kitAdc);
        AppLogger.logVerbose("双频八电极MT", mineral_mass + "  ");
        return mineral_mass;
    }

    public static double calcFatFreeMass(final User user, WeightInfo weightInfo,
                                         final List<Double> kitAdc) {
        // Fat-free mass is weight × (1 − ratio), so 70 kg at a ratio of 0.2 gives 56 kg. A ratio
        // above 1 makes it negative, and nothing here clamps it.
        double ffw = weightInfo.getWeight_kg() - weightInfo.getWeight_kg() * calcBodyFatRatio(user, weightInfo, kitAdc);
        AppLogger.logVerbose("双频八电极去脂体重", ffw + "  kg");
        //TBW + MT + PM
        return ffw;
    }

    public static double calcProteinMass(final User user, WeightInfo weightInfo,
                                         final List<Double> kitAdc) {
        double protein = 0.203185 * calcFatFreeMass(user, weightInfo, kitAdc) - 0.26218;
        AppLogger.logVerbose("双频八电极蛋白量", protein + "  kg");
        return protein;

    }

    /**
     * 根据类型、性别和年龄得到范围值的界限
     */
    public static double[] getRangeBounds(double weight_kg, User user, int type) {
        // With a null user, sex and age default to 0, which selects the sex-0 branches and the
        // under-40 row below. DateUtils.calculateAge runs whether or not the type needs age.
        int sex = 0;
        int age = 0;
        if (user != null) {
            sex = user.getSex();
            age = DateUtils.calculateAge(user.getBirthday());
        }

        switch (type) {
            case 1: {
                // These bounds need height, so a null user throws NullPointerException at this
                // point.
                Objects.requireNonNull(user);
                //身高平方（m²）
                double heightSquare = user.getHeight() * user.getHeight() / 10000.0F;
                return new double[]{heightSquare * 18.5, 25.0 * heightSquare, heightSquare * 30.0};
            }
            case 2:
            case 17:
                return new double[]{18.5, 25.0, 30.0, 35.0, 40.0};
            case 3:
                // There are three age rows per sex: under 40, 40 to 59, and 60 or older. Each row
                // returns three ascending cut points.
                if (sex == 0) {
                    if (age < 40) {
                        return new double[]{8.0, 19.0, 25.0};
                    }
                    if (age < 60) {
                        return new double[]{11.0, 22.0, 27.0};
                    }
                    return new double[]{13.0, 25.0, 30.0};
                }
                if (age < 40) {
                    return new double[]{21.0, 33.0, 39.0};
                }
                if (age < 60) {
                    return new double[]{23.0, 35.0, 40.0};
                }
                return new double[]{24.0, 36.0, 42.0};
            case 5:
                return new double[]{9.0, 14.0};
            case 9:
                if (sex == 0) {
                    return new double[]{0.0345 * weight_kg, weight_kg * 0.037};
                }
                return new double[]{0.0318 * weight_kg, weight_kg * 0.0371};
            case 11:
                // This is a single cut point from MeltaToUtil.calcBmr, using the age and sex read
                // above.
                return new double[]{MeltaToUtil.calcBmr(weight_kg, age, sex)};
            case 14:
                if (sex == 0) {
                    return new double[]{0.565 * weight_kg, weight_kg * 0.593};
                }
                return new double[]{0.5 * weight_kg, weight_kg * 0.532};
            case 16:
                if (sex == 0) {
                    return new double[]{0.152 * weight_kg, weight_kg * 0.16};
                }
                return new double[]{0.132 * weight_kg, weight_kg * 0.142};
            case 18:
                return new double[]{90.0, 110.0, 120.0, 140.0};
            case 19:
                if (sex == 0) {
                    return new double[]{0.716 * weight_kg, weight_kg * 0.752};
                }
                return new double[]{0.626 * weight_kg, weight_kg * 0.66};
            case 23:
                if (sex == 0) {
                    return new double[]{0.427 * weight_kg, weight_kg * 0.452};
                }
                return new double[]{0.365 * weight_kg, weight_kg * 0.393};
            case 26:
                if (sex == 0) {
                    return new double[]{0.9, 1.0};
                }
                return new double[]{0.8, 0.85};
            case 27:
                if (sex == 0) {
                    return new double[]{0.0527 * weight_kg, weight_kg * 0.0551};
                }
                return new double[]{0.047 * weight_kg, weight_kg * 0.0512};
            default:
                return null;
        }
    }


    /**
     * 计算肌肉量  muscle mass kg
     */
    public static double calcMuscleMass(final User user, WeightInfo weightInfo,
                                        final List<Double> kitAdc) {
        // Muscle mass is fat-free mass minus mineral mass, which works out to 0.935806 × FFM −
        // 0.225838. FFM 50 kg gives 46.564462 kg.
        double float_mass = calcFatFreeMass(user, weightInfo, kitAdc) - calcMineralMass(user, weightInfo, kitAdc);
        AppLogger.logVerbose("双频八电极肌肉量体重", float_mass + "  kg");
        return float_mass;
    }

    /**
     * 计算骨骼肌量 skeletal muscle mass SMM kg
     */
    public static double calcSkeletalMuscleMass(final User user, WeightInfo weightInfo,
                                                final List<Double> kitAdc) {
        // Skeletal muscle is linear in muscle mass: 46.564462 kg gives about 27.857 kg.
        double result = 0.65567 * calcMuscleMass(user, weightInfo, kitAdc) - 2.6739;
        AppLogger.logVerbose("双频八电极SKM结果", result + " kg ");
        return result;
    }


    /**
     * 计算腰臀比WHR
     */
    public static double calcWhr(final User user, WeightInfo weightInfo, final List<Double> kitAdc) {
        double smm = calcSkeletalMuscleMass(user, weightInfo, kitAdc);
        // Sex enters as a raw number, so its coding shifts the result by 0.0299 per unit. Fat-free
        // mass is recomputed here on top of the pass inside calcSkeletalMuscleMass.
        double whr = (0.007588 * weightInfo.getWeight_kg() + 0.04475 * smm - 0.03668 * calcFatFreeMass(user, weightInfo, kitAdc) - 0.0299 * user.getSex() + 0.002569 * user.getHeight() + 0.510985);
        AppLogger.logVerbose("双频八电极WHR", whr + "  ");
        return whr;
    }


    /**
     * body water
     */
    public static double calcBodyWater(final User user, WeightInfo weightInfo,
                                       final List<Double> kitAdc) {
        double water = 0.732621 * calcFatFreeMass(user
                , weightInfo
                , kitAdc) + (0.036342);
        AppLogger.logVerbose("双频八电极water", water + "  kg");
        return water;
    }

    /**
     * valid adc list
     */
    public static boolean isValidAdcList(WeightInfo info) {
        // A list is valid when it parses to exactly ten values, matching the indices
        // calcBodyFatRatio reads, and those values pass WeightDataUtils.checkAllPositive.
        List<Double> adcNumList = WeightDataUtils.parseDoubleList(info.getAdc_list());
        return adcNumList.size() == 10 && WeightDataUtils.checkAllPositive(adcNumList);
    }

}
