/*
 * Adds an edge gap before the first item. When the list holds more than 10 items, it also adds one
 * after the last item; every other side offset is zero.
 */
package com.galvilio.onfit.mvp.ui.video.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {

    private int edgeSpacing;
    private int count;

    public SpacesItemDecoration2(int edgeSpacing,int count) {
        this.edgeSpacing = edgeSpacing;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = edgeSpacing;
            outRect.right = 0;
        } else {
            // With count 15 and spacing 20, position 14 gets a right offset of 20; with count 8,
            // the last item gets no right gap.
            if (count > 10) {
                if (itemPosition == count - 1) {
                    outRect.left = 0;
                    outRect.right = edgeSpacing;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }
}
