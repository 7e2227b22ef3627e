/*
 * Estimates body-composition values from weight, height and the first two impedance readings
 * parsed from the weight record's ADC list. calcBmi gives a percent passed through computeScore,
 * calcSkeletonMass turns it into a mass, and most methods build on that mass; several then pass
 * their result, with a range looked up by ctx.rangeIndex, to the inherited clamp. That index is
 * mutable state shared on the context: each such method assigns it after its nested calls have set
 * their own indexes and right before getCoefficients. The clamped values are what the next method
 * in the chain receives.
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

public class TxAlgorithm extends MeltaTo {

    /**
     * The range table is configured after the superclass constructor: secondary ranges, then
     * primary, then populate.
     */
    public TxAlgorithm(ReferenceRanges refRanges, BodyReportBase reportBase, RangeTable rangeTable) {
        super(refRanges, reportBase, rangeTable);
        refRanges.applySecondary(rangeTable);
        refRanges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    @Override
    public double calcBmi(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        List<Double> values = WeightDataUtils.parseDoubleList(weight.getAdc_list());
        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        // Sex is not an input; with fewer than two parsed readings, List.get throws
        // IndexOutOfBoundsException.
        double fatRate = (-0.000375d * height) - (0.018018d * weight_kg) + (4.387642d * (weight_kg / height)) - (0.002782d * values.get(0))
                + (0.003765d * values.get(1)) - 0.556292d;
        fatRate *= 100.0d;
        AppLogger.logVerbose("TX体脂率结果", fatRate + " ");
        // The scaled percent is replaced by what computeScore returns for it and the body weight.
        fatRate = computeScore(fatRate, weight_kg);
        AppLogger.logVerbose("TX体脂率结果 getBfrInRange", fatRate + " ");
        return fatRate;
    }

    @Override
    public double calcBodyFat(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        List<Double> values = WeightDataUtils.parseDoubleList(weight.getAdc_list());
        double weight_kg = weight.getWeight_kg();
        // Sex is not an input; the sum is divided by 1000, and calcBmi is not used.
        double result = ((31.899435d * user.getHeight())
                + (6.377975d * weight_kg)
                + (3.564456d * values.get(0))
                - (5.203935d * values.get(1))
                - 2880.981026d) / 1000.0D;
        AppLogger.logVerbose("tx BM", result + "  ");
        // Assigned only after the value is computed, immediately before getCoefficients reads it.
        ctx.rangeIndex = 13;
        result = clamp(getCoefficients(ctx), result, 1.0d);
        return result;
    }

    @Override
    public double calcMuscleMass(MeasureContext ctx) {
        // Uses the unclamped mass from calcSkeletonMass: 56 gives 1579.6.
        double result = (370.0D + calcSkeletonMass(ctx) * 21.6D);
        AppLogger.logVerbose("TX四电极bmr", result + "  ");
        return result;
    }

    @Override
    public double calcBoneMass(MeasureContext ctx) {
        ctx.getWeightInfo();
        // calcMuscleRate and calcWaterRate set rangeIndex to 16 and 17 and return clamped values,
        // so 24 must be assigned after this line, not before.
        double result = calcSkeletonMass(ctx) - calcMuscleRate(ctx) - calcWaterRate(ctx);
        AppLogger.logVerbose("tx四电极MT", result + "  ");
        ctx.rangeIndex = 24;
        result = clamp(getCoefficients(ctx), result, 1.0d);
        return result;
    }

    @Override
    public double calcWaterRate(MeasureContext ctx) {
        ctx.getWeightInfo();

        double result = calcSkeletonMass(ctx) * 0.203185D - 0.26218D;
        AppLogger.logVerbose("tx四电极蛋白量", result + "  kg");
        ctx.rangeIndex = 17;
        result = clamp(getCoefficients(ctx), result, 1.0d);
        return result;
    }

    @Override
    public double calcVisceralFat(MeasureContext ctx) {
        ctx.getUser();
        ctx.getWeightInfo();

        // calcBoneMass leaves rangeIndex at 24 and returns its clamped value, which is subtracted
        // here before 10 is assigned.
        double result = calcSkeletonMass(ctx) - calcBoneMass(ctx);
        AppLogger.logVerbose("双频四电极肌肉量体重", result + "  kg");
        ctx.rangeIndex = 10;
        result = clamp(getCoefficients(ctx), result, 1.0d);
        return result;
    }

    @Override
    public double calcProtein(MeasureContext ctx) {
        User user = ctx.getUser();
        ctx.getWeightInfo();

        double muscleMass = calcVisceralFat(ctx);
        // No sex term here; calcVisceralFat has already set rangeIndex to 10, and it is
        // overwritten with 12 below.
        double result = user.getHeight() * -0.012449d + muscleMass * 0.66415d - 0.983614d;
        AppLogger.logVerbose("双频四电极SKM结果", result + " kg ");
        ctx.rangeIndex = 12;
        result = clamp(getCoefficients(ctx), result, 1.0d);
        return result;
    }

    @Override
    public double calcBmr(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();

        // Sets no index itself; when it returns, the context holds 12, left by the calcProtein
        // call inside calcBodyAge.
        double result = (weight.getWeight_kg() * 0.452039D) - (calcProtein(ctx) * 0.774808D) + (calcBodyAge(ctx) * 5.423244D) - 6.496948D;
        // Results under 1, negatives included, become 1.
        if (result < 1.0D) {
            result = 1.0D;
        }

        AppLogger.logVerbose("TX内脏脂肪结果", result + " ");
        return result;
    }

    @Override
    public double calcMuscleRate(MeasureContext ctx) {
        ctx.getWeightInfo();

        double result = 0.036342D + (0.732621D * calcSkeletonMass(ctx));
        AppLogger.logVerbose("TX四电极water", result + "  kg");
        // Assigned after calcSkeletonMass, which never sets an index.
        ctx.rangeIndex = 16;
        result = clamp(getCoefficients(ctx), result, 1.0d);
        return result;
    }

    @Override
    public double calcBodyAge(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        double protein = calcProtein(ctx);
        double weight_kg = weight.getWeight_kg();
        double height = user.getHeight();
        // No sex term; protein is the clamped calcProtein value, and this result is not clamped.
        double result = (0.007534D * weight_kg) + (0.065424D * protein) - (0.048934D * calcSkeletonMass(ctx))
                + (0.003491D * height) + 0.382987D;
        AppLogger.logVerbose("TX WHR", result + "  ");
        return result;
    }

    @Override
    public double calcSkeletonMass(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();
        double weight_kg = weight.getWeight_kg();

        double fatRate = calcBmi(ctx);
        // 70 kg at a score of 20 gives 56 kg; this mass is not clamped.
        double result = weight_kg - (weight_kg * fatRate / 100.0d);
        AppLogger.logVerbose("tx四电极去脂体重", result + "  kg");
        return result;
    }

    @Override
    public double calcFatFreeMass(MeasureContext ctx) {
        User user = ctx.getUser();

        double result;
        double height = user.getHeight();
        // Only sex 0 takes the 50 base; height 170 gives 66.2, or 61.7 otherwise.
        if (user.getSex() == 0) {
            result = ((height - 152.0d) * 0.9d) + 50.0d;
        } else {
            result = ((height - 152.0d) * 0.9d) + 45.5d;
        }
        return result;
    }

    // Coefficients for the range selected by ctx.rangeIndex
    public double[] getCoefficients(MeasureContext ctx) {
        // ctx.rangeIndex is read at call time, so the caller must assign it first; table is
        // inherited from MeltaTo.
        return table.getPrimaryRange(ctx.rangeIndex);
    }
}
