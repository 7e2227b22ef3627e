/*
 * Connects DeviceApStatusFragment's fields to views in its layout through ButterKnife and sends
 * the clicks of four views to the fragment's onViewClicked. The constructor fills every field from
 * the source view and gives each clickable view a debouncing listener. It also keeps its own
 * reference to each of those views so that unbind can detach the listener later. unbind must
 * follow the constructor once: it clears the fragment's fields, then removes the listeners, and a
 * second call throws.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class DeviceApStatusFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private DeviceApStatusFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View viewApStatusResultExit;

    /**
     * The back view has no field on the fragment, so this reference is the only handle unbind has
     * for detaching its listener.
     */
    private View viewBack;

    private View viewGoToMeasure;

    private View viewWifiReconnect;

    /**
     * Each required lookup fails if source has no view with that id. The message string names the
     * field or method for that error.
     */
    @UiThread
    public DeviceApStatusFragment_ViewBinding(final DeviceApStatusFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the same object is cast into the fragment's field,
        // stored here and given a listener.
        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.apStatusIv = Utils.findRequiredViewAsType(source, R.id.ap_status_iv, "field 'apStatusIv'", AppCompatImageView.class);
        target.tvWifiConnecting = Utils.findRequiredViewAsType(source, R.id.tv_wifi_connecting, "field 'tvWifiConnecting'", AppCompatTextView.class);
        target.connectFailedTitle = Utils.findRequiredViewAsType(source, R.id.connect_failed_title, "field 'connectFailedTitle'", AppCompatTextView.class);
        target.connectFailedReason1 = Utils.findRequiredViewAsType(source, R.id.connect_failed_reason1, "field 'connectFailedReason1'", AppCompatTextView.class);
        target.connectFailedReason2 = Utils.findRequiredViewAsType(source, R.id.connect_failed_reason2, "field 'connectFailedReason2'", AppCompatTextView.class);
        target.connectFailedReason3 = Utils.findRequiredViewAsType(source, R.id.connect_failed_reason3, "field 'connectFailedReason3'", AppCompatTextView.class);
        target.connectFailedReason4 = Utils.findRequiredViewAsType(source, R.id.connect_failed_reason4, "field 'connectFailedReason4'", AppCompatTextView.class);
        // Clickable views are first looked up untyped and then cast, so one lookup serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.wifi_reconnect, "field 'wifiReconnect' and method 'onViewClicked'");
        target.wifiReconnect = Utils.castView(view, R.id.wifi_reconnect, "field 'wifiReconnect'", AppCompatButton.class);
        viewWifiReconnect = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.connectingRoot = Utils.findRequiredViewAsType(source, R.id.connecting_root, "field 'connectingRoot'", ConstraintLayout.class);
        target.connectFailedRoot = Utils.findRequiredViewAsType(source, R.id.connect_failed_root, "field 'connectFailedRoot'", ConstraintLayout.class);
        target.connectSuccessRoot = Utils.findRequiredViewAsType(source, R.id.connect_success_root, "field 'connectSuccessRoot'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ap_status_result_exit, "field 'apStatusResultExit' and method 'onViewClicked'");
        target.apStatusResultExit = Utils.castView(view, R.id.ap_status_result_exit, "field 'apStatusResultExit'", AppCompatButton.class);
        viewApStatusResultExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_measure, "field 'goToMeasure' and method 'onViewClicked'");
        target.goToMeasure = Utils.castView(view, R.id.go_to_measure, "field 'goToMeasure'", AppCompatButton.class);
        viewGoToMeasure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back is bound only for its click. Like the other three buttons, it passes the clicked
        // view to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields first and then the listeners, so the fragment keeps no
     * views and the views keep no link back to the fragment.
     */
    @Override
    public void unbind() {
        DeviceApStatusFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.apStatusIv = null;
        target.tvWifiConnecting = null;
        target.connectFailedTitle = null;
        target.connectFailedReason1 = null;
        target.connectFailedReason2 = null;
        target.connectFailedReason3 = null;
        target.connectFailedReason4 = null;
        target.wifiReconnect = null;
        target.toolbar = null;
        target.connectingRoot = null;
        target.connectFailedRoot = null;
        target.connectSuccessRoot = null;
        target.apStatusResultExit = null;
        target.goToMeasure = null;

        // Each listener is removed before its reference is dropped. Dropping only the reference
        // would leave the view's listener pointing at the fragment.
        viewWifiReconnect.setOnClickListener(null);
        viewWifiReconnect = null;
        viewApStatusResultExit.setOnClickListener(null);
        viewApStatusResultExit = null;
        viewGoToMeasure.setOnClickListener(null);
        viewGoToMeasure = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
