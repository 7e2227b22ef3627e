/*
 * Range that also keeps its arguments in call order: IntRangePair(9, 2) reports first 9 and second
 * 2, while min is 2 and max 9.
 */
package weight.transform;

/**
 * Pair 范围
 */
public class IntRangePair extends IntRange {

    private int first;
    private int second;

    public IntRangePair(final int first, final int second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
