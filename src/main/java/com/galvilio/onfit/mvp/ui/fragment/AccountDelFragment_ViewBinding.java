/*
 * Binds an AccountDelFragment's toolbar, tip texts and delete button from the inflated layout.
 * Clicks on the delete button and the back view go to the fragment's onViewClicked. Only these two
 * clickable views are kept in this object, so unbind can detach their listeners after clearing the
 * fragment's fields. A second unbind throws because target is already null.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AccountDelFragment_ViewBinding implements Unbinder {
  private AccountDelFragment target;

  private View viewBtnDelAcc;

  private View viewBack;

  @UiThread
  public AccountDelFragment_ViewBinding(final AccountDelFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_acc, "field 'btnDelAcc' and method 'onViewClicked'");
    target.btnDelAcc = Utils.castView(view, R.id.btn_del_acc, "field 'btnDelAcc'", AppCompatButton.class);
    viewBtnDelAcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.del_tips1 = Utils.findRequiredViewAsType(source, R.id.del_tips1, "field 'del_tips1'", AppCompatTextView.class);
    target.del_tips2 = Utils.findRequiredViewAsType(source, R.id.del_tips2, "field 'del_tips2'", AppCompatTextView.class);
    // The back view has no field on the fragment; it is looked up only to attach the click
    // handler, so this object holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDelFragment target = this.target;
    // The null check makes unbinding usable once; repeat calls fail fast rather than clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.btnDelAcc = null;
    target.toolbar = null;
    target.del_tips1 = null;
    target.del_tips2 = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous click classes, which capture target.
    viewBtnDelAcc.setOnClickListener(null);
    viewBtnDelAcc = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
