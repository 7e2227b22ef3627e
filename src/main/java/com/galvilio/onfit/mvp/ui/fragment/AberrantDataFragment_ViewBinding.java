/*
 * Wires an AberrantDataFragment to the views of its inflated layout and later undoes that wiring.
 * The constructor finds each required view by id and stores it in the matching fragment field. It
 * hooks the back, right and left text views to the fragment's single onViewClicked handler, which
 * tells them apart by the view passed in. It also keeps those three clickable views in its own
 * fields, because unbind must detach their listeners after the fragment's fields are cleared.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AberrantDataFragment_ViewBinding implements Unbinder {
  private AberrantDataFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the same view is also stored in
   * target.back.
   */
  private View viewBack;

  private View viewRightTv;

  private View viewLeftTv;

  @UiThread
  public AberrantDataFragment_ViewBinding(final AberrantDataFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", AppCompatTextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", AppCompatTextView.class);
    viewLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AberrantDataFragment target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call lands here and
    // throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTv = null;
    target.leftTv = null;
    target.ll = null;
    target.rcy = null;

    // The fragment fields are cleared first, then the listeners, because the anonymous listeners
    // still capture the fragment and would keep it reachable through these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
  }
}
