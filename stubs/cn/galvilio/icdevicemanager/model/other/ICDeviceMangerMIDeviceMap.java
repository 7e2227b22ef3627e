package cn.galvilio.icdevicemanager.model.other;

/**
 * Stand-in for the vendor scale SDK's ICDeviceMangerMIDeviceMap: maps a device model id (the
 * SDK's name, spelling kept) to the device type and way of talking the SDK treats it with.
 */
public class ICDeviceMangerMIDeviceMap {
    /** Device type and communication type. */
    public ICConstant.ICDeviceType a;
    public ICConstant.ICDeviceCommunicationType b;
    /** Model numbers: c, d and the model id e. */
    public int c;
    public int d;
    public int e;
}
