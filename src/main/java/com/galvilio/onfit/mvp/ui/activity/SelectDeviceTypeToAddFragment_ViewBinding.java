/*
 * Connects the fragment's @BindView fields to views in the inflated layout and sends clicks on
 * five views to its onViewClicked: the three add rows, the history button and back. The
 * constructor does all lookups and listener wiring. unbind clears the fields, removes the
 * listeners and may run only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class SelectDeviceTypeToAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectDeviceTypeToAddFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener. The add rows and back are not
   * fragment fields, so these references are the only handle on them.
   */
  private View devicesHistoryView;

  private View addByBluetoothView;

  private View addByQrView;

  private View addBySnView;

  private View backView;

  @UiThread
  public SelectDeviceTypeToAddFragment_ViewBinding(final SelectDeviceTypeToAddFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.deviceAddBl = Utils.findRequiredViewAsType(source, R.id.device_add_bl, "field 'deviceAddBl'", AppCompatImageView.class);
    target.deviceAddQr = Utils.findRequiredViewAsType(source, R.id.device_add_qr, "field 'deviceAddQr'", AppCompatImageView.class);
    target.deviceAddSn = Utils.findRequiredViewAsType(source, R.id.device_add_sn, "field 'deviceAddSn'", AppCompatImageView.class);
    target.deviceAddBlTv = Utils.findRequiredViewAsType(source, R.id.device_add_bl_tv, "field 'deviceAddBlTv'", AppCompatTextView.class);
    target.deviceAddTv = Utils.findRequiredViewAsType(source, R.id.device_add_tv, "field 'deviceAddTv'", AppCompatTextView.class);
    target.deviceAddSnTv = Utils.findRequiredViewAsType(source, R.id.device_add_sn_tv, "field 'deviceAddSnTv'", AppCompatTextView.class);
    // devices_history is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.devices_history, "field 'devicesHistory' and method 'onViewClicked'");
    target.devicesHistory = Utils.castView(view, R.id.devices_history, "field 'devicesHistory'", AppCompatButton.class);
    devicesHistoryView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_add_bl, "method 'onViewClicked'");
    addByBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_qr, "method 'onViewClicked'");
    addByQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_sn, "method 'onViewClicked'");
    addBySnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDeviceTypeToAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.deviceAddBl = null;
    target.deviceAddQr = null;
    target.deviceAddSn = null;
    target.deviceAddBlTv = null;
    target.deviceAddTv = null;
    target.deviceAddSnTv = null;
    target.devicesHistory = null;
    target.toolbar = null;

    // Removing the listeners also lets go of the anonymous classes that hold the fragment, so
    // these views no longer reference it.
    devicesHistoryView.setOnClickListener(null);
    devicesHistoryView = null;
    addByBluetoothView.setOnClickListener(null);
    addByBluetoothView = null;
    addByQrView.setOnClickListener(null);
    addByQrView = null;
    addBySnView.setOnClickListener(null);
    addBySnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
