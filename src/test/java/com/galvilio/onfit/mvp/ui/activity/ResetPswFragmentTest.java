/*
 * Drives the password reset screen, reached from the login screen's help link, against the test
 * server. Each test first asks the server to mail a code, reads that code back from the server's
 * store and then submits it with a new password. Afterwards the test checks the result both on
 * screen, through a toast and whether the fragment is still attached, and on the server, by
 * logging in with the old and the new password. The `@Before` method registers a fresh account
 * before each test, so tests never share state on the server.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.galvilio.onfit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ServerTestBase;

/**
 * A forgotten password, reset from the login screen's "forgot" link: the code the server mails,
 * then the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPswFragmentTest extends ServerTestBase {
    /**
     * Static, so the count carries across the new test instance JUnit makes for each test and
     * every test registers a different address.
     */
    private static int accounts;
    private String email;

    @Before
    public void setUp() {
        email = "ida" + ++accounts + "@example.org";
        register(email, hashed("secret12"));
    }

    @Test
    public void resetsTheForgottenPasswordWithTheMailedCode() {
        LoginActivity login = open(LoginActivity.class);
        ResetPswFragment reset = openReset(login);
        requestCode(reset);
        // The code comes straight from the server's store of mailed codes, so `requestCode` must
        // run before it.
        submit(reset, server.store().mailedCode(email), "newpass12");
        waitUntil(() -> login.getString(R.string.modify_success).equals(toastText()));
        // The fragment leaves the screen only after the success toast, so this waits for the
        // screen to close.
        waitUntil(() -> !reset.isAdded());
        assertEquals("0", loginCode(email, "newpass12"));
        // The old password no longer logs in: it gets 11022 instead of the 0 the new one gets.
        assertEquals("11022", loginCode(email, "secret12"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsThePassword() {
        ResetPswFragment reset = openReset(open(LoginActivity.class));
        requestCode(reset);
        // Picks a six-digit code that is sure to differ from the mailed one: 222222 if the mailed
        // code happens to be 111111, otherwise 111111.
        String wrong = server.store().mailedCode(email).equals("111111") ? "222222" : "111111";
        submit(reset, wrong, "newpass12");
        // The server's own message is shown as the toast, word for word.
        waitUntil(() -> "wrong verification code".equals(toastText()));
        assertTrue(reset.isAdded());
        assertEquals("0", loginCode(email, "secret12"));
    }

    /** The code field takes digits only: letters typed into it are not taken, so the code still reads. */
    @Test
    public void lettersTypedIntoTheCodeAreNotTaken() {
        LoginActivity login = open(LoginActivity.class);
        ResetPswFragment reset = openReset(login);
        requestCode(reset);
        String code = server.store().mailedCode(email);
        EditText field = reset.getView().findViewById(R.id.edt_verification_code);
        // The field must have focus for the dispatched key events to reach it.
        field.requestFocus();
        // Types "x" followed by the code, one key event per character from the virtual keyboard
        // map; with code 123456 the keys are x,1,2,3,4,5,6 and only the digits land.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(("x" + code).toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        assertEquals(code, field.getText().toString());
        ((EditText) reset.getView().findViewById(R.id.edt_psw)).setText("newpass12");
        reset.getView().findViewById(R.id.modify_psw_submit).performClick();
        // The code kept by the field is enough for the reset to succeed.
        waitUntil(() -> login.getString(R.string.modify_success).equals(toastText()));
    }

    /** Taps "forgot password" on the login tab, as a user does. */
    private ResetPswFragment openReset(LoginActivity login) {
        tap(login.findViewById(R.id.tv_help));
        // Casts whatever fragment is on top, so this throws if the tap opened anything other than
        // the reset screen.
        return (ResetPswFragment) top(login);
    }

    private void requestCode(ResetPswFragment reset) {
        ((EditText) reset.getView().findViewById(R.id.edt_forget_psw_email)).setText(email);
        reset.getView().findViewById(R.id.tv_get_verification_code).performClick();
        // Waits for the sent toast, so the code is in the server's store before any caller reads
        // it.
        waitUntil(() -> reset.getString(R.string.verification_code_sended).equals(toastText()));
    }

    /**
     * Does not wait for the answer; each caller waits for the toast it expects.
     */
    private void submit(ResetPswFragment reset, String code, String password) {
        View view = reset.getView();
        ((EditText) view.findViewById(R.id.edt_verification_code)).setText(code);
        ((EditText) view.findViewById(R.id.edt_psw)).setText(password);
        view.findViewById(R.id.modify_psw_submit).performClick();
    }
}
