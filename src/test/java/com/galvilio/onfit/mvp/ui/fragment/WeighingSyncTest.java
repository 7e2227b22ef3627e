/*
 * Checks that a scale weighing of the main member reaches both Fitbit and Google Fit while the
 * account is bound to each. The test signs in to the Fitbit server running inside the test and
 * stores its token and user id the way the app does. It turns on the Google Fit switch and
 * describes a simulated scale reading. It then waits for the home screen to show the weight before
 * checking Fitbit's logs and the data sets Google Fit recorded. The Google Fit data is read from a
 * static list, so only the entries added during this test are compared.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.activity.GoogleFitActivity;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.MemberTestBase;

/**
 * Jobs 41 and 42, the sync: while the account is bound to Fitbit and to Google Fit, a weighing of
 * the main member is also logged at Fitbit (weight and body fat, on the host of the setting
 * onfit.fitbit: the stand-in) and written to Google Fit.
 */
@RunWith(RobolectricTestRunner.class)
public class WeighingSyncTest extends MemberTestBase {

    /** Signs in at the Fitbit stand-in as the app's sign-in does; returns the token and the user. */
    private static JsonObject fitbitSignIn() throws Exception {
        String host = System.getProperty("onfit.server");
        HttpURLConnection page = (HttpURLConnection) new URL(host + "oauth2/authorize?client_id=app&response_type=code"
                + "&redirect_uri=onfit://callbackonfit&scope=weight&state=s").openConnection();
        page.setInstanceFollowRedirects(false);
        String code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code");
        HttpURLConnection token = (HttpURLConnection) new URL(host + "oauth2/token").openConnection();
        token.setDoOutput(true);
        try (OutputStream out = token.getOutputStream()) {
            // The code from the redirect is exchanged for a token; the JSON reply has the
            // access_token and user_id that the test stores.
            out.write(("grant_type=authorization_code&code=" + code).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(token.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The Fitbit user's log of the kind ("weight" or "fat"), or null. */
    private static JsonObject logged(String user, String kind) {
        // Returns the first log that has the key, so a user's weight log and fat log are found
        // separately; null lets waitUntil keep polling.
        for (JsonObject log : server.fitbit().logsOf(user)) {
            if (log.has(kind)) {
                return log;
            }
        }
        return null;
    }

    /** What Google Fit holds (the stand-in service's record). */
    @SuppressWarnings("unchecked")
    private static List<DataSet> googleFitData() throws ReflectiveOperationException {
        java.lang.reflect.Field inserted = HistoryClient.class.getDeclaredField("INSERTED");
        inserted.setAccessible(true);
        // The copy is made while holding the list's own lock, and the test reads that copy, so
        // later inserts do not change it.
        synchronized (inserted.get(null)) {
            return new ArrayList<>((List<DataSet>) inserted.get(null));
        }
    }

    @Test
    public void aWeighingOfTheMainMemberGoesToFitbitAndGoogleFit() throws Exception {
        logIn("fitsync@example.org", member("Ann", 1, "1990-03-01", 165));
        JsonObject fitbit = fitbitSignIn();
        MKHelper.setFitBitToken(fitbit.get("access_token").getAsString());
        MKHelper.setFitBitUid(fitbit.get("user_id").getAsString());
        AccountInfo account = account();
        // Storing the account as bound in the database is what marks Fitbit as linked.
        account.setFitbitBound(true);
        GreenDaoManager.saveAccountInfo(account);
        // The Google Fit list is static and outlives each test, so its size now marks where this
        // test's entries begin.
        int keptBefore = googleFitData().size();
        GoogleFitActivity googleFit = open(GoogleFitActivity.class);
        CompoundButton toggle = googleFit.findViewById(R.id.switch_btn);
        press(toggle);
        // The switch asks for confirmation first; Google Fit is on only after the positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        // One simulated scale reading of 60.3 kg with two impedance values, so a body fat rate is
        // computed as well as the weight.
        describe("device.s.mac=C8:47:8C:00:04:11", "device.s.type=fat4",
                "device.s.reading.1.weight=60.3", "device.s.reading.1.impedance=520,470");
        bluetoothReady();

        HomeActivity home = open(HomeActivity.class);
        TextView shown = home.findViewById(R.id.weight_tv);
        waitUntil(() -> shown.getText().toString().startsWith("60.3"));
        // Moves the clock 3 s so that steps the app delays after showing the reading also run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String user = fitbit.get("user_id").getAsString();
        waitUntil(() -> logged(user, "weight") != null && logged(user, "fat") != null);

        WeightInfo saved = GreenDaoManager.getLatestWeightInfo(account.getUid(), account.getActive_suid());
        assertEquals(60.3, logged(user, "weight").get("weight").getAsDouble(), 1e-9);
        // Fitbit's fat is compared with the stored rate rounded to one decimal, e.g. 23.46 becomes
        // round(234.6) = 235, then 23.5.
        assertEquals(Math.round(saved.getBfr() * 10) / 10.0, logged(user, "fat").get("fat").getAsDouble(), 1e-9);
        List<DataSet> googleFitData = googleFitData().subList(keptBefore, googleFitData().size());
        // The weighing should add exactly two data sets, weight first and body fat percentage
        // second.
        assertEquals(2, googleFitData.size());
        assertEquals(DataType.TYPE_WEIGHT, googleFitData.get(0).getDataType());
        assertEquals(60.3f, googleFitData.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 1e-4f);
        assertEquals(DataType.TYPE_BODY_FAT_PERCENTAGE, googleFitData.get(1).getDataType());
        // the token's expiry, asked of Fitbit when the home screen opened
        assertTrue(MMKV.defaultMMKV().getLong("FitbitExpTime", 0) > System.currentTimeMillis());
    }
}
