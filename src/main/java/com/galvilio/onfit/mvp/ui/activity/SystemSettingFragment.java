/*
 * A settings screen: it shows the account, unit, theme, device, health-service and legal rows, and
 * opens a fragment or activity for whichever row is tapped. The framework calls
 * setupFragmentComponent first to inject the LoginPresenter, then initView inflates the layout and
 * initData registers for events and sets each row's label and visibility from stored preferences.
 * onSupportVisible reapplies the theme color and most labels each time the screen becomes visible
 * again. Logging out is a two-step path: the confirm dialog asks the presenter to log out, and the
 * presenter's showDetailResult callback wipes stored credentials and local tables before switching
 * to the login screen.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.base.EventMessage;

import mvp.contract.ListView;

import app.ui.MooasDeviceUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.R2;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.ui.activity.setting.threepart.ICAFHealthConnectActivity;
import com.galvilio.onfit.mvp.ui.fragment.AccountDelFragment;
import com.galvilio.onfit.mvp.ui.fragment.ModifyPswFragment;
import com.galvilio.onfit.mvp.ui.fragment.SamsungHealthFragment;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.injection.LoginComponent;
import app.di.LoginModule;

/**
 * Implementing ListView lets the injected LoginPresenter report back through showDetailResult.
 * Only that callback and the loading methods do anything; the other view callbacks below are left
 * empty.
 */
public class SystemSettingFragment extends SurperFragment<LoginPresenter> implements ListView {

    @BindView(R2.id.feedback)
    AppCompatTextView feedback;
    @BindView(R2.id.setting_modify_email)
    AppCompatTextView settingModifyEmail;
    @BindView(R2.id.setting_modify_psw)
    AppCompatTextView settingModifyPsw;
    @BindView(R2.id.setting_modify_psw_line)
    View setting_modify_psw_line;
    @BindView(R2.id.unit_line)
    View unitLine;
    @BindView(R2.id.setting_delete_acc)
    AppCompatTextView settingDeleteAcc;
    @BindView(R2.id.setting_about_us)
    AppCompatTextView settingAboutUs;
    @BindView(R2.id.setting_privacy)
    AppCompatTextView settingPrivacy;
    @BindView(R2.id.setting_agree)
    AppCompatTextView settingAgree;
    @BindView(R2.id.v_agree)
    View vAgree;
    @BindView(R2.id.tv_setting_standard)
    TextView tvSettingStandard;
    @BindView(R2.id.ll_setting_standard)
    LinearLayoutCompat llSettingStandard;
    @BindView(R2.id.log_out)
    AppCompatButton logOut;

    /**
     * Built on the first log-out tap and reused on later taps, so the dialog is only constructed
     * once per view. onDestroy clears it so a recreated fragment builds a fresh one.
     */
    private MaterialDialog logoutDialog;

    /**
     * Resolved color value rather than a resource id. setupData sets it and uses it right away for
     * the toolbar and the log-out button.
     */
    private int themeColor;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R2.id.google_fit)
    AppCompatTextView googleFit;
    @BindView(R2.id.health_connect)
    AppCompatTextView healthConnect;
    @BindView(R2.id.fit_bit)
    AppCompatTextView fitBit;
    @BindView(R2.id.language)
    AppCompatTextView language;
    @BindView(R2.id.setting_theme)
    AppCompatTextView settingTheme;
    @BindView(R2.id.setting_target_weight)
    AppCompatTextView settingTargetWeight;
    @BindView(R2.id.setting_unit)
    AppCompatTextView settingUnit;
    @BindView(R2.id.setting_my_advice)
    AppCompatTextView settingMyAdvice;
    @BindView(R2.id.v_line_google_fit)
    View vLineGoogleFit;
    @BindView(R2.id.v_line_health_connect)
    View vLineHealthConnect;
    @BindView(R2.id.ss_health)
    AppCompatTextView ssHealth;
    @BindView(R2.id.v_line_samsung_health)
    View vLineSamsungHealth;

    /**
     * The Bundle is empty, and nothing in this class reads arguments back.
     */
    public static SystemSettingFragment newInstance() {
        Bundle args = new Bundle();
        SystemSettingFragment fragment = new SystemSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        // This runs on every return to visibility, not just once, so the theme color and the
        // labels below are read again from the stored keys. The privacy, email, agreement and
        // standard rows are only labelled in initData, so they are not refreshed here.
        super.onSupportVisible();
        setupData();
        // Each label is looked up by a string key, with the matching resource id passed alongside
        // it.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("system_setting", getContext(), R.string.system_setting));
        settingTheme.setText(ViewHelper.getStringOrDefault("main_color", getContext(), R.string.main_color));
        settingTargetWeight.setText(ViewHelper.getStringOrDefault("setting_target_weight", getContext(), R.string.setting_target_weight));
        settingUnit.setText(ViewHelper.getStringOrDefault("setting_unit", getContext(), R.string.setting_unit));
        settingMyAdvice.setText(ViewHelper.getStringOrDefault("title_my_device", getContext(), R.string.title_my_device));
        googleFit.setText(ViewHelper.getStringOrDefault("google_fit", getContext(), R.string.google_fit));
        healthConnect.setText(ViewHelper.getStringOrDefault("health_connect", getContext(), R.string.health_connect));
        fitBit.setText(ViewHelper.getStringOrDefault("fit_bit", getContext(), R.string.fit_bit));
        language.setText(ViewHelper.getStringOrDefault("language", getContext(), R.string.language));
        feedback.setText(ViewHelper.getStringOrDefault("feedback", getContext(), R.string.feedback));
        settingModifyPsw.setText(ViewHelper.getStringOrDefault("change_password", getContext(), R.string.change_password));
        settingDeleteAcc.setText(ViewHelper.getStringOrDefault("delete_account", getContext(), R.string.delete_account));
        settingAboutUs.setText(ViewHelper.getStringOrDefault("setting_about_us", getContext(), R.string.setting_about_us));
        logOut.setText(ViewHelper.getStringOrDefault("log_out", getContext(), R.string.log_out));
    }

    @Override
    public void showDetailResult(RegisterOrLoginResponse response, int cmd) {
        MKHelper.setUid(0);
        // The broadcast is wrapped so that any exception, such as getContext() returning null once
        // the fragment is detached, is swallowed and the rest of the cleanup still runs.
        try {
            Intent intent = new Intent();
            intent.setAction("com.xch.servicecallback.content");
            intent.putExtra("message", "logout");
            getContext().sendBroadcast(intent);
        } catch (Exception e) {}
        // Per-account preferences are reset here: measure standard, last bound device, the stored
        // health-service token set with its expiry set to 0, then the login tokens and login flag.
        MKHelper.encodeString("SETTING_MEASURE_STANDARD", "");
        MKHelper.setLastBindCustomerDevice("");
        MKHelper.setFitBitToken("");
        MKHelper.setFitBitRefreshToken("");
        MKHelper.setFitBitUid("");
        MKHelper.setFitBitInfo("");
        MKHelper.setFitbitExpTime(0);
        MKHelper.setToken("");
        MKHelper.setRefreshToken("");
        MKHelper.setLogin(false);
        MKHelper.setSortUserMap("");

        // The local database is emptied of session cache, devices, users, bind records and the
        // measurement tables, so no data from the old account is left on disk.
        GreenDaoManager.clearSessionCache();
        GreenDaoManager.clearDeviceInfos();
        GreenDaoManager.clearUsers();
        GreenDaoManager.clearBindInfos();
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();
        // Posts event code 132 with value -1 to other subscribers. This fragment's own handler has
        // no case for it, so it does not react.
        EventBus.getDefault().post(new EventMessage(132, -1L));
        ActivityUtils.finishActivity(HomeActivity.class);
        ActivityUtils.startActivity(LoginActivity.class);
        // This cast assumes the host activity is a SecondActivity; any other host would throw
        // ClassCastException. The null check covers a fragment that is already detached.
        SecondActivity activity = (SecondActivity) getActivity();
        if(activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showListResult(VerifyTokenResponse response, int cmd) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.getEventCode()) {
        }
    }


    @Override
    protected void setupData() {
        // requireContext throws if the fragment is not attached. The button background is a solid
        // rounded shape with a 25dp radius, for example 75px on a density-3 screen.
        themeColor = requireContext().getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        logOut.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice, and initData may run again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbarTitle.setText(ViewHelper.getStringOrDefault("system_setting", getContext(), R.string.system_setting));
        // These are substring matches on the stored language, so any value containing "ko" or "ja"
        // hides the unit row. A Mooas device hides it too.
        if(MKHelper.getLanguage().contains("ko") || MKHelper.getLanguage().contains("ja") || MooasDeviceUtils.hasMooasDevice()) {
            settingUnit.setVisibility(View.GONE);
            unitLine.setVisibility(View.GONE);
        }
        // This is also a substring check. The else branch sets the three health-service rows and
        // their dividers visible on purpose, so their state follows the current language every
        // time this runs.
        if(MKHelper.getLanguage().contains("zh_hans")){
            googleFit.setVisibility(View.GONE);
            healthConnect.setVisibility(View.GONE);
            ssHealth.setVisibility(View.GONE);
            vLineGoogleFit.setVisibility(View.GONE);
            vLineHealthConnect.setVisibility(View.GONE);
            vLineSamsungHealth.setVisibility(View.GONE);
        }else {
            googleFit.setVisibility(View.VISIBLE);
            healthConnect.setVisibility(View.VISIBLE);
            ssHealth.setVisibility(View.VISIBLE);
            vLineGoogleFit.setVisibility(View.VISIBLE);
            vLineHealthConnect.setVisibility(View.VISIBLE);
            vLineSamsungHealth.setVisibility(View.VISIBLE);
        }
        settingTheme.setText(ViewHelper.getStringOrDefault("main_color", getContext(), R.string.main_color));
        settingTargetWeight.setText(ViewHelper.getStringOrDefault("setting_target_weight", getContext(), R.string.setting_target_weight));
        settingUnit.setText(ViewHelper.getStringOrDefault("setting_unit", getContext(), R.string.setting_unit));
        settingMyAdvice.setText(ViewHelper.getStringOrDefault("title_my_device", getContext(), R.string.title_my_device));
        googleFit.setText(ViewHelper.getStringOrDefault("google_fit", getContext(), R.string.google_fit));
        healthConnect.setText(ViewHelper.getStringOrDefault("health_connect", getContext(), R.string.health_connect));
        fitBit.setText(ViewHelper.getStringOrDefault("fit_bit", getContext(), R.string.fit_bit));
        language.setText(ViewHelper.getStringOrDefault("language", getContext(), R.string.language));
        feedback.setText(ViewHelper.getStringOrDefault("feedback", getContext(), R.string.feedback));
        settingModifyPsw.setText(ViewHelper.getStringOrDefault("change_password", getContext(), R.string.change_password));
        settingDeleteAcc.setText(ViewHelper.getStringOrDefault("delete_account", getContext(), R.string.delete_account));
        settingAboutUs.setText(ViewHelper.getStringOrDefault("setting_about_us", getContext(), R.string.setting_about_us));
        settingPrivacy.setText(ViewHelper.getStringOrDefault("privacy_agreement", getContext(), R.string.privacy_agreement));
        tvSettingStandard.setText(ViewHelper.getAppString(R.string.setting_standard));
        logOut.setText(ViewHelper.getStringOrDefault("log_out", getContext(), R.string.log_out));
        // blankj isTrimEmpty treats null, empty and whitespace-only emails alike as no email. The
        // same check in onViewClicked chooses between the bind and modify flows, so the row label
        // and its target stay matched.
        if (StringUtils.isTrimEmpty(MKHelper.getEmail())) {
            settingModifyEmail.setText(ViewHelper.getStringOrDefault("bind_email_key", getContext(), R.string.bind_email_key));
            //依据邮箱显隐修改密码
            ViewHelper.setVisibleIf(false, setting_modify_psw_line, settingModifyPsw);
        } else {
            settingModifyEmail.setText(ViewHelper.getStringOrDefault("modify_email_key", getContext(), R.string.modify_email_key));
            //依据邮箱显隐修改密码
            ViewHelper.setVisibleIf(true, setting_modify_psw_line, settingModifyPsw);
        }
        // For simplified Chinese the privacy label is replaced with the plain resource string,
        // overriding the key lookup above. The user-agreement row and its divider appear only in
        // this case.
        if (MKHelper.isSimplifiedChinese()) {
            settingPrivacy.setText(getString(R.string.privacy_agreement));
            settingAgree.setText(getString(R.string.setting_to_agree));
            settingAgree.setVisibility(View.VISIBLE);
            vAgree.setVisibility(View.VISIBLE);
        } else {
            settingAgree.setVisibility(View.GONE);
            vAgree.setVisibility(View.GONE);
        }
        // The measurement-standard row is shown only when isNotNewRegister returns true.
        llSettingStandard.setVisibility(MKHelper.isNotNewRegister() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // Attaching it here as well would give it a parent twice.
        return inflater.inflate(R.layout.activity_system_setting, container, false);
    }


    @Override
    public void hideLoading() {
        // Forwards to the base class's default indicator; showLoading pairs with it.
        hideDefaultLoading();
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding a reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        logoutDialog = null;
        super.onDestroy();
    }

    /**
     * ButterKnife binds the listed R2 ids to this single handler, and the handler tells the views
     * apart by comparing view.getId() with R.id constants.
     */
    @OnClick({R2.id.setting_target_weight, R2.id.setting_unit, R2.id.back, R2.id.setting_theme, R2.id.ss_health,
            R2.id.setting_bind_ssh, R2.id.setting_my_advice, R2.id.log_out, R2.id.google_fit, R2.id.health_connect, R2.id.fit_bit, R2.id.setting_modify_email, R2.id.setting_modify_psw,
            R2.id.setting_delete_acc, R2.id.language, R2.id.feedback, R2.id.setting_about_us, R2.id.setting_byod, R2.id.setting_privacy, R2.id.setting_agree, R2.id.ll_setting_standard})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.setting_target_weight) {//目标体重
            // Rows handled with start open a fragment on this screen's own stack, while the rows
            // further down start separate activities.
            start(TargetSettingFragment.newInstance());
        } else if (id == R.id.setting_unit) {//单位设置
            start(UnitSettingFragment.newInstance());
        } else if (id == R.id.btn_cancel_account) {
            SecondActivity activity = (SecondActivity) getActivity();
            if(activity != null) {
                activity.finish();
            }
            pop();
        } else if (id == R.id.setting_theme) {
            start(ThemeFragment.newInstance());
        } else if (id == R.id.samsung_health) {
            start(SamsungHealthFragment.newInstance());
        } else if (id == R.id.setting_faq) {
            Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
            intent.putExtra("type", 105);
            startActivity(intent);
        } else if (id == R.id.setting_my_advice) {
            start(MyDeviceFragment.newInstance());
        } else if (id == R.id.log_out) {         //注销按钮
            // The negative button dismisses the dialog. The positive button sends the stored token
            // to the presenter, and the logout result comes back later through showDetailResult.
            if (logoutDialog == null) {
                logoutDialog = new MaterialDialog.Builder(view.getContext())
                        .title(ViewHelper.getStringOrDefault("warn_logout", getContext(), R.string.warn_logout)).titleGravity(GravityEnum.CENTER)
                        .negativeText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel))
                        .onNegative((dialog, which) -> logoutDialog.dismiss())
                        .positiveText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm))
                        .onPositive((dialog, which) -> {
                            // If injection has not happened, mPresenter is null and confirming
                            // does nothing.
                            if (mPresenter != null) {
                                mPresenter.logout(MKHelper.getToken());
                            }
                        })
                        .show();
                // The text size is adjusted only when the dialog is first built; later taps just
                // show the same dialog again.
                SizeUtils.setDialogTextSize(logoutDialog);
            } else {
                logoutDialog.show();
            }
        } else if (id == R.id.google_fit) {
            //Google Fit
            Intent intent = new Intent(getActivity(), GoogleFitActivity.class);
            // Each health-service row opens its own activity rather than a fragment.
            startActivity(intent);

        } else if (id == R.id.health_connect) {
            Intent intent = new Intent(getActivity(), ICAFHealthConnectActivity.class);
            startActivity(intent);

        } else if (id == R.id.fit_bit) {
            //FitBit
            Intent intent = new Intent(getActivity(), FitBitActivity.class);
            startActivity(intent);

        } else if (id == R.id.setting_modify_email) {//修改邮箱
            // With no stored email this opens the bind flow; otherwise it opens the first step of
            // the change flow. This matches the label set in initData.
            if (StringUtils.isTrimEmpty(MKHelper.getEmail())) {
                ActivityUtils.startActivity(AccountBindEmailActivity.class);
            } else {
                ActivityUtils.startActivity(AccountModifyEmailStep1Activity.class);
            }
        } else if (id == R.id.setting_modify_psw) {//修改密码
            start(ModifyPswFragment.newInstance());
        } else if (id == R.id.setting_delete_acc) {//删除账户
            start(AccountDelFragment.newInstance());
        } else if (id == R.id.language) {
            //修改语言
            start(LanguageFragment.newInstance());
        } else if (id == R.id.feedback) {
            start(QuestionFeedbackFragment.newInstance());
        } else if (id == R.id.setting_about_us) {
            //关于我们
            start(AboutUsFragment.newInstance());
        } else if (id == R.id.setting_privacy) {
            //个人隐私协议
            Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
            // Chooses the type extra passed to MainBottomMenuActivity: 333 when the language is
            // simplified Chinese, 126 otherwise.
            if (MKHelper.isSimplifiedChinese()) {
                intent.putExtra("type", 333);
            } else {
                intent.putExtra("type", 126);
            }
            startActivity(intent);

        } else if (id == R.id.setting_pin) {
            ActivityUtils.startActivity(PinActivity.class);

        } else if (id == R.id.setting_agree) {
            //用户协议
            Intent intent = new Intent(getContext(), MainBottomMenuActivity.class);
            // This row is visible only for simplified Chinese, so this branch runs only in that
            // case.
            intent.putExtra("type", 444);
            startActivity(intent);
        } else if (id == R.id.ll_setting_standard) {
            //标准设置
            ActivityUtils.startActivity(WeightStandardSettingActivity.class);
        }
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a LoginModule wrapping this view, then injects the
        // presenter into mPresenter. Both the logout dialog and the showDetailResult callback rely
        // on that presenter.
        LoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Pairs with hideLoading above, and both forward to the base class's default loading
        // indicator.
        showDefaultLoading();
    }
}
