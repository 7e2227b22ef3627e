/*
 * Adapter for found devices that shows each one's name, MAC, logo and a four-level signal icon.
 * The logo depends on the device type, and loadLogo prefers a URL from the customer icon map keyed
 * by device name over the drawable placeholder. Both icons take the shared tint colour, which
 * setTintColor sets without redrawing.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

import java.util.List;
import com.galvilio.onfit.R;

public class AddDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    @BindView(R.id.device_name)
    AppCompatTextView deviceName;
    @BindView(R.id.device_mac)
    AppCompatTextView deviceMac;
    @BindView(R.id.wifi_status)
    AppCompatImageView wifiStatus;
    @BindView(R.id.my_device_logo)
    AppCompatImageView logo;

    private int tintColor;

    public AddDeviceListAdapter(List<DeviceInfo> data) {
        super(R.layout.item_add_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        ButterKnife.bind(this, helper.itemView);
        deviceName.setText(item.getName());
        deviceMac.setText(item.getMac());

        if (item.getDevice_type() == 4) {
            loadLogo(helper, item.getName(), R.drawable.icon_device_type_4);
        } else if (item.getDevice_type() == 7) {
            // For type 7, the name "Kyranno" selects the K ruler icon and any other name selects
            // the H icon.
            loadLogo(helper, item.getName(), item.getName().equals("Kyranno") ? R.drawable.icon_ruler_k : R.drawable.icon_ruler_h);
        } else {
            loadLogo(helper, item.getName(), R.drawable.icon_new_device);
        }


        // Bands are inclusive at their upper edge: -40 or more gives level 4, -41 to -60 gives
        // level 3, -61 to -70 gives level 2, and anything lower gives level 1. For example, -65
        // shows level 2.
        int rssi = item.getRssi();
        if (rssi >= -40) {
            wifiStatus.setImageResource(R.drawable.wifi_signal_4);
        } else if (rssi >= -60) {
            wifiStatus.setImageResource(R.drawable.wifi_signal_3);
        } else if (rssi >= -70) {
            wifiStatus.setImageResource(R.drawable.wifi_signal_2);
        } else {
            wifiStatus.setImageResource(R.drawable.wifi_signal_1);
        }

        logo.setColorFilter(tintColor);
        wifiStatus.setColorFilter(tintColor);

    }

    /**
     * No redraw happens here, so the new colour applies only to rows bound after the call.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    private void loadLogo(BaseViewHolder holder, String key, int placeholder) {
        String url = null;
        // An empty name, or a name missing from the map, leaves url null, so the placeholder is
        // used.
        if (!TextUtils.isEmpty(key) && MKHelper.getCustomerIconMap().containsKey(key)) {
            url = (String) MKHelper.getCustomerIconMap().get(key);
        }

        // On the placeholder path the tint is set directly. On the URL path it is passed to the
        // loader instead.
        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(R.id.my_device_logo, placeholder);
            logo.setColorFilter(tintColor);
            return;
        }

        // 不同的机型有不同的logo 根据设备名称区分
        GlideImageLoader.loadBitmapWithTint(mContext, url, holder.getView(R.id.my_device_logo), tintColor);
    }
}
