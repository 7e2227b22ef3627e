/*
 * Binds RulerListFragment's toolbar title and list views by id on construction, and nulls them in
 * unbind, which throws if it is called a second time.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class RulerListFragment_ViewBinding implements Unbinder {
  private RulerListFragment target;

  @UiThread
  public RulerListFragment_ViewBinding(RulerListFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Both views are required, so a layout lacking either id fails here rather than later in
    // initData.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RulerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rcy = null;
  }
}
