/*
 * Fills the bound view fields of DeviceSoundsGuildConnectActivity from a layout root and sends
 * clicks on tvGoMeasuring to its onViewClicked. The constructor requires each id to exist with the
 * stated type. unbind nulls the fields and removes the listener, and it throws if called twice.
 */
package com.galvilio.onfit.mvp.ui.activity.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class DeviceSoundsGuildConnectActivity_ViewBinding implements Unbinder {
    private DeviceSoundsGuildConnectActivity target;

    /**
     * Retained only so unbind can detach the click listener from the button.
     */
    private View goMeasuringView;

    @UiThread
    public DeviceSoundsGuildConnectActivity_ViewBinding(final DeviceSoundsGuildConnectActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched untyped first because the button is both a field and a click source; the cast to
        // TextView follows.
        goMeasuringView = Utils.findRequiredView(source, R.id.tvGoMeasuring, "field 'tvGoMeasuring' and method 'onViewClicked'");
        target.tvGoMeasuring = Utils.castView(goMeasuringView, R.id.tvGoMeasuring, "field 'tvGoMeasuring'", TextView.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap finishes
        // the activity through one call.
        goMeasuringView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.tvGuildTitle = Utils.findRequiredViewAsType(source, R.id.tvGuildTitle, "field 'tvGuildTitle'", TextView.class);
        target.tvGuildContent = Utils.findRequiredViewAsType(source, R.id.tvGuildContent, "field 'tvGuildContent'", TextView.class);
        target.tvGuildState = Utils.findRequiredViewAsType(source, R.id.tvGuildState, "field 'tvGuildState'", TextView.class);
        target.ivvGuildState = Utils.findRequiredViewAsType(source, R.id.ivvGuildState, "field 'ivvGuildState'", AppCompatImageView.class);


    }

    @Override
    public void unbind() {
        DeviceSoundsGuildConnectActivity target = this.target;
        // target is nulled right after, so any second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvGoMeasuring = null;

        target.tvGuildTitle = null;
        target.tvGuildContent = null;
        target.tvGuildState = null;
        target.ivvGuildState = null;

        // Removing the listener drops the anonymous object that holds the activity.
        goMeasuringView.setOnClickListener(null);
        goMeasuringView = null;
    }
}
