package app.scale;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * Receives, through ScaleManager, how setting up a scale's Wi-Fi went.
 */
public interface WifiConfigCallback {
    void onConfigWifiState(ICDevice device, ICConstant.ICConfigWifiState state);
}
