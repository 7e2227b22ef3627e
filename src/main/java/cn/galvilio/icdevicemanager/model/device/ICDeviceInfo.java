/*
 * Holds the identity and version strings that a device reports, plus an optional extension object.
 * Every string field starts as an empty string, and ext_info starts as null. clone makes a shallow
 * copy through Object.clone, so a copy and its original share the same ext_info instance. b, c and
 * d return the firmware, hardware and model fields unchanged.
 */
package cn.galvilio.icdevicemanager.model.device;

public class ICDeviceInfo implements Cloneable {
    /**
     * mac地址
     */
    public String mac =  "";
    /**
     * 设备型号
     */
    public String model =  "";
    /**
     * 序列号
     */
    public String sn =  "";
    /**
     * 固件版本号
     */
    public String firmware_ver =  "";
    /**
     * 蓝牙芯片软件版本号
     */
    public String software_ver =  "";
    /**
     * 硬件版本号
     */
    public String hardware_ver =  "";
    /**
     * 制造商
     */
    public String manufacture_name =  "";

    public ICDeviceInfoExt ext_info = null;

    @Override
    public ICDeviceInfo clone() {
        try {
            // This cannot throw here because the class implements Cloneable, so the null return
            // below would only be reached if it did.
            return (ICDeviceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null ;
    }

    /**
     * 获取固件版本号
     */
    public String b(){ return firmware_ver; }

    /**
     * 获取硬件版本号
     */
    public String c() {return hardware_ver; }

    /**
     * 获取设备类型内部名称
     */
    public String d() {return model; }


    
    @Override
    public String toString() {
        return "ICDeviceInfo{" +
                "mac='" + mac + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", firmwareVer='" + firmware_ver + '\'' +
                ", softwareVer='" + software_ver + '\'' +
                ", hardwareVer='" + hardware_ver + '\'' +
                ", manufactureName='" + manufacture_name + '\'' +
                ", extInfo=" + ext_info +
                '}';
    }
}
