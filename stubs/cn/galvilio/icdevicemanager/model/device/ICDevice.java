package cn.galvilio.icdevicemanager.model.device;

/**
 * Stand-in for the vendor scale SDK's ICDevice: a device known by its MAC address. Member names
 * are the SDK's own.
 */
public class ICDevice {
    /** MAC address. */
    public String a;

    /** MAC address. */
    public String a() {
        return a;
    }

    /** Sets the MAC address. */
    public void b(String mac) {
        a = mac;
    }

    @Override
    public String toString() {
        return "ICDevice{mac='" + a + "'}";
    }
}
