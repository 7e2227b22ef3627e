package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.EventMessage;
import com.galvilio.onfit.app.utils.MKHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testing.Screens;

/**
 * The settings screen group, opened as MineFragment opens it (SecondActivity, type 102), and the
 * settings that stay on the phone: theme colour, measurement standard, about, and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void listen() {
        Screens.useThisApp();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getEventCode());
    }

    private static SecondActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("type", 102);
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment top(SecondActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void settingsShowTheirRowsAndOpenASubScreen() {
        SecondActivity activity = openSettings();
        TextView unit = activity.findViewById(R.id.setting_unit);
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertEquals(activity.getString(R.string.setting_unit), unit.getText().toString());
        assertEquals(activity.getString(R.string.language), ((TextView) activity.findViewById(R.id.language)).getText().toString());

        activity.findViewById(R.id.setting_unit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof UnitSettingFragment);

        // the settings' own back button closes them
        activity.findViewById(R.id.btn_cancel_account).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /** Job 33: a colour picked is stored, the home screen is told (event 65) and settings close. */
    @Test
    public void aThemeColourPickedIsStoredAndAnnounced() {
        SecondActivity activity = openSettings();
        activity.findViewById(R.id.setting_theme).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView colours = activity.findViewById(R.id.rcy_color);
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 2000);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.color.theme_color2, MKHelper.getThemeColorRes());
        assertTrue(events.contains(65));
        assertTrue(activity.isFinishing());
    }

    /** Job 35: the standard row opens the standard screen; the choice is kept and announced. */
    @Test
    public void theMeasurementStandardChosenIsKept() {
        SecondActivity settings = openSettings();
        settings.findViewById(R.id.ll_setting_standard).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WeightStandardSettingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<WeightStandardSettingActivity> controller = Robolectric.buildActivity(WeightStandardSettingActivity.class, next).setup();
        RecyclerView list = controller.get().findViewById(R.id.rcy_weight_standard);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertTrue(!MKHelper.isStandardMeasure());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(MKHelper.isStandardMeasure());
        controller.pause().stop().destroy();
        assertTrue(events.contains(78571));
    }

    /** Job 37: the about screen shows the version and the app name when no customer picture is set. */
    @Test
    public void aboutShowsTheVersion() {
        SecondActivity activity = openSettings();
        activity.findViewById(R.id.setting_about_us).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof AboutUsFragment);
        assertEquals("v1.9.2", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_app_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_about_pic).getVisibility());
    }

    /** Job 39: the FAQ row opens the FAQ page on the web host setting, with the app's query. */
    @Test
    public void theFaqRowOpensTheFaqPage() {
        System.setProperty("onfit.web", "http://127.0.0.1:9/");
        try {
            SecondActivity settings = openSettings();
            settings.findViewById(R.id.setting_faq).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(105, next.getIntExtra("type", 0));
            String url = loadedUrl(Robolectric.buildActivity(MainBottomMenuActivity.class, next).setup().get());
            assertTrue(url, url.startsWith("http://127.0.0.1:9/app/faq?language="));
            assertTrue(url, url.contains("&app_ver=1.9.2&os_type=0"));
        } finally {
            System.clearProperty("onfit.web");
        }
    }

    /** The tutorial page is asked for in traditional Chinese whatever the app's language. */
    @Test
    public void theTutorialPageIsAskedForInTraditionalChinese() {
        MKHelper.setLanguage("en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainBottomMenuActivity.class).putExtra("type", 9527);
        String url = loadedUrl(Robolectric.buildActivity(MainBottomMenuActivity.class, intent).setup().get());
        assertTrue(url, url.contains("tutorials?code_key=SampleBrand&language=zh_hant&"));
    }

    private static String loadedUrl(MainBottomMenuActivity activity) {
        ShadowLooper.idleMainLooper();
        WebView web = find(activity.findViewById(R.id.web_view), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static <T extends View> T find(View view, Class<T> type) {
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
}
