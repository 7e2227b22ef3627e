/*
 * Composite transform that passes a range through each added transform in insertion order, each
 * one receiving the previous one's output; with none added, apply returns its input unchanged.
 */
package weight.transform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 变换链
 */
public class TransformChain implements Transform {

    private final List transforms = new ArrayList<Transform>();
    @Override
    public IntRange apply(IntRange input) {

        for (final Iterator iterator = transforms.iterator(); iterator.hasNext(); ) {
            input = ((Transform) iterator.next()).apply(input);
        }
        return input;
    }

    public void add(final Transform fixedTransform) {
        transforms.add(fixedTransform);
    }
}
