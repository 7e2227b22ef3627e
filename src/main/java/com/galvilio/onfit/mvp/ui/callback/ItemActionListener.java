package com.galvilio.onfit.mvp.ui.callback;

import android.view.View;

import com.galvilio.onfit.mvp.model.entity.HeightInfo;

/**
 * Reports a click on a row's view, and a change of the row's check box with its item.
 */
public interface ItemActionListener {
    void onItemClick(View v, int position);

    void onCheckChanged(boolean checked, int position, HeightInfo item);
}
