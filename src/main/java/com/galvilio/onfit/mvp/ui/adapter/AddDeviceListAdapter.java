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

/**
 * Device rows showing name, MAC, a logo chosen by type and name, and a signal icon.
 */
public class AddDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    @BindView(2131296597)
    AppCompatTextView deviceName;
    @BindView(2131296595)
    AppCompatTextView deviceMac;
    @BindView(2131297882)
    AppCompatImageView wifiStatus;
    @BindView(2131297187)
    AppCompatImageView logo;

    private int tintColor;

    public AddDeviceListAdapter(List<DeviceInfo> data) {
        super(2131493064, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        ButterKnife.bind(this, helper.itemView);
        deviceName.setText(item.getName());
        deviceMac.setText(item.getMac());

        if (item.getDevice_type() == 4) {
            loadLogo(helper, item.getName(), 2131231163);
        } else if (item.getDevice_type() == 7) {
            // A type-7 device with that exact name gets its own placeholder. Other type-7 names
            // share one.
            loadLogo(helper, item.getName(), item.getName().equals("Kyranno") ? 2131231167 : 2131231166);
        } else {
            loadLogo(helper, item.getName(), 2131231148);
        }


        // Four signal bands. For example, -35 picks the first icon, -55 the second, -65 the third,
        // and -75 the last.
        int rssi = item.getRssi();
        if (rssi >= -40) {
            wifiStatus.setImageResource(2131231528);
        } else if (rssi >= -60) {
            wifiStatus.setImageResource(2131231527);
        } else if (rssi >= -70) {
            wifiStatus.setImageResource(2131231526);
        } else {
            wifiStatus.setImageResource(2131231525);
        }

        // The tint from setTintColor applies only to rows bound after it is set, because the
        // setter does not redraw.
        logo.setColorFilter(tintColor);
        wifiStatus.setColorFilter(tintColor);

    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Looks up a remote logo by device name. An empty name, no map entry or an empty URL falls
     * back to the placeholder resource.
     */
    private void loadLogo(BaseViewHolder holder, String key, int placeholder) {
        String url = null;
        if (!TextUtils.isEmpty(key) && MKHelper.getCustomerIconMap().containsKey(key)) {
            url = (String) MKHelper.getCustomerIconMap().get(key);
        }

        if (TextUtils.isEmpty(url)) {
            holder.setImageResource(2131297187, placeholder);
            // The placeholder path tints the view directly; the remote path passes the tint to the
            // image loader instead.
            logo.setColorFilter(tintColor);
            return;
        }

        // 不同的机型有不同的logo 根据设备名称区分
        GlideImageLoader.loadBitmapWithTint(mContext, url, holder.getView(2131297187), tintColor);
    }
}
