/*
 * Connects RulerHistoryFragment's views to its fields and routes clicks on the previous, next and
 * back views into its onViewClicked, which tells them apart by view id. The three clickable views
 * are also kept here so that unbind can detach their listeners. unbind clears the fragment's
 * fields and can run only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class RulerHistoryFragment_ViewBinding implements Unbinder {
  private RulerHistoryFragment target;

  private View viewCalendarPrevious;

  private View viewCalendarNext;

  private View viewBack;

  @UiThread
  public RulerHistoryFragment_ViewBinding(final RulerHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id. The
    // description names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.calendar_previous, "field 'calendarPrevious' and method 'onViewClicked'");
    target.calendarPrevious = Utils.castView(view, R.id.calendar_previous, "field 'calendarPrevious'", AppCompatImageView.class);
    viewCalendarPrevious = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
    target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", AppCompatImageView.class);
    viewCalendarNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'calendarDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.CalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'CalendarView'", MaterialCalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topRoot = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'topRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RulerHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarPrevious = null;
    target.calendarNext = null;
    target.calendarDate = null;
    target.back = null;
    target.CalendarView = null;
    target.recyclerView = null;
    target.topRoot = null;

    // Listeners are removed from the saved views because each anonymous listener holds the
    // fragment, which would otherwise stay reachable from those views.
    viewCalendarPrevious.setOnClickListener(null);
    viewCalendarPrevious = null;
    viewCalendarNext.setOnClickListener(null);
    viewCalendarNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
