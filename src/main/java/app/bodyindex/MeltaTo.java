/*
 * Abstract base for body-index calculators: the constructor stores reference ranges, a report base
 * and a range table for subclasses, each abstract method computes one measure from a
 * MeasureContext, and shared helpers clamp a value into a scaled band or pull an extreme score
 * back near 3 to 60.
 */
package app.bodyindex;

import app.measure.MeasureContext;

public abstract class MeltaTo {

    protected ReferenceRanges ranges;
    protected BodyReportBase sex;
    protected RangeTable table;


    public MeltaTo(ReferenceRanges refs, BodyReportBase base, RangeTable tbl) {
        this.ranges = refs;
        this.sex = base;
        this.table = tbl;
    }


    /**
     * Scales by 100 and truncates; a fraction of 0.999 or more rounds up to absorb float error, so
     * 122.9995 becomes 123.
     */
    private int roundToCents(float value) {
        float scaled = (float) (value * Math.pow(10.0, 2.0));
        int floored = (int) scaled;
        return (scaled - floored) >= 0.999F ? floored + 1 : floored;
    }

    private int digitSumMod(float value, int modulus) {
        int number = roundToCents(value);
        int sum = 0;
        while (number > 0) {
            sum += number % 10;
            number = number / 10;
        }
        // The result lies in 1..modulus; zero or negative input skips the loop and gives 1.
        return (sum % modulus) + 1;
    }


    public double computeScore(double score, double scoreSum) {
        // Scores below 3 become 3.1 to 3.3 and scores above 60 become 59.9 to 59.7, picked by the
        // digit sum of scoreSum: 12.34 gives 1234, digit sum 10, modVal 2, so score 1.5 returns
        // about 3.2.
        int modVal = digitSumMod((float) scoreSum, 3);
        if (score < 3.0) {
            return modVal / 10.0F + 3.0F;
        }
        if (score > 60.0) {
            return 60.0F - modVal / 10.0F;
        }
        return score;
    }


    public abstract double calcBmi(MeasureContext context);
    public abstract double calcBodyFat(MeasureContext context);
    public abstract double calcMuscleMass(MeasureContext context);
    public abstract double calcBoneMass(MeasureContext context);
    public abstract double calcWaterRate(MeasureContext context);
    public abstract double calcVisceralFat(MeasureContext context);
    public abstract double calcProtein(MeasureContext context);
    public abstract double calcBmr(MeasureContext context);
    public abstract double calcMuscleRate(MeasureContext context);
    public abstract double calcBodyAge(MeasureContext context);
    public abstract double calcSkeletonMass(MeasureContext context);
    public abstract double calcFatFreeMass(MeasureContext context);

    protected double clamp(double[] bounds, double value, double scale) {
        // The upper cap is applied first, so if the scaled low bound exceeds the high one, the low
        // bound wins.
        double lo = scale * bounds[0];
        double hi = scale * bounds[1];
        if (value > hi) value = hi;
        if (value < lo) return lo;
        return value;
    }

}
