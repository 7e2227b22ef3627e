/*
 * Fills and clears the two view fields of a WeightStandardListAdapter. The constructor looks up
 * tv_name and iv_choose in the source view with their expected types, and unbind sets both fields
 * to null. unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class WeightStandardListAdapter_ViewBinding implements Unbinder {
  private WeightStandardListAdapter target;

  @UiThread
  public WeightStandardListAdapter_ViewBinding(WeightStandardListAdapter target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WeightStandardListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivChoose = null;
  }
}
