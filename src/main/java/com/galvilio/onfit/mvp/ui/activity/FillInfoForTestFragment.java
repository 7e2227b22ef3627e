/*
 * Collects sex, birth date and height for a test user on one screen and hands them to the next
 * fragment as a User. initData reads the host activity's height unit, themes the views, selects
 * the right-hand tab and builds both pickers once. Taps routed through onViewClicked open those
 * pickers, switch the tab or submit. Picker callbacks and tab taps write the shared fields height
 * (centimetres) and birthDate (yyyy-MM-dd), and goToNextStep copies both into the User. Submitting
 * shows a notice dialog when the computed age is under 14, then runs the permission check before
 * the next fragment starts.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.R2;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.mvp.model.entity.User;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.dialog.DialogHelper;

import app.permission.PermissionRequester;
import app.scale.ScaleManager;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;
import app.metrics.PickerOptionsFactory;

/**
 * Both callback interfaces write birthDate in the same yyyy-MM-dd form, so showBirthdayPicker and
 * DateUtils.calculateAge can parse it whichever callback set it.
 */
public class FillInfoForTestFragment extends SurperFragment
        implements OnTimeSelectListener, DatePickerDialog.OnDateSetListener {

    /**
     * Pattern shared by parsing in showBirthdayPicker and formatting in onTimeSelect; changing it
     * alters the stored birthDate strings.
     */
    private static final String FMT_DATE = "yyyy-MM-dd";

    @BindView(R2.id.toolbar_title)          TextView        toolbarTitle;
    @BindView(R2.id.iv_user_avatar)         AppCompatImageView mIvUserAvatar;
    @BindView(R2.id.iv_male)                AppCompatImageView mIvMale;
    @BindView(R2.id.iv_female)              AppCompatImageView mIvFemale;
    @BindView(R2.id.tv_male)                AppCompatTextView  mTvMale;
    @BindView(R2.id.tv_female)              AppCompatTextView  mTvFemale;
    @BindView(R2.id.edt_data_birthday)      AppCompatTextView  mEdtDataBirthday;
    @BindView(R2.id.edt_data_height)        AppCompatTextView  mEdtDataHeight;
    @BindView(R2.id.toolbar)                Toolbar            toolbar;
    @BindView(R2.id.test_btn_next)          AppCompatButton    testBtnNext;
    @BindView(R2.id.tourist)                AppCompatTextView  tourist;
    @BindView(R2.id.tv_birthday_title)      AppCompatTextView  tvBirthdayTitle;
    @BindView(R2.id.tv_height_title)        AppCompatTextView  tvHeightTitle;

    /**
     * Always held in centimetres, whatever unit is displayed; the feet/inch path converts before
     * storing. The starting 165 matches the value the right-hand tab sets.
     */
    private int              height    = 165;
    /**
     * Kept as a yyyy-MM-dd string and converted for display only through DateUtils.localizeDate.
     */
    private String           birthDate = "1995-01-01";
    private TimePickerView   timePicker;
    /**
     * Stays -1 if there is no host activity. Any value other than 0, including -1, takes the
     * feet/inch branches. It must be read before initHeightPicker because the picker's columns are
     * chosen only once.
     */
    private int              heightMode = -1;
    /**
     * Set in applyThemeColors and reused by the tab taps to colour the selected side.
     */
    private int              themeColor;
    private AddUserForTestActivity hostActivity;
    private OptionsPickerView pickerView;
    private DialogHelper     progressDialog;

    /**
     * The argument bundle is empty; nothing is read back from it.
     */
    public static FillInfoForTestFragment newInstance() {
        Bundle args = new Bundle();
        FillInfoForTestFragment fragment = new FillInfoForTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fill_info_for_test, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override public void setData(Object data) {}
    @Override protected void setupData() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        toolbarTitle.setText(R.string.fill_info_title);

        // The cast assumes the fragment is hosted by AddUserForTestActivity; the same reference is
        // used later by the close tap.
        hostActivity = (AddUserForTestActivity) getActivity();
        if (hostActivity != null) {
            heightMode = hostActivity.getHeightUnit();
        }

        // Theme colours go on before the tab selection and pickers so the initial right-hand
        // highlight uses themeColor.
        applyThemeColors();
        ViewHelper.selectRightTab(mIvMale, mIvFemale, mTvMale, mTvFemale);

        mTvMale.setText(ViewHelper.getStringOrDefault("male", getContext(), R.string.male));
        mTvFemale.setText(ViewHelper.getStringOrDefault("female", getContext(), R.string.female));
        tvBirthdayTitle.setText(ViewHelper.getStringOrDefault("your_birthday", getContext(), R.string.your_birthday));
        tvHeightTitle.setText(ViewHelper.getStringOrDefault("your_height", getContext(), R.string.your_height));
        testBtnNext.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));

        initHeightPicker();
        initBirthdayPicker();
    }

    /** Apply theme color to toolbar, gender icons and next button */
    private void applyThemeColors() {
        // Resolved once per initData; later theme changes show only after the view is rebuilt.
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        // Gender icons
        mIvFemale.setColorFilter(themeColor);
        mTvFemale.setTextColor(themeColor);
        mIvMale.setColorFilter(Color.LTGRAY);
        mTvMale.setTextColor(Color.LTGRAY);
        // Next button — theme color rounded shape
        testBtnNext.setBackgroundDrawable(
                ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Height picker
    // ──────────────────────────────────────────────────────────────────────────

    private void initHeightPicker() {
        PickerOptions pickerOptions =
                PickerOptionsFactory.createConfirmPickerOptions(getContext());
        // Fires only on confirm. In cm mode only the second column matters. For feet/inch, column
        // one index 0 means 1 ft, so index 4 with inches 7 becomes 5 ft 7 in before conversion.
        pickerOptions.optionsSelectListener = (options1, option2, options3, v) -> {
            if (heightMode == 0) {
                // The selected entry of the second column is itself the height text, so parsing it
                // gives centimetres directly.
                height = Integer.parseInt((String) heightOptions.get(option2));
            } else {
                height = MeltaToUtil.feetInchesToCm(options1 + 1, option2);
            }
            ViewHelper.setUnitText(mEdtDataHeight, height, heightMode);
        };

        pickerView = new OptionsPickerView(pickerOptions);
        if (heightMode == 0) {
            // Column sets are fixed at construction; switching heightMode afterwards would not
            // rebuild them.
            pickerView.setNPicker(blankOptions, heightOptions, cmUnitOptions);
        } else {
            pickerView.setNPicker(feetOptions, inchesOptions, inchUnitOptions);
        }
        // Shows the starting height in the active unit before the picker is ever opened.
        ViewHelper.setUnitText(mEdtDataHeight, height, heightMode);
    }

    private void showHeightPicker() {
        // Preselects the wheel to the stored height each time before the picker opens.
        if (heightMode == 0) {
            for (int i = 0; i < heightOptions.size(); i++) {
                // Selection changes only if the current height appears in the list. If no entry
                // matches, the wheel keeps its previous position.
                if (String.valueOf(height).equals(heightOptions.get(i))) {
                    // The second column is positioned at height - 30, so 165 selects index 135 and
                    // 170 selects index 135 + 5 = 140.
                    pickerView.setSelectOptions(0, height - 30, 0);
                    return;
                }
            }
        } else {
            int feet   = MeltaToUtil.cmToFeet(height);
            int inches = MeltaToUtil.cmToInchRemainder(height);
            // Undoes the +1 the listener adds to the first column, so 5 feet maps to index 4; 0
            // feet stays at index 0.
            if (feet > 0) feet--;
            pickerView.setSelectOptions(feet, inches, 1);
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Birthday picker
    // ──────────────────────────────────────────────────────────────────────────

    private void initBirthdayPicker() {
        PickerOptions pickerOptions =
                PickerOptionsFactory.createDatePickerOptions(getContext());
        // This fragment's onTimeSelect receives the confirmed date.
        pickerOptions.timeSelectListener = this;
        timePicker = new TimePickerView(pickerOptions);
        mEdtDataBirthday.setText(DateUtils.localizeDate(birthDate));
    }

    private void showBirthdayPicker() {
        // Falls back to today when birthDate cannot be parsed and the result is null, so setDate
        // always gets a Calendar.
        Date date = TimeUtils.string2Date(birthDate, new SimpleDateFormat(FMT_DATE, Locale.getDefault()));
        if (null == date) {
            date = new Date();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        timePicker.setDate(cal);
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Navigation
    // ──────────────────────────────────────────────────────────────────────────

    private void checkDeviceThenSubmit() {
        // Returns silently when the fragment is no longer attached to an activity.
        RequestPermissionActivity activity = (AddUserForTestActivity) getActivity();
        if (activity == null) return;

        // Any state other than 200 goes through the permission request, which starts the scale
        // SDK. Only a grant of FUNCTION_CONNECT continues; anything else leaves the user on this
        // screen. Ready at once, the SDK is started here, as the request would.
        if (activity.checkPermissionState() == 200) {
            if (!ScaleManager.getInstance().isInitialized()) {
                activity.initDeviceManager();
            }
            goToNextStep();
        } else {
            // The listener may be called more than once with different permission names; only the
            // matching grant advances.
            PermissionRequester.getInstance().requestConnectCondition(activity, (permission, granted) -> {
                if ("FUNCTION_CONNECT".equals(permission) && granted) {
                    goToNextStep();
                }
            });
        }
    }

    /**
     * Builds the User from current state at submit time. Sex is 0 when the left-hand tab is
     * selected and 1 otherwise.
     */
    private void goToNextStep() {
        User user = new User();
        user.setBirthday(birthDate);
        user.setHeight(height);
        user.setSex(mIvMale.isSelected() ? 0 : 1);
        start(TestFragment.newInstance(user));
    }

    @OnClick({
            R2.id.iv_male,
            R2.id.iv_female,
            R2.id.edt_data_birthday,
            R2.id.close,
            R2.id.edt_data_height,
            R2.id.test_btn_next
    })
    @SuppressLint("CheckResult")
    public void onViewClicked(View v) {
        // Each branch matches one id registered in the @OnClick list above, which the binding
        // class also wires to this method.
        int id = v.getId();
        if (id == R.id.iv_male) {
            // Repeat taps on the already selected side do nothing, so a picked height is kept.
            // Switching sides resets height to that side's default and discards any picked value.
            if (!mIvMale.isSelected()) {
                ViewHelper.selectLeftTab(mIvMale, mIvFemale, mTvMale, mTvFemale);
                height = 170;
                ViewHelper.setUnitText(mEdtDataHeight, height, heightMode);
                mIvUserAvatar.setImageResource(R.mipmap.man_icon);
                mIvMale.setColorFilter(themeColor);
                mTvMale.setTextColor(themeColor);
                mIvFemale.setColorFilter(Color.LTGRAY);
                mTvFemale.setTextColor(Color.LTGRAY);
            }
        } else if (id == R.id.iv_female) {
            if (!mIvFemale.isSelected()) {
                ViewHelper.selectRightTab(mIvMale, mIvFemale, mTvMale, mTvFemale);
                height = 165;
                ViewHelper.setUnitText(mEdtDataHeight, height, heightMode);
                mIvUserAvatar.setImageResource(R.mipmap.woman_icon);
                mIvFemale.setColorFilter(themeColor);
                mTvFemale.setTextColor(themeColor);
                mIvMale.setColorFilter(Color.LTGRAY);
                mTvMale.setTextColor(Color.LTGRAY);
            }
        } else if (id == R.id.edt_data_birthday) {
            // Preselects the stored date before showing, so the wheel opens on the current
            // birthDate.
            showBirthdayPicker();
            timePicker.show();
        } else if (id == R.id.edt_data_height) {
            showHeightPicker();
            pickerView.show();
        } else if (id == R.id.test_btn_next) {
            // The notice dialog's confirm button leads into the same checkDeviceThenSubmit path;
            // cancel has no action and leaves the user here.
            if (DateUtils.calculateAge(birthDate) < 14) {
                showAgreementDialog();
            } else {
                checkDeviceThenSubmit();
            }
        } else if (id == R.id.close) {
            hostActivity.finish();
        }
    }

    private void showAgreementDialog() {
        String part1 = ViewHelper.getAppString(R.string.minor_notice);
        String part2 = ViewHelper.getAppString(R.string.minor_notice_link);
        // The link text is appended to the notice, so both spans cover only the range from
        // part1.length() to the end, the part2 portion.
        String full1 = part1 + part2;
        SpannableString content = new SpannableString(full1);

        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                // The extra value is read by the started activity; this screen does not handle the
                // result.
                intent.putExtra("type", 333);
                startActivity(intent);
            }
        }, part1.length(), full1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Recolours the link range with the theme colour and turns underlining off.
                ds.setColor(MKHelper.getThemeColor());
                ds.setUnderlineText(false);
            }
        }, part1.length(), full1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The lambda runs on the first (confirm) button and continues to the permission check; the
        // second button gets null and only closes.
        getProgressDialog().showTwoButtonDialog(
                null, false, false, "", content,
                ViewHelper.getAppString(R.string.minor_notice_confirm),
                ViewHelper.getAppString(R.string.minor_notice_cancel),
                () -> checkDeviceThenSubmit(),
                null);
    }

    // ──────────────────────────────────────────────────────────────────────────
    // TimePickerView callback
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public void onTimeSelect(Date date, View v) {
        // Formats with the same pattern used for parsing, so round trips through
        // showBirthdayPicker stay consistent.
        birthDate = TimeUtils.date2String(date, new SimpleDateFormat(FMT_DATE, Locale.getDefault()));
        mEdtDataBirthday.setText(DateUtils.localizeDate(birthDate));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, hence +1. Month and day are zero-padded, so year 1995,
        // month 0, day 5 gives "1995-01-05".
        String monthStr = String.valueOf(month + 1);
        String dayStr   = String.valueOf(dayOfMonth);
        if (month + 1 < 10) monthStr = "0".concat(monthStr);
        if (dayOfMonth < 10) dayStr  = "0".concat(dayStr);
        birthDate = String.valueOf(year).concat("-").concat(monthStr).concat("-").concat(dayStr);
        mEdtDataBirthday.setText(DateUtils.localizeDate(birthDate));
    }

    @Override
    public void onSupportVisible() {
        // Labels are refreshed each time the fragment becomes visible, unlike initData, which runs
        // once. This also sets the tourist label, which initData does not touch.
        super.onSupportVisible();
        mTvMale.setText(ViewHelper.getStringOrDefault("male", getContext(), R.string.male));
        mTvFemale.setText(ViewHelper.getStringOrDefault("female", getContext(), R.string.female));
        tvBirthdayTitle.setText(ViewHelper.getStringOrDefault("your_birthday", getContext(), R.string.your_birthday));
        tvHeightTitle.setText(ViewHelper.getStringOrDefault("your_height", getContext(), R.string.your_height));
        testBtnNext.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));
        tourist.setText(ViewHelper.getStringOrDefault("tourist", getContext(), R.string.tourist));
    }

    /**
     * Creates the dialog helper lazily on first use and reuses it afterwards.
     */
    private DialogHelper getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new DialogHelper(getActivity());
        }
        return progressDialog;
    }
}
