package cn.galvilio.icdevicemanager.model.device;

/**
 * Stand-in for the vendor scale SDK's ICDeviceInfoExt: extra device details that ICDeviceInfo
 * can carry; the app reads none.
 */
public class ICDeviceInfoExt {
}
