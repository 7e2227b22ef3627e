package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galvilio.onfit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.MemberTestBase;

/**
 * The guest trial (job 5), from the login screen's "tourist" link: sex, birthday and height are
 * filled in, then the scale near the phone is found and its reading shown with BMI and body fat.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTrialTest extends MemberTestBase {
    @Test
    public void aGuestSeesTheReadingWithBmiAndBodyFat() {
        describe("device.s.mac=C8:47:8C:00:05:01", "device.s.type=fat4",
                "device.s.reading.1.weight=70.0", "device.s.reading.1.impedance=500,450");
        bluetoothReady();
        AddUserForTestActivity trial = open(AddUserForTestActivity.class);
        assertEquals(trial.getString(R.string.confirm), ((TextView) trial.findViewById(R.id.test_btn_next)).getText().toString());
        tap(trial.findViewById(R.id.iv_male));
        trial.findViewById(R.id.test_btn_next).performClick();

        waitUntil(() -> trial.findFragment(TestFragment.class) != null
                && ((TextView) trial.findViewById(R.id.weight_tv)).getText().toString().startsWith("70.0"));
        // a man of 170 cm (the trial's default for men)
        assertEquals("24.2", ((TextView) trial.findViewById(R.id.bmi_tv)).getText().toString());
        String fat = ((TextView) trial.findViewById(R.id.bfr_tv)).getText().toString();
        assertTrue(fat, fat.matches("[1-9]\\d\\.\\d%"));
    }

    @Test
    public void aRecreatedTrialKeepsItsOneScreen() {
        ActivityController<AddUserForTestActivity> screen = Robolectric.buildActivity(AddUserForTestActivity.class).setup();
        screen.recreate();
        AddUserForTestActivity trial = screen.get();
        // one Back leaves the trial, as before the screen was turned
        trial.onBackPressed();
        assertTrue(trial.isFinishing());
        screen.pause().stop().destroy();
    }
}
