/*
 * Butter Knife binding for DataDetailCommonSharePreviewActivity: the constructor finds the four
 * required views in the source view and assigns them to the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class DataDetailCommonSharePreviewActivity_ViewBinding implements Unbinder {
  private DataDetailCommonSharePreviewActivity target;

  @UiThread
  public DataDetailCommonSharePreviewActivity_ViewBinding(
      DataDetailCommonSharePreviewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.rcyShareCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_compare, "field 'rcyShareCompare'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.toolBarImg, "field 'toolBarImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    DataDetailCommonSharePreviewActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShareCompare = null;
    target.toolBar = null;
    target.back = null;
    target.toolBarImg = null;
  }
}
