/*
 * Binds MyDeviceFragment's views from an inflated view tree and routes clicks on the toolbar image
 * and the back button to onViewClicked. The constructor looks up each view by id, assigns the
 * fragment's fields and keeps the two clickable views. unbind clears every field and detaches both
 * listeners, and it may run only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class MyDeviceFragment_ViewBinding implements Unbinder {
    private MyDeviceFragment target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View view2131297557;

    private View view2131296370;

    @UiThread
    public MyDeviceFragment_ViewBinding(final MyDeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in the message, when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
        target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
        view2131297557 = view;
        // The debouncing listener drops further clicks until the current one is handled, so a
        // double tap does not start two fragments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyMyDevice = Utils.findRequiredViewAsType(source, R.id.rcy_my_device, "field 'rcyMyDevice'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onViewClicked'");
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyDeviceFragment target = this.target;
        // A second unbind call throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarImg = null;
        target.rcyMyDevice = null;
        target.toolbarTitle = null;
        target.toolbar = null;

        view2131297557.setOnClickListener(null);
        view2131297557 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
    }
}
