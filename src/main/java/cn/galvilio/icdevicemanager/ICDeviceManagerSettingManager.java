package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * Declares device-setting operations. Each takes the target ICDevice first and an
 * ICSettingCallback last.
 */
public interface ICDeviceManagerSettingManager {

    /**
     * Has a single abstract method, so a lambda can implement it. It receives an
     * ICSettingCallBackCode.
     */
    public interface ICSettingCallback {
        void Q(ICConstant.ICSettingCallBackCode code);
    }


    void g(ICDevice device, ICConstant.ICRulerUnit rulerUnit, ICSettingCallback callback);

    void f(ICDevice device, ICConstant.ICRulerBodyPartsType type, ICSettingCallback callback);


    void e(ICDevice device, ICScaleSoundSettingData scaleSoundData, ICSettingCallback callback);

    void d(ICDevice device, ICConstant.ICWeightUnit weightUnit, ICSettingCallback callback);

    /**
     * The key and value are untyped here, an int and an Object, so agreeing on their meaning is
     * left to the caller and the implementation.
     */
    void c(ICDevice device, int key, Object value, ICSettingCallback callback);


    void b(ICDevice device, ICConstant.ICConfigWifiMode configWifiMode, String ssid, String password, int timeoutMS, ICSettingCallback callback);
}
