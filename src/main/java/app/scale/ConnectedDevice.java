package app.scale;

/**
 * A scale or ruler whose connection state changed, as ScaleManager hands it to its
 * ConnectListeners: the device's MAC address in colon form.
 */
public class ConnectedDevice {
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
