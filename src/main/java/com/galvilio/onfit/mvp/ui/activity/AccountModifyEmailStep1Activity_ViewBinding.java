/*
 * Binds AccountModifyEmailStep1Activity to its inflated layout. The constructor finds each
 * annotated view in the source view and assigns it to the activity's fields, and it attaches a
 * click listener to the submit button that calls onViewClicked. unbind reverses all of this and
 * may be called only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.ClearEdittext;

public class AccountModifyEmailStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and that is how a second unbind is detected.
   */
  private AccountModifyEmailStep1Activity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's own button
   * field is nulled.
   */
  private View modifyPswSubmitView;

  @UiThread
  public AccountModifyEmailStep1Activity_ViewBinding(final AccountModifyEmailStep1Activity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has another type, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not trigger two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etAccountModifyEmailPsw = Utils.findRequiredViewAsType(source, R.id.et_account_modify_email_psw, "field 'etAccountModifyEmailPsw'", ClearEdittext.class);
  }

  @Override
  public void unbind() {
    AccountModifyEmailStep1Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.modifyPswSubmit = null;
    target.etAccountModifyEmailPsw = null;

    // Clearing the listener drops the anonymous class's reference back to the activity.
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
  }
}
