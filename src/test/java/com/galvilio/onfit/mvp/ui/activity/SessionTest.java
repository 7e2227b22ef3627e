/*
 * Checks the three ways a session ends or is renewed, each starting from a logged-in account.
 * Logging out from settings must clear the stored uid and token and make the server refuse the old
 * token. A token the server has already dropped must be replaced on the next request, after which
 * calls succeed again. An account that has no members is sent from the home screen back to login.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.LoginModel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.MemberTestBase;

/**
 * Ending a session: logging out from the settings, a token the server no longer takes (the home
 * screen renews it with the refresh token), and an account with no members (back to login).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends MemberTestBase {

    @Test
    public void logsOutFromTheSettings() {
        logIn("lee@example.org", member("Lee", 1, "1990-03-01", 165));
        // Kept so it can be put back after logout to see whether the server still takes it.
        String token = MKHelper.getToken();
        SecondActivity settings = openSettings();
        settings.findViewById(R.id.log_out).performClick();
        // Confirms the logout dialog.
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals(0L, MKHelper.getUid());
        assertEquals("", MKHelper.getToken());
        // The restored token is refused with 10000, not the 0 that an accepted call gets in the
        // next test.
        MKHelper.setToken(token);
        assertEquals("10000", addMember(member("Max", 0, "1990-01-01", 180)).getCode());
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheRefreshToken() {
        logIn("mia@example.org", member("Mia", 1, "1990-03-01", 165));
        open(HomeActivity.class);
        String expired = MKHelper.getToken();
        // Logs the token out on the server while the app still holds it, so the app's next request
        // carries a dead token.
        call(new LoginModel(repository()).logout(json(Map.of("token", expired))));

        AccountModifyEmailStep1Activity step1 = open(AccountModifyEmailStep1Activity.class);
        ((EditText) step1.findViewById(R.id.et_account_modify_email_psw)).setText("secret12");
        // Any authenticated request sent with the dead token is what triggers renewal.
        step1.findViewById(R.id.modify_psw_submit).performClick();
        waitUntil(() -> !MKHelper.getToken().equals(expired));
        // Lets the main thread finish the work posted after the renewal before the next call.
        ShadowLooper.idleMainLooper();
        // The renewed token is taken: the server answers 0.
        assertEquals("0", addMember(member("Max", 0, "1990-01-01", 180)).getCode());
    }

    @Test
    public void anAccountWithoutMembersIsSentBackToLogin() {
        // No member maps are passed, so the account has none.
        logIn("ned@example.org");
        open(HomeActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertEquals(0L, MKHelper.getUid());
    }
}
