package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.DaoSession;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.presenter.LoginPresenter_MembersInjector;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import butterknife.internal.DebouncingOnClickListener;

import mvp.contract.ListView;

import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the record tests (manual records, history, charts, detail, compare, share, report):
 * the server stand-in, the home screen's "+" sheet, and waiting for the app's network calls.
 */
public abstract class RecordsTestBase extends ServerTestBase {

    /**
     * Each test starts with an empty local database (the app's database lives as long as the test
     * JVM, while the server stand-in of each class hands out the same account ids again) and with
     * ButterKnife taking taps (a tap re-enables it through the main looper, which a failed test may
     * leave unrun), and FileProvider reading its roots again (it keeps those of the first test's
     * folders).
     */
    @Before
    public void freshRecords() throws Exception {
        DaoSession dao = GreenDaoManager.getInstance().getDaoSession();
        if (dao != null) {
            dao.getWeightInfoDao().deleteAll();
            dao.getHeightInfoDao().deleteAll();
            dao.getBustInfoDao().deleteAll();
            dao.getElectrodeInfoDao().deleteAll();
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens the home screen logged in, taps the "+" sheet's entry at the given place and returns what it starts. */
    protected static Intent tapSheetEntry(int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BottomNavigationView bar = home.findViewById(R.id.home_bottom_bar);
        bar.setSelectedItemId(R.id.menu_add_item);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView entries = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        entries.getChildAt(position).findViewById(R.id.main_sheet_item).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The signed-in account as the app stores it. */
    protected static AccountInfo account() {
        return GreenDaoManager.getAccountInfo(MKHelper.getUid());
    }

    /**
     * A weight of the active member measured at the given time (seconds), uploaded to the server
     * as the app uploads a measurement; sync() brings it into the app.
     */
    protected static WeightInfo weight(double kg, double bfr, long measuredTime) {
        WeightInfo info = new WeightInfo();
        info.setUid(MKHelper.getUid());
        info.setSuid(account().getActive_suid());
        info.setDevice_id("C8:47:8C:00:04:01");
        info.setData_id(UUID.randomUUID().toString().replace("-", ""));
        info.setMeasured_time(measuredTime);
        info.setWeight_kg(kg);
        info.setWeight_lb(kg * 2.2046226);
        info.setWeight_g(kg * 1000);
        info.setKg_scale_division(2);
        info.setLb_scale_division(2);
        info.setBmi(kg / 1.65 / 1.65);
        info.setBfr(bfr);
        info.setElectrode(4);
        info.setBfa_type(account().getBfa_type());
        DateUtils.fillWeightDates(info);
        call(new UserModel(repository()).uploadWeight(json(Map.of("datas", List.of(info)))));
        return info;
    }

    /** A height record of the given member (0: nobody's yet), uploaded to the server. */
    protected static HeightInfo height(long suid, float cm, long measuredTime) {
        HeightInfo info = new HeightInfo();
        info.setUid(MKHelper.getUid());
        info.setSuid(suid);
        info.setDevice_id("C8:47:8C:00:05:01");
        info.setData_id(UUID.randomUUID().toString().replace("-", ""));
        info.setMeasured_time(measuredTime);
        info.setHeight_cm(cm);
        info.setHeight_inch((float) (cm / 2.54));
        info.setHeight((long) (cm * 100));
        DateUtils.fillHeightDates(info);
        call(new UserModel(repository()).uploadHeight(json(Map.of("datas", List.of(info)))));
        return info;
    }

    /** The login screen's side of the sync: a view that lives as long as the test. */
    private interface SyncView extends ListView, ActivityLifecycleable {
    }

    /** Brings the server's records into the app as the login screen does after a login. */
    protected static void sync() {
        MKHelper.setActiveSuid(-1);
        BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.RESUME);
        LoginPresenter presenter = new LoginPresenter(new LoginModel(repository()), new SyncView() {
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
        presenter.syncFromServer(MKHelper.getToken(), now(), now() - 3600L * 24 * 1440);
        waitUntil(() -> MKHelper.getActiveSuid() != -1);
    }

    /** Seconds since the epoch, the unit of the records' measured_time. */
    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Taps a view and lets the main looper run what the tap posts (ButterKnife takes one tap per pass). */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view of the given class in the tree under view. */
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

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds
     * (network replies arrive on other threads; screens close after a delay).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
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
