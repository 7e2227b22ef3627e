/*
 * Callback reporting the newly selected page position and the previous one.
 */
package com.galvilio.onfit.mvp.ui.callback;

public interface IPositionSelectListener {
    void onPositionSelect(int newPagePosition,int preNewPagePosition);
}
