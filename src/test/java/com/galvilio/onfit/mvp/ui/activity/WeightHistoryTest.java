/*
 * Tests the weight history screen, which is reached by the same path the app takes: the home
 * screen's data tab, the chart's button, and then SecondActivity started with type 111. Each test
 * logs in a new account with one member, records weights through `weight(...)` and calls `sync()`
 * before opening the history. The tests then check the day's list, opening a record's detail,
 * deleting a record both locally and on the server, and choosing records to compare. They also
 * cover a day in an earlier month.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.adapter.HistoryComparisonAdapter;
import com.galvilio.onfit.mvp.ui.fragment.ChartFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.RecordsTestBase;

/**
 * Jobs 26 and 28: the history list by calendar day (SecondActivity 111, opened from the chart
 * tab's history button), deleting a record there, and choosing two records to compare.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightHistoryTest extends RecordsTestBase {

    @Before
    public void signIn() {
        // nanoTime makes each test's address distinct, so records from one test never appear in
        // another.
        logIn("history-" + System.nanoTime() + "@example.org", member("Cleo", 1, "1988-07-12", 165));
    }

    /** Opens the history the way the chart tab's button does. */
    private HistoryComparisonFragment openHistory() {
        HomeActivity home = open(HomeActivity.class);
        showTab(home, R.id.menu_data_item);
        tap(home.findFragment(ChartFragment.class).getView().findViewById(R.id.btn_confirm));
        // The chart's button does not open the history itself; it starts an intent, which is
        // checked for type 111 and then opened.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(111, open.getIntExtra("type", 0));
        SecondActivity host = open(SecondActivity.class, open);
        return host.findFragment(HistoryComparisonFragment.class);
    }

    private static RecyclerView rows(HistoryComparisonFragment history) {
        // The list goes through `layOut` before tests read its rows with `getChildAt`.
        return layOut(history.getView().findViewById(R.id.rcy_comparison));
    }

    @Test
    public void todaysWeightsAreListedAndOneOpensItsDetail() {
        // `now()` is in seconds, so this weight is two minutes older than the next one.
        weight(61.2, 24.0, now() - 120);
        WeightInfo latest = weight(60.8, 23.6, now());
        sync();
        HistoryComparisonFragment history = openHistory();
        RecyclerView list = rows(history);
        // Both weights are on today, the day the calendar opens on.
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is the newer weight, as the detail check below confirms.
        tap(list.getChildAt(0).findViewById(R.id.root));
        Intent detail = nextStarted();
        assertEquals(DataDetailCommonActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped record under the extra "value".
        assertEquals(latest.getData_id(), detail.<WeightInfo>getParcelableExtra("value").getData_id());
    }

    @Test
    public void deletingAWeightRemovesItHereAndOnTheServer() {
        WeightInfo kept = weight(61.2, 24.0, now() - 120);
        WeightInfo removed = weight(60.8, 23.6, now());
        sync();
        HistoryComparisonFragment history = openHistory();
        RecyclerView list = rows(history);
        // Row 0 is the newer weight, so this deletes it.
        tap(list.getChildAt(0).findViewById(R.id.btnDelete));

        // Waits for the local record to disappear, which only happens after the server has
        // answered.
        waitFor(() -> GreenDaoManager.getWeightInfoByDataId(removed.getData_id()) == null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(GreenDaoManager.getWeightInfoByDataId(kept.getData_id()) != null);
    }

    @Test
    public void aRowOpenedWhileADeleteIsPendingIsKept() {
        WeightInfo kept = weight(61.2, 24.0, now() - 120);
        WeightInfo removed = weight(60.8, 23.6, now());
        sync();
        HistoryComparisonFragment history = openHistory();
        RecyclerView list = rows(history);
        // The other row is opened before the delete has answered.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Row 1 at this point is the older weight, which must survive the delete.
        tap(list.getChildAt(1).findViewById(R.id.root));

        waitFor(() -> GreenDaoManager.getWeightInfoByDataId(removed.getData_id()) == null);
        assertTrue(GreenDaoManager.getWeightInfoByDataId(kept.getData_id()) != null);
        // Once the deleted row is gone, the kept record is the list's only first item.
        assertEquals(kept.getData_id(), ((HistoryComparisonAdapter) list.getAdapter()).getItem(0).getData_id());
    }

    @Test
    public void twoChosenWeightsOpenTheComparison() {
        WeightInfo earlier = weight(62.0, 25.0, now() - 120);
        WeightInfo later = weight(60.5, 23.0, now());
        sync();
        HistoryComparisonFragment history = openHistory();
        View screen = history.getView();
        // Switches the list into choose mode, where tapping a row selects it instead of opening
        // it.
        tap(screen.findViewById(R.id.choose));

        // The newer row is chosen first.
        tap(rows(history).getChildAt(0).findViewById(R.id.root));
        tap(rows(history).getChildAt(1).findViewById(R.id.root));
        tap(screen.findViewById(R.id.comparison_data_tips));

        Intent compare = shadowOf(history.getActivity()).getNextStartedActivity();
        assertEquals(DataDetailCommonSharePreviewActivity.class.getName(), compare.getComponent().getClassName());
        // Although the newer record was chosen first, "value" carries the earlier one and "value2"
        // the later one.
        assertEquals(earlier.getData_id(), compare.<WeightInfo>getParcelableExtra("value").getData_id());
        assertEquals(later.getData_id(), compare.<WeightInfo>getParcelableExtra("value2").getData_id());
        DataDetailCommonSharePreviewActivity preview = open(DataDetailCommonSharePreviewActivity.class, compare);
        RecyclerView rows = preview.findViewById(R.id.rcy_share_compare);
        // The preview lists more than two comparison rows for the pair.
        assertTrue(rows.getAdapter().getItemCount() > 2);
    }

    @Test
    public void aDayOfAnEarlierMonthListsItsWeights() {
        Calendar day = Calendar.getInstance();
        // Goes one month back; setting the day to 12 afterwards means the month-end length no
        // longer matters.
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 12);
        day.set(Calendar.HOUR_OF_DAY, 8);
        // Stored at 08:00 on the 12th of last month, converted to seconds to match `now()`.
        WeightInfo earlier = weight(62.4, 25.1, day.getTimeInMillis() / 1000);
        weight(60.5, 23.0, now());
        sync();
        HistoryComparisonFragment history = openHistory();
        MaterialCalendarView calendar = history.getView().findViewById(R.id.calendarView);
        // Moves the calendar to the previous month before that month's day is reported.
        tap(history.getView().findViewById(R.id.calendar_prev));
        // What the calendar reports when that day is tapped.
        history.onDateSelected(calendar, CalendarDay.from(day), true);
        RecyclerView list = rows(history);
        // Only that day's record is listed, not today's.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(earlier.getData_id(), ((HistoryComparisonAdapter) list.getAdapter()).getItem(0).getData_id());
        // The header reads year, a dash and an unpadded month; Calendar months start at 0, so
        // month index 1 shows as 2.
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1),
                ((TextView) history.getView().findViewById(R.id.calendar_date)).getText().toString());
    }

    @Test
    public void oneChosenWeightIsNotEnoughToCompare() {
        weight(62.0, 25.0, now() - 120);
        weight(60.5, 23.0, now());
        sync();
        HistoryComparisonFragment history = openHistory();
        tap(history.getView().findViewById(R.id.choose));
        // Only one row is chosen before asking for the comparison.
        tap(rows(history).getChildAt(0).findViewById(R.id.root));
        tap(history.getView().findViewById(R.id.comparison_data_tips));
        // A dialog is shown instead of the comparison screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is started while fewer than two records are chosen.
        assertNull(shadowOf(history.getActivity()).getNextStartedActivity());
    }
}
