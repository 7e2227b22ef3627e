package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.useThisApp;
import static testing.Screens.waitForNext;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.ui.fragment.LoginOrRegisterFragment;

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
 * The login screen as SplashActivity opens it when nobody is signed in (uid <= 0): it shows
 * LoginOrRegisterFragment on its login tab, and logging in there through the screen's presenter
 * against the server stand-in moves on to the home screen (members exist) or to the first-member
 * screen (SecondActivity type 6).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {

    @Before
    public void setUp() {
        useThisApp();
    }

    @Test
    public void logsInAndMovesOnToHomeOrFirstMember() throws Exception {
        register("dan@example.org", "secret12");
        new UserModel(repository()).addSub(json(Map.of("nickname", "Dan", "sex", 0, "height", 180, "birthday", "1990-05-01"))).blockingFirst();
        register("eva@example.org", "secret12");
        MKHelper.setToken("");

        assertEquals(HomeActivity.class.getName(), logIn("dan@example.org", "secret12").getComponent().getClassName());
        assertTrue(MKHelper.getUid() > 0);

        MKHelper.setUid(0L);
        Intent next = logIn("eva@example.org", "secret12");
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("type", 0));
    }

    /** Opens the login screen as Splash does, checks what it shows, logs in and returns the next screen. */
    private static Intent logIn(String email, String password) throws Exception {
        Intent splash = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, splash).setup().get();
        ShadowLooper.idleMainLooper();
        LoginOrRegisterFragment fragment = (LoginOrRegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        View root = fragment.getView();
        assertTrue(((RadioButton) root.findViewById(R.id.rb_login)).isChecked());
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_rootview).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.register_rootview).getVisibility());

        ((EditText) root.findViewById(R.id.et_login_account)).setText(email);
        ((EditText) root.findViewById(R.id.et_login_psw)).setText(password);
        ((CheckBox) root.findViewById(R.id.iv_ckb)).setChecked(true);
        root.findViewById(R.id.btnNext).performClick();
        return waitForNext();
    }

    /** Registers an account on the server as the app does (hashed password) and keeps its token. */
    static void register(String email, String password) {
        Map<String, String> account = Map.of("email", email, "password", Md5Utils.md5(Md5Utils.md5(password + "hx")));
        call(new LoginModel(repository()).register(json(account)));
        BaseResponse<RegisterOrLoginResponse> login = call(new LoginModel(repository()).login(json(account)));
        MKHelper.setToken(login.getData().getToken());
    }
}
