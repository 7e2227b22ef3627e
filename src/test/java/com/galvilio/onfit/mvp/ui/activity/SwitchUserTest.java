/*
 * Covers the member popup opened from the home screen's avatar. The popup lists the active member
 * first, followed by the other members, a guest row and an "Add user" row. Tapping another member
 * updates the name on the home screen, the active suid in MKHelper and the order of the home
 * screen's user list. The server's active suid is updated too, but asynchronously, so the test
 * waits for it. Each test calls `bluetoothReady()` before opening the home screen, and every tap
 * on the avatar shows a new popup, which is fetched again each time.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemberTestBase;

/**
 * Switching the active member (job 7): the avatar on the home screen opens the member list; the
 * member tapped becomes the active one, on the screen, in the app and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchUserTest extends MemberTestBase {
    @Test
    public void theMemberTappedBecomesActive() {
        // Two members are logged in; the first one in the response starts as the active member and
        // is the name shown.
        RegisterOrLoginResponse login = logIn("switch@example.org", member("Ann", 1, "1990-03-01", 165), member("Bob", 0, "1985-06-01", 180));
        long ann = login.getUsers().get(0).getSuid();
        long bob = login.getUsers().get(1).getSuid();
        bluetoothReady();
        HomeActivity home = open(HomeActivity.class);
        TextView name = home.findViewById(R.id.user_name);
        assertEquals("Ann", name.getText().toString());

        home.findViewById(R.id.user_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView members = popup.getContentView().findViewById(R.id.recycler_view);
        // Row 0 is always the active member, so row 1 is the other one.
        tapRow(members, 1);

        assertEquals("Bob", name.getText().toString());
        assertEquals(bob, MKHelper.getActiveSuid());
        // The home screen's list is reordered as well, so the new active member is first.
        assertEquals(bob, ((User) home.getUserList().get(0)).getSuid().longValue());
        // The server learns of the switch after the screen does, so this waits instead of
        // asserting at once.
        waitUntil(() -> synced().getAccount().getActive_suid() == bob);

        // and back: Ann is now second in the list
        home.findViewById(R.id.user_avatar).performClick();
        // A new popup is shown for this tap, so the window held from the first tap is stale.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first member is now at row 1, because the popup puts the newly active member first.
        tapRow(popup.getContentView().findViewById(R.id.recycler_view), 1);
        assertEquals("Ann", name.getText().toString());
        waitUntil(() -> synced().getAccount().getActive_suid() == ann);
    }

    @Test
    public void theGuestRowOpensTheTrial() {
        logIn("switch-guest@example.org", member("Ann", 1, "1990-03-01", 165));
        bluetoothReady();
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.user_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycler_view);
        // Ann, then the guest row
        tapRow(rows, 1);
        assertEquals(AddUserForTestActivity.class.getName(),
                nextStarted().getComponent().getClassName());
        // Opening the trial leaves the active member as it was.
        assertEquals("Ann", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void theAddUserRowAddsAMemberAndThePopupListsBoth() {
        logIn("switch-add@example.org", member("Ann", 1, "1990-03-01", 165));
        bluetoothReady();
        HomeActivity home = open(HomeActivity.class);
        // Read after the home screen opens, which sets the logged-in member as active.
        long ann = MKHelper.getActiveSuid();
        home.findViewById(R.id.user_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Ann, the guest row, then "Add user"
        tapRow(popup.getContentView().findViewById(R.id.recycler_view), 2);
        Intent add = nextStarted();
        assertEquals(101, add.getIntExtra("type", 0));
        // The active member only changes once the form is completed.
        assertEquals(ann, MKHelper.getActiveSuid());

        // The home screen is paused while the form runs and resumed afterwards, as if the user had
        // gone to the form and come back.
        leave(home);
        SecondActivity form = open(SecondActivity.class, add);
        ((EditText) form.findViewById(R.id.edt_register_email)).setText("Bob");
        tap(form.findViewById(R.id.btn_privacy_agreement_next));
        waitUntil(form::isFinishing);
        comeBack(home);
        TextView name = home.findViewById(R.id.user_name);
        // The added member becomes the active one on the home screen.
        assertEquals("Bob", name.getText().toString());

        // Bob, then Ann
        home.findViewById(R.id.user_avatar).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The new member is now first, so row 1 is the original member.
        tapRow(popup.getContentView().findViewById(R.id.recycler_view), 1);
        assertEquals("Ann", name.getText().toString());
    }
}
