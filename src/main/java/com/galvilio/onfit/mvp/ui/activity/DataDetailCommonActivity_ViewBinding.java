/*
 * Binds DataDetailCommonActivity's header and list views into its fields and clears them again on
 * unbind. Each lookup by id is required and typed, so a view that is missing from the layout or
 * has another class fails at bind time with a message naming the field. No listeners are set here;
 * the activity attaches its own click handling after binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvilio.onfit.R;

public class DataDetailCommonActivity_ViewBinding implements Unbinder {
  private DataDetailCommonActivity target;

  @UiThread
  public DataDetailCommonActivity_ViewBinding(DataDetailCommonActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DataDetailCommonActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolBarImg = null;
    target.rcyMeasureDetail = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
  }
}
