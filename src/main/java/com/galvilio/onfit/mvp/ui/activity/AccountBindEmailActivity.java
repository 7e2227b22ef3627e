/*
 * Lets the user bind or change the account email with a password. initData themes the screen,
 * picks a bind or modify title from whether an email is already stored, and watches both inputs to
 * grey the submit button until both are non-blank. Submitting validates the fields, then sends the
 * email and hashed password through LoginPresenter.modifyEmail; showDetailResult stores the email
 * and moves to HomeActivity. Launched with isThirdPartLogin true, the screen offers a skip action
 * and back also leads to HomeActivity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.WeightDataUtils;

import mvp.contract.ListView;

import app.injection.LoginComponent;

import app.di.LoginModule;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class AccountBindEmailActivity extends SuperActivity<LoginPresenter>
        implements ListView {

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
    EditText etAccountModifyEmail;
    @BindView(R.id.modify_email_submit)
    AppCompatButton modifyEmailSubmit;
    @BindView(R.id.et_account_modify_email_psw)
    EditText etAccountModifyEmailPsw;
    @BindView(R.id.modify_email_tips)
    TextView modify_email_tips;

    private int toolbarColor;
    /**
     * Set in onViewClicked just before the request and read in showDetailResult, so the saved
     * email is the one actually submitted, not whatever the field holds later.
     */
    private String email;
    private String password;
    /**
     * Read from the isThirdPartLogin extra; false when the extra is absent.
     */
    private boolean fromThirdPartLogin;


    /**
     * Whitespace-only text counts as empty, so a field of spaces keeps the grey tint. Only the
     * tint changes; the button stays clickable and onViewClicked does the real checks.
     */
    private void updateSubmitButton() {
        String email = etAccountModifyEmail.getText().toString();
        String password = etAccountModifyEmailPsw.getText().toString();
        int color = (StringUtils.isTrimEmpty(email)
                || StringUtils.isTrimEmpty(password)) ? Color.parseColor("#E5E5E5") : toolbarColor;
        modifyEmailSubmit.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void showListResult(VerifyTokenResponse verifyTokenResponse, int position) {

    }

    @Override
    public void onBackPressedSupport() {
        // After a third-party login the back key does not return to the previous screen;
        // HomeActivity is opened and this activity closes.
        if (fromThirdPartLogin) {
            ActivityUtils.startActivity(HomeActivity.class);
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // toolbarColor must be set here before updateSubmitButton and the rounded background below
        // read it.
        toolbarColor = getResources().getColor(MKHelper.getThemeColorRes());

        if (StringUtils.isTrimEmpty(MKHelper.getEmail())) {// 未绑定邮箱
            toolbarTitle.setText(ViewHelper.getStringOrDefault("bind_email_key", this, R.string.bind_email_key));
        } else {
            toolbarTitle.setText(ViewHelper.getStringOrDefault("modify_email_key", this, R.string.modify_email_key));
        }

        toolbar.setBackgroundColor(toolbarColor);

        fromThirdPartLogin = getIntent().getBooleanExtra("isThirdPartLogin", false);

        // In this mode the skip action does the same as back.
        if (fromThirdPartLogin) {
            toolRightTv.setVisibility(View.VISIBLE);
            toolRightTv.setText(ViewHelper.getStringOrDefault("skip_out", this, R.string.skip_out));
            toolRightTv.setOnClickListener(v -> {
                ActivityUtils.startActivity(HomeActivity.class);
                finish();
            });
        }

        if (StringUtils.isTrimEmpty(MKHelper.getEmail())) {
            toolbarTitle.setText(ViewHelper.getStringOrDefault("bind_email_key", this, R.string.bind_email_key));
        }

        etAccountModifyEmail.setHint(ViewHelper.getStringOrDefault("warn_email_input", this, R.string.warn_email_input));

        etAccountModifyEmailPsw.setHint(ViewHelper.getStringOrDefault("login_psw", this, R.string.login_psw));

        // Rounded background with a 25 dp radius in the theme colour; updateSubmitButton later
        // changes only its tint.
        modifyEmailSubmit.setBackgroundDrawable(
                ViewStyles.createSolidRounded(toolbarColor, SizeUtils.dp2px(25))
        );

        modify_email_tips.setText(ViewHelper.getStringOrDefault("modify_email_tips", this, R.string.modify_email_tips));

        // Sets the starting tint before any typing, so an empty form starts grey.
        updateSubmitButton();

        // One watcher serves both fields; only afterTextChanged acts, and it re-checks both fields
        // each time.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };
        etAccountModifyEmail.addTextChangedListener(textWatcher);
        etAccountModifyEmailPsw.addTextChangedListener(textWatcher);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @OnClick({R.id.modify_email_submit})
    public void onViewClicked() {

        // Both values are trimmed, so leading or trailing spaces never reach validation or the
        // request.
        email = etAccountModifyEmail.getEditableText().toString().trim();


        password = etAccountModifyEmailPsw.getEditableText().toString().trim();

        // Checks run in order and stop at the first failure, each showing one message: empty
        // email, bad email format, empty password, then length.
        if (StringUtils.isTrimEmpty(email)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_input", this, R.string.warn_email_input));
            return;
        }

        if (!WeightDataUtils.isValidEmail(email)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_format", this, R.string.warn_email_format));
            return;
        }

        if (StringUtils.isTrimEmpty(password)) {
            showMessage(ViewHelper.getStringOrDefault("warn_psw_input", this, R.string.warn_psw_input));
            return;
        }

        // Length is of the trimmed password and must be 6 to 16 inclusive: 5 or 17 characters are
        // rejected, 6 and 16 pass. The message joins the error text with the rule text in
        // parentheses.
        if (password.length()<6||password.length()>16){
            showMessage(ViewHelper.getStringOrDefault("pwd_format_error", this, R.string.pwd_format_error)
                    +"("+
                    ViewHelper.getStringOrDefault("tips_psw_setting", this, R.string.tips_psw_setting)+")");
            return;
        }

        // the password is sent as a double MD5 of the suffixed text
        mPresenter.modifyEmail(email, Md5Utils.md5(Md5Utils.md5(password + "hx")),true);
    }

    /**
     * Called on success: the stored email becomes the submitted value and the user is sent to
     * HomeActivity, closing this screen.
     */
    @Override
    public void showDetailResult(RegisterOrLoginResponse registerOrLoginResponse, int position) {
        showMessage(ViewHelper.getStringOrDefault("bind_succeseful", this, R.string.bind_succeseful));
        MKHelper.setEmail(email);
        // Kept only where the login screen is asked to remember it.
        MKHelper.setPassword("");
        ActivityUtils.startActivity(HomeActivity.class);
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Builds a LoginComponent around the app component, passing this activity as the view
        // through LoginModule, and injects the presenter; this must happen before onViewClicked
        // uses mPresenter.
        LoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .injectAccountBindEmail(this);
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void showMessage(String message) {
        // Long, centred toast shared by the validation errors and the success notice.
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_bind_email;
    }
}
