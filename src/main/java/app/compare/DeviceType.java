package app.compare;

/**
 * Device type enumeration
 */
public enum DeviceType {

    /**
     * Weight
     */
    Device_Wt,
    /**
     * Weight Body fat
     */
    Device_Wt_Bfr,
    /**
     * Ruler
     */
    Device_Ruler,
    /**
     * Height
     */
    Device_Height,
    /**
     * Wifi
     */
    Device_Wifi,
    /**
     * Video
     */
    Device_Video,
    /**
     * Moving this constant shifts the ordinal() of every later constant, since enum ordinals
     * follow declaration order.
     */
    Device_Ele8,
    /**
     * 1913
     */
    Device_1913,
    /**
     * 1905
     */
    Device_1905,
    /**
     * 1901
     */
    Device_1901,
    /**
     * Ble Wifi
     */
    Device_Ble_Wifi
}
