/*
 * Describes one firmware package: its name, model, hardware and firmware version strings, an MD5
 * string for the file, a path string and an integer device type. Each value is held with a plain
 * getter and setter and no validation.
 */
package com.galvilio.onfit.mvp.model.response;

import java.io.Serializable;

public class FirmwareInfo implements Serializable {

    private String name;
    private String model;
    /**
     * Version values are kept as strings, so any ordering between versions has to be worked out by
     * the caller; no comparison happens here.
     */
    private String hardware_ver;
    private String firmware_ver;
    private String file_md5;
    private String ota_path;
    /**
     * device_type is an int and reads as 0 when never set.
     */
    private int device_type;

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getOta_path() {
        return ota_path;
    }

    public void setOta_path(String ota_path) {
        this.ota_path = ota_path;
    }
}
