/*
 * Connects LoginOrRegisterFragment to its inflated layout. The constructor looks up each view by
 * id in source and stores it in the fragment's fields. It also attaches listeners that pass clicks
 * to onViewClicked and check changes to onCheckedBoxChanged or onViewCheckedChanged. Every lookup
 * is a required one, so a missing id or a view of the wrong class fails during construction, and
 * the quoted field or method text appears in the error. unbind undoes all of this exactly once: it
 * nulls the fragment's view fields, detaches every listener it attached and drops the target
 * reference.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.ICPasswordVerifyView;

public class LoginOrRegisterFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment's fields; unbind sets it to null, and a null
     * value means the bindings are already cleared.
     */
    private LoginOrRegisterFragment target;

    /**
     * Each of these keeps the raw view that got a listener, so unbind can detach the listener
     * after the fragment's typed fields have been nulled; rb_login and rb_register get no typed
     * field of their own, so these are their only single references.
     */
    private View viewTvLanguage;
    private View viewTvTourist;
    private View viewCbLoginRememberPassword;
    private View viewIvLoginFacebook;
    private View viewTvHelp;
    private View viewBtnNext;
    private View viewIvCkb;
    private View viewRbLogin;
    private View viewRbRegister;

    @UiThread
    public LoginOrRegisterFragment_ViewBinding(final LoginOrRegisterFragment target, View source) {
        this.target = target;

        target.login_new_bg_head = Utils.findRequiredViewAsType(source, R.id.login_new_bg_head, "field 'login_new_bg_head'", ImageView.class);
        target.login_new_bg_foot = Utils.findRequiredViewAsType(source, R.id.login_new_bg_foot, "field 'login_new_bg_foot'", ImageView.class);
        View view;
        // The view is looked up once and then cast, because the same object serves both as the
        // fragment's field and as the listener host; castView fails if the layout puts a view
        // other than a TextView at this id.
        view = Utils.findRequiredView(source, R.id.tv_language, "field 'tv_language' and method 'onViewClicked'");
        target.tv_language = Utils.castView(view, R.id.tv_language, "field 'tv_language'", TextView.class);
        viewTvLanguage = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted once
        // more, so a fast double tap on any of these views calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five click targets share onViewClicked, so the fragment must tell them apart
                // by the id of the clicked view.
                target.onViewClicked(clicked);
            }
        });
        target.rg_login_and_register = Utils.findRequiredViewAsType(source, R.id.rg_login_and_register, "field 'rg_login_and_register'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_tourist, "field 'tv_tourist' and method 'onViewClicked'");
        target.tv_tourist = Utils.castView(view, R.id.tv_tourist, "field 'tv_tourist'", TextView.class);
        viewTvTourist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.login_rootview = Utils.findRequiredViewAsType(source, R.id.login_rootview, "field 'login_rootview'", LinearLayout.class);
        target.register_rootview = Utils.findRequiredViewAsType(source, R.id.register_rootview, "field 'register_rootview'", LinearLayout.class);
        // Both checkboxes, this one and iv_ckb, report to onCheckedBoxChanged with the button and
        // its new state; the cast to CompoundButton is valid because castView has just proved the
        // view is a CheckBox.
        view = Utils.findRequiredView(source, R.id.cb_login_remember_password, "field 'cb_login_remember_password' and method 'onCheckedBoxChanged'");
        target.cb_login_remember_password = Utils.castView(view, R.id.cb_login_remember_password, "field 'cb_login_remember_password'", CheckBox.class);
        viewCbLoginRememberPassword = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onCheckedBoxChanged(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_facebook, "field 'iv_login_facebook' and method 'onViewClicked'");
        target.iv_login_facebook = Utils.castView(view, R.id.iv_login_facebook, "field 'iv_login_facebook'", ImageView.class);
        viewIvLoginFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onViewClicked'");
        target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
        viewTvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_login_tips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tv_login_tips'", TextView.class);
        target.et_register_account = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'et_register_account'", EditText.class);
        target.et_register_psw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'et_register_psw'", EditText.class);
        target.et_login_account = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'et_login_account'", EditText.class);
        target.et_login_psw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'et_login_psw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageView.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ckb, "field 'iv_ckb' and method 'onCheckedBoxChanged'");
        target.iv_ckb = Utils.castView(view, R.id.iv_ckb, "field 'iv_ckb'", CheckBox.class);
        viewIvCkb = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onCheckedBoxChanged(button, checked);
            }
        });
        // The field name and the layout id differ here: ckb_privacy_agreement is filled from
        // tv_privacy_agreement_hint, and it is typed as a TextView, not a CheckBox.
        target.ckb_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement_hint, "field 'ckb_privacy_agreement'", TextView.class);
        target.ll_login_remember_password = Utils.findRequiredViewAsType(source, R.id.ll_login_remember_password, "field 'll_login_remember_password'", LinearLayoutCompat.class);
        target.ic_passwordVerifyView = Utils.findRequiredViewAsType(source, R.id.ic_passwordVerifyView, "field 'ic_passwordVerifyView'", ICPasswordVerifyView.class);
        // The two radio buttons are bound for their listener only, both routed to
        // onViewCheckedChanged; their field exists only as the list built at the end.
        view = Utils.findRequiredView(source, R.id.rb_login, "method 'onViewCheckedChanged'");
        viewRbLogin = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onViewCheckedChanged(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_register, "method 'onViewCheckedChanged'");
        viewRbRegister = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onViewCheckedChanged(button, checked);
            }
        });
        // Looks up rb_login and rb_register again by the same ids, so the list holds the same
        // objects that got listeners, in the order login then register. Required lookups throw
        // instead of returning null, so the null filtering never drops either one and the list
        // always has two entries.
        target.rb_login_and_register = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'rb_login_and_register'", RadioButton.class),
                Utils.findRequiredViewAsType(source, R.id.rb_register, "field 'rb_login_and_register'", RadioButton.class));
    }

    @Override
    public void unbind() {
        LoginOrRegisterFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, so the caller must call it
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the field resets means any later unbind call hits the
        // check above.
        this.target = null;

        // Nulling every bound field stops the fragment from holding views whose hierarchy has been
        // torn down.
        target.login_new_bg_head = null;
        target.login_new_bg_foot = null;
        target.tv_language = null;
        target.rg_login_and_register = null;
        target.tv_tourist = null;
        target.login_rootview = null;
        target.register_rootview = null;
        target.cb_login_remember_password = null;
        target.iv_login_facebook = null;
        target.tv_help = null;
        target.tv_login_tips = null;
        target.et_register_account = null;
        target.et_register_psw = null;
        target.et_login_account = null;
        target.et_login_psw = null;
        target.btnNext = null;
        target.iv_ckb = null;
        target.ckb_privacy_agreement = null;
        target.ll_login_remember_password = null;
        target.ic_passwordVerifyView = null;
        target.rb_login_and_register = null;

        // The anonymous listeners capture the fragment, so detaching them removes the views' path
        // back to it, and events arriving after unbind no longer reach the fragment's handlers;
        // the checked-change views are cast back to CompoundButton to clear that listener type.
        viewTvLanguage.setOnClickListener(null);
        viewTvLanguage = null;
        viewTvTourist.setOnClickListener(null);
        viewTvTourist = null;
        ((CompoundButton) viewCbLoginRememberPassword).setOnCheckedChangeListener(null);
        viewCbLoginRememberPassword = null;
        viewIvLoginFacebook.setOnClickListener(null);
        viewIvLoginFacebook = null;
        viewTvHelp.setOnClickListener(null);
        viewTvHelp = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        ((CompoundButton) viewIvCkb).setOnCheckedChangeListener(null);
        viewIvCkb = null;
        ((CompoundButton) viewRbLogin).setOnCheckedChangeListener(null);
        viewRbLogin = null;
        ((CompoundButton) viewRbRegister).setOnCheckedChangeListener(null);
        viewRbRegister = null;
    }
}
