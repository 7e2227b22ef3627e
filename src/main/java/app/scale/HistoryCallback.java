package app.scale;

import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

/**
 * Receives, through ScaleManager, the readings a scale stored while the phone was away (each
 * once, within the accepted time window).
 */
public interface HistoryCallback {
    void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data);
}
