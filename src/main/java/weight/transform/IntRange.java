/*
 * Holds two int bounds with getters only; the constructor orders them, so IntRange(9, 2) has min 2
 * and max 9.
 */
package weight.transform;

/**
 * 范围
 */
public class IntRange {

    private int max;
    private int min;

    public IntRange(final int min, final int max) {
        this.max = Math.max(min, max);
        this.min = Math.min(min, max);
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }



}
