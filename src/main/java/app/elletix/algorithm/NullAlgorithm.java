/*
 * Offers the same calculation methods as the other algorithm classes but ignores the measurement
 * context, so every calculation returns 0.0.
 */
package app.elletix.algorithm;

import app.bodyindex.MeltaTo;
import app.bodyindex.BodyReportBase;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;
import app.measure.MeasureContext;

public class NullAlgorithm extends MeltaTo {
    /**
     * Only the constructor has an effect, configuring the range table in the same order as the
     * other algorithms.
     */
    public NullAlgorithm(ReferenceRanges refRanges, BodyReportBase reportBase, RangeTable rangeTable) {
        super(refRanges, reportBase, rangeTable);
        refRanges.applySecondary(rangeTable);
        refRanges.applyPrimary(rangeTable);
        rangeTable.populate();
    }

    @Override
    public double calcBmi(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcBodyFat(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcMuscleMass(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcBoneMass(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcWaterRate(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcVisceralFat(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcProtein(MeasureContext ctx) {
        return 0.0D;
    }

    /**
     * Returns 0.0, whereas DualFrequencyAlgorithm, Igrip2Algorithm and TxAlgorithm raise any
     * result under 1 to 1.
     */
    @Override
    public double calcBmr(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcMuscleRate(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcBodyAge(MeasureContext ctx) {
        return 0.0D;
    }

    @Override
    public double calcSkeletonMass(MeasureContext ctx) {
        return 0.0D;
    }

    /**
     * Also 0.0, although the other algorithms derive this value from height and sex alone.
     */
    @Override
    public double calcFatFreeMass(MeasureContext ctx) {
        return 0.0D;
    }
}
