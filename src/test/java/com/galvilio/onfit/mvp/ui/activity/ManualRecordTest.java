/*
 * Robolectric tests that drive the manual-record flow end to end. Each test first signs a member
 * in through the shared base's logIn and sync. It then reaches ManualRecordActivity, either by
 * following the sheet entry's intent through MainBottomMenuActivity or by starting it directly
 * with an "index" extra. It moves a tab's widgets with drag, tap, wheel positions or raw touch
 * events. Finally it polls with waitFor until the record is stored in the GreenDao database and
 * the screen finishes. The expected values are derived from the member's height, the drag distance
 * or the chosen unit, so sign-in must come before any screen opens.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.ui.fragment.AddHeightFragment;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.contrarywind.view.WheelView;
import com.galvilio.onfit.widget.RulerView;
import com.google.android.material.tabs.TabLayout;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testing.RecordsTestBase;

/**
 * Job 21, manual records: the "+" sheet's types open the manual-record tabs, and each tab saves
 * its record locally and on the server, then closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualRecordTest extends RecordsTestBase {

    /** Logs in with one member, as the login screen does (its sync included). */
    private static void signIn(int height, String birthday) {
        // The nanoTime suffix gives every call a fresh email, so no test picks up an account left
        // by an earlier one. The map is the single member's profile, and its height is what the
        // girth and height tabs start from.
        logIn("manual-" + System.nanoTime() + "@example.org", Map.of("nickname", "Ann", "sex", 1, "height", height, "birthday", birthday));
        // Running sync here means every test starts from a synced account before it opens any
        // screen.
        sync();
    }

    /** Follows the sheet's entry through MainBottomMenuActivity to the manual-record screen. */
    private ManualRecordActivity openFromSheet(int position, int type) {
        // tapSheetEntry returns the intent the sheet's entry at this position starts. The checks
        // pin it to MainBottomMenuActivity with the expected "type" extra: 103 for the weight
        // entry and 104 for the girth entry in the tests below.
        Intent sheet = tapSheetEntry(position);
        assertEquals(MainBottomMenuActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(type, sheet.getIntExtra("type", 0));
        MainBottomMenuActivity host = open(MainBottomMenuActivity.class, sheet);
        // MainBottomMenuActivity only relays here. Once opened with the sheet's intent it is
        // already finishing, and the activity it started is taken from its shadow's queue.
        assertTrue(host.isFinishing());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ManualRecordActivity.class.getName(), next.getComponent().getClassName());
        // The caller keeps this screen so it can later poll isFinishing to confirm that saving
        // closed it.
        ManualRecordActivity screen = open(ManualRecordActivity.class, next);
        return screen;
    }

    @Test
    public void weightEnteredOnTheRulerIsSavedAndUploaded() {
        signIn(165, "1990-03-01");
        ManualRecordActivity screen = openFromSheet(0, 103);
        AddWeightFragment weightTab = screen.findFragment(AddWeightFragment.class);
        assertTrue(weightTab.isVisible());

        RulerView ruler = weightTab.getView().findViewById(R.id.rulerView);
        // The ruler's value is read before the drag, so the expectation is relative to wherever
        // the ruler starts rather than to a fixed weight.
        float start = ruler.selectedValue;
        // Going by the assertion below, a drag of 25 moves the ruler by 2.5 kg, that is a tenth of
        // a kilogram per unit.
        drag(ruler, 25);
        tap(weightTab.getView().findViewById(R.id.btn_confirm_target_weight));

        User member = MKHelper.getUser();
        // Saving runs asynchronously, so the test polls until the latest weight for this uid and
        // suid exists and its synchronize field reads 0.
        waitFor(() -> {
            WeightInfo saved = GreenDaoManager.getLatestWeight(MKHelper.getUid(), member.getSuid());
            return saved != null && saved.getSynchronize() == 0;
        });
        WeightInfo saved = GreenDaoManager.getLatestWeight(MKHelper.getUid(), member.getSuid());
        // Example: a ruler starting at 60.0 kg ends at 62.5 kg, and the pound field must then be
        // 62.5 × 2.2046226 ≈ 137.79, within 0.01.
        assertEquals(start + 2.5, saved.getWeight_kg(), 0.01);
        assertEquals(saved.getWeight_kg() * 2.2046226, saved.getWeight_lb(), 0.01);
        waitFor(screen::isFinishing);
    }

    @Test
    public void girthTabSavesTheEightGirths() {
        signIn(165, "1990-03-01");
        ManualRecordActivity screen = openFromSheet(1, 104);
        AddGirthFragment girthTab = screen.findFragment(AddGirthFragment.class);
        assertFalse(girthTab.isHidden());
        // No row is moved, so confirming saves the height-derived defaults that the assertions
        // below check.
        tap(girthTab.getView().findViewById(R.id.btn_confirm));

        long suid = MKHelper.getUser().getSuid();
        waitFor(() -> {
            BustInfo saved = GreenDaoManager.getLatestBustInfo(MKHelper.getUid(), suid);
            // Comparing through Integer.valueOf(0).equals yields false rather than an exception if
            // the flag is a null Integer, so polling simply continues.
            return saved != null && Integer.valueOf(0).equals(saved.getSynchronize());
        });
        BustInfo saved = GreenDaoManager.getLatestBustInfo(MKHelper.getUid(), suid);
        // Without an earlier girth record the rows start from the member's height (165 cm); girths
        // are kept in hundredths of a cm.
        assertEquals(0.21 * 165, saved.getNeck() / 100.0, 0.1);
        // Worked numbers: the neck is 0.21 × 165 = 34.65 cm, stored as about 3465, and the upper
        // arm is 0.18 × 165 = 29.7 cm, stored as about 2970.
        assertEquals(0.18 * 165, saved.getUpperarmgirth() / 100.0, 0.1);
        waitFor(screen::isFinishing);
    }

    @Test
    public void aDraggedGirthIsKeptWhenItsTabIsShownAgain() {
        signIn(165, "1990-03-01");
        ManualRecordActivity screen = openFromSheet(1, 104);
        View girthTab = screen.findFragment(AddGirthFragment.class).getView();
        // layOut returns the list with its rows bound, so getChildAt(0) is the neck row rather
        // than null.
        RecyclerView rows = layOut(girthTab.findViewById(R.id.rcy_manual_record));
        // the neck starts at 0.21 * 165 cm and is dragged 2 cm up
        drag(rows.getChildAt(0).findViewById(R.id.ruler_view), 20);
        TabLayout tabs = screen.findViewById(R.id.tab);
        // Selecting tab 0 and then tab 1 hides and re-shows the girth tab. Idling the main looper
        // after each selection lets the fragment transaction run before the next step.
        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        tap(girthTab.findViewById(R.id.btn_confirm));

        long suid = MKHelper.getUser().getSuid();
        waitFor(screen::isFinishing);
        // The expected neck is 34.65 + 2 = 36.65 cm. A tab that rebuilt its rows when shown again
        // would save 34.65 cm instead and fail this check.
        assertEquals(0.21 * 165 + 2, GreenDaoManager.getLatestBustInfo(MKHelper.getUid(), suid).getNeck() / 100.0, 0.1);
    }

    @Test
    public void aTurnedScreenKeepsItsThreeTabsAndTheOneShown() {
        signIn(165, "1990-03-01");
        open(HomeActivity.class);
        // setup runs the activity through create, start and resume. Selecting tab 2 before
        // recreating gives recreate a selection to restore that differs from the one the "index"
        // extra opened with.
        ActivityController<ManualRecordActivity> controller = Robolectric.buildActivity(ManualRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManualRecordActivity.class).putExtra("index", 1)).setup();
        controller.get().<TabLayout>findViewById(R.id.tab).getTabAt(2).select();
        // recreate tears the activity down and rebuilds it the way a configuration change does,
        // restoring its fragments from saved state.
        ManualRecordActivity screen = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        int inContent = 0;
        int shown = 0;
        // Only fragments placed in R.id.content are counted. Exactly three must come back and
        // exactly one must be visible, so a recreate that adds a second set of tabs, or shows two
        // tabs at once, fails.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content) {
                inContent++;
                shown += fragment.isHidden() ? 0 : 1;
            }
        }
        assertEquals(3, inContent);
        assertEquals(1, shown);
        // the height tab stays selected and shown
        assertEquals(2, screen.<TabLayout>findViewById(R.id.tab).getSelectedTabPosition());
        assertFalse(screen.findFragment(AddHeightFragment.class).isHidden());
        // The controller is driven through pause, stop and destroy so the recreated activity does
        // not stay alive after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void heightFromTheSheetUpdatesTheMember() {
        signIn(150, "2014-05-01");
        Intent sheet = tapSheetEntry(2);
        // The height entry carries type 109, and its picker runs inside MainBottomMenuActivity
        // itself rather than inside ManualRecordActivity.
        assertEquals(109, sheet.getIntExtra("type", 0));
        MainBottomMenuActivity host = open(MainBottomMenuActivity.class, sheet);
        AddHeightByCmFragment picker = host.findFragment(AddHeightByCmFragment.class);
        tap(picker.getView().findViewById(R.id.iv_inc_minus));
        tap(picker.getView().findViewById(R.id.add_btn));

        waitFor(host::isFinishing);
        long suid = account().getActive_suid();
        // Both the latest HeightInfo and the member's profile must read 153, so saving from this
        // picker updates the User row as well as adding a height record.
        assertEquals(153f, GreenDaoManager.listLatestHeights(MKHelper.getUid(), suid).get(0).getHeight_cm(), 0.01);
        assertEquals(153, GreenDaoManager.getUser(MKHelper.getUid(), suid).getHeight());
    }

    @Test
    public void heightTabAsTheHeightRulerOpensIt() {
        signIn(172, "1990-03-01");
        open(HomeActivity.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ManualRecordActivity.class);
        open.putExtra("index", 2);
        ManualRecordActivity screen = open(ManualRecordActivity.class, open);
        // Advancing the main looper by 600 ms lets the posted and delayed work queued while the
        // tab opens finish before the tab is inspected.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        AddHeightFragment heightTab = screen.findFragment(AddHeightFragment.class);
        assertFalse(heightTab.isHidden());
        // The ruler is not moved, so the saved height must equal the member's own 172 cm, and the
        // record's sys field must be 0.
        tap(heightTab.getView().findViewById(R.id.height_add_btn));

        waitFor(screen::isFinishing);
        HeightInfo saved = GreenDaoManager.listLatestHeights(MKHelper.getUid(), account().getActive_suid()).get(0);
        assertEquals(172f, saved.getHeight_cm(), 0.01);
        assertEquals(0, saved.getSys());
    }

    @Test
    public void heightTabUpdatesAChildMember() {
        signIn(131, "2016-05-01");
        open(HomeActivity.class);
        ManualRecordActivity screen = open(ManualRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManualRecordActivity.class).putExtra("index", 2));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View heightTab = screen.findFragment(AddHeightFragment.class).getView();
        // dragged down by 24 lines: 133.4 cm
        View ruler = heightTab.findViewById(R.id.height_ruler);
        // The distance is 24.5 spacings of 6 dp, converted to pixels with the display density.
        // Starting from 131 cm, the expected 133.4 cm is 24 steps of 0.1 cm.
        float lines = 24.5f * 6 * ruler.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and x = 10, so only the vertical offset moves the ruler.
        // No ACTION_UP is sent before the button is tapped.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, lines, 0));
        tap(heightTab.findViewById(R.id.height_add_btn));

        waitFor(screen::isFinishing);
        long suid = account().getActive_suid();
        assertEquals(133.4f, GreenDaoManager.listLatestHeights(MKHelper.getUid(), suid).get(0).getHeight_cm(), 0.01);
        // The profile keeps whole centimetres, so the 133.4 cm record appears as 133 both locally
        // and in the server's member list.
        assertEquals(133, GreenDaoManager.getUser(MKHelper.getUid(), suid).getHeight());
        assertEquals(133, onServer(account().getEmail()).getUsers().get(0).getHeight());
    }

    @Test
    public void stoneAndPoundWheelsGiveKilograms() {
        signIn(165, "1990-03-01");
        // Weight unit 3 replaces the ruler with the two wheels, as the GONE check confirms.
        MKHelper.setWeightUnit(3);
        ManualRecordActivity screen = openFromSheet(0, 103);
        View weightTab = screen.findFragment(AddWeightFragment.class).getView();
        assertEquals(View.GONE, weightTab.findViewById(R.id.rulerView).getVisibility());
        // Per the comment below, wheel item 10 gives 10 st and item 55 gives 5.5 lb, which is 10 ×
        // 14 + 5.5 = 145.5 lb.
        weightTab.<WheelView>findViewById(R.id.wheel_left).setCurrentItem(10);
        weightTab.<WheelView>findViewById(R.id.wheel_right).setCurrentItem(55);
        tap(weightTab.findViewById(R.id.btn_confirm_target_weight));

        long suid = MKHelper.getUser().getSuid();
        waitFor(screen::isFinishing);
        WeightInfo saved = GreenDaoManager.getLatestWeight(MKHelper.getUid(), suid);
        // 10 st 5.5 lb = 145.5 lb
        assertEquals(145.5 / 2.2046226, saved.getWeight_kg(), 0.01);
        // The kilogram value is derived from the pounds, 145.5 / 2.2046226 ≈ 66.00 kg, while the
        // pound value itself is kept exactly.
        assertEquals(145.5, saved.getWeight_lb(), 0.01);
    }
}
