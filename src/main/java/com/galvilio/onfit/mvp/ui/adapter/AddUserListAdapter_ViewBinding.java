/*
 * ButterKnife binding for AddUserListAdapter. The constructor finds the avatar and name views in
 * the row and assigns them to the adapter's fields, failing on a missing or mistyped id. unbind
 * nulls both fields and throws when the binding is already cleared.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.widget.CircleImageView;
import com.galvilio.onfit.R;

public class AddUserListAdapter_ViewBinding implements Unbinder {
    private AddUserListAdapter target;

    @UiThread
    public AddUserListAdapter_ViewBinding(AddUserListAdapter target, View source) {
        this.target = target;

        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AddUserListAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
    }
}
