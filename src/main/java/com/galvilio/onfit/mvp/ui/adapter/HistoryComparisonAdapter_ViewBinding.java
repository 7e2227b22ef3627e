/*
 * Connects HistoryComparisonAdapter's annotated view fields to the views inside one row and later
 * releases them. The constructor looks up each field's view by id under the given source view and
 * assigns it to the adapter, so once it finishes all eleven fields refer to that row. unbind sets
 * those fields back to null and detaches the binding from its adapter. An instance can be unbound
 * only once.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.swipe.SwipeMenuLayout;

public class HistoryComparisonAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private HistoryComparisonAdapter target;

  /**
   * Each lookup throws an exception naming the field when the id is not found under source or the
   * view has another type, so a row layout missing any of these ids fails on the first bind.
   */
  @UiThread
  public HistoryComparisonAdapter_ViewBinding(HistoryComparisonAdapter target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.comparisonDataTime = Utils.findRequiredViewAsType(source, R.id.comparison_data_time, "field 'comparisonDataTime'", AppCompatTextView.class);
    target.comparisonDataWeightValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_value, "field 'comparisonDataWeightValue'", AppCompatTextView.class);
    target.comparisonDataBmiValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_value, "field 'comparisonDataBmiValue'", AppCompatTextView.class);
    target.comparisonDataFtValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_value, "field 'comparisonDataFtValue'", AppCompatTextView.class);
    target.iv_ball = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'iv_ball'", AppCompatImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", AppCompatTextView.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", AppCompatTextView.class);
    target.bfr = Utils.findRequiredViewAsType(source, R.id.bfr, "field 'bfr'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HistoryComparisonAdapter target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these adapter fields gets null until the next bind.
    target.swipe = null;
    target.comparisonDataTime = null;
    target.comparisonDataWeightValue = null;
    target.comparisonDataBmiValue = null;
    target.comparisonDataFtValue = null;
    target.iv_ball = null;
    target.btnDelete = null;
    target.root = null;
    target.weight = null;
    target.bmi = null;
    target.bfr = null;
  }
}
