/*
 * Estimates body composition from a User's sex, height and people type, a WeightInfo's kilogram
 * weight, and a list whose first two values are read as r_1 and r_2. bodyFatRate is the root of
 * the chain. fatFreeWeight subtracts its share of the weight, and bmr, water, protein, mineral,
 * muscle, skeletal muscle, waist-hip ratio and visceral fat are built on top. Each call recomputes
 * the whole chain and logs every step through AppLogger. isValidAdc tests whether a record's
 * adc_list holds two positive values. The label, standardRange and referenceRange methods share
 * the same integer type codes.
 */
package app.metrics;

import android.content.Context;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import java.util.Objects;

public abstract class BodyComposition {

    /**
     * Returns body fat as a fraction of weight, not a percent, since fatFreeWeight subtracts bfr *
     * weight. The doubles list must hold at least two entries, and a height of 0 makes w / h
     * non-finite.
     */
    public static double bodyFatRate(User u, WeightInfo d, List<Double> doubles) {
        double h, w, a, b;

        double ai = u.getSex();
        double r_1 = doubles.get(0);
        double r_2 = doubles.get(1);
        h = u.getHeight();
        w = d.getWeight_kg();

        double fatRate;
        // People type 0 evaluates only the coefficients of a; every other type also evaluates b
        // and keeps whichever is smaller.
        if (u.getPeople_type() == 0) {
            fatRate = 0.054484 * ai + 0.003512 * h - 0.018652 * w - 0.001475 * r_1 + 0.002185 * r_2 + 4.207124 * (w / h) - 1.010771;
        } else {
            a = 0.054484 * ai + 0.003512 * h - 0.018652 * w - 0.001475 * r_1 + 0.002185 * r_2 + 4.207124 * (w / h) - 1.010771;
            b = 0.061962 * ai + 0.006892 * h - 0.019528 * w - 0.001123 * r_1 + 0.001545 * r_2 + 3.852543 * (w / h) - 1.305280;

            // the lower of both estimates
            fatRate = b;
            if (a < fatRate) {
                fatRate = a;
            }
        }
        AppLogger.logVerbose("双频四电极体脂率结果", fatRate + " ");
        return fatRate;
    }

    /**
     * A linear formula of sex, height, weight and both readings, divided by 1000. It does not go
     * through bodyFatRate, so people type has no effect on it.
     */
    public static double bmi(User u, WeightInfo d, List<Double> doubles) {
        double bmi;

        double w = d.getWeight_kg();

        double ai = u.getSex();
        double r_1 = doubles.get(0);
        double r_2 = doubles.get(1);
        double h = u.getHeight();

        bmi = 86.851145 * ai + 35.190308 * h + 6.138783 * w + 4.913581 * r_1 - 6.770734 * r_2 - 3415.88612;

        bmi = bmi / 1000;

        AppLogger.logVerbose("双频四电极BM", bmi + "  ");
        return bmi;
    }

    /**
     * Example: weight 70 kg with a fat rate of 0.2 gives fat-free weight 56, and 370 + 21.6 * 56 =
     * 1579.6.
     */
    public static double bmr(User u, WeightInfo d, List<Double> doubles) {
        double bmr, wa;
        wa = fatFreeWeight(u, d, doubles);
        bmr = 370 + 21.6 * wa;
        AppLogger.logVerbose("双频四电极bmr", bmr + "  ");
        return bmr;
    }

    /**
     * With fat-free weight 56 this gives 0.732621 * 56 + 0.036342, about 41.06 kg; mineralMass
     * subtracts this value from fat-free weight.
     */
    public static double bodyWater(User u, WeightInfo d, List<Double> doubles) {

        double bw, wa;
        wa = fatFreeWeight(u, d, doubles);
        bw = 0.732621 * wa + 0.036342;

        AppLogger.logVerbose("双频四电极water", bw + "  kg");
        return bw;
    }

    /**
     * Returns true only when MKHelper.isEnglish() holds, adc_list parses to exactly two values,
     * and checkAllPositive accepts them. Any failed check returns false, including a list of one
     * or three values.
     */
    public static boolean isValidAdc(WeightInfo weightInfo) {
        if (!MKHelper.isEnglish()) {
            return false;
        }
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());

        if (adcList.size() != 2) {
            return false;
        }
        boolean valid = WeightDataUtils.checkAllPositive(adcList);
        if (!valid) {
            return false;
        }
        return true;
    }

    /**
     * With fat-free weight 56: 0.203185 * 56 - 0.262180, about 11.12 kg.
     */
    public static double proteinMass(User u, WeightInfo d, List<Double> doubles) {
        double pm, wa;
        wa = fatFreeWeight(u, d, doubles);
        pm = 0.203185 * wa - 0.262180;
        AppLogger.logVerbose("双频四电极蛋白量", pm + "  kg");
        return pm;
    }

    /**
     * Returns what is left of fat-free weight after water and protein; with the running numbers,
     * 56 - 41.06 - 11.12 gives about 3.82 kg. Each helper reruns bodyFatRate, so one call
     * evaluates the fat formula three times and logs each step.
     */
    public static double mineralMass(User u, WeightInfo d, List<Double> doubles) {
        double mm, wa, bw, pm;
        wa = fatFreeWeight(u, d, doubles);
        bw = bodyWater(u, d, doubles);
        pm = proteinMass(u, d, doubles);
        mm = wa - bw - pm;
        AppLogger.logVerbose("双频四电极MT", mm + "  ");
        return mm;
    }

    /**
     * Fat-free weight minus mineral mass, about 56 - 3.82 = 52.18 kg in the running example;
     * skeletalMuscleMass builds on this value.
     */
    public static double muscleWeight(User u, WeightInfo d, List<Double> doubles) {
        double si;
        double wa, mt;
        wa = fatFreeWeight(u, d, doubles);
        mt = mineralMass(u, d, doubles);
        si = wa - mt;
        AppLogger.logVerbose("双频四电极肌肉量体重", si + "  kg");
        return si;
    }

    /**
     * Weight minus the fat share, e.g. 70 - 0.2 * 70 = 56 kg. All the other body estimates here,
     * apart from bmi and standardWeight, start from this value.
     */
    public static double fatFreeWeight(User u, WeightInfo d, List<Double> doubles) {
//        (去脂体重)
        double wa;
        double bfr = bodyFatRate(u, d, doubles);
        double weight_kg = d.getWeight_kg();
        wa = weight_kg - bfr * weight_kg;
        AppLogger.logVerbose("双频四电极去脂体重", wa + "  kg");
        return wa;
    }

    /**
     * Linear in sex, height and muscleWeight, so one call runs the full chain from bodyFatRate
     * through mineralMass again.
     */
    public static double skeletalMuscleMass(User u, WeightInfo d, List<Double> doubles) {

        double skm, ai, h, wa;
        ai = u.getSex();
        h = u.getHeight();
        wa = muscleWeight(u, d, doubles);
        skm = -0.163382 * ai - 0.015717 * h + 0.660723 * wa - 0.201168;
        AppLogger.logVerbose("双频四电极SKM结果", skm + " kg ");
        return skm;
    }

    /**
     * Combines raw weight, skeletalMuscleMass and fatFreeWeight, so the fat formula runs again for
     * each of those two inputs.
     */
    public static double waistHipRatio(User u, WeightInfo d, List<Double> doubles) {
        double whr, skm, ai, w, h, wa;

        skm = skeletalMuscleMass(u, d, doubles);
        ai = u.getSex();
        w = d.getWeight_kg();
        h = u.getHeight();
        wa = fatFreeWeight(u, d, doubles);

        whr = 0.007588 * w + 0.04475 * skm - 0.03668 * wa - 0.0299 * ai + 0.002569 * h + 0.510985;
        AppLogger.logVerbose("双频四电极WHR", whr + "  ");
        return whr;
    }

    /**
     * Uses both skeletalMuscleMass and waistHipRatio, and the latter computes skeletalMuscleMass
     * itself, so that chain runs twice. The sum is returned as is, with no bounds applied.
     */
    public static double visceralFat(User u, WeightInfo d, List<Double> doubles) {

        double VFAL, a, skm, wst;
        skm = skeletalMuscleMass(u, d, doubles);
        wst = waistHipRatio(u, d, doubles);
        double weight_kg = d.getWeight_kg();

        a = 0.452039 * weight_kg - 0.774808 * skm + 5.423244 * wst - 6.496948;

        VFAL = a;
        AppLogger.logVerbose("双频四电极内脏脂肪结果", VFAL + " ");
        return VFAL;
    }

    /**
     * Integer height minus 152, times 0.9, plus 50 for sex 0 and 45.5 for any other value; height
     * 170 gives 18 * 0.9 + 50 = 66.2.
     */
    public static double standardWeight(User u) {
        double sw;
        int h = u.getHeight();
        if (u.getSex() == 0) {
            sw = (h - 152) * 0.9 + 50;
        } else {
            sw = (h - 152) * 0.9 + 45.5;
        }
        AppLogger.logVerbose("双频四电极标准体重", sw + "  ");
        return sw;
    }

    public static String[] getLevelLabels(Context context, int type) {
        return getLevelLabelsStyled(context, type, false);
    }

    /**
     * Unlisted types return null, and shortStyle changes only types 2 and 17. For every type that
     * both this method and referenceRange handle, there is one more label than referenceRange
     * returns boundaries, e.g. four labels against three boundaries for type 3.
     */
    public static String[] getLevelLabelsStyled(Context context, int type, boolean shortStyle) {
        switch (type) {
            case 2:
            case 17: {
                if (shortStyle) {
                    return new String[]{"UW", "Normal", "OW", "OC1", "OC2", "OC3"};
                }
                return new String[]{"Underweight",
                        "Normal",
                        "Overweight",
                        "Obesity class1",
                        "Obesity class2",
                        "Obesity class3"};
            }
            case 1: {
                return new String[]{"Underweight", "Normal", "Over weight", "Obese"};
            }

            case 3: {
                return new String[]{"Underfat", "Healthy ", "High#1", "High#2"};
            }

            case 23: {
                return new String[]{"Low", "Normal", "High"};
            }

            case 27: {
                return new String[]{"Low", "Normal", "High"};
            }

            case 26: {
                return new String[]{"Low risk", "Mid risk", "High risk"};
            }
            case 5: {
                return new String[]{"Low", "Normal", "High"};
            }
            case 16: {
                return new String[]{"Low", "Normal", "High"};
            }
            case 19: {
                return new String[]{"Low", "Normal", "High"};
            }
            case 9:{
                return new String[]{"Low", "Normal", "High"};
            }

            case 14: {
                return new String[]{"Low", "Normal", "High"};
            }

            case 13: {
                return new String[]{"Underfat", "Healthy ", "High#1", "High#2"};
            }

            case 18: {
                return new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
            }

            // Only type 11 looks its labels up through ViewHelper with the context; every other
            // type returns fixed text.
            case 11: {
                return new String[]{ViewHelper.getStringOrDefault("low", context, R.string.base_low),
                        ViewHelper.getStringOrDefault("excellent", context, R.string.excellent)};
            }


            default:
                return null;
        }
    }



    /**
     * Returns a lower and upper bound as fixed fractions of weight, chosen for sex 0 or any other
     * value and passed through roundToTwoDecimals. An unlisted type leaves both bounds at 0.
     * Example: type 16, sex 0, weight 70 gives 7 and 13.3.
     */
    public static double[] standardRange(double weight, int sex, int type) {
        double[] standard = new double[2];
        switch (type) {
            case 16:
                if (sex == 0) {
                    standard[0] = 0.1 * weight;
                    standard[1] = weight * 0.19;
                } else {
                    standard[0] = 0.08 * weight;
                    standard[1] = weight * 0.18;
                }
                break;
            case 27:
                if (sex == 0) {
                    standard[0] = weight * 0.036;
                    standard[1] = weight * 0.066;
                } else {
                    standard[0] = weight * 0.029;
                    standard[1] = weight * 0.067;
                }
                break;
            case 19:
                if (sex == 0) {
                    standard[0] = weight * 0.5;
                    standard[1] = weight * 0.89;
                } else {
                    standard[0] = weight * 0.39;
                    standard[1] = weight * 0.85;
                }
                break;
            case 9:
                if (sex == 0) {
                    standard[0] = weight * 0.023;
                    standard[1] = weight * 0.05;
                } else {
                    standard[0] = weight * 0.022;
                    standard[1] = weight * 0.054;
                }
                break;

            case 14:
                if (sex == 0) {
                    standard[0] = 0.390 * weight;
                    standard[1] = weight * 0.70;
                } else {
                    standard[0] = 0.310 * weight;
                    standard[1] = weight * 0.67;
                }
                break;

            case 23: {
                if (sex == 0) {
                    standard[0] = 0.300 * weight;
                    standard[1] = weight * 0.54;
                } else {
                    standard[0] = 0.230 * weight;
                    standard[1] = weight * 0.47;
                }
            }

            default:
                break;
        }
        standard[0] = NumberRounding.roundToTwoDecimals(standard[0]);
        standard[1] = NumberRounding.roundToTwoDecimals(standard[1]);
        return standard;
    }

    /**
     * Unlike standardRange, the results are not rounded, and an unlisted type such as 13 returns
     * null. A null user leaves sex and age at 0, which selects the first sex and age group. Type 1
     * still requires a user and throws NullPointerException without one.
     */
    public static double[] referenceRange(double weight, User user,int type) {

        double[] range;
        int sex = 0;
        int age = 0;
        if (user != null) {
            sex = user.getSex();
            age = DateUtils.calculateAge(user.getBirthday());
        }
        switch (type) {

            case 1: {  // bmi
                range = new double[3];
                Objects.requireNonNull(user);
                // The height is squared in int arithmetic and divided by 10000 to give square
                // metres, so the three values are weights at BMI 18.5, 25 and 30. Height 170 gives
                // 2.89 and about 53.47, 72.25 and 86.7.
                float k = (user.getHeight() * user.getHeight()) / 10000.0f;
                range[0] = k * 18.5;
                range[1] = k * 25;
                range[2] = k * 30;
                return range;
            }

            case 2:
            case 17: {
                // Fixed cutoffs, the same for every user and weight.
                range = new double[5];
                range[0]=18.5;
                range[1]=25;
                range[2]=30;
                range[3]=35;
                range[4]=40;
                return range;
            }

            // Three cutoffs chosen by sex and age band (under 40, under 60, 60 and over); e.g. sex
            // 1 at age 45 gives 23, 35 and 40.
            case 3:
                range = new double[3];
                if (sex == 0) { //男
                    if (age < 40) {
                        range[0] = 8;
                        range[1] = 19;
                        range[2] = 25;
                    } else if (age < 60) {
                        range[0] = 11;
                        range[1] = 22;
                        range[2] = 27;
                    } else {
                        range[0] = 13;
                        range[1] = 25;
                        range[2] = 30;
                    }
                } else {
                    if (age < 40) {
                        range[0] = 21;
                        range[1] = 33;
                        range[2] = 39;
                    } else if (age < 60) {
                        range[0] = 23;
                        range[1] = 35;
                        range[2] = 40;
                    } else {
                        range[0] = 24;
                        range[1] = 36;
                        range[2] = 42;
                    }
                }
                return range;
            case 5: {

                return new double[]{9, 14};
            }
            case 9:
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.0342 * weight;
                    range[1] = weight * 0.0380;
                } else {
                    range[0] = 0.0315 * weight;
                    range[1] = weight * 0.0371;
                }
                return range;
            case 11: {
                // A single value from MeltaToUtil.calcBmr using weight, age and sex; with a null
                // user, the age passed is 0.
                double bmr = MeltaToUtil.calcBmr(weight, age, sex);
                range = new double[1];
                range[0] = bmr;
                return range;
            }

            case 14:
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.538 * weight;
                    range[1] = weight * 0.591;
                } else {
                    range[0] = 0.47 * weight;
                    range[1] = weight * 0.53;
                }
                return range;


            case 16:
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.1465 * weight;
                    range[1] = weight * 0.160;
                } else {
                    range[0] = 0.126 * weight;
                    range[1] = weight * 0.1415;
                }
                return range;
            case 19:
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.689 * weight;
                    range[1] = weight * 0.751;
                } else {
                    range[0] = 0.587 * weight;
                    range[1] = weight * 0.671;
                }
                return range;
            case 18:
                return new double[]{90, 110, 120, 140};

            case 23:
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.413 * weight;
                    range[1] = weight * 0.454;
                } else {
                    range[0] = 0.3415 * weight;
                    range[1] = weight * 0.387;
                }
                return range;

            case 27:
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.0505 * weight;
                    range[1] = weight * 0.055;
                } else {
                    range[0] = 0.0445 * weight;
                    range[1] = weight * 0.051;
                }
                return range;
            case 26: {
                range = new double[2];
                if (sex == 0) {
                    range[0] = 0.9;
                    range[1] = 1.0;
                } else {
                    range[0] = 0.8;
                    range[1] = 0.85;
                }
                return range;
            }
        }
        return null;
    }
}
