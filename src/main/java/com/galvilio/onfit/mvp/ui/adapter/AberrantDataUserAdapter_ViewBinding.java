/*
 * ButterKnife binding for AberrantDataUserAdapter. The constructor finds the avatar and name views
 * in the row and assigns them to the adapter's fields, failing on a missing or mistyped id. unbind
 * nulls both fields and throws if called again.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.widget.CircleImageView;
import com.galvilio.onfit.R;

public class AberrantDataUserAdapter_ViewBinding implements Unbinder {
  private AberrantDataUserAdapter target;

  @UiThread
  public AberrantDataUserAdapter_ViewBinding(AberrantDataUserAdapter target, View source) {
    this.target = target;

    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AberrantDataUserAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.name = null;
  }
}
