package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import app.scale.ScaleManager;

import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.MemberTestBase;

/**
 * Offline history kept in the scale (job 17): once the home screen connects the scale, each
 * stored reading is saved for its member and uploaded; a reading the scale keeps for no member
 * goes to the member whose last weight it is near.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryImportTest extends MemberTestBase {
    private long ann;
    private long bob;

    /** Logs in with Ann (last weighed 60 kg) and Bob (80 kg). */
    private void logInAnnAndBob(String email) {
        RegisterOrLoginResponse login = logIn(email, member("Ann", 1, "1990-03-01", 165), member("Bob", 0, "1985-06-01", 180));
        for (User user : login.getUsers()) {
            if ("Ann".equals(user.getNickname())) {
                ann = user.getSuid();
            } else {
                bob = user.getSuid();
            }
        }
        lastWeighed(login, ann, 60.0);
        lastWeighed(login, bob, 80.0);
    }

    /** Opens the home screen with the scale near and waits for the history to be uploaded. */
    private Map<Long, Double> importHistory(int readings) {
        bluetoothReady();
        open(HomeActivity.class);
        settle(() -> !ScaleManager.getInstance().getConnectedMacs().isEmpty());
        // the readings are uploaded together 6 s after the last one arrived
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        settle(() -> synced().getWeight_list().size() >= readings);
        Map<Long, Double> bySuid = new HashMap<>();
        for (WeightInfo w : synced().getWeight_list()) {
            bySuid.put(w.getSuid(), w.getWeight_kg());
        }
        return bySuid;
    }

    @Test
    public void storedReadingsAreSavedForTheirMemberAndUploaded() {
        logInAnnAndBob("history@example.org");
        describe("device.s.mac=C8:47:8C:00:17:01", "device.s.type=fat4",
                "device.s.reading.1.history=true", "device.s.reading.1.user=" + bob,
                "device.s.reading.1.weight=81.2", "device.s.reading.1.impedance=480",
                "device.s.reading.1.time=" + (now() - 7200));
        Map<Long, Double> bySuid = importHistory(1);
        assertEquals(81.2, bySuid.get(bob), 1e-9);
        assertEquals(1, bySuid.size());
    }

    @Test
    public void aReadingOfNoMemberGoesToTheOneWhoseLastWeightIsWithin2Kg() {
        logInAnnAndBob("history-match@example.org");
        describe("device.s.mac=C8:47:8C:00:17:02", "device.s.type=fat4",
                "device.s.reading.1.history=true", "device.s.reading.1.weight=78.1", "device.s.reading.1.time=" + (now() - 9000),
                "device.s.reading.2.history=true", "device.s.reading.2.weight=61.9", "device.s.reading.2.time=" + (now() - 8000),
                "device.s.reading.3.history=true", "device.s.reading.3.weight=70.0", "device.s.reading.3.time=" + (now() - 7000));
        Map<Long, Double> bySuid = importHistory(3);
        assertEquals(78.1, bySuid.get(bob), 1e-9);
        assertEquals(61.9, bySuid.get(ann), 1e-9);
        // near nobody: kept for the account, for a member to claim
        assertEquals(70.0, bySuid.get(0L), 1e-9);
    }

    @Test
    public void withOneMemberOnlyAReadingNearItsLastWeightIsItsAndFutureOnesAreDropped() {
        RegisterOrLoginResponse login = logIn("history-one@example.org", member("Ann", 1, "1990-03-01", 165));
        ann = login.getUsers().get(0).getSuid();
        lastWeighed(login, ann, 60.0);
        describe("device.s.mac=C8:47:8C:00:17:03", "device.s.type=fat4",
                "device.s.reading.1.history=true", "device.s.reading.1.weight=61.4", "device.s.reading.1.time=" + (now() - 5000),
                "device.s.reading.2.history=true", "device.s.reading.2.weight=65.0", "device.s.reading.2.time=" + (now() - 4000),
                "device.s.reading.3.history=true", "device.s.reading.3.weight=60.2", "device.s.reading.3.time=" + (now() + 7200));
        Map<Long, Double> bySuid = importHistory(2);
        assertEquals(61.4, bySuid.get(ann), 1e-9);
        assertEquals(65.0, bySuid.get(0L), 1e-9);
        assertEquals(2, synced().getWeight_list().size());
    }
}
