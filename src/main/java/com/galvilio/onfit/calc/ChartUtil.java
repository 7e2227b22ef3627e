/*
 * Fits the left Y axis of an MPAndroidChart line chart around a data span by adding padding that
 * grows with the span between max and min. The padding is chosen from bands of span. The lower
 * bound is clamped at zero, so the axis never starts below it. Only the minimum and maximum of the
 * left axis are changed.
 */
package com.galvilio.onfit.calc;

import com.github.mikephil.charting.charts.LineChart;

public class ChartUtil {
    public static void setChartRange(double max, double min, LineChart chart) {
        // The span is measured after casting to float, and if max is below min the span is
        // negative and falls into the first band.
        float range = (float) max - (float) min;
        float max1 = (float) max;
        float min1 = (float) min;


        if (range <= 1) {
            float dv = min1 - 0.8f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 0.8f);
        } else if (range <= 2) {
            float dv = min1 - 2f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 2f);
        } else if (range <= 5) {
            float dv = min1 - 4f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 4f);
        } else if (range <= 10) {
            float dv = min1 - 10f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }


            chart.getAxisLeft().setAxisMaximum(max1 + 10f);
        } else if (range <= 20) {
            float dv = min1 - 10f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }

            chart.getAxisLeft().setAxisMaximum(max1 + 10f);
        } else if (range <= 30) {
            float dv = min1 - 20f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 20f);
        } else if (range <= 40) {
            // From this band upward the padding below the data (50, 80, 100) can differ from the
            // 50 added above it.
            float dv = min1 - 50f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 50f);
        } else if (range <= 50) {
            float dv = min1 - 80f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 50f);
        } else {
            float dv = min1 - 100f;
            if (dv <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(dv);
            }
            chart.getAxisLeft().setAxisMaximum(max1 + 50f);
        }
    }

}
