package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.scale.ScaleManager;

import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemberTestBase;

/**
 * Baby mode (job 20), opened from the home screen's "+" sheet: the adult weighs, then weighs
 * holding the baby; the difference is shown and saved as the baby's reading.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyModeTest extends MemberTestBase {
    private static final String SCALE = "device.s.mac=C8:47:8C:00:20:01";

    /** The scale wakes for a new weighing with the given reading. */
    private static void weighing(String kg) {
        describe(SCALE, "device.s.type=scale", "device.s.reading.1.weight=" + kg);
        ScaleManager.getInstance().reconnect(true);
    }

    @Test
    public void theDifferenceOfTheTwoWeighingsIsTheBabysReading() throws InterruptedException {
        logIn("baby@example.org", member("Ann", 1, "1990-03-01", 165));
        bluetoothReady();
        describe(SCALE, "device.s.type=scale");
        HomeActivity home = open(HomeActivity.class);
        waitUntil(() -> !ScaleManager.getInstance().getConnectedMacs().isEmpty());
        leave(home);
        MainBottomMenuActivity baby = open(MainBottomMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainBottomMenuActivity.class).putExtra("type", 108));
        TextView shown = baby.findViewById(R.id.tv_weight);

        weighing("70.0");
        waitUntil(() -> shown.getText().toString().startsWith("70.0"));
        // the next weighing is taken 3 s after the last at the earliest
        Thread.sleep(3100);
        weighing("73.6");
        waitUntil(() -> shown.getText().toString().startsWith("3.6"));

        waitUntil(() -> !synced().getWeight_list().isEmpty());
        List<WeightInfo> uploaded = synced().getWeight_list();
        assertEquals(1, uploaded.size());
        assertEquals(3.6, uploaded.get(0).getWeight_kg(), 1e-9);

        // the adult stays on the scale with the baby: the scale weighs again, and nothing more is saved
        Thread.sleep(3100);
        weighing("73.6");
        idleFor(2000);
        assertEquals(1, synced().getWeight_list().size());
    }
}
