/*
 * Fills and clears HeightHistoryAdapter's five view fields: the constructor looks up the checkbox,
 * value text, date text, swipe layout and delete button in source by id and type and stores them
 * on the target, and unbind sets them back to null and drops the target. A lookup throws when its
 * view is missing or of another type, naming the field in the message.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.swipe.SwipeMenuLayout;

public class HeightHistoryAdapter_ViewBinding implements Unbinder {
  private HeightHistoryAdapter target;

  @UiThread
  public HeightHistoryAdapter_ViewBinding(HeightHistoryAdapter target, View source) {
    this.target = target;

    target.htHistoryCkb = Utils.findRequiredViewAsType(source, R.id.ht_history_ckb, "field 'htHistoryCkb'", AppCompatCheckBox.class);
    target.htHistoryValue = Utils.findRequiredViewAsType(source, R.id.ht_history_value, "field 'htHistoryValue'", AppCompatTextView.class);
    target.htHistoryDate = Utils.findRequiredViewAsType(source, R.id.ht_history_date, "field 'htHistoryDate'", AppCompatTextView.class);
    // The swipe view must be a SwipeMenuLayout, since the adapter calls setSwipeEnable on it at
    // each bind.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    HeightHistoryAdapter target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htHistoryCkb = null;
    target.htHistoryValue = null;
    target.htHistoryDate = null;
    target.swipe = null;
    target.btnDelete = null;
  }
}
