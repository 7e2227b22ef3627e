/*
 * Connects DeviceApSettingFragment's annotated fields and click handlers to the views inside a
 * given root view, and undoes that in unbind. The constructor looks up each required view by id,
 * checks its type and assigns it to the matching field on the fragment. The ap_after, back and
 * wifi_result_exit views also receive debouncing listeners that all forward to the fragment's
 * single onViewClicked. Those three views are kept here so that unbind can remove their listeners
 * after it clears the fragment's fields.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.galvilio.onfit.R;

public class DeviceApSettingFragment_ViewBinding implements Unbinder {
  private DeviceApSettingFragment target;

  /**
   * These hold the clicked views only so unbind can detach their listeners. ap_after also fills
   * target.toApStatus, while back and wifi_result_exit have no field on the fragment.
   */
  private View viewWifiResultExit;

  private View viewBack;

  private View viewToApStatus;

  @UiThread
  public DeviceApSettingFragment_ViewBinding(final DeviceApSettingFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", AppCompatEditText.class);
    target.wifiPsw = Utils.findRequiredViewAsType(source, R.id.wifi_psw, "field 'wifiPsw'", TextInputEditText.class);
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field and method in that error. castView then checks that the view is an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.ap_after, "field 'toApStatus' and method 'onViewClicked'");
    target.toApStatus = Utils.castView(view, R.id.ap_after, "field 'toApStatus'", AppCompatButton.class);
    viewToApStatus = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All three views call the same
    // onViewClicked, so the fragment must dispatch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.apConnectTips = Utils.findRequiredViewAsType(source, R.id.ap_connect_tips, "field 'apConnectTips'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_result_exit, "method 'onViewClicked'");
    viewWifiResultExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceApSettingFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.wifiName = null;
    target.wifiPsw = null;
    target.toApStatus = null;
    target.apConnectTips = null;
    target.mToolbar = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    viewToApStatus.setOnClickListener(null);
    viewToApStatus = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWifiResultExit.setOnClickListener(null);
    viewWifiResultExit = null;
  }
}
