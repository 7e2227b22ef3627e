/*
 * Shows the highlighted chart entry's value in a theme-tinted bubble centred above the touched
 * point. The constructor stores the data type, chart type and decimal count, and tints the
 * container; refreshContent then picks a format from those fields on every highlight. When
 * chartType is zero or more, the value is shown as a whole number or through
 * MeltaToUtil.formatHeightFeetInches. Otherwise it is formatted as a weight in a style chosen by
 * dataType, or as a plain one-decimal number when dataType is -1, with commas turned into dots.
 */
package com.galvilio.onfit.widget;

import app.metrics.WeightFormatter;
import app.metrics.MeltaToUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * MarkerView
 * Used to implement a marker to be displayed on a specific entry
 */

public class ChartMarkerView extends MarkerView {

    private RelativeLayout container;
    private TextView markerText;
    private List weightList;
    /**
     * The value -1 means no chart type was set, which sends refreshContent to the weight branch;
     * the same sentinel on dataType selects plain number formatting.
     */
    private int chartType = -1;
    private int dataType = -1;
    private int decimalPlaces = -1;
    /**
     * Filled from MKHelper.getLanguage(); refreshContent compares it with "ko" to choose
     * whole-number output over formatHeightFeetInches.
     */
    private String weightUnit = "";
    /**
     * The constructor passes false to setupView, so the formatted strings carry no unit suffix.
     */
    private boolean showUnitSuffix = false;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public ChartMarkerView(Context context, int layoutResource, int dataType, int chartType, int decimalPlaces) {
        super(context, layoutResource);

        // Find our views
        setupView(false, dataType, chartType, decimalPlaces);
    }

    /**
     * dataType 3 joins a whole count from MeltaToUtil.getStones and a remainder from
     * getPoundRemainderFromLb with a colon. Type 2 and every other type format the weight alone to
     * decimalPlaces digits and differ only in the optional suffix.
     */
    private String formatValue(double weight) {
        String str;
        if (dataType == 3) {
            int strNum = MeltaToUtil.getStones(weight);
            double strRem = MeltaToUtil.getPoundRemainderFromLb(weight);
            str = String.valueOf(strNum)
                    .concat(":").concat(WeightFormatter.formatDecimal(strRem, decimalPlaces, true));
            if (showUnitSuffix) str = str.concat("st:lb");
        } else if (dataType == 2) {
            str = WeightFormatter.formatDecimal(weight, decimalPlaces, true);
            if (showUnitSuffix) str = str.concat("lb");
        } else {
            str = WeightFormatter.formatDecimal(weight, decimalPlaces, true);
            if (showUnitSuffix) str = str.concat("kg");
        }
        return str;
    }

    private void setupView(boolean showUnitSuffix, int dataType, int chartType, int decimalPlaces) {
        // These views come from the layout the superclass inflated, so layoutResource must contain
        // tv_content and layout__container; if the container is missing, the tint call below
        // fails.
        markerText = (TextView) findViewById(R.id.tv_content);
        container = (RelativeLayout) findViewById(R.id.layout__container);
        this.showUnitSuffix = showUnitSuffix;
        this.chartType = chartType;
        this.dataType = dataType;
        this.decimalPlaces = decimalPlaces;
        this.weightUnit = MKHelper.getLanguage();
        int colorResourceID = MKHelper.getThemeColorRes();
        ColorStateList colors = ColorStateList.valueOf(getContext().getResources().getColor(colorResourceID));
        container.setBackgroundTintList(colors);
    }

    public List<WeightInfo> getListWeight() {
        return this.weightList;
    }

    @Override
    public MPPointF getOffset() {
        // set offset for the View
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String str;
        if (chartType >= 0) {
            // The cast drops any fraction, so a y value of 172.8 shows as 172.
            int value = (int) e.getY();
            if (chartType == 0 || weightUnit.equals("ko")) {//cm
                str = String.valueOf(value);
                if (showUnitSuffix) str = str.concat("cm");
            } else {
                str = MeltaToUtil.formatHeightFeetInches(value);
            }
            markerText.setText(str);
        } else {
            float value;
            // For candle entries the high value is shown instead of getY.
            if (e instanceof CandleEntry) {
                value = ((CandleEntry) e).getHigh();
            } else {
                value = e.getY();
            }
            if (dataType == -1) {
                str = Utils.formatNumber(value, 1, false);

            } else {
                str = formatValue(value);

            }
            // Any comma in the formatted text becomes a dot, so 72,5 is shown as 72.5.
            markerText.setText(str.replace(",", "."));
        }

        // The superclass call comes after setText so that it measures and lays out the marker with
        // the new text.
        super.refreshContent(e, highlight);
    }

    public void setContent(String content) {
        // Uses the same comma-to-dot replacement as refreshContent; the next highlight overwrites
        // this text.
        markerText.setText(content.replace(",", "."));
    }

    public void setListWeight(List<WeightInfo> listWeight) {
        this.weightList = listWeight;
    }
}
