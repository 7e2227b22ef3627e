package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionUtils;
import app.scale.ScaleManager;

import butterknife.internal.DebouncingOnClickListener;

import cn.galvilio.icdevicemanager.ICDeviceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.Utils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.dao.DaoSession;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.presenter.LoginPresenter_MembersInjector;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.activity.setting.threepart.HealthConnectManager;
import com.galvilio.onfit.widget.RulerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import mvp.contract.ListView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * Base of the tests that run the app's screens: the vendor's server stand-in in the same JVM
 * (the app's server setting points at it before Robolectric creates the Application), each test
 * starting as a fresh app process, accounts made and signed in as the login screen does it,
 * screens opened as the app opens them and closed again, taps and lists as a finger uses them,
 * what the screens show, and waiting for the app's network calls and simulated devices.
 */
public abstract class ServerTestBase {
    /** The password of the accounts the tests make on the server directly. */
    protected static final String PASSWORD = "secret";

    protected static AppServer server;

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private SecondActivity settings;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(0);
        System.setProperty("onfit.server", "http://127.0.0.1:" + server.start() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // ---- a fresh app process for each test ----

    /**
     * Robolectric makes a new Application and empties the main looper for every test, while some
     * libraries keep static state across tests (on a device there is one Application per
     * process): utilcodex (ActivityUtils, ToastUtils) keeps the first Application it sees, so it
     * is pointed at this one; ButterKnife's click debounce waits for a task on the main looper
     * that the previous test may have left behind, so it is reset; FileProvider caches its roots
     * with the first test's folders, so its cache is emptied. The app's own process-wide state
     * goes too (see freshProcess).
     */
    @Before
    public void freshApp() throws ReflectiveOperationException {
        Utils.init(RuntimeEnvironment.getApplication());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        freshProcess();
    }

    /** Closes the screens the test opened (the scale manager and its listeners outlive a test). */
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
        screens.clear();
        System.clearProperty("icsdk.devices.text");
        // the process ends: later tests start without this one's data and devices
        freshProcess();
    }

    /**
     * The app's database and its managers (scale, the SDK's, Health Connect) are made once a
     * process and outlive a test (the server stand-in of each class hands out the same account
     * ids again), so what earlier tests left in them goes.
     */
    private static void freshProcess() throws ReflectiveOperationException {
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        DaoSession database = GreenDaoManager.getInstance().getDaoSession();
        for (AbstractDao<?, ?> table : database.getAllDaos()) {
            table.deleteAll();
        }
        database.clear();
        for (Class<?> singleton : new Class<?>[]{ScaleManager.class, ICDeviceManager.class, HealthConnectManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    // ---- the server and the accounts on it ----

    protected static IRepositoryManager repository() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
    }

    protected static RequestBody json(Object body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(body));
    }

    @SuppressWarnings("unchecked")
    protected static <T> BaseResponse<T> call(Observable observable) {
        return (BaseResponse<T>) observable.blockingFirst();
    }

    /** The password as the app sends what the user typed (its login, account and reset screens). */
    protected static String hashed(String typed) {
        return Md5Utils.md5(Md5Utils.md5(typed + "hx"));
    }

    /** Registers an account on the server (user/register), with the password as sent. */
    protected static BaseResponse<RegisterOrLoginResponse> register(String email, String password) {
        return call(new LoginModel(repository()).register(json(Map.of("email", email, "password", password))));
    }

    /** The server's answer to a login (nothing saved in the app). */
    protected static BaseResponse<RegisterOrLoginResponse> login(String email, String password) {
        return call(new LoginModel(repository()).login(json(Map.of("email", email, "password", password))));
    }

    /** The server's answer code to a login with the password the user types. */
    protected static String loginCode(String email, String typed) {
        return login(email, hashed(typed)).getCode();
    }

    /** What the server holds for the account now, as its login answer gives it (nothing saved). */
    protected static RegisterOrLoginResponse onServer(String email) {
        return login(email, PASSWORD).getData();
    }

    /** The content of the account's setting of the given class on the server, or "". */
    protected static String settingOnServer(String email, String settingClass) {
        for (UserSettingEntity2 setting : onServer(email).getUsers_setting()) {
            if (settingClass.equals(setting.getCls_name())) {
                return setting.getContent();
            }
        }
        return "";
    }

    /** What the server keeps of the signed-in account (sync/syncFromServer over all times). */
    protected static RegisterOrLoginResponse synced() {
        return ServerTestBase.<RegisterOrLoginResponse>call(new LoginModel(repository()).syncFromServer(
                json(Map.of("start_time", 0, "end_time", 4102444800L)))).getData();
    }

    /** Registers a new account, signs in and keeps its token as the app does after a login. */
    protected static RegisterOrLoginResponse signUp(String email) {
        return signUp(email, PASSWORD);
    }

    /** Registers a new account with the password as sent, signs in and keeps its token. */
    protected static RegisterOrLoginResponse signUp(String email, String password) {
        register(email, password);
        RegisterOrLoginResponse login = login(email, password).getData();
        MKHelper.setToken(login.getToken());
        return login;
    }

    /** Signs in to an account made with signUp and saves the answer as the login screen does. */
    protected static RegisterOrLoginResponse signIn(String email) {
        return signIn(email, PASSWORD);
    }

    /** Signs in with the password as sent and saves the answer (LoginPresenter.saveLoginResult). */
    protected static RegisterOrLoginResponse signIn(String email, String password) {
        RegisterOrLoginResponse login = login(email, password).getData();
        loginPresenter().saveLoginResult(login);
        return login;
    }

    /**
     * Registers an account, adds the given members (see member; the first becomes the main and
     * active member) and signs in as the login screen does, so HomeActivity opens logged in.
     */
    @SafeVarargs
    protected static RegisterOrLoginResponse logIn(String email, Map<String, Object>... members) {
        signUp(email);
        for (Map<String, Object> member : members) {
            addMember(member);
        }
        return signIn(email);
    }

    /** A member as the server takes it (users/addsub). */
    protected static Map<String, Object> member(String nickname, int sex, String birthday, int height) {
        return Map.of("nickname", nickname, "sex", sex, "birthday", birthday, "height", height);
    }

    /** Adds a member to the signed-in account on the server (users/addsub). */
    protected static BaseResponse<LoginInfo> addMember(Map<String, Object> member) {
        return call(new UserModel(repository()).addSub(json(member)));
    }

    /** The signed-in account as the app stores it. */
    protected static AccountInfo account() {
        return GreenDaoManager.getAccountInfo(MKHelper.getUid());
    }

    /** Seconds since the epoch, the unit of the records' measured_time. */
    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The login screen's side of the presenter: a view that lives as long as the test. */
    private interface LoginView extends ListView, ActivityLifecycleable {
    }

    /** The login screen's presenter (LoginPresenter), as the screen's injection makes it. */
    protected static LoginPresenter loginPresenter() {
        BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.RESUME);
        LoginPresenter presenter = new LoginPresenter(new LoginModel(repository()), new LoginView() {
            @Override
            public Subject<ActivityEvent> provideLifecycleSubject() {
                return lifecycle;
            }

            @Override
            public void showListResult(VerifyTokenResponse result, int code) {
            }

            @Override
            public void showDetailResult(RegisterOrLoginResponse response, int code) {
            }

            @Override
            public void showMessage(String message) {
            }
        });
        AppComponent app = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
        LoginPresenter_MembersInjector.injectErrorHandler(presenter, app.rxErrorHandler());
        LoginPresenter_MembersInjector.injectApplication(presenter, RuntimeEnvironment.getApplication());
        return presenter;
    }

    // ---- the phone ----

    /** What a phone ready for the scale has: the nearby-devices and location permissions, Bluetooth on. */
    protected static void bluetoothReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.getPermissionNearby());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Describes the simulated devices (README, "The simulated devices"), one key=value a line. */
    protected static void describe(String... lines) {
        System.setProperty("icsdk.devices.text", String.join("\n", lines));
    }

    // ---- screens ----

    /** Opens a screen the app starts with this intent (which must name it), and closes it after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        T activity = screen.setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Opens a screen as the app starts it without extras. */
    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The settings screen as MineFragment opens it (SecondActivity type 102), opened once a test. */
    protected SecondActivity openSettings() {
        if (settings == null) {
            settings = open(SecondActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 102));
        }
        return settings;
    }

    /** Taps a row of the settings screen; returns the screen it starts, if any. */
    protected Intent tapSettingsRow(int row) {
        tap(openSettings().findViewById(row));
        return nextStarted();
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

    /** Closes the screen as Android does once it finishes (paused, stopped, destroyed). */
    protected void close(Activity activity) {
        ActivityController<?> screen = controllerOf(activity);
        screens.remove(screen);
        screen.pause().stop().destroy();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                return screen;
            }
        }
        throw new IllegalArgumentException("not opened by the test: " + activity);
    }

    /** The fragment shown on top of the screen (the last one visible), or null. */
    protected static Fragment top(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        return shown;
    }

    /** The next screen started by the app (from an activity or the application), or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, waiting for the requests behind it to answer. */
    protected static Intent waitForNext() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The text of the latest toast (a plain one, or the custom-view toast of utilcodex's ToastUtils), or null. */
    protected static String toastText() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        TextView shown = find(toast.getView(), TextView.class);
        return shown == null ? null : shown.getText().toString();
    }

    /** The first view of the given class in the tree under view (the view itself included), or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- a finger ----

    /** Taps an item (R.id.menu_*_item) of the home screen's bottom bar. */
    protected static void showTab(Activity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_bar)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view and lets the main looper run what the tap posts (ButterKnife takes one tap per pass). */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A switch turned by the user's finger (the screens act only on pressed switches). */
    protected static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the latest dialog, the platform's or a material-dialogs one. */
    protected static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog) {
            DialogAction action = which == DialogInterface.BUTTON_POSITIVE ? DialogAction.POSITIVE
                    : which == DialogInterface.BUTTON_NEGATIVE ? DialogAction.NEGATIVE : DialogAction.NEUTRAL;
            ((MaterialDialog) dialog).getActionButton(action).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Drags the ruler by the given number of ticks (0.1 each) to the right of its value. */
    protected static void drag(RulerView ruler, int ticks) {
        float spacing = 8 * ruler.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500 - ticks * spacing, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500 - ticks * spacing, 10, 0));
    }

    /** Lays a list out on a phone-sized screen (1080 by 1920) so that its rows exist. */
    protected static RecyclerView layOut(RecyclerView list) {
        return layOut(list, 1920);
    }

    /** A list of the adapter's rows, laid out on a phone-sized screen. */
    protected static RecyclerView listOf(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return layOut(list);
    }

    /** Lays a list out 1080 wide and the given height high, so that the rows that fit exist. */
    protected static RecyclerView layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** Taps the row at the adapter position of a list (scrolled to if needed) as a finger does: down, then up on the same spot. */
    protected static void tapRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = layOut(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            holder = layOut(list).findViewHolderForAdapterPosition(position);
        }
        View row = holder.itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    // ---- waiting ----

    /**
     * Runs the main looper until the condition holds (server replies and the simulated devices'
     * answers come back through it from other threads), for at most about 10 s; each round moves
     * the looper's clock on by clockStep ms (0: it stands still). Returns whether the condition
     * held; it is asked once a round, so it may take what it looks for (see waitForNext).
     */
    private static boolean runUntil(BooleanSupplier condition, long clockStep) {
        long end = System.currentTimeMillis() + 10_000;
        boolean holds;
        while (!(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(clockStep, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        return holds;
    }

    /** Runs the main looper, its clock standing still, until the condition holds; returns the condition. */
    protected static boolean settle(BooleanSupplier condition) {
        return runUntil(condition, 0);
    }

    /** Runs the main looper, its clock standing still, until the condition holds; fails after about 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        assertTrue("timed out", settle(condition));
    }

    /**
     * Runs the main looper until the condition holds, the screens' clock moving on 50 ms a round
     * so that their delayed steps come too; fails after about 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", runUntil(condition, 50));
    }

    /** Runs the main looper for the given real time, for calls whose answer must change nothing. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        settle(() -> System.currentTimeMillis() >= end);
    }
}
