/*
 * Shows a landscape line chart of the active profile's stored height records, with a month/year
 * tab that thins them to one record per month or per year. initData binds the texts, configures
 * the chart once through setupChart, adds the two tabs and draws through refreshChart. Each tab
 * selection clears the chart, stores the tab position in tabIndex and redraws. refreshChart
 * reloads dataList from the database on every call, and the axis formatters read that same list
 * and accountInfo, so the x label at index i describes the record plotted at x = i. onResume
 * forces landscape, and getResources rescales density against a 640 dp width.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.widget.ChartMarkerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

public class OldHeightHorizontalActivity extends SuperActivity implements CustomAdapt {
    /**
     * Rebuilt from scratch on each refresh; each entry's x is the record's position in dataList,
     * not a time value.
     */
    private ArrayList chartEntries;
    /**
     * 0 selects the per-month view; any other value selects the per-year view.
     */
    private int tabIndex;
    private AccountInfo accountInfo;

    @BindView(R.id.mLineChart)
    LineChart mLineChart;

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.teb)
    TabLayout teb;

    @BindView(R.id.itemName)
    AppCompatTextView itemName;
    @BindView(R.id.sCrollTips)
    AppCompatTextView sCrollTips;

    /**
     * Shared by refreshChart, which fills it, and the x-axis formatter, which looks labels up by
     * index, so the two always agree while the list is unchanged.
     */
    private List dataList;
    private int themeColor;
    private String language = "";

    /**
     * 同一月只保留最后一条数据
     */
    private void keepLatestPerMonth() {
        // Keyed by the month string: a later record with the same key overwrites the value but
        // keeps the key's first insertion slot. The result therefore follows the order in which
        // each month first appears while holding that month's last record, e.g. A(m1), B(m2),
        // C(m1) becomes C, B.
        LinkedHashMap<String, HeightInfo> latestPerMonth = new LinkedHashMap<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            latestPerMonth.put(((HeightInfo) dataList.get(i)).getMonth(), (HeightInfo) dataList.get(i));
        }
        // Rewritten in place, so the query result must be a mutable list.
        dataList.clear();
        dataList.addAll(latestPerMonth.values());
    }

    /**
     * 同一年只保留最后一条数据
     */
    private void keepLatestPerYear() {
        // Same rule as keepLatestPerMonth, keyed by the year string instead.
        LinkedHashMap<String, HeightInfo> latestPerYear = new LinkedHashMap<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            latestPerYear.put(((HeightInfo) dataList.get(i)).getYear(), (HeightInfo) dataList.get(i));
        }
        dataList.clear();
        dataList.addAll(latestPerYear.values());
    }


    private void refreshChart() {
        // A fresh list each time keeps points from the previous tab from mixing into the new line.
        chartEntries = new ArrayList();
        if (dataList != null) {
            dataList.clear();
        }
        // Records for the account's uid and active sub-id; the month or year thinning below then
        // rewrites this list in place.
        dataList = GreenDaoManager.listHeightsByUidSuid(accountInfo.getUid(), accountInfo.getActive_suid());
        if (tabIndex == 0) {
            keepLatestPerMonth();
        } else {
            keepLatestPerYear();
        }

        // Heights are copied and sorted only to find the smallest and largest for the y-axis
        // range.
        ArrayList<Float> ts = new ArrayList<>();
        for (HeightInfo historyInfo : (List<HeightInfo>) dataList) {
            ts.add((float)historyInfo.getHeight_cm());
        }
        Collections.sort(ts);
        // With no records, both bounds stay 5, so the axis spans 0 to 10; with one record of 80,
        // both become 80 and the axis spans 75 to 85.
        float measureMax =5;
        float measureMin =5;
        if (ts.size() > 1) {
            measureMin = ts.get(0);
            measureMax = ts.get(ts.size() - 1);
        } else if (ts.size() > 0) {
            measureMin = ts.get(0);
            measureMax = ts.get(0);
        }

        // 5 units of padding keep points off the edges, e.g. heights 70..90 give an axis of
        // 65..95.
        mLineChart.getAxisLeft().setAxisMaximum(measureMax + 5f);
        mLineChart.getAxisLeft().setAxisMinimum(measureMin - 5f);
        // Points are spaced by index, so records are evenly spaced however far apart their dates
        // are.
        for (int i = 0; i < dataList.size(); i++) {
            chartEntries.add(new Entry(i, ((HeightInfo) dataList.get(i)).getHeight_cm()));
        }

        // The marker is rebuilt on every refresh with the account's ruler unit.
        setupMarkerView(this, 0);

        LineDataSet set = new LineDataSet(chartEntries, "");
        set.setColor(themeColor);
        set.setCircleColor(themeColor);
        set.setLineWidth(1f);
        set.setCircleRadius(2f);
        set.setDrawCircles(true);
        set.setDrawFilled(true);
        // A gradient drawable fill is used from API 18 on; older versions get a flat theme-colored
        // fill.
        if (Utils.getSDKInt() >= 18) {
            set.setFillDrawable(ViewStyles.createGradient(themeColor));
        } else {
            set.setFillColor(themeColor);
        }

        set.setDrawValues(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineData data = new LineData(dataSets);
        // Data is attached only when there are points; otherwise the chart, cleared by the tab
        // listener, shows the no-data text.
        if (chartEntries.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
        }
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // Limits the visible x range to 4 units, about five consecutive records; the rest are
        // reached by dragging.
        mLineChart.setVisibleXRangeMaximum(4);
        mLineChart.invalidate();

    }

    /**
     * One-time configuration, called in initData before the first refreshChart, so the formatters
     * and listener are in place before any data arrives.
     */
    private void setupChart() {
        mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);
        // 是否绘制背景
        mLineChart.setDrawGridBackground(false);
        // 设置是否绘制边
        mLineChart.setDrawBorders(false);

        mLineChart.setBorderWidth(1f);
        //是否可触摸
        mLineChart.setTouchEnabled(true);
        //是否可拖拽
        mLineChart.setDragEnabled(true);
        //设置初始比例
        mLineChart.setScaleX(1);
        mLineChart.setScaleY(1);
        //是否可缩放
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        // 设置XY轴动画效果
        mLineChart.setPinchZoom(true);
        mLineChart.animateXY(1000, 1000);

        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        // 设置x轴在底部
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //字体大小，可根据实际情况设置
        mLineChart.getXAxis().setTextSize(12f);
        //设置为1，则表示一个标签代表一个数据点
        mLineChart.getXAxis().setGranularity(1f);
        // Maps an x value back to a dataList index: it truncates, then takes the absolute value,
        // so -0.5 gives 0. An index past the end gives an empty label. Otherwise the label is the
        // age at measurement, computed from the active user's birthday.
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index = (int) value;
                index = Math.abs(index);
                String text = "";
                if (dataList == null || index >= dataList.size()) {
                } else {
                    text = DateUtils.formatInfantAge(OldHeightHorizontalActivity.this, AccountHelper.getActiveUser().getBirthday(), ((HeightInfo) dataList.get(index)).getMeasured_time());
                }
                return text;
            }
        });

        // Plain integer labels when the ruler unit is 0 or the language is "ko"; otherwise the
        // truncated value goes through MeltaToUtil.formatHeightFeetInches. This is the same
        // condition initData uses for the title.
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String label ="";
                if (accountInfo.getRuler_unit() == 0||language.equals("ko")) {
                    label = String.valueOf((int) value);
                } else {
                    label = MeltaToUtil.formatHeightFeetInches((int) value);
                }
                return label;
            }
        });
        mLineChart.getAxisRight().setEnabled(false);
        //不显示y轴网格线
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        // Horizontal scaling is off, so the visible range set in refreshChart is changed only by
        // dragging.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.setMaxVisibleValueCount(5);
        mLineChart.getXAxis().setLabelCount(5);
        // Forces three evenly spaced labels between the minimum and maximum that refreshChart
        // sets.
        mLineChart.getAxisLeft().setLabelCount(3, true);
        mLineChart.getAxisLeft().setTextSize(12);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point animates the viewport to center it over 500 ms.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        String unit = "";
        if (accountInfo.getRuler_unit() == 0) {
            unit = unit.concat("(").concat("cm").concat(")").concat(ViewHelper.getStringOrDefault("ageFormat_key", this, R.string.ageFormat_key));
        } else {
            unit = unit.concat("(").concat("inch").concat(")").concat(ViewHelper.getStringOrDefault("ageFormat_key", this, R.string.ageFormat_key));
        }
    }

    /**
     * Builds a marker that displays values using the account's ruler unit and installs it on the
     * chart, replacing any earlier marker.
     */
    private void setupMarkerView(Context context, int dataSize) {
        ChartMarkerView mv = new ChartMarkerView(context, R.layout.custom_marker_view, 1, accountInfo.getRuler_unit(), 1);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        // Set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
    }


    /**
     * Walks every declared field of the InputMethodManager through reflection and nulls each one
     * holding a View whose context is the given context. Per-field errors are caught and printed,
     * so one failing field does not stop the loop. The method does nothing for a null context or
     * when no manager is returned.
     */
    public void releaseInputMethodContext(Context context) {
        if (context != null) {
            InputMethodManager inputManager = null;
            try {
                inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (inputManager != null) {
                Field[] declaredFields = inputManager.getClass().getDeclaredFields();
                for (Field currField : declaredFields) {
                    try {
                        if (!currField.isAccessible()) {
                            currField.setAccessible(true);
                        }

                        Object obj = currField.get(inputManager);
                        if (obj != null && obj instanceof View) {
                            View currView = (View) obj;
                            if (currView.getContext() == context) {
                                currField.set(inputManager, null);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    /**
     * Only on the main thread, density is rescaled to a 640 dp width each time resources are
     * requested; other threads get the resources unadjusted.
     */
    @Override
    public Resources getResources() {
        if (Looper.myLooper() == Looper.getMainLooper()) {    //判断是否在主线程
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
            AutoSizeCompat.autoConvertDensity((super.getResources()), 640f, true);
        }
        return super.getResources();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_old_height;
    }

    /**
     * Together with getSizeInDp, this describes the same width-based 640 dp adaptation that
     * getResources applies.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 640f;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Read before setupChart and refreshChart, which both use themeColor.
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        teb.setSelectedTabIndicatorColor(themeColor);
        // The "value" extra is required: it is dereferenced on the next lines and later by the
        // formatters and the marker.
        accountInfo = getIntent().getParcelableExtra("value");
        language = MKHelper.getLanguage();
        if (accountInfo.getRuler_unit() == 0||language.equals("ko")) {
            itemName.setText(ViewHelper.getStringOrDefault("your_height", this, R.string.your_height).concat("(cm) ").concat(ViewHelper.getStringOrDefault("ageFormat_key", this, R.string.ageFormat_key)));
        } else {
            itemName.setText(ViewHelper.getStringOrDefault("your_height", this, R.string.your_height).concat("(inch) ").concat(ViewHelper.getStringOrDefault("ageFormat_key", this, R.string.ageFormat_key)));
        }
        sCrollTips.setText(ViewHelper.getStringOrDefault("tips_scroll_chart", this, R.string.tips_scroll_chart));
        // An empty list is set before setupChart, so the x formatter never sees null before the
        // first refresh.
        dataList = new ArrayList();
        setupChart();
        // The month tab is selected while no listener is attached yet, so the first draw comes
        // from the explicit refreshChart call with tabIndex 0.
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("month", this, R.string.month)), true);
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("year", this, R.string.year)), false);

        tabIndex = 0;

        refreshChart();
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the old line first, so an empty result shows the no-data text instead of
                // the previous tab's data.
                mLineChart.clear();
                tabIndex = tab.getPosition();
                refreshChart();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        mLineChart = null;
        // The chart reference is dropped and the input manager's references to this activity's
        // views are cleared before the base class is destroyed.
        releaseInputMethodContext(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Landscape is requested on every resume, but only when it is not already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoveViewJob.getInstance(null, 0f, 0f, null, null);

    }
}
