package R;

import android.net.Uri;

public interface FitbitUrls {
    Uri AUTHORIZE_URI = Uri.parse("https://www.fitbit.com/oauth2/authorize");
    /**
     * expires_in requests a token lasting one year: 31536000 seconds is 365 days.
     */
    Uri TOKEN_URI = Uri.parse("https://api.fitbit.com/oauth2/token?expires_in=31536000");
    Uri CALLBACK_URI = Uri.parse("onfit://callbackonfit");

}
