package com.galvilio.onfit.wifi;

/**
 * One Wi-Fi network in the hotspot set-up list: its SSID and whether it is the chosen one.
 */
public class WifiNetwork {
    private String name;
    private boolean choose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
