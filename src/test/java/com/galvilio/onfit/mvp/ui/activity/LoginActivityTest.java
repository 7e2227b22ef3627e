package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.ui.fragment.LoginOrRegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.ServerTestBase;

/**
 * The login screen as SplashActivity opens it when nobody is signed in (uid <= 0): it shows
 * LoginOrRegisterFragment on its login tab, and logging in there through the screen's presenter
 * against the server stand-in moves on to the home screen (members exist) or to the first-member
 * screen (SecondActivity type 6).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {

    @Test
    public void logsInAndMovesOnToHomeOrFirstMember() throws Exception {
        signUp("dan@example.org", hashed("secret12"));
        addMember(member("Dan", 0, "1990-05-01", 180));
        signUp("eva@example.org", hashed("secret12"));
        MKHelper.setToken("");

        assertEquals(HomeActivity.class.getName(), logInOnScreen("dan@example.org", "secret12").getComponent().getClassName());
        assertTrue(MKHelper.getUid() > 0);

        MKHelper.setUid(0L);
        Intent next = logInOnScreen("eva@example.org", "secret12");
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("type", 0));
    }

    @Test
    public void aLoginWithBindsButNoDeviceListStillSavesTheBinds() {
        RegisterOrLoginResponse login = signUp("fay@example.org");
        BindInfo bind = new BindInfo();
        bind.setUid(login.getAccount().getUid());
        bind.setDevice_id("scale-1");
        login.setBind_device(List.of(bind));
        login.setDevices(null);

        loginPresenter().saveLoginResult(login);
        assertEquals("scale-1", GreenDaoManager.listBindInfos(login.getAccount().getUid()).get(0).getDevice_id());
    }

    /** Opens the login screen as Splash does, checks what it shows, logs in and returns the next screen. */
    private Intent logInOnScreen(String email, String password) throws Exception {
        LoginActivity activity = open(LoginActivity.class);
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
}
