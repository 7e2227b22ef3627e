/*
 * Fills and clears HeightClamAdapter's four view fields: the constructor looks up the checkbox,
 * claim button, value text and date text in source by id and type and stores them on the target,
 * and unbind sets them back to null. A lookup throws when its view is missing or of another type.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class HeightClamAdapter_ViewBinding implements Unbinder {
  private HeightClamAdapter target;

  @UiThread
  public HeightClamAdapter_ViewBinding(HeightClamAdapter target, View source) {
    this.target = target;

    target.heightCkb = Utils.findRequiredViewAsType(source, R.id.height_ckb, "field 'heightCkb'", AppCompatCheckBox.class);
    target.heightClamBtn = Utils.findRequiredViewAsType(source, R.id.height_clam_btn, "field 'heightClamBtn'", AppCompatTextView.class);
    target.heightClamValue = Utils.findRequiredViewAsType(source, R.id.height_clam_value, "field 'heightClamValue'", AppCompatTextView.class);
    target.heightClamDate = Utils.findRequiredViewAsType(source, R.id.height_clam_date, "field 'heightClamDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HeightClamAdapter target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightCkb = null;
    target.heightClamBtn = null;
    target.heightClamValue = null;
    target.heightClamDate = null;
  }
}
