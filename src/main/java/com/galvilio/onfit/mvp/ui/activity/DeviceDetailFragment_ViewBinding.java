/*
 * Fills DeviceDetailFragment's five bound view fields from the source view through ButterKnife,
 * failing if the layout lacks any of the ids, and unbind clears them again. It adds no click
 * listeners, because the fragment sets its own in initData.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class DeviceDetailFragment_ViewBinding implements Unbinder {
    private DeviceDetailFragment target;

    @UiThread
    public DeviceDetailFragment_ViewBinding(DeviceDetailFragment target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolBarImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind runs once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.toolbarTitle = null;
        target.toolBarImg = null;
        target.toolbar = null;
        target.rvDetail = null;
    }
}
