/*
 * Computes body-composition figures for an eight-electrode reading by evaluating fixed linear
 * regressions over four impedance values, height, weight, a sex flag and an age-base term. Most
 * calc methods read the user, weight record and electrode data from the MeasureContext on their
 * own. When no electrode data is attached, they fall back to the first five entries of the weight
 * record's ADC list. calcSkeletonMass treats calcBmi's result as a percentage of weight to get
 * lean mass. calcWaterRate and calcVisceralFat build on calcSkeletonMass and calcBoneMass, so any
 * change to calcBmi shifts all three.
 */
package app.elletix.algorithm;

import app.bodyindex.MeltaTo;
import app.bodyindex.BodyReportBase;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import app.metrics.WeightDataUtils;

import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.List;

/**
 * 八电极算法计算
 */
public class EightElectrodeAlgorithm extends MeltaTo {

    /**
     * Passes the range objects to the base class, then applies the secondary ranges and then the
     * primary ones to the same table, and only after that populates it.
     */
    public EightElectrodeAlgorithm(ReferenceRanges ranges, BodyReportBase report, RangeTable rangeTable) {
        super(ranges, report, rangeTable);
        ranges.applySecondary(rangeTable);
        ranges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    @Override
    public double calcBmi(MeasureContext measureContext) {
        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        // The ADC list is parsed on every call, even when electrode data is present, so the weight
        // record must be non-null here; the parsed values are only read if the fallback below is
        // taken.
        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double bmi = weightInfo.getBmi();                               //体质指数
        // A stored sex of 0 becomes flag 1 with base 22; any other stored value becomes flag 0
        // with base 20.6.
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        // fitAge is the reciprocal of the base, e.g. 1/22 ≈ 0.04545 when stored sex is 0 and
        // 1/20.6 ≈ 0.04854 otherwise.
        double fitAge = Math.pow(baseAge, -1);                             //进行基准值的补偿

        double Z; //进行补偿
        // The substitute ElectrodeInfo lives only in this local variable and is not stored back
        // into the context, so each method rebuilds it from the ADC list on each call.
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            // At least five ADC values are needed; with fewer, the new ElectrodeInfo keeps
            // whatever its constructor set and those values feed the formula unchanged.
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }

        // Only the second to fifth impedances enter the formula; the first, set above, is not read
        // here.
        double imp2 = electrodeInfo.getImp2();
        double imp3 = electrodeInfo.getImp3();
        double imp4 = electrodeInfo.getImp4();
        double imp5 = electrodeInfo.getImp5();

        Z = (0.012421 * imp5 + 0.003382 * imp2 + 0.018837 * imp4 + 0.061892 * imp3);

        Z = Z +  0.083946*bmi -0.078091*height - 0.103328*weight;

        // Worked example with height 170, weight 70 and stored sex 0: 70 × 170^-2 ≈ 0.0024221,
        // times 1/22 ≈ 0.00011010, times 476183 ≈ 52.42, after which 1.473897 and 34.155804 are
        // subtracted.
        Z = Z +  (476183 * weight * (Math.pow(height, -2.0)) * fitAge) - (1.473897 * sex) - 34.155804;//AMC
        AppLogger.logVerbose("八电极客户算法体脂结果:", " bfr  " + Z);
        // calcSkeletonMass consumes this value as a percentage of body weight.
        return Z;

    }

    @Override
    public double calcBodyFat(MeasureContext measureContext) {


        // Unlike the other methods here, this one tolerates a null weight record and returns 0;
        // otherwise it returns the record's stored bm value without any computation.
        WeightInfo weightInfo = measureContext.getWeightInfo();
        if (weightInfo != null) {
            return weightInfo.getBm();
        }
        return 0;
    }

    @Override
    public double calcBmr(MeasureContext measureContext) {
        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();
        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        double fitAge = Math.pow(baseAge, -1);                             //进行基准值的补偿

        double Z; //进行补偿
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }
        double imp2 = electrodeInfo.getImp2();
        double imp3 = electrodeInfo.getImp3();
        double imp4 = electrodeInfo.getImp4();
        double imp5 = electrodeInfo.getImp5();


        // Uses the same input layout as calcBmi but its own coefficients; BMI is not read in this
        // method.
        Z = (0.00386 * imp5 + 0.001253 * imp2 + 0.02019 * imp4 + 0.020419 * imp3);

        Z = Z - 0.145074 * sex + height * 0.130475 - 0.095561 * weight;

        // With height 170, weight 70 and stored sex 0, the weight-over-height-squared term adds
        // about 0.00011010 × 306124 ≈ 33.70 before 54.270638 is subtracted.
        Z = Z + (306124 * weight * (Math.pow(height, -2.0)) * fitAge) - 54.270638;//AMC
        return Z;
    }

    @Override
    public double calcMuscleRate(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double bmi = weightInfo.getBmi();                               //体质指数
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        double fitAge = Math.pow(baseAge, -1);    //进行基准值的补偿

        double Z; //进行补偿
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }
        // The same four getters are bound here to the names R50, R250, Xc and Xc250, in the order
        // imp2 to imp5; the coefficients below refer to those names.
        double R50 = electrodeInfo.getImp2();
        double R250 = electrodeInfo.getImp3();
        double Xc = electrodeInfo.getImp4();
        double Xc250 = electrodeInfo.getImp5();

        Z = (-0.030576 * R250 + 0.009334 * Xc250 - 0.005338 * R50 - 0.022594 * Xc);

        Z = Z +  0.096648*bmi - 0.034771*height + 0.640594*weight;

        // The weight-over-height-squared term is subtracted here, while calcBmi and calcBmr add
        // it; with height 170, weight 70 and stored sex 0 it removes about 34.36.
        Z = Z + (0.536007 * sex) - 312069 * weight * (Math.pow(height, -2.0)) * fitAge + 44.725803;
        return Z;
    }

    @Override
    public double calcBodyAge(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        double fitAge = Math.pow(baseAge, -1);                             //进行基准值的补偿

        double Z; //进行补偿
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }
        double R50 = electrodeInfo.getImp2();
        double R250 = electrodeInfo.getImp3();
        double Xc = electrodeInfo.getImp4();
        double Xc250 = electrodeInfo.getImp5();

        Z = (-0.000157 * R250 + 0.000653 * Xc250 - 0.000205 * R50 + 0.000833 * Xc);

        Z = Z + 0.005735*sex - 0.000777*height + 0.002964*weight;

        // With height 170, weight 70 and stored sex 0, the ratio term adds only about 0.00011010 ×
        // 1817 ≈ 0.20.
        Z = Z + (1817 * weight * (Math.pow(height, -2.0)) * fitAge) + 0.346616;
        return Z;
    }

    @Override
    public double calcSkeletonMass(MeasureContext measureContext) {
        WeightInfo weightInfo = measureContext.getWeightInfo();
        double weight = weightInfo.getWeight_kg();
        // calcBmi is re-run in full, including its ADC parse and log line, each time lean mass is
        // needed.
        double bmi = calcBmi(measureContext);

        // Lean mass is weight minus calcBmi's percentage of it: weight 70 and a result of 20 give
        // 70 − 14 = 56.
        double leanBodyMass = weight - (bmi * weight / 100.0);
        AppLogger.logVerbose("Igrip1.v1新算法计算后", "去脂体重 ：" + leanBodyMass);

        return leanBodyMass;

    }

    @Override
    public double calcFatFreeMass(MeasureContext measureContext) {
        User userInfo = measureContext.getUser();                  //用户信息
        double height = userInfo.getHeight();                    //身高

        // Stored sex 0 uses base 50.0 and any other value 45.5, plus 0.9 per unit of height above
        // 152; height 170 gives 66.2 or 61.7, and heights below 152 lower the result.
        return userInfo.getSex() == 0 ? (height - 152) * 0.9 + 50.0 : (height - 152) * 0.9 + 45.5;
    }

    @Override
    public double calcWaterRate(MeasureContext measureContext) {
        // Subtracts two independently regressed values from lean mass, so one call runs calcBmi
        // once through calcSkeletonMass and repeats the impedance setup twice more through
        // calcBoneMass and calcMuscleRate.
        return calcSkeletonMass(measureContext) - calcBoneMass(measureContext) - calcMuscleRate(measureContext);
    }

    @Override
    public double calcVisceralFat(MeasureContext measureContext) {
        //去脂体重 - 骨量
        return calcSkeletonMass(measureContext) - calcBoneMass(measureContext);

    }

    @Override
    public double calcProtein(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double bmi = weightInfo.getBmi();                               //体质指数
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        double fitAge = Math.pow(baseAge, -1);                             //进行基准值的补偿

        double Z; //进行补偿
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }
        double R50 = electrodeInfo.getImp2();
        double R250 = electrodeInfo.getImp3();
        double Xc = electrodeInfo.getImp4();
        double Xc250 = electrodeInfo.getImp5();


        Z = (0.008932 * Xc250 - 0.017258 * Xc - 0.004926 * R50 - 0.026332 * R250);
        Z = Z + 0.110522 * bmi - 0.04106 * height + 0.53345 * weight;

        // With height 170, weight 70 and stored sex 0, the ratio term subtracts about 0.00011010 ×
        // 264224 ≈ 29.09.
        Z = Z + (0.618873 * sex) - 264224 * weight * (Math.pow(height, -2.0)) * fitAge + 36.018273;

        return Z;
    }

    @Override
    public double calcMuscleMass(MeasureContext measureContext) {
        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        double fitAge = Math.pow(baseAge, -1);                             //进行基准值的补偿

        double Z; //进行补偿
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }
        double R50 = electrodeInfo.getImp2();
        double R250 = electrodeInfo.getImp3();
        double Xc = electrodeInfo.getImp4();
        double Xc250 = electrodeInfo.getImp5();


        Z = (0.268871 * Xc250 - 0.650085 * Xc - 0.142563 * R50 - 0.879024 * R250);
        Z = Z + (16.864276 * sex) - height * 1.311262 + 19.442656 * weight;

        // The sum is cast to float before being widened back to double, so the result keeps only
        // float precision. For height 170, weight 70 and stored sex 0, the ratio term here is
        // about 970, offset by the constant 1707.95816.
        Z = (float) (Z - 8808652 * weight * (Math.pow(height, -2.0)) * fitAge + 1707.95816);
        Log.v("八电极getBmr结果:", " bmr  " + Z);

        return Z;

    }

    @Override
    public double calcBoneMass(MeasureContext measureContext) {

        User userInfo = measureContext.getUser();
        WeightInfo weightInfo = measureContext.getWeightInfo();
        ElectrodeInfo electrodeInfo = measureContext.getElectrodeInfo();

        List<Double> ADCList = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        double height = userInfo.getHeight();               //身高
        double weight = weightInfo.getWeight_kg();           //体重
        double bmi = weightInfo.getBmi();                               //体质指数
        double sex = userInfo.getSex() == 0 ? 1 : 0;                    //性别 1是男 0是女
        double baseAge = userInfo.getSex() == 0 ? 22 : 20.6;         //年龄基准值，男为22.0，女为20.6
        double fitAge = Math.pow(baseAge, -1);                             //进行基准值的补偿

        double Z; //进行补偿
        if (electrodeInfo == null) {
            electrodeInfo = new ElectrodeInfo();
            if (ADCList.size() > 4) {
                electrodeInfo.setImp(ADCList.get(0));
                electrodeInfo.setImp2(ADCList.get(1));
                electrodeInfo.setImp3(ADCList.get(2));
                electrodeInfo.setImp4(ADCList.get(3));
                electrodeInfo.setImp5(ADCList.get(4));
            }
        }
        double R50 = electrodeInfo.getImp2();
        double R250 = electrodeInfo.getImp3();
        double Xc = electrodeInfo.getImp4();
        double Xc250 = electrodeInfo.getImp5();


        Z = (0.000044 * Xc250 - 0.001319 * Xc + 0.000475 * R50 - 0.001703 * R250);

        Z = Z - 0.014783 * bmi - 0.002663 * height + 0.06698 * weight;

        // For height 170, weight 70 and stored sex 0, the ratio term is about 0.00011010 × 23838 ≈
        // 2.62, close in size to the constant 2.987424.
        Z = Z - 0.029044 * sex  - 23838 * weight * (Math.pow(height, -2.0)) * fitAge + 2.987424;

        return Z;
    }

}
