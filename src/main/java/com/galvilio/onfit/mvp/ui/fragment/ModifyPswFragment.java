/*
 * Shows a change-password screen with old and new password fields and keeps the submit button
 * enabled only while both hold non-blank text. A strength indicator follows the new password as it
 * is typed. On submit the inputs are checked again with toast messages, and when they pass, both
 * passwords are hashed and handed to the presenter's resetPassword. A successful result arrives
 * through showListResult, which confirms and closes the screen. The text watchers, the validation
 * and the click handler all share the newPassword and oldPassword fields, and every check
 * refreshes these from the edit texts before using them.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import mvp.contract.ListView;
import app.injection.LoginComponent;
import app.di.LoginModule;
import app.ui.PasswordStrength;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.widget.ICPasswordVerifyView;
import com.jess.arms.di.component.AppComponent;

public class ModifyPswFragment extends SurperFragment<LoginPresenter> implements ListView {


    /**
     * The arguments bundle is empty and carries no values.
     */
    public static ModifyPswFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPswFragment fragment = new ModifyPswFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Trimmed field contents cached by isInputValid and validateInputs. onViewClicked hashes
     * whatever validateInputs stored just before it.
     */
    private String newPassword;
    private String oldPassword;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_psw, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * This callback and the ones below it are empty, so presenter messages, loading states and
     * navigation requests produce nothing visible on this screen.
     */
    @Override
    public void showMessage(String message) {

    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @BindView(R.id.edt_old_psw)
    TextInputEditText edtOldPsw;
    @BindView(R.id.input_psw)
    TextInputLayout inputPsw;

    @BindView(R.id.edt_psw)
    TextInputEditText edtPsw;

    /**
     * 判断输入是否有效
     *
     * @return 是否有效
     */
    private boolean isInputValid() {
        // Refreshes both cached fields as a side effect of the check.
        newPassword = edtPsw.getEditableText().toString().trim();
        oldPassword = edtOldPsw.getEditableText().toString().trim();
        // 检查非空
        return !(StringUtils.isTrimEmpty(oldPassword) || StringUtils.isTrimEmpty(newPassword));
    }

    /**
     * 验证输入
     *
     * @return 是否有效
     */
    private boolean validateInputs() {
        newPassword = edtPsw.getEditableText().toString().trim();
        oldPassword = edtOldPsw.getEditableText().toString().trim();
        // 检查非空
        if (StringUtils.isTrimEmpty(oldPassword)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_psw_input", getContext(), R.string.warn_psw_input));
            return false;
        }

        if (StringUtils.isTrimEmpty(newPassword)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_psw_input", getContext(), R.string.warn_psw_input));
            return false;
        }
        // 格式检查
        if (!PasswordStrength.hasMultipleCharTypes(newPassword)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }
        //8~16位字符需要判断
        if (newPassword.length() < 8 || newPassword.length() > 16) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }
        return true;
    }

    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;
    @BindView(R.id.ic_passwordVerifyView)
    ICPasswordVerifyView ic_passwordVerifyView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButton() {
        // Halving the alpha along with disabling the button shows the disabled state visually.
        if (isInputValid()) {
            modifyPswSubmit.setEnabled(true);
            modifyPswSubmit.setAlpha(1f);
        } else {
            modifyPswSubmit.setEnabled(false);
            modifyPswSubmit.setAlpha(0.5f);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The theme colour from MKHelper tints both the submit button's rounded background (25 dp
        // corner radius) and the toolbar.
        int color = getResources().getColor(MKHelper.getThemeColorRes());
        // 动态创建圆角背景
        modifyPswSubmit.setBackgroundDrawable(ViewStyles.createSolidRounded(
                color,
                SizeUtils.dp2px(25)
        ));


        toolbarTitle.setText(ViewHelper.getStringOrDefault("change_password", getContext(), R.string.change_password));
        toolbar.setBackgroundColor(color);
        ViewHelper.disableSpaceInput(edtPsw);
        ViewHelper.disableSpaceInput(edtOldPsw);

        // The indicator starts hidden, and updateSubmitButton runs once so the button starts
        // disabled for empty fields before any watcher fires.
        ic_passwordVerifyView.setTopLLvis(false);
        updateSubmitButton();
        edtOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The old password only affects the button state, while the strength view follows
                // the new password alone.
                updateSubmitButton();
            }
        });
        edtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (TextUtils.isEmpty(password)) {
                    // The indicator is hidden whenever the new password field is cleared.
                    ic_passwordVerifyView.setTopLLvis(false);
                } else {
                    ic_passwordVerifyView.setTopLLvis(true);
                }
                //密码强度
                ic_passwordVerifyView.setPasswordLv1State(!(s.toString().length() < 8 || s.toString().length() > 16));
                ic_passwordVerifyView.setPasswordLv2State(PasswordStrength.hasMultipleCharTypes(password));
                ic_passwordVerifyView.setPasswordScore(PasswordStrength.calculateScore(password));

                updateSubmitButton();
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the login component with this fragment passed to LoginModule and injects this
        // fragment through injectModifyPsw.
        LoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .injectModifyPsw(this);
    }

    @Override
    public void showListResult(VerifyTokenResponse datas, int pageIndex) {
        ToastUtils.showShort(ViewHelper.getStringOrDefault("modify_success", getContext(), R.string.modify_success));
        pop();
    }

    @Override
    public void showDetailResult(RegisterOrLoginResponse datas, int pageIndex) {

    }


    @OnClick({R.id.modify_psw_submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_psw_submit:

                // validateInputs must run first because it refreshes the newPassword and
                // oldPassword fields that the hashing below reads.
                if (validateInputs()) {
                    // Without a presenter, a tap on submit does nothing and shows no message.
                    if (mPresenter != null) {
                        // Each password gets "hx" appended and is MD5-hashed twice. The new
                        // password goes second and the old one last.
                        mPresenter.resetPassword(
                                "",
                                Md5Utils.md5(Md5Utils.md5(newPassword + "hx")),
                                1,
                                Md5Utils.md5(Md5Utils.md5(oldPassword + "hx"))
                        );
                    }
                }
                break;
            case R.id.back:
                // The back view closes this fragment without submitting.
                pop();
                break;
            default:
                break;
        }
    }
}
