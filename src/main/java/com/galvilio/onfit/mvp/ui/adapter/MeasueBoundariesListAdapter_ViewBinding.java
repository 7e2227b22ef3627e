/*
 * Connects MeasueBoundariesListAdapter's icon and name fields to the views of one row. Each lookup
 * throws if its id is missing or the view has another type. unbind sets both fields back to null
 * and detaches the adapter, and a second unbind throws IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class MeasueBoundariesListAdapter_ViewBinding implements Unbinder {
  private MeasueBoundariesListAdapter target;

  @UiThread
  public MeasueBoundariesListAdapter_ViewBinding(MeasueBoundariesListAdapter target, View source) {
    this.target = target;

    target.measure_icon = Utils.findRequiredViewAsType(source, R.id.measure_icon, "field 'measure_icon'", AppCompatImageView.class);
    target.measure_name = Utils.findRequiredViewAsType(source, R.id.measure_name, "field 'measure_name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MeasueBoundariesListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measure_icon = null;
    target.measure_name = null;
  }
}
