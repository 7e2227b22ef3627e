/*
 * Turns a user profile, a weighing and two impedance readings into body-composition estimates, and
 * gives reference ranges and level labels for showing them. Body-fat ratio is the base value.
 * Fat-free mass is derived from it. Water, protein, the remainder (Mt), muscle (RomKg), SKM, WHR
 * and visceral fat are each built on earlier results, so one change to getT9Bfr moves all of them.
 * Every getter recomputes its whole chain and writes a log entry at each step, so one getT9Vf call
 * runs getT9Bfr several times. getT9Range gives the thresholds for a type code and getT9Display
 * the labels for the bands between them.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import java.util.Objects;

public class T9CalcUtil {

    /**
     * A weighing counts as this scale type only when its stored ADC string parses to exactly two
     * values and DataUtil.hasAllImp accepts them. The getters below read adc.get(0) and
     * adc.get(1), so they need a list of at least two entries.
     */
    public static boolean isT9Scale(WeightInfo wif) {
        List<Double> adc = DataUtil.adcListStrToList(wif.getAdc_list());
        return adc.size() == 2 && DataUtil.hasAllImp(adc);
    }

    /**
     * The result is used as a fraction of body weight, not a percentage: getT9NoBfrKg multiplies
     * it by the weight. Height also appears as a weight-to-height ratio, so a zero height divides
     * by zero.
     */
    public static double getT9Bfr(User user, WeightInfo wif, List<Double> adc) {
        double h = user.getHeight();
        double w = wif.getWeight_kg();
        double sex = user.getSex();
        double imp0 = adc.get(0);
        double imp1 = adc.get(1);
        double bfr;
        // People type 0 uses the first formula alone. Any other type computes both formulas and
        // keeps the lower estimate.
        if (user.getPeople_type() == 0) {
            bfr = 0.054484 * sex + 0.003512 * h - 0.018652 * w - 0.001475 * imp0 + 0.002185 * imp1 + 4.207124 * (w / h) - 1.010771;
        } else {
            // take the smaller result of both formulas
            double bfr1 = 0.054484 * sex + 0.003512 * h - 0.018652 * w - 0.001475 * imp0 + 0.002185 * imp1 + 4.207124 * (w / h) - 1.010771;
            double bfr2 = 0.061962 * sex + 0.006892 * h - 0.019528 * w - 0.001123 * imp0 + 0.001545 * imp1 + 3.852543 * (w / h) - 1.305280;
            bfr = bfr1 < bfr2 ? bfr1 : bfr2;
        }

        LogUtil.logV("双频四电极体脂率结果", bfr + " ");
        return bfr;
    }

    /**
     * SKM and WHR are each recomputed from scratch here, and WHR recomputes SKM again internally.
     */
    public static double getT9Vf(User user, WeightInfo wif, List<Double> adc) {
        double w = wif.getWeight_kg();
        double skm = getT9Skm(user, wif, adc);
        double whr = getT9WHR(user, wif, adc);
        double vf = 0.452039 * w - 0.774808 * skm + 5.423244 * whr - 6.496948;
        LogUtil.logV("双频四电极内脏脂肪结果", vf + " ");
        return vf;
    }

    /**
     * Muscle mass (RomKg) is the main input, adjusted downward by sex and height.
     */
    public static double getT9Skm(User user, WeightInfo wif, List<Double> adc) {
        double sex = user.getSex();
        double h = user.getHeight();
        double romkg = getT9RomKg(user, wif, adc);
        double skm = 0.660723 * romkg - 0.163382 * sex - 0.015717 * h - 0.201168;
        LogUtil.logV("双频四电极SKM结果", skm + " kg ");
        return skm;
    }

    /**
     * Combines SKM and fat-free mass with sex, weight and height; getT9Vf uses the result as an
     * input.
     */
    public static double getT9WHR(User user, WeightInfo wif, List<Double> adc) {
        double skm = getT9Skm(user, wif, adc);
        double nobfrkg = getT9NoBfrKg(user, wif, adc);
        double sex = user.getSex();
        double w = wif.getWeight_kg();
        double h = user.getHeight();
        double whr = 0.04475 * skm - 0.03668 * nobfrkg - 0.0299 * sex + 0.007588 * w + 0.002569 * h + 0.510985;
        LogUtil.logV("双频四电极WHR", whr + "  ");
        return whr;
    }

    /**
     * The linear sum is divided by 1000 to scale it down; it uses the raw impedances directly
     * rather than the fat chain.
     */
    public static double getT9Bm(User user, WeightInfo wif, List<Double> adc) {
        double w = wif.getWeight_kg();
        double sex = user.getSex();
        double h = user.getHeight();
        double imp0 = adc.get(0);
        double imp1 = adc.get(1);
        double bm = (86.851145 * sex + 35.190308 * h + 6.138783 * w + 4.913581 * imp0 - 6.770734 * imp1 - 3415.88612) / 1000;
        LogUtil.logV("双频四电极BM", bm + "  ");
        return bm;
    }

    /**
     * The part of fat-free mass left after water and protein. Since both are linear in fat-free
     * mass, this equals 0.064194 × fat-free mass + 0.225838.
     */
    public static double getT9Mt(User user, WeightInfo wif, List<Double> adc) {
        double mt = getT9NoBfrKg(user, wif, adc) - getT9WaterKg(user, wif, adc) - getT9PpKg(user, wif, adc);
        LogUtil.logV("双频四电极MT", mt + "  ");
        return mt;
    }

    /**
     * Sex 0 starts from 50 kg and any other value from 45.5 kg, then 0.9 kg is added per cm above
     * 152; shorter heights subtract. For example, 170 cm with sex 0 gives 50 + 0.9 × 18 = 66.2,
     * and with sex 1 gives 61.7.
     */
    public static double getT9StandardWeight(User user) {
        int h = user.getHeight();
        int s = user.getSex();
        // base weight by sex, plus 0.9 kg per cm over 152 cm
        double v;
        double n1;
        if (s == 0) {
            n1 = 50;
        } else {
            n1 = 45.5;
        }
        v = n1 + 0.9 * (h - 152);
        LogUtil.logV("双频四电极标准体重", v + "  ");
        return v;
    }

    /**
     * Linear in fat-free mass. For example, 56 kg fat-free gives 370 + 21.6 × 56 = 1579.6.
     */
    public static double getT9Bmr(User user, WeightInfo wif, List<Double> adc) {
        double lbm = getT9NoBfrKg(user, wif, adc);
        double v = 370 + 21.6 * lbm;
        LogUtil.logV("双频四电极bmr", v + "  ");
        return v;
    }

    /**
     * Water is about 73% of fat-free mass. For example, 56 kg gives 41.063 kg.
     */
    public static double getT9WaterKg(User user, WeightInfo wif, List<Double> adc) {
        double v = 0.732621 * getT9NoBfrKg(user, wif, adc) + 0.036342;
        LogUtil.logV("双频四电极water", v + "  kg");
        return v;
    }

    /**
     * Protein is about 20% of fat-free mass. For example, 56 kg gives 11.116 kg.
     */
    public static double getT9PpKg(User user, WeightInfo wif, List<Double> adc) {
        double v = 0.203185 * getT9NoBfrKg(user, wif, adc) - 0.262180;
        LogUtil.logV("双频四电极蛋白量", v + "  kg");
        return v;
    }

    /**
     * Subtracts the fat share of the weight. For example, 70 kg with a fat ratio of 0.2 gives 70 −
     * 14 = 56 kg.
     */
    public static double getT9NoBfrKg(User user, WeightInfo wif, List<Double> adc) {
        double v = wif.getWeight_kg();

        v = v - getT9Bfr(user, wif, adc) * v;
        LogUtil.logV("双频四电极去脂体重", v + "  kg");
        return v;
    }

    /**
     * Subtracting Mt cancels out to water + protein. For example, 56 kg fat-free gives 41.063 +
     * 11.116 = 52.179 kg.
     */
    public static double getT9RomKg(User user, WeightInfo wif, List<Double> adc) {
        double v = getT9NoBfrKg(user, wif, adc) - getT9Mt(user, wif, adc);
        LogUtil.logV("双频四电极肌肉量体重", v + "  kg");
        return v;
    }

    // lower and upper limit as fractions of the weight, by sex and limit type
    public static double[] getT9Limit(double weight_kg, int sex, int limit) {
        double[] limit_list = new double[2];
        // A limit code not listed here leaves both entries at 0 before formatting. For example,
        // code 14 with sex 0 and 70 kg gives 27.3 and 49.0.
        switch (limit) {
            case 9:
                if (sex == 0) {
                    limit_list[0] = 0.023 * weight_kg;
                    limit_list[1] = 0.05 * weight_kg;
                } else {
                    limit_list[0] = 0.022 * weight_kg;
                    limit_list[1] = 0.054 * weight_kg;
                }
                break;
            case 14:
                if (sex == 0) {
                    limit_list[0] = 0.39 * weight_kg;
                    limit_list[1] = 0.7 * weight_kg;
                } else {
                    limit_list[0] = 0.31 * weight_kg;
                    limit_list[1] = 0.67 * weight_kg;
                }
                break;
            case 23:
                if (sex == 0) {
                    limit_list[0] = 0.3 * weight_kg;
                    limit_list[1] = 0.54 * weight_kg;
                } else {
                    limit_list[0] = 0.23 * weight_kg;
                    limit_list[1] = 0.47 * weight_kg;
                }
                break;
            case 19:
                if (sex == 0) {
                    limit_list[0] = 0.5 * weight_kg;
                    limit_list[1] = 0.89 * weight_kg;
                } else {
                    limit_list[0] = 0.39 * weight_kg;
                    limit_list[1] = 0.85 * weight_kg;
                }
                break;
            case 16:
                if (sex == 0) {
                    limit_list[0] = 0.1 * weight_kg;
                    limit_list[1] = 0.19 * weight_kg;
                } else {
                    limit_list[0] = 0.08 * weight_kg;
                    limit_list[1] = 0.18 * weight_kg;
                }
                break;
            case 27:
                if (sex == 0) {
                    limit_list[0] = 0.036 * weight_kg;
                    limit_list[1] = 0.066 * weight_kg;
                } else {
                    limit_list[0] = 0.029 * weight_kg;
                    limit_list[1] = 0.067 * weight_kg;
                }
                break;
        }
        // Both bounds pass through DecimalUtil.formatDouble2 only after the switch, so every
        // branch shares the same rounding.
        limit_list[0] = DecimalUtil.formatDouble2(limit_list[0]);
        limit_list[1] = DecimalUtil.formatDouble2(limit_list[1]);
        return limit_list;
    }

    /**
     * Passes isAbb as false, which only matters for types 2 and 17: they get the full class names.
     */
    public static String[] getT9Display(Context context, int type) {
        return getT9Display(context, type, false);
    }

    public static String[] getT9Display(Context context, int type, boolean isAbb) {
        // Unlisted type codes return null, so callers must check before indexing.
        String[] values = null;
        // Every type here that getT9Range also handles gets one label more than that range has
        // thresholds: one label per band. Type 13 has labels but no range.
        switch (type) {
            case 1:  //BMI
                values = new String[4];
                values[0] = "Underweight";
                values[1] = "Normal";
                values[2] = "Over weight";
                values[3] = "Obese";
                break;
            case 26: //WHR
                values = new String[]{"Low risk", "Mid risk", "High risk"};
                break;
            case 5:
            case 9:
            case 14:
            case 16:
            case 19:
            case 23:
            case 27:
                values = new String[]{"Low", "Normal", "High"};
                break;
            case 11: //bmr
                values = new String[]{ViewUtil.getTransText("low", context, R.string.low),ViewUtil.getTransText("excellent",context,R.string.excellent)};
                break;
            case 3: //body fat
            case 13:
                values = new String[4];
                values[0] = "Underfat";
                values[1] = "Healthy ";
                values[2] = "High#1";
                values[3] = "High#2";
                break;
            case 2:
            case 17:
                values = new String[6];
                if (isAbb) {
                    values[0] = "UW";
                    values[1] = "Normal";
                    values[2] = "OW";
                    values[3] = "OC1";
                    values[4] = "OC2";
                    values[5] = "OC3";
                } else {
                    values[0] = "Underweight";
                    values[1] = "Normal";
                    values[2] = "Overweight";
                    values[3] = "Obesity class1";
                    values[4] = "Obesity class2";
                    values[5] = "Obesity class3";
                }
                break;
            case 18:
                values = new String[5];
                values[0] = "Underweight";
                values[1] = "Normal";
                values[2] = "Weight";
                values[3] = "Obesity";
                values[4] = "Obesity2";
                break;
            default:
                break;
        }
        return values;
    }

    /**
     * For a null user, sex and age stay 0, which selects the sex-0 branches and the under-40
     * body-fat band. Unlisted types return null.
     */
    public static double[] getT9Range(double weight_kg, User user, int type) {
        double[] range = null;
        int age = 0, sex = 0;
        if (user != null) {
            sex = user.getSex();
            age = CalcAge.getAge(user.getBirthday());
        }
        switch (type) {
            case 9:
                if (sex == 0)
                    range = new double[]{weight_kg * 0.0342, weight_kg * 0.038};
                else
                    range = new double[]{weight_kg * 0.0315, weight_kg * 0.0371};
                break;
            case 27:
                if (sex == 0)
                    range = new double[]{0.0505 * weight_kg, 0.055 * weight_kg};
                else
                    range = new double[]{0.0445 * weight_kg, 0.051 * weight_kg};
                break;
            case 1: //BMI
                // Height is in centimetres, so height² / 10000 is the squared height in metres.
                // Multiplying BMI cutoffs by it turns them into weights. For example, 170 cm gives
                // 2.89, so the cutoffs are 53.465, 72.25 and 86.7 kg. This case needs a user,
                // because requireNonNull throws on null.
                double h = Objects.requireNonNull(user).getHeight() * user.getHeight() / 10000f;
                range = new double[]{18.5 * h, 25 * h, 30 * h};
                break;
            case 2:
            case 17:
                // Fixed BMI cutoffs, with no weight or height scaling.
                range = new double[]{18.5, 25, 30, 35, 40};
                break;
            case 26: //WHR
                range = new double[]{0.9, 1};
                if (sex != 0) {
                    range[0] = 0.8;
                    range[1] = 0.85;
                }
                break;
            case 3: //body fat
                // Body-fat thresholds depend on age bands under 40, 40 to 59 and 60 or older, with
                // separate sets for sex 0 and other values.
                if (sex == 0) {
                    if (age < 40) {
                        range = new double[]{8, 19, 25};
                    } else if (age < 60) {
                        range = new double[]{11, 22, 27};
                    } else {
                        range = new double[]{13, 25, 30};
                    }
                } else {
                    if (age < 40) {
                        range = new double[]{21, 33, 39};
                    } else if (age < 60) {
                        range = new double[]{23, 35, 40};
                    } else {
                        range = new double[]{24, 36, 42};
                    }
                }
                break;
            case 18:
                range = new double[]{90, 110, 120, 140};
                break;
            case 19:
                if (sex == 0) {
                    range = new double[]{weight_kg * 0.689, weight_kg * 0.751};
                } else {
                    range = new double[]{weight_kg * 0.587, weight_kg * 0.671};
                }
                break;
            case 14:
                if (sex == 0) {
                    range = new double[]{weight_kg * 0.538, weight_kg * 0.591};
                } else {
                    range = new double[]{weight_kg * 0.47, weight_kg * 0.53};
                }
                break;
            case 5:
                range = new double[]{9, 14};
                break;
            case 16:
                if (sex == 0) {
                    range = new double[]{weight_kg * 0.1465, weight_kg * 0.16};
                } else {
                    range = new double[]{weight_kg * 0.126, weight_kg * 0.1415};
                }
                break;
            case 23:
                if (sex == 0) {
                    range = new double[]{weight_kg * 0.413, weight_kg * 0.454};
                } else {
                    range = new double[]{weight_kg * 0.3415, weight_kg * 0.387};
                }
                break;
            case 11: //bmr
                // Gives a single value from CalcUtil.getBmr, which matches the two labels
                // getT9Display returns for type 11.
                range = new double[]{CalcUtil.getBmr(weight_kg, age, sex)};
                break;
            default:
                break;
        }
        return range;
    }
}
