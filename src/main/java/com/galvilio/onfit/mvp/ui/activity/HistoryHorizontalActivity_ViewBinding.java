/*
 * Connects HistoryHorizontalActivity to its layout: six required views go into the activity's
 * fields, and the cross view gets a debouncing click listener that forwards to onViewClicked.
 * unbind nulls those fields, removes that listener and throws if called twice.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;

public class HistoryHorizontalActivity_ViewBinding implements Unbinder {
    private HistoryHorizontalActivity target;

    /**
     * Held only so unbind can remove the click listener; the activity keeps no field for it.
     */
    private View viewCross;

    @UiThread
    public HistoryHorizontalActivity_ViewBinding(final HistoryHorizontalActivity target, View source) {
        this.target = target;

        View view;
        target.itemName = Utils.findRequiredViewAsType(source, R.id.name, "field 'itemName'", AppCompatTextView.class);
        // findRequiredView returns a plain View, so line needs no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.teb, "field 'tabLayout'", TabLayout.class);
        target.scroll_tips = Utils.findRequiredViewAsType(source, R.id.scroll_tips, "field 'scroll_tips'", AppCompatTextView.class);
        // cross is bound only for its click.
        view = Utils.findRequiredView(source, R.id.cross, "method 'onViewClicked'");
        viewCross = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryHorizontalActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.line = null;
        target.mLineChart = null;
        target.root = null;
        target.tabLayout = null;
        target.scroll_tips = null;

        // Clears the listener so a stray click cannot reach the activity after unbinding.
        viewCross.setOnClickListener(null);
        viewCross = null;
    }
}
