package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.LoginModel;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.widget.RulerView;

import app.metrics.WeightDataUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.ServerTestBase;

/**
 * The settings that reach the server stand-in: target weight, units, language and its
 * translation pack, the body-fat algorithm, feedback, and the video scale's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsServerTest extends ServerTestBase {

    /** Logs in with one member and leaves it active, as the home screen does. */
    private static User logInWithMember(String email, Map<String, Object> member) {
        RegisterOrLoginResponse login = logIn(email, member);
        User user = login.getUsers().get(0);
        MKHelper.setActiveSuid(user.getSuid());
        MKHelper.setUser(user);
        return user;
    }

    private static RegisterOrLoginResponse loginAgain(String email) {
        return ServerTestBase.<RegisterOrLoginResponse>call(new LoginModel(repository()).login(json(Map.of("email", email, "password", "secret")))).getData();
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

    /** Runs the main looper until the condition holds (server replies come on other threads), at most 10 s. */
    static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void drag(RulerView ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500 + dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500 + dx, 10, 0));
    }

    /** Job 31: the target weight chosen on the ruler is saved on the server and locally. */
    @Test
    public void theTargetWeightChosenIsSaved() {
        User user = logInWithMember("target@example.org", Map.of("nickname", "Tim", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        SecondActivity activity = openSettings();
        click(activity, R.id.setting_target_weight);
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        drag(ruler, -50 * 8 * ruler.getResources().getDisplayMetrics().density);
        click(activity, R.id.btn_confirm_target_weight);

        assertTrue(await(() -> top(activity) instanceof SystemSettingFragment));
        assertEquals(85f, GreenDaoManager.getUser(user.getUid(), user.getSuid()).getTarget_weight(), 0.01f);
        assertEquals(85f, loginAgain("target@example.org").getUsers().get(0).getTarget_weight(), 0.01f);
    }

    /** In pounds the ruler shows pounds; an unmoved ruler saves the same kilograms back. */
    @Test
    public void aTargetWeightInPoundsIsSavedInKilograms() {
        logInWithMember("pounds@example.org", Map.of("nickname", "Pat", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        MKHelper.setWeightUnit(2);
        SecondActivity activity = openSettings();
        click(activity, R.id.setting_target_weight);
        click(activity, R.id.btn_confirm_target_weight);

        assertTrue(await(() -> top(activity) instanceof SystemSettingFragment));
        assertEquals(80f, loginAgain("pounds@example.org").getUsers().get(0).getTarget_weight(), 0.05f);
    }

    /** A target weight the server refuses is not kept, and the screen stays open. */
    @Test
    public void aRefusedTargetWeightIsNotKept() {
        User user = logInWithMember("refused@example.org", Map.of("nickname", "Rex", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        SecondActivity activity = openSettings();
        click(activity, R.id.setting_target_weight);
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        drag(ruler, -50 * 8 * ruler.getResources().getDisplayMetrics().density);
        MKHelper.setToken("expired");
        click(activity, R.id.btn_confirm_target_weight);

        assertTrue(await(() -> "token invalid".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(top(activity) instanceof TargetSettingFragment);
        assertEquals(80f, GreenDaoManager.getUser(user.getUid(), user.getSuid()).getTarget_weight(), 0.01f);
    }

    /** Job 32: a weight unit picked is kept on the phone and on the account. */
    @Test
    public void aWeightUnitPickedIsKept() {
        logInWithMember("unit@example.org", Map.of("nickname", "Uma", "sex", 0, "height", 160, "birthday", "1990-01-01"));
        SecondActivity activity = openSettings();
        click(activity, R.id.setting_unit);
        click(activity, R.id.unit_lb);

        assertEquals(2, MKHelper.getWeightUnit());
        assertTrue(activity.findViewById(R.id.unit_lb).isSelected());
        assertFalse(activity.findViewById(R.id.unit_kg).isSelected());
        assertTrue(await(() -> loginAgain("unit@example.org").getAccount().getWeight_unit() == 2));
    }

    /** Job 34: the translation pack is fetched at the login screen; a language chosen applies it. */
    @Test
    public void aLanguageChosenTakesItsDownloadedTexts() {
        server.store().putLanguage("de", "Deutsch");
        server.store().putTranslation("de", "language", "Sprache");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertTrue(await(() -> MKHelper.getTranslation() > 0));
            click(login, R.id.tv_language);
            RecyclerView list = login.findViewById(R.id.rcy_language_setting);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            assertEquals(2, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(1).itemView.performClick();

            assertEquals("de", MKHelper.getLanguage());
            assertEquals("Sprache", ViewHelper.getStringOrDefault("language", login, R.string.language));
        } finally {
            GreenDaoManager.setTranslationMap(new HashMap());
        }
    }

    /** Job 36: the hidden helper switches the body-fat algorithm on the account. */
    @Test
    public void theBodyFatAlgorithmChosenIsSaved() {
        logInWithMember("bfa@example.org", Map.of("nickname", "Bea", "sex", 0, "height", 165, "birthday", "1992-01-01"));
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        activity.loadRootFragment(R.id.content, new AccountHelperFragment());
        ShadowLooper.idleMainLooper();
        click(activity, R.id.bfa_change);
        activity.findViewById(R.id.rb3).performClick();

        assertEquals(3, MKHelper.getCalStandardWtType());
        assertEquals(3, GreenDaoManager.getAccountInfo(MKHelper.getUid()).getBfa_type());
        assertTrue(await(() -> top(activity) instanceof AccountHelperFragment));
        assertEquals(3, loginAgain("bfa@example.org").getAccount().getBfa_type());
    }

    /** Job 38: a question typed on the feedback screen reaches the server with its type. */
    @Test
    public void feedbackIsSent() {
        logInWithMember("help@example.org", Map.of("nickname", "Hal", "sex", 1, "height", 175, "birthday", "1980-01-01"));
        SecondActivity activity = openSettings();
        click(activity, R.id.feedback);
        click(activity, R.id.tv_question_bluetooth);
        ((EditText) activity.findViewById(R.id.et_question_content)).setText("The scale is not found");
        click(activity, R.id.btn_question_submit);

        assertTrue(await(() -> !server.store().feedbackList().isEmpty()));
        JsonObject sent = server.store().feedbackList().get(0);
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("The scale is not found", sent.get("content").getAsString());
        assertEquals("help@example.org", sent.get("contact").getAsString());
        assertTrue(await(() -> top(activity) instanceof QuestionFeedbackFragment));
    }

    /** Job 45: the video scale's picture is hidden from the scale; the setting on the server says so. */
    @Test
    public void theVideoScalePictureIsHidden() {
        logInWithMember("video@example.org", Map.of("nickname", "Vic", "sex", 1, "height", 170, "birthday", "1988-01-01"));
        String picture = System.getProperty("onfit.server") + "files/1/portrait.png";
        AppSetResponse saved = ServerTestBase.<AppSetResponse>call(new UserModel(repository()).updateSettings(json(Map.of("name", "VideoScaleSetting",
                "setting_id", "", "content", "[{\"type\":0,\"img\":\"" + picture + "\",\"hidden\":0}]")))).getData();
        GreenDaoManager.insertUserSetting(WeightDataUtils.convertToUserSetting(saved.getApp_set()));

        MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
        click(activity, R.id.video_status);

        assertTrue(await(() -> activity.findViewById(R.id.delete).getVisibility() == View.GONE));
        String content = WeightDataUtils.getVideoScaleSetting().getContent();
        assertTrue(content, content.contains("\"hidden\":1"));
        assertTrue(content, content.contains("\"img\":\"" + picture + "\""));
        String onServer = "";
        for (UserSettingEntity2 setting : loginAgain("video@example.org").getUsers_setting()) {
            onServer = "VideoScaleSetting".equals(setting.getCls_name()) ? setting.getContent() : onServer;
        }
        assertEquals(content, onServer);
    }
}
