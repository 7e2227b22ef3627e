package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the adapter's row views by id. Every view is required, so a missing id fails at bind time.
 */
public class AberrantAdapter_ViewBinding implements Unbinder {
    private AberrantAdapter target;

    @UiThread
    public AberrantAdapter_ViewBinding(AberrantAdapter target, View source) {
        this.target = target;

        target.aberrantDataTime = Utils.findRequiredViewAsType(source, 2131296277, "field 'aberrantDataTime'", AppCompatTextView.class);
        target.aberrantWeight = Utils.findRequiredViewAsType(source, 2131296278, "field 'aberrantWeight'", AppCompatTextView.class);
        target.btnDataAberrant = Utils.findRequiredViewAsType(source, 2131296435, "field 'btnDataAberrant'", AppCompatButton.class);
        target.ckb = Utils.findRequiredViewAsType(source, 2131296502, "field 'ckb'", AppCompatCheckBox.class);
        target.weightTitler = Utils.findRequiredViewAsType(source, 2131296279, "field 'weightTitler'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AberrantAdapter target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the guard above catches any later call.
        this.target = null;

        target.aberrantDataTime = null;
        target.aberrantWeight = null;
        target.btnDataAberrant = null;
        target.ckb = null;
        target.weightTitler = null;
    }
}
