/*
 * Connects the view fields of an AddHeightFragment to the views in its inflated layout, and later
 * disconnects them. The constructor looks up each view by id, casts it to the declared widget type
 * and stores it on the target. The date text and the add button also get click listeners that both
 * forward to the fragment's single onViewClicked(View), which must tell them apart by the view's
 * id. unbind may run once, after which the fragment's view fields are null.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.HeightView;

public class AddHeightFragment_ViewBinding implements Unbinder {
  private AddHeightFragment target;

  /**
   * Kept so unbind can remove the click listener from the date view after the fragment's own field
   * has been nulled.
   */
  private View viewHeightPickDate;

  private View viewHeightAddBtn;

  @UiThread
  public AddHeightFragment_ViewBinding(final AddHeightFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.height_pick_date, "field 'heightPickDate' and method 'onViewClicked'");
    target.heightPickDate = Utils.castView(view, R.id.height_pick_date, "field 'heightPickDate'", AppCompatTextView.class);
    viewHeightPickDate = view;
    // The debouncing listener ignores further clicks on any debouncing listener until the main
    // thread has run its re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views get no listener; findRequiredViewAsType looks up and casts in one call,
    // throwing if the id is absent or the widget type differs.
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
    target.heightRuler = Utils.findRequiredViewAsType(source, R.id.height_ruler, "field 'heightRuler'", HeightView.class);
    target.heightRsPoint = Utils.findRequiredViewAsType(source, R.id.height_rs_point, "field 'heightRsPoint'", AppCompatImageView.class);
    target.heightMeasureMidText = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_text, "field 'heightMeasureMidText'", AppCompatTextView.class);
    target.heightMeasureMidResult = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_result, "field 'heightMeasureMidResult'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.height_add_btn, "field 'heightAddBtn' and method 'onViewClicked'");
    target.heightAddBtn = Utils.castView(view, R.id.height_add_btn, "field 'heightAddBtn'", AppCompatButton.class);
    viewHeightAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddHeightFragment target = this.target;
    // A second unbind fails fast here, because the first call already set target to null and
    // cleared the listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightPickDate = null;
    target.heightUnit = null;
    target.heightRuler = null;
    target.heightRsPoint = null;
    target.heightMeasureMidText = null;
    target.heightMeasureMidResult = null;
    target.heightAddBtn = null;

    // Clearing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    viewHeightPickDate.setOnClickListener(null);
    viewHeightPickDate = null;
    viewHeightAddBtn.setOnClickListener(null);
    viewHeightAddBtn = null;
  }
}
