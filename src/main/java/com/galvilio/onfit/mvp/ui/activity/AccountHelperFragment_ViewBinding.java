/*
 * Binds AccountHelperFragment to its layout: it stores the title view in the fragment and sends
 * clicks on the bfa_change and back views to the single onViewClicked, which tells them apart by
 * the view passed in. unbind clears the field and both listeners, and may run only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AccountHelperFragment_ViewBinding implements Unbinder {
  private AccountHelperFragment target;

  /**
   * Held for unbind, like backView, since the fragment keeps no fields for either clickable view.
   */
  private View bfaChangeView;

  private View backView;

  @UiThread
  public AccountHelperFragment_ViewBinding(final AccountHelperFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bfa_change, "method 'onViewClicked'");
    bfaChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountHelperFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    bfaChangeView.setOnClickListener(null);
    bfaChangeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
