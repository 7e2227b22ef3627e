/*
 * Turns each ChartInfo row of a history list into a row layout that holds a name, the latest
 * value, the change from the previous record, a direction icon and an MPAndroidChart line chart.
 * For each row, convert first rebinds the ButterKnife view fields to that row's views. It then
 * calls configureChart to reset the chart and install axis label formatters, and then
 * bindChartData to fill the texts and build chart entries from the row's type code. State shared
 * across rows lives in adapter fields: the account's weight unit, the scale-division digit count
 * read once at construction, the theme colour, and an entry list rebuilt on every bind. In every
 * list the last record counts as the latest, and the one before it is the baseline for the change.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.metrics.WeightFormatter;

import app.metrics.MeltaToUtil;
import app.metrics.ChartAxisHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ChartInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.widget.ChartMarkerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row adapter over ChartInfo items using the history chart row layout. It also implements
 * IAxisValueFormatter through getFormattedValue, while the charts it builds get their own
 * ValueFormatter instances in configureChart.
 */
public class HistoryRecordListAdapter extends BaseQuickAdapter<com.galvilio.onfit.mvp.model.entity.ChartInfo, BaseViewHolder>
        implements IAxisValueFormatter {

    /**
     * These view fields are not tied to one holder. Each convert call rebinds all four to the row
     * being bound, so bindChartData must run after ButterKnife.bind in the same call, or it writes
     * into another row's views.
     */
    @BindView(R.id.histroy_item_name)
    AppCompatTextView historyItemName;
    @BindView(R.id.histroy_item_value)
    AppCompatTextView historyItemValue;
    @BindView(R.id.history_item_value_compare_last)
    AppCompatTextView historyItemValueCompareLast;
    /**
     * The selected state carries the direction of the change, because the change text is shown
     * without a sign for most types. It is selected for a rise or no change, and also when there
     * are fewer than two records. It is unselected only for a fall.
     */
    @BindView(R.id.iv_compare_result)
    AppCompatImageView ivCompareResult;

    /**
     * Read once at construction and passed to the date formatters for x-axis labels of time-pick
     * types 1 and 2.
     */
    private String language;
    /**
     * Colour resource id resolved against a context at bind time. It is used for the no-data text,
     * the change text, the line, the point circles and the fill.
     */
    private int colorRes;
    private AccountInfo account;
    /**
     * Used only in the constructor to pick scaleDivision. When the lookup returns null, the
     * default stays.
     */
    private WeightInfo latestWeight;
    
    /**
     * Rebuilt on every bindChartData call. Entry x is the record's index in the row's list, which
     * is what the x-axis label formatter maps back to a record.
     */
    private ArrayList<Entry> chartEntries;
    /**
     * Copied from the account at construction. A value of 0 takes the kilogram branches below, and
     * 3 switches the left axis to stone labels for the weight types.
     */
    private int weightUnit;
    /**
     * Used only by type 4, for its marker and its latest-value text. Other weight types pass 1 as
     * the digit count.
     */
    private int scaleDivision = 2; // 默认为2
    
    /**
     * The account must be non-null because it is dereferenced here. The unit, language, colour and
     * scale division are all fixed at this point, so later account changes only take effect in a
     * new adapter.
     */
    public HistoryRecordListAdapter(List data, AccountInfo account) {
        super(R.layout.history_reccord_chart_item, data);
        this.account = account;
        this.language = MKHelper.getLanguage();
        this.colorRes = MKHelper.getThemeColorRes();
        this.weightUnit = account.getWeight_unit();
        // Looks up the most recent weight record for the account's uid and active sub-user id. The
        // record supplies the scale divisions used just below.
        this.latestWeight = GreenDaoManager.getLatestWeight(account.getUid(), account.getActive_suid());
        
        // 动态获取scaleDivision，使用机器的有效精度
        if (latestWeight != null) {
            // Unit 0 takes the kilogram division. Every other unit, including 3, takes the pound
            // division.
            if (account.getWeight_unit() == 0) {
                // 公斤单位，使用kg_scale_division
                this.scaleDivision = WeightFormatter.scaleDivisionDigits(latestWeight.getKg_scale_division());
            } else {
                // 其他单位，使用lb_scale_division
                this.scaleDivision = WeightFormatter.scaleDivisionDigits(latestWeight.getLb_scale_division());
            }
        }
    }

    /**
     * Resets the chart, sets its interaction and axis options, and installs the x and left-axis
     * label formatters. It reads only the item's list, time-pick type and type code. Data and axis
     * ranges are set afterwards by bindChartData.
     */
    private void configureChart(LineChart chart, ChartInfo chartInfo) {
        // Logs the record count, or 0 when the list is null, together with the row name.
        AppLogger.logVerbose("chart数据", String.valueOf(chartInfo.getList() == null ? 0 : chartInfo.getList().size()) + "    " + chartInfo.getName());

        // 清空之前的图表数据
        chart.clear();
        
        // MPAndroidChart标准配置
        chart.setNoDataTextColor(chart.getContext().getResources().getColor(this.colorRes));
        // No description, grid background or border is drawn; the border width has no effect while
        // borders are off. Touch, drag, double-tap zoom and highlight-on-drag are all enabled so
        // the user can move through records and trigger the selection listener set in convert.
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(2f);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // These are the Android View scale properties, not chart zoom. They keep the chart view at
        // its normal size.
        chart.setScaleX(1);
        chart.setScaleY(1);
        chart.setDoubleTapToZoomEnabled(true);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        
        // Because convert calls this method on every bind, the one-second animation replays each
        // time a row scrolls back into view.
        chart.animateXY(1000, 1000);

        // Hides the legend symbol; the data set label is empty anyway.
        chart.getLegend().setForm(Legend.LegendForm.NONE);
        // Widens the x-axis ends by 0.25 for time-pick type 1 and by 0.03 for type 2. Other types
        // keep the chart's default spacing.
        if (chartInfo.getTimePickType() == 1) {
            chart.getXAxis().setSpaceMax(0.25f);
            chart.getXAxis().setSpaceMin(0.25f);
        } else if (chartInfo.getTimePickType() == 2) {
            chart.getXAxis().setSpaceMax(0.03f);
            chart.getXAxis().setSpaceMin(0.03f);
        }

        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setDrawLabels(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Maps an x value back to a record and formats its date label. The format depends on the
        // time-pick type of this row's ChartInfo, which the anonymous class captures.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The value is cut toward zero and made positive. For example, 2.7 gives index 2
                // and -0.4 gives index 0.
                int index = Math.abs((int) value);
                // A null list or an index past the end gives an empty label instead of an
                // exception.
                if (null == chartInfo.getList() || index >= chartInfo.getList().size())
                    return "";
                else {
                    // Type 1 uses a week range built from the record key, type 2 a month and year
                    // from the measured time, type 3 the raw key, and any other type a short date.
                    long timePickType = chartInfo.getTimePickType();
                    WeightInfo weightInfo = chartInfo.getList().get(index);

                    if (timePickType == 1) {
                        // The key must contain a slash, otherwise the label is empty.
                        if (TextUtils.isEmpty(weightInfo.getKey()) || !weightInfo.getKey().contains("/"))
                            return "";
                        // The first two parts must be integers, or Integer.parseInt throws. Any
                        // parts after the second are ignored.
                        String split[] = weightInfo.getKey().split("/");
                        if (split.length > 1) {
                            // Both parsed integers go, in the same order, to the week-start and
                            // week-end formatters. The two results are joined into one range label
                            // in the stored language.
                            String weekStart = DateUtils.formatWeekStart(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                            String weekEnd = DateUtils.formatWeekEnd(Integer.parseInt(split[0]), Integer.parseInt(split[1]));

                            return DateUtils.formatDateRange(weekStart, weekEnd, language);
                        } else
                            return "";
                    } else if (timePickType == 2) {
                        // A null key blanks the label, even though the text comes from the
                        // measured time.
                        if (weightInfo.getKey() == null)
                            return "";
                        return DateUtils.formatMonthYear(language, weightInfo.getMeasured_time());
                    } else if (timePickType == 3) {
                        // The key is shown exactly as stored.
                        if (weightInfo.getKey() == null)
                            return "";
                        return weightInfo.getKey();
                    } else {
                        // Covers every time-pick type other than 1, 2 and 3.
                        return DateUtils.formatShortDate(weightInfo.getMeasured_time());
                    }
                }
            }
        });

        // Only the left axis shows values, and neither vertical axis draws grid lines.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);

        // A step of 1 puts labels only on whole x values, which match the integer record indices
        // used by the label formatter.
        chart.getXAxis().setGranularity(1f);
        // Turns off horizontal scale gestures; drag and other zoom settings stay as set above.
        chart.setScaleXEnabled(false);
        // Above five visible entries the chart stops drawing value labels. bindChartData also
        // turns value drawing off on the data set.
        chart.setMaxVisibleValueCount(5);

        // Copied into a final local so the anonymous formatter below can read the type code.
        final int type = chartInfo.getType();
        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The default label truncates toward zero. For example, 72.9 becomes "72".
                String s = String.valueOf((int) value);
                // Stone-and-pound labels apply only to types 4, 80, 82, 83 and 89, and only when
                // weightUnit is 3. All other cases print the truncated integer.
                if ((type == 4
                        || type == 80
                        || type == 82
                        || type == 83
                        || type == 89)
                        && weightUnit == 3) {
                    // in case of using st-lb, turn to st and lb numbers
                    int stones = MeltaToUtil.getStones(value);
                    // The pound remainder is also truncated. For example, stones 11 and a
                    // remainder of 4.6 give the label "11:4".
                    int stoneRemainder = (int) MeltaToUtil.getPoundRemainderFromLb(value);
                    return String.valueOf(stones).concat(":").concat(String.valueOf(stoneRemainder));
                }

                return s;
            }
        });
    }

    /**
     * Fills the row's latest-value text, change text and direction icon, then plots one entry per
     * record. The values come from the field that matches the type code, and the y range and
     * marker settings depend on that code too. Type codes not listed in the switch leave the entry
     * list empty, so the chart shows its no-data text. This method relies on configureChart having
     * cleared the chart first and on the ButterKnife fields pointing at this row.
     */
    private void bindChartData(Context context, LineChart chart, ChartInfo chartInfo) {
        chart.getAxisLeft().setEnabled(true);
        // A fresh list for each bind, so entries from a previous row never reach this chart.
        chartEntries = new ArrayList<>();

        // With a step of 1 on the left axis, labels never repeat the same truncated integer.
        chart.getAxisLeft().setGranularity(1f);

        // The list may be null or empty. Each case handles both, and returns early on null before
        // the axis range is computed.
        List<WeightInfo> listToShow = chartInfo.getList();
        final int type = chartInfo.getType();
        switch (type) {
            case 4:
                // Weight marker that uses the account unit and the scaleDivision digits worked out
                // in the constructor; the chart type passed is always -1.
                setChartMarker(context, chart,  account.getWeight_unit(),-1, scaleDivision);
                if (listToShow != null && listToShow.size() > 0) {
                    // The last list element is the latest record, and its weight text uses
                    // scaleDivision digits.
                    WeightInfo histroyInfo = listToShow.get(listToShow.size() - 1);
                    historyItemValue.setText(WeightFormatter.formatWeightWithUnit(histroyInfo.getWeight_kg(), scaleDivision, account.getWeight_unit()));

                    for (int i = 0; i < listToShow.size(); i++) {
                        // Unit 0 plots stored kilograms, and every other unit plots stored pounds.
                        // For unit 3 the axis formatter turns those pound values into stone
                        // labels.
                        if (account.getWeight_unit() == 0) {
                            // kg
                            chartEntries.add(new Entry(i, (float) listToShow.get(i).getWeight_kg()));
                        } else
                            // lb
                            chartEntries.add(new Entry(i, (float) listToShow.get(i).getWeight_lb()));
                    }
                } else
                    historyItemValue.setText(MeltaToUtil.formatWeightTwoDecimals(0.0, account.getWeight_unit()));

                // Compares the last two records. With fewer than two, the change shows "-" and the
                // icon stays selected.
                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);

                    // The direction uses kilogram values whatever the display unit. The displayed
                    // change comes from WeightFormatter.weightDifference.
                    double difference = item1.getWeight_kg() - item2.getWeight_kg();

                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(WeightFormatter.weightDifference(item1, item2,
                            account.getWeight_unit(), 1));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                // Returning here skips building the data set, so the cleared chart keeps the
                // no-data text set in convert.
                if (listToShow == null)
                    return;
                // extractValues returns two bounds. The single-entry cases further down put the
                // lower bound in slot 0 and the upper in slot 1, and setAxisRange receives the
                // upper bound first.
                double[] extractValues = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), account.getWeight_unit());
                ChartAxisHelper.setAxisRange(extractValues[1],extractValues[0],chart);
                break;

            case 5:
                // Non-weight types pass -1 as the unit and one digit to the marker.
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // The latest BMI is shown rounded to one decimal, and each chart point is
                    // rounded the same way, through MeltaToUtil.
                    historyItemValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(listToShow.get(listToShow.size() - 1).getBmi())));
                    for (int i = 0; i < listToShow.size(); i++) {
                        double roundedYValue = MeltaToUtil.roundOneDecimal(listToShow.get(i).getBmi());
                        chartEntries.add(new Entry(i, (float) roundedYValue));
                    }
                } else {
                    historyItemValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(0.0)));
                }

                // The same two-record comparison as type 4, but on BMI values.
                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = item1.getBmi() - item2.getBmi();
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    // Only the size of the change is shown; the icon carries its sign.
                    historyItemValueCompareLast.setText(String.valueOf(MeltaToUtil.roundOneDecimal(Math.abs(difference))));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;
                double[] range1 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), account.getWeight_unit());
                ChartAxisHelper.setAxisRange(range1[1],range1[0],chart);
                break;

            case 6:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // Percentage types show the latest value through formatPercent. An empty list
                    // shows formatPercent(0.0).
                    historyItemValue.setText(MeltaToUtil.formatPercent(listToShow.get(listToShow.size() - 1).getBfr()));
                    for (int i = 0; i < listToShow.size(); i++) {
                        double oneDecimal = MeltaToUtil.roundOneDecimal(listToShow.get(i).getBfr());
                        chartEntries.add(new Entry(i, (float) oneDecimal));
                    }
                } else {
                    historyItemValue.setText(MeltaToUtil.formatPercent(0.0));
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // The raw, unrounded values are compared, both for the icon and for the
                    // displayed size.
                    double difference = item1.getBfr() - item2.getBfr();
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(MeltaToUtil.formatPercent(Math.abs(difference)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range2 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), account.getWeight_unit());
                ChartAxisHelper.setAxisRange(range2[1],range2[0],chart);
                break;

            case 7:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // Same shape as type 6, but on the vwc field.
                    historyItemValue.setText(MeltaToUtil.formatPercent(listToShow.get(listToShow.size() - 1).getVwc()));
                    for (int i = 0; i < listToShow.size(); i++) {
                        // Chart points are rounded with roundOneDecimal, like the other percentage
                        // types.
                        double threeDecimal = MeltaToUtil.roundOneDecimal(listToShow.get(i).getVwc());
                        chartEntries.add(new Entry(i, (float) threeDecimal));
                    }
                } else {
                    historyItemValue.setText(MeltaToUtil.formatPercent(0.0));
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = item1.getVwc() - item2.getVwc();
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(MeltaToUtil.formatPercent(Math.abs(difference)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range3 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), account.getWeight_unit());
                ChartAxisHelper.setAxisRange(range3[1],range3[0],chart);
                break;

            case 8:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // Same shape as type 6, but on the rosm field.
                    historyItemValue.setText(MeltaToUtil.formatPercent(listToShow.get(listToShow.size() - 1).getRosm()));
                    for (int i = 0; i < listToShow.size(); i++) {
                        // Chart points here are rounded with NumberRounding rather than
                        // MeltaToUtil.
                        double rosm = NumberRounding.roundToOneDecimal(listToShow.get(i).getRosm());
                        chartEntries.add(new Entry(i, (float) rosm));
                    }
                } else {
                    historyItemValue.setText(MeltaToUtil.formatPercent(0.0));
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = item1.getRosm() - item2.getRosm();
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(MeltaToUtil.formatPercent(Math.abs(difference)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range4 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), account.getWeight_unit());
                ChartAxisHelper.setAxisRange(range4[1],range4[0],chart);
                break;

            case 9:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // BMR取整后显示
                    int bmrInt = Math.round(listToShow.get(listToShow.size() - 1).getBmr());
                    // Math.round rounds half up. For example, a BMR of 1523.6 is shown as
                    // "1524kcal".
                    historyItemValue.setText(bmrInt + "kcal");

                    // BMR图表：整数值，无小数位
                    for (int i = 0; i < listToShow.size(); i++) {
                        int bmr = Math.round(listToShow.get(i).getBmr());
                        // Chart points are whole numbers, so they match the integer axis labels
                        // exactly.
                        chartEntries.add(new Entry(i, bmr));
                    }
                } else {
                    historyItemValue.setText("0 kcal");
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // The change uses unrounded values, so it can have a fraction even though the
                    // points are whole.
                    double difference = item1.getBmr() - item2.getBmr();
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(difference))));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range5 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), account.getWeight_unit());
                ChartAxisHelper.setAxisRange(range5[1],range5[0],chart);
                break;

            case 80:
                // The weight unit goes to the marker, but the digit count is fixed at 1 rather
                // than scaleDivision.
                setChartMarker(context, chart,  account.getWeight_unit(),-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    WeightInfo histroyInfo = listToShow.get(listToShow.size() - 1);
                    // The latest value is formatted by WeightFormatter with selector 9, and the
                    // change further down passes the same selector.
                    String bm = WeightFormatter.formatValueWithUnit(histroyInfo, account.getWeight_unit(), 9,
                            true);
                    historyItemValue.setText(bm);

                    for (int i = 0; i < listToShow.size(); i++) {
                        if (account.getWeight_unit() == 0) {
                            // kg
                            chartEntries.add(new Entry(i, (float) listToShow.get(i).getBm()));
                        } else {
                            // lb
                            double value = listToShow.get(i).getBm() * 2.2046226;
                            chartEntries.add(new Entry(i, (float) value));
                        }
                    }
                } else
                    historyItemValue.setText(MeltaToUtil.formatWeightTwoDecimals(0.0, account.getWeight_unit()));

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // The direction comes from the stored bm values, whichever unit is shown.
                    double difference = item1.getBm() - item2.getBm();

                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(WeightFormatter.formatDifference(item1, item2,
                            account.getWeight_unit(), 9, true));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;
                double[] range6 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), weightUnit);
                // With one entry, the range is replaced by the point plus or minus 5, so the
                // single point sits in the middle. For example, y = 70 gives 65 to 75.
                if(chartEntries.size() == 1) {
                    range6[0] = chartEntries.get(0).getY() -5;
                    range6[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range6[1],range6[0],chart);
                break;

            case 81:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // 身体年龄取整显示
                    historyItemValue.setText(((int) listToShow.get(listToShow.size() - 1).getBodyage()) + "");
                    for (int i = 0; i < listToShow.size(); i++) {
                        double value = (int) listToShow.get(i).getBodyage();
                        chartEntries.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText("0");
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // Both values are rounded to one decimal before subtracting. The displayed
                    // change is then truncated: 32.7 and 30.2 give 2.5, shown as "2".
                    double difference = MeltaToUtil.roundOneDecimal(item1.getBodyage()) - MeltaToUtil.roundOneDecimal(item2.getBodyage());
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(((int) (Math.abs(difference))) + "");
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                // Non-weight types pass -1 as the unit to extractValues.
                double[] range7 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(),-1);
                if(chartEntries.size() == 1) {
                    range7[0] = chartEntries.get(0).getY() -5;
                    range7[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range7[1],range7[0],chart);
                break;

            case 82:
                setChartMarker(context, chart,  account.getWeight_unit(),-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    WeightInfo histroyInfo = listToShow.get(listToShow.size() - 1);
                    // Same shape as type 80, on the rosmKg field, with formatter selector 99.
                    String rom = WeightFormatter.formatValueWithUnit(histroyInfo, account.getWeight_unit(), 99,
                            true);
                    historyItemValue.setText(rom);

                    for (int i = 0; i < listToShow.size(); i++) {
                        if (account.getWeight_unit() == 0) {
                            // kg
                            chartEntries.add(new Entry(i, (float) listToShow.get(i).getRosmKg()));
                        } else {
                            // lb
                            double value = listToShow.get(i).getRosmKg() * 2.2046226;
                            chartEntries.add(new Entry(i, (float) value));
                        }
                    }
                } else
                    historyItemValue.setText(MeltaToUtil.formatWeightTwoDecimals(0.0, account.getWeight_unit()));

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // The difference is taken on the stored rosmKg values.
                    double difference = item1.getRosmKg() - item2.getRosmKg();

                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }

                    historyItemValueCompareLast.setText(WeightFormatter.formatDifference(item1, item2,
                            account.getWeight_unit(), 99, true));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;
                double[] range81 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), weightUnit);
                if(chartEntries.size() == 1) {
                    range81[0] = chartEntries.get(0).getY() -5;
                    range81[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range81[1],range81[0],chart);
                break;

            case 83:
                setChartMarker(context, chart,  account.getWeight_unit(),-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    WeightInfo histroyInfo = listToShow.get(listToShow.size() - 1);
                    // Same shape as type 80, on the romkg field, with formatter selector 19.
                    String romRec = WeightFormatter.formatValueWithUnit(histroyInfo, account.getWeight_unit(), 19,
                            true);
                    historyItemValue.setText(romRec);

                    for (int i = 0; i < listToShow.size(); i++) {
                        if (account.getWeight_unit() == 0) {
                            // kg
                            chartEntries.add(new Entry(i, (float) listToShow.get(i).getRomkg()));
                        } else {
                            // lb
                            double value = listToShow.get(i).getRomkg() * 2.2046226;
                            chartEntries.add(new Entry(i, (float) value));
                        }
                    }
                } else
                    historyItemValue.setText(MeltaToUtil.formatWeightTwoDecimals(0.0, account.getWeight_unit()));

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = item1.getRomkg() - item2.getRomkg();

                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(WeightFormatter.formatDifference(item1, item2,
                            account.getWeight_unit(), 19, true));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;
                double[] range82 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), weightUnit);
                if(chartEntries.size() == 1) {
                    range82[0] = chartEntries.get(0).getY() -5;
                    range82[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range82[1],range82[0],chart);
                break;

            case 89:
                setChartMarker(context, chart,  account.getWeight_unit(),-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    WeightInfo histroyInfo = listToShow.get(listToShow.size() - 1);
                    // Same shape as type 80, on the noBfr field, with formatter selector 20.
                    String noBfr = WeightFormatter.formatValueWithUnit(histroyInfo, account.getWeight_unit(), 20,
                            true);
                    historyItemValue.setText(noBfr);

                    for (int i = 0; i < listToShow.size(); i++) {
                        if (account.getWeight_unit() == 0) {
                            // kg
                            chartEntries.add(new Entry(i, (float) listToShow.get(i).getNoBfr()));
                        } else {
                            // lb
                            double value = listToShow.get(i).getNoBfr() * 2.2046226;
                            chartEntries.add(new Entry(i, (float) value));
                        }
                    }
                } else
                    historyItemValue.setText(MeltaToUtil.formatWeightTwoDecimals(0.0, account.getWeight_unit()));

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = item1.getNoBfr() - item2.getNoBfr();

                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(WeightFormatter.formatDifference(item1, item2,
                            account.getWeight_unit(), 20, true));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;
                double[] range9 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(), weightUnit);
                if(chartEntries.size() == 1) {
                    range9[0] = chartEntries.get(0).getY() -5;
                    range9[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range9[1],range9[0],chart);
                break;

            case 85:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // Same shape as the percentage types, on the sfr field.
                    historyItemValue.setText(MeltaToUtil.formatPercent(listToShow.get(listToShow.size() - 1).getSfr()));
                    for (int i = 0; i < listToShow.size(); i++) {
                        double sfr = MeltaToUtil.roundOneDecimal(listToShow.get(i).getSfr());
                        chartEntries.add(new Entry(i, (float) sfr));
                    }
                } else {
                    historyItemValue.setText(MeltaToUtil.formatPercent(0.0));
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // Both values are rounded before subtracting, so changes smaller than the
                    // rounding step come out as 0. For example, 20.02 and 20.01 give 0, and the
                    // icon stays selected.
                    double difference = MeltaToUtil.roundOneDecimal(item1.getSfr()) - MeltaToUtil.roundOneDecimal(item2.getSfr());
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(MeltaToUtil.formatPercent(Math.abs(difference)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range10 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(),-1);
                if(chartEntries.size() == 1) {
                    range10[0] = chartEntries.get(0).getY() -5;
                    range10[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range10[1],range10[0],chart);
                break;

            case 86:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // The heart-rate suffix is fetched through ViewHelper with "bpm" as the
                    // default it supplies.
                    String suffix = ViewHelper.getStringOrDefault("bpm", context, R.string.suffix_heart_rate);
                    // The latest value is printed as stored with the suffix, while chart points
                    // are rounded to one decimal.
                    historyItemValue.setText(listToShow.get(listToShow.size() - 1).getHr() + suffix);
                    // 心率使用一位小数显示
                    for (int i = 0; i < listToShow.size(); i++) {
                        double heartRate = MeltaToUtil.roundOneDecimal(listToShow.get(i).getHr());
                        chartEntries.add(new Entry(i, (float) heartRate));
                    }
                } else {
                    String suffix = ViewHelper.getStringOrDefault("bpm", context, R.string.suffix_heart_rate);
                    historyItemValue.setText("0" + suffix);
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // The change is built from rounded values and rounded again for display.
                    double difference = MeltaToUtil.roundOneDecimal(item1.getHr()) - MeltaToUtil.roundOneDecimal(item2.getHr());
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(difference))));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range12 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(),-1);
                if(chartEntries.size() == 1) {
                    range12[0] = chartEntries.get(0).getY() -5;
                    range12[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range12[1],range12[0],chart);
                break;

            case 88:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    historyItemValue.setText(MeltaToUtil.formatPercent(listToShow.get(listToShow.size() - 1).getPp()));
                    for (int i = 0; i < listToShow.size(); i++) {
                        double pp = MeltaToUtil.roundOneDecimal(listToShow.get(i).getPp());
                        chartEntries.add(new Entry(i, (float) pp));
                    }
                } else {
                    historyItemValue.setText(MeltaToUtil.formatPercent(0.0));
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = MeltaToUtil.roundOneDecimal(item1.getPp()) - MeltaToUtil.roundOneDecimal(item2.getPp());
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(MeltaToUtil.formatPercent(Math.abs(difference)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range13 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(),-1);
                if(chartEntries.size() == 1) {
                    range13[0] = chartEntries.get(0).getY() -5;
                    range13[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range13[1],range13[0],chart);
                break;

            case 84:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // UVI使用一位小数显示
                    historyItemValue.setText(NumberRounding.roundToOneDecimal(listToShow.get(listToShow.size() - 1).getUvi()) + "");
                    for (int i = 0; i < listToShow.size(); i++) {
                        double uvi = MeltaToUtil.roundOneDecimal(listToShow.get(i).getUvi());
                        chartEntries.add(new Entry(i, (float) uvi));
                    }
                } else {
                    historyItemValue.setText("0");
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    // Same rounding rules as the heart-rate change.
                    double difference = MeltaToUtil.roundOneDecimal(item1.getUvi()) - MeltaToUtil.roundOneDecimal(item2.getUvi());
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(NumberRounding.roundToOneDecimal(Math.abs(difference)) + "");
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range14 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(),-1);
                if(chartEntries.size() == 1) {
                    range14[0] = chartEntries.get(0).getY() -5;
                    range14[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range14[1],range14[0],chart);
                break;

            case 87:
                setChartMarker(context, chart,  -1,-1, 1);
                if (listToShow != null && listToShow.size() > 0) {
                    // HR指数使用一位小数显示
                    historyItemValue.setText(NumberRounding.roundToOneDecimal(listToShow.get(listToShow.size() - 1).getHrIndex()) + "");
                    for (int i = 0; i < listToShow.size(); i++) {
                        double hrIndex = MeltaToUtil.roundOneDecimal(listToShow.get(i).getHrIndex());
                        chartEntries.add(new Entry(i, (float) hrIndex));
                    }
                } else {
                    historyItemValue.setText("0");
                }

                if (listToShow != null && listToShow.size() > 1) {
                    WeightInfo item1 = listToShow.get(listToShow.size() - 1);
                    WeightInfo item2 = listToShow.get(listToShow.size() - 2);
                    double difference = MeltaToUtil.roundOneDecimal(item1.getHrIndex()) - MeltaToUtil.roundOneDecimal(item2.getHrIndex());
                    if (difference >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(NumberRounding.roundToOneDecimal(Math.abs(difference)) + "");
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (listToShow == null)
                    return;

                double[] range15 = MeltaToUtil.extractValues(listToShow, chartInfo.getType(),-1);
                if(chartEntries.size() == 1) {
                    range15[0] = chartEntries.get(0).getY() -5;
                    range15[1] = chartEntries.get(0).getY() +5;
                }
                ChartAxisHelper.setAxisRange(range15[1],range15[0],chart);
                break;
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(chartEntries, "");
        // Line, circles and gradient fill all use the theme colour held in colorRes.
        set1.setColor(context.getResources().getColor(colorRes));
        set1.setCircleColor(context.getResources().getColor(colorRes));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        // Filling is turned on here; the fill itself is set just below.
        set1.setDrawFilled(true);
        // A transparent highlight draws no crosshair lines, but a selection still reaches the
        // listener set in convert.
        set1.setHighLightColor(Color.TRANSPARENT);

        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ViewStyles.createGradient(context.getResources().getColor(colorRes));
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(context.getResources().getColor(colorRes));
        }

        // Point values are never drawn, so only the marker shows a value.
        set1.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        // An empty list gets no data set, so the chart falls back to its no-data text.
        if (chartEntries.size() > 0)
            dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // set data
        if (chartEntries.size() > 0)
            chart.setData(data);
        else
            chart.setNoDataText(ViewHelper.getStringOrDefault("no_data", context, R.string.no_data));

        //目前只显示5条记录
        chart.setVisibleXRangeMaximum(5);
        // This must follow setData and the visible-range limit. It moves the viewport to the
        // last entry so the latest records are shown.
        chart.moveViewToX(chartEntries.size() - 1);
    }


    /**
     * Builds a new marker for every bind, using the given unit, chart type and digit count, and
     * attaches it to the chart.
     */
    private void setChartMarker(Context context,LineChart chart,int weightUnit, int chartType, int scaleDivision) {

        ChartMarkerView mv = new ChartMarkerView(context, R.layout.custom_marker_view, weightUnit, chartType, scaleDivision);
        // Keeps the marker drawn inside the chart's bounds.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Runs for each visible row. The order matters: views are bound first, then the chart is
     * configured and filled, and the selection listener is set last so it reads the finished
     * chart.
     */
    @Override
    protected void convert(BaseViewHolder holder, ChartInfo item) {
        // Points the four shared view fields at this row's views. configureChart and bindChartData
        // depend on this step.
        ButterKnife.bind(this, holder.itemView);

        // Sends taps on the row menu icon to the adapter's child-click callback.
        holder.addOnClickListener(R.id.iv_summary_menu);

        Context context = holder.itemView.getContext();
        // The change text always uses the theme colour, whatever the direction.
        historyItemValueCompareLast.setTextColor(holder.itemView.getContext().getResources().getColor(colorRes));
        historyItemName.setText(item.getName());
        LineChart histroyChart = holder.getView(R.id.histroy_chart);
        // Set before configureChart clears the chart, so an empty or null list still shows this
        // text.
        histroyChart.setNoDataText(ViewHelper.getStringOrDefault("no_data", context, R.string.no_data));

        configureChart(histroyChart, item);

        bindChartData(holder.itemView.getContext(), histroyChart, item);

        // Replaced on every bind, so a recycled chart never keeps a listener from its previous
        // row.
        histroyChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // 移动图表视图到选中的值
                LineChart lineChart = (LineChart) getViewByPosition(holder.getLayoutPosition(), R.id.histroy_chart);
                if (lineChart != null) {
                    // Centres the chosen entry against the left axis over 500 ms.
                    lineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
                }
            }

            @Override
            public void onNothingSelected() {}
        });
    }

    /**
     * Truncates toward zero. For example, 72.9 becomes "72".
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }

    /**
     * Only stores the new id. Rows take the new colour the next time they are bound.
     */
    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

}
