/*
 * Binds each view of the Wi-Fi location permission screen to the matching field of
 * ICAPermissionReadWifiActivity and clears them again. The constructor searches the given source
 * view once per field by resource id and casts the result to the field's declared type. Each
 * lookup is required: an absent id or a view of another type stops the binding with an error
 * naming the field. unbind reverses this by nulling every field it set and dropping its own
 * reference, so a binding can be released only once. After unbind, the activity's view fields are
 * null.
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

public class ICAPermissionReadWifiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and serves as the marker that the binding is still live.
   */
  private ICAPermissionReadWifiActivity target;

  @UiThread
  public ICAPermissionReadWifiActivity_ViewBinding(ICAPermissionReadWifiActivity target,
      View source) {
    // Kept so unbind can reach the same fields later.
    this.target = target;

    // Each lookup searches inside source by id. The quoted string only labels the field in the
    // failure message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
    // Row containers are bound as LinearLayoutCompat; a layout that uses another class for these
    // ids fails the type check.
    target.ll_permission_location = Utils.findRequiredViewAsType(source, R.id.ll_permission_location, "field 'll_permission_location'", LinearLayoutCompat.class);
    target.ll_switch_location = Utils.findRequiredViewAsType(source, R.id.ll_switch_location, "field 'll_switch_location'", LinearLayoutCompat.class);
    target.ll_permission_location_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_description, "field 'll_permission_location_description'", LinearLayoutCompat.class);
    target.ll_permission_location_status = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_status, "field 'll_permission_location_status'", LinearLayoutCompat.class);
    target.ll_switch_location_status = Utils.findRequiredViewAsType(source, R.id.ll_switch_location_status, "field 'll_switch_location_status'", LinearLayoutCompat.class);
    target.ll_location_explain = Utils.findRequiredViewAsType(source, R.id.ll_location_explain, "field 'll_location_explain'", LinearLayoutCompat.class);
    // The image views bound here get oval backgrounds and status tints once the activity has its
    // theme color.
    target.iv_permission_location = Utils.findRequiredViewAsType(source, R.id.iv_permission_location, "field 'iv_permission_location'", ImageView.class);
    target.iv_switch_location = Utils.findRequiredViewAsType(source, R.id.iv_switch_location, "field 'iv_switch_location'", ImageView.class);
    target.iv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.iv_permission_location_status, "field 'iv_permission_location_status'", ImageView.class);
    target.iv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.iv_switch_location_status, "field 'iv_switch_location_status'", ImageView.class);
    // The text views hold titles, the explanation, the link and the two status labels that the
    // activity rewrites on every refresh.
    target.tv_permission_location_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_title, "field 'tv_permission_location_title'", TextView.class);
    target.tv_switch_location_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_title, "field 'tv_switch_location_title'", TextView.class);
    target.tv_permission_location_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_description_title, "field 'tv_permission_location_description_title'", TextView.class);
    target.tv_location_explain = Utils.findRequiredViewAsType(source, R.id.tv_location_explain, "field 'tv_location_explain'", TextView.class);
    target.tv_location_explain_url = Utils.findRequiredViewAsType(source, R.id.tv_location_explain_url, "field 'tv_location_explain_url'", TextView.class);
    target.tv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_status, "field 'tv_permission_location_status'", TextView.class);
    target.tv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_status, "field 'tv_switch_location_status'", TextView.class);
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    ICAPermissionReadWifiActivity target = this.target;
    // An already-cleared binding throws IllegalStateException rather than nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so even this first call leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so the activity keeps no references to
    // its old views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.back = null;
    target.bt_open = null;
    target.ll_permission_location = null;
    target.ll_switch_location = null;
    target.ll_permission_location_description = null;
    target.ll_permission_location_status = null;
    target.ll_switch_location_status = null;
    target.ll_location_explain = null;
    target.iv_permission_location = null;
    target.iv_switch_location = null;
    target.iv_permission_location_status = null;
    target.iv_switch_location_status = null;
    target.tv_permission_location_title = null;
    target.tv_switch_location_title = null;
    target.tv_permission_location_description_title = null;
    target.tv_location_explain = null;
    target.tv_location_explain_url = null;
    target.tv_permission_location_status = null;
    target.tv_switch_location_status = null;
  }
}
