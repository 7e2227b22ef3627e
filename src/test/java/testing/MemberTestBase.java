package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scale.ScaleManager;

import cn.galvilio.icdevicemanager.ICDeviceManager;

import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Base of the tests of the home screen and the members (logged in with ServerTestBase.logIn): the
 * phone ready for the scale (Bluetooth on, nearby permissions granted, the app's sounds playable),
 * simulated devices described through icsdk.devices.text (README "The simulated devices"),
 * screens opened and closed again (the scale manager outlives a test), and waiting for the app's
 * network calls.
 */
public abstract class MemberTestBase extends ServerTestBase {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * A fresh phone and app process: the app's database and its scale manager (and the SDK's) are
     * made once a process and outlive a test, so what earlier tests left in them goes.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        for (AbstractDao<?, ?> table : GreenDaoManager.getInstance().getDaoSession().getAllDaos()) {
            table.deleteAll();
        }
        GreenDaoManager.getInstance().getDaoSession().clear();
        for (Class<?> singleton : new Class<?>[]{ScaleManager.class, ICDeviceManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void soundsPlayable() throws IllegalAccessException {
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @After
    public void closeScreensAndForgetDevices() throws ReflectiveOperationException {
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException | Error closedAlready) {
                // a screen that finished or failed is closed already
            }
        }
        System.clearProperty("icsdk.devices.text");
        // the process ends: later tests start without this one's data and devices
        freshProcess();
    }

    /** Opens a screen as the app starts it with this intent, and keeps it to close after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** The screen is covered by another one (paused and stopped), as when the app opens one on top. */
    protected void leave(Activity activity) {
        controllerOf(activity).pause().stop();
    }

    /** The screen shows again once the one on top closes. */
    protected void comeBack(Activity activity) {
        controllerOf(activity).restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                return screen;
            }
        }
        throw new IllegalArgumentException("not opened by the test: " + activity);
    }

    /** Opens a screen as the app starts it without extras. */
    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A member as the server takes it (users/addsub). */
    protected static Map<String, Object> member(String nickname, int sex, String birthday, int height) {
        return Map.of("nickname", nickname, "sex", sex, "birthday", birthday, "height", height);
    }

    /** Lays a list out on a phone-sized screen and taps the row at the position. */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** What the server keeps of the account (sync/syncFromServer over all times). */
    protected static RegisterOrLoginResponse synced() {
        return (RegisterOrLoginResponse) call(new LoginModel(repository()).syncFromServer(
                json(Map.of("start_time", 0, "end_time", 4102444800L)))).getData();
    }

    /** Grants the nearby (Bluetooth) permissions and turns Bluetooth on. */
    protected static void bluetoothReady() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
    }

    /** Describes the simulated devices, one key=value a line. */
    protected static void describe(String... lines) {
        System.setProperty("icsdk.devices.text", String.join("\n", lines));
    }

    /** Runs the main looper for the given real time, for calls whose answer must change nothing. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        settle(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Runs the main looper until the condition holds (server replies come back through it from
     * other threads), for at most 10 s; returns the condition.
     */
    protected static boolean settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }
}
