package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;

/**
 * Stand-in for the vendor scale SDK's ICScaleDeviceInfo: the device details of a scale, with its
 * voice settings when it talks.
 */
public class ICScaleDeviceInfo extends ICDeviceInfo {
    /** Voice settings, or null for a scale that does not talk. */
    public ICScaleSoundSettingData L;
}
