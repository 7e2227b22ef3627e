package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.DeviceModel;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.websocket.JWebSocketClientBGService;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import testing.MemberTestBase;

/**
 * Readings of a Wi-Fi scale (job 18): with one bound, the home screen starts the push socket
 * service; when the scale uploads a reading to the server, the server says so on the socket and
 * the home screen fetches it as a reading to claim.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScalePushTest extends MemberTestBase {
    private ServiceController<JWebSocketClientBGService> socketService;

    @After
    public void closeSocket() {
        if (socketService != null) {
            socketService.destroy();
        }
        System.clearProperty("onfit.socket");
    }

    @Test
    public void aReadingTheScaleUploadsReachesTheHomeScreen() throws Exception {
        System.setProperty("onfit.socket", "ws://127.0.0.1:" + server.startPush() + "/socket");
        String email = "wifi@example.org";
        long uid = logIn(email, member("Ann", 1, "1990-03-01", 165)).getAccount().getUid();
        call(new DeviceModel(repository()).postDeviceRequest(json(Map.of("name", "Wi-Fi scale",
                "mac", "C8:47:8C:00:18:01", "communication_type", 0, "device_type", 2))));
        logIn(email);

        // Android creates the service the home screen starts and binds
        Application app = RuntimeEnvironment.getApplication();
        socketService = Robolectric.buildService(JWebSocketClientBGService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JWebSocketClientBGService.class),
                socketService.get().onBind(null));
        bluetoothReady();
        open(HomeActivity.class);
        long opened = System.currentTimeMillis();
        assertEquals(JWebSocketClientBGService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        waitUntil(() -> server.pushConnected(uid));
        // the home screen fetches readings to claim at most every 3 s, the first time on opening
        Thread.sleep(Math.max(0, opened + 3100 - System.currentTimeMillis()));

        JsonObject reading = new JsonObject();
        reading.addProperty("weight_kg", 72.5);
        reading.addProperty("weight_g", 72500);
        reading.addProperty("measured_time", now());
        server.wifiScaleReading("C8:47:8C:00:18:01", reading);

        waitUntil(() -> !GreenDaoManager.listWeightsBySuidAny(uid).isEmpty());
        List<WeightInfo> toClaim = GreenDaoManager.listWeightsBySuidAny(uid);
        assertEquals(72.5, toClaim.get(0).getWeight_kg(), 1e-9);
    }
}
