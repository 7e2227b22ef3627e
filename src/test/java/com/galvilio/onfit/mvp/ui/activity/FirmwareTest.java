package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.DeviceTestBase;

/**
 * Job 14, firmware update: the home screen asks the firmware host (setting onfit.ota, here the
 * server stand-in) about the connected scale's version; the device detail then marks its firmware
 * row, which opens FirmwareActivity; it downloads the package and the scale installs it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest extends DeviceTestBase {
    @Test
    public void aNewerFirmwareIsOfferedAndInstalled() {
        // The stored file's path, joined to the server address from onfit.server, becomes the
        // download address of the FW-1 2.0.0 entry.
        String path = server.store().putFile("fw-2.0.0.bin", "firmware 2.0.0 for FW-1".getBytes(StandardCharsets.UTF_8)).get("path").getAsString();
        server.store().putFirmware("FW-1", "2.0.0", "1.0", System.getProperty("onfit.server") + path, "");
        describe("device.s.mac=C8:47:8C:00:15:01", "device.s.type=fat4", "device.s.model=FW-1",
                "device.s.firmware=1.0.0", "device.s.hardware=1.0");
        bluetoothReady();
        signUp("firmware@example.org");
        addMember(member("Ann", 1, "1990-03-01", 165));
        String deviceId = bindOnServer("Body Scale", "C8:47:8C:00:15:01", 2).getBind_device().getDevice_id();
        signIn("firmware@example.org");

        // The home screen connects the scale and learns of the new firmware.
        open(HomeActivity.class);
        // The detail is opened only after the remote version is stored locally.
        waitFor(() -> "2.0.0".equals(GreenDaoManager.getDeviceInfoByDeviceId(deviceId).getLast_remote_firmware()));

        SecondActivity devices = openDevices();
        tapRow(devices.findViewById(R.id.rcy_my_device), 0);
        RecyclerView detail = layOut(onTop(devices, R.id.rv_detail));
        // header, remark name, MAC, firmware
        assertEquals("1.0.0", ((TextView) detail.getChildAt(3).findViewById(R.id.value)).getText().toString());
        detail.getChildAt(3).findViewById(R.id.rlRoot).performClick();
        Intent update = nextStarted();
        assertEquals(FirmwareActivity.class.getName(), update.getComponent().getClassName());

        FirmwareActivity firmware = open(FirmwareActivity.class, update);
        assertEquals("2.0.0", ((TextView) firmware.findViewById(R.id.firmware_to)).getText().toString());
        firmware.findViewById(R.id.firmware_begin).performClick();
        // The wait ends when the progress bar reaches 100, and the tip must then read the
        // key_latest_version text.
        waitFor(() -> ((ProgressBar) firmware.findViewById(R.id.firmware_progress)).getProgress() == 100);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.key_latest_version),
                ((TextView) firmware.findViewById(R.id.firmware_tip1)).getText().toString());
        // The scale now runs the new version, and says so.
        waitFor(() -> "2.0.0".equals(GreenDaoManager.getDeviceInfoByDeviceId(deviceId).getFirmware_ver()));
    }

    @Test
    public void aPackageThatCannotBeDownloadedFailsAndCanBeRetried() {
        BindInfo scale = new BindInfo();
        scale.setMac("C8:47:8C:00:15:02");
        // The intent carries only what the screen reads here: a bind info with just a MAC, the two
        // versions, and an ota_path under files/0 where no file was stored.
        Intent update = new Intent(RuntimeEnvironment.getApplication(), FirmwareActivity.class)
                .putExtra("bindInfo", scale).putExtra("old_firmware_ver", "1.0.0").putExtra("new_firmware_ver", "2.0.0")
                .putExtra("ota_path", System.getProperty("onfit.server") + "files/0/missing.bin");
        FirmwareActivity firmware = open(FirmwareActivity.class, update);

        firmware.findViewById(R.id.firmware_begin).performClick();
        // The begin button is enabled again once the attempt has failed, which leaves the update
        // open to a retry.
        waitFor(() -> firmware.findViewById(R.id.firmware_begin).isEnabled());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_operation_fail),
                ((TextView) firmware.findViewById(R.id.firmware_tip1)).getText().toString());
    }
}
