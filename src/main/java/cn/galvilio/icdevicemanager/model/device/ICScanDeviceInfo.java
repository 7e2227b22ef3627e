/*
 * Carries what a scan learned about one device: its name, type classification, communication type,
 * MAC, advertised services, signal strength, raw advertisement bytes and identifiers. The setters
 * fill the fields, which are read back either directly or through the one-letter getters, each of
 * which returns its field unchanged. Setters keep the references they are given, so lists and the
 * byte array are shared with the caller rather than copied.
 */
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 *  扫描到的设备信息
 */
public class ICScanDeviceInfo {

    public String name;
    public ICConstant.ICDeviceType type;
    public ICConstant.ICDeviceSubType subType;
    public ICConstant.ICDeviceCommunicationType communicationType;

    /**
     * mac地址
     */
    public String macAddr;

    /**
     * ble service uuid
     */
    public List services;

    /**
     * rssi
     */
    public Integer rssi;

    /**
     * advert data
     */
    public byte[] advertData;

    /**
     * 厂商识别码
     */
    public int st_no;

    /**
     * Mesh设备在Mesh网络的ID
     */
    public int nodeId;

    /**
     * 设备类型相关的自定义变量
     */
    public Integer  deviceFlag;

    /**
     * 设备支持功能列表
     */
    public List deviceFunctions;

    /**
     * 设备绑定状态
     */
    public Integer bindStatus;

    /**
     * 获取通信类型
     */
    public ICConstant.ICDeviceCommunicationType a() {
        // Stays null until setCommunicationType is called, as do the other object-typed fields.
        return communicationType;
    }

    /**
     * 获取扫描到的设备支持的功能
     */
    public List b() {
        return deviceFunctions;
    }

    /**
     * 获取扫描到的设备Mac地址
     */
    public String c() {
        return macAddr;
    }

    /**
     * 获取扫描到的设备名称
     */
    public String d() {
        return name;
    }

    /**
     * 获取扫描到的设备信号值
     */
    public Integer e() {
        // A boxed Integer that is null when no signal value was set; unboxing it to int then
        // throws NullPointerException.
        return rssi;
    }

    /**
     * 获取设备子类型 查看 ICDeviceSubType定义
     */
    public ICConstant.ICDeviceSubType f() {
        return subType;
    }

    /**
     * 获取设备类型
     */
    public ICConstant.ICDeviceType g() {
        return type;
    }

    /**
     * setter
     */
    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCommunicationType(ICConstant.ICDeviceCommunicationType communicationType) {
        this.communicationType = communicationType;
    }

    public void setDeviceFlag(Integer deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    public void setDeviceFunctions(List deviceFunctions) {
        // Stores the list as given, and b() later returns this same instance.
        this.deviceFunctions = deviceFunctions;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    /**
     * 设置广播数据包
     */
    public void setAdvertData(byte[] advertData) {
        // Keeps the caller's array itself, so later writes to it show through here; toString does
        // not print it.
        this.advertData = advertData;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置Mesh Node Id
     */
    public void setNodeId(int nodeId) { this.nodeId = nodeId; }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setServices(List services) {
        this.services = services;
    }

    /**
     * Maps the camel-case setter name onto the st_no field, which, like nodeId, is a primitive
     * that reads 0 until set.
     */
    public void setStNo(int st_no) { this.st_no = st_no; }

    public void setSubType(ICConstant.ICDeviceSubType subType) {
        this.subType = subType;
    }

    public void setType(ICConstant.ICDeviceType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field except advertData, and unset Integer and reference fields appear as
        // null.
        return "ICScanDeviceInfo{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", communicationType=" + communicationType +
                ", macAddr='" + macAddr + '\'' +
                ", services=" + services +
                ", rssi=" + rssi +
                ", st_no=" + st_no +
                ", nodeId=" + nodeId +
                ", deviceFlag=" + deviceFlag +
                ", deviceFunctions=" + deviceFunctions +
                ", bindStatus=" + bindStatus +
                '}';
    }
}
