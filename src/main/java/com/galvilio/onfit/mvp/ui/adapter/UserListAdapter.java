/*
 * Shows one row per user with an avatar, name, latest recorded weight and its time, plus a delete
 * button. Each bind looks up the user's latest weight record through GreenDaoManager and formats
 * it in the current unit. It also prefixes the main account's user and highlights the row at
 * position 0. setUnit rebinds every row, while setHighlightColor only stores the colour for later
 * binds.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.metrics.WeightFormatter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.widget.CircleImageView;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    @BindView(R.id.user_list_avatar)
    CircleImageView userListAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.measure_time)
    AppCompatTextView measureTime;
    @BindView(R.id.user_record_weight)
    AppCompatTextView userRecordWeight;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;
    /**
     * Unit code used to format the latest weight; changing it through setUnit also redraws the
     * rows.
     */
    private int unit;

    /**
     * Starts at 0 and changes only through setHighlightColor, so it should be set before rows are
     * first bound.
     */
    private int highlightColor;

    public UserListAdapter(List data, int unit) {
        super(R.layout.item_user, data);
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // Binding into the adapter's own fields on each call makes them refer to the current row's
        // views until the next bind.
        ButterKnife.bind(this, helper.itemView);

            // Registering these ids lets the list's child-click listener receive taps on the
            // delete button and on the row.
            helper.addOnClickListener(R.id.btnDelete);
            helper.addOnClickListener(R.id.item);
        WeightInfo weightInfo = GreenDaoManager.getLatestWeight(item.getUid(), item.getSuid());
        // A missing record, or one with weight 0 or below, shows the "- -" placeholder in both
        // weight and time.
        if (weightInfo != null && weightInfo.getWeight_kg() > 0) {
            userRecordWeight.setText(WeightFormatter.formatValueWithUnit(weightInfo, unit, 1, true));
            String fullDate = DateUtils.formatFullDate(weightInfo.getMeasured_time());
            // Every '-' in the formatted date is replaced by '/'.
            measureTime.setText(fullDate.replace("-","/"));
        }else {
            userRecordWeight.setText("- -");
            measureTime.setText("- -");
        }
        userRecordWeight.setTextColor(highlightColor);
        GlideImageLoader.loadCircleImage(helper.itemView.getContext(),item.getPhoto(),userListAvatar, item.getSex());
        userName.setText(item.getNickname());
        String mainUser = ViewHelper.getStringOrDefault("main_user", helper.itemView.getContext(), R.string.main_user);
        String delete = ViewHelper.getStringOrDefault("delete", helper.itemView.getContext(), R.string.delete);
        btnDelete.setText(delete);
        // getSuid must be non-null here; for the main account's user the name becomes "(", the
        // main-user string, ")" and then the nickname.
        if (item.getSuid().equals(AccountHelper.getActiveAccount().getMsuid())){
            StringBuilder builder = new StringBuilder();
            builder.append("(").append(mainUser).append(")")
                    .append(userName.getText());
            userName.setText(builder.toString());
        }
        // Only layout position 0 is highlighted; the else branch resets selection and colour so
        // recycled views drop the highlight.
        if (helper.getLayoutPosition() == 0) {
            userName.setSelected(true);
            measureTime.setSelected(true);
            userName.setTextColor(highlightColor);
            measureTime.setTextColor(highlightColor);
        }else {
            userName.setSelected(false);
            measureTime.setSelected(false);
            userName.setTextColor(Color.BLACK);
            measureTime.setTextColor(Color.BLACK);
        }
    }

    /**
     * Rows already on screen keep their colours until they are rebound, since no redraw is
     * requested here.
     */
    public void setHighlightColor(int highlightColor){
        this.highlightColor = highlightColor;
    }

    /**
     * Replaces the unit and redraws every row so each latest weight is reformatted.
     */
    public void setUnit(int unit) {
        this.unit = unit;
        notifyDataSetChanged();
    }
}
