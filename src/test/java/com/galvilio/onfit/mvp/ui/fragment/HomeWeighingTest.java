/*
 * Runs the home screen against a scale described in each test and follows a reading from the
 * weight text to the local database and the server. weigh() logs in one adult member, opens the
 * home screen, waits for the text to start with the expected weight, idles the main looper 3 s and
 * settles until the server lists a reading. The tests then compare the saved row, the uploaded row
 * and, for eight electrodes, the uploaded segment record. Other cases cover the balance shares, a
 * reading far from the last one left unclaimed with one claim dialog, automatic binding that skips
 * a scale with voice functions, a child's reading opening baby mode, and the weight shown in
 * stones.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.MainBottomMenuActivity;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.MemberTestBase;

/**
 * Weighing on the home screen (job 16): the simulated scale near the phone is bound and
 * connected, its reading shown, saved for the active member and uploaded with its body
 * composition.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeighingTest extends MemberTestBase {
    /**
     * Set by weigh(weight) so tests can read the account and strings from the screen that was
     * opened.
     */
    private HomeActivity home;

    /** Opens the home screen logged in with one adult member, and waits for the reading to show. */
    private void weigh(String email, String weight) {
        // One member means the active member is the one the saved reading must belong to.
        logIn(email, member("Ann", 1, "1990-03-01", 165));
        weigh(weight);
    }

    /**
     * The scale must be described and a member logged in before this runs, since the home screen
     * connects as it opens.
     */
    private void weigh(String weight) {
        bluetoothReady();
        home = open(HomeActivity.class);
        TextView shown = home.findViewById(R.id.weight_tv);
        // startsWith lets digits or a unit follow; the eight-electrode case passes 68, which
        // matches whatever decimals come after.
        waitUntil(() -> shown.getText().toString().startsWith(weight));
        // the reading is kept 3 s after it settles, then saved and uploaded
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // settle polls until the server holds a reading; tests then read entry 0, which is this
        // upload.
        settle(() -> !synced().getWeight_list().isEmpty());
    }

    @Test
    public void fourElectrodeReadingIsSavedAndUploaded() {
        // Weight plus two impedance values give the four-electrode body fat share checked below.
        describe("device.s.mac=C8:47:8C:00:04:01", "device.s.type=fat4",
                "device.s.reading.1.weight=60.3", "device.s.reading.1.impedance=520,470");
        weigh("weigh4@example.org", "60.3");

        AccountInfo account = home.getAccountInfo();
        // The row saved locally for the active member; its data_id must match the uploaded one.
        WeightInfo saved = GreenDaoManager.getLatestWeightInfo(account.getUid(), account.getActive_suid());
        assertEquals(60.3, saved.getWeight_kg(), 1e-9);
        assertTrue(saved.getBfr() > 0);
        WeightInfo uploaded = synced().getWeight_list().get(0);
        assertEquals(saved.getData_id(), uploaded.getData_id());
        assertEquals(account.getActive_suid(), uploaded.getSuid());
        assertEquals(saved.getBfr(), uploaded.getBfr(), 1e-9);
        assertEquals(4, uploaded.getElectrode());
    }

    @Test
    public void eightElectrodeReadingUploadsItsSegments() {
        describe("device.s.mac=C8:47:8C:00:08:01", "device.s.type=fat8", "device.s.reading.1.weight=68.0",
                "device.s.reading.1.impedances=20,318,326,262,268,17,290,297,238,244");
        weigh("weigh8@example.org", "68");

        RegisterOrLoginResponse server = synced();
        WeightInfo uploaded = server.getWeight_list().get(0);
        assertEquals(8, uploaded.getElectrode());
        // The 5 to 60 range only checks the body fat is plausible; the value itself is the failure
        // message.
        assertTrue(String.valueOf(uploaded.getBfr()), uploaded.getBfr() > 5 && uploaded.getBfr() < 60);
        // Exactly one segment record is uploaded, and it is linked to the reading through
        // imp_data_id.
        assertEquals(1, server.getImpedance_list().size());
        ElectrodeInfo segments = server.getImpedance_list().get(0);
        assertEquals(uploaded.getImp_data_id(), segments.getData_id());
        assertTrue(segments.getLeft_arm_muscle_kg() > 0 && segments.getRight_arm_muscle_kg() > 0);
        // The arms, of nearly the same impedance, have nearly the same fat share.
        assertTrue(segments.getLh_bfr() + " " + segments.getRh_bfr(), Math.abs(segments.getLh_bfr() - segments.getRh_bfr()) < 5);
    }

    @Test
    public void aReadingWithBalanceShowsTheShares() {
        describe("device.s.mac=C8:47:8C:00:16:06", "device.s.type=fat4", "device.s.reading.1.weight=57.6",
                "device.s.reading.1.impedance=520,470", "device.s.reading.1.balance=47.2");
        logIn("balance@example.org", member("Ann", 1, "1990-03-01", 165));
        bluetoothReady();
        home = open(HomeActivity.class);
        TextView left = home.findViewById(R.id.left_weight_percent);
        // The left share shown is the balance value itself.
        waitUntil(() -> left.getText().toString().equals("47.2%"));
        // the balance is kept 5 s after its last packet, then the reading is saved and uploaded
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle(() -> !synced().getWeight_list().isEmpty());

        // The right share is the rest of 100 percent: 100 - 47.2 = 52.8.
        assertEquals("52.8%", home.<TextView>findViewById(R.id.right_weight_percent).getText().toString());
        assertEquals(57.6, synced().getWeight_list().get(0).getWeight_kg(), 1e-9);
    }

    @Test
    public void aReadingMoreThan2KgFromTheLastIsLeftToClaim() {
        RegisterOrLoginResponse login = logIn("far@example.org", member("Ann", 1, "1990-03-01", 165));
        // A last weight of 60.0 kg is recorded for the active member, so 62.5 is 2.5 kg away and
        // the upload keeps suid 0.
        lastWeighed(login, login.getAccount().getActive_suid(), 60.0);
        describe("device.s.mac=C8:47:8C:00:16:03", "device.s.type=fat4",
                "device.s.reading.1.weight=62.5", "device.s.reading.1.impedance=520,470");
        weigh("62.5");

        WeightInfo uploaded = synced().getWeight_list().get(0);
        assertEquals(62.5, uploaded.getWeight_kg(), 1e-9);
        assertEquals(0, uploaded.getSuid().longValue());
        String claimTip = home.getString(R.string.data_claim_tip);
        // Claim dialogs are counted by their content text, not by type alone, and exactly one is
        // expected.
        int claimDialogs = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null
                    && claimTip.contentEquals(((MaterialDialog) dialog).getContentView().getText())) {
                claimDialogs++;
            }
        }
        assertEquals(1, claimDialogs);
    }

    /** A scale whose scan reports voice settings is left for the user to bind; a plain one is bound. */
    @Test
    public void aScaleWithVoiceSettingsIsNotBoundByItself() {
        logIn("voice@example.org", member("Ann", 1, "1990-03-01", 165));
        // Scale a reports functions 0,1 and must stay unbound locally and on the server; b reports
        // none and is bound.
        describe("device.a.mac=C8:47:8C:00:16:05", "device.a.type=fat4", "device.a.functions=0,1",
                "device.b.mac=C8:47:8C:00:16:06", "device.b.type=fat4");
        bluetoothReady();
        open(HomeActivity.class);

        // Waiting for b's binding first means a's absence is checked after automatic binding has
        // run, not before it starts.
        waitFor(() -> GreenDaoManager.getBindInfoByMac("C8:47:8C:00:16:06") != null);
        assertNull(GreenDaoManager.getBindInfoByMac("C8:47:8C:00:16:05"));
        // The server holds one bound device, so a was not bound there either.
        assertEquals(1, onServer("voice@example.org").getBind_device().size());
    }

    @Test
    public void aChildsReadingOpensBabyMode() {
        // A member born in 2016 is the child whose reading starts MainBottomMenuActivity with type
        // 108.
        logIn("child@example.org", member("Kid", 0, "2016-05-01", 130));
        describe("device.s.mac=C8:47:8C:00:16:04", "device.s.type=fat4", "device.s.reading.1.weight=30.5");
        bluetoothReady();
        open(HomeActivity.class);
        // peek leaves the intent queued, so nextStarted() below still returns it for the type
        // check.
        waitUntil(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && MainBottomMenuActivity.class.getName().equals(started.getComponent().getClassName());
        });
        assertEquals(108, nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void inStonesTheReadingShowsAsStonesAndPounds() {
        logIn("stones@example.org", member("Ann", 1, "1990-03-01", 165));
        // weight_unit 3 is set on the server, then logging in again loads it into the app before
        // the home screen opens.
        call(new UserModel(repository()).setUnit(json(Map.of("weight_unit", 3, "ruler_unit", 0, "kitchen_unit", 0))));
        logIn("stones@example.org");
        describe("device.s.mac=C8:47:8C:00:16:05", "device.s.type=fat4",
                "device.s.reading.1.weight=60.0", "device.s.reading.1.impedance=520,470");
        // 60 kg = 132.3 lb = 9 st 6.3 lb
        weigh("9:6.3");

        WeightInfo uploaded = synced().getWeight_list().get(0);
        assertEquals(60.0, uploaded.getWeight_kg(), 1e-9);
        // 60 kg is 132.28 lb; the 0.01 tolerance allows for rounding.
        assertEquals(132.28, uploaded.getWeight_lb(), 0.01);
        assertEquals(3, synced().getAccount().getWeight_unit());
    }
}
