/*
 * ButterKnife binding for AberrantAdapter. The constructor looks up each bound id in the given row
 * view and assigns the result to the matching adapter field. findRequiredViewAsType reports an
 * error, using the field description, when an id is missing or of another type. unbind nulls the
 * same fields and can succeed only once per binding.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvilio.onfit.R;

public class AberrantAdapter_ViewBinding implements Unbinder {
    private AberrantAdapter target;

    @UiThread
    public AberrantAdapter_ViewBinding(AberrantAdapter target, View source) {
        this.target = target;

        target.aberrantDataTime = Utils.findRequiredViewAsType(source, R.id.aberrant_data_time, "field 'aberrantDataTime'", AppCompatTextView.class);
        target.aberrantWeight = Utils.findRequiredViewAsType(source, R.id.aberrant_weight, "field 'aberrantWeight'", AppCompatTextView.class);
        target.btnDataAberrant = Utils.findRequiredViewAsType(source, R.id.btn_data_aberrant, "field 'btnDataAberrant'", AppCompatButton.class);
        target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
        target.weightTitler = Utils.findRequiredViewAsType(source, R.id.aberrant_weight_title, "field 'weightTitler'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AberrantAdapter target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These five fields are the same ones the constructor set.
        target.aberrantDataTime = null;
        target.aberrantWeight = null;
        target.btnDataAberrant = null;
        target.ckb = null;
        target.weightTitler = null;
    }
}
