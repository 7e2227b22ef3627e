/*
 * Binds WeightDetailFragment's views by id with ButterKnife and clears them again in unbind. back
 * and toolbar_img get debouncing click listeners that pass the clicked view to the fragment's
 * onViewClicked, which receives both and must tell them apart by id. rcyMeasureDetail, mToolbar
 * and toolbarTitle are found and cast without listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class WeightDetailFragment_ViewBinding implements Unbinder {
  private WeightDetailFragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View backView;
  private View toolBarImgView;

  @UiThread
  public WeightDetailFragment_ViewBinding(final WeightDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The toolbar_img id fills the toolBarImg field. A missing id, or a view that is not an
    // ImageView, throws with that field name in the message.
    view = Utils.findRequiredView(source, R.id.toolbar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.toolbar_img, "field 'toolBarImg'", ImageView.class);
    toolBarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolBarImg = null;
    target.rcyMeasureDetail = null;
    target.mToolbar = null;
    target.toolbarTitle = null;

    // Removing the listeners means a later click can no longer reach the unbound fragment.
    backView.setOnClickListener(null);
    backView = null;
    toolBarImgView.setOnClickListener(null);
    toolBarImgView = null;
  }
}
