/*
 * Puts the views of the HeightMeasureActivity layout into the activity's fields and sends clicks
 * on four of them to the activity's onViewClicked. The constructor looks up each view by id in the
 * source view and casts it to the field's type. ButterKnife's Utils throws, with the quoted field
 * description, if an id is missing or the view has a different class. The four clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are cleared. unbind may run once; a second call throws.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.HeightView;

public class HeightMeasureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object fills. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private HeightMeasureActivity target;

  /**
   * This field and the three below keep the clickable views apart from the activity's fields, so
   * unbind can still reach them after it nulls those fields.
   */
  private View ivHistoryView;

  private View heightCompareView;

  private View confirmBtnView;

  private View clamHeightBtn2View;

  /**
   * Must run on the UI thread, after the layout holding all these ids has been inflated into
   * source. Any id that is missing makes this constructor throw.
   */
  @UiThread
  public HeightMeasureActivity_ViewBinding(HeightMeasureActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found without a type first, so the same instance
    // can be cast into the field, stored here and given a listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.babyHeightAvt = Utils.findRequiredViewAsType(source, R.id.baby_height_avt, "field 'babyHeightAvt'", AppCompatImageView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", AppCompatTextView.class);
    target.heightMeasureResult = Utils.findRequiredViewAsType(source, R.id.height_measure_result, "field 'heightMeasureResult'", AppCompatTextView.class);
    target.heightMeasureResultTitle = Utils.findRequiredViewAsType(source, R.id.height_measure_result_title, "field 'heightMeasureResultTitle'", AppCompatTextView.class);
    target.heightMeasureResultUnit = Utils.findRequiredViewAsType(source, R.id.height_measure_result_unit, "field 'heightMeasureResultUnit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", AppCompatTextView.class);
    ivHistoryView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same activity method with the tapped view, and the activity
        // tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_compare, "field 'heightCompare' and method 'onViewClicked'");
    target.heightCompare = Utils.castView(view, R.id.height_compare, "field 'heightCompare'", AppCompatTextView.class);
    heightCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.heightMeasureTopCl = Utils.findRequiredViewAsType(source, R.id.height_measure_top_cl, "field 'heightMeasureTopCl'", ConstraintLayout.class);
    // The ruler is cast to the custom HeightView class, so the layout must use that class at this
    // id or the cast throws.
    target.heightRuler = Utils.findRequiredViewAsType(source, R.id.height_ruler, "field 'heightRuler'", HeightView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
    target.heightRsPoint = Utils.findRequiredViewAsType(source, R.id.height_rs_point, "field 'heightRsPoint'", AppCompatImageView.class);
    target.heightMeasureMidText = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_text, "field 'heightMeasureMidText'", AppCompatTextView.class);
    target.heightMeasureMidResult = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_result, "field 'heightMeasureMidResult'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", AppCompatButton.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clam_height_btn_2, "field 'clamHeightBtn2' and method 'onViewClicked'");
    // This clickable view is a LinearLayout, so the listener covers the whole container, including
    // the icon and text found below.
    target.clamHeightBtn2 = Utils.castView(view, R.id.clam_height_btn_2, "field 'clamHeightBtn2'", LinearLayout.class);
    clamHeightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clamHeightBtn2Icon = Utils.findRequiredViewAsType(source, R.id.clam_height_btn_2_icon, "field 'clamHeightBtn2Icon'", AppCompatImageView.class);
    target.clamHeightBtn2Text = Utils.findRequiredViewAsType(source, R.id.clam_height_btn_2_text, "field 'clamHeightBtn2Text'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing is done. Any
    // later call to unbind then fails at the check below.
    HeightMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.babyHeightAvt = null;
    target.babyName = null;
    target.heightMeasureResult = null;
    target.heightMeasureResultTitle = null;
    target.heightMeasureResultUnit = null;
    target.ivHistory = null;
    target.heightCompare = null;
    target.heightMeasureTopCl = null;
    target.heightRuler = null;
    target.heightUnit = null;
    target.heightRsPoint = null;
    target.heightMeasureMidText = null;
    target.heightMeasureMidResult = null;
    target.confirmBtn = null;
    target.clamHeightBtn2 = null;
    target.clamHeightBtn2Icon = null;
    target.clamHeightBtn2Text = null;

    // Removing the anonymous listeners matters because each one holds the activity. Once they are
    // removed, the views no longer keep the activity reachable.
    ivHistoryView.setOnClickListener(null);
    ivHistoryView = null;
    heightCompareView.setOnClickListener(null);
    heightCompareView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    clamHeightBtn2View.setOnClickListener(null);
    clamHeightBtn2View = null;
  }
}
