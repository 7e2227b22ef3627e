/*
 * Connects AddWeightFragment's view fields to the inflated layout and wires the confirm button to
 * onViewClicked; unbind reverses both. The constructor looks up each id in source, and
 * findRequiredView and findRequiredViewAsType throw if an id is missing or the view has another
 * type. unbind clears every field and detaches the click listener, and can run only once per
 * binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.CustomSeekBar;
import com.galvilio.onfit.widget.RulerView;

public class AddWeightFragment_ViewBinding implements Unbinder {
  private AddWeightFragment target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View confirmButtonView;

  @UiThread
  public AddWeightFragment_ViewBinding(final AddWeightFragment target, View source) {
    this.target = target;

    View view;
    // The description strings only appear in the error thrown when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight' and method 'onViewClicked'");
    target.btnConfirmTargetWeight = Utils.castView(view, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight'", AppCompatButton.class);
    confirmButtonView = view;
    // Debouncing ignores a repeat click that arrives before the previous one has finished
    // dispatching, which limits duplicate submitWeight calls and duplicate inserted records.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lastWeight = Utils.findRequiredViewAsType(source, R.id.last_weight, "field 'lastWeight'", AppCompatTextView.class);
    target.weightLeft = Utils.findRequiredViewAsType(source, R.id.weight_left, "field 'weightLeft'", AppCompatTextView.class);
    target.weightMid = Utils.findRequiredViewAsType(source, R.id.weight_mid, "field 'weightMid'", AppCompatTextView.class);
    target.weightRight = Utils.findRequiredViewAsType(source, R.id.weight_right, "field 'weightRight'", AppCompatTextView.class);
    target.llWeightStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_standard, "field 'llWeightStandard'", LinearLayout.class);
    target.barStandard = Utils.findRequiredViewAsType(source, R.id.bar_standard, "field 'barStandard'", CustomSeekBar.class);
    target.llWeightStatusThin = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_thin, "field 'llWeightStatusThin'", AppCompatTextView.class);
    target.llWeightStatusStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_standard, "field 'llWeightStatusStandard'", AppCompatTextView.class);
    target.llWeightStatusOverweight = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_overweight, "field 'llWeightStatusOverweight'", AppCompatTextView.class);
    target.llWeightStatusObesity = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_obesity, "field 'llWeightStatusObesity'", AppCompatTextView.class);
    target.llWeightStatus = Utils.findRequiredViewAsType(source, R.id.ll_weight_status, "field 'llWeightStatus'", LinearLayout.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.targetResult = Utils.findRequiredViewAsType(source, R.id.target_result, "field 'targetResult'", AppCompatTextView.class);
    target.wheelLeft = Utils.findRequiredViewAsType(source, R.id.wheel_left, "field 'wheelLeft'", WheelView.class);
    target.wheelRight = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'wheelRight'", WheelView.class);
  }

  @Override
  public void unbind() {
    AddWeightFragment target = this.target;
    // A second unbind finds target already null and throws; target is cleared before the fields so
    // this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirmTargetWeight = null;
    target.lastWeight = null;
    target.weightLeft = null;
    target.weightMid = null;
    target.weightRight = null;
    target.llWeightStandard = null;
    target.barStandard = null;
    target.llWeightStatusThin = null;
    target.llWeightStatusStandard = null;
    target.llWeightStatusOverweight = null;
    target.llWeightStatusObesity = null;
    target.llWeightStatus = null;
    target.rulerView = null;
    target.targetResult = null;
    target.wheelLeft = null;
    target.wheelRight = null;

    // Removes the listener so the button no longer holds a reference back to the fragment.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
