/*
 * Builds the reference ranges that body-composition values are compared against, storing each as a
 * double array in fields inherited from IcCustomBfaRange. Most bounds come from the ext_data JSON
 * on the weight record, which each method parses on its own into a WeightExtInfo. When ext_data is
 * null or whitespace-only (StringUtils.isTrimEmpty), those two-slot arrays keep their 0 defaults.
 * BMI, body-fat percent, sf and whr bounds are fixed tables, while FFM, age and BMR come from the
 * user's height, birthday and measured weight. Most women fields are the very same array object as
 * the matching man field, so the two always read alike.
 */
package com.galvilio.onfit.calc.bfa.imp.range;

import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.CalcUtil;
import com.galvilio.onfit.calc.bfa.base.IcCustomBfaRange;
import com.galvilio.onfit.calc.bfa.entity.IcCustomBfaReqParams;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class ReportBfaRange extends IcCustomBfaRange {



    /**
     * The ranges are filled before the constructor returns, because init runs right after the base
     * constructor.
     */
    public ReportBfaRange(IcCustomBfaReqParams paraMap) {
        super();
        init(paraMap);
    }

    private void init(IcCustomBfaReqParams paraMap) {
        initMap(paraMap);
    }

    /**
     * Runs the same initMap path as the constructor with the new params. Ranges that a blank
     * ext_data leaves unfilled are reset to zeros.
     */
    @Override
    public void replaceData(IcCustomBfaReqParams paraMap) {
        init(paraMap);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams paraMap) {

        String ext_data = paraMap.getWeight().getExt_data();
        // Slot 0 holds the minimum and slot 1 the maximum weight read from ext_data.
        weightManRange = new double[2];
        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            weightManRange[0] = extInfo.getWeightMin();
            weightManRange[1] = extInfo.getWeightMax();
        }
        // Both sexes share this one array, so a write through either field shows in the other.
        weightWomenRange = weightManRange;
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams paraMap) {
        // Only the middle BMI bound depends on the language: any lang containing "zh" uses 24.0
        // and every other lang uses 25.0. A BMI of 24.5 therefore lies above that bound for
        // "zh_CN" and below it for "en".
        if(paraMap.getLang().contains("zh")){
            bmiRange = new double[]{18.5, 24.0, 27.0};
        }else{
            bmiRange = new double[]{18.5, 25.0, 27.0};
        }
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams paraMap) {
        // Body-fat percent thresholds are fixed per sex and do not read ext_data.
        bfrManRange = new double[]{10.0, 20.0, 25.0};
        bfrWomenRange = new double[]{18.0, 28.0, 33.0};

        String ext_data = paraMap.getWeight().getExt_data();
        // With blank ext_data, bfrKgManRange stays {0, 0}.
        bfrKgManRange = new double[2];
        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            bfrKgManRange[0] = extInfo.getBfmMin();
            bfrKgManRange[1] = extInfo.getBfmMax();
        }
        // Aliases the man array, including when it was left unfilled above.
        bfrKgWomenRange = bfrKgManRange;

        // FFM 男性: [0.584*身高(cm)-50.594, 0.714*身高(cm)-61.907]
        //     女性: [0.467*身高(cm)-37.426, 0.568*身高(cm)-45.356]
        User user = paraMap.getUser();
        ffmKgManRange = new double[2];
        ffmKgWomenRange = new double[2];
        // Only one FFM array is filled: sex 1 fills the women array, any other value fills the man
        // array, and the other array stays at {0, 0}. For height 170 and sex 1 the raw bounds are
        // 79.39 − 37.426 = 41.964 and 96.56 − 45.356 = 51.204 before DecimalUtil.formatDouble1.
        // For a man of the same height they are 48.686 and 59.473.
        if(user.getSex() == 1 ){
            ffmKgWomenRange[0] = DecimalUtil.formatDouble1(user.getHeight() * 0.467 - 37.426);
            ffmKgWomenRange[1] = DecimalUtil.formatDouble1(user.getHeight() * 0.568 - 45.356);
        }else{
            ffmKgManRange[0] = DecimalUtil.formatDouble1(user.getHeight() * 0.584 - 50.594);
            ffmKgManRange[1] = DecimalUtil.formatDouble1(user.getHeight() * 0.714 - 61.907);
        }

    }

    @Override
    public void initRomRange(IcCustomBfaReqParams paraMap) {

        String ext_data = paraMap.getWeight().getExt_data();
        romKgManRange = new double[2];
        romManRange = new double[2];

        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            romKgManRange[0] = extInfo.getMuscleMassMin();
            romKgManRange[1] = extInfo.getMuscleMassMax();

            // The percent bounds divide the muscle-mass kg bounds by the standard weight from
            // ext_data, not by the measured weight. For example, muscleMassMin 45 with
            // weightStandard 60 gives 45 / 60 × 100 = 75 before rounding.
            romManRange[0] = CalcUtil.formatDouble1(romKgManRange[0]/extInfo.getWeightStandard() * 100);
            romManRange[1] = CalcUtil.formatDouble1(romKgManRange[1]/extInfo.getWeightStandard()* 100);
        }
        // Both the kg array and the percent array are shared with the women fields, and with blank
        // ext_data both stay {0, 0}.
        romKgWomenRange = romKgManRange;
        romWomenRange = romManRange;
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams paraMap) {

        WeightInfo weight = paraMap.getWeight();
        String ext_data = weight.getExt_data();
        rosmKgManRange = new double[2];
        rosmManRange = new double[2];

        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            rosmKgManRange[0] = extInfo.getSmmMin();
            rosmKgManRange[1] = extInfo.getSmmMax();

        }
        rosmKgWomenRange = rosmKgManRange;
        // Unlike rom, this percent is computed outside the ext_data check and divides by the
        // measured weight_kg. For example, smmMin 30 at 75 kg gives 40, and blank ext_data gives 0
        // / weight = 0.
        rosmManRange[0] = CalcUtil.formatDouble1(rosmKgManRange[0] / weight.getWeight_kg()  * 100);
        rosmManRange[1] = CalcUtil.formatDouble1(rosmKgManRange[1] / weight.getWeight_kg()  * 100);
        rosmWomenRange = rosmManRange;
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams paraMap) {

        sfManRange = new double[]{8.6, 16.7};
        sfWomanRange = new double[]{18.5, 26.7};
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams paraMap) {
        // 实际年龄
        ageRange = new double[1];
        User user = paraMap.getUser();
        // A single slot holding the age that CalcAge derives from the birthday.
        ageRange[0] = CalcAge.getAge(user.getBirthday());

    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams paraMap) {
        // kg
        double kg = paraMap.getWeight().getWeight_kg();
        int age = CalcAge.getAge(paraMap.getUser().getBirthday());
        bmrManRange = new double[1];
        // Unlike most ranges here, the sexes get separate one-slot arrays. Both come from
        // commonBmrRange with the same weight and age, passing a last argument of 0 for the man
        // value and 1 for the women value.
        bmrManRange[0] = commonBmrRange(kg,age,0);
        bmrWomenRange = new double[1];
        bmrWomenRange[0] = commonBmrRange(kg,age,1);
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams paraMap) {
        // A single fixed value, the same for both sexes.
        uviRange = new double[]{10};
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams paraMap) {
        String ext_data = paraMap.getWeight().getExt_data();
        waterKgManRange = new double[2];
        vwcManRange = new double[2];
        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            waterKgManRange[0] = extInfo.getWaterMassMin();
            waterKgManRange[1] = extInfo.getWaterMassMax();

            // Same scheme as rom: the water kg bounds over the ext_data standard weight, times
            // 100, so 36 kg over 60 gives 60. These are filled only when ext_data is present.
            vwcManRange[0] = CalcUtil.formatDouble1(waterKgManRange[0] / extInfo.getWeightStandard() * 100);
            vwcManRange[1] = CalcUtil.formatDouble1(waterKgManRange[1] / extInfo.getWeightStandard() * 100);
        }
        waterKgWomenRange = waterKgManRange;
        vwcWomenRange = vwcManRange;
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams paraMap) {

        String ext_data = paraMap.getWeight().getExt_data();
        bmManRange = new double[2];
        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            // Bone bounds are kept in kg only, and no percent array is derived from them.
            bmManRange[0] = extInfo.getBoneMin();
            bmManRange[1] = extInfo.getBoneMax();
        }
        bmWomenRange = bmManRange;
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams paraMap) {
        WeightInfo weight = paraMap.getWeight();
        String ext_data = weight.getExt_data();
        ppKgManRange = new double[2];
        ppManRange = new double[2];
        if(!StringUtils.isTrimEmpty(ext_data)){
            WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
            ppKgManRange[0] = extInfo.getProteinMassMin();
            ppKgManRange[1] = extInfo.getProteinMassMax();
        }
        ppKgWomenRange = ppKgManRange;
        // Computed after the ext_data check against the measured weight, as rosm is. For example,
        // proteinMassMin 12 at 80 kg gives 15, and blank ext_data gives 0.
        ppManRange[0] = CalcUtil.formatDouble1(ppKgManRange[0]/weight.getWeight_kg()*100);
        ppManRange[1] = CalcUtil.formatDouble1(ppKgManRange[1]/weight.getWeight_kg()*100);
        ppWomenRange = ppManRange;
    }

    /**
     * Leaves the mt fields as they were, since this class sets no mt range.
     */
    @Override
    public void initMtRange(IcCustomBfaReqParams paraMap) {

    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams paraMap) {
        // Fixed two-value bounds per sex, held in separate arrays that do not depend on the
        // params.
        whrManRange = new double[]{0.9, 1.0};
        whrWomenRange = new double[]{0.8, 0.85};
    }

    /**
     * Sets no body-type range.
     */
    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams paraMap) {

    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams paraMap) {
        // Fat level is built by the shared base-class helper from the same params.
        commonFatLvRange(paraMap);
    }
}
