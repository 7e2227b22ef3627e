package com.galvilio.onfit.mvp.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.scale.ScaleManager;
import app.scale2.DeviceSettingsManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.tencent.mars.xlog.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testing.DeviceTestBase;

/**
 * Job 15, the scale's voice: the device detail of a connected talking scale shows its sound
 * settings; their language screen sends the language picked to the scale and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSoundsTest extends DeviceTestBase {
    private static final String MAC = "C8:47:8C:00:16:01";

    @Test
    public void theLanguagePickedGoesToTheScale() {
        // App log lines to logcat (ShadowLog), where ScaleManager reports the scale's answer.
        Log.setLogImp(null);
        describe("device.v.mac=" + MAC, "device.v.type=fat4",
                "device.v.sound.languages=1,2", "device.v.sound.language=1", "device.v.sound.volume=50");
        bluetoothReady();
        signUp("voice@example.org");
        bindOnServer("Talking Scale", MAC, 2);
        signIn("voice@example.org");
        // The home screen starts the scale SDK and connects the bound scale; it tells its sounds.
        ScaleManager.getInstance().init(RuntimeEnvironment.getApplication());
        ICDevice scale = new ICDevice();
        scale.b(MAC);
        ScaleManager.getInstance().addDevice(scale);
        waitFor(() -> DeviceSettingsManager.getInstance().getSoundSettings(MAC) != null);

        SecondActivity devices = openDevices();
        tapRow(devices.findViewById(R.id.rcy_my_device), 0);
        RecyclerView detail = layOut(onTop(devices, R.id.rv_detail));
        // header, remark name, MAC, sounds
        detail.getChildAt(3).findViewById(R.id.volume_ll).performClick();
        Intent voice = nextStarted();
        DeviceSoundsSettingActivity languages = open(DeviceSoundsSettingActivity.class, voice);

        RecyclerView list = languages.findViewById(R.id.recyclerView);
        // the scale's two languages and the mute row
        assertEquals(3, list.getAdapter().getItemCount());
        tapRow(list, 1);
        languages.findViewById(R.id.tvGoMeasuring).performClick();

        assertTrue(languages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        assertEquals(2, DeviceSettingsManager.getInstance().getSoundSettings(MAC).c());
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(line ->
                line.msg.equals("setScaleSoundsSetting ICSettingCallBackCodeSuccess")));
    }
}
