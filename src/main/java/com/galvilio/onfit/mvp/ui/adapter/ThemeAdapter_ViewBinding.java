/*
 * Looks up the two views a ThemeAdapter row needs in a source view, assigns them to the adapter's
 * fields and clears them again on unbind.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvilio.onfit.R;

public class ThemeAdapter_ViewBinding implements Unbinder {
  private ThemeAdapter target;

  @UiThread
  public ThemeAdapter_ViewBinding(ThemeAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.iv = null;
  }
}
