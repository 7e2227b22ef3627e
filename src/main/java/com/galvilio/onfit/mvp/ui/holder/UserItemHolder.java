package com.galvilio.onfit.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;

/**
 * One member row of UserAdapter: the member's photo (the male or female default when it has
 * none) and nickname.
 */
public class UserItemHolder extends BaseHolder<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.username)
    TextView mName;

    public UserItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull User data, int position) {
        mName.setText(data.getNickname());
        int defaultAvatar = data.getSex() == 1 ? R.drawable.user_female : R.drawable.user_male;
        Glide.with(mAvatar).load(data.getPhoto()).placeholder(defaultAvatar).error(defaultAvatar).into(mAvatar);
    }
}
