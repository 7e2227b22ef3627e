/*
 * ButterKnife binding for AddDeviceListAdapter. The constructor assigns the name, MAC, signal and
 * logo views found in the row to the adapter's fields, failing on a missing or mistyped id. unbind
 * nulls all four fields and throws if the binding was already cleared.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvilio.onfit.R;

public class AddDeviceListAdapter_ViewBinding implements Unbinder {
  private AddDeviceListAdapter target;

  @UiThread
  public AddDeviceListAdapter_ViewBinding(AddDeviceListAdapter target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", AppCompatTextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", AppCompatTextView.class);
    target.wifiStatus = Utils.findRequiredViewAsType(source, R.id.wifi_status, "field 'wifiStatus'", AppCompatImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'logo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AddDeviceListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceMac = null;
    target.wifiStatus = null;
    target.logo = null;
  }
}
