package com.galvilio.onfit.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.widget.CircleImageView;

import java.util.List;

/**
 * Rows showing each user's avatar and nickname.
 */
public class AberrantDataUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {


    @BindView(2131296501)
    CircleImageView civAvatar;
    @BindView(2131297190)
    AppCompatTextView    name;

    public AberrantDataUserAdapter(List<User> data) {
        super(2131493063, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // The fields are rebound on every call, so they refer only to the row currently being
        // bound.
        ButterKnife.bind(this, helper.itemView);

        // Sex is passed along with the photo for the circular avatar load.
        GlideImageLoader.loadCircleImage(helper.itemView.getContext(),item.getPhoto(),civAvatar,item.getSex());

        name.setText(item.getNickname());
    }

}
