/*
 * Binds DataDetailCommonShareActivity's list view into its field and clears it on unbind. The
 * lookup is required and typed, so a layout without that RecyclerView fails at bind time. Calling
 * unbind a second time throws, because the target has already been cleared.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvilio.onfit.R;

public class DataDetailCommonShareActivity_ViewBinding implements Unbinder {
  private DataDetailCommonShareActivity target;

  @UiThread
  public DataDetailCommonShareActivity_ViewBinding(DataDetailCommonShareActivity target,
      View source) {
    this.target = target;

    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataDetailCommonShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShareOrCompare = null;
  }
}
