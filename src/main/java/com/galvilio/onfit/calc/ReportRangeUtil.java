/*
 * Turns body-composition measurements into report ranges and translated rating labels. The rating
 * methods compare a value with an ascending threshold array and pick a label through
 * ViewUtil.getTransText. The threshold arrays come from getStanderRange or the segmental range
 * getters, and the label-array getters list the same labels in band order for views.
 * getStanderRange reads reference limits from a record's ext_data JSON, parsed into WeightExtInfo,
 * or derives them from the user's sex, age and height. The rebuild methods recompute a record from
 * its stored impedance list with the device manager's body-fat algorithm, and reCalData then
 * writes the results back into ext_data with the recalculate flag set.
 */
package com.galvilio.onfit.calc;

import android.content.Context;
import android.text.TextUtils;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.devicemgr.WLDeviceMgr;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.report.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportRangeUtil {
    /**
     * Reads the body-type code from the record's ext_data JSON, falling back to 0 when ext_data is
     * empty or parsing yields null. A TextUtil built with the current translation table maps the
     * code to text, and newlines are stripped so the label fits on one line.
     */
    public static String getBodyLvType(WeightInfo weightData, Context context) {
        int resultType = 0;
        String extData = weightData.getExt_data();
        if (!TextUtils.isEmpty(extData)) {
            WeightExtInfo weightExtInfo = GsonUtil.jsonToWeightExtInfo(extData);
            if (weightExtInfo != null) {
                resultType = weightExtInfo.getBodyType();
            }
        }
        // The cast requires GreenDaoManager.getCurTrans() to return a HashMap at runtime; any
        // other Map type throws ClassCastException here.
        TextUtil textUtil = new TextUtil(context, (HashMap<String, String>) GreenDaoManager.getCurTrans());
        return textUtil.getBodyTypeText(resultType).replace("\n", "");
    }

    /**
     * Three-way rating against a two-element ascending array: below rang[0] is low, from rang[0]
     * up to but not including rang[1] is standard, and rang[1] or above is over-high. With
     * {80,160}, 79 is low, 80 is standard and 160 is over-high. rang[1] is read only when value is
     * at least rang[0].
     */
    public static String getStatusDisplayStr(double[] rang, double value, Context context) {
        String returnStr = "";
        if (value < rang[0]) {
            // 低
            returnStr = ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low);
        } else if (value < rang[1]) {
            //标准
            returnStr = ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard);
        } else {
            // 偏高
            returnStr = ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high);
        }
        return returnStr;
    }

    /**
     * Same boundaries as getStatusDisplayStr, but the top band is labelled excellent instead of
     * over-high.
     */
    public static String getStatusDisplayStr2(double[] rang, double value, Context context) {
        String returnStr = "";
        if (value < rang[0]) {
            // 低
            returnStr = ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low);
        } else if (value < rang[1]) {
            //标准
            returnStr = ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard);
        } else {
            // 优秀
            returnStr = ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent);
        }
        return returnStr;
    }

    /**
     * Four-way rating against a three-element ascending array, such as the arrays getStanderRange
     * builds for types 2 and 3. With {18.5,25,27}, 18.4 is thin, 24.9 is normal, 25 is overweight,
     * and 27 or above is severely overweight. Once an earlier test fails, the repeated lower-bound
     * tests hold for any non-NaN value, so only the upper bounds decide; a NaN value fails every
     * test and gets the last label.
     */
    public static String getWeightDisplayStr(double[] rang, double value, Context context) {
        String returnStr = "";
        if (value < rang[0]) {
            // 苗条
            returnStr = ViewUtil.getTransText("report_evaluate_thin", context, R.string.report_evaluate_thin);
        } else if (value >= rang[0] && value < rang[1]) {
            // 适中
            returnStr = ViewUtil.getTransText("report_evaluate_normal", context, R.string.report_evaluate_normal);
        } else if (value >= rang[1] && value < rang[2]) {
            // 过重
            returnStr = ViewUtil.getTransText("report_evaluate_overweight", context, R.string.report_evaluate_overweight);
        } else {
            // 肥胖
            returnStr = ViewUtil.getTransText("report_evaluate_severely_overweight", context, R.string.report_evaluate_severely_overweight);
        }

        return returnStr;
    }

    /**
     * Two-way rating whose bound is inclusive, unlike the other raters: a value equal to rang[0]
     * still rates standard. With the {10.0} array from getStanderRange type 5, 10 is standard and
     * 10.1 is over-high. Only rang[0] is read, so a one-element array is enough.
     */
    public static String getVFDisplayStr(double[] rang, double value, Context context) {
        String returnStr = "";
        if (value <= rang[0]) {
            // 标准
            returnStr = ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard);
        } else {
            // 偏高
            returnStr = ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high);
        }

        return returnStr;
    }

    /**
     * Same strict-less-than boundaries as getStatusDisplayStr, labelled normal, over-high and high
     * in the order getUvi returns them.
     */
    public static String getStatusUviDisplayStr(double[] rang, double value, Context context) {
        String returnStr = "";
        if (value < rang[0]) {
            // 正常
            returnStr = ViewUtil.getTransText("normal", context, R.string.normal);
        } else if (value < rang[1]) {
            // 偏高
            returnStr = ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else {
            // 高
            returnStr = ViewUtil.getTransText("high", context, R.string.high);
        }
        return returnStr;
    }




    /**
     * 获取段脂肪分析范围
     */
    public static double[] getSegmentalFatRange() {
        // Fixed band that does not depend on the user; getSegmentalFatDescription prints it as
        // 80%-160%.
        double[] segmentalFatEvaluate = {80, 160};
        return segmentalFatEvaluate;
    }

    /**
     * 获取段肌肉手臂范围
     */
    public static double[] getSegmentalMuscleArmRange(User user) {
        // The 80-120 default applies when user is null or sex is anything but 0. Sex 0 lowers the
        // upper limit to 115.
        double[] segmentalFatEvaluate = {80, 120};
        if (user != null) {
            if (user.getSex() == 0) {
                segmentalFatEvaluate = new double[]{80, 115};
            }
        }

        return segmentalFatEvaluate;
    }
    /**
     * 获取段肌肉躯干和腿范围
     */
    public static double[] getSegmentalMuscleTrunkLegRange() {
        // Fixed band for trunk and legs, independent of the user; getSegmentalMuscleDescription
        // prints it as 90%-110%.
        double[] segmentalFatEvaluate = {90, 110};
        return segmentalFatEvaluate;
    }

    /**
     * Label list in the order of the indexes getPositionInRange returns for a two-threshold array:
     * 0 low, 1 standard, 2 over-high. Each call builds a new list with new lookups.
     */
    public static List<String> getSegmentRangeStr(Context context) {
        List<String> resultList = new ArrayList<>();
        // 低
        resultList.add(ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low));
        // 标准
        resultList.add(ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard));
        // 偏高
        resultList.add(ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high));
        return resultList;
    }

    public static String getSegmentEvaluateStr(Context context, double value, double[] rang) {
        List<String> segmentEvaluateList = getSegmentRangeStr(context);
        // getPositionInRange can return rang.length, so rang must have at most two elements, or
        // get() throws IndexOutOfBoundsException. With {80,160}, 50 gives 0 (low), 100 gives 1
        // (standard) and 160 gives 2 (over-high). A null or empty rang gives 0, low.
        return segmentEvaluateList.get(getPositionInRange(rang, value));
    }


    /**
     * 获取段脂肪分析描述内容
     */
    public static String getSegmentalFatDescription(Context context, double[] saFatRang) {
        // The translated template may carry the placeholder xxxx, which is filled with the band
        // below.
        String description = ViewUtil.getTransText("report_detail_segmental_fat_analysis_description", context, R.string.report_detail_segmental_fat_analysis_description);
        if (saFatRang != null && saFatRang.length>= 2) {
            // Uses only the first and last elements, truncated to int, so {80,160} renders as
            // 80%-160% and {80.9,160} also renders as 80%-160%. Any middle elements are ignored.
            String fatRangStr = (int)saFatRang[0] + "%-" + (int)(saFatRang[saFatRang.length-1]) + "%";
             // When the template has no placeholder, or the array is null or shorter than two, the
             // template is returned unchanged. Otherwise replace swaps every occurrence.
             if (description.contains("xxxx")) {
                description = description.replace("xxxx", fatRangStr);
            }
        }

        return description;
    }

    /**
     * 获取段肌肉描述内容
     */
    public static String getSegmentalMuscleDescription(Context context, double[] saMuscleArmRang, double[] saMuscleTrunkLegRang) {
        // The template may carry xxxx for the arm band and yyyy for the trunk and leg band. Both
        // arrays must be non-null with at least two elements, or neither placeholder is filled.
        String description = ViewUtil.getTransText("report_detail_muscle_balance_description", context, R.string.report_detail_muscle_balance_description);
        if (saMuscleArmRang != null && saMuscleArmRang.length >= 2 && saMuscleTrunkLegRang != null && saMuscleTrunkLegRang.length >= 2) {
            String armRangStr = (int)saMuscleArmRang[0] + "%-" + (int)(saMuscleArmRang[saMuscleArmRang.length-1]) + "%";
            String trunkLegRangStr = (int)saMuscleTrunkLegRang[0] + "%-" + (int)(saMuscleTrunkLegRang[saMuscleTrunkLegRang.length-1]) + "%";
            // With the default getters and a user of sex 1, xxxx becomes 80%-120% and yyyy becomes
            // 90%-110%. Each replace swaps every occurrence of its placeholder.
            if (description.contains("xxxx")) {
                description = description.replace("xxxx", armRangStr);
            }
            if (description.contains("yyyy")) {
                description = description.replace("yyyy", trunkLegRangStr);
            }
        }

        return description;
    }

    /**
     * 获取数值在范围中所处区间的位置
     */
    public static int getPositionInRange(double[] range, double value) {
        // Returns the band a value falls in when range lists ascending boundaries: 0 below
        // range[0], i+1 when range[i] <= value < range[i+1], and range.length at or above the last
        // boundary, so results run from 0 to range.length. With {18.5,25,27}, 20 gives 1, 26 gives
        // 2 and 27 gives 3. A null or empty range gives 0.
        int index = 0;
        if (range == null || range.length <= 0) {
            return index;
        }

        if (value < range[0]) {
            // 在最小值之前
            index = 0;
        } else if (value >= range[range.length - 1]) {
            // 在最大值之后
            index = range.length;
        } else {
            // This branch runs only when value is at least range[0] and below the last boundary.
            // For any non-NaN value some pair then matches, because the last index i with range[i]
            // <= value lies before the end. A NaN value fails every test, including the two above,
            // and yields 0.
            for (int i = 0; i < range.length; i++) {
                int nextIndex = i + 1;
                // Stops when i is the last element, so range[nextIndex] is never read past the
                // end.
                if (nextIndex >= range.length) {
                    break;
                }
                if (range[i] <= value && value < range[nextIndex]) {
                    index = nextIndex;
                    break;
                }
            }
        }

        return index;
    }

    public static String[] getDisplayStr(Context context) {
        // Labels in band order for a two-threshold array, aligned with getPositionInRange indexes
        // and with the ratings of getStatusDisplayStr.
        String[] displayStr = {
                // 低
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                //标准
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                // 偏高
                ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high)
        };
        return displayStr;
    }

    public static String[] getDisplayStr2(Context context) {
        // Same as getDisplayStr, but the top label is excellent, matching getStatusDisplayStr2.
        String[] displayStr = {
                // 低
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                //标准
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                // 优秀
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent)
        };
        return displayStr;
    }

    public static String[] getUvi(Context context) {
        // Labels in the order getStatusUviDisplayStr assigns them: normal, over-high, high.
        String[] displayStr = {
                // 正常
                ViewUtil.getTransText("normal", context, R.string.normal),
                //偏高
                ViewUtil.getTransText("over_high", context, R.string.over_high),
                // 高
                ViewUtil.getTransText("high", context, R.string.high)
        };
        return displayStr;
    }

    /**
     * Two labels, low then excellent. A caller that indexes this array with getPositionInRange
     * needs a one-element threshold array to stay within bounds.
     */
    public static String[] getBmrDisplayStr(Context context) {
        // 字符数组2
        String[] displayStr = {
                // 低
                ViewUtil.getTransText("report_evaluate_low", context, R.string.report_evaluate_low),
                // 优秀
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent)
        };
        return displayStr;
    }

    /**
     * Labels matching getVFDisplayStr: standard, then over-high.
     */
    public static String[] getVFDisplayStrList(Context context) {
        // 字符数组
        String[] displayStr = {
                // 标准
                ViewUtil.getTransText("report_evaluate_standard", context, R.string.report_evaluate_standard),
                // 偏高
                ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high)
        };
        return displayStr;
    }

    /**
     * Four labels in the order getWeightDisplayStr assigns them, aligned with getPositionInRange
     * indexes over a three-element array.
     */
    public static String[] getWeightDisplayStrList(Context context) {
        String[] displayStr = {
                // 苗条
                ViewUtil.getTransText("report_evaluate_thin", context, R.string.report_evaluate_thin),
                // 适中
                ViewUtil.getTransText("report_evaluate_normal", context, R.string.report_evaluate_normal),
                // 过重
                ViewUtil.getTransText("report_evaluate_overweight", context, R.string.report_evaluate_overweight),
                // 肥胖
                ViewUtil.getTransText("report_evaluate_severely_overweight", context, R.string.report_evaluate_severely_overweight)
        };
        return displayStr;
    }

    /**
     * Two labels, excellent then over-high.
     */
    public static String[] getAgeDisplayStr(Context context) {
        // 字符数组
        String[] displayStr = {
                // 优秀
                ViewUtil.getTransText("report_evaluate_excellent", context, R.string.report_evaluate_excellent),
                // 偏高
                ViewUtil.getTransText("report_evaluate_over_high", context, R.string.report_evaluate_over_high)
        };
        return displayStr;
    }

    //获取标准范围
    public static double[] getStanderRange(String language, User user, int type, WeightInfo weightData) {
        // Returns reference limits for the measure chosen by type. Types 1, 6, 7, 9, 10, 13, 14,
        // 16, 19 and 32 read limits from the record's ext_data. Types 3, 11, 12, 15, 20 and 28
        // derive them from the user's sex, age or height; type 2 depends only on language and type
        // 5 is constant. An unlisted type returns {0,0}. user and weightData must be non-null,
        // because both are dereferenced before the switch.
        String extData = weightData.getExt_data();
        WeightExtInfo weightExtInfo = null;
        if (!TextUtils.isEmpty(extData)) {
            weightExtInfo = GsonUtil.jsonToWeightExtInfo(extData);
        }
        // When ext_data is empty or parsing yields null, a default WeightExtInfo is used instead,
        // so the ext-based types read that object's defaults rather than throwing.
        if (weightExtInfo == null) {
            weightExtInfo = new WeightExtInfo();
        }

        int height = user.getHeight();
        int sex = user.getSex();
        int age = CalcAge.getAge(user.getBirthday());
        double weight_kg = weightData.getWeight_kg();
        weightData.getBfr();
        // Two-element default. Cases that need another length allocate their own array, and the
        // rest write into this one.
        double[] result = new double[2];

        switch (type) {
            case 1:
                // Weight band taken from ext_data as stored, without rounding.
                result = new double[]{weightExtInfo.getWeightMin(), weightExtInfo.getWeightMax()};
                break;
            case 2:
                // BMI
                result = new double[3];
                // A language tag containing zh lowers the middle boundary from 25.0 to 24.0; a
                // null or empty language takes the other set. The three boundaries feed a
                // four-band rating such as getWeightDisplayStr.
                if (!TextUtils.isEmpty(language) && language.contains("zh")) {
                    result[0] = DecimalUtil.formatDouble1(18.5);
                    result[1] = DecimalUtil.formatDouble1(24.0);
                    result[2] = DecimalUtil.formatDouble1(27.0);
                } else {
                    result[0] = DecimalUtil.formatDouble1(18.5);
                    result[1] = DecimalUtil.formatDouble1(25.0);
                    result[2] = DecimalUtil.formatDouble1(27.0);
                }
                break;
            case 3:
                result = new double[3];
                // Sex 1 gets the boundaries 18/28/33 and any other value gets 10/20/25, giving
                // three boundaries for a four-band rating.
                if (sex == 1) {
                    result[0] = 18.0;
                    result[1] = 28.0;
                    result[2] = 33.0;
                } else {
                    result[0] = 10.0;
                    result[1] = 20.0;
                    result[2] = 25.0;
                }
                break;
            case 5:
                // Single threshold, which suits getVFDisplayStr because it reads only rang[0].
                result = new double[]{10.0};
                break;
            case 6:
                // The rounded water mass limits become a percentage of the stored standard weight:
                // 30.0 over a 60.0 standard gives 50.0. The percentage itself is not rounded
                // again.
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMax());
                result[0] = result[0] / weightExtInfo.getWeightStandard() * 100d;
                result[1] = result[1] / weightExtInfo.getWeightStandard() * 100d;
                break;
            case 7:
                result = new double[2];
                // The standard Smm value plus or minus 10%, as a percentage of the measured weight
                // and then rounded. SmmStandard 27.0 at 60 kg gives 24.3/60*100 = 40.5 and
                // 29.7/60*100 = 49.5.
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getSmmStandard() * 0.9 / weight_kg * 100d);
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getSmmStandard() * 1.1 / weight_kg * 100d);
                break;
            case 9:
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getBoneMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getBoneMax());
                break;
            case 10:
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMax());
                // Percentage of the measured weight, as in case 7, but here the masses are rounded
                // first and the percentages are not.
                result[0] = result[0] / weight_kg * 100d;
                result[1] = result[1] / weight_kg * 100d;
                break;
            case 11: {
                // 按性别和年龄估算基础代谢
                double bmr;
                // One estimate from weight, with coefficients chosen by sex and age band: 30 and
                // over, 18 to 29, 10 to 17, under 3, and 3 to 9 through the final else. For sex 0,
                // age 25 and 70 kg, it is 70*15.3+679 = 1750.0.
                if (sex == 0) {
                    if (age >= 30) {
                        bmr = weight_kg * 11.6 + 879.0;
                    } else if (age >= 18) {
                        bmr = weight_kg * 15.3 + 679.0;
                    } else if (age >= 10) {
                        bmr = weight_kg * 17.5 + 651.0;
                    } else if (age < 3) {
                        bmr = weight_kg * 60.9 - 54.0;
                    } else {
                        bmr = weight_kg * 22.7 + 495.0;
                    }
                } else {
                    if (age >= 30) {
                        bmr = weight_kg * 8.7 + 820.0;
                    } else if (age >= 18) {
                        bmr = weight_kg * 14.7 + 496.0;
                    } else if (age >= 10) {
                        bmr = weight_kg * 12.2 + 746.0;
                    } else if (age < 3) {
                        bmr = weight_kg * 61.0 - 51.0;
                    } else {
                        bmr = weight_kg * 22.5 + 499.0;
                    }
                }
                // The int cast truncates toward zero, and the same value is stored as both limits,
                // so the range collapses to a point: 1750.9 gives {1750,1750}.
                result[1] = result[0] = (int) bmr;
                break;
            }
            case 12:
                // Both limits are the user's age, giving a point range.
                result[0] = age;
                result[1] = age;
                break;
            case 13:
                // Band from 80% to 160% of the stored standard Bfm value: 12.0 gives about 9.6 to
                // 19.2. These results are not rounded.
                result[0] = weightExtInfo.getBfmStandard() * 0.8;
                result[1] = weightExtInfo.getBfmStandard() * 1.6;
                break;
            case 14:
                // Same water mass limits as case 6, left as stored values instead of converted to
                // percentages.
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMax());
                break;
            case 15:
                // Fixed limits by sex: 0 gets 8.6 to 16.7, and any other value gets 18.5 to 26.7.
                if (sex == 0) {
                    result[0] = 8.6;
                    result[1] = 16.7;
                } else {
                    result[0] = 18.5;
                    result[1] = 26.7;
                }
                break;
            case 16:
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMax());
                break;
            case 19:
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMax());
                break;
            case 20:
                // Limits grow linearly with height. For sex 1 at a height of 160, the raw values
                // before formatting are 0.467*160-37.426 = 37.294 and 0.568*160-45.356 = 45.524.
                if (user.getSex() == 1) {
                    result[0] = DecimalUtil.formatDouble1(0.467 * height - 37.426);
                    result[1] = DecimalUtil.formatDouble1(0.568 * height - 45.356);
                } else {
                    result[0] = DecimalUtil.formatDouble1(0.584 * height - 50.594);
                    result[1] = DecimalUtil.formatDouble1(0.714 * height - 61.907);
                }
                break;
            case 28:
                // Limits by sex and height band, with each upper limit 1.5 times its lower limit.
                // Sex 1 breaks at 150 and 160, so a height of exactly 160 takes the top band.
                // Other sexes break at 160 and 170, so 160 takes their middle band.
                if (sex == 1) {
                    if (height < 150) {
                        result[0] = DecimalUtil.formatDouble1(14.64);
                        result[1] = DecimalUtil.formatDouble1(21.96);
                    } else if (height < 160) {
                        result[0] = DecimalUtil.formatDouble1(17.04);
                        result[1] = DecimalUtil.formatDouble1(25.56);
                    } else {
                        result[0] = DecimalUtil.formatDouble1(20.96);
                        result[1] = DecimalUtil.formatDouble1(31.44);
                    }

                } else {
                    if (height < 160) {
                        result[0] = DecimalUtil.formatDouble1(19.12);
                        result[1] = DecimalUtil.formatDouble1(28.68);

                    } else if (height < 170) {
                        result[0] = DecimalUtil.formatDouble1(23.76);
                        result[1] = DecimalUtil.formatDouble1(35.64);
                    } else {
                        result[0] = DecimalUtil.formatDouble1(29.12);
                        result[1] = DecimalUtil.formatDouble1(43.68);
                    }
                }
                break;
            case 32:
                // Like case 6, but for the muscle mass limits, again as a percentage of the stored
                // standard weight.
                result[0] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMin());
                result[1] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMax());
                result[0] = result[0] / weightExtInfo.getWeightStandard() * 100d;
                result[1] = result[1] / weightExtInfo.getWeightStandard() * 100d;
                break;
            default:
                break;
        }
        return result;
    }

    public static double[] getObesityDegreeRange() {
        // Fixed band. Each call returns a new array, so a caller may change it without affecting
        // others.
        return new double[]{90, 110};
    }

    public static boolean isReportData(WeightInfo weightData, String language) {
        // A null record never qualifies. Otherwise a record qualifies only with at least ten
        // impedance values parsed from adc_list and an electrode count of exactly 8.
        if (weightData == null) {
            return false;
        }
        //ADC组数
        List<Double> adcs = DataUtil.adcListStrToList(weightData.getAdc_list());
        // Eleven or more values also pass here, unlike isReportDataUI and
        // getICWeightDataByRebuild25, which need exactly ten.
        if (adcs.size() < 10 || weightData.getElectrode() != 8) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isReportDataUI(WeightInfo weightData, ElectrodeInfo info) {
        //ADC组数
        List<Double> adcs = DataUtil.adcListStrToList(weightData.getAdc_list());
        // Stricter than isReportData: it needs exactly ten values, every impedance present
        // according to DataUtil.hasAllImp, a non-null info and non-empty ext_data, but it does not
        // test the electrode count. weightData must be non-null, because it is read before any
        // check.
        if (adcs.size() != 10 || !DataUtil.hasAllImp(adcs) || info == null || StringUtils.isEmpty(weightData.getExt_data()) ) {
            return false;
        } else {
            return true;
        }
    }

    public static double formatDouble1(double d) {
        // Rounds to one decimal with Math.round, which rounds a .5 toward positive infinity: 1.25
        // becomes 1.3, while -1.25 becomes -1.2.
        return (double) Math.round(d * 10) / 10;
    }

    public static void rebuildReportWeightExtData(WeightInfo weightData, User user) {
        // Recalculates a record at most once. It proceeds only when ext_data parses and is not yet
        // flagged as recalculated, and only for the two algorithm types tested below. The record
        // is saved after rebuild2425ExtData even when reCalData returns early for non-report data,
        // in which case the unchanged record is saved.
        String extData = weightData.getExt_data();
        WeightExtInfo weightExtInfo = null;
        if (!TextUtils.isEmpty(extData)) {
            weightExtInfo = GsonUtil.jsonToWeightExtInfo(extData);
        }
        // The empty branch falls through. Empty ext_data, a parse that yields null, and already
        // flagged records all return here.
        if (weightExtInfo != null && !weightExtInfo.isRecalculate()) {
        } else {
            return;
        }

        // WLA25 records are not rebuilt on this path, although rebuild2425ExtData itself would
        // accept them.
        if (weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA24.getValue()
                || weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) {
            rebuild2425ExtData(weightData, user);
            GreenDaoManager.saveOrUpdateWeightInfo(weightData);
        }
    }

    public static void rebuild2425ExtDataInMeasure(WeightInfo weightData, ICWeightData measureWeightData, User user) {
        // For the two listed algorithm types, the scale's measurement is replaced by a
        // recomputation from the stored impedances; other types use measureWeightData as given.
        // reCalData then rewrites ext_data on weightData without saving it.
        ICWeightData icWeightData = (weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA24.getValue() || weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) ? getICWeightDataByRebuild25(weightData, user) : measureWeightData;
        reCalData(weightData, icWeightData, user);
    }

    public static void rebuild2425ExtData(WeightInfo weightData, User user) {
        // Accepts three algorithm types and returns without changes for any other.
        if (weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA24.getValue()
                || weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA25.getValue()
                || weightData.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) {
        } else {
            return;
        }

        ICWeightData reBuildWeightData = getICWeightDataByRebuild25(weightData, user);
        // The result goes straight into the record's ext_data; saving is left to the caller.
        reCalData(weightData, reBuildWeightData, user);
    }

    public static ICWeightData getICWeightDataByRebuild25(WeightInfo weightData, User user) {
        // Returns an empty ICWeightData rather than null when an input is null, when the impedance
        // count is not ten, or when the algorithm returns null. Only in the last case is the body
        // type still set on it.
        if (weightData == null || user == null) {
            return new ICWeightData();
        }

        //ADC组数
        List<Double> adcs = DataUtil.adcListStrToList(weightData.getAdc_list());

        if (adcs.size() != 10) {
            return new ICWeightData();
        }

        ICWeightData icWeightData = new ICWeightData();
        icWeightData.imp = weightData.getAdc();
        icWeightData.impendences = DataUtil.adcListStrToList(weightData.getAdc_list());
        icWeightData.weight_kg = weightData.getWeight_kg();
        // The electrode count and algorithm type are set to 8 and WLA25 whatever the record holds,
        // so every rebuild runs the same algorithm.
        icWeightData.electrode = 8;

        ICUserInfo icUserInfo = new ICUserInfo();
        icWeightData.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA25;
        // The user's target weight goes into the user info, while the measured weight travels in
        // icWeightData.weight_kg.
        icUserInfo.weight = user.getTarget_weight();
        icUserInfo.height = user.getHeight();
        icUserInfo.age = CalcAge.getAge(user.getBirthday());
        // people_type 1 selects the sportsman profile and anything else selects normal. Sex 1 maps
        // to female and anything else to male.
        icUserInfo.peopleType = user.getPeople_type() == 1 ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
        icUserInfo.sex = user.getSex() == 1 ? ICConstant.ICSexType.ICSexTypeFemal : ICConstant.ICSexType.ICSexTypeMale ;

        //重新计算减脂减重25算法
        ICWeightData weightDataCalc = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager()
                .reCalcBodyFatWithWeightData(icWeightData, icUserInfo);

        // A null result from the algorithm becomes an empty object, so setBodyType here and the
        // getters in reCalData can dereference it.
        if (weightDataCalc == null) {
            weightDataCalc = new ICWeightData();
        }

        // The body type comes from the record's stored BMI and bfr through getBodyType, not from
        // the recalculated values.
        weightDataCalc.setBodyType(getBodyType(user.getSex(), weightData.getBmi(), weightData.getBfr()));


        return weightDataCalc;
    }

    public static void reCalData(WeightInfo weightData, ICWeightData weightDataCalc, User user) {
        // Records that fail isReportData keep their ext_data untouched. Otherwise a new
        // WeightExtInfo replaces the old one, so any field of the old ext_data that is not copied
        // below is dropped.
        if (isReportData(weightData, MKHelper.getLanguage())) {
        } else {
            return;
        }

        WeightExtInfo weightExtInfo = new WeightExtInfo();
        weightExtInfo.setBodyType(weightDataCalc.getBodyType());
        // Most values are rounded to one decimal through formatDouble1. Body type, obesity degree
        // and the three Bmr values are copied as they are.
        weightExtInfo.setBodyScore(formatDouble1(weightDataCalc.getBodyScore()));
        weightExtInfo.setTargetWeight(formatDouble1(weightDataCalc.getTargetWeight()));
        weightExtInfo.setWeightStandard(formatDouble1(weightDataCalc.getWeightStandard()));

        weightExtInfo.setWeightControl(formatDouble1(weightDataCalc.getWeightControl()));
        weightExtInfo.setBfmControl(formatDouble1(weightDataCalc.getBfmControl()));
        weightExtInfo.setFfmControl(formatDouble1(weightDataCalc.getFfmControl()));

        weightExtInfo.setBfmStandard(formatDouble1(weightDataCalc.getBfmStandard()));
        weightExtInfo.setBmiStandard(formatDouble1(weightDataCalc.getBmiStandard()));
        weightExtInfo.setSmmStandard(formatDouble1(weightDataCalc.getSmmStandard()));

        weightExtInfo.setFfmStandard(formatDouble1(weightDataCalc.getFfmStandard()));
        weightExtInfo.setSmi(formatDouble1(weightDataCalc.getSmi()));

        weightExtInfo.setObesityDegree(weightDataCalc.getObesityDegree());
        weightExtInfo.setBfpStandard(formatDouble1(weightDataCalc.getBfpStandard()));
        weightExtInfo.setBmrStandard(weightDataCalc.getBmrStandard());
        weightExtInfo.setBmiMax(formatDouble1(weightDataCalc.getBmiMax()));
        weightExtInfo.setBmiMin(formatDouble1(weightDataCalc.getBmiMin()));
        weightExtInfo.setBfmMax(formatDouble1(weightDataCalc.getBfmMax()));
        weightExtInfo.setBfmMin(formatDouble1(weightDataCalc.getBfmMin()));
        weightExtInfo.setBfpMax(formatDouble1(weightDataCalc.getBfpMax()));
        weightExtInfo.setBfpMin(formatDouble1(weightDataCalc.getBfpMin()));
        weightExtInfo.setWeightMax(formatDouble1(weightDataCalc.getWeightMax()));
        weightExtInfo.setWeightMin(formatDouble1(weightDataCalc.getWeightMin()));
        weightExtInfo.setSmmMax(formatDouble1(weightDataCalc.getSmmMax()));
        weightExtInfo.setSmmMin(formatDouble1(weightDataCalc.getSmmMin()));
        weightExtInfo.setBoneMax(formatDouble1(weightDataCalc.getBoneMax()));
        weightExtInfo.setBoneMin(formatDouble1(weightDataCalc.getBoneMin()));
        weightExtInfo.setBmrMax(weightDataCalc.getBmrMax());
        weightExtInfo.setBmrMin(weightDataCalc.getBmrMin());
        weightExtInfo.setWaterMassMax(formatDouble1(weightDataCalc.getWaterMassMax()));
        weightExtInfo.setWaterMassMin(formatDouble1(weightDataCalc.getWaterMassMin()));
        weightExtInfo.setProteinMassMax(formatDouble1(weightDataCalc.getProteinMassMax()));
        weightExtInfo.setProteinMassMin(formatDouble1(weightDataCalc.getProteinMassMin()));
        weightExtInfo.setMuscleMassMax(formatDouble1(weightDataCalc.getMuscleMassMax()));
        weightExtInfo.setMuscleMassMin(formatDouble1(weightDataCalc.getMuscleMassMin()));

        // Body type is also written to the record itself, so it matches the value in ext_data.
        weightData.setBodyType(weightDataCalc.getBodyType());
        // This flag makes later rebuildReportWeightExtData calls skip the record.
        weightExtInfo.setRecalculate(true);

        // Serializes the new ext info onto the record in memory; nothing is saved here.
        weightData.setExt_data(GsonUtils.toJson(weightExtInfo));
    }

    // 根据性别、BMI和体脂率判断体型
    private static int getBodyType(
            int sex,
            double bmi,
            double bfr
    ) {
        // 男
        if (sex == 0) {
            // Branches are tested in order and the first match wins. Sex 0 uses the bfr cut points
            // 10, 15 and 20 within the bmi bands below 18.5, 18.5 to 22, 22 to 25, and 25 and up.
            // bmi 20 with bfr 17 fails the tests for 3 and 4 and returns 5. Every non-NaN pair
            // matches some branch, so the final else is reached only with NaN input.
            if (bmi < 18.5 && bfr < 10) {
                return 0;
            } else if (bmi < 18.5 && bfr >= 10 && bfr < 20) {
                return 1;
            } else if (bmi >= 18.5 && bmi < 22.0 && bfr < 10) {
                return 2;
            } else if (bmi >= 18.5 && bmi < 22.0 && (bfr >= 10 && bfr < 15)) {
                return 3;
            } else if (bmi >= 22.0 && bmi < 25.0 && bfr < 15) {
                return 4;
            } else if (bmi >= 18.5 && bmi < 25.0 && (bfr >= 15 && bfr < 20)) {
                return 5;
            } else if (bmi >= 25 && bfr < 15) {
                return 6;
            } else if (bmi >= 25 && (bfr >= 15 && bfr < 20)) {
                return 7;
            } else if (bmi >= 25 && bfr >= 20) {
                return 8;
            } else if (bmi >= 22.0 && bmi < 25.0 && bfr >= 20) {
                return 9;
            } else if (bmi < 22.0 && bfr >= 20) {
                return 10;
            } else {
                return 0;
            }
        } else {
            // 女
            if (bmi < 18.5 && bfr < 18.0) {
                // Any sex other than 0 takes this branch. It uses the bfr cut points 18, 23 and 28
                // with the same bmi bands: bmi 23 with bfr 25 fails the tests for 0 to 4 and
                // returns 5. Again, only NaN input reaches the final else.
                return 0;
            } else if (bmi < 18.5 && (bfr >= 18 && bfr < 28)) {
                return 1;
            } else if (bmi >= 18.5 && bmi < 22.0 && bfr < 18.0) {
                return 2;
            } else if (bmi >= 18.5 && bmi < 22.0 && (bfr >= 18.0 && bfr < 23.0)) {
                return 3;
            } else if (bmi >= 22.0 && bmi < 25.0 && bfr < 23.0) {
                return 4;
            } else if (bmi >= 18.5 && bmi < 25 && (bfr >= 23 && bfr < 28)) {
                return 5;
            } else if (bmi >= 25 && bfr < 23) {
                return 6;
            } else if (bmi >= 25 && (bfr >= 23 && bfr < 28)) {
                return 7;
            } else if (bmi >= 25 && bfr >= 28) {
                return 8;
            } else if (bmi >= 22.0 && bmi < 25.0 && bfr >= 28) {
                return 9;
            } else if (bmi < 22.0 && bfr >= 28) {
                return 10;
            } else {
                return 0;
            }
        }

    }
}
