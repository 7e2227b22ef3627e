/*
 * Shows bound devices as rows with remark name, MAC and a status line. ButterKnife binds the row's
 * views into the adapter's fields at each convert, so those fields hold the row being filled.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.BindInfo;

public class GirthListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    @BindView(R.id.my_device_name)
    AppCompatTextView myDeviceName;
    @BindView(R.id.my_device_mac)
    AppCompatTextView myDeviceMac;
    @BindView(R.id.connect_status)
    AppCompatTextView connectStatus;

    protected GirthListAdapter() {
        super(R.layout.item_girth_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        ButterKnife.bind(this, helper.itemView);
        myDeviceName.setText(item.getRemark_name());
        myDeviceMac.setText(item.getMac());

        // Communication type 1 shows the connected text; type 2 and any other value show the none
        // text.
        if (item.getCommunicationType() == 1) {
            connectStatus.setText(R.string.device_connected_status_connected);
        } else if (item.getCommunicationType() == 2) {
            connectStatus.setText(R.string.device_none);
        } else {
            connectStatus.setText(R.string.device_none);
        }

    }
}
