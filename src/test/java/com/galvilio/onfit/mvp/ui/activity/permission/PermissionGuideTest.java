/*
 * Drives the Bluetooth binding path with the nearby-devices permission missing and the adapter
 * off, and checks that the connect-condition guide steps in. Each test starts from the same setup:
 * the adapter is switched off, one scale is described, a fresh account signs up and the
 * add-by-Bluetooth entry of the device screen is tapped. guide() then checks the started intent
 * and opens the guide from it. One test grants the permission and accepts the enable prompt, and
 * expects the guide to finish, the Bluetooth binding fragment to come up and the scan to list one
 * scale. The other backs out and expects the device-type list to stay on top.
 */
package com.galvilio.onfit.mvp.ui.activity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionUtils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.ui.activity.AddDeviceByBlueToothFragment;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.activity.SelectDeviceTypeToAddFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.DeviceTestBase;

/**
 * Job 40, guided permissions: a Bluetooth function asked for without the nearby-devices
 * permission or with Bluetooth off opens the connect-condition guide; granting both goes on to
 * the function (here binding over Bluetooth, which then scans), leaving it goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest extends DeviceTestBase {
    /**
     * Device screen opened in setup; both tests read its top fragment after the guide finishes to
     * see where navigation went.
     */
    private SecondActivity devices;

    @Before
    public void openBluetoothBinding() {
        // Bluetooth is off before anything opens, so the guide still has a second condition to ask
        // for once the permission is granted.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // A single scale is described so the scan that follows the guide has exactly one device to
        // find, which the item count of 1 checks.
        describe("device.s.mac=C8:47:8C:00:19:01", "device.s.type=fat4", "device.s.name=Body Scale");
        // nanoTime keeps the address distinct per run, so the two tests do not sign up the same
        // email.
        signUp("guide" + System.nanoTime() + "@example.org");
        devices = openDevices();
        tap(devices.findViewById(R.id.tool_bar_img));
        onTop(devices, R.id.ll_add_bl).performClick();
    }

    /**
     * Asserts the guide is the activity the tap started before creating it from that same intent,
     * so whatever extras the click set reach it.
     */
    private ICAPermissionConnectConditionActivity guide() {
        Intent next = nextStarted();
        assertEquals(ICAPermissionConnectConditionActivity.class.getName(), next.getComponent().getClassName());
        return open(ICAPermissionConnectConditionActivity.class, next);
    }

    @Test
    public void grantingNearbyAndBluetoothGoesOnToTheScan() {
        ICAPermissionConnectConditionActivity guide = guide();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_permission_nearby).getVisibility());

        guide.findViewById(R.id.bt_open).performClick();
        // The guide's button asks for the nearby permissions first; the count asked must equal the
        // nearby set PermissionUtils reports.
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertEquals(PermissionUtils.getPermissionNearby().length, asked.requestedPermissions.length);
        // Robolectric does not answer permission dialogs, so the grant is made on the shadow
        // application and the callback is replayed by hand; the all-zero array means every entry
        // is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // Then Bluetooth: the system's "turn on" prompt, accepted.
        ShadowActivity.IntentForResult turnOn = shadowOf(guide).getNextStartedActivityForResult();
        // Only after the permission result does the guide ask the system to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, turnOn.intent.getAction());
        // It comes once: the only other screen the guide started is the permission request.
        assertEquals(asked.requestCode, shadowOf(guide).getNextStartedActivityForResult().requestCode);
        // The adapter is enabled before RESULT_OK is delivered, so the state the guide sees
        // afterwards matches the accepted prompt.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(guide).receiveResult(turnOn.intent, Activity.RESULT_OK, null);

        assertTrue(guide.isFinishing());
        // The binding fragment appears after the guide finishes rather than at once, hence waitFor
        // instead of a direct check.
        waitFor(() -> devices.getTopFragment() instanceof AddDeviceByBlueToothFragment);
        RecyclerView found = onTop(devices, R.id.rcy_devices);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(PackageManager.PERMISSION_GRANTED, RuntimeEnvironment.getApplication()
                .checkSelfPermission(PermissionUtils.getPermissionNearby()[0]));
    }

    @Test
    public void leavingTheGuideStaysOnTheDeviceTypes() {
        ICAPermissionConnectConditionActivity guide = guide();
        // Going back without granting anything finishes the guide and leaves the type list of the
        // device screen on top.
        guide.onBackPressed();

        assertTrue(guide.isFinishing());
        assertTrue(devices.getTopFragment() instanceof SelectDeviceTypeToAddFragment);
    }
}
