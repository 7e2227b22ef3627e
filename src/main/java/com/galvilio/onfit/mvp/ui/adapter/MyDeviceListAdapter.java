/*
 * Binds rows of bound devices, each with a name, a serial or MAC line and an icon. convert looks
 * up each item in the local device table by device id. A record with a non-empty product id picks
 * the icon by DeviceType and shows the serial; otherwise the row shows the MAC and picks the icon
 * from the item's raw type. setDeviceIcon lets a customer icon URL keyed by name override the
 * placeholder, and applies tintColor in both cases.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.compare.DeviceType;

import app.metrics.WeightDataUtils;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

import java.util.List;

public class MyDeviceListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    /**
     * Stays 0 until setTintColor is called; setting it does not rebind rows already shown, so a
     * new colour appears only on rows bound afterwards.
     */
    private int tintColor;

    /**
     * Overwritten on each convert, so it holds only the lookup for the row being bound.
     */
    private DeviceInfo deviceInfo;

    public MyDeviceListAdapter(List data) {
        super(R.layout.item_device, data);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(item.getDevice_id());
        // A missing record, a null product id and an empty product id all take the MAC branch
        // below.
        if (deviceInfo != null && deviceInfo.getProduct_id() != null && deviceInfo.getProduct_id().length() > 0) {
            // The remark name is always written, so a recycled view never keeps an old name.
            helper.setText(R.id.item_device_name, item.getRemark_name());
            DeviceType deviceType = WeightDataUtils.getDeviceType(item);
            if (deviceType.equals(DeviceType.Device_Ruler)) {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_mine_device_ruler);
            } else if (deviceType.equals(DeviceType.Device_1905)) {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_piccomfit);
            } else if (deviceType.equals(DeviceType.Device_1901)) {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_okok);
            } else if (deviceType.equals(DeviceType.Device_1913)) {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_qnwifiscale);

            } else if (deviceType.equals(DeviceType.Device_Ble_Wifi)) {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_unknownwifi);
            } else if (deviceType.equals(DeviceType.Device_Height)) {
                // item.getName() must be non-null here; only the exact name "Kyranno" gets the k
                // model icon.
                setDeviceIcon(helper, item.getName(), item.getName().equals("Kyranno") ? R.drawable.iv_ruler_model_k : R.drawable.iv_ruler_model_h);
            } else {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_unknown);
            }
            helper.setText(R.id.item_device_sn, "sn:" + deviceInfo.getSn());
        } else {
            helper.setText(R.id.item_device_name, item.getRemark_name());
            helper.setText(R.id.item_device_sn, "mac:" + item.getMac());
            // Raw types 4 and 7 use the same drawables as the Device_Ruler and Device_Height
            // branches above.
            if (item.getType() == 4) {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_mine_device_ruler);
            } else if (item.getType() == 7) {
                setDeviceIcon(helper, item.getName(), item.getName().equals("Kyranno") ? R.drawable.iv_ruler_model_k : R.drawable.iv_ruler_model_h);
            } else {
                setDeviceIcon(helper, item.getName(), R.drawable.iv_unknown);
            }
        }
    }

    private void setDeviceIcon(BaseViewHolder helper, String name, int placeholderRes) {
        String url = null;
        // An empty name skips the map, and a name missing from the map leaves url null.
        if (!TextUtils.isEmpty(name) && MKHelper.getCustomerIconMap().containsKey(name)) {
            url = (String) MKHelper.getCustomerIconMap().get(name);
        }
        // An empty or null url falls back to the placeholder drawable tinted on the view;
        // otherwise the url is loaded with the same tint.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.item_iv_mine_device, placeholderRes);
            AppCompatImageView imageView = helper.getView(R.id.item_iv_mine_device);
            imageView.setColorFilter(tintColor);
        } else {
            GlideImageLoader.loadBitmapWithTint(
                    mContext,
                    url,
                    helper.<ImageView>getView(R.id.item_iv_mine_device),
                    tintColor);
        }
    }
}
