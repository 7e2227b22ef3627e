package com.galvilio.onfit.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.widget.CircleImageView;

import java.util.LinkedList;
import com.galvilio.onfit.R;

/**
 * Adapter for a user list. The row at layout position 0 is marked selected and drawn in the theme
 * colour, and every other row is drawn black. The row whose suid matches currentUserId gets the
 * main-user label in front of its nickname. Tapping a name is forwarded to the adapter's item
 * click listener.
 */
public class AddUserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    private long currentUserId;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;


    private int selectedColor;
    public AddUserListAdapter(LinkedList<User> data, long currentUserId) {
        super(R.layout.item_add_user, data);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);

        Context context = helper.itemView.getContext();
        // The theme colour is resolved again on every bind, so a theme change shows up on the next
        // redraw.
        selectedColor = context.getResources().getColor(MKHelper.getThemeColorRes());

        // The position is read when the tap happens, not when the row is bound.
        userName.setOnClickListener(v -> getOnItemClickListener().onItemClick(AddUserListAdapter.this, helper.itemView, helper.getPosition()));

        String userNameStr = item.getNickname();
        userName.setText(userNameStr);


        // Highlighting follows position, not user, so whichever user sits first is highlighted.
        if (helper.getLayoutPosition() == 0) {
            userName.setSelected(true);
            userName.setTextColor(selectedColor);
        }else {
            userName.setSelected(false);
            userName.setTextColor(Color.BLACK);
        }

        String mainUser = ViewHelper.getStringOrDefault("main_user", context,R.string.main_user);
        if (this.currentUserId == item.getSuid()) {
            // For example, a label "Main" and the nickname "Ann" give "(Main)Ann".
            String nameStr = "("+mainUser+")" + userName.getText();
            userName.setText(nameStr);
        }


        GlideImageLoader.loadCircleImage(helper.itemView.getContext(),item.getPhoto(),userAvatar,item.getSex());
    }
}
