/*
 * Robolectric tests for the PIN lock, run on top of ServerTestBase. PinNum1Activity's "type" extra
 * selects its role: 1 unlocks at launch, 2 starts setting a PIN, and 3 turns the lock off. Setting
 * a PIN is a two-screen round trip in which PinNum2Activity is started for a result. The stored
 * PIN is compared with MKHelper.getPinNum as Md5Utils.md5 applied twice, and an empty string means
 * no PIN is set. The helpers type digits into the SecurityView and open PinActivity's switch the
 * way a finger would.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.widget.SecurityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.ServerTestBase;

/**
 * The PIN lock: turned on in PinActivity (PIN typed in PinNum1Activity type 2, confirmed in
 * PinNum2Activity), asked for at launch (PinNum1Activity type 1, as SplashActivity opens it),
 * turned off with the PIN (type 3), and "forget" signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest extends ServerTestBase {

    @Test
    public void setsThePinAndUnlocksWithIt() {
        Intent typing = switchPin(true);
        assertEquals(PinNum1Activity.class.getName(), typing.getComponent().getClassName());
        assertEquals(2, typing.getIntExtra("type", 0));
        PinNum1Activity first = open(PinNum1Activity.class, typing);
        type(first, "1234");
        // After four digits the first screen starts the confirmation screen for a result, whose
        // intent is opened by hand.
        Intent confirm = shadowOf(first).getNextStartedActivityForResult().intent;
        PinNum2Activity second = open(PinNum2Activity.class, confirm);
        type(second, "1234");
        assertTrue(second.isFinishing());
        // A matching confirmation closes both screens, not just the second one.
        assertTrue(first.isFinishing());
        // The PIN is stored as md5 of md5 of the digits, never as the plain digits.
        assertEquals(Md5Utils.md5(Md5Utils.md5("1234")), MKHelper.getPinNum());

        PinNum1Activity unlock = open(PinNum1Activity.class, launch(1));
        // The "forget" link is checked to be visible when the screen unlocks at launch.
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.forget).getVisibility());
        type(unlock, "1234");
        // The correct PIN moves on to HomeActivity and closes the lock screen.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void aDifferentConfirmationSetsNoPin() {
        PinNum1Activity first = open(PinNum1Activity.class, launch(2));
        type(first, "1234");
        // The looper is idled once more so the start of the confirmation screen is queued before
        // it is read.
        ShadowLooper.idleMainLooper();
        Intent confirm = shadowOf(first).getNextStartedActivityForResult().intent;
        PinNum2Activity second = open(PinNum2Activity.class, confirm);
        type(second, "4321");
        assertTrue(second.isFinishing());
        // A mismatched confirmation closes the second screen and stores nothing.
        assertEquals("", MKHelper.getPinNum());

        // Feeding the second screen's result back by hand keeps the first screen open, shows the
        // warning, and clears what was typed.
        shadowOf(first).receiveResult(confirm, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertFalse(first.isFinishing());
        assertEquals(View.VISIBLE, first.findViewById(R.id.warn_tips).getVisibility());
        assertEquals("", ((SecurityView) first.findViewById(R.id.secureView)).getEditContent());
    }

    @Test
    public void aWrongPinNeitherUnlocksNorTurnsTheLockOff() {
        MKHelper.setPinNum(Md5Utils.md5(Md5Utils.md5("1234")));
        PinNum1Activity unlock = open(PinNum1Activity.class, launch(1));
        type(unlock, "9999");
        // A wrong PIN at launch starts no screen, keeps the lock screen open, and shows the
        // wrong-password toast.
        assertNull(nextStarted());
        assertFalse(unlock.isFinishing());
        assertEquals(unlock.getString(R.string.wrong_password), toastText());

        // A PIN is already stored, so the switch starts checked and pressing it opens the type 3
        // screen.
        Intent disabling = switchPin(false);
        assertEquals(3, disabling.getIntExtra("type", 0));
        PinNum1Activity off = open(PinNum1Activity.class, disabling);
        type(off, "9999");
        assertFalse(off.isFinishing());
        // A wrong PIN on the off screen leaves the stored hash unchanged. Only the right PIN
        // clears it to an empty string and closes the screen.
        assertEquals(Md5Utils.md5(Md5Utils.md5("1234")), MKHelper.getPinNum());
        type(off, "1234");
        assertTrue(off.isFinishing());
        assertEquals("", MKHelper.getPinNum());
    }

    @Test
    public void forgettingThePinSignsOut() {
        // A uid and token are set first so that signing out has a session to clear.
        MKHelper.setUid(7L);
        MKHelper.setToken("t");
        MKHelper.setPinNum(Md5Utils.md5(Md5Utils.md5("1234")));
        PinNum1Activity unlock = open(PinNum1Activity.class, launch(1));
        unlock.findViewById(R.id.forget).performClick();
        assertTrue(unlock.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping "forget" empties the token and sends the user to LoginActivity.
        assertEquals("", MKHelper.getToken());
    }

    /** Flips PinActivity's switch as a finger does and returns the screen it opens. */
    private Intent switchPin(boolean on) {
        PinActivity pin = open(PinActivity.class);
        SwitchCompat toggle = pin.findViewById(R.id.switchBtn);
        // The switch's starting state must be the opposite of the requested one, so the press
        // always flips it.
        assertEquals(!on, toggle.isChecked());
        press(toggle);
        return nextStarted();
    }

    private static Intent launch(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), PinNum1Activity.class).putExtra("type", type);
    }

    /**
     * Setting the text drives the screen as typed input would. Idling the looper then runs
     * whatever work the input posted.
     */
    private static void type(Activity screen, String digits) {
        ((SecurityView) screen.findViewById(R.id.secureView)).getEditText().setText(digits);
        ShadowLooper.idleMainLooper();
    }

}
