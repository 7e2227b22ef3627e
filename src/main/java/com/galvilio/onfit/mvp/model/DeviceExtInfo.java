/*
 * Serializable data holder for a device's identity (model, broadcast_id, sn), its firmware,
 * hardware and software version strings, a list of integer device function codes and an
 * onlyMeasureWeight value kept as an int. Every field has a plain getter and setter with no
 * checks, and toString renders all of them for logging.
 */
package com.galvilio.onfit.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes previously serialized copies fail to deserialize.
 */
public class DeviceExtInfo implements Serializable {

    private String model;
    private String broadcast_id;
    private String firmware_ver;
    private String hardware_ver;
    private String software_ver;
    private String sn;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so a change made on either side shows up in both. It is null until set.
     */
    private List<Integer> deviceFunctions;



    /**
     * Defaults to 0 when never set.
     */
    private int onlyMeasureWeight;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBroadcast_id() {
        return broadcast_id;
    }
    public int getOnlyMeasureWeight() {
        return onlyMeasureWeight;
    }

    public void setOnlyMeasureWeight(int onlyMeasureWeight) {
        this.onlyMeasureWeight = onlyMeasureWeight;
    }
    public void setBroadcast_id(String broadcast_id) {
        this.broadcast_id = broadcast_id;
    }

    public List<Integer> getDeviceFunctions() {
        return deviceFunctions;
    }

    public void setDeviceFunctions(List<Integer> deviceFunctions) {
        this.deviceFunctions = deviceFunctions;
    }
    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public String getSoftware_ver() {
        return software_ver;
    }

    public void setSoftware_ver(String software_ver) {
        this.software_ver = software_ver;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // Null string fields print inside the quotes, e.g. model='null', and deviceFunctions
        // prints through the list's own toString.
        return "DeviceExtInfo{" +
                "model='" + model + '\'' +
                ", broadcast_id='" + broadcast_id + '\'' +
                ", firmware_ver='" + firmware_ver + '\'' +
                ", hardware_ver='" + hardware_ver + '\'' +
                ", software_ver='" + software_ver + '\'' +
                ", sn='" + sn + '\'' +
                ", deviceFunctions=" + deviceFunctions +
                ", onlyMeasureWeight=" + onlyMeasureWeight +
                '}';
    }
}
