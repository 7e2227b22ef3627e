/*
 * Runs the forgot-password screen. The user enters an email, requests a verification code, then
 * submits that code with a new password. The get-code button checks the email, starts a 60-second
 * countdown that disables the button, and asks the presenter to send the code. The presenter
 * answers through showDetailResult, which stores the verify token. Text watchers on the three
 * inputs enable the submit button only while every field is non-blank, and the password watcher
 * also drives the strength indicator. Submitting re-validates every field and sends the token, the
 * parsed code and a double MD5 of the salted password; a showListResult callback shows success and
 * pops the screen.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.ListView;

import app.injection.LoginComponent;

import app.ui.PasswordStrength;

import app.di.LoginModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.RxTransformers;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.widget.ICPasswordVerifyView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * description: 重置密码
 */
public class ResetPswFragment extends SurperFragment<LoginPresenter> implements ListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.edt_forget_psw_email)
    TextInputEditText mEdtForgetPswEmail;
    @BindView(R.id.edt_verification_code)
    TextInputEditText mEdtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    AppCompatButton mTvGetVerificationCode;
    @BindView(R.id.edt_psw)
    TextInputEditText mEdtPsw;

    @BindView(R.id.ic_passwordVerifyView)
    ICPasswordVerifyView ic_passwordVerifyView;

    @BindView(R.id.modify_psw_submit)
    AppCompatButton mModifyPswSubmit;

    @BindView(R.id.tv_time_limit_tips)
    AppCompatTextView tv_time_limit_tips;
    
    @BindView(R.id.get_ver_code)
    AppCompatTextView getVerCode;

    /**
     * email, verificationCode and password are overwritten from the inputs each time isInputFilled
     * or validateInputs runs, so they hold the last read values, not live text.
     */
    private String email;
    /**
     * The initial "1" is replaced by the trimmed code field on the first read, and initData
     * already makes such a read.
     */
    private String verificationCode = "1";
    private String password;
    /**
     * Kept so onDestroyView can dispose the countdown and stop ticks from reaching views that have
     * been unbound.
     */
    private Disposable countdownDisposable;
    /**
     * Set only when showDetailResult receives code 11; it stays null until then and is passed
     * unchanged to verifyCode on submit.
     */
    private String verifyToken;


    public ResetPswFragment() {

    }

    // 检查所有输入框是否都已填写
    private boolean isInputFilled() {
        // Reads and trims all three inputs into the shared fields as a side effect, so callers get
        // fresh values without a separate read.
        email = mEdtForgetPswEmail.getEditableText().toString().trim();
        verificationCode = mEdtVerificationCode.getEditableText().toString().trim();
        password = mEdtPsw.getEditableText().toString().trim();
        
        // Only checks for non-blank text and leaves format, length and character rules to
        // validateInputs; for example, email "a", code "1" and password "x" still enable submit.
        return !StringUtils.isTrimEmpty(email) 
            && !StringUtils.isTrimEmpty(verificationCode) 
            && !StringUtils.isTrimEmpty(password)
           ;
    }
    
    // 验证所有输入内容是否有效
    private boolean validateInputs() {
        // Checks run in a fixed order and stop at the first failure, showing exactly one toast:
        // empty email, empty code, email format, empty password, character types, then length.
        email = mEdtForgetPswEmail.getEditableText().toString().trim();
        verificationCode = mEdtVerificationCode.getEditableText().toString().trim();
        password = mEdtPsw.getEditableText().toString().trim();
        
        // 验证邮箱是否为空
        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_email_input", getContext(), R.string.warn_email_input));
            return false;
        }
        
        // 验证验证码
        if (StringUtils.isTrimEmpty(verificationCode)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("verification_code_error", getContext(), R.string.verification_code_error));
            return false;
        }
        
        // 验证邮箱正则
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_email_format", getContext(), R.string.warn_email_format));
            return false;
        }
        
        // 验证密码
        if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_psw_input", getContext(), R.string.warn_psw_input));
            return false;
        }
        
        // 校验密码字符类型和长度(8-16位)

        if (!PasswordStrength.hasMultipleCharTypes(password)) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }

        // Length is measured after trimming and must be 8 to 16. A 7-character password fails here
        // even if it mixes character types, and it shows the same message as the character-type
        // check.
        if (password.length() < 8 || password.length()>16 ) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }
        
        return true;
    }
    
    // 开始倒计时
    private void startCountdown() {
        // 禁用获取验证码按钮
        mTvGetVerificationCode.setClickable(false);
        // The button is dimmed together with the setClickable(false) above; both are undone only
        // on the final tick.
        mTvGetVerificationCode.setAlpha(0.5f);
        // 60秒倒计时
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .onBackpressureLatest()
                .compose(RxTransformers.ioToMainFlowable())
                .subscribe(
                        aLong -> {
                            // interval(0, 1) emits 0 at once and then one value per second, and
                            // take(60) stops after 59. Value 0 shows 59(s) and value 58 shows
                            // 1(s). The null check skips ticks that arrive after the views were
                            // unbound.
                            if (mTvGetVerificationCode != null) {
                                mTvGetVerificationCode.setText((60 - 1 - aLong) + "(s)");

                                // 倒计时结束
                                if (aLong == 59) {
                                    // 59 is the last value take(60) lets through, so this is the
                                    // only place the button is re-enabled; if the subscription is
                                    // disposed earlier, the button stays disabled.
                                    mTvGetVerificationCode.setText(ViewHelper.getStringOrDefault("verification_code", getContext(), R.string.verification_code));
                                    mTvGetVerificationCode.setClickable(true);
                                    mTvGetVerificationCode.setAlpha(1.0f);
                                }
                            }
                        }
                );
    }




    /**
     * Passes an empty bundle; the fragment reads no arguments.
     */
    public static ResetPswFragment newInstance() {
        Bundle args = new Bundle();
        ResetPswFragment fragment = new ResetPswFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates fragment_reset_psw without attaching it; the bound fields above depend on this
     * layout's ids.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_psw, container, false);
    }

    /**
     * Builds LoginComponent with a LoginModule wrapping this fragment as the view and injects
     * through injectResetPsw; onViewClicked still null-checks mPresenter before each call.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        LoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .injectResetPsw(this);
    }
    /**
     * Every text watcher calls this, so each edit in any field re-reads all three inputs and sets
     * both the enabled state and the alpha of submit.
     */
    private void  updateSubmitButton(){
        if (isInputFilled()){
            mModifyPswSubmit.setEnabled(true);
            mModifyPswSubmit.setAlpha(1.0f);
        }else{
            mModifyPswSubmit.setEnabled(false);
            mModifyPswSubmit.setAlpha(0.5f);
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName,"忘记密码");

        // This theme color is applied below to the toolbar, the submit button's rounded 25dp
        // background and the get-code button.
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        mToolbarTitle.setText(ViewHelper.getStringOrDefault("title_forget_psw", getContext(), R.string.title_forget_psw));
        mEdtForgetPswEmail.setHint(ViewHelper.getStringOrDefault("email", getContext(), R.string.email));
        // For a language containing "zh_", or for English, the plain resource string replaces the
        // email hint looked up just above.
        if (MKHelper.getLanguage().contains("zh_") || MKHelper.isEnglish()) {
            mEdtForgetPswEmail.setHint(R.string.email);
        }
        tv_time_limit_tips.setText(ViewHelper.getAppString(R.string.tv_time_limit_tips));
        mEdtVerificationCode.setHint(ViewHelper.getStringOrDefault("verification_code", getContext(), R.string.verification_code));
        mEdtPsw.setHint(ViewHelper.getStringOrDefault("new_password", getContext(), R.string.new_password));
        mModifyPswSubmit.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));
        mTvGetVerificationCode.setText(ViewHelper.getStringOrDefault("get_verification_code", getContext(), R.string.get_verification_code));


        getVerCode.setText(ViewHelper.getAppString(R.string.do_not_receive_verification_code_));

        toolbar.setBackgroundColor(themeColor);
        mModifyPswSubmit.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        mTvGetVerificationCode.setBackgroundColor(themeColor);

        ViewHelper.disableSpaceInput(mEdtPsw);

        // The strength panel header starts hidden; the password watcher shows it once the field is
        // non-empty.
        ic_passwordVerifyView.setTopLLvis(false);
        getVerCode.setTextColor(themeColor);
        mEdtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works on the raw, untrimmed text, unlike validateInputs. Length 8 to 16 sets the
                // first state, hasMultipleCharTypes sets the second and calculateScore sets the
                // score; for example, "abcdefgh" passes the length state whatever the
                // character-type result.
                String str=s.toString();
                boolean empty = TextUtils.isEmpty(str);
                if (empty){
                    ic_passwordVerifyView.setTopLLvis(false);
                }else{
                    ic_passwordVerifyView.setTopLLvis(true);
                }
                ic_passwordVerifyView.setPasswordLv1State(s.toString().length() >= 8
                        && s.toString().length() <= 16);


                ic_passwordVerifyView.setPasswordLv2State(PasswordStrength.hasMultipleCharTypes(str));

                ic_passwordVerifyView.setPasswordScore(PasswordStrength.calculateScore(str));
                // Also refreshes submit, because the password is one of the three required fields.
                updateSubmitButton();
            }
        });

        // 添加文本变化监听器，实时检查输入状态
        mEdtForgetPswEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The email and code watchers only refresh the submit button and do no validation.
                updateSubmitButton();
            }
        });
        
        mEdtVerificationCode.addTextChangedListener(new TextWatcher() {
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
        });

        // In any language other than simplified Chinese, the get-code button text is set to 11dp.
        if (!MKHelper.isSimplifiedChinese()) {
            mTvGetVerificationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,11);
        }
        // The return value is ignored; the call only loads the three inputs into the shared
        // fields.
        isInputFilled();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected void setupData() {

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

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 取消倒计时
        if (countdownDisposable != null) {
            // Stops the countdown so no tick runs after unbinding; the strings below, including
            // the token, are then cleared.
            countdownDisposable.dispose();
        }
        email = null;
        verificationCode = null;
        password = null;
        verifyToken = null;



    }

    @OnClick({R.id.tv_get_verification_code, R.id.modify_psw_submit, R.id.img_toolbar_back,R.id.get_ver_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                // The email is not trimmed here, so both checks and the request use the raw text,
                // unlike the trimmed value in validateInputs.
                String inputEmail = mEdtForgetPswEmail.getEditableText().toString();
                if (StringUtils.isTrimEmpty(inputEmail)) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("tips_register_by_email", getContext(), R.string.tips_register_by_email));
                    return;
                }

                // 邮箱格式校验
                if (!RegexUtils.isEmail(inputEmail)) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_email_format", getContext(), R.string.warn_email_format));
                    return;
                }

                // The countdown starts before the request is made, and it also starts when
                // mPresenter is null.
                startCountdown();
                if (mPresenter != null)
                    mPresenter.getVerifyCode(inputEmail);
                break;
            case R.id.modify_psw_submit:
                // validateInputs refreshes verificationCode and password first, so the values sent
                // come from this click. The code text is parsed to an int, and the password gets a
                // fixed suffix and is hashed with MD5 twice.
                if (validateInputs()) {
                    if (mPresenter != null)
                        mPresenter.verifyCode(verifyToken, Integer.parseInt(verificationCode), Md5Utils.md5(Md5Utils.md5(password + "hx")));
                }
                break;
            case R.id. get_ver_code:
                // Opens QuestionFeedbackFragment from the link whose text is set from
                // do_not_receive_verification_code_.
                start(QuestionFeedbackFragment.newInstance());
                break;
            case R.id.img_toolbar_back:
                pop();
                break;
            default:
                break;
        }
    }

    /**
     * Every call is treated as success; neither the response nor the code is inspected before the
     * toast and pop.
     */
    @Override
    public void showListResult(@NonNull VerifyTokenResponse response, int code) {
        // 修改密码成功后显示提示并返回
        ToastUtils.showShort(ViewHelper.getStringOrDefault("modify_success", getContext(), R.string.modify_success));
        pop();
    }

    @Override
    public void showDetailResult(@NonNull RegisterOrLoginResponse response, int code) {
        // Only code 11 shows the sent toast and stores the token; any other code is ignored.
        if (11 == code) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("verification_code_sended", getContext(), R.string.verification_code_sended));
            // 保存验证令牌
            this.verifyToken = response.getVerify_token();


        }

    }
}
