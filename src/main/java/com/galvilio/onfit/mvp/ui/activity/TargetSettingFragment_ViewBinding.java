/*
 * Connects TargetSettingFragment's view fields to its inflated layout and routes the two clickable
 * views to onViewClicked. The constructor looks up each field by id and fails with the field's
 * description if a view is absent or of another type. The back and confirm views also get click
 * listeners and are kept in viewBack and viewConfirm. unbind reverses all of this and may run only
 * once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.CustomSeekBar;
import com.galvilio.onfit.widget.RulerView;

public class TargetSettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call finds it null and throws.
   */
  private TargetSettingFragment target;

  /**
   * Held only so unbind can remove the click listeners from these two views.
   */
  private View viewBack;

  private View viewConfirm;

  @UiThread
  public TargetSettingFragment_ViewBinding(final TargetSettingFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lastWeight = Utils.findRequiredViewAsType(source, R.id.last_weight, "field 'lastWeight'", AppCompatTextView.class);
    target.weightLeft = Utils.findRequiredViewAsType(source, R.id.weight_left, "field 'weightLeft'", AppCompatTextView.class);
    target.weightMid = Utils.findRequiredViewAsType(source, R.id.weight_mid, "field 'weightMid'", AppCompatTextView.class);
    target.weightRight = Utils.findRequiredViewAsType(source, R.id.weight_right, "field 'weightRight'", AppCompatTextView.class);
    target.barStandard = Utils.findRequiredViewAsType(source, R.id.bar_standard, "field 'barStandard'", CustomSeekBar.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.ruler_view, "field 'rulerView'", RulerView.class);
    // Lookup and cast are separate steps here because the raw view is also needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops taps that follow an accepted tap before the main thread's
    // next pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight' and method 'onViewClicked'");
    target.btnConfirmTargetWeight = Utils.castView(view, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight'", AppCompatButton.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.targetResult = Utils.findRequiredViewAsType(source, R.id.target_result, "field 'targetResult'", AppCompatTextView.class);
    target.llWeightStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_standard, "field 'llWeightStandard'", LinearLayout.class);
    target.llWeightStatusStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_standard, "field 'llWeightStatusStandard'", AppCompatTextView.class);
    target.llWeightStatusOverweight = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_overweight, "field 'llWeightStatusOverweight'", AppCompatTextView.class);
    target.llWeightStatusObesity = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_obesity, "field 'llWeightStatusObesity'", AppCompatTextView.class);
    target.llWeightStatus = Utils.findRequiredViewAsType(source, R.id.ll_weight_status, "field 'llWeightStatus'", LinearLayout.class);
    target.wheelLeft = Utils.findRequiredViewAsType(source, R.id.wheelLeft, "field 'wheelLeft'", WheelView.class);
    target.wheelRight = Utils.findRequiredViewAsType(source, R.id.wheelRight, "field 'wheelRight'", WheelView.class);
    target.thin = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_thin, "field 'thin'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TargetSettingFragment target = this.target;
    // Fails fast on a repeated call instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null; the ruler callback in TargetSettingFragment
    // checks targetResult for null to cope with this state.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.lastWeight = null;
    target.weightLeft = null;
    target.weightMid = null;
    target.weightRight = null;
    target.barStandard = null;
    target.rulerView = null;
    target.back = null;
    target.btnConfirmTargetWeight = null;
    target.targetResult = null;
    target.llWeightStandard = null;
    target.llWeightStatusStandard = null;
    target.llWeightStatusOverweight = null;
    target.llWeightStatusObesity = null;
    target.llWeightStatus = null;
    target.wheelLeft = null;
    target.wheelRight = null;
    target.thin = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
