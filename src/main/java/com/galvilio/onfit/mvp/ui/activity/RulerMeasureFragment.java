/*
 * Runs a body-girth measuring screen fed by a connected tape-ruler device. Readings arrive through
 * the ruler listener, fill in the value for the current body part and move the ruler display, then
 * advance through eight parts from neck to calf. Both device readings and button taps move the
 * shared state: partIndex, plus the trio of selected button, value view and line. initData must
 * run before onSupportVisible, because it creates hostActivity, device and that trio;
 * onSupportVisible then resets the screen each later time it becomes visible. The save button
 * stores the collected BustInfo locally and passes it to the presenter, and showRankResult handles
 * the outcome.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.RulerDataListener;
import app.scale.ScaleManager;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import app.metrics.MeltaToUtil;
import app.metrics.DataMapper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.PartValueEntry;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.DashLineView;
import com.galvilio.onfit.widget.RulerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RulerMeasureFragment extends SurperFragment<UserPresenter> implements HomeView, RulerDataListener, ConnectListener, ICDeviceManagerSettingManager.ICSettingCallback {
    /**
     * Raw lists of localized strings, eight entries each, in the fixed part order neck, shoulder,
     * upper arm, bust, waist, hip, thigh, shank. Index i in every list (and in the icon arrays)
     * refers to the same part.
     */
    private List shortNames;
    private List partNames;
    private List prepTips;
    private List methodTips;
    /**
     * Cast from getActivity() in initData; onSupportVisible, submit and the ruler callbacks read
     * it without a null check, so initData must have run first.
     */
    private HomeActivity hostActivity;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_neck)
    AppCompatButton btnNeck;
    @BindView(R.id.btn_shoulder)
    AppCompatButton btnShoulder;
    @BindView(R.id.btn_arm)
    AppCompatButton btnArm;
    @BindView(R.id.btn_chest)
    AppCompatButton btnChest;
    @BindView(R.id.btn_waist)
    AppCompatButton btnWaist;
    @BindView(R.id.btn_hip)
    AppCompatButton btnHip;
    @BindView(R.id.btn_shank)
    AppCompatButton btnShank;
    @BindView(R.id.btn_leg)
    AppCompatButton btnLeg;
    /**
     * Collects one girth value per part as readings arrive; onSupportVisible replaces it with a
     * fresh instance, and onDestroy sets it to null.
     */
    private BustInfo bustInfo;
    @BindView(R.id.ruler_view)
    RulerView rulerView;
    @BindView(R.id.rule_curse)
    AppCompatImageView ruleCurse;
    @BindView(R.id.ruler_unit)
    AppCompatTextView ruler_unit;
    @BindView(R.id.confirm_measure_boundaries)
    AppCompatButton confirmMeasureBoundaries;
    @BindView(R.id.help)
    AppCompatImageView help;
    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;
    @BindView(R.id.neck_line)
    DashLineView neckLine;
    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;
    @BindView(R.id.shoulderLine)
    DashLineView shoulderLine;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.armLine)
    DashLineView armLine;
    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.chestLine)
    DashLineView chestLine;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.waistLine)
    DashLineView waistLine;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.hipLine)
    DashLineView hipLine;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    @BindView(R.id.thighLine)
    DashLineView thighLine;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;
    @BindView(R.id.legLine)
    DashLineView legLine;
    @BindView(R.id.body)
    AppCompatImageView body;
    /**
     * Captured in onSupportVisible and checked by onReceiveRulerData for "ko" or "ja" to force the
     * cm branch.
     */
    private String language;
    /**
     * Either "cm" or "inch"; appended to the ruler label text and switched by setRulerUnit.
     */
    private String unit;
    /**
     * Part that the next completed reading is stored to, 0 to 7 in the shortNames order. Readings
     * advance it by one and button taps set it directly; above 7 means every part has been
     * measured.
     */
    private int partIndex;
    /**
     * Once true, onReceiveRulerData ignores all readings; onStop, onDestroy and the full reset in
     * onSupportVisible set it back to false.
     */
    private boolean finished;
    /**
     * Gates both ruler callbacks so that readings and unit changes arriving while the screen is
     * hidden are dropped.
     */
    private boolean supportVisible;
    /**
     * These three always describe the same part. switchButtonState repaints them before moving
     * them to the new part, and showRankResult clears the value and line they point at.
     */
    private AppCompatButton selectedButton;
    private AppCompatTextView selectedValueView;
    private View selectedLine;
    /**
     * Eight inflated help pages, kept for the adapter to reuse; the dot indicators in tips are one
     * per page, same index.
     */
    private ArrayList<View> pageViews;
    private ImageView[] tips;
    private ViewPager viewPager;
    private LinearLayout group;
    private MaterialDialog materialDialog;
    private int themeColor;
    /**
     * Set by initData so that the first onSupportVisible afterwards skips the full reset that
     * initData has already done.
     */
    private boolean skipInit;
    /**
     * Built in initData from the mac argument and reused by onSupportVisible and the SDK setting
     * calls.
     */
    private ICDevice device;
    private float[] muscle;
    /**
     * Starts from the "value" argument and is overwritten from device.a() whenever a reading or
     * unit change arrives; submit uses it to look up bind records.
     */
    private String mac = "";
    /**
     * One entry per short name, built in initData only when a user exists; the first entry is
     * marked chosen.
     */
    private ArrayList<PartValueEntry> partItems;

    /**
     * The string goes under the "value" key, which initData and onSupportVisible read back as the
     * device mac.
     */
    public static RulerMeasureFragment newInstance(String valuetext) {
        Bundle args = new Bundle();
        args.putString("value", valuetext);
        RulerMeasureFragment fragment = new RulerMeasureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one dot ImageView per help page and adds it to group; the first dot starts with
     * page_select and the rest with page_no_select. Must run after initPager, because it sizes the
     * array from pageViews.
     */
    private void initGroup() {
        tips = new ImageView[pageViews.size()];
        for (int j = 0; j < pageViews.size(); j++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(10, 0, 10, 0);
            tips[j] = imageView;
            if (j == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.page_select));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.page_no_select));
            }
            group.addView(tips[j]);
        }
    }

    /**
     * Saves the session if at least one of the eight girths is positive. Otherwise it only returns
     * to the home tab, so an all-zero session is never stored or uploaded.
     */
    private void submit() {
        // Any single positive girth sets the flag to 1; for example, only a neck of 35.5 is enough
        // to save.
        int bundNum = 0;
        if (bustInfo.getWaistline() > 0) {
            bundNum = 1;
        }
        if (bustInfo.getHipline() > 0) {
            bundNum = 1;
        }       if (bustInfo.getCalfgirth() > 0) {
            bundNum = 1;
        }       if (bustInfo.getThighgirth() > 0) {
            bundNum = 1;
        }       if (bustInfo.getShoudler() > 0) {
            bundNum = 1;
        }       if (bustInfo.getUpperarmgirth() > 0) {
            bundNum = 1;
        }       if (bustInfo.getBust() > 0) {
            bundNum = 1;
        }       if (bustInfo.getNeck() > 0) {
            bundNum = 1;
        }
        if (bundNum == 0) {
            HomeActivity homeActivity2 = (HomeActivity) getActivity();
            if (null != homeActivity2) {
                homeActivity2.selectHomeTab();
            }
            return;
        } else {
            // The device id comes from the first bind record for this account and mac. When the
            // lookup returns null, the BustInfo create time, as a string, is used instead.
            List<BindInfo> bindInfos = GreenDaoManager.listBindInfosByUidAndMac(hostActivity.getAccountInfo().getUid(), mac);
            // Stored in seconds; for example, 1700000000123 ms becomes 1700000000.
            bustInfo.setMeasured_time(System.currentTimeMillis() / 1000l);
            if (null != bindInfos)
                bustInfo.setDevice_id(bindInfos.get(0).getDevice_id());
            else
                bustInfo.setDevice_id(String.valueOf(bustInfo.getCreateTime()));
            bustInfo.setUnit(0); //数据为公制单位
            bustInfo.setUid(MKHelper.getUid()); //用户账户id
            bustInfo.setSuid(MKHelper.getActiveSuid());
            // A fresh random UUID, MD5-hashed, gives every saved session its own data id, even for
            // identical values.
            bustInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
            bustInfo.setSynchronize(1);
            // The local insert happens before the upload, so the row exists even if the presenter
            // call does not succeed.
            GreenDaoManager.insertBustInfo(bustInfo);
            mPresenter.uploadBustData(bustInfo);
            return;
        }

    }

    /**
     * Recolors the dots on each page change: every dot is reset to page_no_select, then the active
     * one is tinted themeColor and the others gray_cc.
     */
    private void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < tips.length; i++) {
                    tips[i].setImageDrawable(getResources().getDrawable(R.drawable.page_no_select));
                    if (position == i) {
                        tips[i].setColorFilter(themeColor);
                    } else {
                        tips[i].setColorFilter(getResources().getColor(R.color.gray_cc));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Paints one part's controls. State 0 means idle (white fill, themed stroke, grey text, value
     * and line hidden). State 1 means active (themed fill, white text, value and line shown).
     * State 2 means measured (grey fill, white text, value hidden) and also marks the button
     * selected, which switchButtonState later reads. Any other state, such as -1, changes nothing.
     */
    private void setPartState(int state, AppCompatButton button, AppCompatTextView value, View line) {
        switch (state) {
            case 0:
                value.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                button.setTextColor(Color.GRAY);
                button.setBackgroundDrawable(ViewStyles.createRoundedWithStroke(Color.WHITE, SizeUtils.dp2px(1), themeColor, SizeUtils.dp2px(5)));
                break;
            case 1:
                value.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                button.setBackgroundDrawable(ViewStyles.createRoundedWithStroke(themeColor, SizeUtils.dp2px(1), themeColor, SizeUtils.dp2px(5)));
                break;
            case 2:
                value.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                button.setSelected(true);
                button.setTextColor(Color.WHITE);
                button.setBackgroundDrawable(ViewStyles.createRoundedWithStroke(Color.GRAY, SizeUtils.dp2px(1), Color.GRAY, SizeUtils.dp2px(5)));
                break;
            default:
                break;
        }
    }

    /**
     * Repaints the part currently held in the selected trio, then makes the given part the new
     * selection. A part already measured (button selected) is always repainted in state 2;
     * otherwise the state argument is used. Passing -1 therefore leaves an unmeasured part
     * untouched.
     */
    private void switchButtonState(int state, AppCompatButton button, AppCompatTextView value, View line) {
        if (selectedButton.isSelected()) {
            setPartState(2, selectedButton, selectedValueView, selectedLine);
        } else {
            setPartState(state, selectedButton, selectedValueView, selectedLine);
        }
        selectedButton = button;
        selectedValueView = value;
        selectedLine = line;
    }

    /**
     * Changes only the text color; backgrounds and the selected flag stay as they were.
     */
    private void setButtonsInactive(Button... buttons) {
        for (Button b : buttons) {
            b.setTextColor(Color.parseColor("#9a9a9a"));
        }
    }

    /**
     * Inflates eight help pages once and serves them from pageViews. instantiateItem fills each
     * page's texts and icon by its position from partNames, prepTips, methodTips and bigIconIds,
     * so those must hold at least eight entries before the pager lays out.
     */
    private void initPager() {
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();

        for (int i = 0; i < 8; i++) {
            final View pageView = inflater.inflate(R.layout.item_ruler, null);
            pageViews.add(pageView);
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Detaches the page from the container but keeps it in pageViews, so
                // instantiateItem can add the same view back later.
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                View pageView = pageViews.get(position);
                AppCompatTextView title = pageView.findViewById(R.id.tv_text);

                AppCompatImageView icon = pageView.findViewById(R.id.iv_image);
                AppCompatTextView text = pageView.findViewById(R.id.tv_content);
                AppCompatTextView content = pageView.findViewById(R.id.tv_reminder);
                AppCompatTextView measureFocus = pageView.findViewById(R.id.tv_title2);
                AppCompatTextView measureNeck = pageView.findViewById(R.id.tv_title3);
                AppCompatTextView attention = pageView.findViewById(R.id.tv_title1);
                ViewStyles.setTextColors(MKHelper.getThemeColorRes(), getContext(), measureFocus, measureNeck, attention);
                title.setText((CharSequence) partNames.get(position));
                icon.setImageResource(bigIconIds[position]);
                icon.setColorFilter(themeColor);
                content.setText((CharSequence) prepTips.get(position));
                text.setText((CharSequence) methodTips.get(position));
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(tagName, "onSupportInvisible");
        StatusBarUtils.setStatusBarColor(getActivity(), MKHelper.getThemeColorRes());
        supportVisible = false;
    }

    /**
     * Acts only when the device unit differs from the account's stored ruler unit, so a repeated
     * notice does nothing. It converts the ruler's current value, then updates the label, stored
     * units, presenter and host account.
     */
    private void setRulerUnit(ICConstant.ICRulerUnit rulerUnit) {
        if (rulerUnit == ICConstant.ICRulerUnit.ICRulerUnitCM) {
            if (hostActivity.getAccountInfo().getRuler_unit() != 0) {
                unit = "cm";
                hostActivity.getAccountInfo().setRuler_unit(0);
                // Inch to cm: for example, 10 inch times 2.54 gives 25.4, which is passed through
                // NumberRounding.roundToOneDecimal and shown as "25.4cm".
                double cm = NumberRounding.roundToOneDecimal(rulerView.currentValue * 2.54);
                ruler_unit.setText(String.valueOf(cm).concat(unit));
                AccountHelper.updateUnits(MKHelper.getUid(), 0, hostActivity.getAccountInfo().getWeight_unit());
                rulerView.setValue((float) cm);
                mPresenter.setUnit(hostActivity.getAccountInfo().getWeight_unit(), hostActivity.getAccountInfo().getRuler_unit(), 0);
                hostActivity.loadCurrentAccount();
            }
        } else if (rulerUnit == ICConstant.ICRulerUnit.ICRulerUnitInch) {
            if (hostActivity.getAccountInfo().getRuler_unit() != 1) {
                hostActivity.getAccountInfo().setRuler_unit(1);
                unit = "inch";
                AccountHelper.updateUnits(MKHelper.getUid(),
                        1, hostActivity.getAccountInfo().getWeight_unit());
                // Cm to inch: for example, 100 cm times 0.3937008 gives 39.37008, which
                // NumberRounding.roundToOneDecimal then reduces before the ruler and label are
                // set.
                double cm = NumberRounding.roundToOneDecimal(rulerView.currentValue * 0.3937008);
                rulerView.setValue((float) cm);
                ruler_unit.setText(String.valueOf(cm).concat(unit));
                mPresenter.setUnit(hostActivity.getAccountInfo().getWeight_unit(), hostActivity.getAccountInfo().getRuler_unit(), 0);
                hostActivity.loadCurrentAccount();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.i(tagName, "onSupportVisible");
        language = MKHelper.getLanguage();
        // A new BustInfo on every showing drops any values collected before the screen was hidden.
        bustInfo = new BustInfo();
        mac = getArguments().getString("value");
        Log.i(tagName, "onSupportVisible:" + mac);
        // Relies on device having been created in initData; the mac argument is applied to it
        // again here.
        device.b(mac);
        ICConstant.ICRulerUnit unit2 = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (hostActivity.getAccountInfo().getRuler_unit() == 0) {
            unit = "cm";
        } else {
            unit = "inch";
            unit2 = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        // The SDK is sent the account's unit here, before the ko/ja override below, and its
        // callback only logs the result code.
        if (ScaleManager.getInstance().isInitialized()) {
            ScaleManager.getInstance().getSdkManager().A().g(device, unit2, new ICDeviceManagerSettingManager.ICSettingCallback() {
                @Override
                public void Q(ICConstant.ICSettingCallBackCode code) {
                    Log.i(tagName, "" + code);
                }
            });
        }

        // For Korean or Japanese the label unit and unit2 become cm regardless of the account
        // setting, matching the cm branch taken in onReceiveRulerData.
        if (MKHelper.getLanguage().equals("ko") || MKHelper.getLanguage().equals("ja")) {
            unit = "cm";
            unit2 = ICConstant.ICRulerUnit.ICRulerUnitCM;
        }
        // Button and title texts are set even when the full reset below is skipped.
        btnNeck.setText(ViewHelper.getStringOrDefault("neck_short", getContext(), R.string.neck_short));
        btnShoulder.setText(ViewHelper.getStringOrDefault("shoulder_short", getContext(), R.string.shoulder_short));
        btnArm.setText(ViewHelper.getStringOrDefault("upper_arm_short", getContext(), R.string.upper_arm_short));
        btnChest.setText(ViewHelper.getStringOrDefault("bust_short", getContext(), R.string.bust_short));
        btnWaist.setText(ViewHelper.getStringOrDefault("waist_short", getContext(), R.string.waist_short));
        btnHip.setText(ViewHelper.getStringOrDefault("hipline_short", getContext(), R.string.hipline_short));
        btnShank.setText(ViewHelper.getStringOrDefault("thigh_short", getContext(), R.string.thigh_short));
        btnLeg.setText(ViewHelper.getStringOrDefault("shank_short", getContext(), R.string.shank_short));
        confirmMeasureBoundaries.setText(ViewHelper.getStringOrDefault("save", getContext(), R.string.save));
        toolbarTitle.setText(ViewHelper.getStringOrDefault("circumference", getContext(), R.string.circumference));
        supportVisible = true;
        // The first showing after initData stops here, because initData has already built the same
        // state.
        if (skipInit) {
            skipInit = false;
            return;
        } else {
            themeColor = ContextCompat.getColor(getActivity(), MKHelper.getThemeColorRes());
            StatusBarUtils.setStatusBarColor(getActivity(), MKHelper.getThemeColorRes());
            shortNames = new ArrayList();
            partNames = new ArrayList();
            prepTips = new ArrayList();
            methodTips = new ArrayList();
            shortNames.add(ViewHelper.getStringOrDefault("neck_short", getContext(), R.string.neck_short));
            shortNames.add(ViewHelper.getStringOrDefault("shoulder_short", getContext(), R.string.shoulder_short));
            shortNames.add(ViewHelper.getStringOrDefault("upper_arm_short", getContext(), R.string.upper_arm_short));
            shortNames.add(ViewHelper.getStringOrDefault("bust_short", getContext(), R.string.bust_short));
            shortNames.add(ViewHelper.getStringOrDefault("waist_short", getContext(), R.string.waist_short));
            shortNames.add(ViewHelper.getStringOrDefault("hipline_short", getContext(), R.string.hipline_short));
            shortNames.add(ViewHelper.getStringOrDefault("thigh_short", getContext(), R.string.thigh_short));
            shortNames.add(ViewHelper.getStringOrDefault("shank_short", getContext(), R.string.shank_short));
            partNames.add(ViewHelper.getStringOrDefault("neck", getContext(), R.string.neck));
            partNames.add(ViewHelper.getStringOrDefault("shoulder", getContext(), R.string.shoulder));
            partNames.add(ViewHelper.getStringOrDefault("upper_arm", getContext(), R.string.upper_arm));
            partNames.add(ViewHelper.getStringOrDefault("bust", getContext(), R.string.bust));
            partNames.add(ViewHelper.getStringOrDefault("waistline", getContext(), R.string.waistline));
            partNames.add(ViewHelper.getStringOrDefault("hipline,", getContext(), R.string.hipline));
            partNames.add(ViewHelper.getStringOrDefault("thigh", getContext(), R.string.thigh));
            partNames.add(ViewHelper.getStringOrDefault("shank", getContext(), R.string.shank));

            prepTips.add(ViewHelper.getStringOrDefault("neck_measure_preparation_tips", getContext(), R.string.neck_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("shoulder_measure_preparation_tips", getContext(), R.string.shoulder_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("arm_measure_preparation_tips", getContext(), R.string.arm_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("chest_measure_preparation_tips", getContext(), R.string.chest_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("waist_measure_preparation_tips", getContext(), R.string.waist_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("hip_measure_preparation_tips", getContext(), R.string.hip_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("thigh_measure_preparation_tips", getContext(), R.string.thigh_measure_preparation_tips));
            prepTips.add(ViewHelper.getStringOrDefault("leg_measure_preparation_tips", getContext(), R.string.leg_measure_preparation_tips));

            methodTips.add(ViewHelper.getStringOrDefault("neck_measure_method_tips", getContext(), R.string.neck_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("shoulder_measure_method_tips", getContext(), R.string.shoulder_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("arm_measure_method_tips", getContext(), R.string.arm_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("chest_measure_method_tips", getContext(), R.string.chest_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("waist_measure_method_tips", getContext(), R.string.waist_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("hip_measure_method_tips", getContext(), R.string.hip_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("thigh_measure_method_tips", getContext(), R.string.thigh_measure_method_tips));
            methodTips.add(ViewHelper.getStringOrDefault("leg_measure_method_tips", getContext(), R.string.leg_measure_method_tips));
            toolbarTitle.setBackgroundColor(themeColor);
            confirmMeasureBoundaries.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
            // Neck is made the active part and the other seven get the no_choice background with
            // grey text, matching partIndex 0 set below.
            setPartState(1, btnNeck, tvNeck, neckLine);

            setupData();

            btnShoulder.setBackgroundResource(R.drawable.no_choice);
            btnArm.setBackgroundResource(R.drawable.no_choice);
            btnChest.setBackgroundResource(R.drawable.no_choice);
            btnWaist.setBackgroundResource(R.drawable.no_choice);
            btnHip.setBackgroundResource(R.drawable.no_choice);
            btnShank.setBackgroundResource(R.drawable.no_choice);
            btnLeg.setBackgroundResource(R.drawable.no_choice);
            setButtonsInactive(btnShoulder, btnArm, btnChest, btnWaist, btnHip, btnShank, btnLeg);

            /**已经结束*/
            this.finished = false;

            //文字和线状颜色最开始都是不显示
            partIndex = 0;
            // The old selected line and value are cleared before the trio is reassigned, so a part
            // left active during the last visit does not keep its reading on screen.
            this.selectedButton = this.btnNeck;
            this.selectedLine.setVisibility(View.GONE);
            this.selectedValueView.setText("");

            this.selectedValueView = this.tvNeck;
            this.selectedLine = this.neckLine;
            this.selectedLine.setVisibility(View.VISIBLE);
            btnNeck.setTextColor(Color.WHITE);

            // With no user, as in initData, the body image and muscle are left. initData moves the
            // user matching the current suid to the front, so index 0 is that user.
            if (hostActivity.getUserList().size() > 0) {
                if (hostActivity.getUserList().get(0).getSex() == 0) {
                    body.setBackgroundResource(R.drawable.body_male);
                } else {
                    body.setBackgroundResource(R.drawable.body_female);
                }
                muscle = MeltaToUtil.getMuscleRatios(hostActivity.getUserList().get(0).getSex(), hostActivity.getUserList().get(0).getHeight());
            }

            // Swaps an "inch" label to "cm" when the unit resolved above is cm; for example, "12.5
            // inch" becomes "12.5 cm".
            if (unit2 == ICConstant.ICRulerUnit.ICRulerUnitCM) {
                String text = ruler_unit.getText().toString();
                if (text.contains("inch")) {
                    String cm = text.replace("inch", "cm");
                    ruler_unit.setText(cm);
                }
            } else {
                if (unit.contains("cm")) {
                    String cm = this.unit.replace("cm", "inch");
                    ruler_unit.setText(cm);
                }
            }

            // Every part except neck starts with its value hidden and reset to "0.0", and every
            // dash line takes the theme color.
            tvShoulder.setVisibility(View.INVISIBLE);

            tvChest.setVisibility(View.INVISIBLE);

            tvArm.setVisibility(View.INVISIBLE);

            tvWaist.setVisibility(View.INVISIBLE);

            tvHip.setVisibility(View.INVISIBLE);

            tvThigh.setVisibility(View.INVISIBLE);

            tvLeg.setVisibility(View.INVISIBLE);


            neckLine.setLineColor(themeColor);

            shoulderLine.setLineColor(themeColor);

            chestLine.setLineColor(themeColor);

            armLine.setLineColor(themeColor);

            waistLine.setLineColor(themeColor);

            hipLine.setLineColor(themeColor);

            thighLine.setLineColor(themeColor);

            legLine.setLineColor(themeColor);
            tvNeck.setText("0.0");

            tvShoulder.setText("0.0");

            tvArm.setText("0.0");

            tvChest.setText("0.0");

            tvWaist.setText("0.0");

            tvHip.setText("0.0");

            tvThigh.setText("0.0");

            tvLeg.setText("0.0");
        }
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    protected void setupData() {
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        toolbarTitle.setBackgroundColor(themeColor);
        confirmMeasureBoundaries.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        ruleCurse.setColorFilter(themeColor);
        ruler_unit.setTextColor(themeColor);
        rulerView.setLargeScaleColor(themeColor);
        ViewStyles.setTextColors(MKHelper.getThemeColorRes(), getContext(),
                tvNeck, tvShoulder, tvChest, tvArm, tvWaist, tvHip, tvThigh, tvLeg);
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        if (this.finished || !supportVisible) return;
        double reading;
        this.mac = device.a();
        // The cm branch is also taken whenever the language contains "ko" or "ja", whatever the
        // account unit is, as onSupportVisible labels the value cm for both.
        if (this.hostActivity.getAccountInfo().getRuler_unit() == 0 || language.contains("ko") || language.contains("ja")) {
            // When data.h is positive it sets the number of decimal places for data.f; zero or
            // negative falls back to one. For example, data.f 35.46 with data.h 0 rounds half-up
            // to 35.5.
            int scaleCm = data.h <= 0 ? 1 : data.h;
            reading = new BigDecimal(data.f).setScale(scaleCm, BigDecimal.ROUND_HALF_UP).doubleValue();
            this.ruler_unit.setText(String.valueOf(reading).concat(" ").concat(this.unit));
            this.selectedValueView.setText(String.valueOf(reading));
        } else {
            // Same rounding for the inch path, with data.g setting the decimal places for data.c;
            // for example, 13.96 with data.g 0 becomes 14.0.
            int scaleInch = data.g <= 0 ? 1 : data.g;
            reading = new BigDecimal(data.c).setScale(scaleInch, BigDecimal.ROUND_HALF_UP).doubleValue();
            this.selectedValueView.setText(String.valueOf(reading));
            this.ruler_unit.setText(String.valueOf(reading).concat(" ").concat(this.unit));
        }
        // The ruler is moved on every reading, completed or not, so the pointer tracks the tape
        // live.
        this.rulerView.setValue((float) reading);
        if (data.a) { //已测量
            // The mode and both precisions are copied on every completed reading, so the last
            // completed reading's values are the ones saved.
            this.bustInfo.setMeasure_mode(data.j.getValue());
            this.bustInfo.setPrecision_cm(data.h);
            this.bustInfo.setPrecision_in(data.g);
            // With all eight parts stored, the next completed reading only sets finished, which
            // blocks any further readings.
            if (partIndex > 7) { //完成所有部位测量
                this.finished = true;
                return;
            }
            // data.l is set from the part just measured, before partIndex is incremented, and is
            // later passed to the SDK call below.
            data.l = ICConstant.ICRulerBodyPartsType.valueOf(partIndex); //根据ICRulerBodyPartsType判断测量的身体部位
            // Each case stores data.b into the current part, paints that part as measured and
            // hands the selection to the next part. The value itself is not rounded; only the
            // displayed text is.
            switch (partIndex) {
                case 0: //碘尺测量的是颈围
                    this.bustInfo.setNeck(data.b);
                    setPartState(2, btnNeck, tvNeck, neckLine);
                    switchButtonState(-1, this.btnShoulder, this.tvShoulder, this.shoulderLine);
                    setPartState(1, btnShoulder, tvShoulder, shoulderLine);
                    break;
                case 1: //碘尺测量的是肩围
                    this.bustInfo.setShoudler(data.b);
                    setPartState(2, btnShoulder, tvShoulder, shoulderLine);
                    setPartState(1, btnArm, tvArm, armLine);
                    switchButtonState(-1, this.btnArm, this.tvArm, this.armLine);
                    break;
                case 2: //碘尺测量的是臂围
                    this.bustInfo.setUpperarmgirth(data.b);
                    setPartState(2, btnArm, tvArm, armLine);
                    setPartState(1, btnChest, tvChest, chestLine);
                    switchButtonState(-1, this.btnChest, this.tvChest, this.chestLine);
                    break;
                case 3: //碘尺测量的是胸围
                    this.bustInfo.setBust(data.b); //胸围
                    setPartState(2, btnChest, tvChest, chestLine);
                    setPartState(1, btnWaist, tvWaist, waistLine);
                    switchButtonState(-1, this.btnWaist, this.tvWaist, this.waistLine);
                    break;
                case 4: //碘尺测量的是腰围
                    this.bustInfo.setWaistline(data.b); //腰围
                    setPartState(2, btnWaist, tvWaist, waistLine);
                    setPartState(1, btnHip, tvHip, hipLine);
                    switchButtonState(-1, this.btnHip, this.tvHip, this.hipLine);
                    break;
                case 5: //碘尺测量的是臀围
                    this.bustInfo.setHipline(data.b); //臀围
                    setPartState(2, btnHip, tvHip, hipLine);
                    // Index 6 pairs btnShank with the thigh value and line and stores thigh girth;
                    // index 7 pairs btnLeg with the calf value.
                    setPartState(1, btnShank, tvThigh, thighLine);
                    switchButtonState(-1, this.btnShank, this.tvThigh, this.thighLine);
                    break;
                case 6: //碘尺测量的是大腿围
                    this.bustInfo.setThighgirth(data.b); //大腿围
                    setPartState(2, btnShank, tvThigh, thighLine);
                    setPartState(1, btnLeg, tvLeg, legLine);
                    switchButtonState(-1, this.btnLeg, this.tvLeg, this.legLine);
                    break;
                // The last part has no next part, so the selection stays on btnLeg and it remains
                // painted as measured.
                case 7: //碘尺测量的是腿围
                    this.bustInfo.setCalfgirth(data.b); //小腿围
                    setPartState(2, btnLeg, tvLeg, legLine);
                    switchButtonState(-1, this.btnLeg, this.tvLeg, this.legLine);
                    break;
                default:
                    break;
            }

            // After index 7 this becomes 8, which makes the next completed reading take the
            // finished branch.
            partIndex++;
            // If valueOf finds no part type for the index, the shoulder type is used so that the
            // SDK call always receives a value.
            if (data.l == null)
                data.l = ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeShoulder;
            // The fragment itself is the callback, and its Q method ignores the result.
            ScaleManager.getInstance().getSdkManager().A().f(device, data.l, this);
        }
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.skipInit = true;
        this.shortNames = new ArrayList();
        this.partNames = new ArrayList();
        this.prepTips = new ArrayList();
        this.methodTips = new ArrayList();
        this.shortNames.add(ViewHelper.getStringOrDefault("neck_short", getContext(), R.string.neck_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("shoulder_short", getContext(), R.string.shoulder_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("upper_arm_short", getContext(), R.string.upper_arm_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("bust_short", getContext(), R.string.bust_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("waist_short", getContext(), R.string.waist_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("hipline_short", getContext(), R.string.hipline_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("thigh_short", getContext(), R.string.thigh_short));
        this.shortNames.add(ViewHelper.getStringOrDefault("shank_short", getContext(), R.string.shank_short));
        this.partNames.add(ViewHelper.getStringOrDefault("neck", getContext(), R.string.neck));
        this.partNames.add(ViewHelper.getStringOrDefault("shoulder", getContext(), R.string.shoulder));
        this.partNames.add(ViewHelper.getStringOrDefault("upper_arm", getContext(), R.string.upper_arm));
        this.partNames.add(ViewHelper.getStringOrDefault("bust", getContext(), R.string.bust));
        this.partNames.add(ViewHelper.getStringOrDefault("waistline", getContext(), R.string.waistline));
        this.partNames.add(ViewHelper.getStringOrDefault("hipline,", getContext(), R.string.hipline));
        this.partNames.add(ViewHelper.getStringOrDefault("thigh", getContext(), R.string.thigh));
        this.partNames.add(ViewHelper.getStringOrDefault("shank", getContext(), R.string.shank));
        this.prepTips.add(ViewHelper.getStringOrDefault("neck_measure_preparation_tips", getContext(), R.string.neck_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("shoulder_measure_preparation_tips", getContext(), R.string.shoulder_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("arm_measure_preparation_tips", getContext(), R.string.arm_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("chest_measure_preparation_tips", getContext(), R.string.chest_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("waist_measure_preparation_tips", getContext(), R.string.waist_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("hip_measure_preparation_tips", getContext(), R.string.hip_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("thigh_measure_preparation_tips", getContext(), R.string.thigh_measure_preparation_tips));
        this.prepTips.add(ViewHelper.getStringOrDefault("leg_measure_preparation_tips", getContext(), R.string.leg_measure_preparation_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("neck_measure_method_tips", getContext(), R.string.neck_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("shoulder_measure_method_tips", getContext(), R.string.shoulder_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("arm_measure_method_tips", getContext(), R.string.arm_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("chest_measure_method_tips", getContext(), R.string.chest_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("waist_measure_method_tips", getContext(), R.string.waist_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("hip_measure_method_tips", getContext(), R.string.hip_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("thigh_measure_method_tips", getContext(), R.string.thigh_measure_method_tips));
        this.methodTips.add(ViewHelper.getStringOrDefault("leg_measure_method_tips", getContext(), R.string.leg_measure_method_tips));
        this.hostActivity = (HomeActivity) getActivity();
        this.themeColor = ContextCompat.getColor(this.hostActivity, MKHelper.getThemeColorRes());
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this.hostActivity, MKHelper.getThemeColorRes());
        //屏蔽尺子滑动
        rulerView.setOnTouchListener((v, event) -> true);
        setPartState(1, btnNeck, tvNeck, neckLine);

        selectedButton = btnNeck;
        selectedValueView = tvNeck;
        selectedLine = neckLine;

        toolbarTitle.setText(ViewHelper.getStringOrDefault("circumference", getContext(), R.string.circumference));
        btnNeck.setTextColor(Color.WHITE);
        mac = getArguments().getString("value");
        Log.i(tagName, "initData");
        device = new ICDevice();
        device.b(mac);
        bustInfo = new BustInfo();
        // From here on, readings and unit changes reach this fragment; onDestroyView and onDestroy
        // remove both listeners.
        ScaleManager.getInstance().addConnectListener(this);
        ScaleManager.getInstance().addRulerListener(this);
        //给ViewPager设置数据适配器
        View helpView = LayoutInflater.from(getContext()).inflate(R.layout.item_view, null);
        viewPager = helpView.findViewById(R.id.viewpager);
        group = helpView.findViewById(R.id.viewGroup);
        // The order matters: initPager fills pageViews, initGroup sizes the dots from it, and
        // addListener indexes those dots.
        initPager();
        //加入圆点组
        initGroup();
        //添加viewpager事件监听
        addListener();
        // When the host has no users yet, they are loaded from the database for this account and
        // the active user is moved to index 0, which the body image below relies on.
        if (hostActivity.getUserList() == null || hostActivity.getUserList().size() <= 0) {
            List<User> users = GreenDaoManager.listUsers(MKHelper.getUid());
            if (users.size() > 0) {
                hostActivity.getUserList().addAll(users);
                DataMapper.moveUserToFront(hostActivity.getUserList(), MKHelper.getActiveSuid());
            }
        }
        // Everything in this block, including the SDK unit setting, the help dialog listener and
        // partItems, runs only when at least one user exists.
        if (hostActivity.getUserList().size() > 0) {
            // Any exception while picking the body image or computing muscle is logged and
            // swallowed, so the rest of the setup still runs.
            try {
                if (hostActivity.getUserList().get(0).getSex() == 0) {
                    body.setBackgroundResource(R.drawable.body_male);
                } else {
                    body.setBackgroundResource(R.drawable.body_female);
                }
                muscle = MeltaToUtil.getMuscleRatios(hostActivity.getUserList().get(0).getSex(), hostActivity.getUserList().get(0).getHeight());
            } catch (Exception e) {
                Log.i(tagName, "Exception ");
            }
            ICConstant.ICRulerUnit unit2 = ICConstant.ICRulerUnit.ICRulerUnitCM;//设置尺子单位cm
            if (hostActivity.getAccountInfo().getRuler_unit() == 0) {
                unit = "cm";
            } else {
                unit = "inch";
                unit2 = ICConstant.ICRulerUnit.ICRulerUnitInch;//设置尺子单位inch
            }
            if (ScaleManager.getInstance().isInitialized()) {
                ScaleManager.getInstance().getSdkManager().A().g(device, unit2, this);
            }
            // Every tap builds a new dialog around the same helpView. Its size is 90% of screen
            // width and 65% of screen height, e.g. 1080 x 2340 gives 972 x 1521.
            help.setOnClickListener(v -> {
                materialDialog = new MaterialDialog.Builder(getContext()).customView(helpView, false)
                        .show();
                SizeUtils.setDialogTextSize(materialDialog);
                int screemHeight = ScreenUtils.getScreenHeight();
                int screemWidth = ScreenUtils.getScreenWidth();
                WindowManager.LayoutParams params = materialDialog.getWindow().getAttributes();
                params.width = (int) (screemWidth * 0.9);
                params.height = (int) (screemHeight * 0.65);
                materialDialog.getWindow().setAttributes(params);
            });
            partItems = new ArrayList();
            // One entry per short name, with matching small and big icons taken from the same
            // index.
            for (int n = 0; n < shortNames.size(); n++) {
                PartValueEntry valueEntry = new PartValueEntry();
                if (n == 0) {
                    valueEntry.setChoose(true);
                    partIndex = 0;
                }
                valueEntry.setName((String) shortNames.get(n));
                valueEntry.setBackgroupId(smallIconIds[n]);
                valueEntry.setBigBackgroupId(bigIconIds[n]);
                partItems.add(valueEntry);
            }
        }
    }

    /**
     * Icons in the same part order as the string lists; instantiateItem and initData index them by
     * position, so they need eight entries each.
     */
    private int[] bigIconIds = new int[]{R.drawable.icon_neck_big, R.drawable.icon_shoulder_big, R.drawable.icon_arm_big, R.drawable.icon_bust_big,
            R.drawable.icon_waist_big, R.drawable.icon_hip_big, R.drawable.icon_thigh_big, R.drawable.icon_leg_big};
    private int[] smallIconIds = new int[]{R.drawable.icon_neck_small, R.drawable.icon_shoulder_small, R.drawable.icon_arm_small, R.drawable.icon_bust_small,
            R.drawable.icon_waist_small, R.drawable.icon_hip_small, R.drawable.icon_thigh_small, R.drawable.icon_leg_small};

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measurement, container, false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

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
    public void showWeightDetail(WeightInfo info, int code) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse info, int code) {

    }

    @Override
    public void showSummaryResult(AppSetResponse info, int code) {

    }

    @Override
    public void showRankResult(LoginInfo info, int code) {
        if (code == -1) {
            selectedLine.setVisibility(View.GONE);
            selectedValueView.setText("");
            ToastUtils.showShort(ViewHelper.getStringOrDefault("save_success", getContext(), R.string.save_success));
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (null != homeActivity) {
                homeActivity.selectHomeTab();
            }
        }
    }

    @Override
    public void showCalories(SerCalResp info) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onDestroy() {
        ArrayList devices = new ArrayList();
        ICDevice device = new ICDevice();
        device.b(mac);
        ScaleManager.getInstance().removeDevices(devices);
        ScaleManager.getInstance().removeConnectListener(this);
        ScaleManager.getInstance().removeRulerListener(this);
        finished = false;
        bustInfo = null;
        super.onDestroy();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroyView() {
        ScaleManager.getInstance().removeConnectListener(this);
        ScaleManager.getInstance().removeRulerListener(this);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        finished = false;
    }

    @OnClick({R.id.btn_neck, R.id.btn_shoulder, R.id.btn_arm, R.id.btn_chest, R.id.btn_waist, R.id.btn_hip, R.id.btn_leg, R.id.btn_shank, R.id.confirm_measure_boundaries})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_neck:
                if (partIndex == 0) return;
                btnNeck.setTextColor(Color.WHITE);
                partIndex = 0;
                setButtonsInactive(btnShoulder, btnArm, btnChest, btnWaist, btnHip, btnShank, btnLeg);
                switchButtonState(0, this.btnNeck, this.tvNeck, this.neckLine);
                setPartState(1, btnNeck, tvNeck, neckLine);
                break;
            case R.id.btn_shoulder:
                if (partIndex == 1) return;
                btnShoulder.setTextColor(Color.WHITE);
                partIndex = 1;
                setButtonsInactive(btnNeck, btnArm, btnChest, btnWaist, btnHip, btnShank, btnLeg);
                switchButtonState(0, this.btnShoulder, this.tvShoulder, this.shoulderLine);
                setPartState(1, btnShoulder, tvShoulder, shoulderLine);
                break;
            case R.id.btn_arm:
                if (partIndex == 2) return;
                partIndex = 2;
                btnArm.setTextColor(Color.WHITE);
                setButtonsInactive(btnNeck, btnShoulder, btnChest, btnWaist, btnHip, btnShank, btnLeg);
                switchButtonState(0, this.btnArm, this.tvArm, this.armLine);
                setPartState(1, btnArm, tvArm, armLine);
                break;
            case R.id.btn_chest:
                if (partIndex == 3) return;

                btnChest.setTextColor(Color.WHITE);
                partIndex = 3;
                setButtonsInactive(btnNeck, btnArm, btnShoulder, btnWaist, btnHip, btnShank, btnLeg);
                switchButtonState(0, this.btnChest, this.tvChest, this.chestLine);
                setPartState(1, btnChest, tvChest, chestLine);
                break;
            case R.id.btn_waist:
                if (partIndex == 4) return;
                btnWaist.setTextColor(Color.WHITE);
                setButtonsInactive(btnNeck, btnArm, btnShoulder, btnChest, btnHip, btnShank, btnLeg);
                partIndex = 4;
                switchButtonState(0, this.btnWaist, this.tvWaist, this.waistLine);
                setPartState(1, btnWaist, tvWaist, waistLine);
                break;
            case R.id.btn_hip:
                if (partIndex == 5) return;

                setButtonsInactive(btnNeck, btnArm, btnShoulder, btnChest, btnWaist, btnShank, btnLeg);
                btnHip.setTextColor(Color.WHITE);
                partIndex = 5;
                switchButtonState(0, this.btnHip, this.tvHip, this.hipLine);
                setPartState(1, btnHip, tvHip, hipLine);
                break;
            // btnShank selects index 6, which uses the thigh value and line, while btnLeg below
            // selects index 7, the calf.
            case R.id.btn_shank:
                if (partIndex == 6) return;
                setButtonsInactive(btnNeck, btnArm, btnShoulder, btnChest, btnWaist, btnHip, btnLeg);
                btnShank.setTextColor(Color.WHITE);
                partIndex = 6;
                switchButtonState(0, this.btnShank, this.tvThigh, this.thighLine);
                setPartState(1, btnShank, tvThigh, thighLine);
                break;
            case R.id.btn_leg:
                if (partIndex == 7) return;

                setButtonsInactive(btnNeck, btnArm, btnShoulder, btnChest, btnWaist, btnHip, btnShank);
                btnLeg.setTextColor(Color.WHITE);
                partIndex = 7;
                switchButtonState(0, this.btnLeg, this.tvLeg, this.legLine);
                setPartState(1, btnLeg, tvLeg, legLine);
                break;
            // Saving is allowed at any point, with whichever parts have been measured so far.
            case R.id.confirm_measure_boundaries:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectRulerMeasure(this);
    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit rulerUnit) {
        if (!supportVisible) return;
        mac = device.a();
        if (partIndex < 7) {
            setRulerUnit(rulerUnit);
        }
    }

    @Override
    public void Q(ICConstant.ICSettingCallBackCode code) {
    }

    @Override
    public void onConnectStateChanged(ConnectedDevice d, ConnectState s) {
    }
}
