/*
 * Connects ManualRecordListAdapter's ruler field to one row's RulerView and throws if the id is
 * missing or holds another view type. unbind sets the field back to null and may run only once; a
 * second call throws IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.RulerView;

public class ManualRecordListAdapter_ViewBinding implements Unbinder {
  private ManualRecordListAdapter target;

  @UiThread
  public ManualRecordListAdapter_ViewBinding(ManualRecordListAdapter target, View source) {
    this.target = target;

    target.rulerView = Utils.findRequiredViewAsType(source, R.id.ruler_view, "field 'rulerView'", RulerView.class);
  }

  @Override
  public void unbind() {
    ManualRecordListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulerView = null;
  }
}
