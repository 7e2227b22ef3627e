/*
 * Binds the toolbar, tips text, list and confirm button of DeviceSoundsSettingActivity from a
 * layout root and forwards confirm clicks to its onViewClicked. unbind reverses this once by
 * nulling the fields and removing the listener; a second call throws.
 */
package com.galvilio.onfit.mvp.ui.activity.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class DeviceSoundsSettingActivity_ViewBinding implements Unbinder {
    private DeviceSoundsSettingActivity target;

    /**
     * Kept so unbind can remove the confirm button's listener.
     */
    private View goMeasuringView;

    @UiThread
    public DeviceSoundsSettingActivity_ViewBinding(final DeviceSoundsSettingActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The view with id tvSettingTips is stored in the field named settingTips.
        target.settingTips = Utils.findRequiredViewAsType(source, R.id.tvSettingTips, "field 'settingTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        goMeasuringView = Utils.findRequiredView(source, R.id.tvGoMeasuring, "field 'tvGoMeasuring' and method 'onViewClicked'");

        target.tvGoMeasuring = Utils.castView(goMeasuringView, R.id.tvGoMeasuring, "field 'tvGoMeasuring'", TextView.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
        // onViewClicked once.
        goMeasuringView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSoundsSettingActivity target = this.target;
        // target is cleared just below, so a repeated unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;

        target.settingTips = null;
        target.recyclerView = null;
        target.tvGoMeasuring = null;

        goMeasuringView.setOnClickListener(null);
        goMeasuringView = null;
    }
}
