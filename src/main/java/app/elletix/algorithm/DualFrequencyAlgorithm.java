/*
 * Estimates body-composition values with linear equations over weight, height, sex, people type
 * and the first two impedance readings parsed from the weight record's ADC list. The fat fraction
 * from calcBmi is the root: calcSkeletonMass subtracts that share of body weight, and most other
 * methods build on that mass, directly or through calcBoneMass, calcVisceralFat and calcProtein.
 * Nothing is cached, so every call re-parses the readings and recomputes the chain from the
 * context.
 */
package app.elletix.algorithm;

import app.bodyindex.MeltaTo;
import app.bodyindex.BodyReportBase;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import com.galvilio.onfit.app.utils.AppLogger;
import app.metrics.WeightDataUtils;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

public class DualFrequencyAlgorithm extends MeltaTo {

    /**
     * After the superclass constructor, the range table is set up from the reference ranges in the
     * same order as the other algorithm classes: secondary, then primary, then populate.
     */
    public DualFrequencyAlgorithm(ReferenceRanges refRanges, BodyReportBase reportBase, RangeTable rangeTable) {
        super(refRanges, reportBase, rangeTable);
        refRanges.applySecondary(rangeTable);
        refRanges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    // Fat rate as a fraction of body weight
    @Override
    public double calcBmi(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        // Only the first two entries are read; with fewer than two, List.get throws
        // IndexOutOfBoundsException, since the size is not checked here.
        List<Double> values = WeightDataUtils.parseDoubleList(weight.getAdc_list());
        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        double sex = user.getSex();
        double adc0 = values.get(0);
        double adc1 = values.get(1);
        // A zero height makes this ratio infinite or NaN, and that flows into every value derived
        // from calcBmi.
        double weightPerHeight = weight_kg / height;
        // Example: sex 1, height 170, weight 70 and readings 500 and 400 give about 0.204; the
        // value is neither scaled by 100 nor passed to computeScore.
        double bfr = ((0.054484d * sex) + (0.003512d * height) - (0.018652d * weight_kg) - (0.001475d * adc0) + (0.002185d * adc1) + (4.207124d * weightPerHeight)) - 1.010771d;
        // For people type 1 a second equation is evaluated and the smaller result is kept, so this
        // branch can only lower the value.
        if (user.getPeople_type() == 1) {
            bfr = Math.min(bfr, (sex * 0.061962d) + (height * 0.006892d) - (weight_kg * 0.019528d) - (adc0 * 0.001123d) + (adc1 * 0.001545d) + (weightPerHeight * 3.852543d) - 1.30528d);
        }

        AppLogger.logVerbose("双频四电极体脂率结果", bfr + " ");
        AppLogger.logVerbose("双频四电极体脂率结果 getBfrInRange", bfr + " ");
        return bfr;
    }

    /**
     * Stands apart from calcBmi: one linear equation divided by 1000. The same example inputs give
     * about 2.83.
     */
    @Override
    public double calcBodyFat(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        List<Double> values = WeightDataUtils.parseDoubleList(weight.getAdc_list());
        double weight_kg = weight.getWeight_kg();

        double sex = user.getSex();
        double adc0 = values.get(0);
        double adc1 = values.get(1);

        double result = ((86.851145d * sex) + (35.190308d * user.getHeight()) + (6.138783d * weight_kg) + (4.913581d * adc0) - (6.770734d * adc1) - 3415.88612d) / 1000.0D;
        AppLogger.logVerbose("双频四电极BM", result + "  ");
        return result;
    }

    /**
     * S from calcSkeletonMass enters linearly: S = 56 gives 370 + 56 × 21.6 = 1579.6.
     */
    @Override
    public double calcMuscleMass(MeasureContext ctx) {
        double result = 370.0d + (calcSkeletonMass(ctx) * 21.6d);
        AppLogger.logVerbose("双频四电极bmr", result + "  ");
        return result;
    }

    /**
     * Expanding calcMuscleRate and calcWaterRate gives 0.064194 × S + 0.225838, about 3.82 for S =
     * 56.
     */
    @Override
    public double calcBoneMass(MeasureContext ctx) {
        double result = calcSkeletonMass(ctx) - calcMuscleRate(ctx) - calcWaterRate(ctx);
        AppLogger.logVerbose("双频四电极MT", result + "  ");
        return result;
    }

    @Override
    public double calcWaterRate(MeasureContext ctx) {
        double result = calcSkeletonMass(ctx) * 0.203185d - 0.26218d;
        AppLogger.logVerbose("双频四电极蛋白量", result + "  kg");
        return result;
    }

    /**
     * Equals 0.935806 × S − 0.225838 once calcBoneMass is expanded, about 52.18 for S = 56;
     * calcSkeletonMass runs four times per call.
     */
    @Override
    public double calcVisceralFat(MeasureContext ctx) {
        double result = calcSkeletonMass(ctx) - calcBoneMass(ctx);
        AppLogger.logVerbose("双频四电极肌肉量体重", result + "  kg");
        return result;
    }

    @Override
    public double calcProtein(MeasureContext ctx) {
        User user = ctx.getUser();
        double sex = user.getSex();
        double muscleMass = calcVisceralFat(ctx);
        double result = user.getHeight() * -0.015717d + (sex * -0.163382d) + muscleMass * 0.660723d - 0.201168d;
        AppLogger.logVerbose("双频四电极SKM结果", result + " kg ");
        return result;
    }

    /**
     * calcBodyAge calls calcProtein again, so the protein chain runs twice per call.
     */
    @Override
    public double calcBmr(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();
        double result = (weight.getWeight_kg() * 0.452039d) - (calcProtein(ctx) * 0.774808d) + (calcBodyAge(ctx) * 5.423244d) - 6.496948d;
        // Any value under 1, negatives included, becomes 1.
        if (result < 1.0d) {
            result = 1.0d;
        }
        AppLogger.logVerbose("双频四电极内脏脂肪结果", result + " ");
        return result;
    }

    @Override
    public double calcMuscleRate(MeasureContext ctx) {
        double result = 0.036342d + (calcSkeletonMass(ctx) * 0.732621d);
        AppLogger.logVerbose("双频四电极water", result + "  kg");
        return result;
    }

    @Override
    public double calcBodyAge(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();
        double proteinWeight = calcProtein(ctx);
        double sex = user.getSex();
        double weight_kg = weight.getWeight_kg();
        double height = user.getHeight();
        double skm = calcSkeletonMass(ctx);
        double bodyAge = (((((0.007588d * weight_kg) + 0.04475d * proteinWeight) - (0.03668d * skm)) + (-0.0299d * sex) + (0.002569d * height)) + 0.510985d);
        AppLogger.logVerbose("双频四电极WHR", bodyAge + "  ");
        return bodyAge;
    }

    /**
     * Weight minus the calcBmi fraction of it, with no division by 100: 70 kg at 0.204 gives 70 −
     * 14.28 = 55.72.
     */
    @Override
    public double calcSkeletonMass(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();
        double weight_kg = weight.getWeight_kg();
        double result = weight_kg - (calcBmi(ctx) * weight_kg);
        AppLogger.logVerbose("双频四电极去脂体重", result + "  kg");
        return result;
    }

    @Override
    public double calcFatFreeMass(MeasureContext ctx) {
        User user = ctx.getUser();

        double result;
        double height = user.getHeight();
        // Only sex 0 gets the 50 base; any other value takes 45.5. Height 170 gives 16.2 + 50 =
        // 66.2 or 61.7. The weight record is not read.
        if (user.getSex() == 0) {
            result = ((height - 152.0d) * 0.9d) + 50.0d;
        } else {
            result = ((height - 152.0d) * 0.9d) + 45.5d;
        }
        return result;
    }
}
