/*
 * Seeds weighings for one member on the server, syncs them into the app and checks the charts on
 * the home screen's data tab. The first test follows the first chart row's button into the
 * landscape chart and changes its grouping there. The second test reads the chart rows' data
 * directly to check how the row of type 82 averages readings where some values are zero.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.ChartInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.activity.HistoryHorizontalActivity;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.RecordsTestBase;

/**
 * Job 25, trend charts: the home screen's chart tab draws one chart per metric from the stored
 * weights, and a chart's button opens it in landscape with the chosen period.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendChartsTest extends RecordsTestBase {

    @Test
    public void chartTabPlotsTheWeightsAndOpensTheLandscapeChart() {
        logIn("charts@example.org", member("Dan", 0, "1985-02-20", 180));
        // Three readings one day apart, at 3, 2 and 1 days ago, so the day view should plot one
        // point for each.
        weight(82.0, 22.0, now() - 3 * 86400L);
        weight(81.4, 21.8, now() - 2 * 86400L);
        weight(80.9, 21.5, now() - 86400L);
        sync();
        HomeActivity home = open(HomeActivity.class);
        // The chart fragment exists only once its bottom-bar tab is shown.
        showTab(home, R.id.menu_data_item);

        View tab = home.findFragment(ChartFragment.class).getView();
        RecyclerView charts = tab.findViewById(R.id.history_record);
        // A 4000-pixel height lets the first rows be laid out, so getChildAt(0) has a view.
        layOut(charts, 4000);
        assertTrue(charts.getAdapter().getItemCount() > 0);
        LineChart weightChart = charts.getChildAt(0).findViewById(R.id.histroy_chart);
        assertEquals(3, weightChart.getData().getDataSetByIndex(0).getEntryCount());

        tap(charts.getChildAt(0).findViewById(R.id.iv_summary_menu));
        Intent landscape = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryHorizontalActivity.class.getName(), landscape.getComponent().getClassName());
        // The landscape screen gets its period in the ChartInfo passed as "value"; type 0 is the
        // one the row starts with.
        assertEquals(0, landscape.<ChartInfo>getParcelableExtra("value").getTimePickType());
        // The landscape screen is opened with the very intent the app started, so it reads the
        // same extras.
        HistoryHorizontalActivity wide = open(HistoryHorizontalActivity.class, landscape);
        LineChart line = wide.findViewById(R.id.chart);
        assertEquals(3, line.getData().getDataSetByIndex(0).getEntryCount());

        // The week tab groups the three days into the weeks they fall in.
        wide.<TabLayout>findViewById(R.id.teb).getTabAt(1).select();
        // Only at least one entry is checked: days 3, 2 and 1 back can lie in one week or cross
        // into a second, depending on the weekday.
        assertTrue(line.getData().getDataSetByIndex(0).getEntryCount() >= 1);
    }

    @Test
    public void theYearChartAveragesTheSkeletalMuscleOfTheReadingsThatHaveIt() {
        logIn("charts-year@example.org", member("Dan", 0, "1985-02-20", 180));
        muscle(weight(80.0, 20.0, now() - 1200), 40.0, 30.0);
        // The second reading has zero body fat rate and zero skeletal muscle rate, so it should
        // not count in the average.
        muscle(weight(80.0, 0.0, now() - 600), 40.0, 0.0);
        sync();
        HomeActivity home = open(HomeActivity.class);
        showTab(home, R.id.menu_data_item);

        View tab = home.findFragment(ChartFragment.class).getView();
        tab.<TabLayout>findViewById(R.id.teb).getTabAt(3).select();
        RecyclerView charts = tab.findViewById(R.id.history_record);
        ChartInfo skeletalMuscle = null;
        // If more than one row has type 82, the last one found is kept.
        for (Object row : ((BaseQuickAdapter<?, ?>) charts.getAdapter()).getData()) {
            if (((ChartInfo) row).getType() == 82) {
                skeletalMuscle = (ChartInfo) row;
            }
        }
        // 30% of 80 kg from the one reading with a value, not halved by the other
        assertEquals(24.0, skeletalMuscle.getList().get(0).getRosmKg(), 0.01);
    }

    /** Uploads the reading again with its muscle rate and skeletal muscle rate set. */
    private static void muscle(WeightInfo info, double rom, double rosm) {
        // The reading keeps its data_id, so the second upload is of the same measurement with
        // these two rates added.
        info.setRom(rom);
        info.setRosm(rosm);
        call(new UserModel(repository()).uploadWeight(json(Map.of("datas", List.of(info)))));
    }
}
