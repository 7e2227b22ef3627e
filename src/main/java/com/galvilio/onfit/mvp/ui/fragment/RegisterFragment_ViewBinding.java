/*
 * Finds each required child view of a register screen in the source view, casts it to its widget
 * type and stores it in a RegisterFragment field. Five of them, the login button, next image,
 * privacy checkbox, agreement text and feedback text, also get a debounced click listener. Each of
 * those listeners passes the clicked view to the fragment's onViewClicked(View), so the fragment
 * tells them apart by view. The binding keeps those five views so unbind() can null every fragment
 * field and remove their listeners, and it can do this only once.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value means the binding has
   * already been released.
   */
  private RegisterFragment target;

  /**
   * These five view fields are kept only so unbind() can detach the click listeners.
   */
  private View viewBtnToLogin;

  private View viewBtnRegisterNext;

  private View viewCkbPrivacyAgreement;

  private View viewAgreement;

  private View viewFeedback;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener.
    View view;
    // The description string names the field and method in the error raised when the id is absent
    // or the view has a different type.
    view = Utils.findRequiredView(source, R.id.btn_to_login, "field 'btnToLogin' and method 'onViewClicked'");
    target.btnToLogin = Utils.castView(view, R.id.btn_to_login, "field 'btnToLogin'", AppCompatButton.class);
    viewBtnToLogin = view;
    // Rapid repeated clicks are debounced, so onViewClicked is not called again for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", AppCompatImageView.class);
    viewBtnRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckb_privacy_agreement, "field 'ckbPrivacyAgreement' and method 'onViewClicked'");
    target.ckbPrivacyAgreement = Utils.castView(view, R.id.ckb_privacy_agreement, "field 'ckbPrivacyAgreement'", AppCompatCheckBox.class);
    viewCkbPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so finding and casting happen in one call and the binding keeps
    // no reference to them.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", AppCompatEditText.class);
    target.registerBg = Utils.findRequiredViewAsType(source, R.id.register_bg, "field 'registerBg'", AppCompatImageView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", AppCompatTextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", AppCompatTextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChinaTip = Utils.findRequiredViewAsType(source, R.id.ll_china_tip, "field 'llChinaTip'", LinearLayoutCompat.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", AppCompatTextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Because target is nulled on the first call, a second unbind() throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.btnToLogin = null;
    target.btnRegisterNext = null;
    target.ckbPrivacyAgreement = null;
    target.etAccount = null;
    target.etPsw = null;
    target.registerBg = null;
    target.register = null;
    target.agreement = null;
    target.feedback = null;
    target.llChinaTip = null;
    target.tvAgree = null;
    target.tvPrivacy = null;

    // The anonymous listeners capture target, so they are removed to keep the views from
    // referencing the fragment.
    viewBtnToLogin.setOnClickListener(null);
    viewBtnToLogin = null;
    viewBtnRegisterNext.setOnClickListener(null);
    viewBtnRegisterNext = null;
    viewCkbPrivacyAgreement.setOnClickListener(null);
    viewCkbPrivacyAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
