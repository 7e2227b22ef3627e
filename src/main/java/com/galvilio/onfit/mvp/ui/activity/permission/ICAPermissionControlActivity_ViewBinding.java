/*
 * Binds the views of ICAPermissionControlActivity to its fields and later clears them. The
 * constructor looks up each view by resource id inside the given source view and stores it, typed,
 * in the matching field of the target. unbind nulls the same fields and drops the target, so it
 * may run only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class ICAPermissionControlActivity_ViewBinding implements Unbinder {
  private ICAPermissionControlActivity target;

  @UiThread
  public ICAPermissionControlActivity_ViewBinding(ICAPermissionControlActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_permission_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_description, "field 'll_permission_description'", LinearLayoutCompat.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tv_permission_title'", TextView.class);
    target.tv_permission_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_description_title, "field 'tv_permission_description_title'", TextView.class);
    target.iv_permission_icon = Utils.findRequiredViewAsType(source, R.id.iv_permission_icon, "field 'iv_permission_icon'", ImageView.class);
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
  }

  @Override
  public void unbind() {
    ICAPermissionControlActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so a later unbind hits the
    // guard above.
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.ll_permission_description = null;
    target.toolbarTitle = null;
    target.tv_permission_title = null;
    target.tv_permission_description_title = null;
    target.iv_permission_icon = null;
    target.bt_open = null;
  }
}
