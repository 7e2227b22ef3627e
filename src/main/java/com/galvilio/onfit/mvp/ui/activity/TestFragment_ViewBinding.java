/*
 * Connects TestFragment's annotated fields to views in the inflated layout and sends taps on the
 * close view to onViewClicked. unbind reverses both and clears the fields.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.CircleBarView;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View closeView;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    closeView = view;
    // The debouncing listener drops a tap that comes right after another, so a double tap does not
    // finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbvWeight = Utils.findRequiredViewAsType(source, R.id.cbv_weight, "field 'cbvWeight'", CircleBarView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", AppCompatTextView.class);
    target.cbvBmi = Utils.findRequiredViewAsType(source, R.id.cbv_bmi, "field 'cbvBmi'", CircleBarView.class);
    target.bmiTv = Utils.findRequiredViewAsType(source, R.id.bmi_tv, "field 'bmiTv'", AppCompatTextView.class);
    target.cbvBfr = Utils.findRequiredViewAsType(source, R.id.cbv_bfr, "field 'cbvBfr'", CircleBarView.class);
    target.bfrTv = Utils.findRequiredViewAsType(source, R.id.bfr_tv, "field 'bfrTv'", AppCompatTextView.class);
    target.tvTestWeight = Utils.findRequiredViewAsType(source, R.id.tv_test_weight, "field 'tvTestWeight'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind throws; target is nulled first, so any repeat fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.cbvWeight = null;
    target.weightTv = null;
    target.cbvBmi = null;
    target.bmiTv = null;
    target.cbvBfr = null;
    target.bfrTv = null;
    target.tvTestWeight = null;

    // Detaching the listener stops the view from keeping the fragment reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
