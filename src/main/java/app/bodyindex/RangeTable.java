/*
 * Abstract container for reference range arrays and two id-keyed maps built from them.
 * ReferenceRanges.applyPrimary and applySecondary assign the array fields, then a subclass
 * populate copies their current references into primaryTable and secondaryTable, which the
 * abstract getters read by id.
 */
package app.bodyindex;

import java.util.HashMap;

public abstract class RangeTable {

    /**
     * All range fields start null, so any not assigned before populate enter the maps as null
     * values.
     */
    protected double[] boneMassRange = null;
    protected double[] muscleRange = null;
    protected double[] waterRange = null;
    protected double[] fatRange = null;
    protected double[] bmrRange = null;
    protected double[] visceralRange = null;
    protected double[] weightRange = null;
    protected double[] bmiRange = null;
    protected double[] bodyAgeRange = null;
    protected double[] proteinRange = null;
    protected double[] skeletonRange = null;
    protected double[] skeletonLevelRange = null;
    protected double[] boneRatioRange = null;
    protected double[] kcalRange = null;
    protected double[] metabolicAgeRange = null;
    protected double[] proteinLevelRange = null;
    protected double[] ratioRange = null;
    protected double[] waterRatioRange = null;
    protected double[] ageRange = null;
    protected double[] muscleRatioRange = null;
    protected double[] commonRange = null;
    protected double[] fatRatioRange = null;
    protected double[] defaultRange = null;
    protected double[] coefficientRange = null;
    protected double[] muscleFactorRange = null;
    protected double[] visceralMaxRange = null;
    protected double[] fatRatioLevelRange = null;
    protected double[] weightLimitRange = null;
    protected double[] commonAgeRange = null;
    protected double[] extraRange = null;

    protected HashMap primaryTable;
    protected HashMap secondaryTable;

    /**
     * Returns the map field itself, which stays null until populate has run.
     */
    public HashMap getPrimaryTable() {
        return this.primaryTable;
    }

    public HashMap getSecondaryTable() {
        return this.secondaryTable;
    }

    public abstract double[] getPrimaryRange(Integer id);

    public abstract double[] getSecondaryRange(Integer id);

    /**
     * Implementations rebuild both maps from the current field values, so call this after the
     * apply methods.
     */
    public abstract void populate();
}
