/*
 * Declares a callback interface with thirty-four single-letter methods that a class must implement
 * in full to receive events. Every method except B and l takes the reporting ICDevice as its first
 * argument. The other arguments are typed payloads from the model data, device and ICConstant
 * packages, or plain boolean, int, Integer, String, Object and List values. No method returns a
 * value.
 */
package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * DELEGATES METHODS FOR RECEIVING ICDEVICEMANAGER EVENTS.
 * ICDeviceManager 回调接口
 */
public interface ICDeviceManagerDelegate {

    /**
     * The result data is typed as Object, so implementers must check and cast it themselves; C, E
     * and t also pass Object.
     */
    void A(ICDevice device, ICConstant.ICConfigWifiResultType resultType, Object resultData);

    void B(boolean value);

    void C(ICDevice device, Object data);

    /**
     * The List is raw, so its elements arrive as Object and need casting; q and z have the same
     * raw List.
     */
    void D(ICDevice device, List list);

    void E(ICDevice device, int code, Object data);

    void F(ICDevice device, ICConstant.ICDeviceConnectState connectState);

    void G(ICDevice device, Integer value);

    void H(ICDevice device, ICDeviceInfo deviceInfo);

    void a(ICDevice device, ICWeightData weightData);

    void b(ICDevice device, Integer value);

    void c(ICDevice device, ICConstant.ICMeasureStep measureStep, Object measureData);

    void d(ICDevice device, ICRulerData rulerData);

    void e(ICDevice device, ICConstant.ICUpgradeStatus upgradeStatus, int percent);

    void f(ICDevice device, ICRulerData rulerData);

    void g(ICDevice device, ICKitchenScaleData kitchenScaleData);

    void h(ICDevice device, ICWeightHistoryData weightHistoryData);

    void i(ICDevice device, ICConstant.ICRulerMeasureMode rulerMeasureMode);

    void j(ICDevice device, ICConstant.ICWeightUnit weightUnit);

    void k(ICDevice device, ICWeightCenterData weightCenterData);

    void l(ICConstant.ICBleState bleState);

    void m(ICDevice device, ICConstant.ICRulerUnit rulerUnit);

    void n(ICDevice device, ICCoordData coordData);

    void o(ICDevice device, int value);

    void p(ICDevice device, int stateCode, ICConstant.ICDeviceConnectState connectState);

    void q(ICDevice device, List list);

    void r(ICDevice device, int value);

    void s(ICDevice device, String deviceVersion, Integer hardware, Integer software);

    void t(ICDevice device, int code, Object data);

    void u(ICDevice device, ICSkipData skipData);

    void v(ICDevice device, Integer state, String firm, String account, Integer type);

    void w(ICDevice device, ICSkipData skipData);

    void x(ICDevice device, ICConstant.ICKitchenScaleUnit kitchenScaleUnit);

    void y(ICDevice device, ICUserInfo userInfo);

    void z(ICDevice device, List list);
}
