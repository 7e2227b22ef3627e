/*
 * Points a SaveWeightUserAdapter's four view fields at the matching views under a row's root and
 * clears them again on unbind. A lookup throws if an id is missing or has the wrong view class,
 * and unbind throws if called a second time.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class SaveWeightUserAdapter_ViewBinding implements Unbinder {
  private SaveWeightUserAdapter target;

  @UiThread
  public SaveWeightUserAdapter_ViewBinding(SaveWeightUserAdapter target, View source) {
    this.target = target;

    target.myDeviceLogo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'myDeviceLogo'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SaveWeightUserAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields twice.
    this.target = null;

    target.myDeviceLogo = null;
    target.name = null;
    target.time = null;
    target.weight = null;
  }
}
