package com.galvilio.onfit.mvp.ui.callback;

/**
 * Reports the page a pager moved to, with the page it left.
 */
public interface OnItemSelectListener {
    void onItemSelected(int position, int lastPosition);
}
