/*
 * Checks the screen for readings with no member. Readings are uploaded with suid 0 through
 * UserModel, the screen is opened as SecondActivity with type 112, and each change made on it is
 * confirmed by asking the server again for its unknown-weight list. One test claims a reading for
 * the second member and deletes another by ticking its row; the other selects all and deletes
 * both. The helpers reach the server through the repository while the screen refreshes its adapter
 * by itself, so each step waits on the server list and then on the adapter count.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.MemberTestBase;

/**
 * Readings of no member (job 19), on the "data claim" screen the home screen opens: one is
 * claimed for a member, the other chosen and deleted; the server keeps both changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AberrantDataTest extends MemberTestBase {
    /**
     * Asks the server for readings with no member; the polls below use it to see when a claim or a
     * delete has reached the server.
     */
    private static List<WeightInfo> unclaimed() {
        return ((MeasurementListsResponse) call(new UserModel(repository()).getUnknownWeightData(json(Map.of()))).getData()).getWeight_list();
    }

    /**
     * Uploads one reading with suid 0, which leaves it unclaimed. The gram value is the kilograms
     * times 1000, truncated, so 81.5 gives 81500, and the time is 600 before now().
     */
    private static void reading(String dataId, double kg) {
        call(new UserModel(repository()).uploadWeight(json(Map.of("datas", List.of(Map.of("data_id", dataId, "suid", 0,
                "weight_kg", kg, "weight_g", (int) (kg * 1000), "measured_time", now() - 600))))));
    }

    /** Lays the list out and returns the row view of the reading. */
    private static View row(RecyclerView list, String dataId) {
        // Rows must be laid out first, or findViewHolderForAdapterPosition has no holder to
        // return.
        layOut(list);
        // Rows are matched by data_id in the adapter's data rather than by position, since the
        // test does not rely on list order.
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (dataId.equals(((WeightInfo) rows.get(i)).getData_id())) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Fails at once when the reading is not listed, instead of a null holder failing later.
        throw new AssertionError("no row for " + dataId);
    }

    @Test
    public void aReadingIsClaimedForAMemberAndAnotherDeleted() {
        RegisterOrLoginResponse login = logIn("claim@example.org", member("Ann", 1, "1990-03-01", 165), member("Bob", 0, "1985-06-01", 180));
        // Index 1 is the second member passed to logIn; its suid is the owner the claimed reading
        // must end up with.
        long bob = login.getUsers().get(1).getSuid();
        reading("r-bob", 81.5);
        reading("r-junk", 12.0);

        // The type 112 extra opens the claim screen, which loads both uploaded readings.
        SecondActivity claim = open(SecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 112));
        RecyclerView list = claim.findViewById(R.id.rcy);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // claim: the row's button opens the members; Bob is tapped
        tap(row(list, "r-bob").findViewById(R.id.btn_data_aberrant));
        // Members are picked in a dialog whose list follows the account's members, so row 1 is the
        // second one.
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.user_recycler);
        tapRow(members, 1);
        // Claiming takes the reading off the server's unknown list; synced() then returns the full
        // record with its new owner.
        waitUntil(() -> unclaimed().size() == 1);
        WeightInfo claimed = null;
        for (WeightInfo w : synced().getWeight_list()) {
            if ("r-bob".equals(w.getData_id())) {
                claimed = w;
            }
        }
        assertEquals(bob, claimed.getSuid().longValue());
        // A BMI above zero shows body figures were worked out for the member once the reading was
        // claimed.
        assertTrue(claimed.getBmi() > 0);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // delete: choose, tick the row, delete
        tap(claim.findViewById(R.id.right_tv));
        ((CheckBox) row(list, "r-junk").findViewById(R.id.ckb)).setChecked(true);
        // The first tap on right_tv switches to choosing; pressing it again with a row ticked
        // deletes that row.
        claim.findViewById(R.id.right_tv).performClick();
        waitUntil(() -> unclaimed().isEmpty());
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void selectAllOffersTheDeleteOfEveryReading() {
        logIn("claim-all@example.org", member("Ann", 1, "1990-03-01", 165));
        reading("r-one", 12.0);
        reading("r-two", 13.0);
        SecondActivity claim = open(SecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 112));
        RecyclerView list = claim.findViewById(R.id.rcy);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // choose, select all, delete
        tap(claim.findViewById(R.id.right_tv));
        // left_tv selects every row while choosing; the list is laid out again before the delete
        // press.
        tap(claim.findViewById(R.id.left_tv));
        layOut(list);
        claim.findViewById(R.id.right_tv).performClick();
        waitUntil(() -> unclaimed().isEmpty());
    }
}
