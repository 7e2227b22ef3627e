package testing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionUtils;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.DeviceModel;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportActivity;
import mvp.contract.ListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the device-screen tests: an account signed in as the login screen leaves it (its
 * response saved by LoginPresenter), devices bound on the server stand-in, simulated devices
 * described through icsdk.devices.text, screens opened and closed again (the scale manager and
 * its listeners outlive a test), list rows tapped as a finger does, and waiting for the app's
 * network calls.
 */
public abstract class DeviceTestBase extends ServerTestBase {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void useThisApp() {
        Screens.useThisApp();
    }

    @After
    public void closeScreensAndForgetDevices() {
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException | Error closedAlready) {
                // a screen that finished or failed is closed already
            }
        }
        System.clearProperty("icsdk.devices.text");
    }

    /** Opens a screen as the app starts it with this intent, and keeps it to close after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        T activity = screen.setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Binds a device to the signed-in account on the server (device/bind). */
    protected static DeviceOperatingResponse bindOnServer(String name, String mac, int deviceType) {
        BaseResponse<DeviceOperatingResponse> bound = call(new DeviceModel(repository()).postDeviceRequest(json(
                Map.of("name", name, "mac", mac, "communication_type", 1, "device_type", deviceType))));
        return bound.getData();
    }

    /** Binds a device the server knows (Store.putDevice) to the signed-in account (device/bindv2). */
    protected static void bindByIdOnServer(String deviceId) {
        call(new DeviceModel(repository()).bindDeviceV2(json(Map.of("device_id", deviceId))));
    }

    /** Signs in to an account made with signUp and saves the answer as the login screen does. */
    protected static RegisterOrLoginResponse signIn(String email) {
        LoginModel model = new LoginModel(repository());
        BaseResponse<RegisterOrLoginResponse> login = call(model.login(json(Map.of("email", email, "password", "secret"))));
        new LoginPresenter(model, new ListView() {
            @Override
            public void showListResult(VerifyTokenResponse result, int code) {
            }

            @Override
            public void showDetailResult(RegisterOrLoginResponse tokenResponse, int code) {
            }

            @Override
            public void showMessage(String message) {
            }
        }).saveLoginResult(login.getData());
        return login.getData();
    }

    /** What the server holds for the account now, as its login answer gives it (nothing saved). */
    protected static RegisterOrLoginResponse onServer(String email) {
        return ServerTestBase.<RegisterOrLoginResponse>call(new LoginModel(repository()).login(
                json(Map.of("email", email, "password", "secret")))).getData();
    }

    /** What a phone ready for the scale has: the nearby-devices permissions and Bluetooth on. */
    protected static void grantConnect() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getPermissionNearby());
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Describes the simulated devices (README, "The simulated devices"). */
    protected static void describe(String... lines) {
        System.setProperty("icsdk.devices.text", String.join("\n", lines));
    }

    /** A view of the fragment on top of a Fragmentation host (the others stay in the window). */
    protected static <T extends View> T onTop(SupportActivity activity, int id) {
        return ((Fragment) activity.getTopFragment()).requireView().findViewById(id);
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    protected static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Taps a row of a list as a finger does (down, then up on the same spot). */
    protected static void tapRow(RecyclerView list, int position) {
        View row = layOut(list).getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads);
     * the screen's own clock moves on 50 ms a round, so its delayed steps come too.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
