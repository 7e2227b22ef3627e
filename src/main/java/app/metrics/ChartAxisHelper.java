/*
 * Sets the left-axis minimum and maximum of a LineChart from the largest and smallest weight
 * values, padding the range by amounts picked from tiers of their difference. It keeps no state:
 * the single static method reads both bounds once, picks the first tier whose limit the difference
 * does not exceed, and writes both axis values straight onto the chart.
 */
package app.metrics;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 折线图左轴量程计算（随体重数据跳档）。
 */
public abstract class ChartAxisHelper {

    /**
     * 根据数据极差给轴留白与左轴 min/max，分档规则（下方留白 / 上方留白）：
     * diff<=1: 0.8 / diff<=2: 2 / <=5: 4 / <=10: 10 / <=20: 10 / <=30: 20 / <=40: 50 / <=50: 80、50 / 其他: 100、50。
     * diff 为最大体重值减最小体重值。
     */
    public static void setAxisRange(double maxWeight, double minWeight, LineChart lineChart) {
        // Both bounds are narrowed to float because the axis setters take floats, so tiny
        // fractions in the doubles may be lost.
        float max = (float) maxWeight;
        float min = (float) minWeight;
        float diff = max - min;

        // Tiers are tested from the smallest limit up, so the first limit reached wins. If max is
        // below min, the difference is negative and lands here. Example: max 70.5 and min 69.8
        // give a diff of 0.7, so the axis runs from about 69.0 to 71.3.
        if (diff <= 1) {
            // 左轴最小值不低于 0
            if (min - 4 * 0.2f <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 4 * 0.2f);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 4 * 0.2f);
        } else if (diff <= 2) {
            if (min - 2 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 2);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 2);
        } else if (diff <= 5) {
            // Example: min 3 and max 7 give a diff of 4. Since min - 4 is -1, the minimum is
            // clamped to 0 and the maximum becomes 11.
            if (min - 4 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 4);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 4);
        } else if (diff <= 10) {
            if (min - 10 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 10);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (diff <= 20) {
            if (min - 10 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 10);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (diff <= 30) {
            if (min - 20 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 20);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 20);
        } else if (diff <= 40) {
            if (min - 50 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 50);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 50);
        } else if (diff <= 50) {
            if (min - 80 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 80);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 50);
        } else {
            if (min - 100 <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(min - 100);
            }
            lineChart.getAxisLeft().setAxisMaximum(max + 50);
        }
    }
}
