/*
 * Binds BfaChangeFragment's toolbarTitle and group fields and sends clicks on the back view to
 * onViewClicked. unbind clears the fields and detaches the listener, and it throws if it is called
 * a second time.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class BfaChangeFragment_ViewBinding implements Unbinder {
  private BfaChangeFragment target;

  private View backView;

  @UiThread
  public BfaChangeFragment_ViewBinding(final BfaChangeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    // The back view is not stored in the fragment; backView keeps it only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BfaChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.group = null;

    // Detaching the listener drops its captured reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
