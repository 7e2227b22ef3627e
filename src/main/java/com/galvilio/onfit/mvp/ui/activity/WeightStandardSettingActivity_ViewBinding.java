/*
 * Connects the measurement standard activity's list, toolbar and title fields to the views with
 * matching ids in the given root, and nulls them on unbind. Each lookup requires the view to exist
 * with the declared type. unbind clears the target, so a second call throws IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class WeightStandardSettingActivity_ViewBinding implements Unbinder {
  private WeightStandardSettingActivity target;

  @UiThread
  public WeightStandardSettingActivity_ViewBinding(WeightStandardSettingActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, with the field named in the
    // message.
    target.rcyWeightStandard = Utils.findRequiredViewAsType(source, R.id.rcy_weight_standard, "field 'rcyWeightStandard'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightStandardSettingActivity target = this.target;
    // The target is cleared on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyWeightStandard = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
