/*
 * Estimates body-composition values from weight, height, sex, people type and the single adc value
 * stored on the weight record, with no parsed reading list. calcBmi picks one of four coefficient
 * sets, scales the result to a percent and passes it through the inherited computeScore.
 * calcSkeletonMass converts that percent into a mass, and most other methods build on that mass.
 * calcBodyFat and calcFatFreeMass use raw inputs only, and every value is recomputed and logged on
 * each call.
 */
package app.elletix.algorithm;

import app.bodyindex.MeltaTo;
import app.bodyindex.BodyReportBase;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public class T8Algorithm extends MeltaTo {
    /**
     * The range table is configured after the superclass constructor: secondary ranges, then
     * primary, then populate.
     */
    public T8Algorithm(ReferenceRanges refRanges, BodyReportBase reportBase, RangeTable rangeTable) {
        super(refRanges, reportBase, rangeTable);
        refRanges.applySecondary(rangeTable);
        refRanges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    @Override
    public double calcBmi(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        double adc = weight.getAdc();
        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        double fatBase;
        double fatOffset;
        // Separate coefficients per sex and people type
        if (user.getSex() == 0) {
            if (user.getPeople_type() == 0) {
                // Example: height 170, weight 70, adc 500 give −0.54116 + 0.745533 ≈ 0.2044, so
                // about 20.44 after scaling and before computeScore.
                fatBase = (height * -0.004646d) + (0.004338d * weight_kg) - (0.00011d * adc);
                fatOffset = 0.745533d;
            } else {
                // Any people type other than 0 lands in this branch.
                fatBase = (height * -0.001617d) + (0.000116d * weight_kg) - (0.000181d * adc);
                fatOffset = 0.493772d;
            }
        } else if (user.getPeople_type() == 0) {
            fatBase = (height * -0.005662d) + (0.005709d * weight_kg) + (0.000375d * adc);
            fatOffset = 0.68291d;
        } else {
            fatBase = (height * -0.00375d) + (0.001832d * weight_kg) + (0.000436d * adc);
            fatOffset = 0.484477d;
        }

        double fatRate = fatBase + fatOffset;
        fatRate *= 100.0d;
        AppLogger.logVerbose("T8新算法计算后", "体脂率 ：" + fatRate);
        // The percentage is replaced by what computeScore returns for it and the body weight.
        fatRate = computeScore(fatRate, weight_kg);
        AppLogger.logVerbose("T8新算法计算后 getBfrInRange", "体脂率 ：" + fatRate);
        return fatRate;
    }

    @Override
    public double calcBodyFat(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        // Reads adc directly rather than calling calcBmi; sex is negated, so each unit subtracts
        // 0.151127. Sex 1, height 170, weight 70, adc 500 give about 2.29.
        double boneMass = (-1.27479d + (0.151127d * (-((double) user.getSex())))) + (user.getHeight() * 0.01578d) + (weight.getWeight_kg() * 0.011714d) + (weight.getAdc() * 0.000434d);
        AppLogger.logVerbose("T8新算法计算后", "骨量 ：" + boneMass);
        return boneMass;
    }

    @Override
    public double calcBoneMass(MeasureContext ctx) {
        // Expanding the two subtracted terms gives 0.064194 × S + 0.225838, with S from
        // calcSkeletonMass.
        double mineral = calcSkeletonMass(ctx) - calcMuscleRate(ctx) - calcWaterRate(ctx);
        AppLogger.logVerbose("T8新算法计算后", "矿物质 ：" + mineral);
        return mineral;
    }

    @Override
    public double calcMuscleMass(MeasureContext ctx) {
        double result = calcSkeletonMass(ctx);
        // S = 56 gives 56 × 21.6 + 370 = 1579.6.
        result = result * 21.6D + 370.0D;
        return result;
    }

    @Override
    public double calcWaterRate(MeasureContext ctx) {
        double result = calcSkeletonMass(ctx);
        result = result * 0.203185D - 0.26218D;
        AppLogger.logVerbose("T8新算法计算后", "蛋白量 ：" + result);
        return result;
    }

    @Override
    public double calcVisceralFat(MeasureContext ctx) {
        // Equals 0.935806 × S − 0.225838, about 52.18 for S = 56.
        double result = calcSkeletonMass(ctx) - calcBoneMass(ctx);
        AppLogger.logVerbose("T8新算法计算后", "肌肉量 ：" + result);
        return result;
    }

    @Override
    public double calcProtein(MeasureContext ctx) {
        User user = ctx.getUser();

        double sex = (double) user.getSex();
        double result = user.getHeight() * -0.015717D + (-0.163382D * sex) + calcVisceralFat(ctx) * 0.660723D - 0.201168D;
        AppLogger.logVerbose("T8新算法计算后", "骨骼肌 ：" + result);
        return result;
    }

    @Override
    public double calcBmr(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();

        // No lower bound is applied here, so the result can be below 1 or negative; calcBodyAge
        // calls calcProtein again.
        double result = (weight.getWeight_kg() * 0.452039D) - (calcProtein(ctx) * 0.774808D) + (calcBodyAge(ctx) * 5.423244D) - 6.496948D;
        AppLogger.logVerbose("T8新算法计算后", "uvi ：" + result);
        return result;
    }

    @Override
    public double calcMuscleRate(MeasureContext ctx) {
        double result = 0.036342D + 0.732621D * calcSkeletonMass(ctx);
        AppLogger.logVerbose("T8新算法计算后", "水含量 ：" + result);
        return result;
    }

    @Override
    public double calcBodyAge(MeasureContext ctx) {
        User user = ctx.getUser();
        WeightInfo weight = ctx.getWeightInfo();

        double sex = user.getSex();
        double height = user.getHeight();
        double weight_kg = weight.getWeight_kg();
        double skeletalMass = calcSkeletonMass(ctx);
        // Combines raw weight, height and sex with calcProtein and the skeletal mass; each of
        // those recomputes calcBmi.
        double result = 0.007588D * weight_kg + 0.04475D * calcProtein(ctx) - 0.03668D * skeletalMass - 0.0299D * sex + 0.002569D * height + 0.510985D;
        AppLogger.logVerbose("T8新算法计算后", "WHR ：" + result);
        return result;
    }

    @Override
    public double calcSkeletonMass(MeasureContext ctx) {
        WeightInfo weight = ctx.getWeightInfo();

        double w = weight.getWeight_kg();
        double fat = calcBmi(ctx);
        // Divides by 100 because calcBmi is a percent: 70 kg at 20 gives 56 kg.
        double result = w - (w * fat / 100.0D);
        AppLogger.logVerbose("T8新算法计算后", "去脂体重 ：" + result);
        return result;
    }

    @Override
    public double calcFatFreeMass(MeasureContext ctx) {
        User user = ctx.getUser();

        double height = user.getHeight();
        double result;
        // Only sex 0 takes the 50 base; height 170 gives 66.2, or 61.7 for any other sex value.
        if (user.getSex() == 0) {
            result = (height - 152.0D) * 0.9D + 50.0D;
        } else {
            result = (height - 152.0D) * 0.9D + 45.5D;
        }
        return result;
    }
}
