/*
 * Connects the views of an inflated settings layout to a SystemSettingFragment and routes their
 * clicks back to it. The constructor looks up each view by id in the given root, casts it where
 * the fragment field has a narrower type, and writes it into that field. For each clickable view
 * it also installs a debouncing listener that forwards to the fragment's onViewClicked. It keeps
 * its own reference to every clickable view so that unbind can detach those listeners and clear
 * the fragment fields later. The constructor runs once on the UI thread after the layout exists,
 * and unbind may then be called only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.galvilio.onfit.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, so the caller can release everything the constructor bound through one
 * method without knowing which views were involved.
 */
public class SystemSettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It also serves as the bound flag: unbind sets it to
     * null and then rejects any second call.
     */
    private SystemSettingFragment fragment;
    /**
     * Each of the following view fields holds a view that received a click listener. They exist so
     * unbind can still reach those views after the fragment fields are nulled, and the three click
     * targets have no fragment field at all.
     */
    private View settingUnitView;
    private View logOutView;
    private View settingThemeView;
    private View settingTargetWeightView;
    private View settingMyAdviceView;
    private View googleFitView;
    private View healthConnectView;
    private View fitBitView;
    private View languageView;
    private View feedbackView;
    private View settingModifyEmailView;
    private View settingModifyPswView;
    private View settingDeleteAccView;
    private View settingAboutUsView;
    private View ssHealthView;
    private View settingPrivacyView;
    private View settingAgreeView;
    private View llSettingStandardView;
    /**
     * Bound only for clicks: the fragment gets no field for the views with ids btn_cancel_account,
     * setting_faq and setting_pin, so these are the sole references unbind can use.
     */
    private View clickTargetOne;
    private View clickTargetTwo;
    private View clickTargetThree;

    /**
     * Binding must happen on the UI thread because it touches views and installs listeners. If an
     * id is missing from source, findRequiredView throws IllegalStateException with the quoted
     * description in its message. A view of the wrong class makes castView throw the same way, so
     * a layout change that drops or retypes a view fails at bind time rather than later.
     */
    @UiThread
    public SystemSettingFragment_ViewBinding(final SystemSettingFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType combines lookup and cast for views that need no listener.
        fragment.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // This shared local is used only for the first clickable view; later ones get their own
        // named locals, which behave the same.
        View view;
        // The uncast View is kept so the same object can be stored in settingUnitView and also
        // cast into the fragment's AppCompatTextView field; both refer to one view.
        view = Utils.findRequiredView(source, R.id.setting_unit, "field 'settingUnit' and method 'onViewClicked'");
        fragment.settingUnit = Utils.castView(view, R.id.setting_unit, "field 'settingUnit'", AppCompatTextView.class);
        settingUnitView = view;
        // Every clickable view gets its own DebouncingOnClickListener, and all of them call the
        // same onViewClicked with the clicked view. The fragment must therefore tell the sources
        // apart from that argument. ButterKnife shares the debounce flag across all such
        // listeners, so after one click, further clicks on any of these views are dropped until
        // the main thread runs the reset that click posted. For example, a double tap on
        // setting_unit before the reset runs yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the fragment parameter, which is why unbind must
                // clear these listeners for the views to stop referencing the fragment.
                fragment.onViewClicked(v);
            }
        });
        // unitLine is bound as a plain View with no cast and no listener, so unbind only nulls the
        // fragment field for it.
        fragment.unitLine = Utils.findRequiredView(source, R.id.unit_line, "field 'unitLine'");
        View logOutid = Utils.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'onViewClicked'");
        fragment.logOut = Utils.castView(logOutid, R.id.log_out, "field 'logOut'", AppCompatButton.class);
        logOutView = logOutid;
        logOutid.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View settingTheme = Utils.findRequiredView(source, R.id.setting_theme, "field 'settingTheme' and method 'onViewClicked'");
        fragment.settingTheme = Utils.castView(settingTheme, R.id.setting_theme, "field 'settingTheme'", AppCompatTextView.class);
        settingThemeView = settingTheme;
        settingTheme.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View settingTarget = Utils.findRequiredView(source, R.id.setting_target_weight, "field 'settingTargetWeight' and method 'onViewClicked'");
        fragment.settingTargetWeight = Utils.castView(settingTarget, R.id.setting_target_weight, "field 'settingTargetWeight'", AppCompatTextView.class);
        settingTargetWeightView = settingTarget;
        settingTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View settingAdvice = Utils.findRequiredView(source, R.id.setting_my_advice, "field 'settingMyAdvice' and method 'onViewClicked'");
        fragment.settingMyAdvice = Utils.castView(settingAdvice, R.id.setting_my_advice, "field 'settingMyAdvice'", AppCompatTextView.class);
        settingMyAdviceView = settingAdvice;
        settingAdvice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View googleFits = Utils.findRequiredView(source, R.id.google_fit, "field 'googleFit' and method 'onViewClicked'");
        fragment.googleFit = Utils.castView(googleFits, R.id.google_fit, "field 'googleFit'", AppCompatTextView.class);
        googleFitView = googleFits;
        googleFits.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View healthonnect = Utils.findRequiredView(source, R.id.health_connect, "field 'healthConnect' and method 'onViewClicked'");
        fragment.healthConnect = Utils.castView(healthonnect, R.id.health_connect, "field 'healthConnect'", AppCompatTextView.class);
        healthConnectView = healthonnect;
        healthonnect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View fitBits = Utils.findRequiredView(source, R.id.fit_bit, "field 'fitBit' and method 'onViewClicked'");
        fragment.fitBit = Utils.castView(fitBits, R.id.fit_bit, "field 'fitBit'", AppCompatTextView.class);
        fitBitView = fitBits;
        fitBits.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View language = Utils.findRequiredView(source, R.id.language, "field 'language' and method 'onViewClicked'");
        fragment.language = Utils.castView(language, R.id.language, "field 'language'", AppCompatTextView.class);
        languageView = language;
        language.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View feedback = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
        fragment.feedback = Utils.castView(feedback, R.id.feedback, "field 'feedback'", AppCompatTextView.class);
        feedbackView = feedback;
        feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View modifyEmail = Utils.findRequiredView(source, R.id.setting_modify_email, "field 'settingModifyEmail' and method 'onViewClicked'");
        fragment.settingModifyEmail = Utils.castView(modifyEmail, R.id.setting_modify_email, "field 'settingModifyEmail'", AppCompatTextView.class);
        settingModifyEmailView = modifyEmail;
        modifyEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The order of these lookups only decides which failure is reported first when several ids
        // are missing; the first missing id throws and stops the rest.
        fragment.setting_modify_psw_line = Utils.findRequiredView(source, R.id.setting_modify_psw_line, "field 'setting_modify_psw_line'");
        View settingPsw = Utils.findRequiredView(source, R.id.setting_modify_psw, "field 'settingModifyPsw' and method 'onViewClicked'");
        fragment.settingModifyPsw = Utils.castView(settingPsw, R.id.setting_modify_psw, "field 'settingModifyPsw'", AppCompatTextView.class);
        settingModifyPswView = settingPsw;
        settingPsw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View settingDelete = Utils.findRequiredView(source, R.id.setting_delete_acc, "field 'settingDeleteAcc' and method 'onViewClicked'");
        fragment.settingDeleteAcc = Utils.castView(settingDelete, R.id.setting_delete_acc, "field 'settingDeleteAcc'", AppCompatTextView.class);
        settingDeleteAccView = settingDelete;
        settingDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View settingUs = Utils.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onViewClicked'");
        fragment.settingAboutUs = Utils.castView(settingUs, R.id.setting_about_us, "field 'settingAboutUs'", AppCompatTextView.class);
        settingAboutUsView = settingUs;
        settingUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The three v_line views are plain View fields with no listener, cleared only on the
        // fragment side during unbind.
        fragment.vLineGoogleFit = Utils.findRequiredView(source, R.id.v_line_google_fit, "field 'vLineGoogleFit'");
        fragment.vLineHealthConnect =
                Utils.findRequiredView(source, R.id.v_line_health_connect, "field 'vLineHealthConnect'");
        fragment.vLineSamsungHealth =
                Utils.findRequiredView(source, R.id.v_line_samsung_health, "field 'vLineSamsungHealth'");
        // The field name ssHealth differs from the layout id; the description strings use field
        // names, so an error here names 'ssHealth'.
        View sshealths = Utils.findRequiredView(source, R.id.samsung_health, "field 'ssHealth' and method 'onViewClicked'");
        fragment.ssHealth = Utils.castView(sshealths, R.id.samsung_health, "field 'ssHealth'", AppCompatTextView.class);
        ssHealthView = sshealths;
        sshealths.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View privacy = Utils.findRequiredView(source, R.id.setting_privacy, "field 'settingPrivacy' and method 'onViewClicked'");
        fragment.settingPrivacy = Utils.castView(privacy, R.id.setting_privacy, "field 'settingPrivacy'", AppCompatTextView.class);
        settingPrivacyView = privacy;
        privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View settingAgree = Utils.findRequiredView(source, R.id.setting_agree, "field 'settingAgree' and method 'onViewClicked'");
        fragment.settingAgree = Utils.castView(settingAgree, R.id.setting_agree, "field 'settingAgree'", AppCompatTextView.class);
        settingAgreeView = settingAgree;
        settingAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.vAgree = Utils.findRequiredView(source, R.id.v_agree, "field 'vAgree'");
        // This view is cast to LinearLayoutCompat rather than a text view. The setting_standard
        // TextView bound next is a separate view with no listener of its own.
        View llSetting = Utils.findRequiredView(source, R.id.ll_setting_standard, "field 'llSettingStandard' and method 'onViewClicked'");
        fragment.llSettingStandard = Utils.castView(llSetting, R.id.ll_setting_standard, "field 'llSettingStandard'", LinearLayoutCompat.class);
        llSettingStandardView = llSetting;
        llSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.tvSettingStandard = Utils.findRequiredViewAsType(source, R.id.setting_standard, "field 'tvSettingStandard'", TextView.class);
        // The local shadows the field of the same name, so "this." is needed to store it. Without
        // it the local would be assigned to itself, the field would stay null, and unbind would
        // throw NullPointerException.
        View clickTargetOne = Utils.findRequiredView(source, R.id.btn_cancel_account, "method 'onViewClicked'");
        this.clickTargetOne = clickTargetOne;
        clickTargetOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // This view is required, so binding fails if the layout has no view with that id.
        View clickTargetTwo = Utils.findRequiredView(source, R.id.setting_faq, "method 'onViewClicked'");
        this.clickTargetTwo = clickTargetTwo;
        clickTargetTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // This is the last lookup. If it throws, the listeners already installed on earlier views
        // stay attached, because the constructor fails before returning an Unbinder.
        View clickTargetThree = Utils.findRequiredView(source, R.id.setting_pin, "method 'onViewClicked'");
        this.clickTargetThree = clickTargetThree;
        clickTargetThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding; there is no way to rebind through this object.
     */
    @Override
    public void unbind() {
        // Read into a local first so the fragment fields can still be cleared after this.fragment
        // is set to null.
        SystemSettingFragment fragment = this.fragment;
        if (fragment == null) {
            // A second call lands here because the first call set this.fragment to null; the check
            // runs before anything else is touched.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so any later call hits the exception above, even if a later step in
            // this branch throws.
            this.fragment = null;
            // The fragment fields are nulled so the fragment no longer holds views from this
            // layout; reading them after unbind gives null rather than stale views.
            fragment.toolbarTitle = null;
            fragment.toolbar = null;
            fragment.settingUnit = null;
            fragment.unitLine = null;
            fragment.logOut = null;
            fragment.settingTheme = null;
            fragment.settingTargetWeight = null;
            fragment.settingMyAdvice = null;
            fragment.googleFit = null;
            fragment.healthConnect = null;
            fragment.fitBit = null;
            fragment.language = null;
            fragment.feedback = null;
            fragment.settingModifyEmail = null;
            fragment.setting_modify_psw_line = null;
            fragment.settingModifyPsw = null;
            fragment.settingDeleteAcc = null;
            fragment.settingAboutUs = null;
            fragment.vLineGoogleFit = null;
            fragment.vLineHealthConnect = null;
            fragment.vLineSamsungHealth = null;
            fragment.ssHealth = null;
            fragment.settingPrivacy = null;
            fragment.settingAgree = null;
            fragment.vAgree = null;
            fragment.llSettingStandard = null;
            fragment.tvSettingStandard = null;
            // Listeners are removed through the references saved in the constructor, since the
            // fragment fields were just nulled and the click targets never had one. Removing them
            // stops the views from holding the captured fragment, and clearing each reference
            // stops this binder from holding the view.
            this.settingUnitView.setOnClickListener(null);
            this.settingUnitView = null;
            this.logOutView.setOnClickListener(null);
            this.logOutView = null;
            this.settingThemeView.setOnClickListener(null);
            this.settingThemeView = null;
            this.settingTargetWeightView.setOnClickListener(null);
            this.settingTargetWeightView = null;
            this.settingMyAdviceView.setOnClickListener(null);
            this.settingMyAdviceView = null;
            this.googleFitView.setOnClickListener(null);
            this.googleFitView = null;
            this.healthConnectView.setOnClickListener(null);
            this.healthConnectView = null;
            this.fitBitView.setOnClickListener(null);
            this.fitBitView = null;
            this.languageView.setOnClickListener(null);
            this.languageView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            this.settingModifyEmailView.setOnClickListener(null);
            this.settingModifyEmailView = null;
            this.settingModifyPswView.setOnClickListener(null);
            this.settingModifyPswView = null;
            this.settingDeleteAccView.setOnClickListener(null);
            this.settingDeleteAccView = null;
            this.settingAboutUsView.setOnClickListener(null);
            this.settingAboutUsView = null;
            this.ssHealthView.setOnClickListener(null);
            this.ssHealthView = null;
            this.settingPrivacyView.setOnClickListener(null);
            this.settingPrivacyView = null;
            this.settingAgreeView.setOnClickListener(null);
            this.settingAgreeView = null;
            this.llSettingStandardView.setOnClickListener(null);
            this.llSettingStandardView = null;
            // The same clean-up applies to the click-only views. These lines would throw
            // NullPointerException if the constructor had not stored the views in these fields.
            this.clickTargetOne.setOnClickListener(null);
            this.clickTargetOne = null;
            this.clickTargetTwo.setOnClickListener(null);
            this.clickTargetTwo = null;
            this.clickTargetThree.setOnClickListener(null);
            this.clickTargetThree = null;
        }
    }
}
