/*
 * Exercises the girth tape through HomeActivity and SecondActivity with a simulated tape. The
 * tests cover binding from the ruler tab, a measured series saved and synced to the server, a
 * day's record listed and deleted, the unit shown on the measure page, and the page's behaviour
 * when no members remain. Readings are set with describe before the tape connects. synced() is
 * used to read back what the server holds, so the tests wait on that rather than on the screen.
 * One test checks GirthListAdapter's row on its own.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scale.ScaleManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.ui.adapter.GirthListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import testing.DeviceTestBase;

/**
 * Job 24, the girth tape: the home screen's ruler tab binds a tape found over Bluetooth, measures
 * the body parts one after another and saves them; the girth history lists the day's record and
 * deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthTest extends DeviceTestBase {
    /**
     * The tape's MAC, shared by the describe settings, the bind lookups and measureWithTape.
     */
    private static final String MAC = "C8:47:8C:00:18:01";

    @Before
    public void phoneReady() {
        bluetoothReady();
        ScaleManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRulerTabBindsTheTapeAndSavesTheGirths() {
        describe("device.t.mac=" + MAC, "device.t.type=girth", "device.t.name=Smart Tape",
                "device.t.reading.1.girth=35.0");
        logIn("girth@example.org", member("Ann", 1, "1990-03-01", 165));
        HomeActivity home = open(HomeActivity.class);

        // No tape yet: the tab asks for one (SecondActivity type 62 lists the tapes nearby).
        showTab(home, R.id.menu_ruler_item);
        // The tab starts the picker for a result, which Robolectric only records; the result is
        // handed back to home by hand further down.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(62, pick.intent.getIntExtra("type", 0));
        SecondActivity tapes = open(SecondActivity.class, pick.intent);
        RecyclerView found = tapes.findViewById(R.id.rcy_devices);
        // Exactly one tape is described, so the picker waits for one row.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        waitFor(tapes::isFinishing);
        // Binding stores the tape with bind type 4, the same type the device-list test gives its
        // Smart Tape.
        assertEquals(4, GreenDaoManager.getBindInfoByMac(MAC).getType());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(tapes).getResultIntent());

        // The tape's first reading opens the measure page and counts as the neck; then the other
        // parts are measured in turn.
        waitFor(() -> home.findViewById(R.id.confirm_measure_boundaries).isShown());
        // Seven new readings replace the single 35.0; readings 1, 3, 4 and 7 are checked below as
        // the shoulder, bust, waist and calf.
        describe("device.t.mac=" + MAC, "device.t.type=girth", "device.t.name=Smart Tape",
                "device.t.reading.1.girth=110.5", "device.t.reading.2.girth=30.2", "device.t.reading.3.girth=95.0",
                "device.t.reading.4.girth=80.4", "device.t.reading.5.girth=98.6", "device.t.reading.6.girth=55.1",
                "device.t.reading.7.girth=36.3");
        ICDevice tape = new ICDevice();
        tape.b(MAC);
        // Removing the tape and adding it again makes it reconnect, so it reports the readings
        // just described; the click waits until it is connected.
        ScaleManager.getInstance().removeDevice(tape);
        ScaleManager.getInstance().addDevice(tape);
        waitFor(() -> ScaleManager.getInstance().isConnected(tape));
        home.findViewById(R.id.confirm_measure_boundaries).performClick();

        waitFor(() -> !synced().getRulers_list().isEmpty());
        BustInfo saved = synced().getRulers_list().get(0);
        // girths are kept in hundredths of a cm
        assertEquals(3500, saved.getNeck());
        // 110.5 cm is stored as 11050, 95.0 as 9500, 80.4 as 8040 and 36.3 as 3630.
        assertEquals(11050, saved.getShoudler());
        assertEquals(9500, saved.getBust());
        assertEquals(8040, saved.getWaistline());
        assertEquals(3630, saved.getCalfgirth());
        // The record carries the device id that the bind gave the tape.
        assertEquals(GreenDaoManager.getBindInfoByMac(MAC).getDevice_id(), saved.getDevice_id());
    }

    @Test
    public void theHistoryListsTodaysGirthsAndDeletesThem() {
        logIn("girth-history@example.org", member("Ann", 1, "1990-03-01", 165));
        // A record measured now, kept and uploaded as the measure page saves it.
        BustInfo girths = new BustInfo();
        // The record belongs to the signed-in account and its active member, the same pair the
        // history screen and the final local check use.
        girths.setUid(MKHelper.getUid());
        girths.setSuid(MKHelper.getActiveSuid());
        girths.setData_id("girth-1");
        girths.setMeasured_time(now());
        girths.setWaistline(8040);
        GreenDaoManager.insertBustInfo(girths);
        // The upload sends the same data_id, member, time and waist as the local record, so the
        // server and the phone hold one record.
        call(new UserModel(repository()).uploadRulersData(json(Map.of("datas", List.of(Map.of("data_id", "girth-1",
                "suid", girths.getSuid(), "measured_time", girths.getMeasured_time(), "waistline", 8040))))));

        // As the chart's "circumference" item opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 110)
                .putExtra("value", GreenDaoManager.getUser(MKHelper.getUid(), MKHelper.getActiveSuid()));
        // Type 110 opens the girth history for the member passed as value.
        SecondActivity history = open(SecondActivity.class, intent);
        RecyclerView records = layOut(history.findViewById(R.id.recyclerView));
        assertEquals(1, records.getAdapter().getItemCount());

        records.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // The server keeps the record marked deleted, for the other phones' sync.
        waitFor(() -> synced().getRulers_list().get(0).getIs_deleted() == 1);
        waitFor(() -> records.getAdapter().getItemCount() == 0);
        assertTrue(GreenDaoManager.listBustInfos(MKHelper.getUid(), MKHelper.getActiveSuid()).isEmpty());
    }

    @Test
    public void theTapeListShowsEachBoundTape() {
        BindInfo tape = new BindInfo();
        tape.setRemark_name("Smart Tape");
        tape.setMac(MAC);
        tape.setCommunicationType(1);
        GirthListAdapter tapes = new GirthListAdapter() { };
        tapes.setNewData(new ArrayList<>(List.of(tape)));

        // The row is checked for its name, its MAC and the connected status text.
        View row = listOf(tapes).getChildAt(0);
        assertEquals("Smart Tape", ((TextView) row.findViewById(R.id.my_device_name)).getText().toString());
        assertEquals(MAC, ((TextView) row.findViewById(R.id.my_device_mac)).getText().toString());
        assertEquals(row.getContext().getString(R.string.device_connected_status_connected),
                ((TextView) row.findViewById(R.id.connect_status)).getText().toString());
    }

    /** The tape's measure page as the ruler tab shows it, with the tape connected; its label. */
    private static TextView measureWithTape(HomeActivity home, ICDevice tape) {
        // The fragment is shown and the looper drained before the tape is added, so the page is in
        // place when the tape connects; the label is read from the fragment on top.
        home.showMeasureFragment(MAC);
        ShadowLooper.idleMainLooper();
        tape.b(MAC);
        ScaleManager.getInstance().addDevice(tape);
        return top(home).requireView().findViewById(R.id.ruler_unit);
    }

    @Test
    public void switchingTheTapeToInchesConvertsTheShownLength() {
        describe("device.t.mac=" + MAC, "device.t.type=girth", "device.t.reading.1.girth=35.0");
        logIn("girth-unit@example.org", member("Ann", 1, "1990-03-01", 165));
        ICDevice tape = new ICDevice();
        TextView shown = measureWithTape(open(HomeActivity.class), tape);
        // Before any switch, the 35.0 reading shows in centimetres as 35.0 cm.
        waitFor(() -> shown.getText().toString().equals("35.0 cm"));

        ScaleManager.getInstance().getSdkManager().A().g(tape, ICConstant.ICRulerUnit.ICRulerUnitInch, code -> { });
        // 35.0 cm divided by 2.54 cm per inch is 13.78, shown to one decimal as 13.8 with the unit
        // joined straight on.
        waitFor(() -> shown.getText().toString().endsWith("inch"));
        assertEquals("13.8inch", shown.getText().toString());
    }

    @Test
    public void inJapaneseAnInchAccountSeesTheLengthInTheCmItIsLabelled() {
        describe("device.t.mac=" + MAC, "device.t.type=girth", "device.t.reading.1.girth=35.0");
        logIn("girth-ja@example.org", member("Ann", 1, "1990-03-01", 165));
        MKHelper.setLanguage("ja");
        // Length unit 1, which the test's name calls inch, is set while the weight unit is kept;
        // in Japanese the label still reads cm, and the value stays 35.0.
        AccountHelper.updateUnits(MKHelper.getUid(), 1, account().getWeight_unit());
        TextView shown = measureWithTape(open(HomeActivity.class), new ICDevice());
        waitFor(() -> shown.getText().toString().endsWith(" cm"));
        assertEquals("35.0 cm", shown.getText().toString());
    }

    @Test
    public void aLaterVisitWithNoMembersLeftShowsThePage() {
        logIn("girth-none@example.org", member("Ann", 1, "1990-03-01", 165));
        HomeActivity home = open(HomeActivity.class);
        // The page is visited once and then left for the home tab, before the members are cleared
        // from both the database and the activity's list.
        home.showMeasureFragment(MAC);
        home.selectHomeTab();
        ShadowLooper.idleMainLooper();
        GreenDaoManager.clearUsers();
        home.getUserList().clear();

        home.showMeasureFragment(MAC);
        ShadowLooper.idleMainLooper();
        // The second visit still shows the measure page's confirm button with no member left.
        assertTrue(home.findViewById(R.id.confirm_measure_boundaries).isShown());
    }
}
