/*
 * Binds WifiNetwork rows to the item_wifi layout, showing each name and marking the chosen one
 * through the selected state of its image view.
 */
package com.galvilio.onfit.wifi;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;

public class WifiListAdapter extends BaseQuickAdapter<WifiNetwork, BaseViewHolder> {

    private int selectedPosition;

    protected WifiListAdapter() {
        super(R.layout.item_wifi);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WifiNetwork wifiNetwork) {
        // Updated only when a chosen row is bound, so it keeps the last such position seen and is
        // never cleared when no row is chosen.
        if (wifiNetwork.isChoose()) {
            selectedPosition = baseViewHolder.getLayoutPosition();
        }
        baseViewHolder.setText(R.id.tv_wifi_name, wifiNetwork.getName());
        ((AppCompatImageView) baseViewHolder.itemView.findViewById(R.id.rb_wifi_choose)).setSelected(wifiNetwork.isChoose());
    }
}
