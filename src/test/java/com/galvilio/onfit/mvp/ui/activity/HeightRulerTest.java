/*
 * Robolectric tests for binding a height ruler and taking its reading. The device is described
 * through DeviceTestBase properties: one ruler with the address below and one reading of 172.5.
 * Each test either picks a model on HeightRulerSelectTypeActivity or opens HeightMeasureActivity
 * directly. It then waits for the bind row in the GreenDao store and for the reading among the
 * records synced() returns.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.scale.ScaleManager;
import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.DeviceTestBase;

/**
 * Job 22, the height ruler: the home screen's height card (no ruler bound yet) opens the model
 * picker; the new model's screen finds the ruler, binds it and opens the measure screen, whose
 * reading is saved and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightRulerTest extends DeviceTestBase {
    /**
     * The ruler's address, used both in the device description and to look up its bind row.
     */
    private static final String MAC = "C8:47:8C:00:17:01";

    /**
     * Runs before each test: describes the ruler and its single reading, makes Bluetooth ready and
     * initialises the ScaleManager singleton with the application.
     */
    @Before
    public void rulerNearby() {
        describe("device.h.mac=" + MAC, "device.h.type=height", "device.h.name=Height Ruler",
                "device.h.reading.1.height=172.5");
        bluetoothReady();
        ScaleManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRulerIsBoundAndItsReadingUploaded() {
        logIn("ruler@example.org", member("Ann", 1, "2015-03-01", 120));

        HeightRulerSelectTypeActivity models = open(HeightRulerSelectTypeActivity.class);
        // The astronaut model leads to HeightRulerConnectActivity2; the dinosaur one, in the last
        // test, leads to HeightRulerConnectActivity.
        models.findViewById(R.id.astronaut).performClick();
        Intent connect = nextStarted();
        assertEquals(HeightRulerConnectActivity2.class.getName(), connect.getComponent().getClassName());
        HeightRulerConnectActivity2 connecting = open(HeightRulerConnectActivity2.class, connect);

        // The connect screen binds the ruler without further taps; the stored bind has type 7, the
        // value the confirm test passes to bindOnServer.
        waitFor(() -> GreenDaoManager.getBindInfoByMac(MAC) != null);
        assertEquals(7, GreenDaoManager.getBindInfoByMac(MAC).getType());
        Intent[] measure = new Intent[1];
        // A lambda can't assign a local variable, so the polled intent is kept in a one-element
        // array.
        waitFor(() -> (measure[0] = nextStarted()) != null);
        assertEquals(HeightMeasureActivity.class.getName(), measure[0].getComponent().getClassName());
        open(HeightMeasureActivity.class, measure[0]);

        waitFor(() -> !synced().getHeight_list().isEmpty());
        HeightInfo uploaded = synced().getHeight_list().get(0);
        assertEquals(172.5, uploaded.getHeight_cm(), 0.01);
        // The uploaded reading carries the device id from the bind row.
        assertEquals(GreenDaoManager.getBindInfoByMac(MAC).getDevice_id(), uploaded.getDevice_id());
    }

    @Test
    public void confirmSavesTheLiveReadingForTheActiveMemberWithTheRuler() {
        signUp("confirm@example.org");
        addMember(member("Ben", 0, "2016-05-01", 110));
        // The ruler is bound on the server and the member added before signing in, so no connect
        // screen is used.
        String rulerId = bindOnServer("Height Ruler", MAC, 7).getBind_device().getDevice_id();
        long member = signIn("confirm@example.org").getAccount().getActive_suid();
        HeightMeasureActivity measure = open(HeightMeasureActivity.class);
        // The ruler's own result is kept for no one (suid 0) until it is claimed.
        waitFor(() -> synced().getHeight_list().size() == 1);
        assertEquals(0, (long) synced().getHeight_list().get(0).getSuid());

        // Confirm uploads a second record with the same 172.5 cm and ruler id for the active
        // member; the first, with suid 0, stays, making two.
        measure.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> synced().getHeight_list().size() == 2);
        HeightInfo confirmed = synced().getHeight_list().stream().filter(h -> h.getSuid() == member).findFirst().get();
        assertEquals(172.5, confirmed.getHeight_cm(), 0.01);
        assertEquals(rulerId, confirmed.getDevice_id());
    }

    @Test
    public void theOldModelHasItsOwnConnectScreen() {
        logIn("old-ruler@example.org", member("Cy", 0, "2014-01-01", 125));

        HeightRulerSelectTypeActivity models = open(HeightRulerSelectTypeActivity.class);
        models.findViewById(R.id.dinosaur).performClick();
        Intent connect = nextStarted();
        assertEquals(HeightRulerConnectActivity.class.getName(), connect.getComponent().getClassName());
        open(HeightRulerConnectActivity.class, connect);

        waitFor(() -> GreenDaoManager.getBindInfoByMac(MAC) != null);
        Intent[] measure = new Intent[1];
        waitFor(() -> (measure[0] = nextStarted()) != null);
        assertEquals(HeightMeasureActivity.class.getName(), measure[0].getComponent().getClassName());
    }
}
