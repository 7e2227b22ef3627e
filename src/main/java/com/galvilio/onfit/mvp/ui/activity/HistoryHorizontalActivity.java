/*
 * Displays the history of a single body metric as a landscape line chart, with four tabs: raw
 * recent records, or per-group averages taken from ScaleManager's caches. initData reads the
 * chart, user and account from the intent, configures the chart, adds the tabs and calls switchTab
 * for the starting tab. switchTab either copies the raw records or runs loadData, which goes
 * through groupStatistics, addAveragedInfo and sortByTime. Both paths fill displayList and end in
 * refreshChart. displayList is the shared state: entry i is drawn at x = i, and the X-axis
 * formatter reads the same list to label that index.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.WeightFormatter;

import app.metrics.MeltaToUtil;
import app.metrics.ChartAxisHelper;

import app.scale.ScaleManager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ChartInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.widget.ChartMarkerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.timber.LogRoot;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

import com.galvilio.onfit.app.base.EventMessage;

/**
 * The metric type in chartInfo stays fixed for the activity's lifetime, while the time-pick type
 * changes with the selected tab. CustomAdapt makes screen adaptation use a width of 640dp.
 */
public class HistoryHorizontalActivity extends SuperActivity implements CustomAdapt {
    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.scroll_tips)
    AppCompatTextView scroll_tips;
    /**
     * Holds the value of MKHelper.getLanguage(), which is passed to DateUtils as the format
     * argument for week and month labels.
     */
    private String dateFormat;
    /**
     * Read from the "value" extra. Its type picks the metric, its time-pick type picks the
     * grouping, and its list supplies the raw records for tab 0. switchTab overwrites the
     * time-pick type.
     */
    private ChartInfo chartInfo;

    /**
     * Only its height is read, when groupStatistics computes hrIndex.
     */
    private User user;
    /**
     * Its weight unit decides the plotted units: 0 plots kilograms and any other value plots
     * pounds. Unit 3 also switches the left-axis labels to stone:pound.
     */
    private AccountInfo accountInfo;
    /**
     * The latest stored record. It supplies the scale divisions copied into averaged weight
     * entries and the decimal count used by the weight marker.
     */
    private WeightInfo scaleInfo;
    private int lineColor;
    /**
     * Stays 2 when no latest record exists. Only the weight chart type passes it to the marker.
     */
    private int decimalPlaces = 2;
    /**
     * The records currently drawn, in ascending time order. refreshChart and the X-axis formatter
     * both index into it, so it must only change right before refreshChart runs.
     */
    private List displayList;
    /**
     * Rebuilt from scratch on every refreshChart, with one entry per displayList element.
     */
    private ArrayList chartEntries;

    public HistoryHorizontalActivity() {
    }


    /**
     * For every group, sums each metric and counts how many records had a positive value for it.
     * It then averages only the metric the chart type selects and passes it to addAveragedInfo,
     * which appends to weightList. HashMap iteration order is arbitrary, so callers must sort
     * weightList afterwards.
     */
    private void groupStatistics(HashMap<String, List<WeightInfo>> map) {
        Iterator<Map.Entry<String, List<WeightInfo>>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            // Sums are reset for each group so averages never mix groups.
            double weight_sum = 0, bmi_sum = 0, bfr_sum = 0, vwc_sum = 0, rosm_sum = 0, rosmKg_Sum = 0, bmr_sum = 0,
                    leanBody_sum = 0, body_age_sum = 0, pp_sum = 0, rom_sum = 0, bm_sum = 0, hr_sum = 0, hrIndex_sum = 0, uvi_sum = 0,
                    sfr_sum = 0;

            Map.Entry<String, List<WeightInfo>> item = iterator.next();
            String key = item.getKey();
            List<WeightInfo> value = item.getValue();
            // Each count starts at the group size, and countValid lowers it once for every record
            // whose value is not positive. weight_num is never lowered, so the weight average
            // divides by the full group size.
            int weight_num = value.size();
            int bmi_num = value.size();
            int bfr_num = value.size();
            int vwc_num = value.size();
            int rosm_num = value.size();
            int rosmKg_num = value.size();
            int bmr_num = value.size();
            int leanBody_num = value.size();
            int body_age_num = value.size();
            int pp_num = value.size();
            int rom_num = value.size();
            int bm_num = value.size();
            int hr_num = value.size();
            int hrIndex_num = value.size();
            int uvi_num = value.size();
            int sfr_num = value.size();

            for (WeightInfo e : value) {
                weight_sum = weight_sum + e.getWeight_kg();
                bmi_sum += e.getBmi();
                bfr_sum += e.getBfr();
                vwc_sum += e.getVwc();
                rosm_sum += e.getRosm();
                rosmKg_Sum += e.getRosmKg();
                bmr_sum += e.getBmr();

                // Example: a group of three records with bfr 20, 0 and 22. bfr_num drops from 3 to
                // 2 and bfr_sum is 42, so the average becomes 21 rather than 14.
                bmi_num = countValid(bmi_sum, e.getBmi(), bmi_num);
                bfr_num = countValid(bfr_sum, e.getBfr(), bfr_num);
                vwc_num = countValid(vwc_sum, e.getVwc(), vwc_num);
                rosm_num = countValid(rosm_sum, e.getRosm(), rosm_num);
                rosmKg_num = countValid(rosmKg_Sum, e.getRosmKg(), rosmKg_num);
                bmr_num = countValid(bmr_sum, e.getBmr(), bmr_num);

                // Lean body is weight minus the fat share: 80 kg at bfr 25 gives 80 - 80*25/100 =
                // 60. Records without bfr contribute 0 and are discounted from the count below.
                double leanBody = 0;
                if (e.getBfr() > 0) {
                    leanBody = e.getWeight_kg() - e.getWeight_kg() * e.getBfr() / 100;
                }

                leanBody_sum += leanBody;
                body_age_sum += e.getBodyage();
                bm_sum += e.getBm();
                hr_sum += e.getHr();
                // hrIndex is only computed when a heart rate exists, from that rate, the user's
                // height and the record's weight. Otherwise it adds 0 and is discounted.
                double hrIndex = 0;
                if (e.getHr() > 0) {
                    hrIndex = MeltaToUtil.calcLeanMass(e.getHr(), user.getHeight(), e.getWeight_kg());
                }

                hrIndex_sum += hrIndex;
                pp_sum += e.getPp();
                sfr_sum += e.getSfr();
                uvi_sum += e.getUvi();

                // getRom is treated as a percentage of weight: 70 kg with rom 40 gives 70*40/100 =
                // 28.
                double rom = e.getWeight_kg() * e.getRom() / 100;
                rom_sum += rom;

                pp_num = countValid(pp_sum, e.getPp(), pp_num);
                bm_num = countValid(bm_sum, e.getBm(), bm_num);
                hr_num = countValid(hr_sum, e.getHr(), hr_num);
                hrIndex_num = countValid(hrIndex_sum, hrIndex, hrIndex_num);
                sfr_num = countValid(sfr_sum, e.getSfr(), sfr_num);
                uvi_num = countValid(uvi_sum, e.getUvi(), uvi_num);
                rom_num = countValid(rom_sum, rom, rom_num);
                leanBody_num = countValid(leanBody_sum, leanBody, leanBody_num);
                body_age_num = countValid(body_age_sum, e.getBodyage(), body_age_num);
            }
            // The group's time is taken from its first record in list order, so each group must
            // hold at least one record. This time drives sorting and the month label.
            long time = value.get(0).getMeasured_time();
            // 图表类型 -> addAveragedInfo 的属性类型
            switch (chartInfo.getType()) {
                case 4:
                    addAveragedInfo(weight_num, weight_sum, weightList, key, time, 1);
                    break;
                case 5:
                    addAveragedInfo(bmi_num, bmi_sum, weightList, key, time, 2);
                    break;
                case 6:
                    addAveragedInfo(bfr_num, bfr_sum, weightList, key, time, 3);
                    break;
                case 7:
                    addAveragedInfo(vwc_num, vwc_sum, weightList, key, time, 6);
                    break;
                case 8:
                    addAveragedInfo(rosm_num, rosm_sum, weightList, key, time, 7);
                    break;
                case 9:
                    addAveragedInfo(bmr_num, bmr_sum, weightList, key, time, 11);
                    break;
                case 80:
                    addAveragedInfo(bm_num, bm_sum, weightList, key, time, 9);
                    break;
                case 81:
                    addAveragedInfo(body_age_num, body_age_sum, weightList, key, time, 12);
                    break;
                case 82:
                    addAveragedInfo(rosmKg_num, rosmKg_Sum, weightList, key, time, 99);
                    break;
                case 83:
                    addAveragedInfo(rom_num, rom_sum, weightList, key, time, 8);
                    break;
                case 84:
                    addAveragedInfo(uvi_num, uvi_sum, weightList, key, time, 5);
                    break;
                case 85:
                    addAveragedInfo(sfr_num, sfr_sum, weightList, key, time, 15);
                    break;
                case 86:
                    addAveragedInfo(hr_num, hr_sum, weightList, key, time, 4);
                    break;
                case 87:
                    addAveragedInfo(hrIndex_num, hrIndex_sum, weightList, key, time, 21);
                    break;
                case 88:
                    addAveragedInfo(pp_num, pp_sum, weightList, key, time, 10);
                    break;
                case 89:
                    addAveragedInfo(leanBody_num, leanBody_sum, weightList, key, time, 20);
                    break;
            }

        }

    }

    /**
     * Rebuilds the single line from displayList for the current chart type. Each case sets the
     * marker, adds entries at x = index, and sets the Y range. Callers fill displayList first.
     */
    private void refreshChart() {

        mLineChart.clear();
        // Week view (time-pick type 1) gets 0.1 of padding on both X ends; the other views draw
        // edge to edge.
        if (chartInfo.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.1f);
            mLineChart.getXAxis().setSpaceMin(0.1f);
        } else {
            mLineChart.getXAxis().setSpaceMax(0f);
            mLineChart.getXAxis().setSpaceMin(0f);
        }
        chartEntries = new ArrayList();
        switch (chartInfo.getType()) {
            case 4:
                // Weight passes the account unit as both marker units together with decimalPlaces
                // derived from the scale division. Points are kilograms for unit 0, otherwise
                // pounds from the stored weight_lb.
                setMarkerView(this, accountInfo.getWeight_unit(), accountInfo.getWeight_unit(), decimalPlaces);

                for (int i = 0; i < displayList.size(); i++) {
                    if (accountInfo.getWeight_unit() == 0) {
                        chartEntries.add(new Entry((float) i, (float) ((WeightInfo) displayList.get(i)).getWeight_kg()));
                    } else {
                        chartEntries.add(new Entry((float) i, (float) ((WeightInfo) displayList.get(i)).getWeight_lb()));
                    }
                }

                // The axis range is computed from displayList by MeltaToUtil with the same unit as
                // the points, so the axis matches the plotted values. Index 1 and then index 0 of
                // the result go to setAxisRange.
                double[] tmp = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(tmp[1], tmp[0], mLineChart);

                break;
            case 5:
                // Unitless metrics use -1 for both marker units, one decimal, and points rounded
                // to one decimal.
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    chartEntries.add(new Entry((float) i, (float) MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getBmi())));
                }
                double[] bmiMinMax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());
                ChartAxisHelper.setAxisRange(bmiMinMax[1], bmiMinMax[0], mLineChart);

                break;
            case 6:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    chartEntries.add(new Entry((float) i, (float) MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getBfr())));
                }

                double[] bfrMinMax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(bfrMinMax[1], bfrMinMax[0], mLineChart);

                break;
            case 7:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    chartEntries.add(new Entry((float) i, (float) MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getVwc())));
                }
                double[] vwcMinMax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(vwcMinMax[1], vwcMinMax[0], mLineChart);

                break;
            case 8:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    // Unlike the neighbouring cases, these values are plotted without rounding.
                    chartEntries.add(new Entry((float) i, (float) ((WeightInfo) displayList.get(i)).getRosm()));
                }
                double[] rosmMinMax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(rosmMinMax[1], rosmMinMax[0], mLineChart);

                break;
            case 9:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    chartEntries.add(new Entry((float) i, (float) MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getBmr())));
                }
                double[] bmrMinMax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(bmrMinMax[1], bmrMinMax[0], mLineChart);

                break;
            case 81:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    chartEntries.add(new Entry((float) i, (float) MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getBodyage())));
                }

                // Body age is not a mass, so the range is requested with unit -1 regardless of the
                // account.
                double[] bodyageMinMax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), -1);

                ChartAxisHelper.setAxisRange(bodyageMinMax[1], bodyageMinMax[0], mLineChart);
                break;
            case 82:
                // Mass-type metrics are rounded in kilograms first and then scaled by 2.2046226,
                // the same factor addAveragedInfo uses for weight_lb. For example, 30.04 becomes
                // 30.0 and then about 66.14.
                setMarkerView(this, accountInfo.getWeight_unit(), -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    double tmp2 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getRosmKg());
                    if (accountInfo.getWeight_unit() == 0) {
                        chartEntries.add(new Entry((float) i, (float) tmp2));
                    } else {
                        chartEntries.add(new Entry((float) i, (float) (tmp2 * 2.2046226)));
                    }
                }

                double[] rosm_KgMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(rosm_KgMmax[1], rosm_KgMmax[0], mLineChart);
                break;
            case 83:
                setMarkerView(this, accountInfo.getWeight_unit(), -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    // Reads getRomkg, which averaged groups fill through setRomkg under attribute
                    // 8.
                    double tmp2 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getRomkg());
                    if (accountInfo.getWeight_unit() == 0) {
                        chartEntries.add(new Entry((float) i, (float) tmp2));
                    } else {
                        chartEntries.add(new Entry((float) i, (float) (tmp2 * 2.2046226)));
                    }
                }
                double[] romMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(romMmax[1], romMmax[0], mLineChart);
                break;
            case 80:
                setMarkerView(this, accountInfo.getWeight_unit(), -1, 1);

                for (int i = 0; i < displayList.size(); i++) {
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getBm());
                    if (accountInfo.getWeight_unit() == 0) {
                        chartEntries.add(new Entry((float) i, (float) tmp1));
                    } else {
                        chartEntries.add(new Entry((float) i, (float) (tmp1 * 2.2046226)));
                    }
                }
                double[] bmMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());

                ChartAxisHelper.setAxisRange(bmMmax[1], bmMmax[0], mLineChart);
                break;

            case 84:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getUvi());
                    chartEntries.add(new Entry((float) i, (float) tmp1));
                }
                double[] uviMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), -1);
                ChartAxisHelper.setAxisRange(uviMmax[1], uviMmax[0], mLineChart);

                break;

            case 85:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getSfr());
                    chartEntries.add(new Entry((float) i, (float) tmp1));
                }
                double[] sfrMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), -1);
                ChartAxisHelper.setAxisRange(sfrMmax[1], sfrMmax[0], mLineChart);
                break;

            case 86:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getHr());
                    chartEntries.add(new Entry((float) i, (float) tmp1));
                }
                double[] hrMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), -1);
                ChartAxisHelper.setAxisRange(hrMmax[1], hrMmax[0], mLineChart);

                break;
            case 87:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    // Averaged groups store hrIndex through setHrIndex under attribute 21, so this
                    // reads the mean of the computed indices.
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getHrIndex());
                    chartEntries.add(new Entry((float) i, (float) tmp1));
                }
                double[] hrIndexMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), -1);
                ChartAxisHelper.setAxisRange(hrIndexMmax[1], hrIndexMmax[0], mLineChart);
                break;
            case 88:
                setMarkerView(this, -1, -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getPp());
                    chartEntries.add(new Entry((float) i, (float) tmp1));
                }
                double[] ppMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), -1);
                ChartAxisHelper.setAxisRange(ppMmax[1], ppMmax[0], mLineChart);
                break;
            case 89:
                setMarkerView(this, accountInfo.getWeight_unit(), -1, 1);
                for (int i = 0; i < displayList.size(); i++) {
                    // Averaged groups store the mean lean body in noBfr under attribute 20, so
                    // this plots those means.
                    double tmp1 = MeltaToUtil.roundOneDecimal(((WeightInfo) displayList.get(i)).getNoBfr());
                    if (accountInfo.getWeight_unit() == 0) {
                        chartEntries.add(new Entry((float) i, (float) tmp1));
                    } else {
                        chartEntries.add(new Entry((float) i, (float) (tmp1 * 2.2046226)));
                    }
                }
                double[] noBfrMmax = MeltaToUtil.extractValues(displayList, chartInfo.getType(), accountInfo.getWeight_unit());
                ChartAxisHelper.setAxisRange(noBfrMmax[1], noBfrMmax[0], mLineChart);
                break;
        }

        // One unlabeled data set; the legend is hidden below, so no label is needed.
        LineDataSet lineDataSet = new LineDataSet(chartEntries, null);
        //初始化设置
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setLineWidth(1f);//设置线宽
        lineDataSet.setCircleRadius(2f);//设置焦点圆心的大小

        lineDataSet.setDrawCircles(true);

        lineDataSet.setDrawFilled(true);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setDrawValues(false);
        // API 18 and newer get a gradient fill in the line colour; older versions get a flat grey
        // fill.
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.setFillDrawable(ViewStyles.createGradient(lineColor));
        } else {
            lineDataSet.setFillColor(getResources().getColor(R.color.gray_F5));
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        // With no entries the no-data text is shown. Because clear() ran first, the previous line
        // does not stay on screen.
        if (chartEntries.size() > 0) {
            mLineChart.setData(lineData);
        } else {
            mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
        }
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        mLineChart.invalidate();

    }


    /**
     * One-time chart configuration. It must run after chartInfo and accountInfo are set, because
     * the formatters below read them on every draw.
     */
    private void setupChart() {
        mLineChart.setNoDataTextColor(Color.parseColor("#d4d4d4"));
        mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1f);


        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);//支持拖动
        mLineChart.setScaleX(1.0f);
        mLineChart.setScaleY(1.0f);

        //能否缩放
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        // Animates both axes over 500 ms when the chart first appears.
        mLineChart.animateXY(500, 500);

        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(10f);
        // A granularity of 1 keeps X labels on whole numbers, which are the displayList indices.
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Truncates the axis value to an index: -0.4 and 0.7 both map to 0. Indices past
                // the list get an empty label.
                int index = Math.abs((int) value);
                if (displayList != null && (index < displayList.size())) {
                    long pickType = chartInfo.getTimePickType();

                    WeightInfo t = (WeightInfo) displayList.get(index);
                    if (pickType == 1) {
                        // Week keys are two slash-separated integers, year then week. They are
                        // turned into a start–end range, and parseInt throws if a key has another
                        // shape.
                        String[] day = t.getKey().split("/");
                        int year = Integer.parseInt(day[0]);
                        int week = Integer.parseInt(day[1]);
                        String start = DateUtils.formatWeekStart(year, week);
                        String end = DateUtils.formatWeekEnd(year, week);
                        return DateUtils.formatDateRange(start, end, dateFormat);
                    } else if (pickType == 2) {
                        // Month view labels a point by the month and year of its group time.
                        return DateUtils.formatMonthYear(dateFormat,t.getMeasured_time());
                    } else if (pickType == 3) {
                        // Year view shows the group key unchanged.
                        return t.getKey();
                    } else {
                        // Recent view (type 0) labels each raw record with its short date.
                        return DateUtils.formatShortDate(t.getMeasured_time());
                    }
                } else {
                    return "";
                }

            }
        });
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        // X scaling is disabled, so pinch and double-tap zoom only stretch the Y axis while
        // dragging still pans.
        mLineChart.setScaleXEnabled(false);
        // The type is captured once; it cannot change while the activity is open.
        int type = chartInfo.getType();
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // 重量类数据在英石单位下显示为 英石:磅
                if ((type == 4 || type == 80 || type == 82
                        || type == 83
                        || type == 89) && accountInfo.getWeight_unit() == 3) {

                    // Stone labels only apply to mass-type charts with unit 3. Those points were
                    // plotted in pounds, so the value is split into stones and leftover pounds.
                    int stone = MeltaToUtil.getStones(value);
                    int pound = (int) MeltaToUtil.getPoundRemainderFromLb(value);
                    return String.valueOf(stone).concat(":").concat(String.valueOf(pound));
                } else {
                    // Other labels are truncated, not rounded: 72.8 shows as "72".
                    return String.valueOf((int) value);
                }
            }
        });
        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisLeft().setTextSize(10f);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point animates the viewport over 500 ms to centre on it.
                mLineChart.centerViewToAnimated(
                        e.getX(),
                        e.getY(),
                        YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Rebuilds weightList from the cache matching the pick type, sorts it by time, and appends it
     * to displayList before redrawing. switchTab clears displayList beforehand; otherwise the new
     * points would be added after the old ones.
     */
    private void loadData(long pickType) {
        if (weightList != null && weightList.size() > 0) {
            weightList.clear();
        }
        if (pickType == 1) {
            // Type 1 groups the history cache, type 2 the device cache, and any other type the
            // user cache.
            groupStatistics(ScaleManager.getInstance().getHistoryCache());

        } else if (pickType == 2) {
            groupStatistics(ScaleManager.getInstance().getDeviceCache());
        } else {
            groupStatistics(ScaleManager.getInstance().getUserCache());
        }
        // Sorting is required because groupStatistics walks a HashMap in arbitrary order.
        sortByTime(weightList);
        displayList.addAll(weightList);
        refreshChart();
    }


    /**
     * A new marker is created on every refresh, so its unit and decimal count always follow the
     * current chart type.
     */
    private void setMarkerView(Context context, int unit, int bfr_unit, int decimalCount) {
        final MarkerView mv = new ChartMarkerView(context, R.layout.markerview, unit, -1, decimalCount);

        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
    }

    /**
     * Holds the averaged output of groupStatistics. loadData clears it and copies it into
     * displayList.
     */
    private List<WeightInfo> weightList;

    /**
     * Sorts in place by ascending measured time. A null or empty list is left alone, and equal
     * times keep their order because Collections.sort is stable.
     */
    private void sortByTime(List<WeightInfo> weightInfos) {
        if (weightInfos != null && weightInfos.size() > 0) {
            // 使用 Java8 Lambda 表达式进行排序
            Collections.sort(weightInfos, (lhs, rhs) -> Long.compare(lhs.getMeasured_time(), rhs.getMeasured_time()));
        }
    }

    /**
     * Returns num unchanged when value is positive, otherwise num - 1. A zero or negative reading
     * is therefore left out of the divisor.
     */
    private int countValid(double sum, double value, int num) {
        if (value > 0) {
            return num;
        } else {
            return num - 1;
        }
    }

    /**
     * The pick type is stored before loading because refreshChart and the X-axis formatter both
     * read it. Tab 0 shows chartInfo's raw records; tabs 1 to 3 show averages.
     */
    private void switchTab(int pos) {
        if (displayList != null && displayList.size() > 0) {
            displayList.clear();
        }
        LogRoot.debug("switchTab " + pos);
        switch (pos) {
            case 0:
                chartInfo.setTimePickType(0);
                // Raw records are copied and sorted, never averaged.
                displayList.addAll(chartInfo.getList());
                sortByTime(displayList);
                refreshChart();
                break;
            case 1:
                chartInfo.setTimePickType(1);
                loadData(1);
                break;
            case 2:
                chartInfo.setTimePickType(2);
                loadData(2);
                break;
            case 3:
                chartInfo.setTimePickType(3);
                loadData(3);
                break;
        }

    }

    /**
     * 对某一个时间段的多条数据，取平均值，添加到新的集合中
     * 数量为0或结果为0的项目不显示
     *
     * @param num  有效数据的条数
     * @param data 数据总和
     * @param list 添加结果的集合
     * @param key  分组的键
     * @param time 时间为第一条历史数据的时间值
     * @param type 计算属性的类型
     */
    public void addAveragedInfo(int num, double data, List list, String key, long time, int type) {
        // Skips the group when its count is 0, avoiding division by zero, and also when the sum is
        // 0 or negative, so that group has no point on the chart.
        if (num > 0 && data > 0) { //排除除数为0
            WeightInfo weight = new WeightInfo();
            weight.setKey(key);
            weight.setMeasured_time(time);
            switch (type) {
                case 1:
                    // Weight also derives pounds from the average: 70 kg gives about 154.32 lb. It
                    // copies the latest record's scale divisions.
                    weight.setWeight_kg(data / num);
                    weight.setWeight_lb(weight.getWeight_kg() * 2.2046226);
                    weight.setKg_scale_division(scaleInfo.getKg_scale_division());
                    weight.setLb_scale_division(scaleInfo.getLb_scale_division());
                    break;
                case 2:
                    weight.setBmi(data / num);
                    break;
                case 3:
                    weight.setBfr(data / num);
                    break;
                case 99:
                    weight.setRosmKg(data / num);
                    break;
                case 15:
                    weight.setSfr((float) (data / num));
                    break;
                case 4:
                    // Heart rate is truncated to an int: readings of 70 and 73 average 71.5, which
                    // is stored as 71.
                    weight.setHr((int) (data / num));
                    break;
                case 21:
                    weight.setHrIndex(data / num);
                    break;
                case 8:
                    weight.setRomkg((data / num));
                    break;
                case 9:
                    weight.setBm((float) (data / num));
                    break;
                case 10:
                    weight.setPp((float) (data / num));
                    break;
                case 5:
                    weight.setUvi((float) (data / num));
                    break;
                case 12: //体龄
                    weight.setBodyage((float) (data / num));
                    break;
                case 11:
                    weight.setBmr((float) (data / num));
                    break;
                case 20:
                    weight.setNoBfr((data / num));
                    break;
                case 6:
                    weight.setVwc((data / num));
                    break;
                case 7:
                    weight.setRosm((data / num));
                    break;
            }
            // Only groups that passed the check above are added, so weightList can be shorter than
            // the map.
            list.add(weight);
        }
    }


    /**
     * Scans every declared field of the InputMethodManager instance by reflection and nulls each
     * one holding a View created with the given context. A failure on one field is printed and the
     * loop moves on. onDestroy calls it with this activity.
     */
    public void releaseInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        // 修复 InputMethodManager 持有 View 导致的内存泄露
        InputMethodManager inputMethodManager = null;
        try {
            // 得到 InputMethodManager 的实例
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (inputMethodManager == null) {
            return;
        }
        // 得到 InputMethodManager 中所有的类属性（包括私有属性的）
        for (Field declaredField : inputMethodManager.getClass().getDeclaredFields()) {
            try {
                //因为这些引用类型为私有属性，所以要将它的可见性设置为 true
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                //得到该属性的实例
                Object obj = declaredField.get(inputMethodManager);

                //当发现 InputMethodManager 中某个引用的 Context 为所需要注销的 Context 时
                if (obj != null && obj instanceof View && ((View) obj).getContext() == context) {
                    // 置空，破坏掉 path to gc 节点
                    declaredField.set(inputMethodManager, null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public int initView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen.
        return R.layout.activity_history_horizontal_layout;
    }

    /**
     * Order matters here. The intent data comes first, because setupChart's formatters read it.
     * The lists and line colour must exist before switchTab draws, and the tab listener is
     * attached last.
     */
    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.black_1C);
        Log.i(tagName, "initData");

        dateFormat = MKHelper.getLanguage();
        // The chart comes from the "value" extra, the user from "user", and the account from
        // "value2".
        chartInfo = getIntent().getParcelableExtra("value");


        user = getIntent().getParcelableExtra("user");
        accountInfo = getIntent().getParcelableExtra("value2");
        // Without an account extra, the active account is used.
        if (accountInfo == null)
            accountInfo = AccountHelper.getActiveAccount();
        scroll_tips.setText(ViewHelper.getStringOrDefault("tips_scroll_chart",this, R.string.tips_scroll_chart));
        itemName.setText(chartInfo.getName());

        // Looks up the latest record for the account's uid and active suid. The decimal count
        // follows the scale division for the account's unit: kg for unit 0, lb otherwise.
        scaleInfo = GreenDaoManager.getLatestWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        if (scaleInfo != null) {
            if (accountInfo.getWeight_unit() == 0) {
                decimalPlaces = WeightFormatter.scaleDivisionDigits(scaleInfo.getKg_scale_division());
            } else {
                decimalPlaces = WeightFormatter.scaleDivisionDigits(scaleInfo.getLb_scale_division());
            }
        }
        // Both lists are created here, before switchTab or loadData write to them.
        displayList = new ArrayList();
        weightList = new ArrayList();
        setupChart();
        // The line colour is set after setupChart but before switchTab, because refreshChart reads
        // it.
        lineColor = getResources().getColor(MKHelper.getThemeColorRes());
        tabLayout.setSelectedTabIndicatorColor(lineColor);


        // Tab positions 0 to 3 match the time-pick types 0 to 3. The flag preselects the tab for
        // the starting type.
        tabLayout.addTab(tabLayout.newTab().setText(ViewHelper.getStringOrDefault("recently",this, R.string.recently)), chartInfo.getTimePickType() == 0);

        tabLayout.addTab(tabLayout.newTab().setText(ViewHelper.getStringOrDefault("week",this, R.string.week)), chartInfo.getTimePickType() == 1);
        tabLayout.addTab(tabLayout.newTab().setText(ViewHelper.getStringOrDefault("month",this, R.string.month)), chartInfo.getTimePickType() == 2);
        tabLayout.addTab(tabLayout.newTab().setText(ViewHelper.getStringOrDefault("year",this, R.string.year)), chartInfo.getTimePickType() == 3);

        // The first load is done explicitly: the listener is not attached yet, so adding and
        // selecting tabs triggered nothing.
        switchTab(chartInfo.getTimePickType());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every newly selected tab reloads and redraws. Reselecting a tab does nothing.
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Drops the chart reference and clears input-method fields pointing at this activity. It
        // then posts an EventMessage with code 889 before calling super.
        mLineChart = null;
        releaseInputMethodLeak(this);
        EventBus.getDefault().post(new EventMessage(889, -1L));
        super.onDestroy();
    }

    @OnClick(R.id.cross)
    public void onViewClicked(View view) {
        onBackPressedSupport();
    }


    @Override
    protected void onResume() {
        // Forces landscape before super.onResume, setting it only when it differs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean isBaseOnWidth() {
        // Adaptation is based on screen width rather than height.
        return true;
    }

    @Override
    public float getSizeInDp() {
        // The width used for adaptation, matching the 640 used in getResources.
        return 640;
    }

    /**
     * 在主线程中按 640dp 宽度适配屏幕密度
     */
    @Override
    public Resources getResources() {
        // Density conversion runs only on the main thread. Calls from other threads get the
        // resources unconverted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(),640,true);
        }
        return super.getResources();
    }
}
