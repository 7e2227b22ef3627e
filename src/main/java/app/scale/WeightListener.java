package app.scale;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

/**
 * Receives what the scales measure, through ScaleManager: weights, balance, the steps of a
 * measurement, unit changes, device details, battery and firmware-upgrade progress.
 */
public interface WeightListener {

    /** A live or settled weight, with its body composition once settled. */
    void onReceiveWeightData(ConnectedDevice device, ICWeightData weightData);

    /** How the weight is shared between the feet. */
    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData);

    /** The unit was changed on the scale. */
    void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit weightUnit);

    /** A step of a measurement; data is an ICWeightData or, for the balance step, an ICWeightCenterData. */
    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);

    /** The scale's details, after they were saved to its stored DeviceInfo. */
    void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo storedInfo);

    /** Battery level in percent; nothing by default. */
    default void onReceiveBattery(ICDevice device, int battery) {
    }

    /** Firmware upgrade progress; nothing by default. */
    default void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {
    }
}
