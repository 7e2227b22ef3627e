/*
 * Connects HeightRulerConnectActivity2's fields to the views with matching IDs inside a source
 * view and routes clicks on the add-height and reconnect buttons to its onViewClicked. Every
 * lookup is required: a missing view or a view of the wrong type makes the Utils helpers throw,
 * with the field named in the message. unbind reverses the work, nulling each field and removing
 * both click listeners, and may run only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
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

public class HeightRulerConnectActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private HeightRulerConnectActivity2 target;

  /**
   * The button views are kept here so unbind can still reach them after the target's fields have
   * been nulled.
   */
  private View addHeightBtnView;

  private View reconnectBtnView;

  @UiThread
  public HeightRulerConnectActivity2_ViewBinding(final HeightRulerConnectActivity2 target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heightRulerLogo = Utils.findRequiredViewAsType(source, R.id.height_ruler_logo, "field 'heightRulerLogo'", AppCompatImageView.class);
    target.hand = Utils.findRequiredViewAsType(source, R.id.hand, "field 'hand'", AppCompatImageView.class);
    target.heightRulerConnectTips = Utils.findRequiredViewAsType(source, R.id.height_ruler_connect_tips, "field 'heightRulerConnectTips'", AppCompatTextView.class);
    target.connectRoot = Utils.findRequiredViewAsType(source, R.id.connect_root, "field 'connectRoot'", ConstraintLayout.class);
    target.ivConnectFail = Utils.findRequiredViewAsType(source, R.id.iv_connect_fail, "field 'ivConnectFail'", AppCompatImageView.class);
    // The view is looked up and then cast in two steps, because the same view is also needed for
    // the click listener. The description names both the field and the method so a failure message
    // points to both.
    view = Utils.findRequiredView(source, R.id.add_height_btn, "field 'addHeightBtn' and method 'onViewClicked'");
    target.addHeightBtn = Utils.castView(view, R.id.add_height_btn, "field 'addHeightBtn'", AppCompatButton.class);
    addHeightBtnView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after an earlier one
    // before passing it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reconnect_btn, "field 'reconnectBtn' and method 'onViewClicked'");
    target.reconnectBtn = Utils.castView(view, R.id.reconnect_btn, "field 'reconnectBtn'", AppCompatButton.class);
    reconnectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.connectFailedRoot = Utils.findRequiredViewAsType(source, R.id.connect_failed_root, "field 'connectFailedRoot'", ConstraintLayout.class);
    target.connectFailTv = Utils.findRequiredViewAsType(source, R.id.connect_fail_tv, "field 'connectFailTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HeightRulerConnectActivity2 target = this.target;
    // A second call throws instead of doing nothing, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.heightRulerLogo = null;
    target.hand = null;
    target.heightRulerConnectTips = null;
    target.connectRoot = null;
    target.ivConnectFail = null;
    target.addHeightBtn = null;
    target.reconnectBtn = null;
    target.connectFailedRoot = null;
    target.connectFailTv = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer refer to it.
    addHeightBtnView.setOnClickListener(null);
    addHeightBtnView = null;
    reconnectBtnView.setOnClickListener(null);
    reconnectBtnView = null;
  }
}
