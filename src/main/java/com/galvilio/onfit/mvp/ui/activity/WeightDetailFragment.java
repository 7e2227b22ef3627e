/*
 * Shows the details of one weight measurement as an expandable list. initData reads the user,
 * units and language from MKHelper, takes the record from the fragment arguments or else the
 * newest stored one, and looks up electrode data and the scale type; prepareDetailItems then fills
 * detailItems through addDetailItems or addKoreanDetailItems. Those builders create one item per
 * metric and gate them on the user's age, on body fat data and on BodyStatus.isBodyAdcValid. When
 * electrode data is valid, they pass the same objects to applyElectrodeStandards, which rewrites
 * their values, ranges, tips, names and levels in place. The list goes to MeasureDetailAdapter
 * with an optional comparison header and a footer, and a Message passed back through setData
 * leaves an image URI that onSupportVisible shares once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.compare.ElectrodeType;
import app.metrics.WeightFormatter;

import app.metrics.BmiCalculator;
import app.metrics.BodyComposition;
import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.BodyStatus;
import app.metrics.BodyTypeHelper;
import app.metrics.DateUtils;
import app.metrics.ElectrodeTypeResolver;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.PermissionChecker;
import com.galvilio.onfit.app.utils.PermissionSettingsHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.MeasureInfo;
import com.galvilio.onfit.mvp.ui.adapter.MeasureDetailAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WeightDetailFragment extends SurperFragment  {

    /**
     * Created once in initData around the same detailItems list that the builders fill, so the
     * items it shows are the objects applyElectrodeStandards mutated before the adapter was set.
     */
    private MeasureDetailAdapter adapter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tool_bar_goal_setting_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcyMeasureDetail)
    RecyclerView rcyMeasureDetail;
    /**
     * Host activity, cast in initData from getActivity(); the back click finishes it, which closes
     * the whole screen rather than popping this fragment.
     */
    private MainBottomMenuActivity mainActivity;
    /**
     * Record being shown. It comes from the "value" argument, falls back to the newest stored
     * weight for the user, and is replaced by an empty WeightInfo in prepareDetailItems if it is
     * still null, so the builders never see null.
     */
    private WeightInfo weightInfo;
    private User user;
    /**
     * Unit code from MKHelper, passed to every WeightFormatter and MeltaToUtil call that formats a
     * mass, except the fat free and mineral values, which use the account's own weight unit.
     */
    private int weightUnit;
    private int heightUnit;
    /**
     * Starts at 2 and is overwritten in initData by WeightFormatter.getDivision before the list is
     * built; only the standard weight values read it.
     */
    private int decimalPlaces = 2;
    /**
     * Language code captured in initData. It is matched exactly against "ko" and "zh_hans", tested
     * with contains("ko") for the skeletal muscle label, and passed to BodyStatus.isBodyAdcValid
     * and ElectrodeTypeResolver.
     */
    private String language;
    private boolean hasElectrodeInfo;
    /**
     * Set only when the record's electrode code is 8 and it has a non-empty impedance data id with
     * a stored match; otherwise it stays null. It feeds isBodyAdcValid and the rest of BodyStatus,
     * and decides whether the extra type 102 item is appended.
     */
    private ElectrodeInfo electrodeInfo;
    private AccountInfo accountInfo;
    /**
     * Header container that is hidden when the measure type is 133 or when no two usable stored
     * weights exist for a comparison.
     */
    private ConstraintLayout encryptedWeightContainer;
    private AppCompatImageView weightIconView;
    private AppCompatImageView bmiIconView;
    private AppCompatImageView bfrIconView;
    private AppCompatTextView measureTimeText;
    private AppCompatTextView weightDeltaText;
    private AppCompatTextView bmiDeltaText;
    private AppCompatTextView bfrDeltaText;
    private AppCompatTextView previousMeasureTimeText;
    /**
     * Read from the "type" argument with -1 as default; the value 133 skips the comparison header
     * entirely.
     */
    private int currentMeasureType;
    /**
     * Resolved in setupData from MKHelper's theme color resource; bindHeaderViews paints the three
     * delta texts with it, so it holds a color only if setupData ran first.
     */
    private int themeColor;
    private long currentMeasureTime;
    private View encryptedFooterView;
    /**
     * Image to share, stored by setData and consumed by the next onSupportVisible; null means
     * nothing is pending.
     */
    private Uri screenshotUri;
    /**
     * Stays UNKNOWN until initData resolves it from the record and language, which happens before
     * the list is built. UNKNOWN is the only value for which the subcutaneous fat item is shown
     * with electrode data, and every BodyStatus range and level call receives it.
     */
    private ElectrodeType scaleType = ElectrodeType.UNKNOWN;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_weight_detail, container, false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.i(tagName, "onSupportVisible");
        // A pending URI means a screenshot was delivered while this fragment was hidden, so
        // becoming visible again is the moment to offer it to other apps.
        if (screenshotUri != null) {
            // ACTION_SEND with type image/jpeg and the URI in EXTRA_STREAM is the standard Android
            // share intent; the chooser lets the user pick the target app each time.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

            startActivity(Intent.createChooser(intent, ViewHelper.getStringOrDefault("share", getContext(), R.string.share)));
            // Cleared right after starting the chooser so the next time the fragment becomes
            // visible, for example when returning from the chooser, the same image is not offered
            // again.
            screenshotUri = null;
        }
    }

    @Override
    protected void setupData() {
        // Resources.getColor turns the resource id from MKHelper into an ARGB int; the toolbar and
        // later the header delta texts use this same value.
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        mToolbar.setBackgroundColor(themeColor);
    }

    private View placeholderView;

    /**
     * Builds the list for every language except exact "ko". Weight always comes first; BMI follows
     * and is blanked under 6. From 6 on, body fat rate is added and blanked under 10. Only from 10
     * on, and only with body fat data, are the other items built, and which are added depends on
     * whether electrode data is valid. Example: a user aged 8 gets weight, BMI and body fat rate,
     * with the fat rate shown as "- -".
     */
    private void addDetailItems(boolean hasBodyFatData) {
        // Reads the language from MKHelper again rather than the language field, and requires an
        // exact "ko"; any other code falls through to the layout below.
        if ("ko".equals(MKHelper.getLanguage())) {
            addKoreanDetailItems(hasBodyFatData);
            return;
        }
        ExpandableMeasureItem weightItem = new ExpandableMeasureItem();
        weightItem.setType(100);
        MeasureInfo weightDetail = new MeasureInfo();
        String weightTitle = ViewHelper.getStringOrDefault("weight", getContext(), R.string.Weight);
        weightItem.setName(weightTitle);
        weightItem.setIconId(R.drawable.icon_weight);
        // The row label comes from WeightFormatter for the record in the chosen unit, while the
        // sub item keeps the raw kilogram value that the adapter uses for ranges.
        weightItem.setValue(WeightFormatter.formatWeightLabel(weightInfo, weightUnit, 1));
        weightDetail.setSuValue(weightInfo.getWeight_kg());
        weightDetail.setSubItemType(1);
        weightDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_weight", getContext(), R.string.tips_standard_weight));
        weightItem.addSubItem(weightDetail);
        detailItems.add(weightItem);

        ExpandableMeasureItem bmiItem = new ExpandableMeasureItem();
        bmiItem.setType(100);
        MeasureInfo bmiDetail = new MeasureInfo();
        String bmiTitle = ViewHelper.getStringOrDefault("bmi", getContext(), R.string.BMI);
        bmiItem.setName(bmiTitle);
        bmiItem.setIconId(R.drawable.icon_bmi_gray);
        // BMI is rounded to one decimal before any check, so the label, the sub item and the later
        // BMI level in applyElectrodeStandards all use the rounded number.
        double bmi = NumberRounding.roundToOneDecimal(weightInfo.getBmi());
        // Users younger than 6 get BMI forced to zero, which the two checks below turn into a
        // non-expandable row showing "- -". Example: age 5 with a stored BMI of 17.2 shows "- -"
        // and its sub item holds 0.0.
        if (DateUtils.calculateAge(user.getBirthday()) < 6) {
            bmi = 0.0;
        }
        if (bmi <= 0) {
            bmiItem.setNoExp(true);
        }
        // The numeric text is written first and then replaced by "- -" when the value is not
        // positive, so zero and negative BMI never appear as numbers.
        bmiItem.setValue(String.valueOf(bmi));
        if (bmi <= 0) {
            bmiItem.setValue("- -");
        }
        bmiDetail.setSuValue(bmi);
        bmiDetail.setSubItemType(2);
        bmiDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_BMI", getContext(), R.string.tips_standard_BMI));
        bmiItem.addSubItem(bmiDetail);
        detailItems.add(bmiItem);

        // The body fat row exists only from age 6, and everything else below is nested inside this
        // block, so users under 6 see just weight and BMI.
        if (DateUtils.calculateAge(user.getBirthday()) >= 6) {
            ExpandableMeasureItem bfrItem = new ExpandableMeasureItem();
            bfrItem.setType(100);
            MeasureInfo bfrDetail = new MeasureInfo();
            String bfrTitle = ViewHelper.getStringOrDefault("bfr", getContext(), R.string.BFR);
            bfrItem.setName(bfrTitle);
            bfrItem.setIconId(R.drawable.icon_fat_mass);
            // Only the displayed value is zeroed for ages 6 to 9; the sub item below still
            // receives the stored fat rate. Example: age 8 with bfr 22.5 shows "- -", the row
            // cannot expand, and the sub item holds 22.5.
            double bfr = weightInfo.getBfr();
            if (DateUtils.calculateAge(user.getBirthday()) < 10) {
                bfr = 0.0;
            }
            if (bfr <= 0.0) {
                bfrItem.setValue("- -");
            } else {
                bfrItem.setValue(MeltaToUtil.formatPercent(bfr));
            }
            if (bfr <= 0.0) {
                bfrItem.setNoExp(true);
            }
            bfrDetail.setSuValue(weightInfo.getBfr());
            bfrDetail.setSubItemType(3);
            bfrDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_fat_mass", getContext(), R.string.tips_standard_fat_mass));
            bfrItem.addSubItem(bfrDetail);
            detailItems.add(bfrItem);

            // the remaining items are only shown from age 10 on and with body fat data
            if (DateUtils.calculateAge(user.getBirthday()) >= 10 && hasBodyFatData) {
                // 心率
                ExpandableMeasureItem hrItem = new ExpandableMeasureItem();
                // Heart rate is shown as the double's string plus "bpm", so 72 appears as
                // "72.0bpm"; the row is added only when the stored rate is positive.
                hrItem.setType(100);
                MeasureInfo hrDetail = new MeasureInfo();
                String hrTitle = ViewHelper.getStringOrDefault("heart_rate", getContext(), R.string.heart_rate);
                hrItem.setName(hrTitle);
                hrItem.setIconId(R.drawable.icon_heart_rate);
                hrItem.setNoExp(false);
                double heartRate = weightInfo.getHr();
                hrItem.setValue(String.valueOf(heartRate) + "bpm");
                hrDetail.setSuValue(heartRate);
                hrDetail.setSubItemType(4);
                hrDetail.setTipId(ViewHelper.getStringOrDefault("heart_rate_explain", getContext(), R.string.heart_rate_explain));
                hrItem.addSubItem(hrDetail);
                if (weightInfo.getHr() > 0) {
                    detailItems.add(hrItem);
                }

                // 心脏指数
                ExpandableMeasureItem hiItem = new ExpandableMeasureItem();
                hiItem.setType(100);
                MeasureInfo hiDetail = new MeasureInfo();
                String hiTitle = ViewHelper.getStringOrDefault("heart_index", getContext(), R.string.heart_index);
                hiItem.setName(hiTitle);
                hiItem.setIconId(R.drawable.icon_heart_index);
                hiItem.setNoExp(false);
                // The heart index comes from MeltaToUtil.calcLeanMass with heart rate, user height
                // and weight in kg, and is shown unrounded with the "L/Min/M²" suffix; like heart
                // rate, it is added only when the stored rate is positive.
                double leanMass = MeltaToUtil.calcLeanMass(heartRate, user.getHeight(), weightInfo.getWeight_kg());
                hiItem.setValue(String.valueOf(leanMass) + "L/Min/M²");
                hiDetail.setSuValue(leanMass);
                hiDetail.setSubItemType(21);
                hiDetail.setTipId(ViewHelper.getStringOrDefault("heart_index_explain", getContext(), R.string.heart_index_explain));
                hiItem.addSubItem(hiDetail);
                if (weightInfo.getHr() > 0) {
                    detailItems.add(hiItem);
                }

                //内脏脂肪
                ExpandableMeasureItem uviItem = new ExpandableMeasureItem();
                uviItem.setType(100);
                MeasureInfo uviDetail = new MeasureInfo();
                String uviTitle = ViewHelper.getStringOrDefault("uvi", getContext(), R.string.UVI);
                uviItem.setName(uviTitle);
                uviItem.setIconId(R.drawable.icon_uvi);
                // Visceral fat is rounded to one decimal, and that rounded value is what
                // applyStatus5 later reads back from the sub item to pick a level.
                double uvi = NumberRounding.roundToOneDecimal(weightInfo.getUvi());
                if (uvi <= 0) {
                    uviItem.setNoExp(true);
                }
                uviItem.setValue(String.valueOf(uvi));
                uviDetail.setSuValue(uvi);
                uviDetail.setSubItemType(5);
                uviDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_uvi", getContext(), R.string.tips_standard_uvi));
                uviItem.addSubItem(uviDetail);

                // Water percentage row; it is added only in the branch without valid electrode
                // data.
                ExpandableMeasureItem vwcItem = new ExpandableMeasureItem();
                vwcItem.setType(100);
                MeasureInfo vwcDetail = new MeasureInfo();
                String vwcTitle = ViewHelper.getStringOrDefault("vwc", getContext(), R.string.VWC);
                vwcItem.setName(vwcTitle);
                vwcItem.setIconId(R.drawable.icon_vwc);
                vwcItem.setValue(MeltaToUtil.formatPercent(weightInfo.getVwc()));
                if (weightInfo.getVwc() <= 0) {
                    vwcItem.setNoExp(true);
                }
                vwcDetail.setSuValue(weightInfo.getVwc());
                vwcDetail.setSubItemType(6);
                vwcDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_vwc", getContext(), R.string.tips_standard_vwc));
                vwcItem.addSubItem(vwcDetail);

                // The title comes from the "bsr" resource. For languages containing "ko", the name
                // becomes a fixed Korean label and the value becomes a mass, rosm percent times
                // weight over 100: rosm 40 and 70 kg give 28.0, formatted with unit argument 0.
                // Otherwise the row stays a percentage.
                ExpandableMeasureItem smmItem = new ExpandableMeasureItem();
                smmItem.setType(100);
                MeasureInfo smmDetail = new MeasureInfo();
                String smmTitle = ViewHelper.getStringOrDefault("bsr", getContext(), R.string.BSR);
                smmItem.setName(smmTitle);
                smmItem.setIconId(R.drawable.icon_smm);
                smmItem.setValue(MeltaToUtil.formatPercent(weightInfo.getRosm()));
                if (language.contains("ko")) {
                    smmItem.setName("근육량 (수분미포함) ");
                    smmItem.setValue(MeltaToUtil.formatWeightTwoDecimals(weightInfo.getRosm() * weightInfo.getWeight_kg() / 100.0, 0));
                    smmDetail.setSuValue(weightInfo.getRosm() * weightInfo.getWeight_kg() / 100.0);
                } else {
                    smmItem.setValue(MeltaToUtil.formatPercent(weightInfo.getRosm()));
                    smmDetail.setSuValue(weightInfo.getRosm());
                }
                // The expandable flag depends on the stored percentage even when the row shows a
                // mass, so a record with rosm 0 always gets a non-expandable row.
                if (weightInfo.getRosm() <= 0) {
                    smmItem.setNoExp(true);
                }
                smmDetail.setSubItemType(7);
                smmDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_bsr", getContext(), R.string.tips_standard_bsr));
                smmItem.addSubItem(smmDetail);

                // The label comes from WeightFormatter with code 19, while the sub item is derived
                // as weight times rom percent: 70 kg at 45 percent gives 31.5. With valid
                // electrode data both are replaced by BodyStatus.getRomMass.
                ExpandableMeasureItem mtItem = new ExpandableMeasureItem();
                mtItem.setType(100);
                MeasureInfo mtDetail = new MeasureInfo();
                String mtTitle = ViewHelper.getStringOrDefault("rom_mass", getContext(), R.string.rom_mass);
                mtItem.setName(mtTitle);
                mtItem.setIconId(R.drawable.icon_muscle_mass);
                mtItem.setValue(WeightFormatter.formatWeightLabel(weightInfo, this.weightUnit, 19));
                mtDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getRom() / 100.0);
                if (weightInfo.getRom() <= 0) {
                    mtItem.setNoExp(true);
                }
                mtDetail.setSubItemType(19);
                mtDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_rom_mass", getContext(), R.string.tips_standard_rom_mass));
                mtItem.addSubItem(mtDetail);

                ExpandableMeasureItem bmItem = new ExpandableMeasureItem();
                bmItem.setType(100);
                MeasureInfo bmDetail = new MeasureInfo();
                String bmTitle = ViewHelper.getStringOrDefault("bm", getContext(), R.string.BM);
                bmItem.setName(bmTitle);
                bmItem.setIconId(R.drawable.icon_bone_mass);
                // Bone mass is formatted with two decimals in the chosen unit and the unit suffix
                // is appended separately; the sub item keeps the stored value unconverted.
                bmItem.setValue(WeightFormatter.formatWeightValue(weightInfo.getBm(), 2, weightUnit) + WeightFormatter.unitSuffix(weightUnit));
                bmDetail.setSuValue(weightInfo.getBm());
                if (weightInfo.getBm() <= 0) {
                    bmItem.setNoExp(true);
                }
                bmDetail.setSubItemType(9);
                bmDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_bm", getContext(), R.string.tips_standard_bm));
                bmItem.addSubItem(bmDetail);

                ExpandableMeasureItem ppItem = new ExpandableMeasureItem();
                ppItem.setType(100);
                MeasureInfo ppDetail = new MeasureInfo();
                String ppTitle = ViewHelper.getStringOrDefault("pp_mass", getContext(), R.string.pp_mass);
                ppItem.setName(ppTitle);
                ppItem.setIconId(R.drawable.icon_pp_gray);
                ppItem.setValue(MeltaToUtil.formatPercent(weightInfo.getPp()));
                ppDetail.setSuValue(weightInfo.getPp());
                if (weightInfo.getPp() <= 0) {
                    ppItem.setNoExp(true);
                }
                ppDetail.setSubItemType(10);
                ppDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_pp", getContext(), R.string.tips_standard_pp));
                ppItem.addSubItem(ppDetail);

                ExpandableMeasureItem bmrItem = new ExpandableMeasureItem();
                bmrItem.setType(100);
                MeasureInfo bmrDetail = new MeasureInfo();
                String bmrTitle = ViewHelper.getStringOrDefault("bmr", getContext(), R.string.BMR);
                bmrItem.setName(bmrTitle);
                bmrItem.setIconId(R.drawable.icon_bmr);
                // The cast truncates toward zero for the label only, so a stored 1543.8 shows
                // "1543kcal" while the sub item keeps 1543.8.
                int bmr = (int) weightInfo.getBmr();
                if (bmr <= 0) {
                    bmrItem.setNoExp(true);
                }
                bmrItem.setValue(String.valueOf(bmr).concat("kcal"));
                bmrDetail.setSuValue(weightInfo.getBmr());
                bmrDetail.setSubItemType(11);
                bmrDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_bmr", getContext(), R.string.tips_standard_bmr));
                bmrItem.addSubItem(bmrDetail);

                ExpandableMeasureItem bodyAgeItem = new ExpandableMeasureItem();
                bodyAgeItem.setType(100);
                MeasureInfo bodyAgeDetail = new MeasureInfo();
                String title = ViewHelper.getStringOrDefault("bodyAge", getContext(), R.string.bodyAge);
                bodyAgeItem.setName(title);
                bodyAgeItem.setIconId(R.drawable.icon_body_age);
                // Body age is derived by DateUtils.toIntTruncated from the birthday and the stored
                // body age; this tip is the only one here read with getString directly, bypassing
                // ViewHelper.getStringOrDefault.
                int bodyage = DateUtils.toIntTruncated(user.getBirthday(), weightInfo.getBodyage());
                bodyAgeItem.setValue(String.valueOf(bodyage));
                bodyAgeDetail.setSuValue(bodyage);
                bodyAgeDetail.setSubItemType(12);
                bodyAgeDetail.setTipId(getString(R.string.ti_bodyage));
                bodyAgeItem.addSubItem(bodyAgeDetail);

                // 脂肪量
                ExpandableMeasureItem fatItem = new ExpandableMeasureItem();
                fatItem.setType(100);
                MeasureInfo fatDetail = new MeasureInfo();
                String fatText = ViewHelper.getStringOrDefault("fat_mass_key", getContext(), R.string.fat_mass_key);
                fatItem.setName(fatText);
                fatItem.setIconId(R.drawable.icon_key_fat_mass);
                fatItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, weightUnit, 13, false));
                // Fat mass in kg is weight times fat percent over 100: 70 kg at 25 percent gives
                // 17.5, the value applyPercentStatus3 reads back when grading.
                fatDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getBfr() / 100.0);
                fatDetail.setSubItemType(13);
                fatDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_fat_mass", getContext(), R.string.tips_standard_fat_mass));
                fatItem.addSubItem(fatDetail);

                // 体水分量
                ExpandableMeasureItem wcItem = new ExpandableMeasureItem();
                wcItem.setType(100);
                MeasureInfo wcDetail = new MeasureInfo();
                String wcText = ViewHelper.getStringOrDefault("water_content_key", getContext(), R.string.water_content_key);
                wcItem.setName(wcText);
                wcItem.setIconId(R.drawable.icon_keyvwc);
                wcItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, weightUnit, 14, false));
                // Water mass is derived the same way from the water percentage: 70 kg at 55
                // percent gives 38.5.
                wcDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getVwc() / 100.0);
                wcDetail.setSubItemType(14);
                wcDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_vwc", getContext(), R.string.tips_standard_vwc));
                wcItem.addSubItem(wcDetail);

                // These two rows get only their type here; name, value, icon and sub item are
                // filled by applyElectrodeStandards. Both are added only in the electrode branch,
                // whose condition matches the one guarding the applyElectrodeStandards call, so
                // this relies on isBodyAdcValid giving the same answer for the same inputs.
                ExpandableMeasureItem eleMtItem = new ExpandableMeasureItem();
                ExpandableMeasureItem whrItem = new ExpandableMeasureItem();
                MeasureInfo whrDetail = new MeasureInfo();
                MeasureInfo eleMtDetail = new MeasureInfo();
                eleMtItem.setType(100);
                whrItem.setType(100);

                ExpandableMeasureItem fatFreeItem = new ExpandableMeasureItem();
                fatFreeItem.setType(100);
                fatFreeItem.setName(ViewHelper.getStringOrDefault("key_fat_free_bfr", getContext(), R.string.key_fat_free_bfr));
                fatFreeItem.setIconId(R.drawable.icon_without_sfr);
                // Unlike the other mass rows, this one formats with the account's stored weight
                // unit instead of the weightUnit field, and its sub item hides the range and gets
                // no value here.
                fatFreeItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, accountInfo.getWeight_unit(), 20, false));
                MeasureInfo fatFreeDetail = new MeasureInfo();
                fatFreeDetail.setHideRange(true);
                fatFreeDetail.setSubItemType(20);
                fatFreeDetail.setTipId(ViewHelper.getStringOrDefault("wt_without_bfr_tips", getContext(), R.string.wt_without_bfr_tips));
                fatFreeItem.addSubItem(fatFreeDetail);

                // 皮下脂肪
                ExpandableMeasureItem sfItem = new ExpandableMeasureItem();
                sfItem.setType(100);
                MeasureInfo sfDetail = new MeasureInfo();
                String title1 = ViewHelper.getStringOrDefault("subcutaneous_fat", getContext(), R.string.subcutaneous_fat);
                sfItem.setName(title1);
                sfItem.setIconId(R.drawable.icon_sfr);
                // Subcutaneous fat is added in the branch without valid electrode data, and in the
                // electrode branch only when the scale type is UNKNOWN.
                sfItem.setValue(MeltaToUtil.formatPercent(weightInfo.getSfr()));
                sfDetail.setSuValue(weightInfo.getSfr());
                sfDetail.setSubItemType(15);
                sfDetail.setTipId(ViewHelper.getStringOrDefault("subcutaneous_fat_tip", getContext(), R.string.subcutaneous_fat_tip));
                sfItem.addSubItem(sfDetail);

                // 蛋白质
                ExpandableMeasureItem proteinItem = new ExpandableMeasureItem();
                proteinItem.setType(100);
                MeasureInfo proteinDetail = new MeasureInfo();
                String proteinText = ViewHelper.getStringOrDefault("protein_content", getContext(), R.string.protein_content);
                proteinItem.setName(proteinText);
                proteinItem.setIconId(R.drawable.icon_protein);
                proteinItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, weightUnit, 16, false));
                // Protein mass is weight times the protein percentage over 100, the same pattern
                // as fat and water mass.
                proteinDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getPp() / 100.0);
                proteinDetail.setSubItemType(16);
                proteinDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_pp", getContext(), R.string.tips_standard_pp));
                proteinItem.addSubItem(proteinDetail);

                ExpandableMeasureItem cestd = new ExpandableMeasureItem();
                cestd.setType(100);
                MeasureInfo cestdDetail = new MeasureInfo();
                cestdDetail.setHideRange(true);
                String cestdTitle = ViewHelper.getStringOrDefault("standard_weight", getContext(), R.string.standard_weight);
                cestd.setName(cestdTitle);
                cestd.setNoExp(true);
                cestd.setIconId(R.drawable.icon_v3_stnd_wt);
                // Standard weight here comes from MeltaTo.calcIdealWeight with sex and height,
                // formatted with decimalPlaces; the row starts non-expandable, and
                // applyElectrodeStandards replaces both the value and that flag.
                cestd.setValue(MeltaToUtil.formatWeightUnit(MeltaTo.calcIdealWeight(user.getSex(), user.getHeight()), weightUnit, decimalPlaces));
                cestdDetail.setSubItemType(22);
                cestd.addSubItem(cestdDetail);

                // 肥胖等级
                ExpandableMeasureItem bmiTypeItem = new ExpandableMeasureItem();
                bmiTypeItem.setType(100);
                MeasureInfo bmiTypeDetail = new MeasureInfo();
                String bmiTypeText = ViewHelper.getStringOrDefault("obesity_Grade", getContext(), R.string.obesity_Grade);
                bmiTypeItem.setName(bmiTypeText);
                bmiTypeItem.setNoExp(true);
                bmiTypeItem.setIconId(R.drawable.icon_obesity_level);
                // The obesity grade uses the stored BMI rather than the rounded bmi local; the row
                // cannot expand and has no tip.
                bmiTypeItem.setValue(BmiCalculator.bmiCategoryName(weightInfo.getBmi(), getContext()));
                bmiTypeDetail.setSubItemType(17);
                bmiTypeItem.addSubItem(bmiTypeDetail);

                // 体形
                ExpandableMeasureItem bodyTypeItem = new ExpandableMeasureItem();
                bodyTypeItem.setType(100);
                MeasureInfo bodyTypeDetail = new MeasureInfo();
                String bodyTypeText = ViewHelper.getStringOrDefault("shape_key", getContext(), R.string.shape_key);
                bodyTypeItem.setName(bodyTypeText);
                bodyTypeItem.setNoExp(true);
                bodyTypeItem.setIconId(R.drawable.icon_shape);
                int age = DateUtils.calculateAge(user.getBirthday());
                // Body type combines a fat level from sex, age and fat rate with a weight level
                // from sex and rom; applyElectrodeStandards later overwrites this text with a body
                // index percentage.
                bodyTypeItem.setValue(BodyTypeHelper.bodyTypeName(BodyTypeHelper.fatLevel(1, user.getSex(), age, weightInfo.getBfr()),
                        BodyTypeHelper.weightLevel(user.getSex(), weightInfo.getRom()), getContext()));
                bodyTypeDetail.setSubItemType(18);
                bodyTypeItem.addSubItem(bodyTypeDetail);

                // Skeletal muscle weight has a fixed English name, and its value here is always in
                // kilograms: rosm 40 and 70 kg give "28.0kg". In the electrode branch it is
                // reformatted in the chosen unit.
                ExpandableMeasureItem slm = new ExpandableMeasureItem();
                slm.setType(100);
                slm.setName("Skeletal muscle weight");
                MeasureInfo slmDetail = new MeasureInfo();
                slmDetail.setSubItemType(23);
                double slmValue = weightInfo.getRosm() * weightInfo.getWeight_kg() / 100.0;
                slm.setIconId(R.drawable.icon_v3_lean_mass);
                slm.setValue(String.valueOf(NumberRounding.roundToOneDecimal(slmValue)).concat("kg"));
                slmDetail.setSuValue(slmValue);
                slmDetail.setHideRange(true);
                slm.addSubItem(slmDetail);
                slm.setNoExp(false);

                // electrode data: values, order and ranges come from BodyStatus
                if (BodyStatus.isBodyAdcValid(language, weightInfo, electrodeInfo)) {
                    detailItems.add(fatFreeItem);
                    // Only an unresolved scale type keeps subcutaneous fat in the electrode
                    // layout; every resolved type drops that row.
                    if (scaleType.equals(ElectrodeType.UNKNOWN)) {
                        detailItems.add(sfItem);
                    }
                    detailItems.add(uviItem);
                    // Muscle and skeletal muscle masses come from BodyStatus instead of the
                    // percentage estimates. Both values and sub items are replaced before
                    // applyElectrodeStandards reads them back for ranges and levels; the skeletal
                    // muscle row here gets no unit suffix, while the muscle and skeletal muscle
                    // weight rows do.
                    double muscleMass = BodyStatus.getRomMass(user, weightInfo, electrodeInfo);
                    double skeletalMuscle = BodyStatus.getRosmMass(user, weightInfo, electrodeInfo);
                    mtItem.setValue(WeightFormatter.formatWeightValue(muscleMass, 2, weightUnit) + WeightFormatter.unitSuffix(weightUnit));
                    mtDetail.setSuValue(muscleMass);
                    smmItem.setValue(WeightFormatter.formatWeightValue(skeletalMuscle, 2, weightUnit));
                    smmDetail.setSuValue(skeletalMuscle);
                    slm.setValue(WeightFormatter.formatWeightValue(skeletalMuscle, 2, weightUnit) + WeightFormatter.unitSuffix(weightUnit));
                    slmDetail.setSuValue(skeletalMuscle);
                    detailItems.add(mtItem);
                    detailItems.add(slm);
                    detailItems.add(bmItem);
                    detailItems.add(eleMtItem);
                    detailItems.add(bmrItem);
                    detailItems.add(bodyAgeItem);
                    detailItems.add(whrItem);
                } else {
                    detailItems.add(fatFreeItem);
                    detailItems.add(sfItem);
                    detailItems.add(uviItem);
                    detailItems.add(vwcItem);
                    // Skeletal muscle is listed only when its stored rate is below the muscle
                    // rate: rosm 38 with rom 45 adds it, while equal values or rosm above rom skip
                    // it.
                    if (weightInfo.getRosm() < weightInfo.getRom()) {
                        detailItems.add(smmItem);
                    }
                    detailItems.add(mtItem);
                    detailItems.add(bmItem);
                    detailItems.add(ppItem);
                    detailItems.add(bmrItem);
                    detailItems.add(bodyAgeItem);
                }
                // The mass group and the two classification rows are appended for exact "zh_hans"
                // or "ko" languages, or whenever electrode data is valid, always after the
                // branch-specific rows.
                if ("ko".equals(language) || "zh_hans".equals(language) || BodyStatus.isBodyAdcValid(language, weightInfo, electrodeInfo)) {
                    detailItems.add(fatItem);
                    detailItems.add(wcItem);
                    detailItems.add(proteinItem);
                    detailItems.add(cestd);
                    detailItems.add(bmiTypeItem);
                    detailItems.add(bodyTypeItem);
                }
                // Runs after all rows are in the list; it only mutates objects already added, so
                // the list order stays as built above.
                if (BodyStatus.isBodyAdcValid(language, weightInfo, electrodeInfo)) {
                    applyElectrodeStandards(weightDetail, bmiItem, bmiDetail, bfrItem, bfrDetail, uviItem, uviDetail,
                            mtItem, mtDetail, smmItem, bmItem, bmDetail, bmrDetail, bodyAgeDetail, fatItem, fatDetail,
                            wcItem, wcDetail, eleMtItem, whrItem, whrDetail, eleMtDetail, fatFreeItem, fatFreeDetail,
                            sfDetail, proteinItem, proteinDetail, cestd, cestdDetail, bmiTypeItem, bodyTypeItem,
                            bodyTypeDetail, slm, slmDetail, weightItem);
                }
            }
        }
    }

    /**
     * Builds the same items as addDetailItems in a different order, for the exact "ko" language.
     * BMI is inserted partway through rather than second, the mass and classification rows need no
     * language check, and heart rate and heart index are appended together after the main rows.
     * The early returns leave short lists for young users or when body fat data is missing.
     */
    private void addKoreanDetailItems(boolean hasBodyFatData) {
        ExpandableMeasureItem weightItem = new ExpandableMeasureItem();
        weightItem.setType(100);
        MeasureInfo weightDetail = new MeasureInfo();
        String weightTitle = ViewHelper.getStringOrDefault("weight", getContext(), R.string.Weight);
        weightItem.setName(weightTitle);
        weightItem.setIconId(R.drawable.icon_weight);
        weightItem.setValue(WeightFormatter.formatWeightLabel(weightInfo, weightUnit, 1));
        weightDetail.setSuValue(weightInfo.getWeight_kg());
        weightDetail.setSubItemType(1);
        weightDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_weight", getContext(), R.string.tips_standard_weight));
        weightItem.addSubItem(weightDetail);
        detailItems.add(weightItem);

        ExpandableMeasureItem bmiItem = new ExpandableMeasureItem();
        bmiItem.setType(100);
        MeasureInfo bmiDetail = new MeasureInfo();
        String bmiTitle = ViewHelper.getStringOrDefault("bmi", getContext(), R.string.BMI);
        bmiItem.setName(bmiTitle);
        bmiItem.setIconId(R.drawable.icon_bmi_gray);
        double bmi = NumberRounding.roundToOneDecimal(weightInfo.getBmi());
        if (DateUtils.calculateAge(user.getBirthday()) < 6) {
            bmi = 0.0;
        }
        if (bmi <= 0) {
            bmiItem.setNoExp(true);
        }
        bmiItem.setValue(String.valueOf(bmi));
        if (bmi <= 0) {
            bmiItem.setValue("- -");
        }
        bmiDetail.setSuValue(bmi);
        bmiDetail.setSubItemType(2);
        bmiDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_BMI", getContext(), R.string.tips_standard_BMI));
        bmiItem.addSubItem(bmiDetail);
        // Under 6 the list stops at weight and BMI. From 6 on, BMI is added at each early return
        // below or in the full list further down. When the method returns early for age under 10
        // or for missing body fat data, the list holds weight, BMI and body fat rate.
        if (DateUtils.calculateAge(user.getBirthday()) < 6) {
            detailItems.add(bmiItem);
            return;
        }

        ExpandableMeasureItem bfrItem = new ExpandableMeasureItem();
        bfrItem.setType(100);
        MeasureInfo bfrDetail = new MeasureInfo();
        String bfrTitle = ViewHelper.getStringOrDefault("bfr", getContext(), R.string.BFR);
        bfrItem.setName(bfrTitle);
        bfrItem.setIconId(R.drawable.icon_fat_mass);
        double bfr = weightInfo.getBfr();
        if (DateUtils.calculateAge(user.getBirthday()) < 10) {
            bfr = 0.0;
        }
        if (bfr <= 0.0) {
            bfrItem.setValue("- -");
        } else {
            bfrItem.setValue(MeltaToUtil.formatPercent(bfr));
        }
        if (bfr <= 0.0) {
            bfrItem.setNoExp(true);
        }
        bfrDetail.setSuValue(weightInfo.getBfr());
        bfrDetail.setSubItemType(3);
        bfrDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_fat_mass", getContext(), R.string.tips_standard_fat_mass));
        bfrItem.addSubItem(bfrDetail);
        if (DateUtils.calculateAge(user.getBirthday()) < 10) {
            detailItems.add(bmiItem);
            detailItems.add(bfrItem);
            return;
        }
        if (!hasBodyFatData) {
            detailItems.add(bmiItem);
            detailItems.add(bfrItem);
            return;
        }

        // 心率
        ExpandableMeasureItem hrItem = new ExpandableMeasureItem();
        hrItem.setType(100);
        MeasureInfo hrDetail = new MeasureInfo();
        String hrTitle = ViewHelper.getStringOrDefault("heart_rate", getContext(), R.string.heart_rate);
        hrItem.setName(hrTitle);
        hrItem.setIconId(R.drawable.icon_heart_rate);
        hrItem.setNoExp(false);
        double heartRate = weightInfo.getHr();
        hrItem.setValue(String.valueOf(heartRate) + "bpm");
        hrDetail.setSuValue(heartRate);
        hrDetail.setSubItemType(4);
        hrDetail.setTipId(ViewHelper.getStringOrDefault("heart_rate_explain", getContext(), R.string.heart_rate_explain));
        hrItem.addSubItem(hrDetail);

        // 心脏指数
        ExpandableMeasureItem hiItem = new ExpandableMeasureItem();
        hiItem.setType(100);
        MeasureInfo hiDetail = new MeasureInfo();
        String hiTitle = ViewHelper.getStringOrDefault("heart_index", getContext(), R.string.heart_index);
        hiItem.setName(hiTitle);
        hiItem.setIconId(R.drawable.icon_heart_index);
        hiItem.setNoExp(false);
        double leanMass = MeltaToUtil.calcLeanMass(heartRate, user.getHeight(), weightInfo.getWeight_kg());
        hiItem.setValue(String.valueOf(leanMass) + "L/Min/M²");
        hiDetail.setSuValue(leanMass);
        hiDetail.setSubItemType(21);
        hiDetail.setTipId(ViewHelper.getStringOrDefault("heart_index_explain", getContext(), R.string.heart_index_explain));
        hiItem.addSubItem(hiDetail);

        //内脏脂肪
        ExpandableMeasureItem uviItem = new ExpandableMeasureItem();
        uviItem.setType(100);
        MeasureInfo uviDetail = new MeasureInfo();
        String uviTitle = ViewHelper.getStringOrDefault("uvi", getContext(), R.string.UVI);
        uviItem.setName(uviTitle);
        uviItem.setIconId(R.drawable.icon_uvi);
        double uvi = NumberRounding.roundToOneDecimal(weightInfo.getUvi());
        if (uvi <= 0) {
            uviItem.setNoExp(true);
        }
        uviItem.setValue(String.valueOf(uvi));
        uviDetail.setSuValue(uvi);
        uviDetail.setSubItemType(5);
        uviDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_uvi", getContext(), R.string.tips_standard_uvi));
        uviItem.addSubItem(uviDetail);

        ExpandableMeasureItem vwcItem = new ExpandableMeasureItem();
        vwcItem.setType(100);
        MeasureInfo vwcDetail = new MeasureInfo();
        String vwcTitle = ViewHelper.getStringOrDefault("vwc", getContext(), R.string.VWC);
        vwcItem.setName(vwcTitle);
        vwcItem.setIconId(R.drawable.icon_vwc);
        vwcItem.setValue(MeltaToUtil.formatPercent(weightInfo.getVwc()));
        if (weightInfo.getVwc() <= 0) {
            vwcItem.setNoExp(true);
        }
        vwcDetail.setSuValue(weightInfo.getVwc());
        vwcDetail.setSubItemType(6);
        vwcDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_vwc", getContext(), R.string.tips_standard_vwc));
        vwcItem.addSubItem(vwcDetail);

        ExpandableMeasureItem smmItem = new ExpandableMeasureItem();
        smmItem.setType(100);
        MeasureInfo smmDetail = new MeasureInfo();
        String smmTitle = ViewHelper.getStringOrDefault("bsr", getContext(), R.string.BSR);
        smmItem.setName(smmTitle);
        smmItem.setIconId(R.drawable.icon_smm);
        smmItem.setValue(MeltaToUtil.formatPercent(weightInfo.getRosm()));
        if (language.contains("ko")) {
            smmItem.setName("근육량 (수분미포함) ");
            smmItem.setValue(MeltaToUtil.formatWeightTwoDecimals(weightInfo.getRosm() * weightInfo.getWeight_kg() / 100.0, 0));
            smmDetail.setSuValue(weightInfo.getRosm() * weightInfo.getWeight_kg() / 100.0);
        } else {
            smmItem.setValue(MeltaToUtil.formatPercent(weightInfo.getRosm()));
            smmDetail.setSuValue(weightInfo.getRosm());
        }
        if (weightInfo.getRosm() <= 0) {
            smmItem.setNoExp(true);
        }
        smmDetail.setSubItemType(7);
        smmDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_bsr", getContext(), R.string.tips_standard_bsr));
        smmItem.addSubItem(smmDetail);

        ExpandableMeasureItem mtItem = new ExpandableMeasureItem();
        mtItem.setType(100);
        MeasureInfo mtDetail = new MeasureInfo();
        String mtTitle = ViewHelper.getStringOrDefault("rom_mass", getContext(), R.string.rom_mass);
        mtItem.setName(mtTitle);
        mtItem.setIconId(R.drawable.icon_muscle_mass);
        mtItem.setValue(WeightFormatter.formatWeightLabel(weightInfo, this.weightUnit, 19));
        mtDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getRom() / 100.0);
        if (weightInfo.getRom() <= 0) {
            mtItem.setNoExp(true);
        }
        mtDetail.setSubItemType(19);
        mtDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_rom_mass", getContext(), R.string.tips_standard_rom_mass));
        mtItem.addSubItem(mtDetail);

        ExpandableMeasureItem bmItem = new ExpandableMeasureItem();
        bmItem.setType(100);
        MeasureInfo bmDetail = new MeasureInfo();
        String bmTitle = ViewHelper.getStringOrDefault("bm", getContext(), R.string.BM);
        bmItem.setName(bmTitle);
        bmItem.setIconId(R.drawable.icon_bone_mass);
        bmItem.setValue(WeightFormatter.formatWeightValue(weightInfo.getBm(), 2, weightUnit) + WeightFormatter.unitSuffix(weightUnit));
        bmDetail.setSuValue(weightInfo.getBm());
        if (weightInfo.getBm() <= 0) {
            bmItem.setNoExp(true);
        }
        bmDetail.setSubItemType(9);
        bmDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_bm", getContext(), R.string.tips_standard_bm));
        bmItem.addSubItem(bmDetail);

        ExpandableMeasureItem ppItem = new ExpandableMeasureItem();
        ppItem.setType(100);
        MeasureInfo ppDetail = new MeasureInfo();
        String ppTitle = ViewHelper.getStringOrDefault("pp_mass", getContext(), R.string.pp_mass);
        ppItem.setName(ppTitle);
        ppItem.setIconId(R.drawable.icon_pp_gray);
        ppItem.setValue(MeltaToUtil.formatPercent(weightInfo.getPp()));
        ppDetail.setSuValue(weightInfo.getPp());
        if (weightInfo.getPp() <= 0) {
            ppItem.setNoExp(true);
        }
        ppDetail.setSubItemType(10);
        ppDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_pp", getContext(), R.string.tips_standard_pp));
        ppItem.addSubItem(ppDetail);

        ExpandableMeasureItem bmrItem = new ExpandableMeasureItem();
        bmrItem.setType(100);
        MeasureInfo bmrDetail = new MeasureInfo();
        String bmrTitle = ViewHelper.getStringOrDefault("bmr", getContext(), R.string.BMR);
        bmrItem.setName(bmrTitle);
        bmrItem.setIconId(R.drawable.icon_bmr);
        int bmr = (int) weightInfo.getBmr();
        if (bmr <= 0) {
            bmrItem.setNoExp(true);
        }
        bmrItem.setValue(String.valueOf(bmr).concat("kcal"));
        bmrDetail.setSuValue(weightInfo.getBmr());
        bmrDetail.setSubItemType(11);
        bmrDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_bmr", getContext(), R.string.tips_standard_bmr));
        bmrItem.addSubItem(bmrDetail);

        ExpandableMeasureItem bodyAgeItem = new ExpandableMeasureItem();
        bodyAgeItem.setType(100);
        MeasureInfo bodyAgeDetail = new MeasureInfo();
        String title = ViewHelper.getStringOrDefault("bodyAge", getContext(), R.string.bodyAge);
        bodyAgeItem.setName(title);
        bodyAgeItem.setIconId(R.drawable.icon_body_age);
        int bodyage = DateUtils.toIntTruncated(user.getBirthday(), weightInfo.getBodyage());
        bodyAgeItem.setValue(String.valueOf(bodyage));
        bodyAgeDetail.setSuValue(bodyage);
        bodyAgeDetail.setSubItemType(12);
        bodyAgeDetail.setTipId(getString(R.string.ti_bodyage));
        bodyAgeItem.addSubItem(bodyAgeDetail);

        // 脂肪量
        ExpandableMeasureItem fatItem = new ExpandableMeasureItem();
        fatItem.setType(100);
        MeasureInfo fatDetail = new MeasureInfo();
        String fatText = ViewHelper.getStringOrDefault("fat_mass_key", getContext(), R.string.fat_mass_key);
        fatItem.setName(fatText);
        fatItem.setIconId(R.drawable.icon_key_fat_mass);
        fatItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, weightUnit, 13, false));
        fatDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getBfr() / 100.0);
        fatDetail.setSubItemType(13);
        fatDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_fat_mass", getContext(), R.string.tips_standard_fat_mass));
        fatItem.addSubItem(fatDetail);

        // 体水分量
        ExpandableMeasureItem wcItem = new ExpandableMeasureItem();
        wcItem.setType(100);
        MeasureInfo wcDetail = new MeasureInfo();
        String wcText = ViewHelper.getStringOrDefault("water_content_key", getContext(), R.string.water_content_key);
        wcItem.setName(wcText);
        wcItem.setIconId(R.drawable.icon_keyvwc);
        wcItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, weightUnit, 14, false));
        wcDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getVwc() / 100.0);
        wcDetail.setSubItemType(14);
        wcDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_vwc", getContext(), R.string.tips_standard_vwc));
        wcItem.addSubItem(wcDetail);

        ExpandableMeasureItem eleMtItem = new ExpandableMeasureItem();
        ExpandableMeasureItem whrItem = new ExpandableMeasureItem();
        MeasureInfo whrDetail = new MeasureInfo();
        MeasureInfo eleMtDetail = new MeasureInfo();
        eleMtItem.setType(100);
        whrItem.setType(100);

        ExpandableMeasureItem fatFreeItem = new ExpandableMeasureItem();
        fatFreeItem.setType(100);
        fatFreeItem.setName(ViewHelper.getStringOrDefault("key_fat_free_bfr", getContext(), R.string.key_fat_free_bfr));
        fatFreeItem.setIconId(R.drawable.icon_without_sfr);
        fatFreeItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, accountInfo.getWeight_unit(), 20, false));
        MeasureInfo fatFreeDetail = new MeasureInfo();
        fatFreeDetail.setHideRange(true);
        fatFreeDetail.setSubItemType(20);
        fatFreeDetail.setTipId(ViewHelper.getStringOrDefault("wt_without_bfr_tips", getContext(), R.string.wt_without_bfr_tips));
        fatFreeItem.addSubItem(fatFreeDetail);

        // 皮下脂肪
        ExpandableMeasureItem sfItem = new ExpandableMeasureItem();
        sfItem.setType(100);
        MeasureInfo sfDetail = new MeasureInfo();
        String title1 = ViewHelper.getStringOrDefault("subcutaneous_fat", getContext(), R.string.subcutaneous_fat);
        sfItem.setName(title1);
        sfItem.setIconId(R.drawable.icon_sfr);
        sfItem.setValue(MeltaToUtil.formatPercent(weightInfo.getSfr()));
        sfDetail.setSuValue(weightInfo.getSfr());
        sfDetail.setSubItemType(15);
        sfDetail.setTipId(ViewHelper.getStringOrDefault("subcutaneous_fat_tip", getContext(), R.string.subcutaneous_fat_tip));
        sfItem.addSubItem(sfDetail);

        // 蛋白质
        ExpandableMeasureItem proteinItem = new ExpandableMeasureItem();
        proteinItem.setType(100);
        MeasureInfo proteinDetail = new MeasureInfo();
        String proteinText = ViewHelper.getStringOrDefault("protein_content", getContext(), R.string.protein_content);
        proteinItem.setName(proteinText);
        proteinItem.setIconId(R.drawable.icon_protein);
        proteinItem.setValue(WeightFormatter.formatValueWithUnit(weightInfo, weightUnit, 16, false));
        proteinDetail.setSuValue(weightInfo.getWeight_kg() * weightInfo.getPp() / 100.0);
        proteinDetail.setSubItemType(16);
        proteinDetail.setTipId(ViewHelper.getStringOrDefault("tips_standard_pp", getContext(), R.string.tips_standard_pp));
        proteinItem.addSubItem(proteinDetail);

        ExpandableMeasureItem cestd = new ExpandableMeasureItem();
        cestd.setType(100);
        MeasureInfo cestdDetail = new MeasureInfo();
        cestdDetail.setHideRange(true);
        String cestdTitle = ViewHelper.getStringOrDefault("standard_weight", getContext(), R.string.standard_weight);
        cestd.setName(cestdTitle);
        cestd.setNoExp(true);
        cestd.setIconId(R.drawable.icon_v3_stnd_wt);
        cestd.setValue(MeltaToUtil.formatWeightUnit(MeltaTo.calcIdealWeight(user.getSex(), user.getHeight()), weightUnit, decimalPlaces));
        cestdDetail.setSubItemType(22);
        cestd.addSubItem(cestdDetail);

        // 肥胖等级
        ExpandableMeasureItem bmiTypeItem = new ExpandableMeasureItem();
        bmiTypeItem.setType(100);
        MeasureInfo bmiTypeDetail = new MeasureInfo();
        String bmiTypeText = ViewHelper.getStringOrDefault("obesity_Grade", getContext(), R.string.obesity_Grade);
        bmiTypeItem.setName(bmiTypeText);
        bmiTypeItem.setNoExp(true);
        bmiTypeItem.setIconId(R.drawable.icon_obesity_level);
        bmiTypeItem.setValue(BmiCalculator.bmiCategoryName(weightInfo.getBmi(), getContext()));
        bmiTypeDetail.setSubItemType(17);
        bmiTypeItem.addSubItem(bmiTypeDetail);

        // 体形
        ExpandableMeasureItem bodyTypeItem = new ExpandableMeasureItem();
        bodyTypeItem.setType(100);
        MeasureInfo bodyTypeDetail = new MeasureInfo();
        String bodyTypeText = ViewHelper.getStringOrDefault("shape_key", getContext(), R.string.shape_key);
        bodyTypeItem.setName(bodyTypeText);
        bodyTypeItem.setNoExp(true);
        bodyTypeItem.setIconId(R.drawable.icon_shape);
        int age = DateUtils.calculateAge(user.getBirthday());
        bodyTypeItem.setValue(BodyTypeHelper.bodyTypeName(BodyTypeHelper.fatLevel(1, user.getSex(), age, weightInfo.getBfr()),
                BodyTypeHelper.weightLevel(user.getSex(), weightInfo.getRom()), getContext()));
        bodyTypeDetail.setSubItemType(18);
        bodyTypeItem.addSubItem(bodyTypeDetail);

        ExpandableMeasureItem slm = new ExpandableMeasureItem();
        slm.setType(100);
        slm.setName("Skeletal muscle weight");
        MeasureInfo slmDetail = new MeasureInfo();
        slmDetail.setSubItemType(23);
        double slmValue = weightInfo.getRosm() * weightInfo.getWeight_kg() / 100.0;
        slm.setIconId(R.drawable.icon_v3_lean_mass);
        slm.setValue(String.valueOf(NumberRounding.roundToOneDecimal(slmValue)).concat("kg"));
        slmDetail.setSuValue(slmValue);
        slmDetail.setHideRange(true);
        slm.addSubItem(slmDetail);
        slm.setNoExp(false);

        // electrode data: values, order and ranges come from BodyStatus
        if (BodyStatus.isBodyAdcValid(language, weightInfo, electrodeInfo)) {
            double muscleMass = BodyStatus.getRomMass(user, weightInfo, electrodeInfo);
            double skeletalMuscle = BodyStatus.getRosmMass(user, weightInfo, electrodeInfo);
            mtItem.setValue(WeightFormatter.formatWeightValue(muscleMass, 2, weightUnit) + WeightFormatter.unitSuffix(weightUnit));
            mtDetail.setSuValue(muscleMass);
            smmItem.setValue(WeightFormatter.formatWeightValue(skeletalMuscle, 2, weightUnit));
            smmDetail.setSuValue(skeletalMuscle);
            slm.setValue(WeightFormatter.formatWeightValue(skeletalMuscle, 2, weightUnit) + WeightFormatter.unitSuffix(weightUnit));
            slmDetail.setSuValue(skeletalMuscle);
            detailItems.add(slm);
            detailItems.add(fatItem);
            detailItems.add(bmiItem);
            detailItems.add(wcItem);
            detailItems.add(proteinItem);
            detailItems.add(bmItem);
            detailItems.add(eleMtItem);
            detailItems.add(uviItem);
            if (scaleType.equals(ElectrodeType.UNKNOWN)) {
                detailItems.add(sfItem);
            }
            detailItems.add(fatFreeItem);
            detailItems.add(bmrItem);
            detailItems.add(cestd);
            detailItems.add(bodyAgeItem);
            detailItems.add(mtItem);
            detailItems.add(bfrItem);
            detailItems.add(whrItem);
        } else {
            // Without valid electrode data, the skeletal muscle row leads the list when rosm is
            // below rom, and the water and protein percentage rows come last.
            if (weightInfo.getRosm() < weightInfo.getRom()) {
                detailItems.add(smmItem);
            }
            detailItems.add(fatItem);
            detailItems.add(bmiItem);
            detailItems.add(wcItem);
            detailItems.add(proteinItem);
            detailItems.add(bmItem);
            detailItems.add(uviItem);
            detailItems.add(sfItem);
            detailItems.add(fatFreeItem);
            detailItems.add(bmrItem);
            detailItems.add(cestd);
            detailItems.add(bodyAgeItem);
            detailItems.add(mtItem);
            detailItems.add(bfrItem);
            detailItems.add(vwcItem);
            detailItems.add(ppItem);
        }
        // Heart rate and heart index go in as a pair after the main rows and only with a positive
        // stored rate; a rate of 0 drops both.
        if (weightInfo.getHr() > 0) {
            detailItems.add(hrItem);
            detailItems.add(hiItem);
        }
        // Both classification rows are always appended at this point, so they close the list
        // whether or not electrode data is valid.
        detailItems.add(bmiTypeItem);
        detailItems.add(bodyTypeItem);
        if (BodyStatus.isBodyAdcValid(language, weightInfo, electrodeInfo)) {
            applyElectrodeStandards(weightDetail, bmiItem, bmiDetail, bfrItem, bfrDetail, uviItem, uviDetail,
                    mtItem, mtDetail, smmItem, bmItem, bmDetail, bmrDetail, bodyAgeDetail, fatItem, fatDetail,
                    wcItem, wcDetail, eleMtItem, whrItem, whrDetail, eleMtDetail, fatFreeItem, fatFreeDetail,
                    sfDetail, proteinItem, proteinDetail, cestd, cestdDetail, bmiTypeItem, bodyTypeItem,
                    bodyTypeDetail, slm, slmDetail, weightItem);
        }
    }

    /**
     * Ranges, values, tips, names and levels of the items when electrode standards are used.
     */
    private void applyElectrodeStandards(MeasureInfo weightDetail, ExpandableMeasureItem bmiItem, MeasureInfo bmiDetail,
                                         ExpandableMeasureItem bfrItem, MeasureInfo bfrDetail,
                                         ExpandableMeasureItem uviItem, MeasureInfo uviDetail,
                                         ExpandableMeasureItem mtItem, MeasureInfo mtDetail,
                                         ExpandableMeasureItem smmItem, ExpandableMeasureItem bmItem, MeasureInfo bmDetail,
                                         MeasureInfo bmrDetail, MeasureInfo bodyAgeDetail,
                                         ExpandableMeasureItem fatItem, MeasureInfo fatDetail,
                                         ExpandableMeasureItem wcItem, MeasureInfo wcDetail,
                                         ExpandableMeasureItem eleMtItem, ExpandableMeasureItem whrItem,
                                         MeasureInfo whrDetail, MeasureInfo eleMtDetail,
                                         ExpandableMeasureItem fatFreeItem, MeasureInfo fatFreeDetail,
                                         MeasureInfo sfDetail, ExpandableMeasureItem proteinItem, MeasureInfo proteinDetail,
                                         ExpandableMeasureItem cestd, MeasureInfo cestdDetail,
                                         ExpandableMeasureItem bmiTypeItem, ExpandableMeasureItem bodyTypeItem,
                                         MeasureInfo bodyTypeDetail, ExpandableMeasureItem slm, MeasureInfo slmDetail,
                                         ExpandableMeasureItem weightItem) {
        // Each getSexRange call returns a two-element array read as min at index 0 and max at
        // index 1, computed from weight in kg, the user and the scale type; the sub items use
        // these bounds for their range bars.
        double[] muscleRange = BodyStatus.getSexRange19(weightInfo.getWeight_kg(), user, scaleType);
        mtDetail.setMin(muscleRange[0]);
        mtDetail.setMax(muscleRange[1]);
        double[] mtRange = BodyStatus.getSexRange27(weightInfo.getWeight_kg(), user, scaleType);
        eleMtDetail.setMin(mtRange[0]);
        eleMtDetail.setMax(mtRange[1]);
        double[] boneRange = BodyStatus.getSexRange9(weightInfo.getWeight_kg(), user, scaleType);
        bmDetail.setMin(boneRange[0]);
        bmDetail.setMax(boneRange[1]);
        double[] skeletalRange = BodyStatus.getSexRange23(weightInfo.getWeight_kg(), user, scaleType);
        slmDetail.setMin(skeletalRange[0]);
        slmDetail.setMax(skeletalRange[1]);
        double[] waterRange = BodyStatus.getSexRange14(weightInfo.getWeight_kg(), user, scaleType);
        wcDetail.setMin(waterRange[0]);
        wcDetail.setMax(waterRange[1]);
        double[] proteinRange = BodyStatus.getSexRange16(weightInfo.getWeight_kg(), user, scaleType);
        proteinDetail.setMin(proteinRange[0]);
        proteinDetail.setMax(proteinRange[1]);
        eleMtDetail.setSubItemType(25);
        eleMtItem.setIconId(R.drawable.icon_mineral);
        eleMtDetail.setSubItemType(25);
        whrItem.setIconId(R.drawable.icon_whr);
        whrDetail.setSubItemType(26);
        // The mineral row's value comes from BodyStatus.getMetricByType and is formatted with two
        // decimals in the account's weight unit; the unformatted number goes to the sub item for
        // grading.
        double mtValue = BodyStatus.getMetricByType(user, weightInfo, scaleType);
        eleMtItem.setValue(MeltaToUtil.formatWeightTwoDecimals(mtValue, accountInfo.getWeight_unit()));
        eleMtDetail.setSuValue(mtValue);
        eleMtItem.addSubItem(eleMtDetail);
        eleMtItem.setNoExp(false);
        // The same two-decimal rounding is applied to the label and to the sub item, so the level
        // chosen by applyStatus26 matches the number the user reads.
        double whrValue = BodyStatus.getAltMetricByType(user, weightInfo, scaleType);
        whrItem.setValue(String.valueOf(NumberRounding.roundToTwoDecimals(whrValue)));
        whrDetail.setSuValue(NumberRounding.roundToTwoDecimals(whrValue));
        whrItem.addSubItem(whrDetail);
        ExpandableMeasureItem adcItem = new ExpandableMeasureItem();
        adcItem.setType(100);
        new MeasureInfo();
        adcItem.setName("adc");
        adcItem.setIconId(R.drawable.icon_key_fat_mass);
        adcItem.setValue(weightInfo.getAdc_list());
        // The body index comes from MeltaTo.calcBodyIndex using the record, height, sex and
        // language; it also becomes the value applyDefaultStatus grades.
        double shapeValue = MeltaTo.calcBodyIndex(weightInfo, user.getHeight(), user.getSex(), language);
        double[] shapeThresholds = BodyStandards.getDefaultThresholds();
        String[] shapeLabels = BodyStandards.getWeightClassNames();
        if (shapeValue < shapeThresholds[0]) {
            bodyTypeItem.setValue(shapeLabels[0]);
        } else if (shapeValue <= shapeThresholds[1]) {
            bodyTypeItem.setValue(shapeLabels[1]);
        } else if (shapeValue <= shapeThresholds[2]) {
            bodyTypeItem.setValue(shapeLabels[2]);
        } else if (shapeValue <= shapeThresholds[3]) {
            bodyTypeItem.setValue(shapeLabels[3]);
        } else {
            bodyTypeItem.setValue(shapeLabels[4]);
        }
        // The final text is the body index rounded to one decimal with a percent sign, while the
        // sub item keeps the unrounded number for the level.
        bodyTypeItem.setValue(NumberRounding.roundToOneDecimal(shapeValue) + "%");
        bodyTypeDetail.setSuValue(shapeValue);
        // Standard weight switches to BodyComposition.standardWeight, still formatted with
        // decimalPlaces in the chosen unit.
        cestd.setValue(MeltaToUtil.formatWeightUnit(BodyComposition.standardWeight(user), weightUnit, decimalPlaces));
        // Fat free mass comes from BodyStatus.getLeanMassByType and is formatted in the account's
        // weight unit, matching the unit used when the row was created.
        fatFreeItem.setValue(MeltaToUtil.formatWeightWithUnit(BodyStatus.getLeanMassByType(user, weightInfo, scaleType), accountInfo.getWeight_unit()));
        // requireContext throws IllegalStateException when the fragment is not attached, unlike
        // the getContext calls in the builders, so this method must run while the fragment is
        // attached, as it does inside initData.
        eleMtItem.setName(ViewHelper.getStringOrDefault("key_ele_mt_name", requireContext(), R.string.key_ele_mt_name));
        whrItem.setName(ViewHelper.getStringOrDefault("key_ele_whr_name", requireContext(), R.string.key_ele_whr_name));
        whrDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_whr_desc", requireContext(), R.string.key_ele_whr_desc));
        eleMtDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_mt_desc", requireContext(), R.string.key_ele_mt_desc));
        weightDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_wt_desc", requireContext(), R.string.key_ele_wt_desc));
        // English users on T9_US or ELE_US scales get the BMI tip from a plain resource string;
        // every other combination goes through ViewHelper.getStringOrDefault with a different key.
        if (MKHelper.isEnglish() && (ElectrodeType.T9_US.equals(scaleType) || ElectrodeType.ELE_US.equals(scaleType))) {
            bmiDetail.setTipId(getString(R.string.key_ele_bmi_detail));
        } else {
            bmiDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_bmi_desc", requireContext(), R.string.key_ele_bmi_desc));
        }
        bfrDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_bfr_desc", requireContext(), R.string.key_ele_bfr_desc));
        fatFreeDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_no_bfr_desc", requireContext(), R.string.key_ele_no_bfr_desc));
        sfDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_sf_desc", requireContext(), R.string.key_ele_sf_desc));
        uviDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_uvi_desc", requireContext(), R.string.key_ele_uvi_desc));
        mtDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_rom_desc", requireContext(), R.string.key_ele_rom_desc));
        slmDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_rosm_desc", requireContext(), R.string.key_ele_rosm_desc));
        bmDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_bm_desc", requireContext(), R.string.key_ele_bm_desc));
        bmrDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_bmr_desc", requireContext(), R.string.key_ele_bmr_desc));
        fatDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_fms_desc", requireContext(), R.string.key_ele_fms_desc));
        wcDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_water_desc", requireContext(), R.string.key_ele_water_desc));
        proteinDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_pp_desc", requireContext(), R.string.key_ele_pp_desc));
        bodyAgeDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_age_desc", requireContext(), R.string.key_ele_age_desc));
        cestdDetail.setTipId(ViewHelper.getStringOrDefault("key_ele_standard_wt_desc", requireContext(), R.string.key_ele_standard_wt_desc));
        // The builders hid the skeletal muscle range; here it is shown again, while subcutaneous
        // fat, metabolic rate and body age hide theirs.
        slmDetail.setHideRange(false);
        sfDetail.setHideRange(true);
        bmrDetail.setHideRange(true);
        bodyAgeDetail.setHideRange(true);
        cestd.setNoExp(false);
        bodyTypeItem.setNoExp(false);
        // Fixed English names replace the localized titles set by the builders, for every language
        // that reaches this method.
        fatFreeItem.setName("Fat free mass");
        uviItem.setName("Visceral fat level");
        mtItem.setName("Muscle Weight");
        smmItem.setName("Skeletal muscle weight");
        fatItem.setName("Fat weight");
        wcItem.setName("Body water");
        proteinItem.setName("Protein");
        bmiTypeItem.setName("Obesity level criteria A");
        bodyTypeItem.setName("Obesity level B");
        cestd.setName("Standard weight");
        // Each status call grades a row by the value now in its sub item, so it must come after
        // the value updates above. Otherwise mt, slm, mineral, whr and body type would be graded
        // on the pre-electrode numbers.
        BodyStatus.applyStatus1(weightInfo.getWeight_kg(), user, weightInfo.getWeight_kg(), requireContext(), weightItem, scaleType);
        BodyStatus.applyStatus2(weightInfo.getWeight_kg(), user, weightInfo.getBmi(), requireContext(), bmiItem, scaleType);
        BodyStatus.applyStatus3(weightInfo.getWeight_kg(), user, weightInfo.getBfr(), requireContext(), bfrItem, scaleType);
        // Visceral fat is graded on the value already rounded to one decimal in the builder.
        BodyStatus.applyStatus5(weightInfo.getWeight_kg(), user, uviDetail.getSuValue(), requireContext(), uviItem, scaleType);
        BodyStatus.applyStatus19(weightInfo.getWeight_kg(), user, mtDetail.getSuValue(), requireContext(), mtItem, scaleType);
        BodyStatus.applyStatus23(weightInfo.getWeight_kg(), user, slmDetail.getSuValue(), requireContext(), slm, scaleType);
        BodyStatus.applyStatus27(weightInfo.getWeight_kg(), user, eleMtDetail.getSuValue(), requireContext(), eleMtItem, scaleType);
        BodyStatus.applyPercentStatus3(weightInfo.getWeight_kg(), user, fatDetail.getSuValue(), requireContext(), fatItem, scaleType);
        BodyStatus.applyStatus14(weightInfo.getWeight_kg(), user, wcDetail.getSuValue(), requireContext(), wcItem, scaleType);
        BodyStatus.applyStatus16(weightInfo.getWeight_kg(), user, proteinDetail.getSuValue(), requireContext(), proteinItem, scaleType);
        BodyStatus.applyStatus26(weightInfo.getWeight_kg(), user, whrDetail.getSuValue(), requireContext(), whrItem, scaleType);
        // The obesity grade reads the BMI sub item, which holds the rounded BMI; at this point the
        // user is at least 10, so it is never the zero used for young users.
        BodyStatus.applyStatus17(weightInfo.getWeight_kg(), user, bmiDetail.getSuValue(), requireContext(), bmiTypeItem, scaleType);
        BodyStatus.applyDefaultStatus(bodyTypeDetail.getSuValue(), requireContext(), bodyTypeItem);
        BodyStatus.applyStatus9(weightInfo.getWeight_kg(), user, bmDetail.getSuValue(), requireContext(), bmItem, scaleType);
    }

    /**
     * 准备展示数据
     */
    private void prepareDetailItems() {
        // Substituting an empty record keeps every getter call in the builders away from null, and
        // leaves the field non-null for the adapter and header set up afterwards.
        if (weightInfo == null) {
            weightInfo = new WeightInfo();
        }

        // A new raw list on each call, so rebuilding never appends to an earlier list; the adapter
        // receives this exact reference.
        detailItems = new ArrayList();
        boolean hasBodyFatData = false;
        // Body fat data needs both a positive ADC and a positive fat rate: adc 500 with bfr 0
        // counts as missing, and so does bfr 22 with adc 0.
        if (weightInfo.getAdc() <= 0 || weightInfo.getBfr() <= 0) {
            addDetailItems(false);
        } else {
            hasBodyFatData = true;
            addDetailItems(true);
        }

        // The extra type 102 row is appended after every metric, so it is always last, and only
        // when the electrodeInfo field was found, body fat data exists and the user is at least
        // 10.
        if (electrodeInfo != null && hasBodyFatData && DateUtils.calculateAge(user.getBirthday()) >= 10) {
            // 专业展示
            ExpandableMeasureItem specialItem = new ExpandableMeasureItem();
            specialItem.setType(102);
            detailItems.add(specialItem);
        }
    }

    /**
     * Raw list of ExpandableMeasureItem objects, filled by the builders and shared by reference
     * with the adapter.
     */
    private ArrayList detailItems;
    /**
     * Inflated only when the measure type is not 133, just before bindHeaderViews needs it.
     */
    private View headerView;

    /**
     * Binds the comparison header: titles, theme colored delta texts, the shown record's time, and
     * differences between the first two records GreenDaoManager returns for this user. The
     * comparison uses those two stored records independently of the record being shown. headerView
     * must already be inflated.
     */
    private void bindHeaderViews() {
        encryptedWeightContainer = headerView.findViewById(R.id.decodeContainer);

        if (currentMeasureType == 133) {
            encryptedWeightContainer.setVisibility(View.GONE);
        } else {
            weightIconView = headerView.findViewById(R.id.weight_icon_img);
            bmiIconView = headerView.findViewById(R.id.bmi_icon_img);
            bfrIconView = headerView.findViewById(R.id.bfr_icon_img);
            measureTimeText = headerView.findViewById(R.id.measured_time_tv);
            weightDeltaText = headerView.findViewById(R.id.weight_tv);
            bmiDeltaText = headerView.findViewById(R.id.bmi_tv);
            bfrDeltaText = headerView.findViewById(R.id.bfr_tv);
            previousMeasureTimeText = headerView.findViewById(R.id.last_measured_tv);
            AppCompatTextView weightLabelText = headerView.findViewById(R.id.weight_title_tv);
            AppCompatTextView bmiLabelText = headerView.findViewById(R.id.bmi_title_tv);
            AppCompatTextView bfrLabelText = headerView.findViewById(R.id.bfr_title_tv);

            String weightText = ViewHelper.getStringOrDefault("weight", getContext(), R.string.Weight);
            weightLabelText.setText(weightText);
            String bmiText = ViewHelper.getStringOrDefault("bmi", getContext(), R.string.BMI);
            bmiLabelText.setText(bmiText);
            String bfrText = ViewHelper.getStringOrDefault("bfr", getContext(), R.string.BFR);
            bfrLabelText.setText(bfrText);

            weightDeltaText.setTextColor(themeColor);
            bmiDeltaText.setTextColor(themeColor);
            bfrDeltaText.setTextColor(themeColor);

            if (weightInfo != null) {
                currentMeasureTime = weightInfo.getMeasured_time();
                String formatDateTime = com.galvilio.onfit.app.utils.DateUtils.formatDateTime(currentMeasureTime);
                measureTimeText.setText(formatDateTime);
            }

            // Asks for at most two records for the current account id and this user's suid; index
            // 0 is treated as the current record and index 1 as the previous one.
            List<WeightInfo> weightInfos = GreenDaoManager.listWeightsWithLimit(MKHelper.getUid(), user.getSuid(), 2);

            // The checks run left to right, so a null list or fewer than two records never reaches
            // get(1); any non-positive weight also blanks all three deltas and hides the
            // container.
            if (weightInfos == null || weightInfos.size() < 2 || weightInfos.get(0).getWeight_kg() <= 0.0 || weightInfos.get(1).getWeight_kg() <= 0.0) {
                weightDeltaText.setText("- -");
                bmiDeltaText.setText("- -");
                previousMeasureTimeText.setText("- -");
                bfrDeltaText.setText("- -");
                encryptedWeightContainer.setVisibility(View.GONE);
            } else {
                WeightInfo current = weightInfos.get(0);
                WeightInfo previous = weightInfos.get(1);
                // The signed difference drives the up or down icon through setSelectedByValue,
                // while the text is built separately by WeightFormatter in the chosen unit.
                double weightDelta = current.getWeight_kg() - previous.getWeight_kg();
                String weightDiff = WeightFormatter.weightDifference(current, previous, weightUnit, 1);
                weightDeltaText.setText(weightDiff);

                ViewHelper.setSelectedByValue(weightDelta, weightIconView);

                String lastMeasuredTimeText = com.galvilio.onfit.app.utils.DateUtils.formatDateTime(previous.getMeasured_time());
                previousMeasureTimeText.setText(ViewHelper.getStringOrDefault("compare_last_time", getContext(), R.string.compare_last_time).concat(" ").concat(lastMeasuredTimeText));

                // BMI change needs both BMIs positive. The text shows the absolute difference
                // rounded to one decimal and the icon follows the sign: 23.1 then 23.6 gives about
                // -0.5, shown as "0.5" with the falling state.
                if (current.getBmi() <= 0 || previous.getBmi() <= 0) {
                    bmiDeltaText.setText("- -");
                } else {
                    double bmiDelta = current.getBmi() - previous.getBmi();
                    double bmiDeltaAbs = NumberRounding.roundToOneDecimal(Math.abs(bmiDelta));
                    bmiDeltaText.setText(String.valueOf(bmiDeltaAbs));
                    ViewHelper.setSelectedByValue(bmiDelta, bmiIconView);
                }
                // Fat rate change follows the same pattern, with the absolute difference formatted
                // as a percentage and the sign deciding the icon.
                if (current.getBfr() <= 0 || previous.getBfr() <= 0) {
                    bfrDeltaText.setText("- -");
                } else {
                    double bfrDelta = current.getBfr() - previous.getBfr();
                    String valueStr = MeltaToUtil.formatPercent(Math.abs(bfrDelta));
                    bfrDeltaText.setText(valueStr);
                    ViewHelper.setSelectedByValue(bfrDelta, bfrIconView);
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        // User, units and language must be loaded before prepareDetailItems, because every builder
        // reads them directly.
        user = MKHelper.getUser();
        weightUnit = MKHelper.getWeightUnit();
        heightUnit = MKHelper.getHeightUnit();
        language = MKHelper.getLanguage();
        mainActivity = (MainBottomMenuActivity) getActivity();
        accountInfo = GreenDaoManager.getAccountInfo(MKHelper.getUid());

        toolbarTitle.setText(ViewHelper.getStringOrDefault("title_measure_detail", getContext(), R.string.title_measure_detail));
        // Objects.requireNonNull throws if the fragment was created without arguments; the record
        // itself may still be null and then falls back to the newest stored weight.
        weightInfo = Objects.requireNonNull(getArguments()).getParcelable("value");
        currentMeasureType = getArguments().getInt("type", -1);
        if (weightInfo == null) {
            weightInfo = GreenDaoManager.getLatestWeight(MKHelper.getUid(), user.getSuid());
        }
        // Electrode data is looked up by the record's impedance data id only for electrode code 8;
        // the field stays null otherwise, which disables the type 102 row.
        if (weightInfo != null && weightInfo.getElectrode() == 8 && !StringUtils.isEmpty(weightInfo.getImp_data_id())) {
            this.electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
            if (this.electrodeInfo != null) {
                this.hasElectrodeInfo = true;
            }
        }

        // decimalPlaces must be set before the list is built, because the standard weight rows
        // format with it.
        decimalPlaces = WeightFormatter.getDivision(weightInfo, weightUnit);
        toolBarImg.setImageResource(R.drawable.icon_share);
        toolBarImg.setVisibility(View.VISIBLE);
        ColorStateList stateList = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.textColorWhite));
        toolBarImg.setImageTintList(stateList);
        toolbarTitle.setTextColor(getResources().getColor(R.color.textColorWhite));
        back.setImageTintList(stateList);
        // The scale type is resolved before prepareDetailItems, since the builders and
        // applyElectrodeStandards choose rows and ranges by it.
        scaleType = ElectrodeTypeResolver.resolveElectrodeType(weightInfo, language);
        prepareDetailItems();

        // Footer inflated without a parent; the adapter's addFooterView places it under the list.
        encryptedFooterView = LayoutInflater.from(getContext()).inflate(R.layout.item_type3_file_permission, null);
        AppCompatTextView encryptedMessageText = encryptedFooterView.findViewById(R.id.tv);
        encryptedMessageText.setText(ViewHelper.getStringOrDefault("tips_measure_result", getContext(), R.string.tips_measure_result));

        placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.item_header_nodata, null);
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(getContext()));

        // A local lookup, distinct from the field, made only when the record has a data id and a
        // positive ADC regardless of electrode code; only the adapter receives this value.
        ElectrodeInfo electrodeInfo = null;
        if (weightInfo != null && !StringUtils.isEmpty(weightInfo.getImp_data_id()) && weightInfo.getAdc() > 0) {
            electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
        }

        adapter = new MeasureDetailAdapter(detailItems, accountInfo, user, weightInfo, electrodeInfo);
        rcyMeasureDetail.setAdapter(adapter);

        // The header is inflated and bound before being added, and only when the measure type is
        // not 133.
        if (currentMeasureType != 133) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_measure_detail_header, null);
            bindHeaderViews();
            adapter.addHeaderView(headerView);
        }
        adapter.addFooterView(encryptedFooterView);
    }

    @OnClick({R.id.back, R.id.toolbar_img})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toolbar_img:
                // With storage permission already granted, the screenshot fragment starts at once
                // for the current record.
                if (PermissionChecker.hasStoragePermissions(requireContext())) {
                    start(WeightDetailScreenShotFragment.newInstance(weightInfo));
                } else {
                    // The request emits whether the permission was granted. A grant starts the
                    // same screenshot fragment; a refusal shows a short toast and opens the
                    // permission settings screen.
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {

                        if (granted) {
                            start(WeightDetailScreenShotFragment.newInstance(weightInfo));
                        } else {
                            ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_miss_camera_storage_permission", getContext(), R.string.warn_miss_camera_storage_permission));

                            startActivity(PermissionSettingsHelper.buildPermissionSettingsIntent());
                        }

                    });
                }

                break;
            case R.id.back:
                // Finishes the host activity, so back here leaves the whole screen rather than
                // returning to a previous fragment.
                mainActivity.finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void setData(Object data) {
        // Only a Message with what 0 matters: its bundle carries the screenshot URI under "value",
        // kept until onSupportVisible shares it. Any other data is ignored.
        if (data instanceof Message) {
            Message message = (Message) data;
            if (message.what == 0) {
                screenshotUri = message.getData().getParcelable("value");
            }
        }
    }
}
