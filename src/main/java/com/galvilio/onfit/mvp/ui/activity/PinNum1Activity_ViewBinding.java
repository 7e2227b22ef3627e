/*
 * Connects a PinNum1Activity to the views of its inflated layout. The constructor finds each
 * required view by id, stores it in the activity's matching field and sends taps on the forget
 * view to onViewClicked. unbind later reverses all of this, and each of the two steps is meant to
 * run once, in that order, on the UI thread.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.SecurityView;

public class PinNum1Activity_ViewBinding implements Unbinder {
  private PinNum1Activity target;

  /**
   * Kept only so unbind can detach the click listener, because the listener captures the activity.
   */
  private View forgetView;

  @UiThread
  public PinNum1Activity_ViewBinding(final PinNum1Activity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.secureView = Utils.findRequiredViewAsType(source, R.id.secureView, "field 'secureView'", SecurityView.class);
    target.warn_tips = Utils.findRequiredViewAsType(source, R.id.warn_tips, "field 'warn_tips'", AppCompatTextView.class);
    // Fetched without a type first because this one view backs both a field and the click handler.
    // A missing id fails here, and the description text goes into the error.
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", AppCompatTextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.input_tips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'input_tips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PinNum1Activity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.secureView = null;
    target.warn_tips = null;
    target.forget = null;
    target.input_tips = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
