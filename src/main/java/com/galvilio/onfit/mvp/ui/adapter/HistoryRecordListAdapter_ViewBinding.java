/*
 * Attaches HistoryRecordListAdapter's name, value and compare-last text fields and its comparison
 * image field to the views of one row, and unbind sets them back to null. The fields can be used
 * only after the constructor finishes, and unbind may be called only once.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class HistoryRecordListAdapter_ViewBinding implements Unbinder {
  private HistoryRecordListAdapter target;

  @UiThread
  public HistoryRecordListAdapter_ViewBinding(HistoryRecordListAdapter target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view is not of the stated type.
    target.historyItemName = Utils.findRequiredViewAsType(source, R.id.history_item_name, "field 'historyItemName'", AppCompatTextView.class);
    target.historyItemValue = Utils.findRequiredViewAsType(source, R.id.history_item_value, "field 'historyItemValue'", AppCompatTextView.class);
    target.historyItemValueCompareLast = Utils.findRequiredViewAsType(source, R.id.history_item_value_compare_last, "field 'historyItemValueCompareLast'", AppCompatTextView.class);
    target.ivCompareResult = Utils.findRequiredViewAsType(source, R.id.iv_compare_result, "field 'ivCompareResult'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    HistoryRecordListAdapter target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyItemName = null;
    target.historyItemValue = null;
    target.historyItemValueCompareLast = null;
    target.ivCompareResult = null;
  }
}
