/*
 * Attaches AccountBindEmailActivity to its layout. The constructor finds nine views by id, assigns
 * them to the activity's fields and routes clicks on the submit button to onViewClicked through a
 * debouncing listener; unbind nulls those fields and removes the listener. A binding unbinds once;
 * a second call throws.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AccountBindEmailActivity_ViewBinding implements Unbinder {
  private AccountBindEmailActivity target;

  /**
   * Same view as modifyEmailSubmit, held here so unbind can still clear its listener after the
   * activity field is nulled.
   */
  private View submitView;

  @UiThread
  public AccountBindEmailActivity_ViewBinding(final AccountBindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccountModifyEmail = Utils.findRequiredViewAsType(source, R.id.et_account_modify_email, "field 'etAccountModifyEmail'", EditText.class);
    // The submit view is looked up once and used twice: cast to AppCompatButton for the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.modify_email_submit, "field 'modifyEmailSubmit' and method 'onViewClicked'");
    // castView fails with a message naming the field if the view is not an AppCompatButton.
    target.modifyEmailSubmit = Utils.castView(view, R.id.modify_email_submit, "field 'modifyEmailSubmit'", AppCompatButton.class);
    submitView = view;
    // Clicks that follow too closely on the last one are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etAccountModifyEmailPsw = Utils.findRequiredViewAsType(source, R.id.et_account_modify_email_psw, "field 'etAccountModifyEmailPsw'", EditText.class);
    target.modify_email_tips = Utils.findRequiredViewAsType(source, R.id.modify_email_tips, "field 'modify_email_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountBindEmailActivity target = this.target;
    // target doubles as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.etAccountModifyEmail = null;
    target.modifyEmailSubmit = null;
    target.etAccountModifyEmailPsw = null;
    target.modify_email_tips = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
