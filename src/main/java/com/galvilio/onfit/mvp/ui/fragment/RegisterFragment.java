/*
 * Shows the email sign-up form and submits it. initData sets localized labels and hints, and in
 * Simplified Chinese swaps the single agreement text for a row with two separately tappable links.
 * Tapping next hides the keyboard and runs validateInput, which also stores the trimmed account
 * and password in fields. Only then are the account and hashed password handed to the injected
 * LoginPresenter. The presenter reports back through the ListView callbacks, where
 * showDetailResult confirms success and opens SecondActivity.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import mvp.contract.ListView;

import app.injection.LoginComponent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import app.di.LoginModule;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.ui.activity.MainBottomMenuActivity;
import com.galvilio.onfit.mvp.ui.activity.QuestionFeedbackFragment;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class RegisterFragment extends SurperFragment<LoginPresenter> implements ListView {
    /**
     * Filled by validateInput on every attempt and read right after it by onViewClicked; nothing
     * else reads them.
     */
    private String account;
    private String password;

    @BindView(R.id.register)
    AppCompatTextView register;
    @BindView(R.id.register_bg)
    AppCompatImageView registerBg;
    @BindView(R.id.et_register_account)
    AppCompatEditText etAccount;
    @BindView(R.id.et_register_psw)
    AppCompatEditText etPsw;
    @BindView(R.id.btn_to_login)
    AppCompatButton btnToLogin;
    @BindView(R.id.agreement_)
    AppCompatTextView agreement;
    @BindView(R.id.btn_register_next)
    AppCompatImageView btnRegisterNext;
    @BindView(R.id.feedback_)
    AppCompatTextView feedback;
    @BindView(R.id.ckb_privacy_agreement)
    AppCompatCheckBox ckbPrivacyAgreement;
    @BindView(R.id.ll_china_tip)
    LinearLayoutCompat llChinaTip;

    @BindView(R.id.tv_agree)
    AppCompatTextView tvAgree;

    @BindView(R.id.tv_privacy)
    AppCompatTextView tvPrivacy;

    /**
     * Checks run in order and stop at the first failure, each showing one toast: empty account,
     * non-email account, empty password, length outside 6..16, then an unchecked privacy box. For
     * example, 'abc12' fails on length since 5 < 6, 'abcdef' (6) and any 16-character password
     * pass that check, and 17 characters fail. Trimming happens before the length is counted, so
     * surrounding spaces never count.
     */
    private boolean validateInput() {
        account = etAccount.getEditableText().toString().trim();
        password = etPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_email_input", getContext(), R.string.warn_email_input));
            return false;
        }
        if (!RegexUtils.isEmail(account)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_email_format", getContext(), R.string.warn_email_format));
            return false;
        }
        if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_psw_input", getContext(), R.string.warn_psw_input));
            return false;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error) + "(" + ViewHelper.getStringOrDefault("tips_psw_setting", getContext(), R.string.tips_psw_setting) + ")");
            return false;
        }
        if (!ckbPrivacyAgreement.isChecked()) {
            // Simplified Chinese uses a fixed string resource, while other languages go through
            // the same keyed lookup as the other messages.
            if (MKHelper.isSimplifiedChinese()) {
                ToastUtils.showShort(R.string.tips_privacy_agreement3);
            } else {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("tips_privacy_agreement2", getContext(), R.string.tips_privacy_agreement2));
            }
            return false;
        }
        return true;
    }


    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData:");

        ViewHelper.disableSpaceInput(etPsw);

        register.setText(ViewHelper.getStringOrDefault("register", getContext(), R.string.register));
        agreement.setText((ViewHelper.getStringOrDefault("tips_privacy_agreement", getContext(), R.string.tips_privacy_agreement)));
        btnToLogin.setText(ViewHelper.getStringOrDefault("login", getContext(), R.string.login));
        feedback.setText(ViewHelper.getStringOrDefault("feedback", getContext(), R.string.feedback));
        etAccount.setHint(ViewHelper.getStringOrDefault("email", getContext(), R.string.email));
        // For language strings containing 'zh_' and for English, the keyed hint is replaced by the
        // packaged resource, so the keyed value only shows in other languages.
        if (MKHelper.getLanguage().contains("zh_") || MKHelper.isEnglish()) {
            etAccount.setHint(R.string.email);
        }
        etPsw.setHint(ViewHelper.getStringOrDefault("login_psw", getContext(), R.string.login_psw));

        registerBg.setColorFilter(getResources().getColor(MKHelper.getThemeColorRes()));
        btnRegisterNext.setColorFilter(getResources().getColor(MKHelper.getThemeColorRes()));


        // In Simplified Chinese the combined agreement text is hidden and the two-link row is
        // shown instead; both links open MainBottomMenuActivity and differ only in the 'type'
        // extra they put on the intent.
        if (MKHelper.isSimplifiedChinese()) {
            agreement.setVisibility(View.GONE);
            llChinaTip.setVisibility(View.VISIBLE);
            tvAgree.setTextColor(getResources().getColor(MKHelper.getThemeColorRes()));
            tvPrivacy.setTextColor(getResources().getColor(MKHelper.getThemeColorRes()));

            tvAgree.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 444);
                startActivity(intent);
            });
            tvPrivacy.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 333);
                startActivity(intent);
            });
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }


    /**
     * One handler for several ids, dispatched on view.getId(); an id listed here with no case,
     * such as the checkbox, does nothing in this method, so the box only toggles itself.
     */
    @OnClick({R.id.btn_to_login, R.id.btn_register_next, R.id.ckb_privacy_agreement, R.id.feedback, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_login:
                pop();
                break;
            case R.id.btn_register_next:
                // The keyboard is hidden through this view's window whether or not validation then
                // passes.
                KeyboardUtils.hideSoftInput(btnToLogin);
                // Validation must run before the call below because it is what fills account and
                // password; nothing is sent when it returns false.
                if (validateInput()) {
                    // The password is sent as a double MD5 of the salted input
                    mPresenter.register(account, Md5Utils.md5(Md5Utils.md5(password + "hx")));
                }
                break;
            case R.id.feedback:
                // start() pushes the new fragment on top of this one, so going back from it
                // returns here, unlike btn_to_login, which pops this screen.
                start(QuestionFeedbackFragment.newInstance());
                break;
            case R.id.agreement:
                start(AgreeFragment.newInstance());
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Builds the login component with a module that receives this fragment as its view, and
     * injects mPresenter used by the register call.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }


    @Override
    public void showListResult(VerifyTokenResponse response, int index) {

    }

    /**
     * Called by the presenter after registration succeeds: shows a confirmation toast and opens
     * SecondActivity with a 'type' extra of 6; the response and index are not used.
     */
    @Override
    public void showDetailResult(RegisterOrLoginResponse response, int index) {
        ToastUtils.showShort(ViewHelper.getStringOrDefault("register_success", getContext(), R.string.register_success));
        Intent intent = new Intent(getContext(), SecondActivity.class);
        intent.putExtra("type", 6);
        startActivity(intent);
    }
}
