/*
 * Builds the reference ranges for a plain body-fat scale profile: each override fills range arrays
 * inherited from IcCustomBfaRange, using the user's height, birthday, current weight and language
 * from IcCustomBfaReqParams. Percentage ranges are fixed or chosen by age and sex. Kg ranges are
 * those percentages applied to the current weight. The constructor and replaceData both rerun
 * initMap with the given params, so one instance can be refreshed for a new measurement. The MT
 * and WHR overrides assign nothing, and some ranges are set only when the language string is "ko".
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.common.WLLocale;
import com.galvilio.onfit.mvp.model.entity.User;

/**
 * 体脂计算范围
 */
public class WellandBfaRange extends IcCustomBfaRange {
    /**
     * initMap runs during construction, so params must already hold the user, weight and language
     * that the overrides read.
     */
    public WellandBfaRange(IcCustomBfaReqParams params) {
        init(params);
    }

    /**
     * 初始化数据
     *
     * @param params 通用计算参数
     */
    private void init(IcCustomBfaReqParams params) {
        //初始化范围
        initMap(params);
    }

    /**
     * 替换数据
     *
     * @param params 通用计算参数
     */
    @Override
    public void replaceData(IcCustomBfaReqParams params) {
        // Goes through the same initMap path as the constructor. Nothing is cleared first, so a
        // field an override skips for the new params, such as the rosm ranges for "ko", keeps its
        // earlier value.
        init(params);
    }

    /**
     * Weight thresholds are BMI cut-offs times height squared. For 170 cm, 170*170/10000f = 2.89
     * m², so the default branch gives 18.5*2.89 = 53.47, 25*2.89 = 72.25 and 30*2.89 = 86.7 kg.
     */
    @Override
    public void initWtRange(IcCustomBfaReqParams params) {
        //身高的平方(米²)
        int hInt = params.getUser().getHeight();
        // Height is an int in cm; it is squared in int arithmetic, and the float division then
        // converts the result to m².
        float heightMeter = hInt * hInt / 10000f;
        // 中文(简体/繁体)或韩语
        String lang = params.getLang();
        // This uses contains rather than equals, so "zh_han" matches both WLLocale.ZH_CN
        // ("zh_hans") and ZH_TW ("zh_hant"), and lang must be non-null. The first matching branch
        // wins; any other language falls to the last set of cut-offs.
        if (lang.contains("zh_han") || lang.contains(WLLocale.KO)) {
            weightManRange = new double[]{18.5d * heightMeter, 24.0d * heightMeter, 28d * heightMeter};
        } else if (lang.contains(WLLocale.JA) || lang.contains(WLLocale.TH) || lang.contains(WLLocale.VI)) {
            weightManRange = new double[]{18.5D * heightMeter, 23.0d * heightMeter, 25d * heightMeter};
        } else {
            weightManRange = new double[]{18.5d * heightMeter, 25.0d * heightMeter, 30d * heightMeter};
        }
        // Both sexes share one array instance, so changing an element through either field changes
        // the other.
        weightWomenRange = weightManRange;
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams params) {
        commonBmiRange(params);
    }

    /**
     * Percent bands come from getBfrRange by age and sex and are then converted to kg at the
     * current weight. A 25-year-old man at 60 kg gets 10/21/26 % and 6.0/12.6/15.6 kg.
     */
    @Override
    public void initBfrRange(IcCustomBfaReqParams params) {
        //获取用户
        User user = params.getUser();
        double weight = params.getWeight().getWeight_kg();
        //定义Bfr范围
        bfrManRange = getBfrRange(
                //通过生日计算年龄
                CalcAge.getAge(user.getBirthday()),
                //当前所属性别 0:男 1:女
                0);
        //定义Bfr范围
        bfrWomenRange = getBfrRange(
                //通过生日计算年龄
                CalcAge.getAge(user.getBirthday()),
                //当前所属性别 0:男 1:女
                1);

        bfrKgManRange = new double[3];
        bfrKgWomenRange = new double[3];

        bfrKgManRange[0] = (bfrManRange[0] * weight) / 100d;
        bfrKgManRange[1] = (bfrManRange[1] * weight) / 100d;
        bfrKgManRange[2] = (bfrManRange[2] * weight) / 100d;

        bfrKgWomenRange[0] = (bfrWomenRange[0] * weight) / 100d;
        bfrKgWomenRange[1] = (bfrWomenRange[1] * weight) / 100d;
        bfrKgWomenRange[2] = (bfrWomenRange[2] * weight) / 100d;
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();
        romWomenRange = new double[]{56.0d, 70d};
        romManRange = new double[]{60d, 74d};
        romKgWomenRange = new double[]{0.56d * weight, 0.7d * weight};
        romKgManRange = new double[]{0.6d * weight, 0.74d * weight};
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams params) {
        // Only an exact "ko" skips these ranges, whereas initWtRange matches with contains. When
        // the ranges are skipped, the four rosm fields are not assigned at all.
        double weight = params.getWeight().getWeight_kg();
        //韩语不设范围
        if (!"ko".equals(params.getLang())) {
            rosmWomenRange = new double[]{30d, 50d};
            rosmManRange = new double[]{40d, 60d};
            rosmKgWomenRange = new double[]{0.3 * weight, 0.5d * weight};
            rosmKgManRange = new double[]{0.4 * weight, 0.6d * weight};
        }
    }


    @Override
    public void initMtRange(IcCustomBfaReqParams params) {
        // MT 該当なし
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams params) {
        // SF 女性和男性閾值範圍
        sfManRange = new double[]{7, 15};
        sfWomanRange = new double[]{11, 17};

    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams params) {
        // WHR 不设范围
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams params) {
        // UVI 範圍
        uviRange = new double[]{9, 14};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams params) {
        double weightKg = params.getWeight().getWeight_kg();
        // The kg bounds scale with weight: at 70 kg a man gets 38.5 to 45.5 kg.
        vwcManRange = new double[]{55, 65};
        vwcWomenRange = new double[]{45, 60};
        waterKgManRange = new double[]{0.55 * weightKg, 0.65 * weightKg};
        waterKgWomenRange = new double[]{0.45 * weightKg, weightKg * 0.6};
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();
        ppManRange = new double[]{16, 18};
        ppWomenRange = new double[]{14, 16};
        ppKgManRange = new double[]{0.16 * weight, 0.18d * weight};
        ppKgWomenRange = new double[]{0.14d * weight, 0.16d * weight};
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams params) {
        //basal-metabolic rate(BMR)基礎新陳代謝量
        double weightKg = params.getWeight().getWeight_kg();
        int age = CalcAge.getAge(params.getUser().getBirthday());
        // Each array holds one value, the BMR returned by commonBmrRange for sex 0 (man) or 1
        // (woman), rather than a lower/upper pair.
        bmrManRange = new double[]{commonBmrRange(weightKg, age, 0)};
        bmrWomenRange = new double[]{commonBmrRange(weightKg, age, 1)};
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams params) {
        double weight = params.getWeight().getWeight_kg();
        bmManRange = getCommonBmRange(weight, 0);
        bmWomenRange = getCommonBmRange(weight, 1);
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams params) {
        int age = CalcAge.getAge(params.getUser().getBirthday());
        ageRange = new double[]{age};

    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams params) {
        commonFatLvRange(params);
    }

    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams params) {
        // Only "ko" sets the four body-type thresholds; every other language leaves bodyTypeRange
        // unassigned.
        if ("ko".equals(params.getLang())) {
            //韩体型范围
            bodyTypeRange = new double[]{90d, 110d, 120d, 140d};
        }
    }

    /**
     * 计算BFR范围
     *
     * @param age 年龄
     * @param isM 性别 0:男 1:女
     * @return 返回bfr范围
     */
    private double[] getBfrRange(int age, int isM) {

        // Each band has three thresholds. Age 30 and above uses the higher set, and any isM other
        // than 0 takes the women's values; for example, age 30 with isM 1 gives 19, 27, 30.
        double[] bfrRange = new double[3];
        if (age < 30) {
            if (isM == 0) {
                bfrRange[0] = 10d;
                bfrRange[1] = 21d;
                bfrRange[2] = 26d;
            } else {
                bfrRange[0] = 16d;
                bfrRange[1] = 24d;
                bfrRange[2] = 30d;
            }
        } else {
            if (isM == 0) {
                bfrRange[0] = 11d;
                bfrRange[1] = 22d;
                bfrRange[2] = 27d;
            } else {
                bfrRange[0] = 19d;
                bfrRange[1] = 27d;
                bfrRange[2] = 30d;
            }

        }

        return bfrRange;
    }
}
