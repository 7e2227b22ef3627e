/*
 * Keeps the child views of a wheel's LinearLayout in step with the range of items that should be
 * shown. removeUnmatchedViews walks the children in item order. It hands each child outside the
 * range to recycleView, removes it, and returns the item index of the child now first.
 */
package app.widget.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.galvilio.onfit.widget.wheel.WheelView;

import java.util.List;

public class WheelRecycler {
    private List visibleItems;
    private List recycledItems;
    private WheelView wheelView;

    public WheelRecycler(WheelView wheel) {
        this.wheelView = wheel;
    }

    private void recycleView(View view, int index) {
        this.wheelView.getViewAdapter();
        throw null;
    }

    /**
     * Either list may still be null, so each is cleared only if present.
     */
    public void clearItems() {
        List list = this.visibleItems;
        if (list != null) {
            list.clear();
        }
        List list2 = this.recycledItems;
        if (list2 != null) {
            list2.clear();
        }
    }

    public int removeUnmatchedViews(LinearLayout parent, int index, ItemRange recycleFilter) {
        int itemIndex = index;
        int childIndex = 0;
        // childIndex advances only when a child is kept, because removing a child shifts the next
        // one into the same slot; itemIndex advances on every pass. index grows only for removals
        // at slot 0. For example, items 5, 6 and 7 checked against a range starting at 6 remove
        // only slot 0, and index moves from 5 to 6.
        while (childIndex < parent.getChildCount()) {
            if (!recycleFilter.contains(itemIndex)) {
                recycleView(parent.getChildAt(childIndex), itemIndex);
                parent.removeViewAt(childIndex);
                if (childIndex == 0) {
                    index++;
                }
            } else {
                childIndex++;
            }
            itemIndex++;
        }
        return index;
    }
}
