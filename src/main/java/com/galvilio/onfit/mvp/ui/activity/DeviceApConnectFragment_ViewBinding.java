/*
 * Butter Knife binding for DeviceApConnectFragment: it assigns the four bound view fields and
 * routes clicks on to_ap_setting and back to onViewClicked. The clicked views are kept in fields
 * of the binding, so unbind can remove their listeners after it nulls the fragment's fields.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class DeviceApConnectFragment_ViewBinding implements Unbinder {
  private DeviceApConnectFragment target;

  /**
   * These are kept only so unbind can remove the listeners; back has no field on the fragment, so
   * this is its only reference.
   */
  private View toApSettingView;
  private View backView;

  @UiThread
  public DeviceApConnectFragment_ViewBinding(@NonNull DeviceApConnectFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.title_1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title_1'", AppCompatTextView.class);
    target.title_2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title_2'", AppCompatTextView.class);
    // to_ap_setting is both a field and a click target, so it is found once, cast to
    // AppCompatButton, and then given the listener.
    view = Utils.findRequiredView(source, R.id.to_ap_setting, "field 'toApSetting' and method 'onViewClicked'");
    target.toApSetting = Utils.castView(view, R.id.to_ap_setting, "field 'toApSetting'", AppCompatButton.class);
    toApSettingView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceApConnectFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.title_1 = null;
    target.title_2 = null;
    target.toApSetting = null;
    target.toolbar = null;

    toApSettingView.setOnClickListener(null);
    toApSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
