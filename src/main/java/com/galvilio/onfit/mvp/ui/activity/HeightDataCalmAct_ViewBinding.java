/*
 * Binds HeightDataCalmAct's view fields by id from a source view and wires the select-all, cancel
 * and delete views to the activity's onViewClicked. unbind later nulls every bound field and
 * detaches the three listeners, and a second call to it throws.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

/**
 * Holds the activity only until unbind, which clears this reference.
 */
public class HeightDataCalmAct_ViewBinding implements Unbinder {
    private HeightDataCalmAct target;

    /**
     * These three views are kept so unbind can remove their click listeners.
     */
    private View viewHeightSelectAll;
    private View viewHeightCancel;
    private View viewHeightClamDelBtn;

    @UiThread
    public HeightDataCalmAct_ViewBinding(final HeightDataCalmAct target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing from the layout or is not
        // of the given type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
        target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The lookup and the cast are separate because the same view also receives a click
        // listener.
        view = Utils.findRequiredView(source, R.id.height_select_all, "field 'heightSelectAll' and method 'onViewClicked'");
        target.heightSelectAll = Utils.castView(view, R.id.height_select_all, "field 'heightSelectAll'", AppCompatTextView.class);
        viewHeightSelectAll = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before forwarding to
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_cancel, "field 'heightCancel' and method 'onViewClicked'");
        target.heightCancel = Utils.castView(view, R.id.height_cancel, "field 'heightCancel'", AppCompatTextView.class);
        viewHeightCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.heightSelectRoot = Utils.findRequiredViewAsType(source, R.id.height_select_root, "field 'heightSelectRoot'", ConstraintLayout.class);
        target.heightClamRcy = Utils.findRequiredViewAsType(source, R.id.height_clam_rcy, "field 'heightClamRcy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.height_clam_del_btn, "field 'heightClamDelBtn' and method 'onViewClicked'");
        target.heightClamDelBtn = Utils.castView(view, R.id.height_clam_del_btn, "field 'heightClamDelBtn'", AppCompatButton.class);
        viewHeightClamDelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HeightDataCalmAct target = this.target;
        // Guards against a double unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.toolbarTitle = null;
        target.toolRightTv = null;
        target.toolBarImg = null;
        target.toolbar = null;
        target.heightSelectAll = null;
        target.heightCancel = null;
        target.heightSelectRoot = null;
        target.heightClamRcy = null;
        target.heightClamDelBtn = null;

        // The anonymous listeners capture the activity, so removing them releases that reference
        // along with the views.
        viewHeightSelectAll.setOnClickListener(null);
        viewHeightSelectAll = null;
        viewHeightCancel.setOnClickListener(null);
        viewHeightCancel = null;
        viewHeightClamDelBtn.setOnClickListener(null);
        viewHeightClamDelBtn = null;
    }
}
