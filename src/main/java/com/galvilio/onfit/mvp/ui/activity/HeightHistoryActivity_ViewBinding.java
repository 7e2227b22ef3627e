/*
 * Connects HeightHistoryActivity's annotated view fields to the views found in the source view,
 * and sends clicks on back, tool_right_tv and comparison_data_tips to onViewClicked through a
 * debouncing listener. The constructor does all the binding. unbind reverses it: it clears the
 * fields, removes the three listeners and refuses a second call.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HeightHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HeightHistoryActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296370;

  private View view2131297558;

  private View view2131296540;

  @UiThread
  public HeightHistoryActivity_ViewBinding(final HeightHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296370 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up the view and casts it to the field's type in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'toolRightTv' and method 'onViewClicked'");
    target.toolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Stored as a plain View, so no cast is needed.
    target.recordLine = Utils.findRequiredView(source, R.id.record_line, "field 'recordLine'");
    target.heightCalendar = Utils.findRequiredViewAsType(source, R.id.height_calendar, "field 'heightCalendar'", MaterialCalendarView.class);
    target.heightRecordRcy = Utils.findRequiredViewAsType(source, R.id.height_record_rcy, "field 'heightRecordRcy'", RecyclerView.class);
    target.comparisonDataOne = Utils.findRequiredViewAsType(source, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
    target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatTextView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comparisonDataTwo = Utils.findRequiredViewAsType(source, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatTextView.class);
    target.compareRoot = Utils.findRequiredViewAsType(source, R.id.compare_root, "field 'compareRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HeightHistoryActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the activity no longer refers to its views.
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.recordLine = null;
    target.heightCalendar = null;
    target.heightRecordRcy = null;
    target.comparisonDataOne = null;
    target.comparisonDataTips = null;
    target.comparisonDataTwo = null;
    target.compareRoot = null;

    // Removes each click listener, since each one refers to the activity.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
