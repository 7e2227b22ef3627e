/*
 * Ignores the input and returns the same range, built once from min and max, on every call.
 */
package weight.transform;

/**
 * Fixed Transform
 */
public class FixedTransform implements Transform {
    private final IntRange fixed;

    public FixedTransform(final int min, final int max) {
        this.fixed = new IntRange(min, max);
    }

    @Override
    public IntRange apply(IntRange input) {

        return fixed;
    }
}
