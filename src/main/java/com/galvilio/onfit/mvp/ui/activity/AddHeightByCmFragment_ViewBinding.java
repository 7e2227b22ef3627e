/*
 * Binds the wheel, toolbar and confirm button of an AddHeightByCmFragment. Clicks on confirm, back
 * and the two step buttons all go to the same onViewClicked, which tells them apart by view id.
 * unbind clears the fields and detaches all four listeners. It may run only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.galvilio.onfit.R;

public class AddHeightByCmFragment_ViewBinding implements Unbinder {
  private AddHeightByCmFragment target;

  /**
   * All four clickable views are saved so that unbind can detach their listeners. Only addBtn also
   * has a field on the target.
   */
  private View addBtnView;

  private View decMinusView;

  private View backView;

  private View incMinusView;

  @UiThread
  public AddHeightByCmFragment_ViewBinding(final AddHeightByCmFragment target, View source) {
    this.target = target;

    View view;
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view_height, "field 'wheelView'", WheelView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", AppCompatButton.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up only for its click listener, so it fails if absent but is never
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_dec_minus, "method 'onViewClicked'");
    decMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inc_minus, "method 'onViewClicked'");
    incMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddHeightByCmFragment target = this.target;
    // A second call to unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.addBtn = null;

    // The listeners are detached through the saved views, since the target's own fields were
    // already set to null above.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    decMinusView.setOnClickListener(null);
    decMinusView = null;
    backView.setOnClickListener(null);
    backView = null;
    incMinusView.setOnClickListener(null);
    incMinusView = null;
  }
}
