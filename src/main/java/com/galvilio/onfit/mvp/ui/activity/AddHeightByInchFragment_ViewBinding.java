/*
 * Connects AddHeightByInchFragment's view fields and click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up the two wheels, the toolbar, its title and the
 * confirm button. It attaches a debouncing listener to six clickable views, all of which forward
 * to onViewClicked, and keeps each of those views in a field so unbind can detach its listener.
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

public class AddHeightByInchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddHeightByInchFragment target;

  /**
   * Kept only so unbind can remove the confirm button's listener; the five fields below serve the
   * same purpose for the back and arrow buttons.
   */
  private View view2131296433;

  private View view2131296964;

  private View view2131296370;

  private View view2131296963;

  private View view2131296923;

  private View view2131296867;

  @UiThread
  public AddHeightByInchFragment_ViewBinding(final AddHeightByInchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception carrying the quoted description if the layout lacks the view
    // or it has a different type.
    target.rightWheel = Utils.findRequiredViewAsType(source, R.id.right_wheel_view, "field 'rightWheel'", WheelView.class);
    target.leftWheel = Utils.findRequiredViewAsType(source, R.id.left_wheel_view, "field 'leftWheel'", WheelView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The confirm button is both a fragment field and a click source, so it is found as a plain
    // view first and then cast to the field type.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", AppCompatButton.class);
    view2131296433 = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so two taps in the same frame reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and arrow buttons have no field in the fragment; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.left_down_btn, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_up_btn, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_down_btn, "method 'onViewClicked'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_up_btn, "method 'onViewClicked'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHeightByInchFragment target = this.target;
    // The first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any later access from the fragment must
    // not assume they are set.
    target.rightWheel = null;
    target.leftWheel = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.addBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
