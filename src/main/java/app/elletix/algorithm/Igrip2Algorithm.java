/*
 * Estimates body-composition values from weight, height, sex and ten impedance readings parsed
 * from the weight record's ADC list. calcBmi yields a percentage passed through the inherited
 * computeScore with the weight, and calcSkeletonMass divides it by 100 to get a mass that most
 * other methods build on, through calcMuscleRate, calcWaterRate, calcBoneMass, calcVisceralFat and
 * calcProtein. calcBodyFat and calcFatFreeMass stand apart from that chain. Every call recomputes
 * from the context, and a short readings list turns the fat value into 0.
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

public class Igrip2Algorithm extends MeltaTo {
    /**
     * The range table is configured after the superclass constructor: secondary ranges, then
     * primary, then populate.
     */
    public Igrip2Algorithm(ReferenceRanges refRanges, BodyReportBase reportBase, RangeTable rangeTable) {
        super(refRanges, reportBase, rangeTable);
        refRanges.applySecondary(rangeTable);
        refRanges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    @Override
    public double calcBmi(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        List<Double> values = WeightDataUtils.parseDoubleList(weight.getAdc_list());
        // Ten impedance readings are needed; otherwise the measurement is discarded
        if (values.size() < 10) {
            // setAdc(0) writes to the WeightInfo held by the context, so later readers of getAdc
            // see zero; the early 0 also skips computeScore, and calcSkeletonMass then returns the
            // full body weight.
            weight.setAdc(0);
            return 0;
        }
        // The ratio already carries its coefficient 5.4296, so it is added as is below; a zero
        // height makes it infinite or NaN.
        double weightPerHeight = weight_kg / height * 5.4296d;
        double rate = (height * 0.003941d) - (weight_kg * 0.023621d) + weightPerHeight
                - (values.get(0).doubleValue() * 0.000034d)
                - (values.get(1).doubleValue() * 0.000388d)
                - (values.get(2).doubleValue() * 0.001114d)
                - (values.get(3).doubleValue() * 0.001663d)
                - (values.get(4).doubleValue() * 0.000032d)
                + (values.get(5).doubleValue() * 0.003617d)
                + (values.get(6).doubleValue() * 5.3E-4d)
                + (values.get(7).doubleValue() * 0.001753d)
                + (values.get(8).doubleValue() * 0.001855d)
                + (values.get(9).doubleValue() * 6.13E-4d)
                - 1.414658d;
        // Scaled to a percent here, which is why calcSkeletonMass divides by 100.
        rate *= 100.0d;
        AppLogger.logVerbose("Igrip2 V2 bfr ", "体脂率 ：" + rate);
        // The returned value is what computeScore gives for this percentage and the body weight,
        // not the raw equation.
        rate = computeScore(rate, weight_kg);
        AppLogger.logVerbose("Igrip2 V2 bfr getBfrInRange", "体脂率 ：" + rate);
        return rate;
    }

    @Override
    public double calcBmr(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();
        // calcBodyAge calls calcProtein again, so the protein chain runs twice; results under 1,
        // negatives included, are replaced by 1.
        double bmr = (weight.getWeight_kg() * 0.452039d) - (calcProtein(ctx) * 0.774808d) + (calcBodyAge(ctx) * 5.423244d) - 6.496948d;
        if (bmr < 1.0d) {
            return 1.0d;
        }
        return bmr;
    }

    @Override
    public double calcMuscleRate(MeasureContext ctx) {
        double SKM = calcSkeletonMass(ctx);
        // SKM = 56 gives 0.036342 + 41.0268 ≈ 41.06.
        return (0.036342d + (SKM * 0.732621d));
    }

    @Override
    public double calcBodyAge(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        int sex = user.getSex();
        double skeletalMuscle = calcSkeletonMass(ctx);
        // sex is an int promoted to double in the product; each unit of sex lowers the result by
        // 0.0299.
        double bodyAge = (weight_kg * 0.007588d) + (calcProtein(ctx) * 0.04475d) - (skeletalMuscle * 0.03668d) - (sex * 0.0299d) + (height * 0.002569d) + 0.510985d;
        return bodyAge;
    }

    @Override
    public double calcWaterRate(MeasureContext ctx) {
        double SKM = calcSkeletonMass(ctx);
        // SKM = 56 gives 11.378 − 0.262 ≈ 11.12.
        double waterRate = (SKM * 0.203185d) - 0.26218d;
        return waterRate;
    }

    @Override
    public double calcBodyFat(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        List<Double> values = WeightDataUtils.parseDoubleList(weight.getAdc_list());
        // Unlike calcBmi, a short list returns 0 here without touching the weight record's adc
        // field.
        if (values.size() < 10) {
            return 0;
        }
        Double adc0 = values.get(0);
        double adc1 = values.get(1);
        double adc2 = values.get(2);
        double adc3 = values.get(3);
        double adc4 = values.get(4);
        double adc5 = values.get(5);
        double adc6 = values.get(6);
        double adc7 = values.get(7);
        double adc8 = values.get(8);
        // Uses all ten readings and a weight-to-height term but never calls calcBmi, so
        // computeScore has no effect on this result.
        return (-0.009330d * height) + (0.099510d * weight_kg) - ((weight_kg / height) * 15.775247d) - (0.005210d * adc0.doubleValue())
                + (0.001242d * adc1) + (0.005222d * adc2) - (0.004827d * adc3) + (0.004467d * adc4) - (0.003649d * adc5)
                - (0.002120d * adc6) - (0.005797d * adc7) + (0.004670d * adc8)
                - (0.005705d * values.get(9).doubleValue()) + 4.278624d;
    }

    @Override
    public double calcProtein(MeasureContext ctx) {
        User user = ctx.getUser();
        ctx.getWeightInfo();
        // Built on calcVisceralFat; height and sex both lower the result.
        double protein = (user.getHeight() * -0.015717d) - (user.getSex() * 0.163382d) + (calcVisceralFat(ctx) * 0.660723d) - 0.201168d;
        return protein;
    }

    @Override
    public double calcVisceralFat(MeasureContext ctx) {
        double SKM = calcSkeletonMass(ctx);
        // With the bone term expanded this is 0.935806 × SKM − 0.225838, about 52.18 for SKM = 56.
        double BW = SKM - calcBoneMass(ctx);
        return BW;
    }

    @Override
    public double calcBoneMass(MeasureContext ctx) {
        double SKM = calcSkeletonMass(ctx);
        // SKM minus calcMuscleRate and calcWaterRate reduces to 0.064194 × SKM + 0.225838, about
        // 3.82 for SKM = 56.
        double MT = SKM - calcMuscleRate(ctx);
        return MT - calcWaterRate(ctx);
    }

    @Override
    public double calcMuscleMass(MeasureContext ctx) {
        double SKM = calcSkeletonMass(ctx);
        // SKM = 56 gives 370 + 1209.6 = 1579.6.
        double SM = 370.0d + (SKM * 21.6d);
        return SM;
    }

    @Override
    public double calcSkeletonMass(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();
        double weight_kg = weight.getWeight_kg();
        double fatRate = calcBmi(ctx);
        // calcBmi is a percent: 70 kg at 20 gives 70 − 14 = 56 kg. After a short readings list it
        // is the full weight.
        double SKM = weight_kg - (fatRate * weight_kg / 100.0d);
        AppLogger.logVerbose("双频四电极去脂体重", SKM + "  kg");
        return SKM;
    }

    @Override
    public double calcFatFreeMass(MeasureContext ctx) {
        User user = ctx.getUser();
        double FFM;
        double height = user.getHeight();
        // Only sex 0 takes the 50 base; any other value takes 45.5, so height 170 gives 66.2 or
        // 61.7.
        if (user.getSex() == 0) {
            FFM = ((height - 152.0d) * 0.9d) + 50.0d;
        } else {
            FFM = ((height - 152.0d) * 0.9d) + 45.5d;
        }
        return FFM;
    }
}
