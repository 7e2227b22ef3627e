package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Events;
import testing.ServerTestBase;

/**
 * The settings screen group, opened as MineFragment opens it (SecondActivity, type 102), and the
 * settings that stay on the phone: theme colour, measurement standard, about, and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends ServerTestBase {
    @Rule
    public final Events events = new Events();

    @Test
    public void settingsShowTheirRowsAndOpenASubScreen() {
        SecondActivity activity = openSettings();
        TextView unit = activity.findViewById(R.id.setting_unit);
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertEquals(activity.getString(R.string.setting_unit), unit.getText().toString());
        assertEquals(activity.getString(R.string.language), ((TextView) activity.findViewById(R.id.language)).getText().toString());
        assertEquals(activity.getString(R.string.samsung_health), ((TextView) activity.findViewById(R.id.samsung_health)).getText().toString());

        tap(activity.findViewById(R.id.setting_unit));
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof UnitSettingFragment);

        // the settings' own back button closes them
        assertEquals(activity.getString(R.string.back), ((TextView) activity.findViewById(R.id.btn_cancel_account)).getText().toString());
        tap(activity.findViewById(R.id.btn_cancel_account));
        assertTrue(activity.isFinishing());
    }

    /** Job 33: a colour picked is stored, the home screen is told (event 65) and settings close. */
    @Test
    public void aThemeColourPickedIsStoredAndAnnounced() {
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_theme));
        tapRow(activity.findViewById(R.id.rcy_color), 1);

        assertEquals(R.color.theme_color2, MKHelper.getThemeColorRes());
        assertTrue(events.contains(65));
        assertTrue(activity.isFinishing());
    }

    /** Job 35: the standard row opens the standard screen; the choice is kept and announced. */
    @Test
    public void theMeasurementStandardChosenIsKept() {
        Intent next = tapSettingsRow(R.id.ll_setting_standard);
        assertEquals(WeightStandardSettingActivity.class.getName(), next.getComponent().getClassName());

        WeightStandardSettingActivity standards = open(WeightStandardSettingActivity.class, next);
        assertTrue(!MKHelper.isStandardMeasure());
        tapRow(standards.findViewById(R.id.rcy_weight_standard), 1);
        assertTrue(MKHelper.isStandardMeasure());
        close(standards);
        assertTrue(events.contains(78571));
    }

    /** Job 37: the about screen shows the version and the app name when no customer picture is set. */
    @Test
    public void aboutShowsTheVersion() {
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_about_us));
        assertTrue(top(activity) instanceof AboutUsFragment);
        assertEquals("v1.9.2", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_app_name).getVisibility());
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_about_pic).getVisibility());
    }

    /** Job 39: the FAQ row opens the FAQ page on the web host setting, with the app's query. */
    @Test
    public void theFaqRowOpensTheFaqPage() {
        System.setProperty("onfit.web", "http://127.0.0.1:9/");
        try {
            Intent next = tapSettingsRow(R.id.setting_faq);
            assertEquals(105, next.getIntExtra("type", 0));
            String url = loadedUrl(open(MainBottomMenuActivity.class, next));
            assertTrue(url, url.startsWith("http://127.0.0.1:9/app/faq?language="));
            assertTrue(url, url.contains("&app_ver=1.9.2&os_type=0"));
        } finally {
            System.clearProperty("onfit.web");
        }
    }

    /**
     * The tutorial page is asked for in traditional Chinese whatever the app's language, and the
     * web host (the server by default) answers it in that language.
     */
    @Test
    public void theTutorialPageIsAskedForInTraditionalChinese() throws IOException {
        MKHelper.setLanguage("en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainBottomMenuActivity.class).putExtra("type", 9527);
        String url = loadedUrl(open(MainBottomMenuActivity.class, intent));
        assertTrue(url, url.contains("tutorials?code_key=SampleBrand&language=zh_hant&"));

        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>使用教學</title>"));
    }

    private static String loadedUrl(MainBottomMenuActivity activity) {
        WebView web = find(activity.findViewById(R.id.web_view), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }
}
