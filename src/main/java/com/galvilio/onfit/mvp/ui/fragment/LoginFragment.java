/*
 * Login screen fragment: it fills labels and hints with localized strings, prefills the last
 * stored email, and on Simplified Chinese locales puts a privacy dialog in front of SDK startup.
 * Login clicks pass through validateInput, which caches account and password in fields, and then
 * hand the account and a double MD5 digest to the injected LoginPresenter. The presenter reports
 * back through showDetailResult, which opens HomeActivity, starts a server sync, or opens
 * SecondActivity. mPresenter is filled by setupFragmentComponent, and the login path checks it for
 * null before use.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import mvp.contract.ListView;

import app.injection.LoginComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import app.di.LoginModule;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.ui.activity.AddUserForTestActivity;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.MainBottomMenuActivity;
import com.galvilio.onfit.mvp.ui.activity.ResetPswFragment;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * @class describe 登录界面
 */
public class LoginFragment extends SurperFragment<LoginPresenter> implements ListView, ResponseErrorListener {

    @BindView(R.id.btn_login_next)
    AppCompatImageView btnLoginNext;
    @BindView(R.id.login_facebook)
    AppCompatImageView loginFacebook;
    @BindView(R.id.login_instagram)
    AppCompatImageView loginInstagram;
    @BindView(R.id.login_resetPsw)
    AppCompatTextView loginResetPsw;
    @BindView(R.id.et_account)
    AppCompatEditText etAccount;
    @BindView(R.id.et_psw)
    AppCompatEditText etPsw;
    @BindView(R.id.btn_test)
    AppCompatTextView btnTest;
    @BindView(R.id.logbg)
    AppCompatImageView logbg;
    @BindView(R.id.login)
    AppCompatTextView login;
    @BindView(R.id.btn_register)
    AppCompatButton btn_register;
    /**
     * Filled only by validateInput from the trimmed text fields; the login click reads them right
     * after a successful check.
     */
    private String account;
    private String password;
    /**
     * Time of the previous back press in epoch milliseconds; it starts at 0, so the first press
     * always counts as more than 2000 ms ago.
     */
    private long lastBackPressTime;


    /**
     * A press more than 2000 ms after the last one only shows a warning toast; a second press
     * within that window finishes every activity and ends the process. Returning true marks the
     * press as consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_click_again_log_out", getContext(), R.string.warn_click_again_log_out));
        } else {
            // Example: presses at t=10000 and t=11500 differ by 1500 ms, so the second lands here;
            // the activities are finished first, then the process is killed and the VM exit is
            // requested.
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Updated after both branches, so each press restarts the 2000 ms window; three presses
        // 1500 ms apart exit on the second.
        lastBackPressTime = System.currentTimeMillis();

        return true;
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void showListResult(VerifyTokenResponse verifyTokenResponse, int id) {

    }


    @Override
    public void hideLoading() {
       hideDefaultLoading();
    }



    /**
     * Tints the login arrow with the theme color, clears the password and localizes every label
     * and hint through ViewHelper, with the bundled string as fallback. It then chooses between
     * the privacy dialog and an immediate SDK start.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        int color = getResources().getColor(MKHelper.getThemeColorRes());
        btnLoginNext.setColorFilter(color);
        etPsw.setText("");
        login.setText(ViewHelper.getStringOrDefault("login", getContext(), R.string.login));
        etAccount.setHint(ViewHelper.getStringOrDefault("email", getContext(), R.string.email));
        // For Chinese or English languages the localized email hint is replaced by the bundled
        // resource, so these locales never show the ViewHelper value.
        if (MKHelper.getLanguage().contains("zh_") || MKHelper.isEnglish()) {
            etAccount.setHint(R.string.email);
        }
        etPsw.setHint(ViewHelper.getStringOrDefault("login_psw", getContext(), R.string.login_psw));
        loginResetPsw.setText(ViewHelper.getStringOrDefault("forget_psw", getContext(), R.string.forget_psw));
        btn_register.setText(ViewHelper.getStringOrDefault("register", getContext(), R.string.register));
        btnTest.setText(ViewHelper.getStringOrDefault("experience", getContext(), R.string.experience));
        String email = MKHelper.getEmail();
        // Blocks spaces while typing the password; validateInput trims it as well.
        ViewHelper.disableSpaceInput(etPsw);
        // A stored email that is null or only whitespace leaves the account field as it is.
        if (!StringUtils.isTrimEmpty(email)) {
            etAccount.setText(email);
        }
        // A language code containing zh_hans hides the Facebook button; all others show it.
        if (MKHelper.getLanguage().contains("zh_hans")) {
            loginFacebook.setVisibility(View.GONE);
        } else {
            loginFacebook.setVisibility(View.VISIBLE);
        }
        // Only Simplified Chinese goes through the privacy step; other locales initialize SDKs at
        // once.
        if (MKHelper.isSimplifiedChinese()) {
            showTestModeDialog();
        } else {
            enterApp();
        }


    }

    /**
     * 进入程序
     */
    private void enterApp() {
        // Casts the host activity's Application to MainApplication and starts its SDKs; the
        // fragment must be attached, since getActivity() is used.
        MainApplication mainApplication = (MainApplication) getActivity().getApplication();
        mainApplication.initSdks();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    /**
     * Single click handler for the ids wired by LoginFragment_ViewBinding.
     */
    @OnClick({R.id.btn_login_next, R.id.login_facebook, R.id.login_instagram, R.id.login_resetPsw, R.id.btn_register, R.id.btn_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_next:
                KeyboardUtils.hideSoftInput(btnLoginNext);
                if (validateInput()) {
                    if (mPresenter != null) {
                        // The password gets "hx" appended and is hashed twice, so the presenter
                        // receives md5(md5(password + "hx")); for example "secret1" is sent as
                        // md5(md5("secret1hx")).
                        mPresenter.login(account, Md5Utils.md5(Md5Utils.md5(password + "hx")));
                    }
                }
                break;
            case R.id.login_resetPsw:

                // start() pushes another fragment on the same stack; coming back fires
                // onSupportVisible, which clears the password.
                start(ResetPswFragment.newInstance());
                break;
            case R.id.btn_test:
                ActivityUtils.startActivity(AddUserForTestActivity.class);
                break;
            case R.id.btn_register:
                start(RegisterFragment.newInstance());
                break;
        }
    }

    /**
     * 输入校验
     */
    private boolean validateInput() {
        // Reads and trims both fields into the account and password fields, then checks in order:
        // account present, account is an email, password present, password length 6 to 16. The
        // first failure shows its toast and returns false.
        account = this.etAccount.getEditableText().toString().trim();
        password = etPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("tips_register_by_email", getContext(), R.string.tips_register_by_email));
            return false;
        }
        if (!RegexUtils.isEmail(account)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_email_format", getContext(), R.string.warn_email_format));

            return false;
        }
        if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("tips_psw_confirm", getContext(), R.string.tips_psw_confirm));
            return false;
        }
        // Bounds are inclusive on the trimmed password: 6 and 16 characters pass, while "abc12"
        // (5) or 17 characters fail. The toast joins the error text with the rule text in
        // parentheses.
        if (!(password.length() >= 6 && password.length() <= 16)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error) + "(" + ViewHelper
                    .getStringOrDefault("tips_psw_setting", getContext(), R.string.tips_psw_setting) + ")");
            return false;
        }
        return true;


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


    @Override
    public void handleResponseError(Context context, Throwable t) {
    }


    @Override
    public void setData(Object data) {

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Clears the password whenever the fragment becomes visible again, e.g. after returning
        // from reset or register, so a typed password does not survive navigation.
        etPsw.setText("");
    }


    /**
     * Presenter callback. With id 16 a non-null response opens HomeActivity and a null one shows a
     * server-error toast; every other id is handled as the login result.
     */
    @Override
    public void showDetailResult(RegisterOrLoginResponse loginResponse, int id) {
        if (id == 16) {
            if (loginResponse != null) {
                //跳转到主页面
                ActivityUtils.startActivity(HomeActivity.class);


            } else {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("server_exception", getContext(), R.string.server_exception));
                //异常
            }
        } else {
            //登录的时候
            ToastUtils.showShort(ViewHelper.getStringOrDefault("login_success", getContext(), R.string.login_success));
            // A login response with at least one user triggers syncFromServer with its token; a
            // null or empty user list instead opens SecondActivity with extra type 6.
            if (loginResponse.getUsers() != null && loginResponse.getUsers().size() > 0) {
                // Both times are epoch seconds, and deltaTime lies 62,208,000 s (720 days) before
                // now. For example, now 1,700,000,000 gives 1,637,792,000, and both values go to
                // the presenter with the token.
                final long currentTimeMillis = System.currentTimeMillis() / 1000L;
                final long deltaTime = currentTimeMillis - 62208000L;
                mPresenter.syncFromServer(loginResponse.getToken(), currentTimeMillis, deltaTime);
            } else {
                //去填写基础信息
                Intent intent = new Intent();
                intent.putExtra("type", 6);
                intent.setClass(getContext(), SecondActivity.class);
                ActivityUtils.startActivity(intent);

            }
        }
    }

    /**
     * Builds the Dagger LoginComponent from the app component and a LoginModule holding this view,
     * then injects this fragment, which fills mPresenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this)).build().inject(this);
    }


    @Override
    public void showLoading() {
        showDefaultLoading();

    }

    /**
     * 未签署隐私协议时弹出确认对话框
     */
    private void showTestModeDialog() {
        // The dialog appears only while the privacy flag is unset; once it is agreed, later
        // launches go straight to enterApp.
        if (!MKHelper.isPrivacySigned()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View contentView = inflater.inflate(R.layout.dialog_layout_test_mode, null);
            AppCompatTextView icBusiness = contentView.findViewById(R.id.ic_business);
            AppCompatTextView icPersonal = contentView.findViewById(R.id.ic_personal);
            icBusiness.setTextColor(getResources().getColor(MKHelper.getThemeColorRes()));
            icPersonal.setTextColor(getResources().getColor(MKHelper.getThemeColorRes()));
            // Both links open MainBottomMenuActivity and differ only in the type extra, 444 or
            // 333; neither dismisses the dialog.
            icBusiness.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 444);
                startActivity(intent);
            });
            icPersonal.setOnClickListener(v -> {

                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 333);
                startActivity(intent);
            });
            // Not cancelable, so back or outside taps do not close it and one of the two buttons
            // must be chosen.
            SizeUtils.setDialogTextSize(new MaterialDialog.Builder(getContext())
                    .title(R.string.privacy_policy)
                    .cancelable(false)
                    .customView(contentView, true)
                    .negativeText(R.string.agree_tip)
                    .onNegative((dialog, which) -> {
                        // The negative choice stores false and finishes the host activity without
                        // calling enterApp.
                        MKHelper.setPrivacySigned(false);
                        getActivity().finish();
                    })
                    .positiveText(R.string.OK)
                    .onPositive((dialog, which) -> {
                        // Stores agreement before enterApp, so the next launch skips the dialog.
                        MKHelper.setPrivacySigned(true);
                        enterApp();
                        dismiss();
                    }).show());
        } else {
            enterApp();
        }
    }


}
