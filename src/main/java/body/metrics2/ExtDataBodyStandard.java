/*
 * Builds reference ranges mainly from the measurement's ext_data string. Each override that needs
 * it checks for blank text, parses it with GsonUtil.toWeightExtInfo and copies a min/max pair into
 * a new array; where a percentage is needed, it divides by the measured weight and passes the
 * result through MeltaToUtil.roundOneDecimal. When ext_data is blank, the parsed arrays stay zero.
 * Several fields are assigned the same array object as another field, so writing through one
 * changes both. The muscle tables are fixed percentages scaled by weight, and initAgeBands
 * switches its pairs on the measurement's bfa_type.
 */
package body.metrics2;

import app.bodyindex.ReferenceRanges;
import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import app.measure.MeasureContext;

public class ExtDataBodyStandard extends ReferenceRanges {

    /**
     * Ranges are derived once during construction, and each override that needs ext_data parses it
     * separately.
     */
    public ExtDataBodyStandard(MeasureContext ctx){
        initialize(ctx);
    }

    private void initialize(MeasureContext ctx){
        initTables(ctx);
    }

    @Override
    public void initBoneBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();
        String extData = weightInfo.getExt_data();

        kcalRange = new double[2];
        ageRangeUniform = new double[2];

        // StringUtils.isTrimEmpty treats null and whitespace-only text as empty, which leaves both
        // arrays at zero.
        if (!StringUtils.isTrimEmpty(extData)) {
            WeightExtInfo info = GsonUtil.toWeightExtInfo(extData);
            kcalRange[0] = info.getWaterMassMin();
            kcalRange[1] = info.getWaterMassMax();

            // Kilograms become percent of body weight: 33 kg of 60 kg is 55 before rounding. A
            // weight of zero would make the quotient infinite or NaN.
            ageRangeUniform[0] = MeltaToUtil.roundOneDecimal(kcalRange[0] / weightInfo.getWeight_kg() * 100.f);
            ageRangeUniform[1] = MeltaToUtil.roundOneDecimal(kcalRange[1] / weightInfo.getWeight_kg() * 100.f);
        }

        // waterPortion and boneRange alias kcalRange and ageRangeUniform, so they also read as
        // zero when ext_data is blank.
        waterPortion = kcalRange;
        boneRange = ageRangeUniform;
    }


    @Override
    public void initBodyAgeBands(MeasureContext ctx) {
        // Delegates to the inherited initFactorRanges.
        initFactorRanges(ctx);
    }

    @Override
    public void initMuscleFactors(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();

        String extData = weightInfo.getExt_data();
        // Holds only two entries, unlike the three-step height bands of the ElleTix standards.
        // weightBands below is the same array object.
        bmiBands = new double[2];
        if (!StringUtils.isTrimEmpty(extData)) {
            WeightExtInfo info = GsonUtil.toWeightExtInfo(extData);
            bmiBands[0] = info.getWeightMin();
            bmiBands[1] = info.getWeightMax();
        }

        weightBands = bmiBands;
    }
    @Override
    public void initProteinBands(MeasureContext ctx) {
        User user = ctx.getUser();
        int age = DateUtils.calculateAge(user.getBirthday());
        // The age is stored as the single double element of visceralMax.
        visceralMax = new double[]{age};
    }

    @Override
    public void initMuscleBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();
        // Fixed percentage steps, scaled below. At 60 kg, proteinMaleBand is 6, 12 and 15 kg and
        // heightWeightFemale is 10.8, 16.8 and 19.8 kg.
        bodyAgeBands = new double[]{10., 20., 25.};
        heightWeightMale = new double[]{18., 28., 33.};

        proteinMaleBand = new double[3];
        proteinMaleBand[0] = bodyAgeBands[0] * weightInfo.getWeight_kg() /100f;
        proteinMaleBand[1] = bodyAgeBands[1] * weightInfo.getWeight_kg() /100f;
        proteinMaleBand[2] = bodyAgeBands[2] * weightInfo.getWeight_kg() /100f;

        heightWeightFemale = new double[3];
        heightWeightFemale[0] = heightWeightMale[0] * weightInfo.getWeight_kg() /100f;
        heightWeightFemale[1] = heightWeightMale[1] * weightInfo.getWeight_kg() /100f;
        heightWeightFemale[2] = heightWeightMale[2] * weightInfo.getWeight_kg() /100f;

        // extra ranges
        extraRanges = null;
        extraBands = null;
    }

    @Override
    public void initWaterBands(MeasureContext ctx) {

        WeightInfo weightInfo = ctx.getWeightInfo();

        String extData = weightInfo.getExt_data();
        // Filled from getBoneMin and getBoneMax; fatRangeFemale then shares this array object.
        skeletonFemaleBand = new double[2];
        if (!StringUtils.isTrimEmpty(extData)) {
            WeightExtInfo info = GsonUtil.toWeightExtInfo(extData);
            skeletonFemaleBand[0] = info.getBoneMin();
            skeletonFemaleBand[1] = info.getBoneMax();
        }

        fatRangeFemale = skeletonFemaleBand;
    }

    @Override
    public void initFatBands(MeasureContext ctx) {
        // Three fixed thresholds, 18.5, 25 and 27, independent of the context.
        bmiBandsRegional =new double[]{18.5,25,27};
    }

    @Override
    public void initVisceralBands(MeasureContext ctx) {
    }

    @Override
    public void initBmrBands(MeasureContext ctx) {
    }

    @Override
    public void initSkeletonBands(MeasureContext ctx) {
        // Weight limits come from the inherited initWeightLimits.
        initWeightLimits(ctx);
    }

    @Override
    public void initRatioBands(MeasureContext ctx) {
    }

    @Override
    public void initKcalBands(MeasureContext ctx) {
        WeightInfo weightInfo = ctx.getWeightInfo();

        String extData = weightInfo.getExt_data();
        metabolicAgeBands = new double[2];
        muscleRatio = new double[2];
        if (!StringUtils.isTrimEmpty(extData)) {
            WeightExtInfo info = GsonUtil.toWeightExtInfo(extData);
            metabolicAgeBands[0] = info.getProteinMassMin();
            metabolicAgeBands[1] = info.getProteinMassMax();
        }

        visceralRange = metabolicAgeBands;
        // These ratios are computed even when ext_data is blank, in which case they are 0 divided
        // by the weight. With data, a 9 kg minimum at 60 kg gives 15 before rounding; kcalBands
        // shares this array.
        muscleRatio[0] = MeltaToUtil.roundOneDecimal(metabolicAgeBands[0] / weightInfo.getWeight_kg() * 100.f);
        muscleRatio[1] = MeltaToUtil.roundOneDecimal(metabolicAgeBands[1] / weightInfo.getWeight_kg() * 100.f);
        kcalBands = muscleRatio;
    }

    @Override
    public void initLevelBands(MeasureContext ctx) {

        WeightInfo weightInfo = ctx.getWeightInfo();

        String extData = weightInfo.getExt_data();
        proteinFemaleBand = new double[2];
        ratioBands = new double[2];
        if (!StringUtils.isTrimEmpty(extData)) {
            WeightExtInfo info = GsonUtil.toWeightExtInfo(extData);
            proteinFemaleBand[0] = info.getMuscleMassMin();
            proteinFemaleBand[1] = info.getMuscleMassMax();

            // A 42 kg minimum at 60 kg gives 70 before rounding. thinWeightMale and
            // thinWeightFemale below become aliases of these two arrays.
            ratioBands[0] = MeltaToUtil.roundOneDecimal(proteinFemaleBand[0] / weightInfo.getWeight_kg() * 100.f);
            ratioBands[1] = MeltaToUtil.roundOneDecimal(proteinFemaleBand[1] / weightInfo.getWeight_kg() * 100.f);
        }

        thinWeightMale = proteinFemaleBand;
        thinWeightFemale = ratioBands;
    }

    @Override
    public void initRestBands(MeasureContext ctx) {

        WeightInfo weightInfo = ctx.getWeightInfo();

        String extData = weightInfo.getExt_data();
        skeletonMaleBand = new double[2];
        waterRatio = new double[2];
        if (!StringUtils.isTrimEmpty(extData)) {
            WeightExtInfo info = GsonUtil.toWeightExtInfo(extData);
            skeletonMaleBand[0] = info.getSmmMin();
            skeletonMaleBand[1] = info.getSmmMax();

            // A 32 kg minimum at 70 kg is about 45.71 before rounding.
            waterRatio[0] = MeltaToUtil.roundOneDecimal(skeletonMaleBand[0] / weightInfo.getWeight_kg() * 100.f);
            waterRatio[1] = MeltaToUtil.roundOneDecimal(skeletonMaleBand[1] / weightInfo.getWeight_kg() * 100.f);
        }

        // fatRangeMale and extraBoneRanges share the arrays just filled, so both are zero when
        // ext data is blank.
        fatRangeMale = skeletonMaleBand;
        extraBoneRanges = waterRatio;
    }

    @Override
    public void initAgeBands(MeasureContext ctx) {
        // These are the defaults. A bfa_type of exactly 1000 replaces both pairs with new arrays,
        // and any other value keeps them.
        fatRatioFemale = new double[] {8.6, 16.7};
        ageBands = new double[] {18.5, 26.7};

        int bfaType = ctx.getWeightInfo().getBfa_type();
        if (bfaType == 1000) {
            fatRatioFemale = new double[] {7.0, 15.0};
            ageBands = new double[] {11.0, 17.0};
        }
    }

    @Override
    public void initGrowthBands(MeasureContext ctx) {
        // A single fixed value, 10, unlike the 9-to-14 pair set by the ElleTix standards.
        commonRange = new double[1];
        commonRange[0] = 10;
    }

}
