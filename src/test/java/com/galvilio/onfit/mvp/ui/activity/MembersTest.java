/*
 * Robolectric tests for family members. SecondActivity serves as the member form, with its "type"
 * extra telling the cases apart: 6 for the first profile after sign-up, 51 to add a member and 52
 * to edit one. Each change is confirmed against the server's member list through onServer, with
 * waitUntil polling because saving is asynchronous. The home screen is left while a form is open
 * and resumed afterwards, before its list is read. A last test binds SaveWeightUserAdapter on its
 * own to check how a member's latest weight is formatted.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.ui.adapter.SaveWeightUserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MemberTestBase;

/**
 * Family members (job 6): the first profile after sign-up, then adding, editing and deleting
 * members from the "mine" tab; each change reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends MemberTestBase {
    /** The nicknames of the account's members, as the server lists them at login. */
    private static List<String> membersOnServer(String email) {
        return nicknames(onServer(email).getUsers());
    }

    /** Types the nickname into the member form and confirms it. */
    private static void fillIn(SecondActivity form, String nickname) {
        ((EditText) form.findViewById(R.id.edt_register_email)).setText(nickname);
        tap(form.findViewById(R.id.btn_privacy_agreement_next));
    }

    /** Logs in with Ann and opens the home screen on its "mine" tab. */
    private HomeActivity mineTabOf(String email) {
        logIn(email, member("Ann", 1, "1990-03-01", 165));
        // bluetoothReady is called before HomeActivity opens.
        bluetoothReady();
        HomeActivity home = open(HomeActivity.class);
        showTab(home, R.id.menu_mine_item);
        return home;
    }

    @Test
    public void theFirstProfileAfterSignUpOpensHome() {
        String email = "first@example.org";
        // This login passes no member, so the type 6 form is what creates the account's first
        // profile.
        logIn(email);
        SecondActivity form = open(SecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 6));
        fillIn(form, "Ann");

        waitUntil(form::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(List.of("Ann"), membersOnServer(email));
        // After the first profile is saved, the active account's msuid must match the msuid in the
        // synced account.
        assertEquals(synced().getAccount().getMsuid(), AccountHelper.getActiveAccount().getMsuid());
    }

    @Test
    public void membersAreAddedEditedAndDeletedFromTheMineTab() {
        String email = "family@example.org";
        HomeActivity home = mineTabOf(email);

        // add
        home.findViewById(R.id.add_member).performClick();
        Intent add = nextStarted();
        assertEquals(51, add.getIntExtra("type", 0));
        // Home is left while the form is open and brought back by comeBack once the form has
        // finished.
        leave(home);
        SecondActivity form = open(SecondActivity.class, add);
        fillIn(form, "Bob");
        // Waiting on both conditions makes sure the server has the new member and the form has
        // closed before home is resumed.
        waitUntil(() -> membersOnServer(email).contains("Bob") && form.isFinishing());
        comeBack(home);
        RecyclerView list = home.findViewById(R.id.rcy_user_list);
        // Two rows are expected: Ann and the new member, Bob.
        assertEquals(2, list.getAdapter().getItemCount());

        // the member added becomes the active one, first in the list; its row opens its form
        assertEquals("Bob", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // Row 0 is Bob, because the added member becomes the active one and is listed first.
        tapChild(list, 0, R.id.item);
        Intent edit = nextStarted();
        assertEquals(52, edit.getIntExtra("type", 0));
        leave(home);
        SecondActivity editForm = open(SecondActivity.class, edit);
        fillIn(editForm, "Bobby");
        waitUntil(() -> membersOnServer(email).contains("Bobby") && editForm.isFinishing());
        comeBack(home);

        // delete
        tapChild(list, 0, R.id.btnDelete);
        // Deleting row 0 removes Bobby. The server list changes first; the local list is then
        // polled separately until it shrinks to one row.
        waitUntil(() -> membersOnServer(email).equals(List.of("Ann")));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Ann"), nicknames(home.getUserList()));
    }

    @Test
    public void aBlankNicknameIsRefusedAndTheMainMemberIsNotDeleted() {
        String email = "family-rules@example.org";
        HomeActivity home = mineTabOf(email);

        home.findViewById(R.id.add_member).performClick();
        SecondActivity form = open(SecondActivity.class, nextStarted());
        // A nickname made only of spaces is refused, so the form stays open.
        fillIn(form, "   ");
        assertFalse(form.isFinishing());

        RecyclerView list = home.findViewById(R.id.rcy_user_list);
        // Row 0 is Ann, the only member and so the main one. The test idles for 500 ms to give any
        // request time to run before it checks that nothing changed.
        tapChild(list, 0, R.id.btnDelete);
        idleFor(500);
        assertEquals(List.of("Ann"), membersOnServer(email));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theSaveWeightListShowsEachMembersLatestWeight() {
        RegisterOrLoginResponse login = logIn("latest@example.org", member("Ann", 1, "1990-03-01", 165));
        User ann = login.getUsers().get(0);
        // lastWeighed gives Ann a latest weight of 60.5, which the row must print with two
        // decimals and "kg", as "60.50kg".
        lastWeighed(login, ann.getSuid(), 60.5);
        SaveWeightUserAdapter adapter = new SaveWeightUserAdapter() { };
        adapter.setNewData(new ArrayList<>(List.of(ann)));

        View row = listOf(adapter).getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("60.50kg", ((TextView) row.findViewById(R.id.weight)).getText().toString());
    }

    private static List<String> nicknames(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.getNickname());
        }
        return names;
    }

    /** Taps a view inside a row of the list. */
    private static void tapChild(RecyclerView list, int position, int viewId) {
        // The list is laid out first so that a view holder exists for the position before the view
        // inside it is tapped.
        tap(layOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }
}
