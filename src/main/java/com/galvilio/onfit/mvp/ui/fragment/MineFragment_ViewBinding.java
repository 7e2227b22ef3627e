/*
 * Binds the fragment's layout views into its fields and routes clicks on four of them to the
 * fragment's single onViewClicked handler, which tells them apart by the clicked view. The
 * constructor does every lookup against the source view at once, and unbind later clears the same
 * fields and listeners. The four clickable views are also kept in this object's own fields, so
 * unbind can still detach their listeners after the fragment's references are nulled. Calls must
 * go constructor first, then one unbind, because a second unbind throws.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.CircleImageView;
import com.galvilio.onfit.widget.HeaderWaveView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Clickable views are held here rather than read back from target, so their listeners can be
   * removed even after target's fields are cleared.
   */
  private View topRootView;

  private View deviceManagerView;

  private View addMemberView;

  private View systemSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has another type. A layout change therefore fails at bind time rather
    // than showing up later as a null.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", AppCompatTextView.class);
    // The view is found as a plain View first and then cast, because the same view also needs a
    // click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.top_root, "field 'topRoot' and method 'onViewClicked'");
    target.topRoot = Utils.castView(view, R.id.top_root, "field 'topRoot'", ConstraintLayout.class);
    topRootView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manager, "field 'deviceManager' and method 'onViewClicked'");
    target.deviceManager = Utils.castView(view, R.id.device_manager, "field 'deviceManager'", AppCompatImageView.class);
    deviceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_member, "field 'addMember' and method 'onViewClicked'");
    target.addMember = Utils.castView(view, R.id.add_member, "field 'addMember'", AppCompatImageView.class);
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting, "field 'systemSetting' and method 'onViewClicked'");
    target.systemSetting = Utils.castView(view, R.id.system_setting, "field 'systemSetting'", AppCompatImageView.class);
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views get fields only, with no click listeners.
    target.rcyUserList = Utils.findRequiredViewAsType(source, R.id.rcy_user_list, "field 'rcyUserList'", RecyclerView.class);
    target.headerWaveView = Utils.findRequiredViewAsType(source, R.id.header_wave_view, "field 'headerWaveView'", HeaderWaveView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", AppCompatTextView.class);
    target.menu_device = Utils.findRequiredViewAsType(source, R.id.menu_device, "field 'menu_device'", AppCompatTextView.class);
    target.menu_add_user = Utils.findRequiredViewAsType(source, R.id.menu_add_user, "field 'menu_add_user'", AppCompatTextView.class);
    target.menu_setting = Utils.findRequiredViewAsType(source, R.id.menu_setting, "field 'menu_setting'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userEmail = null;
    target.topRoot = null;
    target.deviceManager = null;
    target.addMember = null;
    target.systemSetting = null;
    target.rcyUserList = null;
    target.headerWaveView = null;
    target.mainTitle = null;
    target.menu_device = null;
    target.menu_add_user = null;
    target.menu_setting = null;

    // Detaching the listeners drops each anonymous class's reference to the fragment.
    topRootView.setOnClickListener(null);
    topRootView = null;
    deviceManagerView.setOnClickListener(null);
    deviceManagerView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
  }
}
