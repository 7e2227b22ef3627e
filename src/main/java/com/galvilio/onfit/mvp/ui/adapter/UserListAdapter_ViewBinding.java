/*
 * Finds the five views of a UserListAdapter row in a source view and assigns them to the adapter's
 * fields; unbind sets all five back to null and can run only once.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.widget.CircleImageView;
import com.galvilio.onfit.R;

public class UserListAdapter_ViewBinding implements Unbinder {
  private UserListAdapter target;

  @UiThread
  public UserListAdapter_ViewBinding(UserListAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the requested class, naming the
    // quoted field in the message.
    target.userListAvatar = Utils.findRequiredViewAsType(source, R.id.user_list_avatar, "field 'userListAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    // measureTime is read from the user_email id and, below, the button from btnDelete, so the row
    // layout must contain those ids.
    target.measureTime = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'measureTime'", AppCompatTextView.class);
    target.userRecordWeight = Utils.findRequiredViewAsType(source, R.id.user_record_weight, "field 'userRecordWeight'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    UserListAdapter target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userListAvatar = null;
    target.userName = null;
    target.measureTime = null;
    target.userRecordWeight = null;
    target.btnDelete = null;
  }
}
