/*
 * Listener for a checked state change on a HeightInfo row and for plain view clicks at a position.
 */
package com.galvilio.onfit.mvp.ui.callback;

import android.view.View;

import com.galvilio.onfit.mvp.model.entity.HeightInfo;

public interface CheckCallBackListener {
    void onCheckCallBack(boolean checked, int position, HeightInfo item);
    void onViewClickCallBack(View view,int position);
}
