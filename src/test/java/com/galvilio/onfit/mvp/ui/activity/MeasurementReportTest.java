/*
 * Robolectric tests for the measurement detail screen, its image sharing and the body report. A
 * @Before logs in one member, and each test seeds readings with the base's weight helper, usually
 * followed by sync. It then opens DataDetailCommonActivity through sheet entry 5 or the home
 * comparison card and reads the detail list as flattened text. The share tests follow a round
 * trip: a screen starts a capture activity for a result; the capture activity runs until it
 * finishes with a FileProvider Uri; that result is fed back, and the caller then starts an
 * ACTION_CHOOSER wrapping ACTION_SEND. The eight-electrode test uploads segment values through
 * UserModel before the report is opened.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testing.RecordsTestBase;

/**
 * Jobs 27, 29 and 30: the measurement detail report opened from the "+" sheet, sharing it as an
 * image through the app's FileProvider and the share sheet, and the printable body report of an
 * eight-electrode measurement.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementReportTest extends RecordsTestBase {

    @Before
    public void signIn() {
        // A unique email per test keeps the accounts apart. The nickname "Eva" is what
        // report_member is later expected to start with.
        logIn("report-" + System.nanoTime() + "@example.org", member("Eva", 1, "1990-03-01", 165));
    }

    /** The detail report as the "+" sheet's share entry opens it: the latest record. */
    private DataDetailCommonActivity openLatestFromSheet() {
        Intent open = tapSheetEntry(5);
        assertEquals(DataDetailCommonActivity.class.getName(), open.getComponent().getClassName());
        DataDetailCommonActivity detail = open(DataDetailCommonActivity.class, open);
        // Clearing the application's queue of started activities leaves only what the test's own
        // later taps start for nextStarted and getNextStartedActivity to find.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return detail;
    }

    /** All texts shown under view. */
    private static String texts(View view) {
        // Walks the tree depth-first, adding each TextView's text followed by a newline. Only
        // children that are currently attached are visited, so list rows that were never bound
        // contribute nothing.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void sheetOpensTheReportOfTheLatestMeasurement() {
        // Two readings are seeded, the later one last, so the report the sheet opens must show the
        // later 63.2 / 27.4 reading.
        weight(64.0, 28.0, now() - 86400L);
        weight(63.2, 27.4, now());
        sync();
        DataDetailCommonActivity detail = openLatestFromSheet();
        // The large height passed to layOut lets the list bind more rows, because texts only sees
        // attached children.
        RecyclerView rows = layOut(detail.findViewById(R.id.rcy_measure_detail), 6000);
        assertTrue(rows.getAdapter().getItemCount() > 3);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("63.2"));
        assertTrue(shown, shown.contains("27.4"));
    }

    @Test
    public void reportIsSharedAsAnImageThroughTheFileProvider() {
        weight(63.2, 27.4, now());
        sync();
        DataDetailCommonActivity detail = openLatestFromSheet();
        tap(detail.findViewById(R.id.tool_bar_img));
        // The toolbar image starts the capture screen for a result. Its intent is taken from the
        // shadow so it can be run by hand below.
        Intent forShare = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(DataDetailCommonShareActivity.class.getName(), forShare.getComponent().getClassName());

        // visible() attaches the activity's window so its views are laid out before the capture
        // runs. Idling the looper then lets the capture finish the activity.
        ActivityController<DataDetailCommonShareActivity> capture = Robolectric.buildActivity(DataDetailCommonShareActivity.class, forShare).setup().visible();
        ShadowLooper.idleMainLooper();
        DataDetailCommonShareActivity share = capture.get();
        assertTrue(share.isFinishing());
        Intent result = shadowOf(share).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        Uri image = result.getParcelableExtra("value");
        // The image must be served under the FileProvider authority. Its last path segment names
        // the file in cache/images that is checked to be non-empty further down.
        assertEquals("com.galvilio.onfit.cameraalbum.fileprovider", image.getAuthority());

        // Delivering the capture's result to the detail screen is what makes it start the chooser.
        // Without this call, no chooser is queued.
        shadowOf(detail).receiveResult(forShare, Activity.RESULT_OK, result);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        File cached = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "images"), image.getLastPathSegment());
        assertTrue(cached.length() > 0);
    }

    @Test
    public void eightElectrodeReportShowsTheSegments() {
        WeightInfo reading = weight(63.2, 27.4, now());
        // The scale's eight-electrode result: ten impedances and the segments computed from them.
        Map<String, Object> segments = new java.util.HashMap<>();
        // The "imp-" id ties this impedance map to the weight record's imp_data_id sent below.
        segments.put("data_id", "imp-" + reading.getData_id());
        segments.put("lh_bfr", 30.1);
        segments.put("rh_bfr", 29.8);
        segments.put("torso_bfr", 27.0);
        segments.put("lf_bfr", 31.2);
        segments.put("rf_bfr", 31.0);
        segments.put("lh_rom", 95.0);
        segments.put("rh_rom", 97.0);
        segments.put("torso_rom", 101.0);
        segments.put("lf_rom", 99.0);
        segments.put("rf_rom", 98.0);
        // The upload marks the reading as eight-electrode, sends ten values in adc_list, and
        // attaches the segment map under "impedance".
        call(new UserModel(repository()).updateWeightData(json(Map.of("datas", List.of(Map.of(
                "data_id", reading.getData_id(), "electrode", 8, "imp_data_id", "imp-" + reading.getData_id(),
                "adc_list", "30.0,390.0,410.0,340.0,360.0,25.0,350.0,370.0,300.0,320.0", "impedance", segments))))));
        sync();

        DataDetailCommonActivity detail = openLatestFromSheet();
        // An even taller layout is used here so that the row holding the report button is bound.
        RecyclerView rows = layOut(detail.findViewById(R.id.rcy_measure_detail), 8000);
        View report = null;
        // The loop takes the first report button that is actually shown among the bound rows and
        // stops as soon as it has one.
        for (int i = 0; i < rows.getChildCount() && report == null; i++) {
            View button = rows.getChildAt(i).findViewById(R.id.item_btn_report);
            if (button != null && button.isShown()) {
                report = button;
            }
        }
        assertNotNull("no report button", report);
        tap(report);
        Intent open = nextStarted();
        assertEquals(ReportShowActivity.class.getName(), open.getComponent().getClassName());

        ReportShowActivity screen = Robolectric.buildActivity(ReportShowActivity.class, open).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // The left-hand fat value sent as lh_bfr, 30.1, must be what the report shows first in
        // report_lh_fat.
        assertTrue(screen.<TextView>findViewById(R.id.report_lh_fat).getText().toString().startsWith("30.1"));
        assertTrue(screen.<TextView>findViewById(R.id.report_member).getText().toString().startsWith("Eva"));
        String values = screen.<TextView>findViewById(R.id.report_values).getText().toString();
        // Weights are printed with two decimals and a unit, so 63.2 appears as ": 63.20kg"
        // followed by a newline.
        assertTrue(values, values.contains(": 63.20kg\n"));
        // Printing draws the report into an android.graphics.pdf.PdfDocument, whose native side
        // Robolectric does not have; the print button is only checked to be offered.
        assertTrue(screen.findViewById(R.id.body_report_print).isEnabled());
    }

    @Test
    public void comparisonCardOpensTheReportBeforeTheScaleSdkStarts() {
        weight(63.2, 27.4, now());
        sync();
        // a four-electrode reading with one impedance; Bluetooth was never allowed, so the SDK is not started
        WeightInfo reading = GreenDaoManager.getLatestWeightInfo(MKHelper.getUid(), account().getActive_suid());
        reading.setAdc(520f);
        GreenDaoManager.updateWeightInfo(reading);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.card_compare));
        // The intent the comparison card's tap started is opened directly as the detail screen.
        DataDetailCommonActivity detail = open(DataDetailCommonActivity.class, nextStarted());
        String shown = texts(layOut(detail.findViewById(R.id.rcy_measure_detail), 6000));
        assertTrue(shown, shown.contains("63.2"));
    }

    @Test
    public void comparisonIsSharedAsAnImage() {
        WeightInfo earlier = weight(64.0, 28.0, now() - 86400L);
        WeightInfo later = weight(63.2, 27.4, now());
        sync();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DataDetailCommonSharePreviewActivity.class);
        // The two records travel as "value" and "value2", earlier first, and DataShareType 3
        // selects the comparison preview.
        open.putExtra("value", earlier);
        open.putExtra("value2", later);
        open.putExtra("DataShareType", 3);
        DataDetailCommonSharePreviewActivity preview = open(DataDetailCommonSharePreviewActivity.class, open);
        tap(preview.findViewById(R.id.toolBarImg));
        Intent forShare = shadowOf(preview).getNextStartedActivityForResult().intent;
        // The comparison preview captures through ShareActivity rather than
        // DataDetailCommonShareActivity.
        assertEquals(ShareActivity.class.getName(), forShare.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, forShare).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertTrue(share.isFinishing());
        Intent result = shadowOf(share).getResultIntent();
        shadowOf(preview).receiveResult(forShare, Activity.RESULT_OK, result);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The Uri is read from the EXTRA_STREAM of the ACTION_SEND intent nested inside the
        // chooser.
        Uri image = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galvilio.onfit.cameraalbum.fileprovider", image.getAuthority());
    }

    @Test
    public void sheetShareEntryOpensNothingWithoutAMeasurement() {
        // No reading is seeded, so the share entry starts no activity and tapSheetEntry returns
        // null.
        assertNull(tapSheetEntry(5));
    }

    /** The record's detail in MainBottomMenuActivity (type 114): its share button opens the screenshot. */
    @Test
    public void weightDetailShareButtonOpensTheScreenshot() {
        WeightInfo record = weight(63.2, 27.4, now());
        sync();
        open(HomeActivity.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainBottomMenuActivity.class)
                .putExtra("type", 114).putExtra("value", record);
        MainBottomMenuActivity detail = open(MainBottomMenuActivity.class, open);
        tap(detail.findViewById(R.id.toolbar_img));
        // The assertion message prints the actual top fragment, so a failure shows what was opened
        // instead.
        assertTrue(String.valueOf(top(detail)), top(detail) instanceof WeightDetailScreenShotFragment);
    }
}
