/*
 * Connects a BabyModeFragment to views in its layout. The constructor finds each required view by
 * id under source, casts it to the field's type and stores it in the fragment, and it sends clicks
 * on the back view to onViewClicked. unbind nulls every field and removes that listener. unbind
 * may run only once, because it clears target first and throws when target is already null.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.NoScrollRecycleView;

public class BabyModeFragment_ViewBinding implements Unbinder {
  private BabyModeFragment target;

  /**
   * Kept only so unbind can detach the click listener it sets.
   */
  private View backView;

  @UiThread
  public BabyModeFragment_ViewBinding(final BabyModeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores repeat taps that arrive before the first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", AppCompatTextView.class);
    target.weightTips = Utils.findRequiredViewAsType(source, R.id.weight_tips, "field 'weightTips'", AppCompatTextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", NoScrollRecycleView.class);
  }

  @Override
  public void unbind() {
    BabyModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.tvWeight = null;
    target.weightTips = null;
    target.rcy = null;

    // The anonymous listener captures target, so removing it lets the fragment be released once
    // its view is gone.
    backView.setOnClickListener(null);
    backView = null;
  }
}
