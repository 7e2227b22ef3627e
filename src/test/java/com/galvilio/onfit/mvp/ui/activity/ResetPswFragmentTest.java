package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Screens.toastText;
import static testing.Screens.useThisApp;
import static testing.Screens.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.mvp.model.LoginModel;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.ServerTestBase;

/**
 * A forgotten password, reset from the login screen's "forgot" link: the code the server mails,
 * then the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPswFragmentTest extends ServerTestBase {
    private static int accounts;
    private String email;

    @Before
    public void setUp() {
        useThisApp();
        email = "ida" + ++accounts + "@example.org";
        call(new LoginModel(repository()).register(json(Map.of("email", email, "password", hash("secret12")))));
    }

    @Test
    public void resetsTheForgottenPasswordWithTheMailedCode() {
        LoginActivity login = openLogin();
        ResetPswFragment reset = openReset(login);
        requestCode(reset);
        submit(reset, server.store().mailedCode(email), "newpass12");
        waitUntil(() -> login.getString(R.string.modify_success).equals(toastText()));
        waitUntil(() -> !reset.isAdded());
        assertEquals("0", loginCode("newpass12"));
        assertEquals("11022", loginCode("secret12"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsThePassword() {
        ResetPswFragment reset = openReset(openLogin());
        requestCode(reset);
        String wrong = server.store().mailedCode(email).equals("111111") ? "222222" : "111111";
        submit(reset, wrong, "newpass12");
        waitUntil(() -> "wrong verification code".equals(toastText()));
        assertTrue(reset.isAdded());
        assertEquals("0", loginCode("secret12"));
    }

    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** Taps "forgot password" on the login tab, as a user does. */
    private ResetPswFragment openReset(LoginActivity login) {
        login.findViewById(R.id.tv_help).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = login.getSupportFragmentManager().getFragments();
        return (ResetPswFragment) shown.get(shown.size() - 1);
    }

    private void requestCode(ResetPswFragment reset) {
        ((EditText) reset.getView().findViewById(R.id.edt_forget_psw_email)).setText(email);
        reset.getView().findViewById(R.id.tv_get_verification_code).performClick();
        waitUntil(() -> reset.getString(R.string.verification_code_sended).equals(toastText()));
    }

    private void submit(ResetPswFragment reset, String code, String password) {
        View view = reset.getView();
        ((EditText) view.findViewById(R.id.edt_verification_code)).setText(code);
        ((EditText) view.findViewById(R.id.edt_psw)).setText(password);
        view.findViewById(R.id.modify_psw_submit).performClick();
    }

    private String loginCode(String password) {
        return call(new LoginModel(repository()).login(json(Map.of("email", email, "password", hash(password))))).getCode();
    }

    private static String hash(String password) {
        return Md5Utils.md5(Md5Utils.md5(password + "hx"));
    }
}
