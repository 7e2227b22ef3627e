/*
 * Assigns PinActivity's five annotated view fields from the inflated layout and clears them again
 * in unbind. Each lookup requires the id to exist with the declared view type, otherwise binding
 * fails with the quoted field name.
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
import com.galvilio.onfit.widget.SwitchPlus;

public class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  @UiThread
  public PinActivity_ViewBinding(PinActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchPlus.class);
    target.pin_turn = Utils.findRequiredViewAsType(source, R.id.pin_turn, "field 'pin_turn'", AppCompatTextView.class);
    target.pin_tips = Utils.findRequiredViewAsType(source, R.id.pin_tips, "field 'pin_tips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PinActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.switchBtn = null;
    target.pin_turn = null;
    target.pin_tips = null;
  }
}
