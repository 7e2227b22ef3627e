/*
 * Turns one reading from a dual-frequency, eight-electrode scale into body-composition figures,
 * and builds the bands and labels used to classify them. isIgil2Scale decides whether a reading
 * qualifies: its adc string must parse to ten impedance values. That ten-value list is then
 * passed, with the User and WeightInfo, to the metric methods. Most whole-body metrics chain back
 * to getBfr through getNoBfrKg, and each call rebuilds that chain from scratch and logs every
 * step. getRange and getLimit give numeric bounds for a type code, getDisplay gives the labels for
 * those bands, and getBodyPartFat gives per-segment fat and muscle values; no state is kept
 * between calls.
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

/**
 * 双频八电极
 */

public class Igril2CalUtil {


    //判断是否为双频八电极秤
    public static boolean isIgil2Scale(WeightInfo weightInfo) {
        // Both tests must pass: the list must hold exactly ten values, and DataUtil.hasAllImp must
        // accept them. The length is checked first, so hasAllImp only ever sees ten-element lists.
        List<Double> impList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (impList.size() == 10) {
            if (DataUtil.hasAllImp(impList)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 体脂率
     */
    public static double getBfr(User user, WeightInfo weightInfo, List<Double> impList) {
        double bfr = 0;
        int height = user.getHeight();
        double weight = weightInfo.getWeight_kg();
        // impList must hold at least ten entries, because get(9) throws IndexOutOfBoundsException
        // on a shorter list; any entries past the tenth are ignored.
        double a1 = impList.get(0);
        double a2 = impList.get(1);
        double a3 = impList.get(2);
        double a4 = impList.get(3);
        double a5 = impList.get(4);
        double a6 = impList.get(5);
        double a7 = impList.get(6);
        double a8 = impList.get(7);
        double a9 = impList.get(8);
        double a10 = impList.get(9);
        // A linear regression over height, weight, weight-to-height ratio and the ten impedances
        // in list order. The result is a fraction, not a percentage, because getNoBfrKg multiplies
        // weight by it directly. Height divides weight in one term, so it must be nonzero.
        bfr = 0.004744 * height - 0.021737 * weight + (4.824192 * weight) / height - 0.000527 * a1 - 0.000745 * a2 -
                0.001288 * a3 - 0.001389 * a4 + 0.000442 * a5 + 0.003873 * a6 + 0.001028 * a7 + 0.001718 * a8 + 0.001556 * a9 + 0.000025 * a10 - 1.333696;
        LogUtil.logV("双频八电极体脂率结果", bfr + " ");
        return bfr;
    }


    /**
     * 内脏脂肪
     */
    public static double getVf(User user, WeightInfo weightInfo, List<Double> impList) {
        double vf = 0;
        double weight = weightInfo.getWeight_kg();
        // getSkm and getWHR each rerun the whole fat-free chain, and getWHR calls getSkm again.
        // One getVf call therefore evaluates getBfr nine times: four inside each of the two getSkm
        // runs, plus one for getWHR's own getNoBfrKg.
        double skm = getSkm(user, weightInfo, impList);
        double whr = getWHR(user, weightInfo, impList);
        vf = 0.452039 * weight - 0.774808 * skm + 5.423244 * whr - 6.496948;
        LogUtil.logV("双频八电极内脏脂肪结果", vf + " ");
        return vf;
    }


    /**
     * 骨骼肌
     */
    public static double getSkm(User user, WeightInfo weightInfo, List<Double> impList) {
        double skm = 0;
        double romKg = getRomKg(user, weightInfo, impList);
        // getRomKg reduces to water plus protein, 0.935806 × fat-free kg − 0.225838, so this is
        // linear in fat-free mass. Example: 70 kg at a fat ratio of 0.2 gives 56 kg fat-free and
        // 52.179298 kg muscle, so this result is about 31.5385 kg.
        skm = 0.65567 * romKg - 2.6739;
        LogUtil.logV("双频八电极SKM结果", skm + " kg ");
        return skm;
    }


    /**
     * 腰臀比
     */
    public static double getWHR(User user, WeightInfo weightInfo, List<Double> impList) {
        double whr = 0;
        double skm = getSkm(user, weightInfo, impList);
        int age = user.getSex();
        double weight = weightInfo.getWeight_kg();
        int height = user.getHeight();
        double noBfrKg = getNoBfrKg(user, weightInfo, impList);
        // A linear blend of skeletal-muscle kg, fat-free kg, the value in age, weight and height.
        // getSkm and getNoBfrKg each rebuild the fat chain, so this method evaluates getBfr five
        // times.
        whr = 0.04475 * skm - 0.03668 * noBfrKg - 0.0299 * age + 0.007588 * weight + 0.002569 * height + 0.510985;
        LogUtil.logV("双频八电极WHR", whr + "  ");
        return whr;
    }


    /**
     * A separate regression taken straight from the impedances, without going through getBfr.
     * weight / height divides a double by an int, so the ratio keeps its fraction; height must be
     * nonzero.
     */
    public static double getBm(User user, WeightInfo weightInfo, List<Double> impList) {
        double bm = 0;
        double weight = weightInfo.getWeight_kg();
        double a1 = impList.get(0);
        double a2 = impList.get(1);
        double a3 = impList.get(2);
        double a4 = impList.get(3);
        double a5 = impList.get(4);
        double a6 = impList.get(5);
        double a7 = impList.get(6);
        double a8 = impList.get(7);
        double a9 = impList.get(8);
        double a10 = impList.get(9);
        int height = user.getHeight();
        bm = 0.09951 * weight - 15.775247 * (weight / height) - 0.00521 * a1 + 0.001242 * a2 + 0.005222 * a3 - 0.004827 * a4 + 0.004467 * a5 - 0.003649 * a6 - 0.00212 * a7 - 0.005797 * a8 + 0.00467 * a9 - 0.005705 * a10 - 0.00933 * height + 4.278624;
        LogUtil.logV("双频八电极BM", bm + "  ");
        return bm;
    }


    /**
     * 去脂体重 - 水分 - 蛋白量
     */
    public static double getMt(User user, WeightInfo weightInfo, List<Double> impList) {
        double mtKg = 0;
        double noBfrKg = getNoBfrKg(user, weightInfo, impList);
        double waterKg = getWaterKg(user, weightInfo, impList);
        double ppKg = getPpKg(user, weightInfo, impList);
        // Water and protein are both linear in fat-free kg N, so this equals 0.064194 × N +
        // 0.225838. For N = 56 that is 3.820702.
        mtKg = noBfrKg - waterKg - ppKg;
        LogUtil.logV("双频八电极MT", mtKg + "  ");
        return mtKg;

    }


    /**
     * 标准体重
     */
    public static double getStandardWeight(User user) {
        int sex = user.getSex();
        int height = user.getHeight();
        double standardWeight = 0;
        // Sex code 0 takes the first formula and any other value takes the second. Example: height
        // 170 gives 50 + 0.9 × 18 = 66.2, or 61.7 on the other branch; a height under 152 pulls
        // the result below the base.
        if (sex == 0) {
            //男标准体重
            standardWeight = 50 + 0.9 * (height - 152);
        } else {
            //女标准体重
            standardWeight = 45.5 + 0.9 * (height - 152);
        }
        LogUtil.logV("双频八电极标准体重", standardWeight + "  ");
        return standardWeight;
    }


    /**
     * 基础代谢
     */
    public static double getBmr(User user, WeightInfo weightInfo, List<Double> impList) {
        double noBfrKg = getNoBfrKg(user, weightInfo, impList);
        double bmr = 0;
        // Depends only on fat-free kg: 56 kg gives 21.6 × 56 + 370 = 1579.6.
        bmr = 21.6 * noBfrKg + 370;
        LogUtil.logV("双频八电极bmr", bmr + "  ");
        return bmr;

    }

    /**
     * 总水量
     */
    public static double getWaterKg(User user, WeightInfo weightInfo, List<Double> impList) {
        double waterKg = 0.0;
        // 0.732621 of fat-free kg plus a small offset; 56 kg gives 41.063118.
        waterKg = 0.036342 + 0.732621 * getNoBfrKg(user, weightInfo, impList);
        LogUtil.logV("双频八电极water", waterKg + "  kg");
        return waterKg;

    }


    /**
     * 蛋白质量
     */
    public static double getPpKg(User user, WeightInfo weightInfo, List<Double> impList) {
        double ppKg = 0;
        // Same form as water, with a negative offset; 56 kg gives 11.11618. getMt and getRomKg
        // inherit these coefficients.
        ppKg = -0.262180 + 0.203185 * getNoBfrKg(user, weightInfo, impList);
        LogUtil.logV("双频八电极蛋白量", ppKg + "  kg");
        return ppKg;

    }


    /**
     * 去脂体重
     */
    public static double getNoBfrKg(User user, WeightInfo weightInfo, List<Double> impList) {
        double weight = weightInfo.getWeight_kg();
        double bfr = getBfr(user, weightInfo, impList);
        // Computes weight × (1 − bfr), so bfr must be a fraction: a ratio of 0.2 on 70 kg gives 56
        // kg. Every fat-free-based method calls this, which recomputes getBfr each time.
        double noBfrKg = weight - weight * bfr;
        LogUtil.logV("双频八电极去脂体重", noBfrKg + "  kg");
        return noBfrKg;

    }


    /**
     * 肌肉量
     */
    public static double getRomKg(User user, WeightInfo weightInfo, List<Double> impList) {
        double noBfrKg = getNoBfrKg(user, weightInfo, impList);
        double mtKg = getMt(user, weightInfo, impList);
        // Subtracting getMt cancels the fat-free term and leaves water plus protein, so N = 56
        // gives 52.179298 kg. This single call evaluates getBfr four times.
        double romKg = noBfrKg - mtKg;
        LogUtil.logV("双频八电极肌肉量体重", romKg + "  kg");
        return romKg;

    }

    /**
     * Builds a [low, high] pair as fixed fractions of standard for type codes 9, 14, 16, 19, 23
     * and 27. Sex code 0 gets one pair and any other value another. Any other type falls through
     * the switch and leaves both bounds at 0. Example: type 16, sex 0, standard 60 gives 7.2 and
     * 10.8 before formatting.
     */
    public static double[] getLimit(double standard, int sex, int type) {
        double[] limit = new double[2];
        switch (type) {
            case 9:
                if (sex == 0) {
                    limit[0] = standard * 0.025;
                    limit[1] = standard * 0.046;
                } else {
                    limit[0] = standard * 0.025;
                    limit[1] = standard * 0.0495;
                }
                break;
            case 16:
                if (sex == 0) {
                    limit[0] = standard * 0.12;
                    limit[1] = standard * 0.18;
                } else {
                    limit[0] = standard * 0.09;
                    limit[1] = standard * 0.18;
                }
                break;
            case 14:
                if (sex == 0) {
                    limit[0] = standard * 0.45;
                    limit[1] = standard * 0.66;
                } else {
                    limit[0] = standard * 0.36;
                    limit[1] = standard * 0.63;
                }
                break;
            case 27:
                if (sex == 0) {
                    limit[0] = standard * 0.04;
                    limit[1] = standard * 0.062;
                } else {
                    limit[0] = standard * 0.033;
                    limit[1] = standard * 0.062;
                }
                break;
            case 23:
                if (sex == 0) {
                    limit[0] = standard * 0.35;
                    limit[1] = standard * 0.49;
                } else {
                    limit[0] = standard * 0.27;
                    limit[1] = standard * 0.44;
                }
                break;
            case 19:
                if (sex == 0) {
                    limit[0] = standard * 0.58;
                    limit[1] = standard * 0.82;
                } else {
                    limit[0] = standard * 0.47;
                    limit[1] = standard * 0.79;
                }
                break;


        }
        // Both bounds pass through DecimalUtil.formatDouble2 here, unlike getRange, whose results
        // are returned as computed.
        limit[0] = DecimalUtil.formatDouble2(limit[0]);
        limit[1] = DecimalUtil.formatDouble2(limit[1]);

        return limit;
    }

    /**
     * Defaults the short-label flag to false, so types 2 and 17 get the long names.
     */
    public static String[] getDisplay(Context context, int type) {
        return getDisplay(context, type, false);
    }

    /**
     * Maps a metric type code to its band labels. For every type that getRange also handles, there
     * is one more label than bounds, so n bounds split a value into n + 1 labelled bands. Type 13
     * has labels but no getRange bounds. isShort only affects types 2 and 17. An unknown type
     * returns null, so callers must check for it.
     */
    public static String[] getDisplay(Context context, int type, boolean isShort) {
        String[] dis = null;
        switch (type) {
            case 1:
                dis = new String[]{"Underweight", "Normal", "Over weight", "Obese"};
                break;
            case 2:
            case 17:
                if (isShort) {
                    dis = new String[]{"UW", "Normal", "OW", "OC1", "OC2", "OC3"};

                } else {
                    dis = new String[]{"Underweight", "Normal", "Overweight", "Obesity class1", "Obesity class2", "Obesity class3"};
                }
                break;

            case 3:
                dis = new String[]{"Underfat", "Healthy ", "High#1", "High#2"};

                break;
            case 5:
            case 9:
                dis = new String[]{"Low", "Normal", "High"};
                break;
            case 11:
                // Type 11 is the only case that reads context, translating its two labels through
                // ViewUtil.getTransText with string resources; every other case uses fixed English
                // text.
                dis = new String[]{ViewUtil.getTransText("low", context, R.string.low), ViewUtil.getTransText("excellent", context, R.string.excellent)};
                break;
            case 13:
                dis = new String[]{"Underfat", "Healthy ", "High#1", "High#2"};

                break;
            case 14:
                dis = new String[]{"Low", "Normal", "High"};
                break;

            case 16:
            case 19:
                dis = new String[]{"Low", "Normal", "High"};
                break;
            case 18:
                dis = new String[]{"Underweight", "Normal", "Weight", "Obesity", "Obesity2"};
                break;
            case 23:
                dis = new String[]{"Low", "Normal", "High"};
                break;
            case 26:
                dis = new String[]{"Low risk", "Mid risk", "High risk"};
                break;
            case 27:
                dis = new String[]{"Low", "Normal", "High"};
                break;

            default:
                break;
        }
        return dis;
    }

    /**
     * @param standard 体重 /蛋白量/ 水分量 / 肌肉量 等其他
     */
    public static double[] getRange(double standard, User user, int type) {
        // Returns the cut points for a type code, or null for an unlisted code such as 13. Types
        // 2, 3, 5, 17, 18 and 26 ignore standard; the proportional types scale it by a
        // sex-specific pair of fractions.
        double[] limit = null;
        int sex = 0;
        int age = 0;
        // With a null user, sex and age stay 0, so the sex-0 and under-40 bands apply. Type 1
        // still needs the user and throws NullPointerException through Objects.requireNonNull.
        if (user != null) {
            sex = user.getSex();
            age = CalcAge.getAge(user.getBirthday());
        }
        switch (type) {
            case 1:
                limit = new double[3];
                // heightM holds height² / 10000, which is square metres for a height in
                // centimetres. For 170, 28900 / 10000 = 2.89, giving bounds of 53.465, 72.25 and
                // 86.7 kg, the weights at ratios 18.5, 25 and 30.
                double heightM = Objects.requireNonNull(user).getHeight() * user.getHeight() / 10000f;
                limit[0] = 18.5 * heightM;
                limit[1] = 25 * heightM;
                limit[2] = heightM * 30;
                break;
            case 2:
            case 17:
                // Fixed cut points that ignore standard and user; five bounds against the six
                // labels getDisplay gives these types.
                limit = new double[]{18.5, 25, 30, 35, 40};
                break;
            case 3:
                limit = new double[3];
                if (sex == 0) {
                    // The age bands are under 40, 40 to 59, and 60 or more. Each row gives three
                    // cut points for four labels.
                    if (age < 40) {
                        limit[0] = 8;
                        limit[1] = 19;
                        limit[2] = 25;
                    } else if (age < 60) {
                        limit[0] = 11;
                        limit[1] = 22;
                        limit[2] = 27;
                    } else {
                        limit[0] = 13;
                        limit[1] = 25;
                        limit[2] = 30;
                    }
                } else {
                    if (age < 40) {
                        limit[0] = 21;
                        limit[1] = 33;
                        limit[2] = 39;
                    } else if (age < 60) {
                        limit[0] = 23;
                        limit[1] = 35;
                        limit[2] = 40;
                    } else {
                        limit[0] = 24;
                        limit[1] = 36;
                        limit[2] = 42;
                    }
                }

                break;
            case 5:
                limit = new double[]{9, 14};
                break;
            case 9:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = standard * 0.0345;
                    limit[1] = standard * 0.03700;
                } else {
                    limit[0] = standard * 0.0318;
                    limit[1] = standard * 0.0371;
                }
                break;
            case 11:
                // A single threshold from CalcUtil.getBmr, using standard, age and sex, which
                // splits getDisplay's two labels for type 11.
                limit = new double[]{CalcUtil.getBmr(standard, age, sex)};
                break;
            case 14:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = standard * 0.565;
                    limit[1] = standard * 0.593;
                } else {
                    limit[0] = standard * 0.500;
                    limit[1] = standard * 0.532;
                }
                break;
            case 16:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = standard * 0.152;
                    limit[1] = standard * 0.160;
                } else {
                    limit[0] = standard * 0.132;
                    limit[1] = standard * 0.142;
                }
                break;
            case 18:
                limit = new double[]{90, 110, 120, 140};
                break;
            case 19:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = standard * 0.716;
                    limit[1] = standard * 0.752;
                } else {
                    limit[0] = standard * 0.626;
                    limit[1] = standard * 0.660;
                }
                break;
            case 23:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = standard * 0.427;
                    limit[1] = standard * 0.452;
                } else {
                    limit[0] = standard * 0.365;
                    limit[1] = standard * 0.393;
                }
                break;
            case 26:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = 0.9;
                    limit[1] = 1.0;
                } else {
                    limit[0] = 0.8;
                    limit[1] = 0.85;
                }
                break;
            case 27:
                limit = new double[2];
                if (sex == 0) {
                    limit[0] = standard * 0.0527;
                    limit[1] = standard * 0.0551;
                } else {
                    limit[0] = standard * 0.047;
                    limit[1] = standard * 0.0512;
                }
                break;

            default:
                break;
        }
        return limit;
    }

    /**
     * 身体部位
     */
    public static double[] getBodyPartFat(WeightInfo weightInfo, User user, List<Double> adcList) {
        // height and weight are read before the length check, so user and weightInfo must be
        // non-null even when the list is rejected.
        int height = user.getHeight();
        double weight = weightInfo.getWeight_kg();
        double weightByHeight = weight / height;
        double[] info = new double[10];
        // A list not holding exactly ten values returns ten zeros instead of throwing.
        if (adcList.size() != 10) {
            return info;
        }
        // The values are unboxed into an array, so a null element throws NullPointerException
        // here.
        double[] adc = new double[10];
        for (int i = 0; i < 10; i++) {
            adc[i] = adcList.get(i).doubleValue();
        }
        //左上
        double lhBfr = (0.008061 * height - 0.034527 * weight + 7.145206 * weightByHeight - 0.003 * adc[0] - 0.001303 * adc[1] - 0.002400 * adc[2] - 0.002506 * adc[3] + 0.001458 * adc[4] + 0.006138 * adc[5] + 0.002003 * adc[6] + 0.002924 * adc[7] + 0.002818 * adc[8] - 0.001153 * adc[9] - 1.977433);
        //右上
        double rhBfr = (0.006664 * height - 0.030095 * weight + 6.330763 * weightByHeight - 0.002094 * adc[0] - 0.001057 * adc[1] - 0.002025 * adc[2] - 0.002483 * adc[3] + 0.001354 * adc[4] + 0.005452 * adc[5] + 0.001292 * adc[6] + 0.002854 * adc[7] + 0.002672 * adc[8] - 0.000958 * adc[9] - 1.716842);
        //躯干
        double trunkBfr = (0.006217 * height - 0.025912 * weight + 5.731015 * weightByHeight + 0.000459 * adc[0] - 0.000347 * adc[1] - 0.001916 * adc[2] - 0.001196 * adc[3] + 0.000292 * adc[4] + 0.004416 * adc[5] + 0.000760 * adc[6] + 0.002144 * adc[7] + 0.001146 * adc[8] + 0.000381 * adc[9] - 1.649724);


        //左下
        double lfBfr = (0.001814 * height - 0.015040 * weight + 3.538831 * weightByHeight - 0.001222 * adc[0] - 0.001190 * adc[1] - 0.000472 * adc[2] - 0.001986 * adc[3] + 0.000543 * adc[4] + 0.003265 * adc[5] + 0.001367 * adc[6] + 0.001150 * adc[7] + 0.002533 * adc[8] - 0.000193 * adc[9] - 0.813183);
        //右下
        double rfBfr =
                (0.002067 * height - 0.015818 * weight + 3.691741 * weightByHeight - 0.001177 * adc[0] - 0.001378 * adc[1] - 0.000226 * adc[2] - 0.001432 * adc[3] + 0.000064 * adc[4] + 0.003108 * adc[5] + 0.001522 * adc[6] + 0.000934 * adc[7] + 0.001687 * adc[8] + 0.000570 * adc[9] - 0.868371);
        // The five raw muscle regressions use the same inputs as the fat ratios. Their values are
        // only intermediates and are rescaled below.
        double lhMuscle =
                (-0.031771 * height + 0.128370 * weight - 13.007584 * weightByHeight + 0.013895 * adc[0] + 0.003544 * adc[1] + 0.012151 * adc[2] - 0.001026 * adc[3] - 0.002522 * adc[4] - 0.028858 * adc[5] - 0.008514 * adc[6] - 0.014111 * adc[7] + 0.003599 * adc[8] + 0.005635 * adc[9] + 6.064027);
        double rhMuscle =
                (-0.021180 * height + 0.105804 * weight - 9.211569 * weightByHeight + 0.011200 * adc[0] + 0.003941 * adc[1] + 0.010188 * adc[2] - 0.003004 * adc[3] - 0.001765 * adc[4] - 0.027870 * adc[5] - 0.004686 * adc[6] - 0.016027 * adc[7] + 0.007911 * adc[8] + 0.002381 * adc[9] + 4.432249);

        double trunkMuscle =
                (0.056099 * height + 0.254645 * weight + 49.911095 * weightByHeight - 0.020605 * adc[0] - 0.000247 * adc[1] - 0.056419 * adc[2] - 0.000411 * adc[3] - 0.021502 * adc[4] + 0.110858 * adc[5] + 0.001299 * adc[6] + 0.053280 * adc[7] + 0.009258 * adc[8] + 0.019745 * adc[9] - 15.339998);
        //左下
        double lfMuscle =
                (-0.021444 * height + 0.268975 * weight - 19.963452 * weightByHeight + 0.002235 * adc[0] - 0.004080 * adc[1] + 0.024019 * adc[2] + 0.014830 * adc[3] + 0.006295 * adc[4] - 0.022785 * adc[5] + 0.007293 * adc[6] - 0.020175 * adc[7] - 0.030394 * adc[8] - 0.001087 * adc[9] + 3.647604);
        double rfMuscle =
                (0.018467 * height + 0.157561 * weight - 0.359615 * weightByHeight - 0.010414 * adc[0] - 0.002251 * adc[1] + 0.015279 * adc[2] - 0.005258 * adc[3] + 0.025235 * adc[4] - 0.021135 * adc[5] + 0.003067 * adc[6] - 0.008003 * adc[7] + 0.004216 * adc[8] - 0.032984 * adc[9] - 3.045328);


        // Each segment's raw value is scaled by that segment's fat-free fraction, then by a shared
        // gain and offset. This needs the fat ratios still as fractions, so it must run before
        // they are multiplied by 100. Example: fat 0.25 and raw 4.0 give 0.75 × 4.0 × 0.55212554 −
        // 0.13324442 ≈ 1.5231.
        lhMuscle = (1 - lhBfr) * lhMuscle * 0.55212554 - 0.13324442;
        rhMuscle = (1 - rhBfr) * rhMuscle * 0.55212554 - 0.13324442;
        trunkMuscle = (1 - trunkBfr) * trunkMuscle * 0.55212554 - 0.13324442;
        lfMuscle = (1 - lfBfr) * lfMuscle * 0.55212554 - 0.13324442;
        rfMuscle = (1 - rfBfr) * rfMuscle * 0.55212554 - 0.13324442;


        // In the output, indices 0 to 4 are fat percentages and 5 to 9 are muscle values. Each
        // group runs left upper, right upper, trunk, left lower, right lower, and every value
        // passes through DecimalUtil.formatDouble1.
        info[0] = DecimalUtil.formatDouble1(lhBfr * 100);//脂肪率左上
        info[1] = DecimalUtil.formatDouble1(rhBfr * 100);//脂肪率右上
        info[2] = DecimalUtil.formatDouble1(trunkBfr * 100);//躯干脂肪率
        info[3] = DecimalUtil.formatDouble1(lfBfr * 100);//脂肪率左下
        info[4] = DecimalUtil.formatDouble1(rfBfr * 100);//脂肪率右下
        info[5] = DecimalUtil.formatDouble1(lhMuscle);//肌肉含量左上
        info[6] = DecimalUtil.formatDouble1(rhMuscle);//肌肉含量右上
        info[7] = DecimalUtil.formatDouble1(trunkMuscle);//躯干肌肉含量
        info[8] = DecimalUtil.formatDouble1(lfMuscle);//肌肉含量左下
        info[9] = DecimalUtil.formatDouble1(rfMuscle);//肌肉含量右下
        // These log the values before formatting, with fat still as fractions.
        LogUtil.logV("双频八电极", " lhBfr " + lhBfr);
        LogUtil.logV("双频八电极", " rhBfr " + rhBfr);
        LogUtil.logV("双频八电极", " trunkBfr " + trunkBfr);
        LogUtil.logV("双频八电极", " lfBfr " + lfBfr);
        LogUtil.logV("双频八电极", " rfBfr " + rfBfr);

        LogUtil.logV("双频八电极", " lhMucleKg " + lhMuscle);
        LogUtil.logV("双频八电极", " rhMucleKg " + rhMuscle);
        LogUtil.logV("双频八电极", " trunkMucleKg " + trunkMuscle);
        LogUtil.logV("双频八电极", " lfMucleKg" + lfMuscle);
        LogUtil.logV("双频八电极", " rfMucleKg " + rfMuscle);

        return info;
    }


}
