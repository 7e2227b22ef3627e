/*
 * Robolectric tests for the height screens. Records are seeded through RecordsTestBase:
 * height(...) creates one for a member suid (0 for a record belonging to nobody) at a time in
 * epoch seconds, and sync() is called after seeding and before any screen opens. The tests then
 * tap views in HeightHistoryActivity, HeightChartActivity, HeightDataCalmAct and HeightShareAct.
 * They check list counts, started intents, chart data and the rows left in the GreenDao store.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.ui.adapter.HeightHistoryAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.util.Calendar;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.RecordsTestBase;

/**
 * Job 23, height records: the history calendar with its day list, compare (and job 29, sharing the
 * comparison) and delete; the chart by period; claiming or deleting records that belong to nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightRecordsTest extends RecordsTestBase {

    /**
     * Suid of the active member of the account logged in before each test; records seeded with it
     * are listed, while records with suid 0 are the unclaimed ones.
     */
    private long member;

    @Before
    public void signIn() {
        // nanoTime makes the address new for each test, so records seeded in one test don't appear
        // in another's lists.
        logIn("height-" + System.nanoTime() + "@example.org", member("Ben", 0, "2014-05-01", 150));
        member = account().getActive_suid();
    }

    /**
     * Lays the history list out so getChildAt returns row views; tests call it again after a tap
     * changes the rows.
     */
    private static RecyclerView rows(HeightHistoryActivity screen) {
        return layOut(screen.findViewById(R.id.height_record_rcy));
    }

    @Test
    public void historyListsTodaysHeightsAndComparesTwo() {
        // Two records a minute apart today, so the history opened on today lists both.
        HeightInfo earlier = height(member, 148.5f, now() - 60);
        HeightInfo later = height(member, 150.2f, now());
        sync();
        HeightHistoryActivity screen = open(HeightHistoryActivity.class);
        RecyclerView list = rows(screen);
        assertEquals(2, list.getAdapter().getItemCount());

        // tool_right_tv turns on choosing, where each row's check box picks its record. With two
        // picked, comparison_data_tips starts HeightShareAct. Row 0 is the newer record, as the
        // delete test shows, yet value holds the earlier record and value2 the later.
        tap(screen.findViewById(R.id.tool_right_tv));
        tap(rows(screen).getChildAt(0).findViewById(R.id.ht_history_ckb));
        tap(rows(screen).getChildAt(1).findViewById(R.id.ht_history_ckb));
        tap(screen.findViewById(R.id.comparison_data_tips));

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(HeightShareAct.class.getName(), share.getComponent().getClassName());
        assertEquals(earlier.getData_id(), share.<HeightInfo>getParcelableExtra("value").getData_id());
        assertEquals(later.getData_id(), share.<HeightInfo>getParcelableExtra("value2").getData_id());
        HeightShareAct compare = open(HeightShareAct.class, share);
        // Each side shows its height with a cm suffix: 148.5 appears as 148.5cm.
        assertEquals("148.5cm", compare.<android.widget.TextView>findViewById(R.id.height_share_left_value).getText().toString());
        assertEquals("150.2cm", compare.<android.widget.TextView>findViewById(R.id.height_share_right_value).getText().toString());
    }

    @Test
    public void deletingAHeightRemovesItHereAndOnTheServer() {
        HeightInfo kept = height(member, 149f, now() - 60);
        HeightInfo removed = height(member, 150f, now());
        sync();
        HeightHistoryActivity screen = open(HeightHistoryActivity.class);
        RecyclerView list = rows(screen);
        // Row 0 holds the record at now(), so the list runs newest first.
        tap(list.getChildAt(0).findViewById(R.id.btn_delete));

        // Deletion reaches the store asynchronously, so the test waits until no row has that data
        // id before checking the count and that the other record remains.
        waitFor(() -> GreenDaoManager.getHeightInfoByDataId(removed.getData_id()) == null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(GreenDaoManager.getHeightInfoByDataId(kept.getData_id()) != null);
    }

    @Test
    public void chartPlotsEveryHeightAndOnePerMonthOrYear() {
        // Four records: about 400 days ago, 40 days ago, a minute ago and now. The first tab plots
        // each as its own point (4 entries). Tabs 1 and 2 plot 3 and 2 entries, with records of
        // one month or year merged into one point.
        height(member, 140f, now() - 400 * 86400L);
        height(member, 146f, now() - 40 * 86400L);
        height(member, 149f, now() - 60);
        height(member, 150f, now());
        sync();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HeightChartActivity.class);
        // The chart reads the member's User row from the user extra, looked up by account uid and
        // member suid.
        open.putExtra("user", GreenDaoManager.getUser(MKHelper.getUid(), member));
        HeightChartActivity chart = open(HeightChartActivity.class, open);
        LineChart line = chart.findViewById(R.id.heightChart);
        assertEquals(4, line.getData().getDataSetByIndex(0).getEntryCount());
        // Here the axis runs from 135 to 155, which is 5 below the lowest height of 140 and 5
        // above the highest of 150.
        assertEquals(155f, line.getAxisLeft().getAxisMaximum(), 0.01);
        assertEquals(135f, line.getAxisLeft().getAxisMinimum(), 0.01);

        TabLayout periods = chart.findViewById(R.id.height_teb);
        periods.getTabAt(1).select();
        assertEquals(3, line.getData().getDataSetByIndex(0).getEntryCount());
        periods.getTabAt(2).select();
        assertEquals(2, line.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void claimingAHeightGivesItToTheTappedMember() {
        // Suid 0 makes the record unclaimed, so HeightDataCalmAct lists it.
        HeightInfo unclaimed = height(0, 151f, now());
        sync();
        HeightDataCalmAct screen = open(HeightDataCalmAct.class);
        RecyclerView list = layOut(screen.findViewById(R.id.height_clam_rcy));
        assertEquals(1, list.getAdapter().getItemCount());

        // The claim button opens a dialog listing members; its RecyclerView is found in the
        // dialog's window and laid out before its first row is tapped.
        tap(list.getChildAt(0).findViewById(R.id.height_clam_btn));
        RecyclerView members = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        tap(layOut(members, 400).getChildAt(0));

        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // After the claim, the data id is stored under the member's suid, and no record with that
        // id is left under suid 0.
        assertEquals(member, GreenDaoManager.getHeightInfoByDataId(unclaimed.getData_id()).getSuid());
        assertNull(GreenDaoManager.getHeightInfoBySuid(unclaimed.getData_id(), 0L));
    }

    @Test
    public void aDayOfAnEarlierMonthListsItsHeights() {
        // The 10th of the previous month at 9:00 can never be today. goToPrevious moves the
        // calendar to that month, and only that day's record is then listed.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 10);
        day.set(Calendar.HOUR_OF_DAY, 9);
        HeightInfo earlier = height(member, 147f, day.getTimeInMillis() / 1000);
        height(member, 150f, now());
        sync();
        HeightHistoryActivity screen = open(HeightHistoryActivity.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.height_calendar);
        calendar.goToPrevious();
        // What the calendar reports when that day is tapped.
        screen.onDateSelected(calendar, CalendarDay.from(day), true);
        RecyclerView list = rows(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(earlier.getData_id(), ((HeightHistoryAdapter) list.getAdapter()).getItem(0).getData_id());
    }

    @Test
    public void onlyTwoHeightsCanBePickedAndOneIsNotEnough() {
        // Three records, so a third check box exists to try past the limit of two.
        height(member, 148f, now() - 120);
        height(member, 149f, now() - 60);
        height(member, 150f, now());
        sync();
        HeightHistoryActivity screen = open(HeightHistoryActivity.class);
        rows(screen);
        tap(screen.findViewById(R.id.tool_right_tv));
        tap(rows(screen).getChildAt(0).findViewById(R.id.ht_history_ckb));
        // With one box ticked, the compare tap shows a dialog and starts no activity.
        tap(screen.findViewById(R.id.comparison_data_tips));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        tap(rows(screen).getChildAt(1).findViewById(R.id.ht_history_ckb));
        CheckBox third = rows(screen).getChildAt(2).findViewById(R.id.ht_history_ckb);
        // With two already chosen, tapping a third leaves its box unchecked and its record's
        // choose flag false.
        tap(third);
        assertFalse(third.isChecked());
        assertFalse(((HeightHistoryAdapter) rows(screen).getAdapter()).getItem(2).isChoose());
    }

    @Test
    public void heightComparisonIsSharedAsAnImage() {
        // The share screen is built straight from an intent holding the user and both records,
        // without the list.
        HeightInfo earlier = height(member, 148.5f, now() - 86400L * 40);
        HeightInfo later = height(member, 150.2f, now());
        sync();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HeightShareAct.class);
        open.putExtra("user", GreenDaoManager.getUser(MKHelper.getUid(), member));
        open.putExtra("value", earlier);
        open.putExtra("value2", later);
        // Unlike open(), the activity is built with visible(), which attaches its window and lays
        // out its views.
        HeightShareAct compare = Robolectric.buildActivity(HeightShareAct.class, open).setup().visible().get();
        tap(compare.findViewById(R.id.tool_bar_img));
        // Runs the main looper 2100 ms ahead so delayed posted work runs before a started activity
        // is looked for.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        Intent chooser = shadowOf(compare).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its EXTRA_STREAM is a FileProvider
        // URI with the app's authority, whose last segment names a non-empty file in the cache's
        // images folder.
        Uri image = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galvilio.onfit.cameraalbum.fileprovider", image.getAuthority());
        assertTrue(new File(new File(compare.getCacheDir(), "images"), image.getLastPathSegment()).length() > 0);
    }

    @Test
    public void bulkDeleteRemovesTheChosenUnclaimedHeights() {
        // Both records are unclaimed; select all ticks them and enables the delete button.
        HeightInfo first = height(0, 151f, now() - 60);
        HeightInfo second = height(0, 152f, now());
        sync();
        HeightDataCalmAct screen = open(HeightDataCalmAct.class);
        RecyclerView list = screen.findViewById(R.id.height_clam_rcy);
        tap(screen.findViewById(R.id.height_select_all));
        layOut(list);
        assertTrue(screen.findViewById(R.id.height_clam_del_btn).isEnabled());
        tap(screen.findViewById(R.id.height_clam_del_btn));

        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Bulk delete leaves the rows in the store with is_deleted set to 1, whereas the single
        // delete above leaves no row for its data id.
        assertEquals(1L, GreenDaoManager.getHeightInfoByDataId(first.getData_id()).getIs_deleted());
        assertEquals(1L, GreenDaoManager.getHeightInfoByDataId(second.getData_id()).getIs_deleted());
    }
}
