package app.compare;

/**
 * Scale model enumeration
 */
public enum ScaleModel {
    /**
     * T9 model
     */
    T9,

    /**
     * Reordering these constants changes the ordinal() of each constant after them, and so how
     * they compare.
     */
    Igrip2_v1,

    Igrip1_v2,

    Igrip1_v1,

    T8_v2,

    TX,

    /**
     * Unknown
     */
    UNKNOW
}
