/*
 * Connects HistoryComparisonFragment to its inflated layout and later disconnects it. The
 * constructor looks up each required view by id and stores it in the fragment's field. For
 * clickable views it also keeps the View and sets a debouncing listener that forwards to
 * onViewClicked. unbind nulls the fragment fields, removes every listener it set and refuses a
 * second call.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HistoryComparisonFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private HistoryComparisonFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners; calendar_prev has no
     * fragment field, so this is its only reference.
     */
    private View viewBack;
    private View viewChoose;
    private View viewCalendarPrev;
    private View viewCalendarNext;
    private View viewComparisonDataOne;
    private View viewComparisonDataTips;
    private View viewComparisonDataTwo;

    @UiThread
    public HistoryComparisonFragment_ViewBinding(final HistoryComparisonFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing from
        // the layout or the view has another type.
        target.CalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'CalendarView'", MaterialCalendarView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
        target.choose = Utils.castView(view, R.id.choose, "field 'choose'", AppCompatTextView.class);
        viewChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.calendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'calendarDate'", AppCompatTextView.class);
        target.rcyComparison = Utils.findRequiredViewAsType(source, R.id.rcy_comparison, "field 'rcyComparison'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
        target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", AppCompatImageView.class);
        viewCalendarNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison_data_one, "field 'comparisonDataOne' and method 'onViewClicked'");
        target.comparisonDataOne = Utils.castView(view, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatButton.class);
        viewComparisonDataOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
        target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatTextView.class);
        viewComparisonDataTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison_data_two, "field 'comparisonDataTwo' and method 'onViewClicked'");
        target.comparisonDataTwo = Utils.castView(view, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatButton.class);
        viewComparisonDataTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
        // calendar_prev is bound only for its click and is never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.calendar_prev, "method 'onViewClicked'");
        viewCalendarPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryComparisonFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.CalendarView = null;
        target.back = null;
        target.choose = null;
        target.calendarDate = null;
        target.rcyComparison = null;
        target.calendarNext = null;
        target.comparisonDataOne = null;
        target.comparisonDataTips = null;
        target.comparisonDataTwo = null;
        target.bar = null;
        target.top = null;

        // Removing the listeners keeps the views from calling onViewClicked on a fragment whose
        // fields are now null.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewChoose.setOnClickListener(null);
        viewChoose = null;
        viewCalendarNext.setOnClickListener(null);
        viewCalendarNext = null;
        viewComparisonDataOne.setOnClickListener(null);
        viewComparisonDataOne = null;
        viewComparisonDataTips.setOnClickListener(null);
        viewComparisonDataTips = null;
        viewComparisonDataTwo.setOnClickListener(null);
        viewComparisonDataTwo = null;
        viewCalendarPrev.setOnClickListener(null);
        viewCalendarPrev = null;
    }
}
