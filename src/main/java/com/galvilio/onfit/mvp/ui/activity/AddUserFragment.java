/*
 * Screen for creating or editing a sub-user profile: nickname, sex, birthday, height, target
 * weight, athlete and weight-only switches, and avatar. initData reads the type code and the
 * optional User and WeightInfo from the arguments, falling back to a default user when none is
 * passed. It then builds the birthday, height and weight pickers, which write their confirmed
 * choices straight into the shared user field. Confirming calls saveUserInfo, after an agreement
 * dialog when the computed age is under 14, and that asks the presenter to add or modify the
 * sub-user. Presenter results come back through showRankResult, whose result code picks the next
 * step; for type 64 that step assigns the passed WeightInfo to the new sub-user, computes body
 * composition on the device or through the server, stores it and uploads it.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.base.EventMessage;

import app.metrics.WeightFormatter;
import app.di.UserModule;
import app.injection.UserComponent;
import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.DataMapper;
import app.metrics.PickerOptionsFactory;
import app.metrics.WeightDataUtils;
import app.permission.PermissionRequester;
import app.scale.ScaleManager;
import app.ui.dialog.DialogHelper;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import mvp.contract.HomeView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

import logging.timber.LogRoot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.SerElcData;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.UserInfoClearEdittext;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Several view callbacks are left empty; the flow is carried by showRankResult, showWeightDetail
 * and showCalories, plus the picker and date listeners this class implements.
 */
public class AddUserFragment extends SurperFragment<UserPresenter> implements HomeView, OnTimeSelectListener, DatePickerDialog.OnDateSetListener {
    /**
     * Set for a brand-new user and whenever a height is confirmed in the picker; while it is set,
     * exitPage and handleResultFinish save a height record instead of closing the screen.
     */
    private boolean isNewUser;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_athlete_title)
    AppCompatTextView tvAthleteTitle;
    @BindView(R.id.sc_switch_compat)
    SwitchCompat mScSwitchCompat;
    @BindView(R.id.tv_pregnant_mode)
    AppCompatTextView tvPregnantMode;
    @BindView(R.id.sc_pregnant_mode)
    SwitchCompat mScPregnantMode;
    @BindView(R.id.tv_notice_pregnant_mode)
    AppCompatTextView tvNoticePregnantMode;
    @BindView(R.id.tv_male)
    AppCompatTextView mTvMale;
    @BindView(R.id.tv_female)
    AppCompatTextView mTvFemale;
    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_male)
    AppCompatImageView mIvMale;
    @BindView(R.id.iv_female)
    AppCompatImageView mIvFemale;
    @BindView(R.id.edt_register_email)
    UserInfoClearEdittext mEdtRegisterEmail;
    @BindView(R.id.edt_data_birthday)
    AppCompatTextView mEdtDataBirthday;
    @BindView(R.id.tv_secret)
    AppCompatTextView tvSecret;
    @BindView(R.id.edt_data_height)
    AppCompatTextView mEdtDataHeight;
    @BindView(R.id.edt_target_weight)
    AppCompatTextView mEdtTargetWeight;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton mBtnPrivacyAgreementNext;
    @BindView(R.id.tv_nick_title)
    AppCompatTextView tvNickTitle;
    @BindView(R.id.tv_birthday_title)
    AppCompatTextView tvBirthdayTitle;
    @BindView(R.id.tv_height_title)
    AppCompatTextView tvHeightTitle;

    @BindView(R.id.tv_target_title)
    AppCompatTextView tvTargetTitle;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Screen mode read from the "type" argument, -1 when absent; the values 6, 50, 51, 52 and 64
     * change the defaults, the back button, the pickers and what happens after saving.
     */
    private int type;

    /**
     * Profile being edited; the pickers and click handlers write into it, and saveUserInfo hands
     * it to the presenter.
     */
    private User user;
    /**
     * Measurement passed as "value2"; only saveWeightRecord and showCalories read it, so the paths
     * reaching them need it non-null.
     */
    private WeightInfo weightInfo;
    /**
     * Account uid from MKHelper, used for unit updates, user updates and height records.
     */
    private long userId;
    /**
     * Starts as the active sub-user id and is replaced in onUserSaved by the suid the server
     * returns, so later height and weight records are assigned to the newly saved user.
     */
    private long userSuid;
    private String nickname;

    /**
     * 0 shows centimetres; any other value shows feet and inches in the height picker.
     */
    private int heightUnit;
    /**
     * The pickers treat 0 as kg, 2 as lb and 3 as stone and pounds.
     */
    private int weightUnit;

    private int themeColor;

    /**
     * Created on first use by getPickerDialog.
     */
    private DialogHelper pickerDialog;

    /**
     * Kept in yyyy-MM-dd form so it can be parsed back by showBirthdayPicker and the age
     * calculations.
     */
    private String birthday = "1995-01-01";
    private SimpleDateFormat dateFormat;

    private OptionsPickerView weightPicker;
    /**
     * Labels for the weight picker's unit column; in type 6 the height picker overwrites entry 0
     * with "kg" or "lb" to follow the chosen height unit.
     */
    private ArrayList<String> weightUnitOptions;

    /**
     * Built once in initHeightPicker; its columns are swapped between the cm and feet/inch layouts
     * as the unit changes.
     */
    private OptionsPickerView heightPicker;

    //////////// begin height ////////////////
    private int heightUnitSelection;
    /**
     * Index of the current height in heightOptions, found by showHeightPicker; it keeps its last
     * value when no entry matches.
     */
    private int heightIndex;
    /**
     * Unit column of the height picker: both "cm" and "inch" in type 6, otherwise only the current
     * unit.
     */
    private List heightUnitOptions;

    /////////////// begin weight /////////////////

    private String unitLabel;


    /**
     * Set by onPhotoUploaded and cleared once handleResultFinish has posted the avatar event.
     */
    private boolean avatarUploaded;

    private File photoFile;

    /**
     * Holds an uploaded path only during onPhotoUploaded and is cleared right after it is copied
     * into user.
     */
    private String photoPath;

    private AppCompatImageView sportDialogIcon;
    /**
     * Kept so the athlete explanation dialog and its tinted icon can be reached after they are
     * shown.
     */
    private Dialog sportDialog;

    /**
     * Date picker whose selection arrives in onTimeSelect.
     */
    private TimePickerView birthdayPicker;


    /**
     * Colours the chosen sex with themeColor and greys the other; sex 0 is male and any other
     * value is treated as female.
     */
    private void updateSexSelection() {
        if (user.getSex() == 0) {
            mIvMale.setColorFilter(themeColor);
            mTvMale.setTextColor(themeColor);
            mIvFemale.setColorFilter(Color.LTGRAY);
            mTvFemale.setTextColor(Color.LTGRAY);
            ViewHelper.selectLeftTab(mIvMale, mIvFemale, mTvMale, mTvFemale);
        } else {
            mIvFemale.setColorFilter(themeColor);
            mTvFemale.setTextColor(themeColor);
            mIvMale.setColorFilter(Color.LTGRAY);
            mTvMale.setTextColor(Color.LTGRAY);
            ViewHelper.selectRightTab(mIvMale, mIvFemale, mTvMale, mTvFemale);
        }
    }

    /**
     * Moves the weight picker onto the user's target weight before it opens.
     */
    private void setWeightPickerValue() {

        int current_st = 0;
        int current_lb = 0;
        int st_index = 0;
        double wei_weight_kg = 0;
        String wei_decimal_str = "";

        // Stone mode splits the kg target into whole stones and a pound remainder, then looks up
        // the remainder rounded to one decimal as a string in tenthValues; when no entry matches,
        // the index stays 0.
        if (weightUnit == 3) {
            current_st = MeltaToUtil.toStone(user.getTarget_weight());
            double st_remainder = MeltaToUtil.getPoundRemainder(user.getTarget_weight());
            for (int i = 0; i < tenthValues.size(); i++) {
                String lb = NumberRounding.roundToOneDecimal(st_remainder) + "";
                if (lb.equals(tenthValues.get(i))) {
                    current_lb = i;
                    break;
                }
            }
        } else {
            // E.g. a rounded value of 63.6 gives the string "63.6", the point at index 2 and the
            // decimal digit "6", so the picker later selects whole part 63 and decimal 6.
            wei_weight_kg = MeltaToUtil.roundWeightTwoDecimals(user.getTarget_weight(), weightUnit);
            String wei_str = String.valueOf(wei_weight_kg);
            int index_point = wei_str.indexOf(".");
            wei_decimal_str = wei_str.substring(index_point + 1, index_point + 2);
        }

        // Type 6 uses a three-column layout whose third column picks the unit, 0 for kg, 1 for lb
        // and 2 for stone.
        if (type == 6) {
            switch (weightUnit) {
                case 0:
                    weightPicker.setSelectOptions((int) wei_weight_kg, Integer.parseInt(wei_decimal_str), 0);
                    break;
                case 2:
                    weightPicker.setSelectOptions((int) wei_weight_kg, Integer.parseInt(wei_decimal_str), 1);
                    break;
                case 3:
                    weightPicker.setSelectOptions(current_st, current_lb, 2);
                    break;
                default:
                    weightPicker.setSelectOptions((int) wei_weight_kg, Integer.parseInt(wei_decimal_str), 0);
                    break;
            }
            return;
        }

        // Outside type 6, stone mode has two columns and is only positioned when the stone count
        // is at most 30.
        if (weightUnit == 3) {
            current_st = MeltaToUtil.toStone(user.getTarget_weight());
            double st_remainder = MeltaToUtil.getPoundRemainder(user.getTarget_weight());
            for (int i = 0; i < tenthValues.size(); i++) {
                String lb = NumberRounding.roundToOneDecimal(st_remainder) + "";
                if (lb.equals(tenthValues.get(i))) {
                    st_index = i;
                    break;
                }
            }
            if (current_st <= 30)
                weightPicker.setSelectOptions(current_st, st_index);
        } else {
            // Outside stone mode the unit column has a single entry, so its index is 0.
            weightPicker.setSelectOptions((int) wei_weight_kg, Integer.parseInt(wei_decimal_str), 0);
        }
    }

    /**
     * Asks for agreement before saving; only pressing agree continues to saveUserInfo.
     */
    private void showAgreementDialog() {

        String str_t1 = ViewHelper.getAppString(R.string.toast_agree_and);
        String str_t2 = ViewHelper.getAppString(R.string.toast_agree_sp);

        // An existing sub-user, one with a positive suid, gets the update wording.
        if (user.getSuid() != null && user.getSuid() > 0) {
            str_t1 = ViewHelper.getAppString(R.string.toast_agree_and_update);
        }

        String spStr = str_t1 + str_t2;
        SpannableString ss = new SpannableString(spStr);
        // The clickable part opens MainBottomMenuActivity with type 333.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getActivity(), MainBottomMenuActivity.class);
                intent.putExtra("type", 333);
                startActivity(intent);
            }
        };

        // The span covers only the second string: e.g. a 20-character first part and an
        // 8-character second part give the range 20 to 28.
        int start = str_t1.length();
        int end = start + str_t2.length();
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Drawn in the theme colour with no underline, over the same range as the click span.
        UnderlineSpan us = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(MKHelper.getThemeColor());
                tp.setUnderlineText(false);
            }
        };

        ss.setSpan(us, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getPickerDialog().showTwoButtonDialog(null, false, false, "",
                ss, ViewHelper.getAppString(R.string.cancel), ViewHelper.getAppString(R.string.agree), () -> {
                    saveUserInfo();
                }, null);
    }


    /**
     * Shown when the athlete switch is turned on; it explains athlete mode in a dialog 70% of the
     * screen wide.
     */
    private void showSportQuestionDialog() {
        sportDialog = new Dialog(requireContext());
        Window window = sportDialog.getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);

        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sport_question, null);
        AppCompatTextView tvQuestion = dialogView.findViewById(R.id.tv_dialog_question);
        AppCompatTextView tvAnswer = dialogView.findViewById(R.id.tv_dialog_answer);
        AppCompatTextView tvDiffQuestion = dialogView.findViewById(R.id.tv_dialog_diff_question);
        AppCompatTextView tvDiffAnswer = dialogView.findViewById(R.id.tv_dialog_diff_answer);

        // English uses a different answer key and hides the difference question and answer; other
        // languages show all four texts.
        if (MKHelper.isEnglish()) {
            tvQuestion.setText(ViewHelper.getStringOrDefault("key_sport_man_question", requireContext(), R.string.key_sport_man_question));
            tvAnswer.setText(ViewHelper.getStringOrDefault("key_sport_man_answer_2", requireContext(), R.string.key_sport_man_answer_2));
            tvDiffQuestion.setText(ViewHelper.getStringOrDefault("key_sport_man_diff_question", requireContext(), R.string.key_sport_man_diff_question));
            tvDiffAnswer.setText(ViewHelper.getStringOrDefault("key_sport_man_diff_answer", requireContext(), R.string.key_sport_man_diff_answer));
            tvDiffQuestion.setVisibility(View.GONE);
            tvDiffAnswer.setVisibility(View.GONE);

        } else {
            tvQuestion.setText(ViewHelper.getStringOrDefault("key_sport_man_question", requireContext(), R.string.key_sport_man_question));
            tvAnswer.setText(ViewHelper.getStringOrDefault("key_sport_man_answer", requireContext(), R.string.key_sport_man_answer));
            tvDiffQuestion.setText(ViewHelper.getStringOrDefault("key_sport_man_diff_question", requireContext(), R.string.key_sport_man_diff_question));
            tvDiffAnswer.setText(ViewHelper.getStringOrDefault("key_sport_man_diff_answer", requireContext(), R.string.key_sport_man_diff_answer));
            tvDiffQuestion.setVisibility(View.VISIBLE);
            tvDiffAnswer.setVisibility(View.VISIBLE);

        }


        sportDialogIcon = dialogView.findViewById(R.id.iv_dialog_icon);
        // This local colour shadows the field and is read again from the current theme resource.
        int themeColor = ContextCompat.getColor(requireContext(), MKHelper.getThemeColorRes());
        sportDialogIcon.setImageTintList(ColorStateList.valueOf(themeColor));


        sportDialog.setContentView(dialogView);
        // Click outside to close
        sportDialog.setCanceledOnTouchOutside(true);
        sportDialog.getWindow().setWindowAnimations(R.style.dialog_dismiss);


        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // E.g. a 1080-pixel-wide screen gives a 756-pixel dialog.
        int overlaySize = (int) (ScreenUtils.getScreenWidth() * 0.7);
        layoutParams.width = overlaySize;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        sportDialog.show();
    }

    /**
     * Builds a height record for userSuid from the user's height, stores it locally and then asks
     * the presenter to upload it.
     */
    private void saveHeightRecord() {

        HeightInfo heightInfo = new HeightInfo();
        heightInfo.setUid(userId);
        heightInfo.setSuid(userSuid);
        heightInfo.setDevice_id("123");
        heightInfo.setHeight_cm(user.getHeight());
        heightInfo.setHeight_inch(0.0f);
        // Height is also stored multiplied by 100, e.g. 170 cm becomes 17000.
        heightInfo.setHeight(user.getHeight() * 100L);
        // Measured time is in seconds, not milliseconds.
        heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        // An MD5 of a random UUID, so each call produces a new record rather than updating an
        // earlier one.
        heightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
        DateUtils.fillHeightDates(heightInfo);
        GreenDaoManager.saveHeightInfo(heightInfo);
        mPresenter.uploadHeightData(heightInfo);

    }


    /**
     * Creates the dialog helper on first use and reuses it afterwards.
     */
    private DialogHelper getPickerDialog() {
        if (pickerDialog == null) {
            pickerDialog = new DialogHelper(getActivity());
        }
        return pickerDialog;
    }

    /**
     * Assigned by openAlbum and read by GalleryPermissionCallback when the picker later asks for
     * camera permission, so it must be set before the gallery opens.
     */
    SecondActivity activity;

    /**
     * Returns without requesting anything when the fragment has no host activity.
     */
    private void openAlbum() {
        activity = (SecondActivity) getActivity();
        if (activity == null)
            return;

        PermissionRequester.getInstance().request(activity,
                "FUNCTION_ALBUM",
                new GalleryPermissionCallback(this));
    }


    /**
     * Sets up the height picker: the first two columns hold either a blank column and centimetre
     * values or feet and inches, and the third column holds the unit.
     */
    private void initHeightPicker() {

        PickerOptions options = PickerOptionsFactory.createConfirmPickerOptions(getContext());
        // Runs when the user confirms a height.
        options.optionsSelectListener = (options1, options2, options3, view) -> {
            isNewUser = true;
            // Unit index 0 is centimetres, taken from heightOptions by the middle column.
            if (options3 == 0) {
                // In type 6 confirming centimetres also switches both height and weight units to 0
                // and saves them for the account.
                if (type == 6) {
                    user.setHeight(Integer.parseInt((String) heightOptions.get(options2)));
                    heightUnit = 0;
                    weightUnit = 0;
                    AccountHelper.updateUnits(userId, heightUnit, weightUnit);
                } else {
                    if (heightUnit == 0) {
                        user.setHeight(Integer.parseInt((String) heightOptions.get(options2)));
                    } else {
                        // Feet column index 0 stands for 1 foot, e.g. indexes 4 and 7 give 5 ft 7
                        // in, converted to whole centimetres.
                        int feet = options1 + 1;
                        int height_cm = MeltaToUtil.feetInchesToCm(feet, options2);
                        user.setHeight(height_cm);
                    }
                }

            } else {

                // Outside type 6 the unit column has one entry, so only type 6 reaches this
                // branch; it switches to units 1 and 2 (feet/inches and lb).
                if (type == 6) {
                    heightUnit = 1;
                    weightUnit = 2;
                    int feet = options1 + 1;
                    int height_cm = MeltaToUtil.feetInchesToCm(feet, options2);
                    user.setHeight(height_cm);
                    AccountHelper.updateUnits(userId, heightUnit, weightUnit);
                }
            }
            //修改目标体重,显示
            user.setTarget_weight((float) NumberRounding.roundToOneDecimal(MeltaTo.calcIdealWeight(user.getSex(), user.getHeight())));
            mEdtTargetWeight.setText(MeltaToUtil.formatWeightTwoDecimals(user.getTarget_weight(), weightUnit));

            ViewHelper.setUnitText(mEdtDataHeight, user.getHeight(), heightUnit);
        };
        // Fires while the columns scroll; it acts only when the unit column moved away from
        // heightUnitSelection, swapping the value columns and carrying the current height across.
        options.optionsSelectChangeListener = (options1, options2, options3) -> {
            if (heightUnitSelection != options3) {
                if (options3 == 0) {
                    heightUnitSelection = options3;
                    if (type == 6) {
                        // Switching back to centimetres converts the shown feet and inches to cm
                        // and selects index cm - 30, e.g. 170 cm maps to index 140.
                        heightPicker.setNPicker(blankOptions,
                                heightOptions, heightUnitOptions);
                        weightUnitOptions.set(0, "kg");
                        int feet = options1 + 1;
                        int height_cm = MeltaToUtil.feetInchesToCm(feet, options2);
                        heightPicker.setSelectOptions(0, height_cm - 30, options3);
                    } else {
                        weightPicker.setNPicker(weightOptions, decimalSuffixOptions, weightUnitOptions);
                    }
                } else {
                    // Switching to inches splits the shown cm value into feet and an inch
                    // remainder and selects feet minus one, matching the plus-one used on confirm.
                    heightPicker.setNPicker(feetOptions, inchesOptions, heightUnitOptions);
                    if (type == 6) {
                        // Keeps the weight unit label in step with the height unit in type 6.
                        weightUnitOptions.set(0, "lb");
                        String height_cm_str = (String) heightOptions.get(options2);
                        int height_cm = Integer.parseInt(height_cm_str);
                        int feet = MeltaToUtil.cmToFeet(height_cm);
                        int inch = MeltaToUtil.cmToInchRemainder(height_cm);
                        int select_feet = Math.abs(feet - 1);
                        heightPicker.setSelectOptions(feet == 0 ? 0 : select_feet, inch, options3);
                        heightUnitSelection = options3;
                    } else {
                        heightUnitSelection = options3;
                    }
                }
            }
        };
        // The picker must exist before setNPicker and setSelectOptions are called on it.
        this.heightPicker = new OptionsPickerView(options);
        heightUnitOptions = new ArrayList();

        // Type 6 offers both units and starts in the centimetre layout; other types offer only the
        // current unit.
        if (type == 6) {
            heightUnitOptions.add("cm");
            heightUnitOptions.add("inch");
            heightPicker.setNPicker(blankOptions, heightOptions, heightUnitOptions);

        } else {
            if (heightUnit == 0) {
                heightUnitOptions.add("cm");
                heightPicker.setNPicker(blankOptions, heightOptions, heightUnitOptions);
            } else {
                heightUnitOptions.add("inch");
                heightPicker.setNPicker(feetOptions, inchesOptions, heightUnitOptions);
            }
        }

        // Initial position: centimetres use index height - 30; feet and inches use the converted
        // values with unit index 1.
        if (heightUnit == 0) {
            heightUnitSelection = 0;
            heightPicker.setSelectOptions(0, user.getHeight() - 30, 0);
        } else {
            heightUnitSelection = type == 6 ? 1 : 0;
            int feet = MeltaToUtil.cmToFeet(user.getHeight());
            int inch = MeltaToUtil.cmToInchRemainder(user.getHeight());
            heightPicker.setSelectOptions(feet + 1, inch, 1);
        }

        // On dismiss the columns go back to the layout of the confirmed heightUnit, so a unit that
        // was scrolled to but not confirmed does not carry over to the next opening.
        heightPicker.setOnDismissListener((index) -> {
            if (heightUnit == 0) {
                heightPicker.setNPicker(blankOptions, heightOptions, heightUnitOptions);
            } else {
                heightPicker.setNPicker(feetOptions, inchesOptions, heightUnitOptions);
            }
        });

    }

    /**
     * The weight-only switch and its notice appear only when hasFi2213 is true, and the athlete
     * switch appears only when it is false, so the two never show together.
     */
    private void updatePregnantModeVisibility() {

        boolean hasFi2213 = WeightDataUtils.hasFi2213Device();
        if (user != null) {
            // The weight-only state is stored per sub-user id in MKHelper, not on the user object.
            mScPregnantMode.setChecked(MKHelper.containsOnlyMeasureWeight(user.getSuid()));
        }


        tvPregnantMode.setVisibility(hasFi2213 ? View.VISIBLE : View.GONE);
        mScPregnantMode.setVisibility(hasFi2213 ? View.VISIBLE : View.GONE);
        tvNoticePregnantMode.setVisibility(hasFi2213 ? View.VISIBLE : View.GONE);

        tvAthleteTitle.setVisibility(hasFi2213 ? View.GONE : View.VISIBLE);
        mScSwitchCompat.setVisibility(hasFi2213 ? View.GONE : View.VISIBLE);
    }

    /**
     * Date selections are delivered to onTimeSelect on this fragment.
     */
    private void initBirthdayPicker() {

        PickerOptions options = PickerOptionsFactory.createDatePickerOptions(getContext());
        options.timeSelectListener = this;
        birthdayPicker = new TimePickerView(options);
    }

    /**
     * Sets up the weight picker; outside type 6 stone mode labels its two columns st and lb.
     */
    private void initWeightPicker() {
        PickerOptions options = PickerOptionsFactory.createTimePickerOptions(getContext());
        if (type != 6) {
            if (weightUnit == 3) {
                options.label1 = "  st";
                options.label2 = "  lb";
            }
        }
        // Whatever unit is shown, the target is stored in kg.
        options.optionsSelectListener = (options1, options2, options3, view) -> {
            switch (weightUnit) {
                case 0:
                    String sign_kg = ((String) weightOptions.get(options1)).concat((String) decimalSuffixOptions.get(options2));
                    mEdtTargetWeight.setText(sign_kg.concat(weightUnitOptions.get(options3)));
                    user.setTarget_weight(Float.parseFloat(sign_kg));
                    break;
                case 2:
                    String sign_lb = ((String) weightOptions.get(options1)).concat((String) decimalSuffixOptions.get(options2));
                    mEdtTargetWeight.setText(sign_lb.concat(weightUnitOptions.get(options3)));
                    // Pounds are divided by 2.2046226, e.g. 140.5 lb is stored as about 63.73 kg.
                    user.setTarget_weight((float) (Float.parseFloat(sign_lb) / 2.2046226));
                    break;
                case 3:
                    String st = (String) stoneOptions.get(options1);
                    String lb = (String) tenthValues.get(options2);
                    // Stone mode shows "st : lb st:lb" and converts the pair to kg.
                    mEdtTargetWeight.setText(st.concat(" : ").concat(lb).concat(" st:lb"));
                    user.setTarget_weight(MeltaToUtil.stonePoundsToKg(Integer.parseInt(st), Double.parseDouble(lb)));
                    break;
            }
        };
        weightPicker = new OptionsPickerView(options);
        weightUnitOptions = new ArrayList<>();

        // Type 6 always starts in kg; otherwise the columns follow weightUnit: lb uses
        // numberOptions for the whole part and stone has no unit column.
        if (type == 6) {
            weightUnitOptions.add("kg");
            weightPicker.setNPicker(weightOptions, decimalSuffixOptions, weightUnitOptions);
        } else {
            switch (weightUnit) {
                case 0:
                    weightUnitOptions.add("kg");
                    weightPicker.setNPicker(weightOptions, decimalSuffixOptions, weightUnitOptions);
                    break;
                case 2:
                    weightUnitOptions.add("lb");
                    weightPicker.setNPicker(numberOptions, decimalSuffixOptions, weightUnitOptions);
                    break;
                case 3:
                    weightPicker.setNPicker(stoneOptions, tenthValues, null);
                    break;
            }
        }
    }

    /**
     * Null arguments are left out of the bundle, so initData reads null and creates a default
     * user.
     */
    public static AddUserFragment newInstance(int type, User user, WeightInfo weightInfo) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        if (user != null)
            data.putParcelable("value", user);
        if (weightInfo != null)
            data.putParcelable("value2", weightInfo);
        AddUserFragment fragment = new AddUserFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Saves the edited profile: an existing sub-user is updated, anyone else is added through the
     * presenter.
     */
    private void saveUserInfo() {
        // The weight-only flag is stored here only for users that already have a suid; new users
        // get it in showRankResult once the server returns one.
        if (user.getSuid() != null && user.getSuid() > 0) {
            if (mScPregnantMode.isChecked()) {
                MKHelper.addOnlyMeasureWeight(user.getSuid());
            } else {
                MKHelper.removeOnlyMeasureWeight(user.getSuid());
            }
        }
        // nickname is filled by the confirm click before this runs.
        user.setNickname(nickname);
        user.setBirthday(birthday);
        // An athlete switch that is on gives people_type 1, off gives 0.
        user.setPeople_type(mScSwitchCompat.isChecked() ? 1 : 0);
        // The local account copy is updated before the request goes to the server.
        if (user.getSuid() != null && user.getSuid() > 0) {
            // Existing sub-user: update, otherwise create a new one
            AccountHelper.updateUser(userId, user.getSuid(), user);
            mPresenter.modifySubUser(user);
            return;
        }
        mPresenter.addSubUser(user);
    }

    @Override
    protected void setupData() {

        // themeColor is used by updateSexSelection and by the confirm button background in
        // initData.
        themeColor = requireContext().getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_user, null);
    }

    /**
     * Fills the labels, reads the arguments and stored units, prepares the user and then builds
     * the pickers.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        mTvMale.setText(ViewHelper.getStringOrDefault("male", getContext(), R.string.male));
        mTvFemale.setText(ViewHelper.getStringOrDefault("female", getContext(), R.string.female));
        tvBirthdayTitle.setText(ViewHelper.getStringOrDefault("your_birthday", getContext(), R.string.your_birthday));
        tvHeightTitle.setText(ViewHelper.getStringOrDefault("your_height", getContext(), R.string.your_height));
        tvNickTitle.setText(ViewHelper.getStringOrDefault("your_nick", getContext(), R.string.your_nick));
        tvTargetTitle.setText(ViewHelper.getStringOrDefault("target_weight", getContext(), R.string.target_weight));
        tvAthleteTitle.setText(ViewHelper.getStringOrDefault("athlete_mode", getContext(), R.string.athlete_mode));
        tvSecret.setText(ViewHelper.getStringOrDefault("tips_your_birthday", getContext(), R.string.tips_your_birthday));
        mBtnPrivacyAgreementNext.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));
        tvPregnantMode.setText(ViewHelper.getStringOrDefault("only_weight_measure", getContext(), R.string.only_weight_measure));
        tvNoticePregnantMode.setText(ViewHelper.getStringOrDefault("notice_pregnant_mode", getContext(), R.string.notice_pregnant_mode));

        // Only turning the switch on shows the explanation; turning it off does nothing here.
        mScSwitchCompat.setOnClickListener(v1 -> {
            if (mScSwitchCompat.isChecked()) {
                showSportQuestionDialog();
            }
        });

        mToolbarTitle.setText("");

        // initWeightPicker replaces this list with a new one.
        weightUnitOptions = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Defaults to -1 when no type is passed.
        type = getArguments().getInt("type", -1);

        weightUnit = MKHelper.getWeightUnit();
        heightUnit = MKHelper.getHeightUnit();
        userId = MKHelper.getUid();
        userSuid = MKHelper.getActiveSuid();
        user = getArguments().getParcelable("value");
        weightInfo = getArguments().getParcelable("value2");

        // Type 6 hides the back button; onBackPressedSupport also keeps the screen open for that
        // type.
        if (type == 6)
            back.setVisibility(View.GONE);

        unitLabel = WeightFormatter.unitSuffix(weightUnit);

        // An existing user's athlete flag, photo and target weight are shown and the birthday
        // field is taken from it.
        if (user != null) {
            mScSwitchCompat.setChecked(user.getPeople_type() == 1);
            if (!StringUtils.isTrimEmpty(user.getPhoto()))
                GlideImageLoader.loadCircleImage(getContext(), user.getPhoto(), mIvUserAvatar, user.getSex());
            mEdtTargetWeight.setText(MeltaToUtil.formatWeightTwoDecimals(user.getTarget_weight(), weightUnit));
            if (user.getSex() == 0)
                mIvUserAvatar.setImageResource(R.mipmap.bg_male);
            else
                mIvUserAvatar.setImageResource(R.mipmap.bg_female);

            birthday = user.getBirthday();

        } else {
            // Without a user a default profile is created and marked new, so later results also
            // save a height record.
            isNewUser = true;
            user = DataMapper.createDefaultUser();
            mEdtTargetWeight.setText(MeltaToUtil.formatWeightTwoDecimals(user.getTarget_weight(), weightUnit));
        }
        mBtnPrivacyAgreementNext.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        mEdtRegisterEmail.setText(user.getNickname());

        ViewHelper.setUnitText(mEdtDataHeight, user.getHeight(), heightUnit);

        mEdtDataBirthday.setText(app.metrics.DateUtils.localizeDate(user.getBirthday()));

        updateSexSelection();
        // Runs last because the pickers read user, type and both units set above.
        initBirthdayPicker();
        initHeightPicker();
        initWeightPicker();
        updatePregnantModeVisibility();
    }


    /**
     * Stores the chosen date as yyyy-MM-dd in both the field and the user and shows it in
     * localized form.
     */
    @Override
    public void onTimeSelect(Date date, View v) {

        birthday = TimeUtils.date2String(date, dateFormat);
        user.setBirthday(birthday);
        mEdtDataBirthday.setText(app.metrics.DateUtils.localizeDate(birthday));
    }


    /**
     * Reached through showRankResult code 4: type 64 saves the claimed weight record, other types
     * open HomeActivity and close the host.
     */
    public void goHomeOrSaveWeight() {
        if (type == 64) {
            saveWeightRecord();
        } else {
            ActivityUtils.startActivity(HomeActivity.class);
            Activity activity = ((SecondActivity) getActivity());
            if (null != activity) {
                activity.finish();
            }
        }
    }


    /**
     * Reached through code 3: type 64 saves the weight record; type 6 first opens email binding
     * when no email is stored and home otherwise; then the host finishes with RESULT_OK.
     */
    public void finishWithResult() {
        if (type == 64) {
            saveWeightRecord();
        } else {
            if (type == 6) {
                if (StringUtils.isEmpty(MKHelper.getEmail())) {
                    Intent intent = new Intent(getActivity(), AccountBindEmailActivity.class);
                    intent.putExtra("isThirdPartLogin", true);
                    ActivityUtils.startActivity(intent);
                } else {
                    ActivityUtils.startActivity(HomeActivity.class);
                }
            }

            SecondActivity activity = (SecondActivity) getActivity();
            if (null != activity) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /**
     * Reached through code 7: a new user gets a height record saved, otherwise the host closes.
     */
    public void exitPage() {

        if (isNewUser) {
            saveHeightRecord();
            return;
        }

        SecondActivity activity = (SecondActivity) getActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    public void finishActivity() {
        SecondActivity activity = (SecondActivity) getActivity();
        if (null != activity) {
            activity.finish();
        }
    }


    /**
     * Records that an avatar was uploaded and copies the returned path into user.
     */
    public void onPhotoUploaded(LoginInfo loginInfo) {
        avatarUploaded = true;
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getPath())) {
            photoPath = loginInfo.getPath();
        }
        user.setPhoto(photoPath);
        photoPath = null;

        // The photo file is deleted only when one was set.
        if (null != photoFile) {
            photoFile.delete();
        }
    }

    /**
     * Reached through code 6; for type 52 with an uploaded avatar and a device of type two, the
     * new photo is posted as event 75 once.
     */
    public void handleResultFinish(LoginInfo loginInfo, int code) {

        if (type == 52 && avatarUploaded && WeightDataUtils.hasDeviceTypeTwo()) {
            EventBus.getDefault().post(new EventMessage(75, user.getPhoto()));
            avatarUploaded = false;
        }

        if (isNewUser) {
            saveHeightRecord();
            return;
        }

        SecondActivity activity = (SecondActivity) getActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    /**
     * The month is zero-based and both parts are zero-padded, e.g. 1995, 0, 5 becomes
     * "1995-01-05".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int new_mMonth = month + 1;
        String m_str = String.valueOf(new_mMonth);
        String d_str = String.valueOf(dayOfMonth);
        if (new_mMonth < 10) {
            m_str = "0".concat(m_str);
        }
        if (dayOfMonth < 10) {
            d_str = "0".concat(d_str);
        }
        birthday = String.valueOf(year).concat("-").concat(m_str).concat("-").concat(d_str);
        mEdtDataBirthday.setText(app.metrics.DateUtils.localizeDate(birthday));

    }

    /**
     * Handles the avatar, sex, birthday, height, target weight, back and confirm views.
     */
    @OnClick({R.id.iv_user_avatar, R.id.iv_male, R.id.iv_female, R.id.edt_data_birthday, R.id.back, R.id.edt_data_height, R.id.edt_target_weight, R.id.btn_privacy_agreement_next})
    @SuppressLint("CheckResult")
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                SecondActivity activity = (SecondActivity) getActivity();
                if (null != activity) {
                    activity.finish();
                }
                break;
            case R.id.iv_user_avatar:
                openAlbum();
                break;
            case R.id.iv_male:
                // Returns early when male is already selected so the defaults below are not reset
                // again.
                if (mIvMale.isSelected())
                    return;
                user.setSex(0);
                updateSexSelection();

                // For types 6, 51, 50 and 64, switching sex resets height and target weight to sex
                // defaults: 170 cm and 63.6 kg for male, 165 cm and 56.1 kg for female.
                if (type == 6 || type == 51
                || type == 50 || type == 64) {
                    user.setHeight(170);
                    user.setTarget_weight(63.6f);
                }
                ViewHelper.setUnitText(mEdtDataHeight, user.getHeight(), heightUnit);
                mEdtTargetWeight.setText(MeltaToUtil.formatWeightTwoDecimals(user.getTarget_weight(), weightUnit));

                // The default avatar is swapped only when the user has no photo.
                if (user == null || StringUtils.isEmpty(user.getPhoto())) {
                    mIvUserAvatar.setImageResource(R.mipmap.bg_male);
                }

                break;
            case R.id.iv_female:
                if (mIvFemale.isSelected())
                    return;
                if (user == null || StringUtils.isEmpty(user.getPhoto())) {
                    mIvUserAvatar.setImageResource(R.mipmap.bg_female);
                }
                user.setSex(1);
                updateSexSelection();

                if (type == 6 || type == 51
                        || type == 50 || type == 64) {
                    user.setHeight(165);
                    user.setTarget_weight(56.1f);
                }
                ViewHelper.setUnitText(mEdtDataHeight, user.getHeight(), heightUnit);
                mEdtTargetWeight.setText(MeltaToUtil.formatWeightTwoDecimals(user.getTarget_weight(), weightUnit));


                break;
            case R.id.edt_data_birthday:
                // Each picker is first positioned on the user's current value and then shown.
                KeyboardUtils.hideSoftInput(view);
                showBirthdayPicker();
                birthdayPicker.show();
                break;
            case R.id.edt_target_weight:
                KeyboardUtils.hideSoftInput(view);
                setWeightPickerValue();
                weightPicker.show();
                break;
            case R.id.edt_data_height:
                KeyboardUtils.hideSoftInput(view);
                showHeightPicker();
                heightPicker.show();
                break;
            case R.id.btn_privacy_agreement_next:
                // The nickname is trimmed; an empty one shows a centered toast and nothing is
                // saved.
                nickname = mEdtRegisterEmail.getEditableText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    Toast toast = Toast.makeText(getActivity(), ViewHelper.getStringOrDefault("warn_nick_input", getContext(), R.string.warn_nick_input), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    int age = app.metrics.DateUtils.calculateAge(user.getBirthday());
                    // Users under 14 by the stored birthday must accept the agreement dialog
                    // first.
                    if (age < 14) {
                        showAgreementDialog();
                    } else {
                        saveUserInfo();
                    }
                }
                break;
        }
    }

    /**
     * A birthday that cannot be parsed falls back to today's date.
     */
    private void showBirthdayPicker() {
        Date selectedDate = TimeUtils.string2Date(user.getBirthday(), new SimpleDateFormat("yyyy-MM-dd"));
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        birthdayPicker.setDate(calendar);
    }

    /**
     * Centimetres are found by comparing the height as a string with each entry; feet use index
     * feet minus one to match the confirm listener, while 0 feet stays at index 0.
     */
    private void showHeightPicker() {
        if (heightUnit == 0) {
            for (int i = 0; i < heightOptions.size(); i++) {
                if (String.valueOf(user.getHeight()).equals(heightOptions.get(i))) {
                    heightIndex = i;
                    break;
                }
            }
            heightPicker.setSelectOptions(0, heightIndex, 0);
        } else {
            int feetIndex = MeltaToUtil.cmToFeet(user.getHeight());
            int inches = MeltaToUtil.cmToInchRemainder(user.getHeight());
            if (feetIndex > 0) {
                feetIndex -= 1;
            }
            heightPicker.setSelectOptions(feetIndex, inches, 1);
        }
    }

    /**
     * Assigns the passed measurement to userSuid and fills in its body composition, either by a
     * server request or on the device, then saves and uploads it.
     */
    private void saveWeightRecord() {
        weightInfo.setSuid(userSuid);
        LogRoot.debug("认领前。。" + weightInfo.toString());

        ICWeightData weightData = new ICWeightData();
        // A linked balance record is moved to the same sub-user.
        if (!StringUtils.isEmpty(weightInfo.getBalance_data_id())) {
            Balance balance = GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id());
            if (balance != null) {
                balance.setSuid(userSuid);
                GreenDaoManager.saveBalance(balance);
            }
        }

        // A linked electrode record is moved too, and its five impedance values are copied into
        // weightData with the first also stored as adc.
        if (!StringUtils.isEmpty(weightInfo.getImp_data_id())) {
            electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
            if (electrodeInfo != null) {
                electrodeInfo.setSuid(userSuid);
                weightInfo.setAdc((float) electrodeInfo.getImp());
                weightData.z0 = electrodeInfo.getImp();
                weightData.A0 = electrodeInfo.getImp2();
                weightData.B0 = electrodeInfo.getImp3();
                weightData.C0 = electrodeInfo.getImp4();
                weightData.D0 = electrodeInfo.getImp5();
                LogRoot.debug("新建用户认领八电极数据" + electrodeInfo.toString());
            }
        }


        // With calc type 2 and all impedances positive, the values read back from weightData
        // together with age, height, sex and weight go to the server; the answer arrives in
        // showCalories, so nothing is saved here.
        if (weightInfo.getData_calc_type() == 2 && WeightDataUtils.isAllImpedancePositive(electrodeInfo)) {
            // Body composition is calculated by the server
            SerElcData serElcData = new SerElcData();

            serElcData.setImp1(weightData.A());
            serElcData.setImp2(weightData.B());
            serElcData.setImp3(weightData.C());
            serElcData.setImp4(weightData.D());
            serElcData.setImp5(weightData.E());
            serElcData.setAge(app.metrics.DateUtils.calculateAge(user.getBirthday()));
            serElcData.setHeight(user.getHeight());
            serElcData.setSex(user.getSex());
            weightInfo.setAdc((float) weightData.A());
            serElcData.setWeight(weightInfo.getWeight_kg());
            mPresenter.calculateBodyComposition(serElcData);
            return;
        }
        // Device path: fills weightData and userInfo from the measurement and the user profile.
        weightData.z0 = weightInfo.getAdc();
        weightData.d = weightInfo.getWeight_kg();
        weightData.B = weightInfo.getElectrode();
        ICUserInfo userInfo = new ICUserInfo();
        userInfo.m = user.getTarget_weight();
        userInfo.l = user.getHeight();
        AccountInfo accountInfo = AccountHelper.getActiveAccount();
        // The BFA type comes from the active account unless the measurement carries a positive one
        // of its own.
        userInfo.r = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        weightData.G0 = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        if (weightInfo.getBfa_type() > 0) {
            userInfo.r = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
            weightData.G0 = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
        }
        // Eight-electrode measurements also pass their parsed adc list.
        if (weightInfo.getElectrode() == 8) {
            weightData.J0 = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        }
        userInfo.p = app.metrics.DateUtils.calculateAge(user.getBirthday());
        // Defaults are normal and female, replaced by sportsman for people_type 1 and male for sex
        // 0.
        userInfo.t = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        userInfo.u = ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getPeople_type() == 1)
            userInfo.t = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        if (user.getSex() == 0)
            userInfo.u = ICConstant.ICSexType.ICSexTypeMale;
        LogRoot.debug("认领参数：");
        // The calculator result's fields are copied into the measurement and it is marked as
        // synchronized.
        ICWeightData wd = ScaleManager.getInstance().getSdkManager().y().a(weightData, userInfo);
        weightInfo.setBmi(wd.q);
        weightInfo.setBfr(wd.r);
        weightInfo.setSfr(wd.s);
        weightInfo.setUvi((float) wd.t);
        weightInfo.setRom(wd.u);
        weightInfo.setSynchronize(1);
        weightInfo.setBmr(wd.v);
        weightInfo.setBm(wd.w);
        weightInfo.setVwc(wd.x);
        weightInfo.setBodyage((float) wd.y);
        weightInfo.setPp(wd.z);
        weightInfo.setRosm(wd.A);

        // Segment results are copied only when an electrode record was found, a segment result
        // exists and every value in the parsed list is positive.
        if (electrodeInfo != null && wd.E0 != null && WeightDataUtils.isAllPositive(wd.J0)) {
            electrodeInfo.setLh_rom(wd.E0.k);
            electrodeInfo.setLh_bfr(wd.E0.a);
            electrodeInfo.setLeft_arm_kg(wd.E0.f);
            electrodeInfo.setLeft_arm_muscle_kg(wd.E0.p);
            electrodeInfo.setLf_rom(wd.E0.m);
            electrodeInfo.setLf_bfr(wd.E0.c);
            electrodeInfo.setLeft_leg_kg(wd.E0.h);
            electrodeInfo.setLeft_leg_muscle_kg(wd.E0.r);
            electrodeInfo.setRf_bfr(wd.E0.d);
            electrodeInfo.setRh_bfr(wd.E0.b);
            electrodeInfo.setRight_arm_kg(wd.E0.g);
            electrodeInfo.setRight_arm_muscle_kg(wd.E0.q);
            electrodeInfo.setRf_rom(wd.E0.n);
            electrodeInfo.setRh_rom(wd.E0.l);
            electrodeInfo.setRight_leg_kg(wd.E0.i);
            electrodeInfo.setRight_leg_muscle_kg(wd.E0.s);
            electrodeInfo.setTorso_rom(wd.E0.o);
            electrodeInfo.setTorso_bfr(wd.E0.e);
            electrodeInfo.setAll_body_kg(wd.E0.j);
            electrodeInfo.setAll_body_muscle_kg(wd.E0.t);
        }
        LogRoot.debug("认领后" + weightInfo.toString());
        DateUtils.fillWeightDates(weightInfo);

        // In weight-only mode resetWeightInfo is applied to the measurement before saving.
        if (mScPregnantMode.isChecked()) {
            WeightDataUtils.resetWeightInfo(weightInfo, wd);
        }

        weightInfo.setWhr(wd.V());
        weightInfo.setMt(wd.t());

        // Stored locally first, then uploaded together with the electrode record, which may be
        // null.
        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo, false);
        //上传体重数据
        mPresenter.updateWeightData(weightInfo, electrodeInfo);
    }

    /**
     * Electrode record found by saveWeightRecord; it is shared with the upload call at the end of
     * that method.
     */
    private ElectrodeInfo electrodeInfo = null;

    @Override
    public void showSummaryResult(AppSetResponse result, int type) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse result, int type) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Handles a saved user: the returned suid becomes userSuid, the user is stored locally, and
     * type 6 makes it the master sub-user.
     */
    public void onUserSaved(LoginInfo loginInfo, int type) {

        User user = loginInfo.getUsers();
        userSuid = user.getSuid();
        GreenDaoManager.insertUser(user);

        if (this.type == 6)
            AccountHelper.setMasterSuid(userId, user.getSuid());

        // The scale's user list is refreshed and event 1004 is posted before the height record is
        // saved and uploaded.
        ScaleManager.getInstance().syncUserList(AccountHelper.getActiveAccount());

        EventBus.getDefault().post(new EventMessage(1004, -1L));
        saveHeightRecord();

    }

    @Override
    public void showWeightDetail(WeightInfo result, int type) {
        // Result type 5 only closes the screen; other types also mark the record's synchronize
        // flag as 0 before finishing.
        if (type == 5) {
            finishActivity();
        } else {
            DataMapper.updateSynchronize(weightInfo.getData_id(), 0);
            SecondActivity activity = (SecondActivity) getActivity();
            LogRoot.debug("..上传成功");
            if (null != activity) {
                LogRoot.debug("结束activity---..");
                activity.finish();
            }
        }
    }

    /**
     * Copies the server's body composition into the measurement and the segment values into the
     * stored electrode record, then saves and uploads both.
     */
    @Override
    public void showCalories(SerCalResp calResp) {
        weightInfo.setBfr(calResp.getBfp());
        weightInfo.setSfr(calResp.getSfp());
        weightInfo.setUvi((float) calResp.getVfp());
        weightInfo.setRom(calResp.getMp());
        weightInfo.setBmr(calResp.getBmr());
        weightInfo.setBmi(calResp.getBmi());
        weightInfo.setBm(calResp.getBm());
        weightInfo.setBodyage(calResp.getAge());
        weightInfo.setPp(calResp.getProtein());
        weightInfo.setRosm(calResp.getSmp());
        weightInfo.setVwc(calResp.getMop());
        ElectrodeInfo calcElectrodeInfo;
        // The electrode record is read again from the database by its id, so it is independent of
        // the electrodeInfo field.
        if (weightInfo.getImp_data_id() != null) {
            calcElectrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
            if (calcElectrodeInfo != null) {
                calcElectrodeInfo.setLh_bfr(calResp.getLeft_arm());
                calcElectrodeInfo.setLh_rom(calResp.getLeft_arm_muscle());
                calcElectrodeInfo.setLf_bfr(calResp.getLeft_leg());
                calcElectrodeInfo.setLf_rom(calResp.getLeft_leg_muscle());
                calcElectrodeInfo.setTorso_bfr(calResp.getAll_body());
                calcElectrodeInfo.setTorso_rom(calResp.getAll_body_muscle());
                calcElectrodeInfo.setRh_bfr(calResp.getRight_arm());
                calcElectrodeInfo.setRh_rom(calResp.getRight_arm_muscle());
                calcElectrodeInfo.setRf_bfr(calResp.getRight_leg());
                calcElectrodeInfo.setRf_rom(calResp.getRight_leg_muscle());
                GreenDaoManager.insertElectrodeInfo(calcElectrodeInfo);
            }
        } else {
            calcElectrodeInfo = null;
        }

        weightInfo.setSynchronize(1);
        weightInfo.setDataStatus(0);

        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo, false);
        //上传数据
        mPresenter.updateWeightData(weightInfo, calcElectrodeInfo);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Always consumes back; type 6 stays on the screen, other types close the host.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (type != 6) {
            SecondActivity activity = (SecondActivity) getActivity();
            if (null != activity) {
                activity.finish();
            }
        }
        return true;
    }

    /**
     * Sets the same labels again each time the fragment becomes visible, so they follow the
     * current language.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        mTvMale.setText(ViewHelper.getStringOrDefault("male", getContext(), R.string.male));
        mTvFemale.setText(ViewHelper.getStringOrDefault("female", getContext(), R.string.female));
        tvBirthdayTitle.setText(ViewHelper.getStringOrDefault("your_birthday", getContext(), R.string.your_birthday));
        tvHeightTitle.setText(ViewHelper.getStringOrDefault("your_height", getContext(), R.string.your_height));
        tvNickTitle.setText(ViewHelper.getStringOrDefault("your_nick", getContext(), R.string.your_nick));
        tvTargetTitle.setText(ViewHelper.getStringOrDefault("target_weight", getContext(), R.string.target_weight));
        tvAthleteTitle.setText(ViewHelper.getStringOrDefault("athlete_mode", getContext(), R.string.athlete_mode));
        tvSecret.setText(ViewHelper.getStringOrDefault("tips_your_birthday", getContext(), R.string.tips_your_birthday));
        mBtnPrivacyAgreementNext.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));

        tvNoticePregnantMode.setText(ViewHelper.getStringOrDefault("notice_pregnant_mode", getContext(), R.string.notice_pregnant_mode));
        tvPregnantMode.setText(ViewHelper.getStringOrDefault("only_weight_measure", getContext(), R.string.only_weight_measure));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tagName, "onActivityResult-fragment");
        // Request 188 matches the gallery request made in GalleryPermissionCallback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Only the first selected item is used, and only when its MIME type starts
                    // with "image/".
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia image = selectList.get(0);
                    String media = selectList.get(0).getMimeType();

                    if (!StringUtils.isEmpty(media) && (media.startsWith("image/"))) {
                        String mediaPath;
                        // The compressed path is preferred, then the cropped one, then the
                        // original.
                        if (!StringUtils.isEmpty(image.getCompressPath())) {
                            mediaPath = image.getCompressPath();
                        } else if (!StringUtils.isEmpty(image.getCutPath())) {
                            mediaPath = image.getCutPath();
                        } else
                            mediaPath = image.getPath();

                        int sex;
                        if (user != null) {
                            sex = user.getSex();
                        } else
                            sex = 0;
                        // The preview is shown before the upload, whose result comes back as code
                        // 76.
                        GlideImageLoader.loadCircleImageNoCache(getContext(), mediaPath, mIvUserAvatar, sex);
                        mPresenter.uploadPhoto(mediaPath, "0");
                    }
                    break;
            }
        }
    }

    /**
     * Dispatches presenter results by code: -1 saved user, 76 photo, 3, 4, 6 and 7 the different
     * exit paths.
     */
    @Override
    public void showRankResult(LoginInfo loginInfo, int type) {
        if (type == -1) {
            // A returned user with a positive suid gets the weight-only flag stored before
            // onUserSaved runs.
            if (loginInfo.getUsers() != null && loginInfo.getUsers().getSuid() != null && loginInfo.getUsers().getSuid() > 0) {
                User user = loginInfo.getUsers();
                if (mScPregnantMode.isChecked()) {
                    MKHelper.addOnlyMeasureWeight(user.getSuid());
                } else {
                    MKHelper.removeOnlyMeasureWeight(user.getSuid());
                }
            }

            EventBus.getDefault().post(new EventMessage(1005, -1L));
            onUserSaved(loginInfo, type);
        } else if (type == 76) {
            onPhotoUploaded(loginInfo);
        } else if (type == 3) {
            finishWithResult();
        } else if (type == 4) {
            goHomeOrSaveWeight();
        } else if (type == 6) {
            EventBus.getDefault().post(new EventMessage(1005, -1L));
            handleResultFinish(loginInfo, type);
        } else if (type == 7) {
            exitPage();
        }
    }

    /**
     * Builds the dependency graph with this fragment as the view and injects mPresenter, which
     * every presenter call in this class relies on.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }
}
