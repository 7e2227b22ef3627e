package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.nextStarted;
import static testing.Screens.toastText;
import static testing.Screens.useThisApp;
import static testing.Screens.waitForNext;
import static testing.Screens.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.ui.fragment.AccountDelFragment;
import com.galvilio.onfit.mvp.ui.fragment.ModifyPswFragment;

import java.util.List;
import java.util.Map;

import mvp.contract.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.ServerTestBase;

/**
 * Account settings, from the settings screen (SecondActivity type 102, as MineFragment opens it):
 * bind or change the email, change the password, delete the account, each against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends ServerTestBase {
    private static int accounts;
    private String email;
    private SecondActivity settings;

    @Before
    public void setUp() {
        useThisApp();
        email = "jo" + ++accounts + "@example.org";
    }

    @Test
    public void changesTheEmailAfterCheckingThePassword() {
        signIn(email);
        AccountModifyEmailStep1Activity step1 = open(AccountModifyEmailStep1Activity.class, tapRow(R.id.setting_modify_email));
        type(step1, R.id.et_account_modify_email_psw, "secret12");
        step1.findViewById(R.id.modify_psw_submit).performClick();
        AccountModifyEmailStep2Activity step2 = open(AccountModifyEmailStep2Activity.class, waitForNext());
        type(step2, R.id.et_account_modify_email, "new-" + email);
        step2.findViewById(R.id.modify_psw_submit).performClick();

        waitUntil(step2::isFinishing);
        assertEquals(step2.getString(R.string.modify_success), toastText());
        assertEquals("new-" + email, MKHelper.getEmail());
        assertEquals("0", loginCode("new-" + email, "secret12"));
    }

    @Test
    public void bindsAnEmailToAnAccountWithout() {
        BaseResponse<RegisterOrLoginResponse> facebook = call(new LoginModel(repository()).thirdPartyLogin(json(Map.of("openId", email, "accessToken", "t", "platform", 100))));
        save(facebook.getData());
        AccountBindEmailActivity bind = open(AccountBindEmailActivity.class, tapRow(R.id.setting_modify_email));
        type(bind, R.id.et_account_modify_email, email);
        type(bind, R.id.et_account_modify_email_psw, "secret12");
        bind.findViewById(R.id.modify_email_submit).performClick();

        assertEquals(HomeActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertEquals(email, MKHelper.getEmail());
        assertEquals("0", loginCode(email, "secret12"));
    }

    @Test
    public void changesThePassword() {
        signIn(email);
        tapRow(R.id.setting_modify_psw);
        ModifyPswFragment change = (ModifyPswFragment) top();
        type(change.getView(), R.id.edt_old_psw, "secret12");
        type(change.getView(), R.id.edt_psw, "newpass12");
        change.getView().findViewById(R.id.modify_psw_submit).performClick();

        waitUntil(() -> !change.isAdded());
        assertEquals(settings.getString(R.string.modify_success), toastText());
        assertEquals("0", loginCode(email, "newpass12"));
    }

    @Test
    public void deletesTheAccountWithItsPassword() {
        signIn(email);
        tapRow(R.id.setting_delete_acc);
        ((AccountDelFragment) top()).getView().findViewById(R.id.btn_del_acc).performClick();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_old_pswd)).setText("secret12");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        assertEquals(0L, MKHelper.getUid());
        assertEquals("", MKHelper.getToken());
        assertTrue(settings.isFinishing());
        assertEquals("11002", loginCode(email, "secret12"));
    }

    @Test
    public void aWrongPasswordChangesNothing() {
        signIn(email);
        AccountModifyEmailStep1Activity step1 = open(AccountModifyEmailStep1Activity.class, tapRow(R.id.setting_modify_email));
        type(step1, R.id.et_account_modify_email_psw, "wrong123");
        step1.findViewById(R.id.modify_psw_submit).performClick();
        waitUntil(() -> step1.getString(R.string.wrong_password).equals(toastText()));
        assertNull(nextStarted());

        tapRow(R.id.setting_modify_psw);
        ModifyPswFragment change = (ModifyPswFragment) top();
        type(change.getView(), R.id.edt_old_psw, "wrong123");
        type(change.getView(), R.id.edt_psw, "newpass12");
        change.getView().findViewById(R.id.modify_psw_submit).performClick();
        waitUntil(() -> "wrong password".equals(toastText()));
        assertTrue(change.isAdded());

        change.pop();
        tapRow(R.id.setting_delete_acc);
        ((AccountDelFragment) top()).getView().findViewById(R.id.btn_del_acc).performClick();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_old_pswd)).setText("wrong123");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> settings.getString(R.string.delete_account_fail).equals(toastText()));
        assertTrue(MKHelper.getUid() > 0);
        assertEquals("0", loginCode(email, "secret12"));
    }

    @Test
    public void anEmailOfAnotherAccountIsRefused() {
        call(new LoginModel(repository()).register(json(Map.of("email", "taken-" + email, "password", "x"))));
        signIn(email);
        AccountModifyEmailStep2Activity step2 = open(AccountModifyEmailStep2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountModifyEmailStep2Activity.class).putExtra("password", hash("secret12")));
        type(step2, R.id.et_account_modify_email, "taken-" + email);
        step2.findViewById(R.id.modify_psw_submit).performClick();
        waitUntil(() -> step2.getString(R.string.email_registered).equals(toastText()));
        assertEquals(email, MKHelper.getEmail());
    }

    /** Signs in with a registered account as the login screen does (LoginPresenter.saveLoginResult). */
    private void signIn(String address) {
        Map<String, String> account = Map.of("email", address, "password", hash("secret12"));
        call(new LoginModel(repository()).register(json(account)));
        save(ServerTestBase.<RegisterOrLoginResponse>call(new LoginModel(repository()).login(json(account))).getData());
    }

    private static void save(RegisterOrLoginResponse login) {
        new LoginPresenter(new LoginModel(repository()), new ListView() {
            @Override
            public void showListResult(VerifyTokenResponse result, int code) {
            }

            @Override
            public void showDetailResult(RegisterOrLoginResponse response, int code) {
            }

            @Override
            public void showMessage(String message) {
            }
        }).saveLoginResult(login);
    }

    /** Opens the settings screen (once) and taps one of its rows; returns the screen it starts, if any. */
    private Intent tapRow(int row) {
        if (settings == null) {
            settings = open(SecondActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 102));
        }
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return nextStarted();
    }

    private Fragment top() {
        List<Fragment> shown = settings.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(Activity screen, int field, String text) {
        type(screen.getWindow().getDecorView(), field, text);
    }

    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String loginCode(String address, String password) {
        return call(new LoginModel(repository()).login(json(Map.of("email", address, "password", hash(password))))).getCode();
    }

    private static String hash(String password) {
        return Md5Utils.md5(Md5Utils.md5(password + "hx"));
    }
}
