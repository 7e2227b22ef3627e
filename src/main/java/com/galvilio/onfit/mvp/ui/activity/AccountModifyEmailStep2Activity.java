/*
 * Second step of changing the account email. It reads the password hash that step 1 put in the
 * "password" extra, validates the new email the user types, and sends both through the
 * LoginPresenter with modifyEmail. On a detail result it shows a success message, saves the
 * submitted email with MKHelper.setEmail and closes. The email field is shared: onViewClicked sets
 * it and showDetailResult stores it.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.di.LoginModule;
import app.injection.LoginComponent;
import app.metrics.WeightDataUtils;
import mvp.contract.ListView;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.widget.ClearEdittext;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

/**
 * @Package: com.galvilio.onfit.mvp.ui.activity
 * @Description: 修改邮件/密码 步骤2
 */
public class AccountModifyEmailStep2Activity extends SuperActivity<LoginPresenter> implements ListView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account_modify_email)
    ClearEdittext etAccountModifyEmail;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;

    /**
     * Hash from step 1, not the typed password; null if the activity was started without that
     * extra.
     */
    private String password;
    /**
     * Trimmed text from the last submit; it is saved locally in showDetailResult.
     */
    private String email;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_modify_email_step2;
    }

    @Override
    public void showListResult(VerifyTokenResponse verifyTokenResponse, int code) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        // Read during setup, before any submit, so onViewClicked sends the value that step 1
        // passed.
        password = getIntent().getStringExtra("password");
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(ContextCompat.getColor(this, MKHelper.getThemeColorRes()));
        toolbarTitle.setText(ViewHelper.getStringOrDefault("modify_email_key", this, R.string.emial_or_password));
        etAccountModifyEmail.setHint(ViewHelper.getStringOrDefault("warn_email_input", this, R.string.warn_email_input));
        // Same theme-coloured button with 25dp rounded corners as in step 1.
        modifyPswSubmit.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        modifyPswSubmit.setText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm));

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the LoginComponent with a LoginModule that holds this activity, then injects this
        // screen, supplying the presenter used on submit.
        LoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .injectAccountModifyEmailStep2(this);

    }

    @Override
    public void showDetailResult(RegisterOrLoginResponse response, int code) {
        // The toast is shown before finish(). The stored email is whatever the last submit put in
        // the field.
        showMessage(ViewHelper.getStringOrDefault("modify_success", this, R.string.modify_success));
        MKHelper.setEmail(email);
        finish();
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
    public void showMessage(@NonNull String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.modify_psw_submit)
    public void onViewClicked() {
        // Assigned before validation, so it holds the trimmed text even when a check below rejects
        // it; only a passing value reaches the request.
        email = etAccountModifyEmail.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(email)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_input", this, R.string.warn_email_input));
            return;
        }

        // The format check is delegated to WeightDataUtils.isValidEmail; an empty or blank value
        // has already been stopped above.
        if (!WeightDataUtils.isValidEmail(email)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_format", this, R.string.warn_email_format));
            return;
        }


        // Sends the new email together with the step 1 hash; the third argument is false, as in
        // step 1.
        mPresenter.modifyEmail(email, password, false);
    }
}
