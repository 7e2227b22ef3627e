/*
 * First step of changing the account email: the user re-enters the current password. The password
 * is checked locally for length, hashed, and sent through the LoginPresenter with modifyEmail.
 * When a detail result arrives through the ListView callback, the hash kept in hashedPassword goes
 * to AccountModifyEmailStep2Activity as the "password" extra and this screen closes. onViewClicked
 * must run before showDetailResult, because it is the only place that sets the hash.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.di.LoginModule;
import app.injection.LoginComponent;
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
import com.galvilio.onfit.app.utils.Md5Utils;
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
 * @Description: 修改邮件/密码 步骤1
 */
public class AccountModifyEmailStep1Activity extends SuperActivity<LoginPresenter> implements ListView {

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
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;
    @BindView(R.id.et_account_modify_email_psw)
    ClearEdittext etAccountModifyEmailPsw;


    /**
     * Double MD5 hash of the entered password with a fixed suffix appended. It stays null until a
     * submit passes validation and is forwarded unchanged to step 2.
     */
    private String hashedPassword;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_modify_email_step1;
    }

    /**
     * Left empty: this screen acts only on showDetailResult.
     */
    @Override
    public void showListResult(VerifyTokenResponse verifyTokenResponse, int code) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        // Theme colour resolved to an int for the rounded button background; the status bar and
        // toolbar use the same resource id.
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(ContextCompat.getColor(this, MKHelper.getThemeColorRes()));
        etAccountModifyEmailPsw.setHint(ViewHelper.getStringOrDefault("login_psw", this, R.string.login_psw));
        toolbarTitle.setText(ViewHelper.getStringOrDefault("modify_email_key", this, R.string.emial_or_password));
        modifyPswSubmit.setText(ViewHelper.getStringOrDefault("next", this, R.string.next));
        // Solid rounded background with a 25dp corner radius, converted to pixels for the current
        // screen density.
        modifyPswSubmit.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the LoginComponent from the app-wide component plus a LoginModule that holds this
        // activity as the view, then injects this activity, which supplies the presenter used on
        // submit.
        LoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .injectAccountModifyEmailStep1(this);

    }

    @Override
    public void showDetailResult(RegisterOrLoginResponse response, int code) {
        // Step 2 receives only the hash, never the typed text. finish() takes step 1 off the back
        // stack, so Back from step 2 does not return here.
        Intent intent = new Intent(this, AccountModifyEmailStep2Activity.class);
        intent.putExtra("password", hashedPassword);
        startActivity(intent);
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
        // Long toast centred on screen rather than at the default bottom position.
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
        // Whitespace at both ends is dropped before validation and hashing, so " abc123 " is
        // treated as "abc123".
        String password = etAccountModifyEmailPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(password)) {
            showMessage(ViewHelper.getStringOrDefault("warn_psw_input", this, R.string.warn_psw_input));
            return;
        }

        // Length bounds are inclusive on the trimmed text, so 6 to 16 characters pass. A
        // 5-character "abc12" or any 17-character entry is rejected with the format error,
        // followed by the password rule tip in parentheses.
        if (password.length() < 6 || password.length() > 16) {
            showMessage(ViewHelper.getStringOrDefault("pwd_format_error", this, R.string.pwd_format_error) + "(" + ViewHelper.getStringOrDefault("tips_psw_setting", this, R.string.tips_psw_setting) + ")");
            return;
        }

        // The trimmed password gets a fixed suffix, is MD5-hashed, and that digest is hashed
        // again. The result is stored so showDetailResult can pass it on.
        hashedPassword = Md5Utils.md5(Md5Utils.md5(password + "hx"));
        // Sends an empty email together with the hash. Step 2 opens only once the presenter
        // answers through showDetailResult.
        mPresenter.modifyEmail("", hashedPassword, false);
    }
}
