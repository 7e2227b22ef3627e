/*
 * Connects the activity's annotated view fields to views from the inflated layout and routes
 * back-button clicks to onViewClicked. unbind reverses every assignment and listener. A missing id
 * or a view of the wrong type makes the constructor's required lookups fail with the quoted field
 * or method name.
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

public class OldHeightHorizontalActivity_ViewBinding implements Unbinder {
  private OldHeightHorizontalActivity target;

  private View backView;

  @UiThread
  public OldHeightHorizontalActivity_ViewBinding(final OldHeightHorizontalActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", AppCompatTextView.class);
    target.sCrollTips = Utils.findRequiredViewAsType(source, R.id.sCrollTips, "field 'sCrollTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OldHeightHorizontalActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so a repeated call cannot run
    // the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.root = null;
    target.teb = null;
    target.itemName = null;
    target.sCrollTips = null;

    // Removing the listener leaves the back view with no reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
