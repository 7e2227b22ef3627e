/*
 * Adapter that shows users as rows with a circular avatar and nickname. Each convert rebinds the
 * ButterKnife fields to the current row before filling them.
 */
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
import com.galvilio.onfit.R;

public class AberrantDataUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.name)
    AppCompatTextView    name;

    public AberrantDataUserAdapter(List<User> data) {
        super(R.layout.item_aberrant_data_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);

        // The loader gets the user's sex along with the photo and target view.
        GlideImageLoader.loadCircleImage(helper.itemView.getContext(),item.getPhoto(),civAvatar,item.getSex());

        name.setText(item.getNickname());
    }

}
