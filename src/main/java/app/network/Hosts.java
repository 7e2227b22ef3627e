package app.network;

/**
 * Where the app's hosts are. Each one is a setting, read from a system property when it is asked
 * for, so that a run or a test points the app at the machine where the server stand-in listens:
 * {@code onfit.server} is the app's server (default {@code http://127.0.0.1:8080/}),
 * {@code onfit.hotspot} the scale's Wi-Fi hotspot, {@code onfit.ota} the firmware-update host and
 * {@code onfit.fitbit} Fitbit's sign-in and web API, and {@code onfit.media} the storage that
 * serves uploaded pictures; the last four default to the first.
 */
public final class Hosts {
    private Hosts() {
    }

    public static String server() {
        return System.getProperty("onfit.server", "http://127.0.0.1:8080/");
    }

    public static String hotspot() {
        return System.getProperty("onfit.hotspot", server());
    }

    public static String ota() {
        return System.getProperty("onfit.ota", server());
    }

    public static String fitbit() {
        return System.getProperty("onfit.fitbit", server());
    }

    public static String media() {
        return System.getProperty("onfit.media", server());
    }

    /** The app's web pages (privacy, FAQ, tutorials): setting {@code onfit.web}. */
    public static String web() {
        return System.getProperty("onfit.web", server());
    }
}
