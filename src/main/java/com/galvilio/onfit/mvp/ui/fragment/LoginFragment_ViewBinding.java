/*
 * Binds LoginFragment's views from an inflated layout, wires their clicks, and later undoes both.
 * The constructor looks up each id in source, casts it to the field's widget type and assigns it
 * onto the fragment. Six views also get a debouncing listener that forwards to onViewClicked, and
 * those views are kept here so unbind can detach the listeners. unbind must follow the constructor
 * once: it clears the fragment's fields and the listeners, and a second call throws.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners after the fragment's own
   * fields are cleared.
   */
  private View viewBtnLoginNext;

  private View viewLoginFacebook;

  private View viewLoginInstagram;

  private View viewLoginResetPsw;

  private View viewBtnTest;

  private View viewBtnRegister;

  /**
   * Runs on the UI thread. If the layout lacks any required id, binding fails here with an
   * exception whose message names the field and method.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Views that also carry a click binding use findRequiredView then castView, so one View serves
    // as the field, the stored reference and the listener owner.
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'btnLoginNext' and method 'onViewClicked'");
    target.btnLoginNext = Utils.castView(view, R.id.btn_login_next, "field 'btnLoginNext'", AppCompatImageView.class);
    viewBtnLoginNext = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'onViewClicked'");
    target.loginFacebook = Utils.castView(view, R.id.login_facebook, "field 'loginFacebook'", AppCompatImageView.class);
    viewLoginFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_instagram, "field 'loginInstagram' and method 'onViewClicked'");
    target.loginInstagram = Utils.castView(view, R.id.login_instagram, "field 'loginInstagram'", AppCompatImageView.class);
    viewLoginInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_resetPsw, "field 'loginResetPsw' and method 'onViewClicked'");
    target.loginResetPsw = Utils.castView(view, R.id.login_resetPsw, "field 'loginResetPsw'", AppCompatTextView.class);
    viewLoginResetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which looks up and casts in one
    // call.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", AppCompatTextView.class);
    viewBtnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.logbg = Utils.findRequiredViewAsType(source, R.id.logbg, "field 'logbg'", AppCompatImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onViewClicked'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", AppCompatButton.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Order matters: target is nulled first so a second call throws, then the fragment's fields are
   * cleared, then listeners are removed from the stored views, which are dropped too.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginNext = null;
    target.loginFacebook = null;
    target.loginInstagram = null;
    target.loginResetPsw = null;
    target.etAccount = null;
    target.etPsw = null;
    target.btnTest = null;
    target.logbg = null;
    target.login = null;
    target.btn_register = null;

    // Removing the listeners stops these views from calling onViewClicked on a fragment whose view
    // fields are now null.
    viewBtnLoginNext.setOnClickListener(null);
    viewBtnLoginNext = null;
    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
    viewLoginInstagram.setOnClickListener(null);
    viewLoginInstagram = null;
    viewLoginResetPsw.setOnClickListener(null);
    viewLoginResetPsw = null;
    viewBtnTest.setOnClickListener(null);
    viewBtnTest = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
