package weight.transform;

/**
 * Maps one range to another.
 */
public interface Transform {

    /**
     * Callers must use the returned range; an implementation may return an instance other than the
     * argument.
     */
    public IntRange apply(IntRange intRange);

}
