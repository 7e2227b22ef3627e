/*
 * Computes body-composition figures for a four-electrode reading. Only calcBmi and calcBodyFat
 * read impedance data, and most other results are chained linear functions of lean mass.
 * calcSkeletonMass turns calcBmi's percentage into lean mass. Muscle, water, bone, visceral fat,
 * protein, body age and BMR each derive from it or from one another with no caching, so each call
 * recomputes calcBmi. Any missing or non-positive impedance makes calcBmi return 0, and lean mass
 * then equals the full weight.
 */
package app.elletix.algorithm;

import app.bodyindex.MeltaTo;
import app.bodyindex.BodyReportBase;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;

import com.galvilio.onfit.app.utils.AppLogger;
import app.metrics.WeightDataUtils;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * 常规的四电极计算
 */
public class FourElectrodeAlgorithm extends MeltaTo {

    /**
     * Prepares the ranges the same way as the eight-electrode constructor: secondary ranges, then
     * primary, then populate on the shared table.
     */
    public FourElectrodeAlgorithm(ReferenceRanges ranges, BodyReportBase report, RangeTable rangeTable) {
        super(ranges, report, rangeTable);
        ranges.applySecondary(rangeTable);
        ranges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    /**
     * 体脂这个是根据公式来处理的
     */
    @Override
    public double calcBmi(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        double height = userInfo.getHeight();                    //身高
        double weight = weightInfo.getWeight_kg();           //体重

        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();
        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());

        double Imp = 0, Imp2 = 0, Imp3 = 0, Imp4 = 0, Imp5 = 0;

        // Electrode data takes precedence; the ADC list is used only when electrode data is absent
        // and the list holds at least five values, otherwise all five impedances stay 0.
        if (electrodeInfo != null) {
            Imp = electrodeInfo.getImp();
            Imp2 = electrodeInfo.getImp2();
            Imp3 = electrodeInfo.getImp3();
            Imp4 = electrodeInfo.getImp4();
            Imp5 = electrodeInfo.getImp5();
        } else if (ADCList.size() >= 5) {
            Imp = ADCList.get(0);
            Imp2 = ADCList.get(1);
            Imp3 = ADCList.get(2);
            Imp4 = ADCList.get(3);
            Imp5 = ADCList.get(4);
        }


        // Any zero or negative impedance, including the all-zero case when neither source is
        // available, returns 0 before the regression runs.
        if (Imp <= 0 || Imp2 <= 0 || Imp3 <= 0 || Imp4 <= 0 || Imp5 <= 0) {
            return 0;
        }

        double Z;
        // Stored sex 0 selects the first coefficient set and any other value selects the second;
        // each regression yields a fraction that is then scaled by 100 into a percentage.
        if (userInfo.getSex() == 0) {
            //男性
            Z = 0.006561 * weight - 0.007365 * height - 0.000298 * Imp2 - 0.000127 * Imp3 - 0.001857 * Imp4 + 0.000950 * Imp5 + 0.001369 * Imp + 0.570272;
            Z = Z * 100;
        } else {
            //女性
            Z = 0.009448 * weight - 0.008346 * height + 0.000014 * Imp3 - 0.000014 * Imp2 - 0.000943 * Imp4 + 0.000510 * Imp5 + 0.000778 * Imp + 0.664709;
            Z = Z * 100;
        }
        AppLogger.logVerbose("getIgrip1V2Bfr 体脂率:", Z + " ");
        // The percentage and weight go to the base class's computeScore, whose result replaces Z
        // and is what callers receive.
        Z = computeScore(Z, weight);//getBfrInRange
        AppLogger.logVerbose("getIgrip1V2Bfr getBfrInRange 体脂率:", Z + " ");
        return Z;
    }

    @Override
    public double calcBodyFat(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();                  //用户信息
        WeightInfo weightInfo = measureContext.getWeightInfo();    //体重信息
        double height = userInfo.getHeight();                    //身高
        double weight = weightInfo.getWeight_kg();            //体重
        double sex = userInfo.getSex();                          //性别
        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        double Imp = 0, Imp2 = 0, Imp3 = 0, Imp4 = 0, Imp5 = 0;

        if (electrodeInfo != null) {
            Imp = electrodeInfo.getImp();
            Imp2 = electrodeInfo.getImp2();
            Imp3 = electrodeInfo.getImp3();
            Imp4 = electrodeInfo.getImp4();
            Imp5 = electrodeInfo.getImp5();
        } else if (ADCList.size() >= 5) {
            Imp = ADCList.get(0);
            Imp2 = ADCList.get(1);
            Imp3 = ADCList.get(2);
            Imp4 = ADCList.get(3);
            Imp5 = ADCList.get(4);
        }


        if (Imp <= 0 || Imp2 <= 0 || Imp3 <= 0 || Imp4 <= 0 || Imp5 <= 0) {
            return 0;
        }

        // Unlike calcBmi, the stored sex value enters directly as a multiplier of 26.212577
        // instead of selecting a coefficient set, and the whole sum is divided by 1000.
        double bodyFat = (height * 20.394436 + weight * 6.097545 + Imp2 * 0.752383 - Imp3 * 0.445842 + Imp4 * 1.341500
                - Imp5 * 0.584270 - Imp * 1.954048 + (sex * 26.212577) - 631.822522) / 1000;
        return bodyFat;
    }

    /**
     * 骨骼肌质量
     */
    @Override
    public double calcMuscleMass(MeasureContext measureContext) {
        //骨骼肌重量
        double skeletalMuscleMass  = calcSkeletonMass(measureContext) * 21.6 + 370.0;
        // Linear in lean mass: lean mass 50 gives 50 × 21.6 + 370 = 1450.
        return skeletalMuscleMass;
    }
    /**
     * 骨量
     */
    @Override
    public double calcBoneMass(MeasureContext measureContext) {

        // Muscle rate and water are both linear in lean mass, so this reduces to lean mass ×
        // 0.064194 + 0.225838; lean mass 50 gives about 3.44. Each call runs calcBmi three times.
        double boneMass = calcSkeletonMass(measureContext) - calcMuscleRate(measureContext) - calcWaterRate(measureContext);
        return boneMass;
    }

    /**
     * 水分率
     */
    @Override
    public double calcWaterRate(MeasureContext measureContext) {

        //水含量
        double totalBodyWaterLiters = calcSkeletonMass(measureContext) * 0.203185 - 0.26218;
        return totalBodyWaterLiters;
    }

    /**
     * 内脏脂肪
     */
    @Override
    public double calcVisceralFat(MeasureContext measureContext) {

        //内脏脂肪=去脂体重（骨骼体重）-骨量
        //内脏脂肪面积
        double visceralFatArea = calcSkeletonMass(measureContext) - calcBoneMass(measureContext);
        // Works out to lean mass × 0.935806 − 0.225838, and calls calcBmi four times in total.
        return visceralFatArea;
    }

    /**
     * 蛋白质
     */
    @Override
    public double calcProtein(MeasureContext measureContext) {
        User userInfo = measureContext.getUser();
        //蛋白质率
        double proteinRate = (-0.015717 * userInfo.getHeight()) -  (0.163382 * userInfo.getSex()) + (0.660723 * calcVisceralFat(measureContext)) - 0.201168;
        // Uses visceral fat, not weight, as its body term, so it inherits the four calcBmi runs
        // behind calcVisceralFat; stored sex enters as a raw multiplier.
        return proteinRate;
    }

    /**
     * 基础代谢
     */
    @Override
    public double calcBmr(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        // Depends on both calcProtein and calcBodyAge, which together re-run calcBmi nine times
        // per call.
        double basalMetabolicRate  = (0.452039 *weightInfo.getWeight_kg()) - (0.774808 * calcProtein(measureContext)) + (5.423244 * calcBodyAge(measureContext)) - 6.496948;
        return basalMetabolicRate;
    }


    /**
     * 肌肉率
     */
    @Override
    public double calcMuscleRate(MeasureContext measureContext) {
        // Lean mass 50 gives 0.732621 × 50 + 0.036342 ≈ 36.67.
        double skeletalMuscleRate = (0.732621 * calcSkeletonMass(measureContext)) + 0.036342;
        return skeletalMuscleRate;
    }
    /**
     * 身体年龄
     */
    @Override
    public double calcBodyAge(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();                  //用户信息
        WeightInfo weightInfo = measureContext.getWeightInfo();    //体重信息
        double height = userInfo.getHeight();                    //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double sex = userInfo.getSex();                          //性别
        //身体年龄

        double bodyAge = (0.002569 * height) - (0.029900 * sex) - (0.036680 * calcSkeletonMass(measureContext)) + (0.044750 * calcProtein(measureContext)) + (0.007588 * weight) + 0.510985;
        // Combines lean mass with protein, so calcBmi runs five times per call.
        return bodyAge;
    }

    /**
     * 去脂体重
     */
    @Override
    public double calcSkeletonMass(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        double weight = weightInfo.getWeight_kg();
        double bmi = calcBmi(measureContext);
        // When calcBmi returned 0 because impedance was missing, lean mass equals the full weight.
        double leanBodyMass = weight - (bmi * weight / 100.0);
        AppLogger.logVerbose("双频四电极去脂体重",  leanBodyMass + "  kg");

        return leanBodyMass;
    }
    /**
     * 标准体重
     */
    @Override
    public double calcFatFreeMass(MeasureContext measureContext) {
        User userInfo = measureContext.getUser();                  //用户信息
        double height = userInfo.getHeight();                    //身高

        // Same height-only formula as the eight-electrode version: height 170 gives 66.2 for
        // stored sex 0 and 61.7 otherwise.
        return userInfo.getSex() == 0 ? (height - 152) * 0.9 + 50.0 : (height - 152) * 0.9 + 45.5;
    }

}
