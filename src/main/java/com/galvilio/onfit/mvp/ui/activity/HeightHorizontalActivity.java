/*
 * Shows the active account's height records as a landscape line chart whose points can be grouped
 * per month or per year through two tabs. initData loads the account and user, configures the
 * chart once through setupChart, adds the tabs and then calls refreshChart. Each tab selection
 * clears the chart, stores the new tabPosition and calls refreshChart again. refreshChart reloads
 * heightList from the database, keeps one record per month or year, converts to inches when the
 * ruler unit is not 0, and rebuilds the y range, marker and dataset. heightList is shared with the
 * x-axis label formatter, so labels index into whatever list the last refresh produced.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;

import com.galvilio.onfit.app.base.EventMessage;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.widget.HeightMarker;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class HeightHorizontalActivity extends SuperActivity implements CustomAdapt {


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

    private AccountInfo accountInfo;
    private User user;
    /**
     * Raw list of chart Entry objects, rebuilt on every refresh; each entry's x is the record's
     * position in heightList, not a time value.
     */
    private ArrayList chartEntries;
    /**
     * Raw list holding HeightInfo items, cast at each use; after a refresh it holds at most one
     * record per month or per year.
     */
    private List heightList;//测量数据
    /**
     * 0 selects per-month grouping in refreshChart; any other value selects per-year grouping.
     */
    private int tabPosition;

    private int themeColor;

    /**
     * 过滤数据: 同一个月 只显示最后一个
     */
    private void keepLatestPerMonth() {
        // Map 自动覆盖前面
        LinkedHashMap<Object, HeightInfo> latestMap = new LinkedHashMap<>(heightList.size());
        // put replaces the value but keeps the key's first insertion position, so the last record
        // of a month wins while the order follows each month's first appearance. For example,
        // A(Jan), B(Feb), C(Jan) becomes [C, B].
        for (int i = 0; i < heightList.size(); i++) {
            latestMap.put(((HeightInfo) heightList.get(i)).getMonth(), (HeightInfo) heightList.get(i));
        }
        // The list is refilled in place, so the same list object stays in the field.
        heightList.clear();
        heightList.addAll(latestMap.values());
    }

    /**
     * 过滤数据: 同一年 只显示最后一个
     */
    private void keepLatestPerYear() {
        // Map 自动覆盖前面
        LinkedHashMap<Object, HeightInfo> latestMap = new LinkedHashMap<>(heightList.size());
        // Same rule as the monthly filter, keyed by year: the last record of each year takes the
        // slot of that year's first record.
        for (int i = 0; i < heightList.size(); i++) {
            latestMap.put(((HeightInfo) heightList.get(i)).getYear(), (HeightInfo) heightList.get(i));
        }
        heightList.clear();
        heightList.addAll(latestMap.values());
    }


    private void refreshChart() {

        // A fresh entry list is used so points from the previous grouping never mix with the new
        // ones.
        chartEntries = new ArrayList();
        if (heightList != null) {
            heightList.clear();
        }

        // The query result must be non-null, because the filters call size() on it straight away;
        // accountInfo is non-null here because initData returns before any refresh when it is
        // missing.
        heightList = GreenDaoManager.listHeightsByUidSuid(accountInfo.getUid(), accountInfo.getActive_suid());
        if (tabPosition == 0) {
            this.keepLatestPerMonth();
        } else {
            this.keepLatestPerYear();
        }
        float minValue;
        float maxValue;
        List<Float> values = new ArrayList<>();

        for (HeightInfo item : (List<HeightInfo>) heightList) {
            float height_cm = item.getHeight_cm();
            float height_inch = item.getHeight_inch();
            // Ruler unit 0 plots centimetres. Otherwise inches are plotted, and a missing inch
            // value (<= 0) is computed from the cm value and written onto the in-memory record.
            if (accountInfo.getRuler_unit() == 0) {
                values.add(height_cm);
            } else {
                if (height_inch <= 0) {
                    item.setHeight_inch((float) MeltaToUtil.cmToInchesRounded(height_cm));
                }
                values.add(item.getHeight_inch());
            }
        }

        // 排序（默认升序）
        Collections.sort(values);

        // 获取最小值和最大值
        if (values.size() > 1) {
            // The values are sorted, so the first and last elements are the minimum and maximum. A
            // single value gives equal bounds, and an empty list falls back to 5, which yields an
            // axis from 0 to 10.
            minValue = values.get(0);
            maxValue = values.get(values.size() - 1);
        } else if (values.size() > 0) {
            minValue = values.get(0);
            maxValue = values.get(0);
        } else {
            minValue = 5;
            maxValue = 5;
        }
        // Pads the y range by 5 units on each side; heights of 80 and 95 cm give an axis from 75
        // to 100.
        mLineChart.getAxisLeft().setAxisMaximum(maxValue + 5);
        mLineChart.getAxisLeft().setAxisMinimum(minValue - 5);
        // Replaces the formatter set in setupChart on every refresh: centimetres use one decimal,
        // and inch values are shown through formatFeetInchesFloat.
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf(NumberRounding.roundToOneDecimal(value));
                } else {
                    return MeltaToUtil.formatFeetInchesFloat(value);
                }
            }
        });
        // This repeats the unit choice of the min/max loop, so the plotted y values match the axis
        // range computed above.
        for (int i = 0; i < heightList.size(); i++) {
            float height_cm = ((HeightInfo) heightList.get(i)).getHeight_cm();
            float height_inch = ((HeightInfo) heightList.get(i)).getHeight_inch();
            if (accountInfo.getRuler_unit() == 0) {
                chartEntries.add(new Entry(i, height_cm));
            } else {
                if (height_inch <= 0) {
                    ((HeightInfo) heightList.get(i)).setHeight_inch((float) MeltaToUtil.cmToInchesRounded(height_cm));
                }
                chartEntries.add(new Entry(i, ((HeightInfo) heightList.get(i)).getHeight_inch()));
            }
        }

        // The marker is rebuilt on each refresh because it is handed the heightList object that
        // this refresh just assigned.
        setupMarker(this, 0);

        LineDataSet set = new LineDataSet(chartEntries, "");
        set.setColor(themeColor);
        set.setCircleColor(themeColor);
        set.setLineWidth(1f);
        set.setCircleRadius(2f);
        set.setDrawCircles(true);
        set.setHighLightColor(Color.TRANSPARENT);
        //  折线图填充
        set.setDrawFilled(true);
        // A drawable fill needs API 18 (JELLY_BEAN_MR2) in MPAndroidChart; older devices get a
        // flat fill colour instead.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set.setFillDrawable(ViewStyles.createGradient(themeColor));
        } else {
            set.setFillColor(Color.parseColor("#e5f3f2"));
        }
        set.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineData data = new LineData(dataSets);
        // Data is only set when points exist; with no points the chart, already cleared on a tab
        // switch, shows the no-data text.
        if (chartEntries.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", HeightHorizontalActivity.this, R.string.no_data));
        }
        //不显示图例
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        // Limits the window to 4 x units so longer histories must be dragged through; it is
        // applied after the data for this refresh has been set.
        mLineChart.setVisibleXRangeMaximum(4);

        mLineChart.invalidate();


    }

    /**
     * One-time chart configuration, run from initData before the first refreshChart.
     */
    private void setupChart() {

        mLineChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", HeightHorizontalActivity.this, R.string.no_data));

        //  设置表格内部的描述和　点击小方块的系列名字
        Description desc = mLineChart.getDescription();
        desc.setEnabled(false);
        //　设置表格内部的背景颜色
        mLineChart.setDrawGridBackground(false);
        //  图表边线
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1f);
        mLineChart.setTouchEnabled(true); // 设置是否可以触摸
        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleX(1);
        mLineChart.setScaleY(1);
        mLineChart.setDoubleTapToZoomEnabled(true);
        //  图表高亮标记是否支持拖拽
        mLineChart.setHighlightPerDragEnabled(true);

        mLineChart.setPinchZoom(true);
        //  图表数据加载动画
        mLineChart.animateXY(1000, 1000);
        final XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);//  去掉 X 轴的网格线
        xAxis.setDrawLabels(true);  //  显示刻度标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//位置
        xAxis.setTextSize(11f);//设置字号
        xAxis.setGranularity(1f);//间隔
        // Turns an x index back into the child's age at that record's measured_time, computed from
        // the user's birthday.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                // The value is truncated and made non-negative, so a value such as -0.4 maps to
                // index 0.
                int index = Math.abs((int) value);


                // Indexes outside the current list, which the axis can request at its edges, get
                // an empty label.
                if (heightList == null || index >= heightList.size()) return "";
                return DateUtils.formatInfantAge(HeightHorizontalActivity.this, user.getBirthday(),
                        ((HeightInfo) heightList.get(index)).getMeasured_time());
            }
        });

        // Integer labels; refreshChart overwrites this formatter before the chart is first drawn.
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf((int) value);
                } else {
                    return String.valueOf((int) NumberRounding.roundToOneDecimal(value));
                }
            }
        });

        mLineChart.getAxisRight().setEnabled(false);//隐藏右y坐标轴
        mLineChart.getAxisLeft().setDrawGridLines(false);//左部  y轴线
        mLineChart.getAxisRight().setDrawGridLines(false);//右边  y轴线

        // Turns off horizontal scaling even though pinch and double-tap zoom are enabled, so zoom
        // only acts on the y axis.
        mLineChart.setScaleXEnabled(false);//水平方向不可缩放

        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.setMaxVisibleValueCount(5);

        xAxis.setLabelCount(5);
        // Forces exactly 3 evenly spaced y labels from min to max, for example 75, 87.5 and 100.
        mLineChart.getAxisLeft().setLabelCount(3, true);//y轴上显示的标签个数
        mLineChart.getAxisLeft().setTextSize(11f);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point scrolls the chart to centre it, animated over 500 ms.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        if (accountInfo.getRuler_unit() == 0) {
            String units = "(".concat("cm").concat(")");
            units.concat(ViewHelper.getStringOrDefault("year_month", HeightHorizontalActivity.this, R.string.year_month));
        } else {
            String units = "(".concat("inch").concat(")");
            units.concat(ViewHelper.getStringOrDefault("year_month", HeightHorizontalActivity.this, R.string.year_month));
        }

    }

    private void setupMarker(Context context, int type) {
        // The marker receives the current list, the ruler unit, the birthday and the sex, so it
        // can describe the highlighted point itself.
        MarkerView markerView = new HeightMarker(this, heightList, accountInfo.getRuler_unit(), user.getBirthday(), user.getSex());
        markerView.setChartView(mLineChart);//绘制MarkerView
        mLineChart.setMarker(markerView);
    }

    /**
     * 解决被在focus在输入法上出现内存泄漏
     *
     * @param destContext
     */
    public void releaseInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (imm == null) {
            return;
        }
        // Uses reflection to visit each field declared on the manager's runtime class. Any field
        // holding a View whose context is destContext is set to null, so the system service no
        // longer keeps this activity reachable.
        for (Field field : imm.getClass().getDeclaredFields()) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object value = field.get(imm);
                if (value != null && value instanceof View) {
                    View view = (View) value;
                    // Identity comparison: only views created with this exact context are cut
                    // loose.
                    if (view.getContext() == destContext) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        field.set(imm, null);// 置空，破坏掉path to gc节点
                    }
                }
            } catch (Throwable t) {
                // Each field is handled in its own try, so one field that cannot be read or
                // written does not stop the rest of the scan.
                t.printStackTrace();
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Turns on AndroidAutoSize scaling for this screen, using the width-based 640 dp design
        // size from getSizeInDp and isBaseOnWidth.
        this.setAutoSizeEnabled(true);//开启自动适配

        return R.layout.activity_height_horizontal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.background_lighter);
        Log.i(tagName, "initData");

        // Without an account or user, an event is posted and setup stops, so the chart, tabs and
        // listener are never configured.
        accountInfo = AccountHelper.getActiveAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new EventMessage(63, -1L));
            return;
        }
        user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new EventMessage(63, -1L));
            return;
        }
        themeColor = MKHelper.getThemeColor();

        if (accountInfo.getRuler_unit() == 0) {
            String units = "(cm) ";
            itemName.setText(ViewHelper.getStringOrDefault("your_height", HeightHorizontalActivity.this, R.string.your_height).concat(units).concat(ViewHelper.getStringOrDefault("ageFormat_key", HeightHorizontalActivity.this, R.string.ageFormat_key)));
        } else {
            String units = "(inch) ";
            itemName.setText(ViewHelper.getStringOrDefault("your_height", HeightHorizontalActivity.this, R.string.your_height).concat(units).concat(ViewHelper.getStringOrDefault("ageFormat_key", HeightHorizontalActivity.this, R.string.ageFormat_key)));
        }
        sCrollTips.setText(ViewHelper.getStringOrDefault("tips_scroll_chart", HeightHorizontalActivity.this, R.string.tips_scroll_chart));
        // Gives the x-axis formatter a non-null list before the first refresh replaces it.
        heightList = new ArrayList();

        // Must run before refreshChart, whose left-axis formatter replaces the one set here.
        this.setupChart();

        //初始化展示TabLayout

        teb.setSelectedTabIndicatorColor(themeColor);
        // 添加Tab
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("month", HeightHorizontalActivity.this, R.string.month)), true);
        teb.addTab(teb.newTab().setText(ViewHelper.getStringOrDefault("year", HeightHorizontalActivity.this, R.string.year)), false);
        // The listener is registered only after the tabs are added, so selecting the first tab
        // during addTab does not start a second refresh.
        tabPosition = 0;
        // 刷新图表
        refreshChart();
        // tabLayout 点击事件
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing first means an empty result shows the no-data text instead of the
                // previous grouping's line.
                mLineChart.clear();
                tabPosition = tab.getPosition();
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

    @Override
    protected void onDestroy() {

        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        // The chart reference is dropped before the input-method scan and the superclass teardown.
        mLineChart = null;

        releaseInputMethodLeak(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    @Override
    public void onBackPressedSupport() {
        // The back key and the cancel button post the same event before leaving, so both exit
        // paths notify listeners the same way.
        EventBus.getDefault().post(new EventMessage(92, -1L));
        super.onBackPressedSupport();
    }


    @Override
    public float getSizeInDp() {
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * Bound by the generated binding, which forwards clicks on the cancel view through a
     * debouncing listener.
     */
    @OnClick({R.id.cancel})
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new EventMessage(92, -1L));
        HeightHorizontalActivity.this.finish();
    }
}
