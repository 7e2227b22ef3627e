/*
 * Drives a combined login and registration screen: a radio group switches between two input panels
 * that share one next button, and text watchers and checkbox listeners re-tint that button as
 * inputs change. initData loads the stored email, password and theme color, fills the texts and
 * the tappable privacy text, and registers the Facebook callback, in simplified Chinese only after
 * a consent dialog. Pressing next validates the visible panel, hashes the password and passes it
 * to the presenter. The presenter answers through showDetailResult with a type code that picks
 * registration, code-16 or login handling. Fields such as loginPsw, registerPsw and themeColor
 * carry state between these callbacks, and themeColor stays 0 until initData sets it.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import mvp.contract.ListView;

import app.injection.LoginComponent;

import app.di.LoginModule;

import app.ui.ChannelUtils;
import app.ui.PasswordStrength;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.XlogInitializer;
import com.galvilio.onfit.app.utils.Md5Utils;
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
import com.galvilio.onfit.mvp.ui.activity.LanguageFragment;
import com.galvilio.onfit.mvp.ui.activity.MainBottomMenuActivity;
import com.galvilio.onfit.mvp.ui.activity.QuestionFeedbackFragment;
import com.galvilio.onfit.mvp.ui.activity.ResetPswFragment;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.widget.ICPasswordVerifyView;
import com.jess.arms.di.component.AppComponent;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Acts as the presenter's ListView, so results arrive in showDetailResult; showListResult, setData
 * and handleResponseError have empty bodies here.
 */
public class LoginOrRegisterFragment extends SurperFragment<LoginPresenter> implements ListView, ResponseErrorListener {
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * warning.
     */
    private long lastBackPressTime;
    /**
     * Email and plain password remembered from an earlier login; initData loads them and
     * showLoginPage uses them to prefill the form.
     */
    private String savedAccount, savedPsw;

    @BindView(R.id.et_register_account)
    EditText et_register_account;
    @BindView(R.id.et_login_account)
    EditText et_login_account;
    @BindView(R.id.et_login_psw)
    EditText et_login_psw;
    @BindView(R.id.et_register_psw)
    EditText et_register_psw;
    /**
     * Shared by both panels; its color filter is grey while the active panel's input counts as
     * empty and themeColor otherwise, but it stays clickable in both states.
     */
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.ll_login_remember_password)
    LinearLayoutCompat ll_login_remember_password;
    @BindView(R.id.cb_login_remember_password)
    CheckBox cb_login_remember_password;
    @BindView(R.id.register_rootview)
    LinearLayout register_rootview;
    @BindView(R.id.login_rootview)
    LinearLayout login_rootview;
    /**
     * Privacy agreement checkbox; both validators, isRegisterInputEmpty and the Facebook button
     * all require it to be ticked.
     */
    @BindView(R.id.iv_ckb)
    CheckBox iv_ckb;
    @BindView(R.id.rg_login_and_register)
    RadioGroup rg_login_and_register;
    @BindView(R.id.iv_login_facebook)
    ImageView iv_login_facebook;
    /**
     * Index 0 is the login radio button and index 1 the register one; several methods test
     * get(0).isChecked() to tell which panel is active.
     */
    @BindViews({R.id.rb_login, R.id.rb_register})
    List<RadioButton> rb_login_and_register;
    @BindView(R.id.tv_tourist)
    TextView tv_tourist;
    @BindView(R.id.ic_passwordVerifyView)
    ICPasswordVerifyView ic_passwordVerifyView;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.ckb_privacy_agreement)
    TextView ckb_privacy_agreement;
    @BindView(R.id.tv_login_tips)
    TextView tv_login_tips;
    @BindView(R.id.login_new_bg_head)
    ImageView login_new_bg_head;
    @BindView(R.id.login_new_bg_foot)
    ImageView login_new_bg_foot;
    /**
     * Set by validateRegister and read in showDetailResult when the presenter answers, so it holds
     * the last submitted registration.
     */
    private String registerAccount;
    private String registerPsw;
    /**
     * Set by validateLogin, or by showLoginPage from the stored password, and later saved by
     * showDetailResult if remember-password is ticked.
     */
    private String loginAccount;
    private String loginPsw;
    /**
     * Resolved color int from the theme resource; it also colors the privacy links each time they
     * are drawn.
     */
    private int themeColor;
    /**
     * The same instance goes to registerCallback and to logInWithReadPermissions, which ties the
     * login started by the icon to the handler registered here.
     */
    private CallbackManager callbackManager;

    // Facebook登录
    private void loginWithFacebook() {
        XlogInitializer.initXlog();
        MainApplication app = (MainApplication) getActivity().getApplication();
        app.initSdks();
        // Only registers the handler; no login starts until the Facebook icon is tapped in
        // onViewClicked.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // Forwards the Facebook user id and access token to the presenter with code 100.
                mPresenter.thirdLogin(accessToken.getUserId(), accessToken.getToken(), 100);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showMessage(error.toString());
            }
        });
    }

    // 验证登录输入
    private boolean validateLogin() {
        loginAccount = et_login_account.getEditableText().toString().trim();
        String password = et_login_psw.getEditableText().toString().trim();
        // The field holds the five-asterisk mask when showLoginPage prefilled a remembered
        // password; then loginPsw keeps that stored value and the mask is never submitted. Any
        // other text, even empty, replaces loginPsw.
        if (!password.equals("*****")) loginPsw = password;

        // Checks run in a fixed order and stop at the first failure, so one tap shows only one
        // message: empty email, empty password, email format, length, agreement.
        if (StringUtils.isTrimEmpty(loginAccount)) {
            showMessage(ViewHelper.getStringOrDefault("tips_register_by_email", getContext(), R.string.tips_register_by_email));
            return false;
        }
        if (StringUtils.isTrimEmpty(loginPsw)) {
            showMessage(ViewHelper.getStringOrDefault("warn_psw_input", getContext(), R.string.warn_psw_input));
            return false;
        }
        if (!RegexUtils.isEmail(loginAccount)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_format", getContext(), R.string.warn_email_format));
            return false;
        }
        // Login accepts 6 to 16 characters inclusive, wider than registration's 8 to 16; for
        // example a 7-character password passes here but fails validateRegister.
        if (loginPsw.length() < 6 || loginPsw.length() > 16) {
            showMessage(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }
        if (!iv_ckb.isChecked()) {
            // The warning text depends on whether the app language is simplified Chinese.
            if (MKHelper.isSimplifiedChinese()) {
                showMessage(ViewHelper.getStringOrDefault("tips_privacy_agreement3", getContext(), R.string.tips_privacy_agreement3));
            } else {
                showMessage(ViewHelper.getStringOrDefault("tips_privacy_agreement2", getContext(), R.string.tips_privacy_agreement2));
            }
            return false;
        }
        return true;
    }

    // 验证注册输入
    private boolean validateRegister() {
        // No mask handling here, because the register password field is never prefilled.
        registerAccount = et_register_account.getEditableText().toString().trim();
        registerPsw = et_register_psw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(registerAccount)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_input", getContext(), R.string.warn_email_input));
            return false;
        }
        if (StringUtils.isTrimEmpty(registerPsw)) {
            showMessage(ViewHelper.getStringOrDefault("warn_psw_input", getContext(), R.string.warn_psw_input));
            return false;
        }
        if (!RegexUtils.isEmail(registerAccount)) {
            showMessage(ViewHelper.getStringOrDefault("warn_email_format", getContext(), R.string.warn_email_format));
            return false;
        }
        // A password that passes this length check can still be rejected by hasMultipleCharTypes
        // below.
        if (registerPsw.length() < 8 || registerPsw.length() > 16) {
            showMessage(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }
        if (!PasswordStrength.hasMultipleCharTypes(registerPsw)) {
            // Shown through ToastUtils rather than showMessage, so it does not get the centered
            // placement that showMessage applies.
            ToastUtils.showShort(ViewHelper.getStringOrDefault("pwd_format_error", getContext(), R.string.pwd_format_error));
            return false;
        }

        if (!iv_ckb.isChecked()) {
            if (MKHelper.isSimplifiedChinese()) {
                showMessage(ViewHelper.getStringOrDefault("tips_privacy_agreement3", getContext(), R.string.tips_privacy_agreement3));
            } else {
                showMessage(ViewHelper.getStringOrDefault("tips_privacy_agreement2", getContext(), R.string.tips_privacy_agreement2));
            }
            return false;
        }
        return true;
    }

    // 检查登录输入为空
    private boolean isLoginInputEmpty() {
        // Only emptiness counts here; the agreement checkbox does not change the login tint,
        // unlike isRegisterInputEmpty. The prefilled mask counts as non-empty, so a remembered
        // login shows the themed button at once.
        return StringUtils.isTrimEmpty(et_login_account.getText().toString())
                || StringUtils.isTrimEmpty(et_login_psw.getText().toString());
    }

    // 检查注册输入为空
    private boolean isRegisterInputEmpty() {
        String account = et_register_account.getText().toString();
        String password = et_register_psw.getText().toString();
        // An unticked agreement makes the registration input count as empty, which keeps the
        // button grey and makes a tap on it do nothing.
        return StringUtils.isTrimEmpty(account) || StringUtils.isTrimEmpty(password) || !iv_ckb.isChecked();
    }

    /**
     * Shows the login panel; if a password was also remembered, it shows the mask instead of the
     * real text, ticks remember-password and puts the stored password into loginPsw.
     */
    private void showLoginPage() {
        tv_help.setText(ViewHelper.getStringOrDefault("forget_psw", getContext(), R.string.forget_psw));

        if (!StringUtils.isTrimEmpty(savedAccount)) {
            et_login_account.setText(savedAccount);
            if (!StringUtils.isTrimEmpty(savedPsw)) {
                et_login_psw.setText("*****");
                cb_login_remember_password.setChecked(true);
                loginPsw = savedPsw;
            }
        }

        // INVISIBLE keeps the hidden panel's space in the layout, so switching panels does not
        // shift the views around it.
        login_rootview.setVisibility(View.VISIBLE);
        register_rootview.setVisibility(View.INVISIBLE);
        ic_passwordVerifyView.setVisibility(View.GONE);
        ll_login_remember_password.setVisibility(View.VISIBLE);
        // Recomputed on every switch, since the register panel may have left the button tinted for
        // its own inputs.
        updateLoginButtonState();
    }

    /**
     * Shows the strength indicator, hides remember-password and changes tv_help's text; in this
     * mode onViewClicked opens the feedback page from tv_help instead of reset.
     */
    private void showRegisterPage() {
        updateRegisterButtonState();
        register_rootview.setVisibility(View.VISIBLE);
        login_rootview.setVisibility(View.INVISIBLE);
        ic_passwordVerifyView.setVisibility(View.VISIBLE);
        ll_login_remember_password.setVisibility(View.GONE);
        tv_help.setText(ViewHelper.getStringOrDefault("key_connot_register", getContext(), R.string.key_connot_register));
    }

    // 设置隐私协议文本
    private void setupPrivacyAgreement() {
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan ranges
        // below.
        ckb_privacy_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        if (MKHelper.isSimplifiedChinese()) {
            String prefix = getString(R.string.tips_privacy_agreement4);
            // Span ranges come from string lengths: with a 10-character prefix and a 6-character
            // term text, the first link covers [10, 16) and the second starts at 16 plus the
            // length of between and runs to the end.
            String termOfUse = "《" + getString(R.string.privacy_terms_of_use) + "》";
            String between = getString(R.string.privacy_text_and);
            String privacyAgreement = "《" + getString(R.string.privacy_agreement) + "》";
            String fullText = prefix + termOfUse + between + privacyAgreement;

            Spannable spannable = new SpannableString(fullText);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
                    intent.putExtra("type", 444);
                    startActivity(intent);
                }
            }, prefix.length(), prefix.length() + termOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set over the same range as the click span; it paints the link in themeColor and
            // turns off the underline.
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(themeColor);
                    ds.setUnderlineText(false);
                }
            }, prefix.length(), prefix.length() + termOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
                    intent.putExtra("type", 333);
                    startActivity(intent);
                }
            }, prefix.length() + termOfUse.length() + between.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(themeColor);
                    ds.setUnderlineText(false);
                }
            }, prefix.length() + termOfUse.length() + between.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ckb_privacy_agreement.setText(spannable);
        } else {
            String prefix = ViewHelper.getStringOrDefault("tips_privacy_agreement4", getContext(), R.string.tips_privacy_agreement4);
            String suffix = ViewHelper.getStringOrDefault("privacy_agreement", getContext(), R.string.privacy_agreement);
            String fullText = prefix + suffix;

            Spannable spannable = new SpannableString(fullText);
            int prefixLength = prefix.length();

            // In this branch the prefix only loses its underline and is not clickable; the whole
            // suffix is one link.
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
                    intent.putExtra("type", 126);
                    startActivity(intent);
                }
            }, prefixLength, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(themeColor);
                    ds.setUnderlineText(false);
                }
            }, prefixLength, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ckb_privacy_agreement.setText(spannable);
        }
    }

    // 应用主题色
    private void applyThemeColors() {
        // Both decorative images are tinted twice, through a color filter on the image and a tint
        // on the background.
        tv_help.setTextColor(themeColor);
        tv_tourist.setTextColor(themeColor);
        login_new_bg_head.setColorFilter(themeColor);
        login_new_bg_head.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        login_new_bg_foot.setColorFilter(themeColor);
        login_new_bg_foot.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        // 简体中文环境且非Google渠道隐藏Facebook登录
        if (MKHelper.getLanguage().contains("zh_hans") && !"OntoFit_Google".equalsIgnoreCase(ChannelUtils.getChannel(getContext()))) {
            // INVISIBLE keeps the icon's slot, so the surrounding layout does not move when it is
            // hidden.
            iv_login_facebook.setVisibility(View.INVISIBLE);
        } else {
            iv_login_facebook.setVisibility(View.VISIBLE);
        }
    }

    // 设置文本
    private void setupTexts() {
        tv_language.setText(ViewHelper.getStringOrDefault("language", getContext(), R.string.language));
        // For languages other than English the English word is added after the translated label,
        // so a label X becomes "X(Language)".
        if (!MKHelper.isEnglish()) {
            String languageText = tv_language.getText().toString();
            tv_language.setText(languageText + "(Language)");
        }
        et_login_account.setHint(ViewHelper.getStringOrDefault("email", getContext(), R.string.email));
        et_register_account.setHint(ViewHelper.getStringOrDefault("email", getContext(), R.string.email));
        et_login_psw.setHint(ViewHelper.getStringOrDefault("login_psw", getContext(), R.string.login_psw));
        et_register_psw.setHint(ViewHelper.getStringOrDefault("login_psw", getContext(), R.string.login_psw));
        rb_login_and_register.get(0).setText(ViewHelper.getStringOrDefault("login", getContext(), R.string.login));
        tv_tourist.setText(ViewHelper.getStringOrDefault("key_tourist_mode", getContext(), R.string.key_tourist_mode));
        rb_login_and_register.get(1).setText(ViewHelper.getStringOrDefault("register", getContext(), R.string.register));
        tv_login_tips.setText(ViewHelper.getStringOrDefault("tips_psw_setting", getContext(), R.string.tips_psw_setting));
        cb_login_remember_password.setText(ViewHelper.getStringOrDefault("key_remember_password", getContext(), R.string.key_remember_password));
    }

    // 检查隐私协议并登录
    private void checkPrivacyAndLogin() {
        // The dialog is built only when consent has not been stored; otherwise the Facebook
        // callback is registered at once.
        if (!MKHelper.isPrivacySigned()) {
            // 1. 加载布局
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy, null);
            
            // 2. 获取控件
            AppCompatTextView tvService = dialogView.findViewById(R.id.tv_agree);
            AppCompatTextView tvPrivacy = dialogView.findViewById(R.id.tv_privacy);
            
            // 3. 设置颜色
            int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
            tvService.setTextColor(themeColor);
            tvPrivacy.setTextColor(themeColor);
            
            // 4. 设置点击事件
            tvService.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 444);
                startActivity(intent);
            });
            
            tvPrivacy.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 333);
                startActivity(intent);
            });

            // cancelable(false) forces a choice. The positive button carries the disagree text: it
            // stores false and finishes the host activity. The negative button carries the agree
            // text: it stores true, registers the Facebook callback and then calls dismiss().
            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.privacy_tips_title)
                    .cancelable(false)
                    .customView(dialogView, true)
                    .positiveText(R.string.protocol_disagree)
                    .onPositive((materialDialog, dialogAction) -> {
                        MKHelper.setPrivacySigned(false);
                        getActivity().finish();

                    }).negativeText(R.string.agree)
                    .onNegative((d, w) -> {
                        MKHelper.setPrivacySigned(true);
                        loginWithFacebook();
                        dismiss();
                    })
                    .show();
            // Applied after show(), to the dialog that is already on screen.
            SizeUtils.setDialogTextSize(dialog);

        } else {
            loginWithFacebook();
        }
    }

    // 更新登录按钮状态
    private void updateLoginButtonState() {
        // Only the tint changes and the button is never disabled, which is why onViewClicked
        // checks emptiness again before acting.
        btnNext.setColorFilter(isLoginInputEmpty() ? Color.parseColor("#E5E5E5") : themeColor);
    }

    // 更新注册按钮状态
    private void updateRegisterButtonState() {
        btnNext.setColorFilter(isRegisterInputEmpty() ? Color.parseColor("#E5E5E5") : themeColor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before showLoginPage, which uses them for the prefill.
        savedAccount = MKHelper.getEmail();
        savedPsw = MKHelper.getPassword();
        // Must be set before showLoginPage, which tints btnNext through updateLoginButtonState.
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        // Reset first, so showLoginPage alone decides whether the mask and the tick come back.
        cb_login_remember_password.setChecked(false);
        et_login_psw.setText("");

        setupTexts();
        showLoginPage();
        setupPrivacyAgreement();
        applyThemeColors();
        ViewHelper.disableSpaceInput(et_login_account);
        ic_passwordVerifyView.setTopLLvis(false);

        // 登录按钮状态
        updateLoginButtonState();
        // Shared by the email and password fields, so typing in either re-tints the button.
        TextWatcher buttonStateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        };

        // 登录账号变化重置密码
        et_login_account.addTextChangedListener(buttonStateWatcher);
        // Any edit to the login email clears the password and unticks remember, dropping the mask,
        // so the stored password is not sent with a changed email. When showLoginPage runs again
        // on a panel switch, its setText on the email fires this reset first, and its next lines
        // then restore the mask and tick.
        et_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                et_login_psw.setText("");
                cb_login_remember_password.setChecked(false);
                updateLoginButtonState();
            }
        });
        et_login_psw.addTextChangedListener(buttonStateWatcher);

        // 注册输入验证
        TextWatcher registerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButtonState();
            }
        };
        et_register_account.addTextChangedListener(registerWatcher);
        // Updates the strength indicator on each change; the top row is hidden while the field is
        // empty.
        et_register_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (TextUtils.isEmpty(password)) {
                    ic_passwordVerifyView.setTopLLvis(false);
                } else {
                    ic_passwordVerifyView.setTopLLvis(true);
                }
                // Same inclusive 8 to 16 range as validateRegister; for example 17 characters
                // fails level 1.
                ic_passwordVerifyView.setPasswordLv1State(s.toString().length() >= 8 && s.toString().length() <= 16);
                ic_passwordVerifyView.setPasswordLv2State(PasswordStrength.hasMultipleCharTypes(password));
                ic_passwordVerifyView.setPasswordScore(PasswordStrength.calculateScore(password));
                updateRegisterButtonState();
            }
        });

        // 初始化Facebook并处理登录
        callbackManager = CallbackManager.Factory.create();
        // The simplified Chinese locale goes through the consent dialog before the callback is
        // registered.
        if (MKHelper.isSimplifiedChinese()) {
            checkPrivacyAndLogin();
        } else {
            loginWithFacebook();
        }

        // 控制游客模式显示
        Date targetDate = new Date(125, 2, 20);
        if (new Date().before(targetDate)) {
            tv_tourist.setVisibility(View.GONE);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment framework attaches the view itself.
        return inflater.inflate(R.layout.fragment_login_or_register, container, false);
    }

    /**
     * Left empty; all setup happens in initData.
     */
    @Override
    protected void setupData() {

    }

    @OnCheckedChanged({R.id.cb_login_remember_password, R.id.iv_ckb})
    public void onCheckedBoxChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked boxes take themeColor; unchecked ones get a null tint list, which drops that
        // tint.
        buttonView.setButtonTintList(isChecked ? ColorStateList.valueOf(themeColor) : null);
        // Only the agreement box re-tints the next button; remember-password has no effect on it.
        if (buttonView.getId() == R.id.iv_ckb) {
            if (rb_login_and_register.get(0).isChecked()) {
                updateLoginButtonState();
            } else {
                updateRegisterButtonState();
            }
        }
    }

    /**
     * Both radio buttons report here, so each switch produces two calls: the unchecked one shrinks
     * to 16dp and the checked one grows to 22dp.
     */
    @OnCheckedChanged({R.id.rb_login, R.id.rb_register})
    public void onViewCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            compoundButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            compoundButton.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            compoundButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            compoundButton.setGravity(Gravity.CENTER);
        }
        // The panel switch runs only on the checked event, so it happens once per switch and not
        // for the button being unchecked.
        if (checked) {
            if (compoundButton.getId() == R.id.rb_login) {
                showLoginPage();
            } else {
                showRegisterPage();
            }
        }
    }

    @OnClick({R.id.btnNext, R.id.iv_login_facebook, R.id.tv_tourist, R.id.tv_language, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The emptiness checks repeat here because a grey button still receives clicks.
                KeyboardUtils.hideSoftInput(getActivity());
                if (rb_login_and_register.get(0).isChecked()) {
                    if (!isLoginInputEmpty()) {
                        if (validateLogin()) {
                            if (mPresenter != null) {
                                // The password gets the suffix "hx" and is hashed with MD5 twice,
                                // for example md5(md5("abc123hx")) for "abc123"; only the hash
                                // reaches the presenter.
                                mPresenter.login(loginAccount,
                                        Md5Utils.md5(Md5Utils.md5(loginPsw + "hx")));
                            }
                        }
                    }
                } else {
                    if (!isRegisterInputEmpty()) {
                        if (validateRegister()) {
                            if (mPresenter != null) {
                                mPresenter.register(registerAccount,
                                        Md5Utils.md5(Md5Utils.md5(registerPsw + "hx")));
                            }
                        }
                    }
                }
                break;
            case R.id.iv_login_facebook:
                // Facebook login also requires the agreement box, with the same language-based
                // warning as the validators.
                if (!iv_ckb.isChecked()) {
                    if (MKHelper.isSimplifiedChinese()) {
                        showMessage(ViewHelper.getStringOrDefault("tips_privacy_agreement3", getContext(), R.string.tips_privacy_agreement3));
                    } else {
                        showMessage(ViewHelper.getStringOrDefault("tips_privacy_agreement2", getContext(), R.string.tips_privacy_agreement2));
                    }
                    return;
                }
                // Starts the login with the public_profile permission; the result reaches the
                // handler that loginWithFacebook registered on the same callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, Arrays.asList("public_profile"));
                break;
            case R.id.tv_tourist:
                ActivityUtils.startActivity(AddUserForTestActivity.class);
                break;
            case R.id.tv_language:
                start(LanguageFragment.newInstance());
                break;
            case R.id.tv_help:
                // The target matches tv_help's text set by the panel methods: reset password on
                // login, feedback on register.
                if (rb_login_and_register.get(0).isChecked()) {
                    start(ResetPswFragment.newInstance());
                } else {
                    start(QuestionFeedbackFragment.newInstance());
                }
                break;
        }
    }

    @Override
    public void showDetailResult(RegisterOrLoginResponse response, int type) {
        // Code 10 is handled as a registration, code 16 only needs a non-null response to open
        // HomeActivity, and every other code goes to the login branch.
        if (type == 10) {
            MKHelper.setMeasureStandard(true, true);
            MainApplication.setJustRegistered(true);
            // After registering, the password is stored without checking remember-password.
            MKHelper.setPassword(registerPsw);
            showMessage(ViewHelper.getStringOrDefault("register_success", getContext(), R.string.register_success));
            Intent intent = new Intent(getContext(), SecondActivity.class);
            intent.putExtra("type", 6);
            startActivity(intent);
        } else if (type == 16) {
            if (response != null) {
                ActivityUtils.startActivity(HomeActivity.class);
            } else {
                showMessage(ViewHelper.getStringOrDefault("server_exception", getContext(), R.string.server_exception));
            }
        } else {
            // The password is kept only if remember is ticked, otherwise an empty string is
            // stored; the next initData then reads an empty savedPsw and shows no mask.
            MKHelper.setPassword(cb_login_remember_password.isChecked() ? loginPsw : "");
            showMessage(ViewHelper.getStringOrDefault("login_success", getContext(), R.string.login_success));
            if (response.getUsers() != null && response.getUsers().size() > 0) {
                // Times are in seconds; 3600 * 24 * 1440 = 124,416,000 seconds, or 1440 days,
                // which fits in int before the cast. The sync window runs from that far back until
                // now.
                long now = System.currentTimeMillis() / 1000;
                mPresenter.syncFromServer(response.getToken(), now, now - (long) (3600 * 24 * 1440));
            } else {
                // With no users in the response, the same SecondActivity with code 6 opens as
                // after registration.
                Intent intent = new Intent();
                intent.putExtra("type", 6);
                intent.setClass(getContext(), SecondActivity.class);
                ActivityUtils.startActivity(intent);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Two presses within 2000 ms exit. A press at 10,000 ms warns, and one at 11,500 ms
        // finishes all activities and kills the process. The time updates on every press, so a
        // third slow press warns again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showMessage(ViewHelper.getStringOrDefault("warn_click_again_log_out", getContext(), R.string.warn_click_again_log_out));
        } else {
            ActivityUtils.finishAllActivities();
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
        lastBackPressTime = System.currentTimeMillis();
        // Returning true consumes the back press.
        return true;
    }

    @Override
    public void setData(@Nullable Object data) {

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
        // Uses the activity as context and centers the toast on screen.
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ListView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        ListView.super.killMyself();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the login component around this view through LoginModule and injects into this
        // fragment.
        LoginComponent.builder().appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build().injectLoginOrRegister(this);
    }

    @Override
    public void showListResult(VerifyTokenResponse stresult, int type) {
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {

    }
}
