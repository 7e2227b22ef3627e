/*
 * Connects HeightHorizontalActivity to its layout: the constructor finds each view by id in the
 * given root, assigns it to the activity's field and routes cancel-view clicks to onViewClicked.
 * unbind reverses this once and fails if called again.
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

public class HeightHorizontalActivity_ViewBinding implements Unbinder {
    private HeightHorizontalActivity activity;
    private View clickTargetView;



    @UiThread
    public HeightHorizontalActivity_ViewBinding(HeightHorizontalActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout mismatches fail at bind time.
        activity.mLineChart = Utils.findRequiredViewAsType(view, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
        activity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ConstraintLayout.class);
        activity.teb = Utils.findRequiredViewAsType(view, R.id.teb, "field 'teb'", TabLayout.class);
        activity.itemName = Utils.findRequiredViewAsType(view, R.id.itemName, "field 'itemName'", AppCompatTextView.class);
        activity.sCrollTips = Utils.findRequiredViewAsType(view, R.id.sCrollTips, "field 'sCrollTips'", AppCompatTextView.class);

        clickTargetView = Utils.findRequiredView(view, R.id.cancel, "method 'onViewClicked'");
        // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so a
        // double tap does not finish the activity twice.
        clickTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HeightHorizontalActivity target = this.activity;
        // The activity reference is cleared first, so a second unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mLineChart = null;
        target.root = null;
        target.teb = null;
        target.itemName = null;
        target.sCrollTips = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
    }
}
