/*
 * Shows one row per User: avatar, nickname, and that user's latest stored weight with its date, or
 * dashes when none is stored. The account is read once when the adapter is created and supplies
 * both the owner id for the weight lookup and the weight unit. convert rebinds the adapter's view
 * fields to each row before filling it.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.metrics.MeltaToUtil;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.text.SimpleDateFormat;

public class SaveWeightUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    @BindView(R.id.my_device_logo)
    AppCompatImageView myDeviceLogo;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.weight)
    AppCompatTextView weight;

    /**
     * Must be non-null by the time rows are drawn, since convert calls its getters without a
     * check.
     */
    private AccountInfo account = GreenDaoManager.getAccountInfo(MKHelper.getUid());

    protected SaveWeightUserAdapter() {
        super(R.layout.item_save_weight_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);
        GlideImageLoader.loadCircleImage(helper.itemView.getContext(), item.getPhoto(), myDeviceLogo, item.getSex());
        name.setText(item.getNickname());
        WeightInfo weightInfo = GreenDaoManager.getLatestWeight(account.getUid(), item.getSuid());
        // A record with a weight of 0 or below counts as no weight, so both fields show dashes.
        if (weightInfo != null && weightInfo.getWeight_kg() > 0) {
            this.weight.setText(MeltaToUtil.formatWeightTwoDecimals(weightInfo.getWeight_kg(), account.getWeight_unit()));
            String timeStr = TimeUtils.millis2String(weightInfo.getMeasured_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd"));
            // Turns the yyyy-MM-dd text into yyyy/MM/dd.
            timeStr = timeStr.replaceAll("-", "/");
            this.time.setText(timeStr);
        } else {
            this.time.setText("-");
            this.weight.setText("-");
        }

        // The first row is marked selected; the else branch clears the flag because recycled views
        // would otherwise keep it from an earlier position.
        if (helper.getLayoutPosition() == 0) {
            name.setSelected(true);
            weight.setSelected(true);
        } else {
            name.setSelected(false);
            weight.setSelected(false);
        }
    }
}
