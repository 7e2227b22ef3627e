/*
 * Binds the toolbar title, switch, tip text and toolbar views of the Samsung Health screen to the
 * activity's fields for Butter Knife, and fails at construction if any of these ids is missing or
 * of the wrong type. unbind() nulls those four fields and throws IllegalStateException if called a
 * second time.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.SwitchPlus;

public class SamsungHealthActivity_ViewBinding implements Unbinder {
  private SamsungHealthActivity target;

  @UiThread
  public SamsungHealthActivity_ViewBinding(SamsungHealthActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SamsungHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.tv = null;
    target.toolbar = null;
  }
}
