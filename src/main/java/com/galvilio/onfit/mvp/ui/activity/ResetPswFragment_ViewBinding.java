/*
 * Connects ResetPswFragment's annotated fields to views in the inflated layout and routes four
 * clickable views to its onViewClicked. The constructor needs the layout to exist already, because
 * each required lookup throws when an id is missing or the view has the wrong type. unbind undoes
 * this once: it nulls the fields and click listeners so neither side keeps references to the
 * other.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.ICPasswordVerifyView;

public class ResetPswFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value marks the binding as already released.
   */
  private ResetPswFragment target;

  /**
   * The four view fields keep the click targets so unbind can remove their listeners; for the back
   * image this is the only reference held.
   */
  private View view2131297637;

  private View view2131297172;

  private View view2131297597;

  private View view2131296370;

  @UiThread
  public ResetPswFragment_ViewBinding(final ResetPswFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEdtForgetPswEmail = Utils.findRequiredViewAsType(source, R.id.edt_forget_psw_email, "field 'mEdtForgetPswEmail'", TextInputEditText.class);
    target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'", TextInputEditText.class);
    // A view that is both a field and a click target is looked up once, cast into the field,
    // stored here and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onViewClicked'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", AppCompatButton.class);
    view2131297637 = view;
    // DebouncingOnClickListener drops clicks that follow too closely. Every accepted click goes to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPsw'", TextInputEditText.class);
    target.ic_passwordVerifyView = Utils.findRequiredViewAsType(source, R.id.ic_passwordVerifyView, "field 'ic_passwordVerifyView'", ICPasswordVerifyView.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'mModifyPswSubmit' and method 'onViewClicked'");
    target.mModifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'mModifyPswSubmit'", AppCompatButton.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time_limit_tips = Utils.findRequiredViewAsType(source, R.id.tv_time_limit_tips, "field 'tv_time_limit_tips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'getVerCode' and method 'onViewClicked'");
    target.getVerCode = Utils.castView(view, R.id.get_ver_code, "field 'getVerCode'", AppCompatTextView.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no fragment field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_toolbar_back, "method 'onViewClicked'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPswFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.toolbar = null;
    target.mEdtForgetPswEmail = null;
    target.mEdtVerificationCode = null;
    target.mTvGetVerificationCode = null;
    target.mEdtPsw = null;
    target.ic_passwordVerifyView = null;
    target.mModifyPswSubmit = null;
    target.tv_time_limit_tips = null;
    target.getVerCode = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
