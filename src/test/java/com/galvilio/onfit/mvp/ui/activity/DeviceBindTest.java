/*
 * Binds a scale from the app's device screens. The phone's Bluetooth and the scale are described
 * through DeviceTestBase, and devices known to the server are put into its store. Most tests reach
 * the add-device page through openAddDevice, which signs up, signs in, opens the device list and
 * taps its add button. The home-sheet QR test starts from HomeActivity instead. Each test picks a
 * route and waits until the bind is in GreenDaoManager's tables and, where checked, in the
 * account's bind list on the server.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scale.ScaleManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.DeviceTestBase;

/**
 * Job 12, bind a scale: from the device list's add button, by picking it from a Bluetooth scan, by
 * typing its serial number, or by scanning its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest extends DeviceTestBase {
    /**
     * This is the device screen of the current test. It is set by openAddDevice, or directly by a
     * test that signs in another way, and the taps and lookups read views from it.
     */
    private SecondActivity activity;

    @Before
    public void phoneReadyForTheScale() {
        // Bluetooth is made ready before ScaleManager.init, and idling the main looper lets work
        // posted by init run before any screen opens.
        bluetoothReady();
        ScaleManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
    }

    private void openAddDevice(String email) {
        signUp(email);
        signIn(email);
        activity = openDevices();
        // tool_bar_img is the device list's add button. It shows the page with the Bluetooth,
        // serial and QR routes.
        tap(activity.findViewById(R.id.tool_bar_img));
    }

    @Test
    public void aScaleFoundOverBluetoothIsBoundAndConnected() {
        describe("device.s.mac=C8:47:8C:00:13:01", "device.s.type=fat4", "device.s.name=Body Scale");
        openAddDevice("bluetooth@example.org");

        tap(activity.findViewById(R.id.ll_add_bl));
        RecyclerView found = activity.findViewById(R.id.rcy_devices);
        // The test waits until the scan lists exactly the one described scale, then taps that row.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);

        // The bind is done once a BindInfo exists for the MAC. Its name comes from the described
        // device name, and its device_id is the one the server lists for the account.
        waitFor(() -> GreenDaoManager.getBindInfoByMac("C8:47:8C:00:13:01") != null);
        BindInfo bound = GreenDaoManager.getBindInfoByMac("C8:47:8C:00:13:01");
        assertEquals("Body Scale", bound.getName());
        assertEquals(bound.getDevice_id(), onServer("bluetooth@example.org").getBind_device().get(0).getDevice_id());
        ICDevice scale = new ICDevice();
        scale.b("C8:47:8C:00:13:01");
        // After binding, the scale is connected as well, as ScaleManager reports for that MAC.
        waitFor(() -> ScaleManager.getInstance().isConnected(scale));
    }

    /** What the maker's server knows of a Wi-Fi scale with a 12-character serial number. */
    private String registerScale(String sn) {
        // The device is stored with the given serial, a fixed MAC, name and model, and type 12.
        // The returned device_id is what the serial and QR tests look up locally.
        return server.store().putDevice(sn, "C8:47:8C:00:13:02", "Wifi Scale", 12, 0, "FG300BF");
    }

    @Test
    public void aSerialNumberIsBoundOnceThenGoesOnToTheWifiSetting() {
        String deviceId = registerScale("A1B2C3D4E5F6");
        openAddDevice("serial@example.org");

        tap(activity.findViewById(R.id.ll_add_sn));
        ((TextView) activity.findViewById(R.id.sn_input_et)).setText("A1B2C3D4E5F6");
        activity.findViewById(R.id.ap_status_result_btn).performClick();
        // The appearance of wifi_psw means the flow has moved on to the Wi-Fi setting page after
        // the bind.
        waitFor(() -> activity.findViewById(R.id.wifi_psw) != null);
        // Locally, the bind carries the server's type 12 and the device info carries the serial
        // typed in.
        assertEquals(12, GreenDaoManager.getBindInfoByDeviceId(deviceId).getType());
        assertEquals("A1B2C3D4E5F6", GreenDaoManager.getDeviceInfoByDeviceId(deviceId).getSn());
        assertEquals(1, onServer("serial@example.org").getBind_device().size());

        // The same number again: the phone knows the device is bound and binds nothing.
        tap(onTop(activity, R.id.back));
        // Going back reaches the serial page, which still holds the same number. Submitting it
        // again shows key_dev_already_bind, and the server's list stays at one device.
        onTop(activity, R.id.ap_status_result_btn).performClick();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.key_dev_already_bind)
                .equals(toastText()));
        assertEquals(1, onServer("serial@example.org").getBind_device().size());
    }

    /** A customer's scale (the maker's configuration gives it a theme) offers its theme once bound. */
    @Test
    public void aCustomersScaleOffersItsThemeOnceBound() {
        // The config maps the device name "Brand Scale" to a colour. The home screen has to load
        // that map before the bind, hence the wait on getCustomerColorMap.
        String deviceId = server.store().putDevice("C1B2C3D4E5F6", "C8:47:8C:00:13:03", "Brand Scale", 2, 1, "FG260");
        server.store().putConfigs(JsonParser.parseString("{\"customer_color_maps\": {\"Brand Scale\": \"#006baf\"}}").getAsJsonObject());
        logIn("customer@example.org", member("Ann", 1, "1990-03-01", 165));
        open(HomeActivity.class);
        waitUntil(() -> MKHelper.getCustomerColorMap().containsKey("Brand Scale"));

        activity = openDevices();
        tap(activity.findViewById(R.id.tool_bar_img));
        tap(activity.findViewById(R.id.ll_add_sn));
        ((TextView) activity.findViewById(R.id.sn_input_et)).setText("C1B2C3D4E5F6");
        activity.findViewById(R.id.ap_status_result_btn).performClick();
        waitFor(() -> GreenDaoManager.getBindInfoByDeviceId(deviceId) != null);

        // After the bind a dialog offers the theme, and accepting it sets the theme colour
        // resource to theme_color4.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.bind_success_to_change_theme), prompt.getContentView().getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.color.theme_color4, MKHelper.getThemeColorRes());
    }

    @Test
    public void aScannedQrCodeBindsTheScale() {
        String deviceId = registerScale("Q1R2C3D4E5F6");
        // The camera permission is granted first, so the QR route can start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openAddDevice("qr@example.org");

        tap(activity.findViewById(R.id.ll_add_qr));
        // The scanner is started for a result. The test opens CaptureActivity with that intent,
        // feeds it a decoded QR result and delivers its result intent back to the device screen.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity camera = open(CaptureActivity.class, scan.intent);
        camera.handleDecode(new Result("Q1R2C3D4E5F6", null, null, BarcodeFormat.QR_CODE));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        waitFor(() -> GreenDaoManager.getBindInfoByDeviceId(deviceId) != null);
        assertEquals(deviceId, onServer("qr@example.org").getBind_device().get(0).getDevice_id());
    }

    @Test
    public void aQrCodeScannedFromTheHomeSheetBindsTheScale() {
        String deviceId = server.store().putDevice("H1R2C3D4E5F6", "C8:47:8C:00:13:03", "Body Scale", 2, 1, "FG260BF");
        logIn("qr-home@example.org", member("Ann", 1, "1990-03-01", 165));
        HomeActivity home = open(HomeActivity.class);
        // The "+" tab opens a sheet dialog whose list holds the entries. Row 6 is the one that
        // starts the QR scanner.
        showTab(home, R.id.menu_add_item);
        RecyclerView entries = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        tap(entries.getChildAt(6).findViewById(R.id.main_sheet_item));

        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        CaptureActivity camera = open(CaptureActivity.class, scan.intent);
        camera.handleDecode(new Result("H1R2C3D4E5F6", null, null, BarcodeFormat.QR_CODE));
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        // The bind also completes from the home screen, without opening the device list.
        waitFor(() -> GreenDaoManager.getBindInfoByDeviceId(deviceId) != null);
        assertEquals(deviceId, onServer("qr-home@example.org").getBind_device().get(0).getDevice_id());
    }
}
