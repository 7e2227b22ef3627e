/*
 * Looks up BabyModeAdapter's annotated view fields by id inside a given row view and assigns them
 * to the adapter. Clears them again on unbind. The constructor does the binding, and unbind may
 * run only once per binding object.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class BabyModeAdapter_ViewBinding implements Unbinder {
  private BabyModeAdapter target;

  @UiThread
  public BabyModeAdapter_ViewBinding(BabyModeAdapter target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent from the source view or has the wrong type,
    // and the message names the field. Plain View fields skip the type check.
    target.ivBabyMode = Utils.findRequiredViewAsType(source, R.id.iv_baby_mode, "field 'ivBabyMode'", AppCompatImageView.class);
    target.tvBabyMode = Utils.findRequiredViewAsType(source, R.id.tv_baby_mode, "field 'tvBabyMode'", AppCompatTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayoutCompat.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.btLine = Utils.findRequiredView(source, R.id.bt_line, "field 'btLine'");
  }

  @Override
  public void unbind() {
    BabyModeAdapter target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBabyMode = null;
    target.tvBabyMode = null;
    target.root = null;
    target.topLine = null;
    target.btLine = null;
  }
}
