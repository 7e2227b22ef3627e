/*
 * Starts ScaleManager on the Robolectric application, gives it a member and account, and registers
 * weight, ruler and connect listeners that copy what they receive into lists. Each test writes a
 * device description into the icsdk.devices.text property, connects a device by its mac and then
 * drains the main looper, so that callbacks posted there have run before the lists are checked.
 * The expected body values are worked out with BodyComposition and the member's 175 cm height.
 * Teardown removes the listeners and clears the property again.
 */
package app.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.metrics.BodyComposition;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightExtData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Readings of simulated devices (described through the system property icsdk.devices.text, as
 * the README says) reach the app's listeners through ScaleManager, started and given the active
 * member as the program does it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleManagerTest {
    /**
     * Only the listeners below fill these lists, and tests read them only after idle(). JUnit 4
     * makes a new instance for each test method, so every test starts with empty lists.
     */
    private final List<ICWeightData> weights = new ArrayList<>();
    private final List<ICWeightData> measured = new ArrayList<>();
    private final List<ICRulerData> rulerData = new ArrayList<>();
    private final List<ICRulerData> rulerResults = new ArrayList<>();
    private final List<String> connected = new ArrayList<>();

    private final WeightListener weightListener = new WeightListener() {
        @Override
        public void onReceiveWeightData(ConnectedDevice device, ICWeightData weightData) {
            weights.add(weightData);
        }

        @Override
        public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData) {
        }

        @Override
        public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit weightUnit) {
        }

        // Intermediate steps are ignored. Only the measure-over step is kept, and its data is cast
        // to ICWeightData, so the tests can expect exactly one finished result per described
        // reading.
        @Override
        public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
            if (step == ICConstant.ICMeasureStep.ICMeasureStepMeasureOver) {
                measured.add((ICWeightData) data);
            }
        }

        @Override
        public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo storedInfo) {
        }
    };

    private final RulerDataListener rulerListener = new RulerDataListener() {
        @Override
        public void onReceiveRulerData(ICDevice device, ICRulerData data) {
            rulerData.add(data);
        }

        // History results go to their own list, apart from the live ruler callbacks. The ruler
        // test expects exactly one of them.
        @Override
        public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
            rulerResults.add(data);
        }

        @Override
        public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        }

        @Override
        public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
        }
    };

    /**
     * Only the Connnected state records a mac; every other state passes through unrecorded.
     */
    private final ConnectListener connectListener = (device, state) -> {
        if (state == ConnectState.Connnected) {
            connected.add(device.getMac());
        }
    };

    private User member;

    @Before
    public void startScaleManager() {
        // GreenDaoManager is initialised before ScaleManager. idle() then runs whatever the init
        // posted to the main looper before the active member is set.
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        ScaleManager.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
        member = new User();
        member.setUid(9501);
        member.setSuid(950101L);
        member.setSex(0);
        member.setHeight(175);
        member.setBirthday("1990-01-01");
        member.setPeople_type(0);
        member.setTarget_weight(68f);
        // The account's uid and active_suid match the member's uid and suid. Units 0 are used for
        // both weight and ruler.
        AccountInfo account = new AccountInfo();
        account.setUid(9501L);
        account.setActive_suid(950101L);
        account.setBfa_type(1);
        account.setWeight_unit(0);
        account.setRuler_unit(0);
        ScaleManager.getInstance().updateActiveUser(member, account);
        ScaleManager.getInstance().addWeightListener(weightListener);
        ScaleManager.getInstance().addRulerListener(rulerListener);
        ScaleManager.getInstance().addConnectListener(connectListener);
    }

    @After
    public void stopListening() {
        ScaleManager.getInstance().removeWeightListener(weightListener);
        ScaleManager.getInstance().removeRulerListener(rulerListener);
        ScaleManager.getInstance().removeConnectListener(connectListener);
        // The property is cleared so a later test only sees the devices it describes itself.
        System.clearProperty("icsdk.devices.text");
    }

    /**
     * Runs every task queued on the main looper so far. Without this call the listener lists could
     * still be empty when asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lines are joined with newlines into a single property value. Each line is a key=value pair
     * grouped under device.<id>.
     */
    private static void describe(String... lines) {
        System.setProperty("icsdk.devices.text", String.join("\n", lines));
    }

    private static void connect(String mac) {
        ICDevice device = new ICDevice();
        device.b(mac);
        ScaleManager.getInstance().addDevice(device);
        idle();
    }

    /**
     * Passes as long as updateActiveUser with a null account throws nothing.
     */
    @Test
    public void activeUserWithoutAccountIsSkipped() {
        // With no account stored yet there is nothing to give the scale, and nothing fails.
        ScaleManager.getInstance().updateActiveUser(member, null);
    }

    @Test
    public void fourElectrodeReadingReachesWeightListener() {
        describe("device.s4.mac=C8:47:8C:00:04:01", "device.s4.type=fat4",
                "device.s4.reading.1.weight=72.4", "device.s4.reading.1.impedance=520,470");
        connect("C8:47:8C:00:04:01");

        assertTrue(connected.contains("C8:47:8C:00:04:01"));
        // Scans every weight callback and keeps the last one with b set, so earlier entries in the
        // list do not decide the checks.
        ICWeightData settled = null;
        for (ICWeightData data : weights) {
            if (data.b) {
                settled = data;
            }
        }
        assertNotNull(settled);
        assertEquals(72.4, settled.d, 1e-9);
        assertEquals(4, settled.B);

        // The body fat the app's dual-frequency algorithm gives for this member and reading.
        WeightInfo reading = new WeightInfo();
        reading.setWeight_kg(72.4);
        // bodyFatRate is used as a fraction and rounded to a one-decimal percent. For example,
        // 0.2345 becomes 234.5, then Math.round gives 235, then 23.5.
        double fat = BodyComposition.bodyFatRate(member, reading, Arrays.asList(520.0, 470.0));
        assertEquals(Math.round(fat * 1000) / 10.0, settled.r, 1e-9);
        // 72.4 / 3.0625 is 23.64. Times 10 that is 236.4, which rounds to 236 and gives 23.6.
        assertEquals(Math.round(72.4 / (1.75 * 1.75) * 10) / 10.0, settled.q, 1e-9);
        // There is one measure-over result, and it carries the same r as the settled live
        // callback.
        assertEquals(1, measured.size());
        assertEquals(settled.r, measured.get(0).r, 1e-9);
    }

    @Test
    public void eightElectrodeReadingGivesSegmentValues() {
        describe("device.s8.mac=C8:47:8C:00:08:01", "device.s8.type=fat8",
                "device.s8.reading.1.weight=68.0",
                "device.s8.reading.1.impedances=30,390,410,340,360,25,350,370,300,320");
        connect("C8:47:8C:00:08:01");

        assertEquals(1, measured.size());
        ICWeightData result = measured.get(0);
        assertEquals(8, result.B);
        // The size 10 matches the ten values given under impedances.
        assertEquals(10, result.J0.size());
        ICWeightExtData segments = result.E0;
        assertNotNull(segments);
        // Fat mass of the five segments adds up to the body's, and every segment has muscle.
        double fatKg = segments.f + segments.g + segments.h + segments.i + segments.j;
        // The sum must lie within 0.1 kg of 68 × r / 100. For example, an r of 20 gives 13.6 kg.
        assertEquals(68.0 * result.r / 100, fatKg, 0.1);
        assertTrue(segments.p > 0 && segments.q > 0 && segments.r > 0 && segments.s > 0 && segments.t > 0);
        // The arm and leg with the lower impedance carry more muscle.
        assertTrue(segments.q > segments.p);
        assertTrue(segments.s > segments.r);
    }

    @Test
    public void rulerReadingReachesRulerDataListener() {
        describe("device.h.mac=C8:47:8C:00:07:01", "device.h.type=height", "device.h.reading.1.height=172.5");
        connect("C8:47:8C:00:07:01");

        assertTrue(connected.contains("C8:47:8C:00:07:01"));
        // Only the last live ruler callback is checked.
        ICRulerData settled = rulerData.get(rulerData.size() - 1);
        assertTrue(settled.a);
        assertEquals(172.5, settled.f, 1e-9);
        // 17250 is 172.5 times 100.
        assertEquals(17250, settled.b);
        assertEquals(1, rulerResults.size());
        assertEquals(172.5, rulerResults.get(0).f, 1e-9);
    }
}
