/*
 * Receives a clicked view with its position, or a selected user id.
 */
package com.galvilio.onfit.mvp.ui.callback;

import android.view.View;

public interface IViewClickListener {
    void onViewClickCallBack(View view,int position);
    void userListClick(long userId);
}
