package app.compare;

/**
 * Electrode type enumeration
 */
public enum ElectrodeType {

    /**
     * T9 US
     */
    T9_US,

    /**
     * US electrode
     */
    ELE_US,

    /**
     * KO electrode
     */
    ELE_KO,

    /**
     * Unknown
     */
    UNKNOWN

}
