/*
 * Binds views from a layout root into the fields of a WifiDeviceGuildFragment and sends clicks on
 * two of them to its onViewClicked method. The constructor looks up each id and casts it to the
 * expected type. It keeps the two clickable views so that unbind can detach their listeners later.
 * unbind clears every bound field and listener once; a second call throws because target is
 * already null.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class WifiDeviceGuildFragment_ViewBinding implements Unbinder {
    private WifiDeviceGuildFragment target;

    /**
     * Kept after binding so unbind can remove its click listener; the same view is also stored in
     * the target's toApSetting field.
     */
    private View toApSettingView;

    private View connectPlaceView;

    @UiThread
    public WifiDeviceGuildFragment_ViewBinding(final WifiDeviceGuildFragment target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ckbToApSetting = Utils.findRequiredViewAsType(source, R.id.ckb_to_ap_setting, "field 'ckbToApSetting'", AppCompatCheckBox.class);
        // Fetched without a type first because this view is both a bound field and a click source;
        // the typed cast comes after.
        toApSettingView = Utils.findRequiredView(source, R.id.to_ap_setting, "field 'toApSetting' and method 'onViewClicked'");
        target.toApSetting = Utils.castView(toApSettingView, R.id.to_ap_setting, "field 'toApSetting'", AppCompatButton.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        toApSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.apSettingLogo = Utils.findRequiredViewAsType(source, R.id.ap_setting_logo, "field 'apSettingLogo'", AppCompatImageView.class);
        target.settingTips = Utils.findRequiredViewAsType(source, R.id.settingTips, "field 'settingTips'", AppCompatTextView.class);
        target.settingTips2 = Utils.findRequiredViewAsType(source, R.id.settingTips2, "field 'settingTips2'", AppCompatTextView.class);

        // btnConnectPlace has no field on the target and is bound only for its click. It shares
        // onViewClicked with toApSetting, so the handler must tell the two apart by view id.
        connectPlaceView = Utils.findRequiredView(source, R.id.btnConnectPlace, "method 'onViewClicked'");
        connectPlaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WifiDeviceGuildFragment target = this.target;
        // target is set to null just below, so a second unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.ckbToApSetting = null;
        target.toApSetting = null;
        target.apSettingLogo = null;
        target.settingTips = null;
        target.settingTips2 = null;

        // Detaching the listeners stops the views from reaching the fragment through the anonymous
        // listener objects.
        toApSettingView.setOnClickListener(null);
        toApSettingView = null;

        connectPlaceView.setOnClickListener(null);
        connectPlaceView = null;
    }
}
