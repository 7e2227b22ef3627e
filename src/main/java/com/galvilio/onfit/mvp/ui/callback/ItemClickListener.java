package com.galvilio.onfit.mvp.ui.callback;

import android.view.View;

/**
 * Row clicks by view and position; the user list also reports the user picked by its suid.
 */
public interface ItemClickListener {
    void onItemClick(View v, int position);

    /**
     * Called by the user list with the suid of the row picked; only the home screen acts on it.
     */
    default void onActiveUserChanged(long suid) {
    }
}
