/*
 * Drives the Wi-Fi setting of a bound Wi-Fi scale from end to end. The @Before puts the phone on
 * HomeNet with location allowed. sendPassword binds a scale on the server, walks the device list,
 * the detail and the Wi-Fi form, and submits a password, and each test then waits for the success
 * or the failure view. The Bluetooth tests use the scale's described password to accept or refuse
 * what is sent. The hotspot test hides the phone's network name, offers a scale hotspot in the
 * scan results and completes the network request by hand. The last test checks WifiListAdapter's
 * chosen mark on its own.
 */
package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scale.ScaleManager;
import com.galvilio.onfit.R;
import com.galvilio.onfit.wifi.WifiListAdapter;
import com.galvilio.onfit.wifi.WifiNetwork;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import testing.DeviceTestBase;

/**
 * Job 13, the scale's Wi-Fi: from the device detail of a Wi-Fi scale, the phone's network and its
 * password go to the scale over Bluetooth (12-character serial number) or, for the other scales,
 * to the scale's own hotspot (the setting onfit.hotspot, here the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceWifiTest extends DeviceTestBase {
    /**
     * Set by sendPassword and read in the tests' waits; JUnit makes a new instance for each test,
     * so it never carries over.
     */
    private SecondActivity activity;

    @Before
    public void phoneOnHomeNetwork() {
        bluetoothReady();
        Application app = RuntimeEnvironment.getApplication();
        // Android gives an app the connected network's name only with location permission and
        // location turned on, so both are set here; the form's HomeNet prefill relies on this.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setSsid("HomeNet".getBytes()).build());
        // ScaleManager is started after the Bluetooth and Wi-Fi shadows are set, and the main
        // looper is drained so anything posted so far has run before a test begins.
        ScaleManager.getInstance().init(app);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the Wi-Fi setting from the detail of the account's Wi-Fi scale and sends a password,
     * for the network the phone shows (HomeNet) or, where given, the name the user types.
     */
    private void sendPassword(String email, String sn, String typedName, String password) {
        // The serial number picks the path: W1F2C3D4E5F6 has 12 characters and goes over
        // Bluetooth, while AP12345678 has 10 and goes to the hotspot.
        String deviceId = server.store().putDevice(sn, "C8:47:8C:00:14:01", "Wifi Scale", 12, 0, "FG300BF");
        signUp(email);
        bindByIdOnServer(deviceId);
        signIn(email);
        activity = openDevices();
        tapRow(activity.findViewById(R.id.rcy_my_device), 0);
        RecyclerView detail = onTop(activity, R.id.rv_detail);
        // The Wi-Fi entry sits on the detail's first row, its header.
        tap(layOut(detail).getChildAt(0).findViewById(R.id.bleConnect));
        TextView name = onTop(activity, R.id.wifi_name);
        // With no typed name, the form must already show HomeNet, the name set in the @Before;
        // otherwise the typed name replaces whatever it shows.
        if (typedName == null) {
            assertEquals("HomeNet", name.getText().toString());
        } else {
            name.setText(typedName);
        }
        ((TextView) onTop(activity, R.id.wifi_psw)).setText(password);
        tap(onTop(activity, R.id.ap_after));
    }

    @Test
    public void aBluetoothScaleJoinsTheNetwork() {
        describe("device.w.mac=C8:47:8C:00:14:01", "device.w.type=fat4",
                "device.w.wifi.ssid=HomeNet", "device.w.wifi.password=secret123");
        sendPassword("wifi@example.org", "W1F2C3D4E5F6", null, "secret123");

        waitFor(() -> onTop(activity, R.id.connect_success_root).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongPasswordShowsWhyItFailed() {
        describe("device.w.mac=C8:47:8C:00:14:01", "device.w.type=fat4",
                "device.w.wifi.ssid=HomeNet", "device.w.wifi.password=secret123");
        sendPassword("wifi-fail@example.org", "W1F2C3D4E5F7", null, "wrong");

        waitFor(() -> onTop(activity, R.id.connect_failed_root).getVisibility() == View.VISIBLE);
        // On failure the success view is GONE.
        assertEquals(View.GONE, onTop(activity, R.id.connect_success_root).getVisibility());
        // only the failure's views show
        assertFalse(onTop(activity, R.id.tv_wifi_connecting).isShown());
        assertFalse(onTop(activity, R.id.go_to_measure).isShown());
    }

    @Test
    public void aHotspotScaleGetsTheNetworkTheUserTyped() {
        Context app = RuntimeEnvironment.getApplication();
        // The phone can't read its network's name, so the user types it.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(new WifiInfo.Builder().build());
        ScanResult hotspot = new ScanResult();
        // The capabilities [ESS] carry no security flag, so the hotspot is an open network.
        hotspot.SSID = "galvilio-1905";
        hotspot.capabilities = "[ESS]";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(hotspot));
        sendPassword("hotspot@example.org", "AP12345678", " Harbour-2G ", "secret123");

        // The guide asks the user to confirm the scale shows its hotspot.
        ((CheckBox) onTop(activity, R.id.ckb_to_ap_setting)).setChecked(true);
        onTop(activity, R.id.to_ap_setting).performClick();
        // The phone joins the hotspot the app picked.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The app registers its network request only after the user confirms, so the test waits
        // for a callback before it reports the hotspot as joined with onAvailable; an earlier call
        // would find no callback.
        waitFor(() -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));

        waitFor(() -> onTop(activity, R.id.connect_success_root).getVisibility() == View.VISIBLE);
        JsonObject sent = server.store().hotspotWifi();
        // The typed name " Harbour-2G " reaches the hotspot trimmed to Harbour-2G.
        assertEquals("Harbour-2G", sent.get("ssid").getAsString());
        assertEquals("secret123", sent.get("pwd").getAsString());
    }

    @Test
    public void theNetworkListMarksTheChosenNetwork() {
        List<WifiNetwork> networks = new ArrayList<>();
        for (String ssid : new String[]{"HomeNet", "Office"}) {
            WifiNetwork network = new WifiNetwork();
            network.setName(ssid);
            // Only Office is marked chosen, so only the second row's radio button is selected.
            network.setChoose(ssid.equals("Office"));
            networks.add(network);
        }
        WifiListAdapter adapter = new WifiListAdapter() { };
        adapter.setNewData(networks);

        RecyclerView list = listOf(adapter);
        assertEquals("HomeNet", ((TextView) list.getChildAt(0).findViewById(R.id.tv_wifi_name)).getText().toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.rb_wifi_choose).isSelected());
        assertTrue(list.getChildAt(1).findViewById(R.id.rb_wifi_choose).isSelected());
    }
}
