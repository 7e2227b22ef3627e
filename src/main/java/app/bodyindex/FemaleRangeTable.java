/*
 * Holds reference ranges for the female profile in two maps keyed by integer id: populate fills
 * them from range arrays inherited from RangeTable, and the getters read them back.
 * ReferenceRanges.applyPrimary and applySecondary must assign those arrays first, since each put
 * stores the reference a field holds at that moment. The code matches MaleRangeTable;
 * ReferenceRanges tells the two apart only by an instanceof MaleRangeTable check.
 */
package app.bodyindex;

import java.util.HashMap;

public class FemaleRangeTable extends RangeTable {


    /**
     * Returns null for an unknown id; before populate runs the map itself is null and the lookup
     * throws NullPointerException.
     */
    @Override
    public double[] getPrimaryRange(Integer id) {
        return (double[]) this.primaryTable.get(id);
    }

    @Override
    public double[] getSecondaryRange(Integer id) {
        return (double[]) this.secondaryTable.get(id);
    }

    @Override
    public void populate() {
        this.primaryTable = new HashMap();
        this.primaryTable.put(10, boneMassRange);
        this.primaryTable.put(12, muscleRange);
        this.primaryTable.put(13, waterRange);
        this.primaryTable.put(24, fatRange);
        this.primaryTable.put(16, bmrRange);
        this.primaryTable.put(17, visceralRange);
        // Secondary ids run from 1 to 25 except 23; ids 10, 12, 13, 16, 17 and 24 also exist in
        // the primary map but name other ranges here.
        this.secondaryTable = new HashMap();
        this.secondaryTable.put(1, weightRange);
        this.secondaryTable.put(2, bmiRange);
        this.secondaryTable.put(3, bodyAgeRange);
        this.secondaryTable.put(10, proteinRange);
        this.secondaryTable.put(12, skeletonRange);
        this.secondaryTable.put(13, skeletonLevelRange);
        this.secondaryTable.put(24, boneRatioRange);
        this.secondaryTable.put(16, kcalRange);
        this.secondaryTable.put(17, metabolicAgeRange);
        this.secondaryTable.put(21, extraRange);
        this.secondaryTable.put(22, proteinLevelRange);
        this.secondaryTable.put(9, ratioRange);
        this.secondaryTable.put(11, waterRatioRange);
        this.secondaryTable.put(7, ageRange);
        this.secondaryTable.put(8, muscleRatioRange);
        this.secondaryTable.put(6, commonRange);
        this.secondaryTable.put(20, fatRatioRange);
        this.secondaryTable.put(4, defaultRange);
        this.secondaryTable.put(5, coefficientRange);
        this.secondaryTable.put(25, muscleFactorRange);
        this.secondaryTable.put(14, fatRatioLevelRange);
        this.secondaryTable.put(15, visceralMaxRange);
        this.secondaryTable.put(18, weightLimitRange);
        this.secondaryTable.put(19, commonAgeRange);
    }
}
