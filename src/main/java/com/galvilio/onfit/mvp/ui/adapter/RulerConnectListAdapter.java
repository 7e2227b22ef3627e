/*
 * Lists bound rulers by remark name and MAC and tints each row's icon with the theme colour read
 * from MKHelper.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.BindInfo;

import java.util.List;

public class RulerConnectListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    private int tintColor;

    public RulerConnectListAdapter(Context context, List data) {
        super(R.layout.item_bluetooth_name, data);
        // The base adapter's mContext is set here because the next line reads it.
        this.mContext = context;
        this.tintColor = mContext.getResources().getColor(MKHelper.getThemeColorRes());
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        helper.setText(R.id.item_name, item.getRemark_name());
        helper.setText(R.id.item_mac, item.getMac());
        ((ImageView) helper.getView(R.id.item_iv_mine_device)).setColorFilter(tintColor);
    }

    /**
     * Re-reads the theme colour and rebinds all rows so that each convert applies the new tint.
     */
    public void refreshTint() {
        tintColor = mContext.getResources().getColor(MKHelper.getThemeColorRes());
        notifyDataSetChanged();
    }
}
