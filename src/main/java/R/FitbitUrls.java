package R;

import android.net.Uri;

import app.network.Hosts;

import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AppAuthConfiguration;

/**
 * Fitbit's sign-in addresses. The host is the setting {@code onfit.fitbit} (see Hosts), read at
 * each use, so no run calls Fitbit's own hosts.
 */
public interface FitbitUrls {
    static Uri authorizeUri() {
        return Uri.parse(Hosts.fitbit() + "oauth2/authorize");
    }

    /**
     * expires_in requests a token lasting one year: 31536000 seconds is 365 days.
     */
    static Uri tokenUri() {
        return Uri.parse(Hosts.fitbit() + "oauth2/token?expires_in=31536000");
    }

    Uri CALLBACK_URI = Uri.parse("onfit://callbackonfit");

    /**
     * AppAuth's settings for the Fitbit host: its connections take the scheme the setting names
     * (AppAuth's default opens https only, and the host on this machine speaks http).
     */
    AppAuthConfiguration APP_AUTH = new AppAuthConfiguration.Builder()
            .setConnectionBuilder(uri -> (HttpURLConnection) new URL(uri.toString()).openConnection())
            .build();
}
