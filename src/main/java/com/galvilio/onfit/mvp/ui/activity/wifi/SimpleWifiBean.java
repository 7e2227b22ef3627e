package com.galvilio.onfit.mvp.ui.activity.wifi;

/**
 * The Wi-Fi network the scale is to join: SSID, password and security capabilities.
 */
public class SimpleWifiBean {
    private String wifiName;
    private String psw;
    private String capabilities;

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }
}
