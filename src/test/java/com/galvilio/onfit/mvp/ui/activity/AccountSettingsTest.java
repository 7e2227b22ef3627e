/*
 * Runs the account settings screens end to end under Robolectric, and confirms each change by
 * logging in again against the server from ServerTestBase. A test signs in, either with a password
 * through signInAs or through the third-party login for an account without email. It then taps a
 * settings row, fills the fields of the screen or fragment that opens and submits. The base
 * class's helpers wait for the next started intent, the toast text or a finished screen.
 * newAddress gives every test a fresh email, so accounts registered by earlier tests in the same
 * run never clash.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.ui.fragment.AccountDelFragment;
import com.galvilio.onfit.mvp.ui.fragment.ModifyPswFragment;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.ServerTestBase;

/**
 * Account settings, from the settings screen (SecondActivity type 102, as MineFragment opens it):
 * bind or change the email, change the password, delete the account, each against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends ServerTestBase {
    /**
     * The counter is static because JUnit creates a new instance for each test, and an instance
     * field would restart at 0 every time.
     */
    private static int accounts;
    private String email;

    @Before
    public void newAddress() {
        email = "jo" + ++accounts + "@example.org";
    }

    @Test
    public void changesTheEmailAfterCheckingThePassword() {
        signInAs(email);
        // The intent started by the settings row is launched as step 1 of the email change.
        AccountModifyEmailStep1Activity step1 = open(AccountModifyEmailStep1Activity.class, tapSettingsRow(R.id.setting_modify_email));
        type(step1, R.id.et_account_modify_email_psw, "secret12");
        step1.findViewById(R.id.modify_psw_submit).performClick();
        // Step 2 starts only after the password check succeeds. As
        // anEmailOfAnotherAccountIsRefused shows, it takes the hashed password in its "password"
        // extra.
        AccountModifyEmailStep2Activity step2 = open(AccountModifyEmailStep2Activity.class, waitForNext());
        type(step2, R.id.et_account_modify_email, "new-" + email);
        step2.findViewById(R.id.modify_psw_submit).performClick();

        // Success finishes step 2 and shows modify_success. The new address is then stored
        // locally, and the server accepts it with the unchanged password.
        waitUntil(step2::isFinishing);
        assertEquals(step2.getString(R.string.modify_success), toastText());
        assertEquals("new-" + email, MKHelper.getEmail());
        assertEquals("0", loginCode("new-" + email, "secret12"));
    }

    @Test
    public void bindsAnEmailToAnAccountWithout() {
        // Platform 100 with the address as openId creates an account with no email, which the bind
        // screen then gives one.
        BaseResponse<RegisterOrLoginResponse> facebook = call(new LoginModel(repository()).thirdPartyLogin(json(Map.of("openId", email, "accessToken", "t", "platform", 100))));
        loginPresenter().saveLoginResult(facebook.getData());
        // For an account without email, the same settings row opens AccountBindEmailActivity
        // instead of the two-step change.
        AccountBindEmailActivity bind = open(AccountBindEmailActivity.class, tapSettingsRow(R.id.setting_modify_email));
        type(bind, R.id.et_account_modify_email, email);
        type(bind, R.id.et_account_modify_email_psw, "secret12");
        bind.findViewById(R.id.modify_email_submit).performClick();

        // A successful bind goes on to HomeActivity, and the server then accepts the new email
        // with the password typed here.
        assertEquals(HomeActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertEquals(email, MKHelper.getEmail());
        // the password is kept only where the login screen is asked to remember it
        assertEquals("", MKHelper.getPassword());
        assertEquals("0", loginCode(email, "secret12"));
    }

    @Test
    public void changesThePassword() {
        signInAs(email);
        tapSettingsRow(R.id.setting_modify_psw);
        // The password change opens as a fragment on top of the settings activity, so it is taken
        // from there with top instead of from a started intent.
        ModifyPswFragment change = (ModifyPswFragment) top(openSettings());
        type(change.getView(), R.id.edt_old_psw, "secret12");
        type(change.getView(), R.id.edt_psw, "newpass12");
        change.getView().findViewById(R.id.modify_psw_submit).performClick();

        // Success removes the fragment, so isAdded turning false marks the end of the request.
        waitUntil(() -> !change.isAdded());
        assertEquals(openSettings().getString(R.string.modify_success), toastText());
        assertEquals("0", loginCode(email, "newpass12"));
    }

    @Test
    public void deletesTheAccountWithItsPassword() {
        signInAs(email);
        tapSettingsRow(R.id.setting_delete_acc);
        ((AccountDelFragment) top(openSettings())).getView().findViewById(R.id.btn_del_acc).performClick();
        // The password is typed into the dialog's field, and the flow is then answered positively
        // twice before it reaches the server.
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_old_pswd)).setText("secret12");
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);

        // After deletion the app opens LoginActivity, resets uid to 0 and the token to an empty
        // string, and finishes the settings screen. The old credentials then get 11002 from the
        // server.
        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertEquals(0L, MKHelper.getUid());
        assertEquals("", MKHelper.getToken());
        assertTrue(openSettings().isFinishing());
        assertEquals("11002", loginCode(email, "secret12"));
    }

    /** An account made by the Facebook sign-in has no email: it is deleted with no password asked. */
    @Test
    public void deletesAnAccountWithoutEmail() {
        BaseResponse<RegisterOrLoginResponse> facebook = call(new LoginModel(repository()).thirdPartyLogin(json(Map.of("openId", email, "accessToken", "t", "platform", 100))));
        loginPresenter().saveLoginResult(facebook.getData());
        tapSettingsRow(R.id.setting_delete_acc);
        ((AccountDelFragment) top(openSettings())).getView().findViewById(R.id.btn_del_acc).performClick();
        // A single positive answer is enough here, since no password dialog is involved.
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertEquals(0L, MKHelper.getUid());
    }

    @Test
    public void aWrongPasswordChangesNothing() {
        signInAs(email);
        AccountModifyEmailStep1Activity step1 = open(AccountModifyEmailStep1Activity.class, tapSettingsRow(R.id.setting_modify_email));
        type(step1, R.id.et_account_modify_email_psw, "wrong123");
        step1.findViewById(R.id.modify_psw_submit).performClick();
        // The wrong password is caught at step 1: wrong_password is shown and nextStarted stays
        // null, so step 2 never opens.
        waitUntil(() -> step1.getString(R.string.wrong_password).equals(toastText()));
        assertNull(nextStarted());

        tapSettingsRow(R.id.setting_modify_psw);
        ModifyPswFragment change = (ModifyPswFragment) top(openSettings());
        type(change.getView(), R.id.edt_old_psw, "wrong123");
        type(change.getView(), R.id.edt_psw, "newpass12");
        change.getView().findViewById(R.id.modify_psw_submit).performClick();
        // The fragment shows the server's message text itself, not a string resource, and stays
        // added.
        waitUntil(() -> "wrong password".equals(toastText()));
        assertTrue(change.isAdded());

        // Popping the fragment makes the settings rows reachable again for the delete attempt.
        change.pop();
        tapSettingsRow(R.id.setting_delete_acc);
        ((AccountDelFragment) top(openSettings())).getView().findViewById(R.id.btn_del_acc).performClick();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_old_pswd)).setText("wrong123");
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The toast, the uid still set and the old password still accepted together show that none
        // of the three attempts changed the account.
        waitUntil(() -> openSettings().getString(R.string.delete_account_fail).equals(toastText()));
        assertTrue(MKHelper.getUid() > 0);
        assertEquals("0", loginCode(email, "secret12"));
    }

    @Test
    public void anEmailOfAnotherAccountIsRefused() {
        // This registers the address as another account's; that account's own password plays no
        // part here.
        register("taken-" + email, "x");
        signInAs(email);
        // Step 2 is opened directly with the hashed password in the extra, skipping step 1.
        AccountModifyEmailStep2Activity step2 = open(AccountModifyEmailStep2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountModifyEmailStep2Activity.class).putExtra("password", hashed("secret12")));
        type(step2, R.id.et_account_modify_email, "taken-" + email);
        step2.findViewById(R.id.modify_psw_submit).performClick();
        // The server refuses an address already in use: email_registered is shown and the stored
        // email stays the same.
        waitUntil(() -> step2.getString(R.string.email_registered).equals(toastText()));
        assertEquals(email, MKHelper.getEmail());
    }

    /** Signs in with a registered account as the login screen does (LoginPresenter.saveLoginResult). */
    private static void signInAs(String address) {
        // Both calls use the hash of secret12, while the screens in these tests are typed the
        // clear secret12.
        register(address, hashed("secret12"));
        signIn(address, hashed("secret12"));
    }

    private static void type(Activity screen, int field, String text) {
        // An activity's fields are looked up from its window's decor view, so both overloads share
        // one lookup.
        type(screen.getWindow().getDecorView(), field, text);
    }

    /**
     * A missing id makes this throw NullPointerException, and a view that is not an EditText
     * throws ClassCastException.
     */
    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
