/*
 * Adapter for a list of users on the DefaultAdapter base: every view type uses the
 * item_user_simple layout, and each row is bound by a UserItemHolder built on the inflated view.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.ui.holder.UserItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {
    public UserAdapter(List<User> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_user_simple;
    }

    @Override
    public BaseHolder getHolder(View view, int viewType) {
        return new UserItemHolder(view);
    }
}
