/*
 * Robolectric tests that drive the settings screen's health-sync rows and check the binding that
 * results. Each test taps a row through helpers inherited from ServerTestBase, opens what that row
 * shows, and presses its switch. It then feeds back what the outside party would. For Fitbit that
 * is an OAuth redirect fetched over HTTP from a local AppServer, whose address goes in the
 * onfit.fitbit system property. For the others it is a dialog answer or a permission result.
 * Results are then read from the local store through MKHelper, from the account, and from the
 * settings kept on the server.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.ui.activity.setting.threepart.ICAFHealthConnectActivity;
import com.galvilio.onfit.mvp.ui.fragment.SamsungHealthFragment;

import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.AppServer;
import testing.Events;
import testing.ServerTestBase;

/**
 * Syncing weighings to health platforms, each switched on from the settings screen: Fitbit
 * (signed in through its OAuth page on the host of the setting onfit.fitbit, here a second
 * stand-in), Google Fit, Samsung Health and Health Connect.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSyncTest extends ServerTestBase {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Events
     * recorder; only the Samsung Health test reads it, after the switch is turned on.
     */
    @Rule
    public final Events events = new Events();

    /** A web browser on the phone, which Fitbit's sign-in page opens in. */
    private static void installBrowser() {
        // Registers, in Robolectric's shadow package manager, a package with one activity whose
        // filter takes VIEW intents for http and https in the BROWSABLE and DEFAULT categories, so
        // an intent to open the sign-in page resolves to an activity.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        PackageInfo info = new PackageInfo();
        info.packageName = browser.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = browser.getPackageName();
        info.signatures = new Signature[]{new Signature("0102")};
        shadowOf(pm).installPackage(info);
        // The activity is added before the filter because the shadow package manager attaches
        // filters only to a component it already knows.
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(browser, filter);
    }

    /** What the browser does with Fitbit's sign-in page: the user signs in, it goes back to the app. */
    private static Uri signInOn(Uri page) throws Exception {
        // Redirects are switched off so the 302 the host answers with is read instead of followed;
        // its Location header is the app's redirect URI with the response parameters, which
        // AuthorizationResponse.Builder.fromUri parses.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        // Any other status, such as a page returned with 200 or an error, fails the test here.
        assertEquals(302, connection.getResponseCode());
        return Uri.parse(connection.getHeaderField("Location"));
    }

    /**
     * Job 41: switching Fitbit on signs in on Fitbit's page and binds it to the account; switching
     * it off gives the token back to Fitbit and unbinds.
     */
    @Test
    public void fitbitIsBoundThroughItsSignInAndUnbound() throws Exception {
        // AppServer is built with 0 and start() returns the port put into the URL. The finally
        // block clears the property and stops the server so no other test sees either.
        AppServer fitbitHost = new AppServer(0);
        System.setProperty("onfit.fitbit", "http://127.0.0.1:" + fitbitHost.start() + "/");
        try {
            logIn("fit@example.org", member("Fay", 0, "1991-01-01", 168));
            installBrowser();
            // tapSettingsRow returns the intent the row started, which must name FitBitActivity.
            Intent open = tapSettingsRow(R.id.fit_bit);
            assertEquals(FitBitActivity.class.getName(), open.getComponent().getClassName());
            FitBitActivity fitbit = open(FitBitActivity.class, open);
            CompoundButton toggle = fitbit.findViewById(R.id.switch_btn);
            // The switch starts off for the new account, so the first press is a switch-on.
            assertFalse(toggle.isChecked());

            press(toggle);
            // Switching on starts an activity for result whose intent carries the AppAuth request
            // as JSON under authRequest; rebuilt, its URI must begin with the configured host
            // followed by oauth2/authorize?.
            ShadowActivity.IntentForResult started = shadowOf(fitbit).getNextStartedActivityForResult();
            AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest"));
            assertTrue(request.toUri().toString().startsWith(System.getProperty("onfit.fitbit") + "oauth2/authorize?"));
            // signInOn does the browser's part; the redirect URI it returns becomes a response to
            // the same request, whose intent is delivered as the RESULT_OK result of the started
            // activity.
            Intent signedIn = new AuthorizationResponse.Builder(request).fromUri(signInOn(request.toUri())).build().toIntent();
            shadowOf(fitbit).receiveResult(started.intent, Activity.RESULT_OK, signedIn);

            // Binding completes asynchronously, so the account is polled before the switch, the
            // stored token and uid, and the server's FitbitSetting are checked.
            waitUntil(() -> account().isFitbitBound());
            assertTrue(toggle.isChecked());
            String token = MKHelper.getFitBitToken();
            // The host maps each token it issued to a user; the uid the app stored must be the one
            // the host gives for the stored token.
            assertEquals(MKHelper.getFitBitUid(), fitbitHost.fitbit().userOf(token));
            assertTrue(settingOnServer("fit@example.org", "FitbitSetting").contains("\"enable\":1"));

            // switched off: the token is given back to Fitbit and the account unbound
            press(toggle);
            waitUntil(() -> !account().isFitbitBound());
            assertFalse(toggle.isChecked());
            assertTrue(settingOnServer("fit@example.org", "FitbitSetting").contains("\"enable\":0"));
            // The token is cleared separately from the unbind, so it is polled; once empty, the
            // host maps the old token to no user, meaning it was given back.
            waitUntil(() -> MKHelper.getFitBitToken().isEmpty());
            assertEquals(null, fitbitHost.fitbit().userOf(token));
        } finally {
            System.clearProperty("onfit.fitbit");
            fitbitHost.stop();
        }
    }

    /** Job 42: switching Google Fit on asks for its permissions; granted, the account is bound. */
    @Test
    public void googleFitIsBoundOnceItsPermissionsAreGranted() {
        // Google Fit has its own activity, where the Google sign-in button shows before the switch
        // is used.
        Intent open = tapSettingsRow(R.id.google_fit);
        GoogleFitActivity fit = open(GoogleFitActivity.class, open);
        CompoundButton toggle = fit.findViewById(R.id.switch_btn);
        assertEquals(View.VISIBLE, fit.findViewById(R.id.btn_google_sign_in).getVisibility());

        press(toggle);
        // answer presses the positive button of the dialog that switching on opens, which grants
        // the permissions here.
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, MKHelper.getGoogleBindType());
        // toastText() is passed as the failure message, so a failing run shows the toast that
        // appeared; after the grant the bind type reads 1 and the sign-in button gives way to the
        // rl layout.
        assertFalse(toastText(), toastText().contains(fit.getString(R.string.fit_bit)));
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, fit.findViewById(R.id.rl).getVisibility());
        assertEquals(View.INVISIBLE, fit.findViewById(R.id.btn_google_sign_in).getVisibility());
    }

    /** Job 43: switching Samsung Health on connects, asks for the weight permission and keeps it on. */
    @Test
    public void samsungHealthIsOnOnceWritingWeightIsAllowed() {
        // Samsung Health opens no activity: its row adds SamsungHealthFragment to the settings
        // screen, tagged with its class name, and the switch is looked up as switchBtn in the
        // settings screen's views.
        SecondActivity settings = openSettings();
        tapSettingsRow(R.id.samsung_health);
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(SamsungHealthFragment.class.getName()));
        CompoundButton toggle = settings.findViewById(R.id.switchBtn);

        press(toggle);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertTrue(MKHelper.isSamsungHealthEnabled());
        assertTrue(toggle.isChecked());
        assertTrue(events.contains(127));
    }

    /** Job 44: switching Health Connect on asks for its permissions; granted, it stays on. */
    @Test
    public void healthConnectIsOnOnceItsPermissionsAreGranted() {
        Intent open = tapSettingsRow(R.id.health_connect);
        ICAFHealthConnectActivity connect = open(ICAFHealthConnectActivity.class, open);
        CompoundButton toggle = connect.findViewById(R.id.switch_btn);
        assertFalse(toggle.isChecked());

        press(toggle);
        // The permission request comes after the press returns, so it is polled for. Every
        // requested permission is then granted on the application and the callback replayed; the
        // zero-filled array means granted for each, as PackageManager.PERMISSION_GRANTED is 0.
        waitUntil(() -> shadowOf(connect).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(connect).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        connect.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // The flag stored under SP_HEALTH_CONNECT and the switch state are both polled, not
        // asserted at once, since they follow the callback's work.
        waitUntil(() -> MKHelper.getStoredBool("SP_HEALTH_CONNECT"));
        waitUntil(() -> toggle.isChecked());
    }
}
