/*
 * Looks up the four required views of a PinNum2Activity by id and assigns them to its fields, then
 * clears them on unbind. No click listener is attached here, so unbind only has to null the
 * fields.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.SecurityView;

public class PinNum2Activity_ViewBinding implements Unbinder {
  private PinNum2Activity target;

  @UiThread
  public PinNum2Activity_ViewBinding(PinNum2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.secureView = Utils.findRequiredViewAsType(source, R.id.secureView, "field 'secureView'", SecurityView.class);
    target.input_tips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'input_tips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PinNum2Activity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.secureView = null;
    target.input_tips = null;
  }
}
