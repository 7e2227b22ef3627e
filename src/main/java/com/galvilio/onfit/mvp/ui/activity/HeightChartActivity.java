/*
 * Shows a line chart of the selected user's recorded heights, with tabs for all records, one
 * record per month key and one record per year key. initData loads the active account, the user
 * and their height records from the local database. It then configures the chart once in
 * setupChart and draws it with refreshChart. Selecting a tab, or an EventBus message with code
 * 895, calls refreshChart again, which rebuilds displayedInfos, the chart entries and the marker.
 * The axis formatters, marker and selection listener all read the shared fields displayedInfos,
 * user and accountInfo, so these must be set before the chart draws.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaToUtil;

import com.galvilio.onfit.app.base.EventMessage;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import app.di.UserModule;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import logging.timber.LogRoot;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.HeightMarker;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeightChartActivity extends SuperActivity<UserPresenter> implements HomeView {
    @BindView(R.id.height_teb)
    TabLayout heightTeb;
    /**
     * Maps each record's month value to the last record with that value, in order of first
     * appearance; rebuilt on every call to buildDateMaps.
     */
    private LinkedHashMap heightsByMonth;
    private LinkedHashMap heightsByYear;
    @BindView(R.id.height_chart_name)
    AppCompatTextView heightChartName;
    @BindView(R.id.height_chart_avt)
    AppCompatImageView heightChartAvt;
    @BindView(R.id.heightChart)
    LineChart mLineChart;
    @BindView(R.id.height_his_btn)
    AppCompatButton heightHisBtn;
    @BindView(R.id.height_standard_tv)
    AppCompatTextView heightStandardTv;
    @BindView(R.id.weight_standard_tv)
    AppCompatTextView weightStandardTv;
    /**
     * Every height record of the current user as loaded from GreenDaoManager; it is the source for
     * all three tabs and is reloaded on event 895.
     */
    private List heightInfos;
    private User user;
    /**
     * Selected tab index: 0 shows all records, 1 one per month, any other value one per year;
     * starts at 0 and is changed only by the tab listener.
     */
    private int tabPosition;
    /**
     * Records currently plotted, where list index i is the x value of chart entry i, so the x-axis
     * formatter, the marker and the selection listener index into it by x.
     */
    private List displayedInfos;
    private int themeColor;
    private String language;
    @BindView(R.id.heard_standard_tv)
    AppCompatTextView heardStandardTv;
    private AccountInfo accountInfo;
    /**
     * Entries handed to the chart's data set, recreated on each refreshChart.
     */
    private ArrayList chartEntries;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Builds the UserComponent with a UserModule bound to this activity as its view and
        // injects this activity.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectHeightChart(this);

    }

    /**
     * Rebuilds both maps from heightInfos, leaving them empty when heightInfos is null. A repeated
     * key replaces the value but keeps its first position: records A (month 3), B (month 4), C
     * (month 3) give 3→C, 4→B.
     */
    private void buildDateMaps() {
        heightsByMonth = new LinkedHashMap(16);
        heightsByYear = new LinkedHashMap(16);
        if (heightInfos != null) {
            for (Iterator localIterator = heightInfos.iterator(); localIterator.hasNext(); ) {
                HeightInfo info = (HeightInfo) localIterator.next();
                // Records with no year are given month and year derived by DateUtils before they
                // are used as keys.
                if (StringUtils.isEmpty(info.getYear())) {
                    DateUtils.fillHeightMonthYear(info);
                }
                heightsByMonth.put(info.getMonth(), info);
                heightsByYear.put(info.getYear(), info);
            }
        }
    }

    /**
     * Picks the records for the current tab, sets the y-axis range from their smallest and largest
     * value, and builds one entry per record with x equal to its index. It then styles the data
     * set and scrolls the view to the latest records.
     */
    private void refreshChart() {
        chartEntries = new ArrayList();

        if (displayedInfos == null)
            displayedInfos = new ArrayList();
        displayedInfos.clear();
        if (tabPosition == 0) {
            // The first tab plots every record in stored order, without grouping.
            displayedInfos.addAll(heightInfos);
        } else if (tabPosition == 1) {
            buildDateMaps();
            for (Iterator localIterator = heightsByMonth.entrySet().iterator(); localIterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry<Integer, HeightInfo>) localIterator.next();
                displayedInfos.add(entry.getValue());
            }
        } else {
            buildDateMaps();
            for (Iterator localIterator = heightsByYear.entrySet().iterator(); localIterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry<Integer, HeightInfo>) localIterator.next();
                displayedInfos.add(entry.getValue());
            }
        }

        ArrayList heightList = new ArrayList();

        // With no heights both bounds stay 5, so the axis runs from max(5-5,0)=0 to 5+5=10.
        float defaultAxisMax = 5.0f; // Used when there are no heights
        float defaultAxisMin = 5.0f;

        for (HeightInfo item : (ArrayList<HeightInfo>) displayedInfos) {
            // A ruler_unit of 0 plots centimetres; any other value plots inches, using the stored
            // inches when positive and converting from centimetres otherwise.
            if (accountInfo.getRuler_unit() == 0) { // Use centimeters
                heightList.add(item.getHeight_cm());
            } else { // Use feet/inches
                if (item.getHeight_inch() <= 0) { // Calculate inches if not available
                    heightList.add((float) MeltaToUtil.cmToInchesRounded(item.getHeight_cm()));
                } else {
                    heightList.add(item.getHeight_inch());
                }
            }
        }

        // Sorting puts the smallest height first and the largest last, which the bounds below rely
        // on.
        Collections.sort(heightList);

        if (heightList.size() > 1) {
            // Take the smallest and the largest height
            defaultAxisMin = (Float) heightList.get(0);
            defaultAxisMax = (Float) heightList.get(heightList.size() - 1);
        } else if (heightList.size() > 0) {
            // A single height is both the minimum and the maximum
            defaultAxisMin = (Float) heightList.get(0);
            defaultAxisMax = (Float) heightList.get(0);
        }

        // Apply yAxisMin and yAxisMax to the chart
        mLineChart.getAxisLeft().setAxisMaximum(defaultAxisMax + 5);
        mLineChart.getAxisLeft().setAxisMinimum(Math.max(defaultAxisMin - 5, 0)); // Ensure min is not below 0

        if (displayedInfos != null) {
            // The x value is the list index, not a time; the x-axis formatter turns it back into
            // an age from the record's measured time.
            for (int i = 0; i < displayedInfos.size(); i = i + 1) {
                if (accountInfo.getRuler_unit() == 0) {
                    chartEntries.add(new Entry(i, ((HeightInfo) displayedInfos.get(i)).getHeight_cm()));
                } else {

                    if (((HeightInfo) displayedInfos.get(i)).getHeight_inch() <= 0) {
                        chartEntries.add(new Entry(i, (float) MeltaToUtil.cmToInchesRounded(((HeightInfo) displayedInfos.get(i)).getHeight_cm())));
                    } else {
                        chartEntries.add(new Entry(i, ((HeightInfo) displayedInfos.get(i)).getHeight_inch()));
                    }
                }
            }
        }




        // The marker is rebuilt on every refresh so it holds the current displayedInfos and unit.
        setupMarker();
        LineDataSet dataSet = new LineDataSet(chartEntries, "");
        dataSet.setColor(themeColor);
        dataSet.setCircleColor(themeColor);
        dataSet.setHighLightColor(Color.TRANSPARENT);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ViewStyles.createGradient(themeColor));
        // This later call sets the highlight line colour, replacing the transparent one set above.
        dataSet.setHighLightColor(Color.parseColor("#d4d4d4"));
        dataSet.setDrawValues(false);
        List dataSets = new ArrayList();
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        // With no entries the chart is cleared so it shows the no-data text instead of an empty
        // data set.
        if (chartEntries.size() > 0) {
            mLineChart.setData(lineData);
        } else {
            mLineChart.clear();
            mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
        }
        Legend legend = mLineChart.getLegend();
        // The data set gets no legend form; the legend shows only one extra circle entry in the
        // theme colour with the age-format text.
        legend.setForm(Legend.LegendForm.NONE);
        String legendText = ViewHelper.getStringOrDefault("ageFormat_key", this, R.string.ageFormat_key);
        legend.setExtra(
                new LegendEntry[]{new LegendEntry(legendText, Legend.LegendForm.CIRCLE, 14f, 9f, null, themeColor),});
        // A lone record is highlighted at once so its marker is visible; any exception thrown
        // while highlighting is ignored.
        if (displayedInfos != null && displayedInfos.size() == 1)
            try {
                mLineChart.highlightValue(0f, 0);
            } catch (Exception e) {}

        // Both branches cap the visible range at 5 x units. With fewer than 5 entries the view
        // moves to x=5; otherwise it moves to the last index, e.g. 12 entries scroll to x=11.
        if (chartEntries.size() < 5) {
            mLineChart.setVisibleXRangeMaximum(5);
            mLineChart.moveViewToX(5);
        } else {
            mLineChart.setVisibleXRangeMaximum(5);
            mLineChart.moveViewToX(chartEntries.size() - 1);
        }
        mLineChart.zoom(0.01f, 1, 0f, 0f);

    }

    /**
     * One-time chart setup. The formatters and listener installed here read displayedInfos, user
     * and accountInfo each time they run, so they follow later refreshes without being
     * reinstalled.
     */
    private void setupChart() {
        mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1f);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1.0f);
        mLineChart.setScaleY(1.0f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.animateXY(1000, 1000);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(10f);
        mLineChart.getAxisLeft().setTextSize(10f);
        // A granularity of 1 keeps x labels on whole indices, matching the integer x values of the
        // entries.
        mLineChart.getXAxis().setGranularity(1.0f);
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label is the elapsed time from the user's yyyy-MM-dd birthday to
                // measured_time, which is in seconds and multiplied by 1000 for milliseconds;
                // indices outside displayedInfos, such as padding past the last entry, get an
                // empty label.
                int pos = Math.abs((int) value);
                if (displayedInfos != null && pos < displayedInfos.size()) {
                    long birthday = TimeUtils.string2Millis(user.getBirthday(), new SimpleDateFormat("yyyy-MM-dd"));
                    return app.metrics.DateUtils.formatElapsedMonths(new java.util.Date(birthday),
                            new java.util.Date((long) ((HeightInfo) displayedInfos.get(pos)).getMeasured_time() * 1000), HeightChartActivity.this, false);

                } else {
                    return "";

                }
            }
        });

        // Dynamically format left Y-axis labels based on ruler_unit
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only ruler_unit 1 gets feet-and-inches text; any other value prints the value
                // truncated to an integer, so 102.7 shows as "102".
                if (accountInfo.getRuler_unit() == 1) { // Feet and inches
                    return MeltaToUtil.formatFeetInchesFloat(value);
                } else { // Default to centimeters
                    return String.valueOf((int) value);
                }
            }
        });

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        // Horizontal pinch scaling is turned off, so the user drags rather than zooms along x.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.setMaxVisibleValueCount(5);
        mLineChart.getXAxis().setLabelCount(5);
        // Forcing exactly 5 labels spaces them evenly between the padded axis minimum and maximum
        // set in refreshChart.
        mLineChart.getAxisLeft().setLabelCount(5, true);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogRoot.debug("e.getX" + e.getX() + " h.getX " + h.getX());
                // Reference standards appear only when the language contains "ko". The age in
                // months between birthday and measurement selects a reference row whose indices 0,
                // 1 and 2 are shown as weight (kg), height (cm) and head width (cm); each label is
                // hidden when its value is not positive.
                if (language.contains("ko")) {
                    int pos = Math.abs((int) e.getX());

                    int age = app.metrics.DateUtils.monthsBetween(user.getBirthday(), ((HeightInfo) displayedInfos.get(pos)).getMeasured_time() * 1000L);
                    double[] data = app.metrics.DateUtils.referenceWeightData(user.getSex(), age);
                    if (data[0] > 0) {
                        String weightStandardStr = ViewHelper.getStringOrDefault("weight_standard_key",
                                HeightChartActivity.this, R.string.weight_standard_key);
                        weightStandardTv.setText(weightStandardStr + ":" + data[0] + "kg");

                        weightStandardTv.setVisibility(View.VISIBLE);
                    } else {
                        weightStandardTv.setVisibility(View.GONE);
                    }

                    if (data[1] > 0) {
                        String heightStandardStr = ViewHelper.getStringOrDefault("height_standard_key",
                                HeightChartActivity.this, R.string.height_standard_key);
                        heightStandardTv.setText(heightStandardStr + ":" + data[1] + "cm");

                        heightStandardTv.setVisibility(View.VISIBLE);
                    } else {
                        heightStandardTv.setVisibility(View.GONE);
                    }
                    if (data[2] > 0) {
                        String headStandardStr = ViewHelper.getStringOrDefault("headWidth_standard_key",
                                HeightChartActivity.this, R.string.headWidth_standard_key);
                        heardStandardTv.setVisibility(View.VISIBLE);
                        heardStandardTv.setText(headStandardStr + ":" + data[2] + "cm");

                    } else {
                        heardStandardTv.setVisibility(View.GONE);
                    }
                }
                // Every selection, in any language, centres the view on the chosen point with a
                // 500 ms animation.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500L);
            }

            @Override
            public void onNothingSelected() {

            }

        });
        // Adds a little space after the last x value so the final point is not drawn on the chart
        // edge.
        mLineChart.getXAxis().setSpaceMax(0.03f);
        mLineChart.zoom(0.01f, 1, 0f, 0f);

    }


    private void setupMarker() {
        // The marker takes the plotted records, unit, birthday and sex so it can describe
        // whichever entry is highlighted.
        MarkerView markerView = new HeightMarker(this, displayedInfos, accountInfo.getRuler_unit(), user.getBirthday(), user.getSex());
        markerView.setChartView(mLineChart);
        mLineChart.setMarker(markerView);
    }

    // Reload the height records and redraw the chart on event 895
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        LogRoot.debug("XXX");
        // Reloads the records for the current account and user and redraws; the selected tab is
        // kept, so the new data is grouped the same way.
        if (event.getEventCode() == 895) {
            LogRoot.debug("XXXfillData");
            heightInfos = GreenDaoManager.listHeightInfos(accountInfo.getUid(), user.getSuid());
            refreshChart();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

  @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        themeColor = MKHelper.getThemeColor();
        heightTeb.setSelectedTabIndicatorColor(themeColor);
        language = MKHelper.getLanguage();
        accountInfo = AccountHelper.getActiveAccount();
        // The displayed user is the account's active sub-user.
        user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
        GlideImageLoader.loadCircleImage(this, user.getPhoto(), heightChartAvt, user.getSex());
        heightInfos = GreenDaoManager.listHeightInfos(accountInfo.getUid(), user.getSuid());
        // Gives the history button a rounded background in the theme colour with a 25 dp corner
        // radius.
        heightHisBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        heightHisBtn.setText(ViewHelper.getStringOrDefault("history_record", this, R.string.history_record));
        setupChart();
        refreshChart();
        heightChartName.setText(user.getNickname());

        String tabTitle = ViewHelper.getStringOrDefault("recently", this, R.string.recently);
        heightTeb.addTab(heightTeb.newTab().setText(tabTitle), true);
        tabTitle = ViewHelper.getStringOrDefault("month", this, R.string.month);
        heightTeb.addTab(heightTeb.newTab().setText(tabTitle));
        tabTitle = ViewHelper.getStringOrDefault("year", this, R.string.year);
        heightTeb.addTab(heightTeb.newTab().setText(tabTitle));
        heightTeb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                refreshChart();
                // After switching tabs the last record is highlighted, so its marker shows the
                // most recent value.
                if (displayedInfos != null && displayedInfos.size() > 0) {
                    mLineChart.highlightValue(displayedInfos.size() - 1, 0);
                }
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
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so events no longer reach a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogRoot.debug("onRestart");

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Sets the status bar colour, then returns the layout that the base class inflates.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.fragment_bg));

        return R.layout.activity_height_chart;
    }

    @Override
    public void showHomeResult(MeasurementListsResponse getMeasurementListsResponse, int from) {

    }

    @Override
    public void showRankResult(LoginInfo response, int from) {

    }

    @Override
    public void showSummaryResult(AppSetResponse appSet, int from) {

    }


    @Override
    public void showWeightDetail(WeightInfo weightInfo, int from) {

    }

    @Override
    public void showCalories(SerCalResp resp) {

    }

    @OnClick({R.id.heightBack, R.id.height_his_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.heightBack) {
            finish();
        } else if (view.getId() == R.id.height_his_btn) {
            ActivityUtils.startActivity(HeightHistoryActivity.class);
        }
    }
}
