/*
 * Binds the views of ICAPermissionConnectConditionActivity by ID and releases them again. The
 * constructor looks up each ID in the source view and assigns it to the matching field of the
 * target. unbind sets every one of those fields back to null and forgets the target. Binding must
 * happen before the activity uses its views, and unbind may run only once.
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

public class ICAPermissionConnectConditionActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind and null afterwards, which is how a second unbind is
     * detected.
     */
    private ICAPermissionConnectConditionActivity target;

    /**
     * Reads the view hierarchy, so it must run on the UI thread. Every lookup is required: a
     * missing ID, or a view of another class, fails with an exception whose message includes the
     * quoted field description. The layout and the activity's fields must therefore stay in step.
     */
    @UiThread
    public ICAPermissionConnectConditionActivity_ViewBinding(ICAPermissionConnectConditionActivity target, View source) {
        this.target = target;

        // The toolbar parts come first (the bar, its back icon and its title), then the open
        // button.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
        // Row containers that setupViews shows or hides by permission level.
        target.ll_permission_location = Utils.findRequiredViewAsType(source, R.id.ll_permission_location, "field 'll_permission_location'", LinearLayoutCompat.class);
        target.ll_permission_nearby = Utils.findRequiredViewAsType(source, R.id.ll_permission_nearby, "field 'll_permission_nearby'", LinearLayoutCompat.class);
        target.ll_switch_location = Utils.findRequiredViewAsType(source, R.id.ll_switch_location, "field 'll_switch_location'", LinearLayoutCompat.class);
        target.ll_location_explain = Utils.findRequiredViewAsType(source, R.id.ll_location_explain, "field 'll_location_explain'", LinearLayoutCompat.class);
        // Parents that fillDescriptions clears and refills.
        target.ll_permission_location_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_description, "field 'll_permission_location_description'", LinearLayoutCompat.class);
        target.ll_permission_nearby_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_nearby_description, "field 'll_permission_nearby_description'", LinearLayoutCompat.class);
        // Status containers whose border updateStatusRow replaces on each refresh.
        target.ll_permission_nearby_status = Utils.findRequiredViewAsType(source, R.id.ll_permission_nearby_status, "field 'll_permission_nearby_status'", LinearLayoutCompat.class);
        target.ll_permission_location_status = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_status, "field 'll_permission_location_status'", LinearLayoutCompat.class);
        target.ll_switch_location_status = Utils.findRequiredViewAsType(source, R.id.ll_switch_location_status, "field 'll_switch_location_status'", LinearLayoutCompat.class);
        target.ll_switch_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.ll_switch_bluetooth_status, "field 'll_switch_bluetooth_status'", LinearLayoutCompat.class);
        // First the round icons that share the oval background, then the status icons that are
        // shown only when granted.
        target.iv_permission_location = Utils.findRequiredViewAsType(source, R.id.iv_permission_location, "field 'iv_permission_location'", ImageView.class);
        target.iv_permission_nearby = Utils.findRequiredViewAsType(source, R.id.iv_permission_nearby, "field 'iv_permission_nearby'", ImageView.class);
        target.iv_switch_location = Utils.findRequiredViewAsType(source, R.id.iv_switch_location, "field 'iv_switch_location'", ImageView.class);
        target.iv_switch_bluetooth = Utils.findRequiredViewAsType(source, R.id.iv_switch_bluetooth, "field 'iv_switch_bluetooth'", ImageView.class);
        target.iv_switch_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.iv_switch_bluetooth_status, "field 'iv_switch_bluetooth_status'", ImageView.class);
        target.iv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.iv_permission_location_status, "field 'iv_permission_location_status'", ImageView.class);
        target.iv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.iv_switch_location_status, "field 'iv_switch_location_status'", ImageView.class);
        target.iv_permission_nearby_status = Utils.findRequiredViewAsType(source, R.id.iv_permission_nearby_status, "field 'iv_permission_nearby_status'", ImageView.class);
        // Row titles and description headers, then the explanation text and its link.
        target.tv_permission_location_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_title, "field 'tv_permission_location_title'", TextView.class);
        target.tv_permission_nearby_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_nearby_title, "field 'tv_permission_nearby_title'", TextView.class);
        target.tv_switch_location_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_title, "field 'tv_switch_location_title'", TextView.class);
        target.tv_switch_bluetooth_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_bluetooth_title, "field 'tv_switch_bluetooth_title'", TextView.class);
        target.tv_permission_location_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_description_title, "field 'tv_permission_location_description_title'", TextView.class);
        target.tv_permission_nearby_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_nearby_description_title, "field 'tv_permission_nearby_description_title'", TextView.class);
        target.tv_location_explain = Utils.findRequiredViewAsType(source, R.id.tv_location_explain, "field 'tv_location_explain'", TextView.class);
        target.tv_location_explain_url = Utils.findRequiredViewAsType(source, R.id.tv_location_explain_url, "field 'tv_location_explain_url'", TextView.class);
        // Status labels that receive the granted or not-granted string.
        target.tv_switch_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.tv_switch_bluetooth_status, "field 'tv_switch_bluetooth_status'", TextView.class);
        target.tv_permission_nearby_status = Utils.findRequiredViewAsType(source, R.id.tv_permission_nearby_status, "field 'tv_permission_nearby_status'", TextView.class);
        target.tv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_status, "field 'tv_permission_location_status'", TextView.class);
        target.tv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_status, "field 'tv_switch_location_status'", TextView.class);
        // Uses plain findRequiredView with no class check, because the field is typed View.
        target.v_switch_bluetooth_line = Utils.findRequiredView(source, R.id.v_switch_bluetooth_line, "field 'v_switch_bluetooth_line'");
    }

    /**
     * Releases the bindings; it throws if they were already released.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any view is touched, so
        // any later call sees null and throws.
        ICAPermissionConnectConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here, which leaves the activity holding
        // none of the bound views. A field added to the constructor needs a matching line here.
        target.toolbar = null;
        target.back = null;
        target.toolbarTitle = null;
        target.bt_open = null;
        target.ll_permission_location = null;
        target.ll_permission_nearby = null;
        target.ll_switch_location = null;
        target.ll_location_explain = null;
        target.ll_permission_location_description = null;
        target.ll_permission_nearby_description = null;
        target.ll_permission_nearby_status = null;
        target.ll_permission_location_status = null;
        target.ll_switch_location_status = null;
        target.ll_switch_bluetooth_status = null;
        target.iv_permission_location = null;
        target.iv_permission_nearby = null;
        target.iv_switch_location = null;
        target.iv_switch_bluetooth = null;
        target.iv_switch_bluetooth_status = null;
        target.iv_permission_location_status = null;
        target.iv_switch_location_status = null;
        target.iv_permission_nearby_status = null;
        target.tv_permission_location_title = null;
        target.tv_permission_nearby_title = null;
        target.tv_switch_location_title = null;
        target.tv_switch_bluetooth_title = null;
        target.tv_permission_location_description_title = null;
        target.tv_permission_nearby_description_title = null;
        target.tv_location_explain = null;
        target.tv_location_explain_url = null;
        target.tv_switch_bluetooth_status = null;
        target.tv_permission_nearby_status = null;
        target.tv_permission_location_status = null;
        target.tv_switch_location_status = null;
        target.v_switch_bluetooth_line = null;
    }
}
