/*
 * Shows the active sub-user's measurement history as a list of trend charts, one row per metric,
 * with tabs for the most recent records and for week, month and year averages. initData loads
 * every weight record, groups them into week, month and year maps, and fills the charts from
 * per-metric database queries of up to seven recent records. Selecting a tab either repeats that
 * query path or averages the cached groups. Both paths write into the same shared chart lists,
 * sort them by measured time and rebuild the ChartInfo rows and their adapter. When a chart's menu
 * icon is tapped, cloned copies of the recent lists and the three group maps go to
 * HistoryHorizontalActivity.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import app.compare.ElectrodeType;

import app.metrics.MeltaToUtil;
import app.metrics.ElectrodeTypeResolver;

import app.scale.ScaleManager;

import app.di.UserModule;

import app.injection.UserComponent;

import com.galvilio.onfit.app.base.EventMessage;

import logging.timber.LogRoot;

import mvp.contract.HomeView;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.WeightUnitUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ChartInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.activity.HeightChartActivity;
import com.galvilio.onfit.mvp.ui.activity.HistoryHorizontalActivity;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.adapter.HistoryRecordListAdapter;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeView for the injected UserPresenter and receives child clicks from the chart
 * rows. All loading runs synchronously inside initData, the tab callback and onSupportVisible, and
 * it works on the list and map fields declared below.
 */
public class ChartFragment extends SurperFragment<UserPresenter> implements HomeView, BaseQuickAdapter.OnItemChildClickListener {



    @BindView(R.id.btn_girth)
    AppCompatImageView btn_girth;
    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.tabLayout)
    TabLayout teb;
    @BindView(R.id.historyRecord)
    RecyclerView historyRecord;
    /**
     * All weight records of the active sub-user, with no limit. groupWeightInfos reads this list,
     * and onSupportVisible empties it and replaces it with a fresh query result.
     */
    private List weightInfos;
    /**
     * Looked up by the active account's uid and sub-user in initData; the height entry of the
     * popup passes it to HeightChartActivity.
     */
    private User user;
    /**
     * Host activity cast in initData. It supplies the window to dim, the user list whose first
     * entry gives the height for heart-index values, the weight unit and the account info passed
     * to adapters and activities.
     */
    private HomeActivity homeActivity;
    private AccountInfo accountInfo;
    /**
     * Weight-unit label appended to the titles of the mass charts (weight, rosm kg, bm, rom mass
     * and fat-free mass).
     */
    private String unit;

    /**
     * Replaced by a new instance on every buildChartInfos call, so only the newest adapter carries
     * the row click listener.
     */
    private HistoryRecordListAdapter adapter;
    /**
     * Per-metric chart lists. In recent mode they hold WeightInfo records returned by the queries;
     * in week, month or year mode they hold one averaged WeightInfo per group. Until
     * loadRecentData first runs they are null; afterwards none is null.
     */
    private List chartInfos, weightList, bmiList, bfrList, vwcList, bsrList, rosmKgList, bmrList, romKgList, bmList, ppList, bodyAgeList, heartRateList, heartIndexList, fatFreeBfrList;
    @BindView(R.id.title)
    AppCompatTextView title;
    /**
     * Theme color resolved from MKHelper, applied to the tab indicator, the title background and
     * the rounded button background.
     */
    private int tabColor;

    /**
     * Bucket lists hold clones of the recent chart lists, made by copyWeightInfos at the end of
     * loadRecentData. getBucketList hands them to HistoryHorizontalActivity instead of the live
     * chart lists.
     */
    private List weightBucketList;
    private List bmiBucketList;
    private List bfrBucketList;
    private List vwcBucketList;
    private List bsrBucketList;
    private List rosmKgBucketList;
    private List bmrBucketList;
    private List romKgBucketList;
    private List bmBucketList;
    private List ppBucketList;
    private List bodyAgeBucketList;
    private List heartRateBucketList;
    private List heartIndexBucketList;
    private List uviBucketList;
    private List subcutaneousFatBucketList;
    private List fatFreeBfrBucketList;

    /**
     * Position of the selected tab (0 recent, 1 week, 2 month, 3 year), copied into every
     * ChartInfo when the rows are rebuilt.
     */
    private int timePickType;

    /**
     * Created on the first showChartPopup call and reused on later calls.
     */
    private PopupWindow popupWindow;
    /**
     * Labels of the popup entries, looked up again from each newly inflated popup layout.
     */
    private AppCompatTextView circumferenceView, heightView;

    /**
     * Chart lists of the same kind as those above. subcutaneousFatList only takes records that
     * pass the electrode-type filter in loadRecentData.
     */
    private List uviList;
    private List subcutaneousFatList;
    /**
     * Keyed by each WeightInfo's week, month or year value, with lists in weightInfos order. They
     * are rebuilt by groupWeightInfos and handed to ScaleManager when the history activity opens.
     */
    private HashMap weekGroups, monthGroups, yearGroups;

    /**
     * Sets the alpha of the host activity's whole window. showChartPopup dims it to 0.5, and the
     * popup's dismiss listener sets it back to 1.0. homeActivity must already be set.
     */
    private void setWindowAlpha(float windowAlpha) {
        // 绑定父窗口Window
        Window localWindow = homeActivity.getWindow();
        // 获取应用当前的属性值
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        //设置父窗口透明度，值域为[0,1]
        localLayoutParams.alpha = windowAlpha;
        //装载属性
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * Only the bucket lists are allocated here, so copyWeightInfos always has a non-null target to
     * fill in place. The chart lists are left null until loadRecentData assigns them.
     */
    public ChartFragment() {
        weightBucketList = new ArrayList();
        bmiBucketList = new ArrayList();
        bfrBucketList = new ArrayList();
        vwcBucketList = new ArrayList();
        bsrBucketList = new ArrayList();
        rosmKgBucketList = new ArrayList();
        bmrBucketList = new ArrayList();
        romKgBucketList = new ArrayList();
        bmBucketList = new ArrayList();
        ppBucketList = new ArrayList();
        bodyAgeBucketList = new ArrayList();
        heartRateBucketList = new ArrayList();
        heartIndexBucketList = new ArrayList<>();
        uviBucketList = new ArrayList<>();
        subcutaneousFatBucketList = new ArrayList<>();
        fatFreeBfrBucketList = new ArrayList<>();
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static ChartFragment newInstance() {
        Bundle args = new Bundle();
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Turns each period group into one averaged WeightInfo per metric and appends it to the
     * matching chart list. Each counter starts at the group size, and countPositive lowers it by
     * one for each record whose value for that metric is zero or less. Those records then add
     * nothing to the divisor. Example: BMI values 20, 0 and 22 give a sum of 42 and a count of 3 →
     * 2, so the entry shows 21. The chart lists must already exist, which loadRecentData
     * guarantees.
     */
    private void accumulateGroups(HashMap groups) {
        Set<Map.Entry<String,List>> set = groups.entrySet();
        Iterator<Map.Entry<String,List>> iterator = set.iterator();
        while(iterator.hasNext()){
            Map.Entry<String,List> entry = iterator.next();
            String key = entry.getKey();
            List<WeightInfo> weightInfoList = entry.getValue();

            double weight = 0.0;
            double bmi = 0.0;
            double bfr = 0.0;
            double vwc = 0.0;
            double rosm = 0.0;
            double bmr = 0.0;
            double bm = 0.0;
            double hr = 0.0;
            double hrIndex = 0.0;
            double sfr = 0.0;
            double uvi = 0.0;
            double rom = 0.0;
            double bodyAge = 0.0;
            double pp = 0.0;
            double rosmKg = 0.0;
            double fatFreeBfr = 0.0;

            // weightCount is never passed to countPositive, so weight is always averaged over the
            // full group size, zero readings included.
            int weightCount = weightInfoList.size();
            int bmiCount = weightInfoList.size();
            int bfrCount = weightInfoList.size();
            int vwcCount = weightInfoList.size();
            int bsrCount = weightInfoList.size();
            int bmrCount = weightInfoList.size();
            int bmCount = weightInfoList.size();
            int hrCount = weightInfoList.size();
            int hrIndexCount = weightInfoList.size();
            int sfrCount = weightInfoList.size();
            int uviCount = weightInfoList.size();
            int bodyAgeCount = weightInfoList.size();
            int ppCount = weightInfoList.size();
            int romCount = weightInfoList.size();
            int rosmKgCount = weightInfoList.size();
            int fatFreeBfrCount = weightInfoList.size();


            // Sums and counters are updated in the same pass. Each countPositive call tests only
            // the current record's value; the running sum passed with it is not used.
            for(WeightInfo info : weightInfoList){
                weight = info.getWeight_kg() + weight;
                bmi = info.getBmi() + bmi;
                bfr = info.getBfr() + bfr;
                vwc = info.getVwc() + vwc;
                rosm = info.getRosm() + rosm;
                bmr = info.getBmr() + bmr;
                bmiCount = countPositive(bmi, info.getBmi(), bmiCount);
                bfrCount = countPositive(bfr, info.getBfr(), bfrCount);
                vwcCount = countPositive(vwc, info.getVwc(), vwcCount);
                bsrCount = countPositive(rosm, info.getRosm(), bsrCount);
                bmrCount = countPositive(bmr, info.getBmr(), bmrCount);

                // Fat-free mass in kg, only for a positive body-fat rate. For example, 80 kg at 25
                // % gives 80 − 80 × 25 / 100 = 60. Otherwise it is 0, which the fatFreeBfr counter
                // then leaves out of the divisor.
                double noBfr = info.getBfr() > 0 ? info.getWeight_kg() - (info.getWeight_kg() * info.getBfr() / 100.0) : 0.0;

                fatFreeBfr = fatFreeBfr + noBfr;

                bodyAge = bodyAge + info.getBodyage();

                bm = bm + info.getBm();
                hr = hr + info.getHr();



                // Every record in every group uses the height of the first user in the activity's
                // list, so that list must not be empty here.
                User mainUser = homeActivity.getUserList().get(0);

                // The per-record result of MeltaToUtil.calcLeanMass (heart rate, height, weight)
                // is what gets averaged into the heart index entry; its own counter tests this
                // derived value, not the raw heart rate.
                double lbm = MeltaToUtil.calcLeanMass(info.getHr(), mainUser.getHeight(), info.getWeight_kg());
                hrIndex += lbm;



                pp = pp + info.getPp();
                sfr = sfr + info.getSfr();
                uvi = uvi + info.getUvi();


                // rom is treated as a percentage of body weight: rom 40 at 70 kg adds 40 × 70 /
                // 100 = 28 to the sum.
                double romkg = info.getRom() * info.getWeight_kg() / 100.0;

                rom = rom + romkg;

                // rosm is converted the same way: rosm 45 at 70 kg adds 31.5. The plain rosm sum
                // above is averaged separately for the bsr chart.
                double rosmkg = info.getRosm() * info.getWeight_kg() / 100.0;

                rosmKg = rosmKg + rosmkg;


                // The counters for rom, rosm kg, fat-free mass and heart index test the derived
                // per-record values computed above. A record with a positive weight but a zero
                // percentage is therefore excluded from those averages.
                ppCount = countPositive(pp, info.getPp(), ppCount);
                bmCount = countPositive(bm, info.getBm(), bmCount);
                hrCount = countPositive(hr, info.getHr(), hrCount);
                hrIndexCount = countPositive(hrIndex, lbm, hrIndexCount);
                sfrCount = countPositive(sfr, info.getSfr(), sfrCount);
                uviCount = countPositive(uvi, info.getUvi(), uviCount);
                romCount = countPositive(rom, romkg, romCount);
                fatFreeBfrCount = countPositive(fatFreeBfr, noBfr, fatFreeBfrCount);
                bodyAgeCount = countPositive(bodyAge, info.getBodyage(), bodyAgeCount);
                rosmKgCount = countPositive(rosmKg, rosmkg, rosmKgCount);
            }

            // The group's timestamp is taken from its first record, which is the earliest-listed
            // one in weightInfos for that key. sortByMeasuredTime later orders the averaged
            // entries by this value, because HashMap iteration gives the keys in no set order.
            long measured_time = weightInfoList.get(0).getMeasured_time();

            // The last argument chooses the field in addStatEntry. These codes (1–21 and 99) are
            // separate from the ChartInfo types used by buildChartInfos and getBucketList.
            addStatEntry(weightCount, weight, weightList, key, measured_time, 1);
            addStatEntry(bmiCount, bmi, bmiList, key, measured_time, 2);
            addStatEntry(bfrCount, bfr, bfrList, key, measured_time, 3);
            addStatEntry(vwcCount, vwc, vwcList, key, measured_time, 6);
            addStatEntry(bsrCount, rosm, bsrList, key, measured_time, 7);
            addStatEntry(bmrCount, bmr, bmrList, key, measured_time, 11);
            addStatEntry(bmCount, bm, bmList, key, measured_time, 9);
            addStatEntry(uviCount, uvi, uviList, key, measured_time, 5);
            addStatEntry(sfrCount, sfr, subcutaneousFatList, key, measured_time, 15);
            addStatEntry(bodyAgeCount, bodyAge, bodyAgeList, key, measured_time, 12);
            addStatEntry(ppCount, pp, ppList, key, measured_time, 10);
            addStatEntry(romCount, rom, romKgList, key, measured_time, 8);
            addStatEntry(hrCount, hr, heartRateList, key, measured_time, 4);
            addStatEntry(hrIndexCount, hrIndex, heartIndexList, key, measured_time, 21);
            addStatEntry(fatFreeBfrCount, fatFreeBfr, fatFreeBfrList, key, measured_time, 20);
            addStatEntry(rosmKgCount, rosmKg, rosmKgList, key, measured_time, 99);
        }
    }

    /**
     * Empties each chart list in place, skipping lists that are still null before loadRecentData
     * first assigns them. Only the lists are emptied; the bucket lists are separate lists of
     * clones and keep their contents.
     */
    private void clearChartLists() {
        if(weightList != null && weightList.size() > 0){
            weightList.clear();
        }
        if(ChartFragment.this.bmiList != null && ChartFragment.this.bmiList.size() > 0){
            ChartFragment.this.bmiList.clear();
        }
        if(ChartFragment.this.bfrList != null && ChartFragment.this.bfrList.size() > 0){
            ChartFragment.this.bfrList.clear();
        }
        if(ChartFragment.this.vwcList != null && ChartFragment.this.vwcList.size() > 0){
            ChartFragment.this.vwcList.clear();
        }
        if(ChartFragment.this.bsrList != null && ChartFragment.this.bsrList.size() > 0){
            ChartFragment.this.bsrList.clear();
        }

        if(ChartFragment.this.bmrList != null && ChartFragment.this.bmrList.size() > 0){
            ChartFragment.this.bmrList.clear();
        }
        if(ChartFragment.this.bmList != null && ChartFragment.this.bmList.size() > 0){
            ChartFragment.this.bmList.clear();
        }
        if(uviList != null && uviList.size() > 0){
            uviList.clear();
        }
        if(subcutaneousFatList != null && subcutaneousFatList.size() > 0){
            subcutaneousFatList.clear();
        }

        if(bodyAgeList != null && bodyAgeList.size() > 0){
            bodyAgeList.clear();
        }

        if(ppList != null && ppList.size() > 0){
            ppList.clear();
        }

        if(romKgList != null && romKgList.size() > 0){
            romKgList.clear();
        }

        if(heartRateList != null && heartRateList.size() > 0){
            heartRateList.clear();
        }

        if(heartIndexList != null && heartIndexList.size() > 0){
            heartIndexList.clear();
        }

        if(fatFreeBfrList != null && fatFreeBfrList.size() > 0){
            fatFreeBfrList.clear();
        }

        if(rosmKgList != null && rosmKgList.size() > 0){
            rosmKgList.clear();
        }
    }

    /**
     * Rebuilds the week, month and year maps from weightInfos. Each map is replaced by a new
     * instance, so map objects already handed to ScaleManager stay as they were. A null
     * weightInfos leaves all three maps empty.
     */
    private void groupWeightInfos() {

        weekGroups = new HashMap(16);
        monthGroups = new HashMap(16);
        yearGroups = new HashMap(16);

        if (weightInfos != null) {
            for (WeightInfo info : (List<WeightInfo>) weightInfos) {
                // Records with an empty year are first passed to DateUtils.fillWeightDates, before
                // their week, month and year keys are read below.
                if (StringUtils.isEmpty(info.getYear())) {
                    DateUtils.fillWeightDates(info);
                }

                // Each record is appended to exactly one list per map, creating the list on first
                // use of a key. Lists therefore keep weightInfos order.
                List<WeightInfo> weekWeightInfos = (List<WeightInfo>) weekGroups.get(info.getWeek());
                List<WeightInfo> monthWeightInfos = (List<WeightInfo>) monthGroups.get(info.getMonth());
                List<WeightInfo> yearWeightInfos = (List<WeightInfo>) yearGroups.get(info.getYear());

                if(weekWeightInfos == null){
                    weekWeightInfos = new ArrayList<>();
                    weekWeightInfos.add(info);
                    weekGroups.put(info.getWeek(), weekWeightInfos);
                }else {
                    weekWeightInfos.add(info);
                }

                if(monthWeightInfos == null){
                    monthWeightInfos = new ArrayList<>();
                    monthWeightInfos.add(info);
                    monthGroups.put(info.getMonth(), monthWeightInfos);
                }else {
                    monthWeightInfos.add(info);
                }

                if(yearWeightInfos == null){
                    yearWeightInfos = new ArrayList<>();
                    yearWeightInfos.add(info);
                    yearGroups.put(info.getYear(), yearWeightInfos);
                }else {
                    yearWeightInfos.add(info);
                }


            }

        }
    }

    // 按图表类型取对应的数据副本
    private List getBucketList(int type) {
        // The case values match the ChartInfo types set in buildChartInfos. Any other type returns
        // null, and onItemChildClick then launches nothing.
        List bucketList = null;
        switch (type) {
            case 4:
                bucketList = weightBucketList;
                break;
            case 5:
                bucketList = bmiBucketList;
                break;
            case 6:
                bucketList = bfrBucketList;
                break;
            case 7:
                bucketList = vwcBucketList;
                break;
            case 8:
                bucketList = bsrBucketList;
                break;
            case 9:
                bucketList = bmrBucketList;
                break;
            case 80:
                bucketList = bmBucketList;
                break;
            case 81:
                bucketList = bodyAgeBucketList;
                break;
            case 88:
                bucketList = ppBucketList;
                break;
            case 83:
                bucketList = romKgBucketList;
                break;
            case 82:
                bucketList = rosmKgBucketList;
                break;
            case 86:
                bucketList = heartRateBucketList;
                break;
            case 87:
                bucketList = heartIndexBucketList;
                break;
            case 84:
                bucketList = uviBucketList;
                break;
            case 85:
                bucketList = subcutaneousFatBucketList;
                break;
            case 89:
                bucketList = fatFreeBfrBucketList;
                break;
                default:
                    break;

        }
        return bucketList;
    }



    @Override
    protected void setupData() {

    }


    /**
     * Replaces the chart contents with period averages: 1 uses week groups, 2 month groups, and
     * any other value year groups. The lists are then sorted by each group's timestamp before the
     * rows are rebuilt with the current timePickType.
     */
    private void loadChartsForPeriod(long unitPeriod){
        clearChartLists();

        if (unitPeriod  == 1) {
            accumulateGroups(weekGroups);
        } else if (unitPeriod  == 2) {
            accumulateGroups(monthGroups);
        } else {
            accumulateGroups(yearGroups);
        }

        sortByMeasuredTime(weightList);
        sortByMeasuredTime(bmiList);
        sortByMeasuredTime(bfrList);
        sortByMeasuredTime(vwcList);
        sortByMeasuredTime(bsrList);
        sortByMeasuredTime(bmrList);
        sortByMeasuredTime(romKgList);
        sortByMeasuredTime(bmList);
        sortByMeasuredTime(bodyAgeList);
        sortByMeasuredTime(uviList);
        sortByMeasuredTime(subcutaneousFatList);
        sortByMeasuredTime(heartIndexList);
        sortByMeasuredTime(heartRateList);
        sortByMeasuredTime(ppList);
        sortByMeasuredTime(fatFreeBfrList);
        sortByMeasuredTime(rosmKgList);

        buildChartInfos();
    }

    /**
     * Fills every chart list with up to seven of the active sub-user's records per metric from
     * GreenDaoManager. It computes derived fields on those records, sorts them oldest first,
     * clones them into the bucket lists and rebuilds the chart rows. Each list is reassigned to
     * the query result or to a new empty list, so after this call none of the sixteen chart lists
     * is null. loadChartsForPeriod depends on that. accountInfo, homeActivity and chartInfos must
     * already be set by initData.
     */
    private void loadRecentData() {

        // The language is used only by the electrode-type check on subcutaneous fat records
        // further down.
        String lang = MKHelper.getLanguage();

        clearChartLists();

        // chartInfos must be non-null here; initData creates it just before the first call.
        chartInfos.clear();



        if(weightList != null && weightList.size() > 0){
            weightList.clear();
        }
        // A null query result is replaced with an empty list, so the later sorts, copies and
        // addStatEntry calls never receive null.
        weightList = GreenDaoManager.listWeightsByWeightKg(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (weightList != null) {
            Collections.reverse(weightList);
        } else {
            weightList = new ArrayList<>();
        }

        if(bmiList != null && bmiList.size() > 0){
            bmiList.clear();
        }
        bmiList = GreenDaoManager.listWeightsByBmi(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmiList != null) {
            Collections.reverse(bmiList);
        } else {
            bmiList = new ArrayList<>();
        }

        if(bfrList != null && bfrList.size() > 0){
            bfrList.clear();
        }
        bfrList = GreenDaoManager.listWeightsByBfr(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bfrList != null && bfrList.size() > 0) {
            // fatFreeBfrList is filled with the same WeightInfo objects as bfrList, each carrying
            // its computed fat-free mass, so the two lists share entries.
            fatFreeBfrList = new ArrayList<>();


            for (int i = 0; i < bfrList.size(); i++) {
                WeightInfo info = (WeightInfo) bfrList.get(i);

                // For example, 80 kg with bfr 25 stores 80 − 25 × 80 / 100 = 60 as noBfr.
                double bf = info.getWeight_kg() - (info.getBfr() * info.getWeight_kg()) / 100.0;
                info.setNoBfr(bf);
                fatFreeBfrList.add(info);
            }

            Collections.reverse(bfrList);
            Collections.reverse(fatFreeBfrList);
        } else {
            bfrList = new ArrayList<>();
            fatFreeBfrList = new ArrayList<>();
        }


        if(vwcList != null && vwcList.size() > 0){
            vwcList.clear();
        }
        vwcList = GreenDaoManager.listWeightsByVwc(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (vwcList != null) {
            Collections.reverse(vwcList);
        } else {
            vwcList = new ArrayList<>();
        }

        if(bsrList != null && bsrList.size() > 0){
            bsrList.clear();
        }

        bsrList = GreenDaoManager.listWeightsByRosm(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bsrList != null) {
            Collections.reverse(bsrList);
        } else {
            bsrList = new ArrayList<>();
        }

        if(rosmKgList != null && rosmKgList.size() > 0){
            rosmKgList.clear();
        }
        // This list comes from its own listWeightsByRosm query. Each record gets rosm × weight /
        // 100 stored as rosmKg; for example, rosm 45 at 70 kg gives 31.5.
        rosmKgList = GreenDaoManager.listWeightsByRosm(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (rosmKgList != null) {
            for (WeightInfo info : (List<WeightInfo>) rosmKgList) {
                double rosmKg = info.getRosm() * info.getWeight_kg() / 100.0;
                info.setRosmKg(rosmKg);
            }
            Collections.reverse(rosmKgList);
        } else {
            rosmKgList = new ArrayList<>();
        }

        if(bmrList != null && bmrList.size() > 0){
            bmrList.clear();
        }
        bmrList = GreenDaoManager.listWeightsByBmr(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmrList != null) {
            Collections.reverse(bmrList);
        } else {
            bmrList = new ArrayList<>();
        }



        bmList = GreenDaoManager.listWeightsByBm(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmList != null && bmList.size() > 0) {
            Collections.reverse(bmList);
        } else {
            bmList = new ArrayList<>();
        }


        ppList = GreenDaoManager.listWeightsByPp(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (ppList != null && ppList.size() > 0) {
            Collections.reverse(ppList);
        } else {
            ppList = new ArrayList<>();
        }

        // Unlike the other queries, this one has no limit. Records are kept only when
        // ElectrodeTypeResolver reports UNKNOWN for them in the current language.
        List<WeightInfo> cfsList = GreenDaoManager.listWeightsBySfr(accountInfo.getUid(), accountInfo.getActive_suid());
        if (cfsList != null && cfsList.size() > 0) {
            if (subcutaneousFatList == null) {
                subcutaneousFatList = new ArrayList();
            }
            subcutaneousFatList.clear();
            int num = 0;
            // 最多取7条
            for (WeightInfo info : cfsList) {
                ElectrodeType electrodeType = ElectrodeTypeResolver.resolveElectrodeType(info, lang);
                if (electrodeType.equals(ElectrodeType.UNKNOWN)) {
                    subcutaneousFatList.add(info);
                    num++;
                    // num counts kept records, so the loop stops after the seventh match, when num
                    // becomes 7 > 6.
                    if (num > 6) {
                        break;
                    }
                }
            }
        }
        // If the query returned nothing or no record passed the filter, the list ends up empty and
        // buildChartInfos leaves this chart out.
        if (subcutaneousFatList != null && subcutaneousFatList.size() > 0) {
            Collections.reverse(subcutaneousFatList);
        } else {
            subcutaneousFatList = new ArrayList<>();
        }

        uviList = GreenDaoManager.listWeightsByUvi(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (uviList != null && uviList.size() > 0) {
            Collections.reverse(uviList);
        } else {
            uviList = new ArrayList<>();
        }

        bodyAgeList = GreenDaoManager.listWeightsByBodyage(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bodyAgeList != null && bodyAgeList.size() > 0) {
            Collections.reverse(bodyAgeList);
        } else {
            bodyAgeList = new ArrayList<>();
        }

        heartRateList = GreenDaoManager.listWeightsByHr(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        // Heart index comes from MeltaToUtil.calcLeanMass with each record's heart rate and weight
        // and the first user's height. It is stored on the same objects, so heartIndexList and
        // heartRateList share entries. With no heart-rate records both lists become empty, and
        // buildChartInfos drops both charts.
        if (heartRateList != null && heartRateList.size() > 0) {

            heartIndexList = new ArrayList<>();
            for (WeightInfo info : (List<WeightInfo>)heartRateList){
                List<User> users = homeActivity.getUserList();

                double hrIndex = MeltaToUtil.calcLeanMass(info.getHr(), users.get(0).getHeight(), info.getWeight_kg());
                info.setHrIndex(hrIndex);
                heartIndexList.add(info);
            }
            Collections.reverse(heartRateList);
            Collections.reverse(heartIndexList);

        } else {
            heartRateList = new ArrayList<>();
            heartIndexList = new ArrayList<>();
        }

        romKgList = GreenDaoManager.listWeightsByRom(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (romKgList != null && romKgList.size() > 0) {
            for (int i = 0; i < romKgList.size(); i++) {
                WeightInfo info = (WeightInfo) romKgList.get(i);

                // rom as a percentage of body weight: rom 40 at 70 kg stores 28 as romkg.
                double romKg = (info.getRom() * info.getWeight_kg()) / 100.0;
                info.setRomkg(romKg);
            }
            Collections.reverse(romKgList);
        } else {
            romKgList = new ArrayList<>();
        }



        // Whatever order the queries and reversals produce, these sorts leave each list in
        // ascending measured-time order.
        sortByMeasuredTime(weightList);
        sortByMeasuredTime(bmiList);
        sortByMeasuredTime(bfrList);
        sortByMeasuredTime(vwcList);
        sortByMeasuredTime(bsrList);
        sortByMeasuredTime(rosmKgList);
        sortByMeasuredTime(bmrList);
        sortByMeasuredTime(heartIndexList);
        sortByMeasuredTime(bodyAgeList);
        sortByMeasuredTime(uviList);
        sortByMeasuredTime(subcutaneousFatList);
        sortByMeasuredTime(romKgList);
        sortByMeasuredTime(heartRateList);
        sortByMeasuredTime(ppList);
        sortByMeasuredTime(bmList);
        sortByMeasuredTime(fatFreeBfrList);

        // Bucket lists receive WeightInfo.clone copies in separate lists. Later clearing or
        // refilling of the chart lists therefore does not change what onItemChildClick passes to
        // the history screen.
        copyWeightInfos(weightList, weightBucketList);
        copyWeightInfos(bmiList, bmiBucketList);
        copyWeightInfos(bfrList, bfrBucketList);
        copyWeightInfos(vwcList, vwcBucketList);
        copyWeightInfos(bsrList, bsrBucketList);
        copyWeightInfos(rosmKgList, rosmKgBucketList);

        copyWeightInfos(bmrList, bmrBucketList);

        copyWeightInfos(romKgList, romKgBucketList);
        copyWeightInfos(heartIndexList, heartIndexBucketList);

        copyWeightInfos(bodyAgeList, bodyAgeBucketList);
        copyWeightInfos(uviList, uviBucketList);
        copyWeightInfos(subcutaneousFatList, subcutaneousFatBucketList);
        copyWeightInfos(heartRateList, heartRateBucketList);
        copyWeightInfos(ppList, ppBucketList);
        copyWeightInfos(bmList, bmBucketList);
        copyWeightInfos(fatFreeBfrList, fatFreeBfrBucketList);

        buildChartInfos();
    }

    /**
     * Builds one ChartInfo per metric from the current chart lists and timePickType, then installs
     * a new HistoryRecordListAdapter. Titles add a unit: the weight-unit label for mass metrics, %
     * for rates, kcal for bmr, the localized bpm for heart rate and L/Min/M² for the heart index.
     * Rows appear in the order of the add calls below, not the order in which the ChartInfo
     * objects are created.
     */
    private void buildChartInfos() {

        if(chartInfos != null){
            chartInfos.clear();
        }

        ChartInfo weightChartInfo = new ChartInfo();
        weightChartInfo.setType(4);
        weightChartInfo.setTimePickType(timePickType);
        weightChartInfo.setName(ViewHelper.getStringOrDefault("weight", getContext(), R.string.weight).concat("(").concat(unit).concat(")"));
        weightChartInfo.setList(weightList);

        ChartInfo bmiChartInfo = new ChartInfo();
        bmiChartInfo.setTimePickType(timePickType);
        bmiChartInfo.setType(5);
        bmiChartInfo.setName(ViewHelper.getStringOrDefault("bmi", getContext(), R.string.bmi));
        bmiChartInfo.setList(bmiList);

        ChartInfo bfrChartInfo = new ChartInfo();
        bfrChartInfo.setType(6);
        bfrChartInfo.setTimePickType(timePickType);
        bfrChartInfo.setName(ViewHelper.getStringOrDefault("bfr", getContext(), R.string.bfr).concat("(%)"));
        bfrChartInfo.setList(bfrList);

        ChartInfo vwcChartInfo = new ChartInfo();
        vwcChartInfo.setTimePickType(timePickType);
        vwcChartInfo.setType(7);
        vwcChartInfo.setName(ViewHelper.getStringOrDefault("vwc", getContext(), R.string.vwc).concat("(%)"));
        vwcChartInfo.setList(vwcList);

        ChartInfo bsrChartInfo = new ChartInfo();
        bsrChartInfo.setType(8);
        bsrChartInfo.setTimePickType(timePickType);
        bsrChartInfo.setName(ViewHelper.getStringOrDefault("bsr", getContext(), R.string.bsr).concat("(%)"));
        bsrChartInfo.setList(bsrList);

        ChartInfo bmrChartInfo = new ChartInfo();
        bmrChartInfo.setTimePickType(timePickType);
        bmrChartInfo.setType(9);
        bmrChartInfo.setName(ViewHelper.getStringOrDefault("bmr", getContext(), R.string.bmr).concat("(kcal)"));
        bmrChartInfo.setList(bmrList);

        ChartInfo rosmKgChartInfo = new ChartInfo();
        rosmKgChartInfo.setTimePickType(timePickType);
        rosmKgChartInfo.setType(82);
        rosmKgChartInfo.setName(ViewHelper.getStringOrDefault("key_rosm_kg", getContext(), R.string.key_rosm_kg).concat("(").concat(unit).concat(")"));
        rosmKgChartInfo.setList(rosmKgList);

        ChartInfo bmChartInfo = new ChartInfo();
        bmChartInfo.setTimePickType(timePickType);
        bmChartInfo.setType(80);
        bmChartInfo.setName(ViewHelper.getStringOrDefault("bm", getContext(), R.string.bm).concat("(").concat(unit).concat(")"));
        bmChartInfo.setList(bmList);

        ChartInfo ppChartInfo = new ChartInfo();
        ppChartInfo.setTimePickType(timePickType);
        ppChartInfo.setType(88);
        ppChartInfo.setName(ViewHelper.getStringOrDefault("pp_mass", getContext(), R.string.pp_mass).concat("(%)"));
        ppChartInfo.setList(ppList);

        ChartInfo subcutaneousFatChartInfo = new ChartInfo();
        subcutaneousFatChartInfo.setTimePickType(timePickType);
        subcutaneousFatChartInfo.setType(85);
        subcutaneousFatChartInfo.setName(ViewHelper.getStringOrDefault("subcutaneous_fat", getContext(), R.string.subcutaneous_fat).concat("(%)"));
        subcutaneousFatChartInfo.setList(subcutaneousFatList);

        ChartInfo uviChartInfo = new ChartInfo();
        uviChartInfo.setTimePickType(timePickType);
        uviChartInfo.setType(84);
        uviChartInfo.setName(ViewHelper.getStringOrDefault("uvi", getContext(), R.string.uvi));
        uviChartInfo.setList(uviList);

        ChartInfo bodyAgeChartInfo = new ChartInfo();
        bodyAgeChartInfo.setTimePickType(timePickType);
        bodyAgeChartInfo.setType(81);
        bodyAgeChartInfo.setName(ViewHelper.getStringOrDefault("bodyAge", getContext(), R.string.bodyAge));
        bodyAgeChartInfo.setList(bodyAgeList);

        ChartInfo heartRateChartInfo = new ChartInfo();
        heartRateChartInfo.setTimePickType(timePickType);
        heartRateChartInfo.setType(86);

        String bpm = "(" + ViewHelper.getStringOrDefault("bpm", getContext(), R.string.bpm) + ")";

        heartRateChartInfo.setName(ViewHelper.getStringOrDefault("heart_rate", getContext(), R.string.heart_rate) + bpm);
        heartRateChartInfo.setList(heartRateList);

        ChartInfo heartIndexChartInfo = new ChartInfo();
        heartIndexChartInfo.setTimePickType(timePickType);
        heartIndexChartInfo.setType(87);
        heartIndexChartInfo.setName(ViewHelper.getStringOrDefault("heart_index", getContext(), R.string.heart_index) + "(L/Min/M\u00B2)");
        heartIndexChartInfo.setList(heartIndexList);

        ChartInfo romChartInfo = new ChartInfo();
        romChartInfo.setTimePickType(timePickType);
        romChartInfo.setType(83);
        romChartInfo.setName(ViewHelper.getStringOrDefault("rom_mass", getContext(), R.string.rom_mass).concat("(").concat(unit).concat(")"));
        romChartInfo.setList(romKgList);

        ChartInfo fatFreeBfwChartInfo = new ChartInfo();
        fatFreeBfwChartInfo.setTimePickType(timePickType);
        fatFreeBfwChartInfo.setType(89);
        fatFreeBfwChartInfo.setName(ViewHelper.getStringOrDefault("key_fat_free_bfr", getContext(), R.string.key_fat_free_bfr).concat("(").concat(unit).concat(")"));
        fatFreeBfwChartInfo.setList(fatFreeBfrList);


        // Weight, BMI, body fat, vwc, bsr, rosm kg, bmr and fat-free mass are added every time,
        // even when their lists are empty.
        chartInfos.add(weightChartInfo);
        chartInfos.add(bmiChartInfo);
        chartInfos.add(bfrChartInfo);
        chartInfos.add(vwcChartInfo);
        chartInfos.add(bsrChartInfo);

        chartInfos.add(rosmKgChartInfo);
        chartInfos.add(bmrChartInfo);

        chartInfos.add(fatFreeBfwChartInfo);


        // Subcutaneous fat is shown only when some records passed the electrode filter. Heart rate
        // and heart index are shown together, and only when heartIndexList has entries, so
        // heartIndexList must not be null here.
        if (subcutaneousFatList != null && subcutaneousFatList.size() > 0) {
            chartInfos.add(subcutaneousFatChartInfo);
        }

        if (heartIndexList.size() > 0) {
            chartInfos.add(heartRateChartInfo);
            chartInfos.add(heartIndexChartInfo);
        }

        chartInfos.add(uviChartInfo);

        chartInfos.add(romChartInfo);

        chartInfos.add(bmChartInfo);
        chartInfos.add(ppChartInfo);

        chartInfos.add(bodyAgeChartInfo);

        // A new adapter is created on every rebuild, using the activity's account info rather than
        // the accountInfo field. The child-click listener must be set again because the previous
        // adapter held it.
        adapter = new HistoryRecordListAdapter(chartInfos, homeActivity.getAccountInfo());
        historyRecord.setAdapter(adapter);
        adapter.bindToRecyclerView(historyRecord);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Replaces bucketList's contents with clones of every WeightInfo in weightInfos, in the same
     * order. The bucket fields are allocated in the constructor, so the list passed in is the one
     * that gets filled. weightInfos must not be null, which loadRecentData ensures.
     */
    private void copyWeightInfos(List weightInfos, List bucketList) {
        if (bucketList == null) {
            bucketList = new ArrayList();
        }
        bucketList.clear();
        for (WeightInfo weightInfo : (List<WeightInfo>) weightInfos) {
            bucketList.add(weightInfo.clone());
        }

    }

    /**
     * 显示围度/身高弹出菜单
     */
    private void showChartPopup(View v) {
        // The window is dimmed before the popup exists; the dismiss listener set below restores
        // full opacity whichever way the popup closes.
        setWindowAlpha(0.5f);
        //初始化PopupWindow布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout_chart, null);
        // The popup layout is inflated anew on each call, so these label fields and their click
        // listeners always belong to the current content view.
        circumferenceView = contentView.findViewById(R.id.circumference);
        heightView = contentView.findViewById(R.id.height);
        circumferenceView.setText(ViewHelper.getStringOrDefault("circumference", homeActivity, R.string.circumference));
        heightView.setText(ViewHelper.getStringOrDefault("report_height_key", homeActivity, R.string.report_height_key));
        // Circumference opens SecondActivity with type 110 only when bust records exist for the
        // uid and sub-user stored in MKHelper; otherwise it shows a no-data toast. The first user
        // in the activity's list is attached when the list is non-empty. Both branches dismiss the
        // popup.
        circumferenceView.setOnClickListener(v1 -> {
            List bustInfos = GreenDaoManager.listBustInfos(MKHelper.getUid(), MKHelper.getActiveSuid());
            if(bustInfos != null && bustInfos.size() > 0) {
                List<User> users = homeActivity.getUserList();
                Intent intent = new Intent(v.getContext(), SecondActivity.class);
                if(users != null && users.size() > 0){
                    intent.putExtra("value", (Parcelable) users.get(0));
                }
                intent.putExtra("type", 110);
                startActivity(intent);
            }else {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("no_data", getContext(), R.string.no_data));
            }
            popupWindow.dismiss();
        });

        // Height opens HeightChartActivity with the user loaded in initData, then dismisses the
        // popup.
        heightView.setOnClickListener(v12 -> {
            Intent intent = new Intent(homeActivity, HeightChartActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
            popupWindow.dismiss();
        });

        // The PopupWindow and its settings, including the dismiss listener, are created only on
        // first use. The new content view is applied on every call by the line after this block.
        if (null == popupWindow) {
            popupWindow = new PopupWindow();
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置PopupWindow背景色为透明色
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置PopupWindow可获取焦点
            popupWindow.setFocusable(true);
            //设置PopupWindow可触摸
            popupWindow.setTouchable(true);
            //设置PopupWindow非模态风格
            popupWindow.setOutsideTouchable(false);
            //关闭时恢复窗口透明度
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
        }
        popupWindow.setContentView(contentView);
        // Anchors the popup below the given view, shifted 50 pixels up.
        popupWindow.showAsDropDown(v, 0, -50);
    }


    /**
     * Sorts in place, oldest first, by measured_time. Collections.sort is stable, so records with
     * equal times keep their relative order. Every element must be a WeightInfo, or the cast
     * throws.
     */
    private void sortByMeasuredTime(List list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, (o1, o2) -> Long.compare(((WeightInfo) o1).getMeasured_time(), ((WeightInfo) o2).getMeasured_time()));
        }
    }


    /**
     * Sets up state in dependency order. The active account comes first, because the user, the
     * unlimited weight list and the groups are all looked up by its uid and active sub-user.
     * homeActivity is set before the unit label is read from it, and chartInfos before
     * loadRecentData clears it. loadRecentData at the end fills the charts for the first tab and
     * replaces the adapter created here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        accountInfo = AccountHelper.getActiveAccount();
        user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
        homeActivity = (HomeActivity) getActivity();
        this.weightInfos = GreenDaoManager.listWeightsByWeightKgUnlimited(accountInfo.getUid(), accountInfo.getActive_suid());
        unit = WeightUnitUtils.getWeightUnitLabel(homeActivity.getWeightUnit());
        chartInfos = new ArrayList<>();
        groupWeightInfos();
        timePickType = 0;

        tabColor = getResources().getColor(MKHelper.getThemeColorRes());
        teb.setSelectedTabIndicatorColor(tabColor);

        // The first tab is added as selected before the listener below is attached, so no
        // selection callback fires during setup.
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("recently", getContext(), R.string.recently)), true);
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("week", getContext(), R.string.week)));
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("month", getContext(), R.string.month)));
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("year", getContext(), R.string.year)));

        title.setText(ViewHelper.getStringOrDefault("chart", getContext(), R.string.chart));
        btnConfirm.setText(ViewHelper.getStringOrDefault("history_record", getContext(), R.string.history_record));
        title.setBackgroundColor(tabColor);
        btnConfirm.setBackgroundDrawable(ViewStyles.createSolidRounded(tabColor, SizeUtils.dp2px(25)));
        // Each selection stores the position in timePickType before reloading, so the rebuilt rows
        // carry the new period.
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogRoot.debug("onTabSelected");
                timePickType = tab.getPosition();
                selectTab(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This adapter shows the empty chartInfos until loadRecentData replaces it; the theme
        // color is set on it here.
        adapter = new HistoryRecordListAdapter(chartInfos, accountInfo);
        adapter.setColorRes(MKHelper.getThemeColorRes());
        historyRecord.setLayoutManager(new LinearLayoutManager((getContext())));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(5), getResources().getColor(R.color.light_light_gray));
        historyRecord.addItemDecoration(divider);
        adapter.bindToRecyclerView(historyRecord);
        historyRecord.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        loadRecentData();
    }



    /**
     * Maps tab positions to loaders: 0 recent records, 1 week, 2 month and 3 year; other positions
     * only select the tab. Calling select on the tab that is already selected reaches the empty
     * onTabReselected, so calling this from onTabSelected does not loop.
     */
    private void selectTab(int position) {
        TabLayout.Tab tab = teb.getTabAt(position);
        tab.select();
        switch (position) {
            case 0:
                loadRecentData();
                break;
            case 1:
                loadChartsForPeriod(1);
                break;
            case 2:
                loadChartsForPeriod(2);
                break;
            case 3:
                loadChartsForPeriod(3);
                break;
            default:
                break;
        }
    }

    /**
     * Only the per-record value (value) is tested. It returns count unchanged when that value is
     * above zero and count - 1 otherwise, including for zero or negative readings.
     */
    private int countPositive(double sum, double value, int count) {
        if (value > 0) {
            return count;
        }
        return count - 1;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart, container, false);
    }

    /**
     * On event code 65, delivered on the main thread, reapplies the current theme color to the tab
     * indicator, the adapter, the title and the button. The getContext check skips the update
     * while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage em) {
        if (em.getEventCode() == 65 && getContext() != null) {
            tabColor = ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes());
            teb.setSelectedTabIndicatorColor(tabColor);
            adapter.setColorRes(MKHelper.getThemeColorRes());
            title.setBackgroundColor(tabColor);
            btnConfirm.setBackgroundDrawable(ViewStyles.createSolidRounded(tabColor, SizeUtils.dp2px(25)));
        }
    }


    /**
     * The HomeView callbacks from here on do nothing in this fragment. Its charts are filled from
     * GreenDaoManager queries in loadRecentData and groupWeightInfos.
     */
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
    public void setData(Object data) {

    }


    /**
     * Builds a UserComponent from the app component and a UserModule bound to this view, then
     * injects this fragment through injectChart.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectChart(this);
    }

    @Override
    public void showRankResult(LoginInfo response, int type) {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showWeightDetail(WeightInfo info, int type) {

    }

    @Override
    public void showCalories(SerCalResp response) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse response, int nextPage) {

    }

    // 按数据类型写入分组平均值
    public void addStatEntry(int count, double sum, List list, String key, long measured_time, int type) {
        // Adds nothing when count is zero or less, so a metric with no positive readings in a
        // group has no point for that period. Otherwise the new WeightInfo carries only the group
        // key, the timestamp and one averaged field chosen by type.
        if (count > 0) {
            WeightInfo weightInfo = new WeightInfo();
            weightInfo.setKey(key);
            weightInfo.setMeasured_time(measured_time);
            switch (type) {
                case 1:
                    // Weight also fills grams and pounds from the kg average: a sum of 150 over
                    // count 2 gives 75 kg, 75000 g and 75 × 2.2046226 ≈ 165.35 lb.
                    weightInfo.setWeight_kg(sum / count);
                    weightInfo.setWeight_g(weightInfo.getWeight_kg() * 1000.0);
                    weightInfo.setWeight_lb(weightInfo.getWeight_kg() * 2.2046226);
                    break;
                case 2:
                    weightInfo.setBmi(sum / count);
                    break;
                case 3:
                    weightInfo.setBfr(sum / count);
                    break;
                case 6:
                    weightInfo.setVwc(sum / count);
                    break;
                case 7:
                    weightInfo.setRosm(sum / count);
                    break;
                case 99:
                    // The branches that cast to float store the average with float precision
                    // rather than double.
                    weightInfo.setRosmKg((float) (sum / count));
                    break;
                case 11:
                    weightInfo.setBmr((float) (sum / count));
                    break;
                case 15:
                    weightInfo.setSfr((float) (sum / count));
                    break;
                case 12:
                    weightInfo.setBodyage((float) (sum / count));
                    break;
                case 8:
                    weightInfo.setRomkg((float) (sum / count));
                    break;
                case 4:
                    // Heart rate is cast to int, which truncates: 145 over 2 is 72.5 and stores
                    // 72.
                    weightInfo.setHr((int) (sum / count));
                    break;
                case 9:
                    weightInfo.setBm((float) (sum / count));
                    break;
                case 21:
                    weightInfo.setHrIndex((float) (sum / count));
                    break;
                case 5:
                    weightInfo.setUvi((float) (sum / count));
                    break;
                case 10:
                    weightInfo.setPp((float) (sum / count));
                    break;
                case 20:
                    weightInfo.setNoBfr((float) (sum / count));
                    break;
                // An unknown type still adds an entry, with only its key and timestamp set.
                default:
                    break;
            }
            list.add(weightInfo);
        }
    }

    @Override
    public void showSummaryResult(AppSetResponse response, int type) {

    }

    @Override
    public void showLoading2() {

    }

    /**
     * Only the summary-menu icon is handled. The row's ChartInfo is cloned, then its list is
     * swapped for the bucket copy of that type and its period is set from the selected tab. Before
     * the activity starts, ScaleManager receives the week, month and year maps as its history,
     * device and user caches.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_summary_menu: {
                ChartInfo chartInfo = this.adapter.getItem(position).clone();
                if (chartInfo != null) {
                    List list = getBucketList(chartInfo.getType());

                    if (list != null) {
                        chartInfo.setList(list);
                        chartInfo.setTimePickType(teb.getSelectedTabPosition());
                        Intent intent = new Intent(getContext(), HistoryHorizontalActivity.class);
                        intent.putExtra("value", chartInfo);
                        intent.putExtra("value2", homeActivity.getAccountInfo());
                        // The first user of the activity's list is attached, so that list must be
                        // non-empty when a chart menu is tapped.
                        intent.putExtra("user", (Parcelable) homeActivity.getUserList().get(0));
                        ScaleManager.getInstance().setHistoryCache(weekGroups);
                        ScaleManager.getInstance().setDeviceCache(monthGroups);
                        ScaleManager.getInstance().setUserCache(yearGroups);
                        startActivity(intent);
                    }
                }
            }
            break;
        }
    }

    /**
     * Runs each time the fragment becomes visible. It refreshes texts and user data, reloads all
     * weight records, regroups them, reruns the loader of the selected tab, and updates tabColor
     * and the status bar color. homeActivity from initData is used before it is read again from
     * getActivity.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        updateLocale();
        homeActivity.refreshUserData();
        Log.i(tagName, "onSupportVisible");
        // The previous record list is emptied before the new query result replaces it.
        if(weightInfos != null){
            weightInfos.clear();
        }
        title.setText(ViewHelper.getStringOrDefault("chart", getContext(), R.string.chart));
        // Tab relabeling is wrapped so that an exception, such as a null tab from getTabAt, is
        // swallowed and the reload below still runs.
        try {
            teb.getTabAt(0).setText(ViewHelper.getStringOrDefault("recently", getContext(), R.string.recently));
            teb.getTabAt(1).setText(ViewHelper.getStringOrDefault("week", getContext(), R.string.week));
            teb.getTabAt(2).setText(ViewHelper.getStringOrDefault("month", getContext(), R.string.month));
            teb.getTabAt(3).setText(ViewHelper.getStringOrDefault("year", getContext(), R.string.year));
            btnConfirm.setText(ViewHelper.getStringOrDefault("history_record", getContext(), R.string.history_record));
        } catch (Exception e) {

        }

        // The reload uses the uid and sub-user stored in MKHelper, read before accountInfo is
        // refreshed on the next line.
        weightInfos = GreenDaoManager.listWeightsByWeightKgUnlimited(MKHelper.getUid(), MKHelper.getActiveSuid());
        accountInfo = AccountHelper.getActiveAccount();
        unit = WeightUnitUtils.getWeightUnitLabel(homeActivity.getWeightUnit());

        groupWeightInfos();

        homeActivity = (HomeActivity) getActivity();

        // Reselecting the current position reruns its loader with the new groups and unit;
        // timePickType keeps its value.
        selectTab(teb.getSelectedTabPosition());



        if (homeActivity != null) {

            tabColor = ContextCompat.getColor(homeActivity, MKHelper.getThemeColorRes());
            StatusBarUtils.setStatusBarColor(homeActivity, MKHelper.getThemeColorRes());
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(tagName, "onSupportInvisible");
    }

    @Override
    public void onPause() {
        super.onPause();
        MoveViewJob.getInstance(null, 0.0f, 0.0f, null, null);
    }

    @Override
    public void onDestroyView() {
        MoveViewJob.getInstance(null, 0.0f, 0.0f, null, null);
        super.onDestroyView();
    }

    /**
     * btn_confirm opens SecondActivity with type 111; btn_girth shows the circumference and height
     * popup anchored under the girth button.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_girth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent(view.getContext(), SecondActivity.class);
                intent.putExtra("type", 111);
                startActivity(intent);
                break;
            case R.id.btn_girth:
                showChartPopup(btn_girth);
                break;
        }
    }

}
