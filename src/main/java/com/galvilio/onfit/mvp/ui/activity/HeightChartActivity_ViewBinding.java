/*
 * Connects HeightChartActivity's annotated fields to views in the inflated layout and routes
 * clicks on the history button and back view to onViewClicked through debouncing listeners. unbind
 * reverses this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;

public class HeightChartActivity_ViewBinding implements Unbinder {
    private HeightChartActivity target;
    /**
     * The clicked views are kept here so unbind can remove their listeners.
     */
    private View heightHisBtnView;
    private View backView;

    @UiThread
    public HeightChartActivity_ViewBinding(HeightChartActivity target, View source) {
        this.target = target;
        // The required-view lookups throw when an id is missing from the layout, so a layout
        // without one of these views fails at bind time.
        target.heightTeb = Utils.findRequiredViewAsType(source, R.id.height_teb, "field 'heightTeb'", TabLayout.class);
        target.heightChartName = Utils.findRequiredViewAsType(source, R.id.height_chart_name, "field 'heightChartName'", AppCompatTextView.class);
        target.heightChartAvt = Utils.findRequiredViewAsType(source, R.id.height_chart_avt, "field 'heightChartAvt'", AppCompatImageView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.heightChart, "field 'mLineChart'", LineChart.class);
        // The history button is looked up once and serves both as a field and as a click source.
        View heightHisBtnSource = Utils.findRequiredView(source, R.id.height_his_btn, "field 'heightHisBtn' and method 'onViewClicked'");
        target.heightHisBtn = Utils.castView(heightHisBtnSource, R.id.height_his_btn, "field 'heightHisBtn'", AppCompatButton.class);
        heightHisBtnView = heightHisBtnSource;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        heightHisBtnSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.heightStandardTv = Utils.findRequiredViewAsType(source, R.id.height_standard_tv, "field 'heightStandardTv'", AppCompatTextView.class);
        target.weightStandardTv = Utils.findRequiredViewAsType(source, R.id.weight_standard_tv, "field 'weightStandardTv'", AppCompatTextView.class);
        target.heardStandardTv = Utils.findRequiredViewAsType(source, R.id.heard_standard_tv, "field 'heardStandardTv'", AppCompatTextView.class);
        // The back view is not stored on the activity and is bound only for its click.
        backView = Utils.findRequiredView(source, R.id.heightBack, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HeightChartActivity target = this.target;
        // The target is cleared first, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heightTeb = null;
        target.heightChartName = null;
        target.heightChartAvt = null;
        target.mLineChart = null;
        target.heightHisBtn = null;
        target.heightStandardTv = null;
        target.weightStandardTv = null;
        target.heardStandardTv = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        heightHisBtnView.setOnClickListener(null);
        heightHisBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
