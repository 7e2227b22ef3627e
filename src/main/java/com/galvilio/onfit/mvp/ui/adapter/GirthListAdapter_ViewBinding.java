/*
 * Fills and clears GirthListAdapter's three view fields: the constructor looks up each view in
 * source by id and type and stores it on the target, and unbind sets those fields to null and
 * drops the target.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class GirthListAdapter_ViewBinding implements Unbinder {
  private GirthListAdapter target;

  @UiThread
  public GirthListAdapter_ViewBinding(GirthListAdapter target, View source) {
    this.target = target;

    // The lookup throws when a required view is missing or of another type, naming the field in
    // the message.
    target.myDeviceName = Utils.findRequiredViewAsType(source, R.id.my_device_name, "field 'myDeviceName'", AppCompatTextView.class);
    target.myDeviceMac = Utils.findRequiredViewAsType(source, R.id.my_device_mac, "field 'myDeviceMac'", AppCompatTextView.class);
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connectStatus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GirthListAdapter target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceName = null;
    target.myDeviceMac = null;
    target.connectStatus = null;
  }
}
