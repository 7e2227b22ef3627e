/*
 * Connects a RulerHistoryAdapter's view fields to the views inside one row layout and later clears
 * them. ButterKnife.bind finds this class from the target's class name and runs the constructor,
 * which looks up each id under the given source view; unbind releases those references. The
 * constructor must run before any field is used, and unbind can run only once per instance.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class RulerHistoryAdapter_ViewBinding implements Unbinder {
  private RulerHistoryAdapter target;

  @UiThread
  public RulerHistoryAdapter_ViewBinding(RulerHistoryAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
    target.whr = Utils.findRequiredViewAsType(source, R.id.whr, "field 'whr'", AppCompatTextView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    RulerHistoryAdapter target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the adapter's references to the row's views so they can be
    // collected.
    target.tvUnit = null;
    target.time = null;
    target.body = null;
    target.whr = null;
    target.tvNeck = null;
    target.tvShoulder = null;
    target.tvChest = null;
    target.tvArm = null;
    target.tvWaist = null;
    target.tvHip = null;
    target.tvThigh = null;
    target.tvLeg = null;
    target.btnDelete = null;
  }
}
