package com.galvilio.onfit.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.ui.video.VideoEditActivity;
import com.galvilio.onfit.widget.RulerView;

import app.metrics.WeightDataUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.ServerTestBase;

/**
 * The settings that reach the server stand-in: target weight, units, language and its
 * translation pack, the body-fat algorithm, feedback, and the video scale's picture and video.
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

    /** Job 31: the target weight chosen on the ruler is saved on the server and locally. */
    @Test
    public void theTargetWeightChosenIsSaved() {
        User user = logInWithMember("target@example.org", Map.of("nickname", "Tim", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_target_weight));
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        drag(ruler, 50);
        tap(activity.findViewById(R.id.btn_confirm_target_weight));

        waitUntil(() -> top(activity) instanceof SystemSettingFragment);
        assertEquals(85f, GreenDaoManager.getUser(user.getUid(), user.getSuid()).getTarget_weight(), 0.01f);
        assertEquals(85f, onServer("target@example.org").getUsers().get(0).getTarget_weight(), 0.01f);
    }

    /** In pounds the ruler shows pounds; an unmoved ruler saves the same kilograms back. */
    @Test
    public void aTargetWeightInPoundsIsSavedInKilograms() {
        logInWithMember("pounds@example.org", Map.of("nickname", "Pat", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        MKHelper.setWeightUnit(2);
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_target_weight));
        tap(activity.findViewById(R.id.btn_confirm_target_weight));

        waitUntil(() -> top(activity) instanceof SystemSettingFragment);
        assertEquals(80f, onServer("pounds@example.org").getUsers().get(0).getTarget_weight(), 0.05f);
    }

    /** A pound target confirmed again after a refusal is still saved in kilograms. */
    @Test
    public void aPoundTargetConfirmedAgainIsSavedInKilograms() {
        logInWithMember("again@example.org", Map.of("nickname", "Al", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        MKHelper.setWeightUnit(2);
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_target_weight));
        String token = MKHelper.getToken();
        MKHelper.setToken("expired");
        tap(activity.findViewById(R.id.btn_confirm_target_weight));
        waitUntil(() -> "token invalid".equals(toastText()));
        MKHelper.setToken(token);
        tap(activity.findViewById(R.id.btn_confirm_target_weight));

        waitUntil(() -> top(activity) instanceof SystemSettingFragment);
        assertEquals(80f, onServer("again@example.org").getUsers().get(0).getTarget_weight(), 0.05f);
    }

    /** A target weight the server refuses is not kept, and the screen stays open. */
    @Test
    public void aRefusedTargetWeightIsNotKept() {
        User user = logInWithMember("refused@example.org", Map.of("nickname", "Rex", "sex", 1, "height", 180, "birthday", "1985-01-01", "target_weight", 80));
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_target_weight));
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        drag(ruler, 50);
        MKHelper.setToken("expired");
        tap(activity.findViewById(R.id.btn_confirm_target_weight));

        waitUntil(() -> "token invalid".equals(toastText()));
        assertTrue(top(activity) instanceof TargetSettingFragment);
        assertEquals(80f, GreenDaoManager.getUser(user.getUid(), user.getSuid()).getTarget_weight(), 0.01f);
    }

    /** Job 32: a weight unit picked is kept on the phone and on the account. */
    @Test
    public void aWeightUnitPickedIsKept() {
        logInWithMember("unit@example.org", member("Uma", 0, "1990-01-01", 160));
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.setting_unit));
        tap(activity.findViewById(R.id.unit_lb));

        assertEquals(2, MKHelper.getWeightUnit());
        assertTrue(activity.findViewById(R.id.unit_lb).isSelected());
        assertFalse(activity.findViewById(R.id.unit_kg).isSelected());
        waitUntil(() -> onServer("unit@example.org").getAccount().getWeight_unit() == 2);
    }

    /** Job 34: the translation pack is fetched at the login screen; a language chosen applies it. */
    @Test
    public void aLanguageChosenTakesItsDownloadedTexts() {
        server.store().putLanguage("de", "Deutsch");
        server.store().putTranslation("de", "language", "Sprache");
        try {
            LoginActivity login = open(LoginActivity.class);
            waitUntil(() -> MKHelper.getTranslation() > 0);
            tap(login.findViewById(R.id.tv_language));
            RecyclerView list = login.findViewById(R.id.rcy_language_setting);
            assertEquals(2, list.getAdapter().getItemCount());
            tapRow(list, 1);

            assertEquals("de", MKHelper.getLanguage());
            assertEquals("Sprache", ViewHelper.getStringOrDefault("language", login, R.string.language));
        } finally {
            GreenDaoManager.setTranslationMap(new HashMap());
        }
    }

    /** Job 36: the hidden helper switches the body-fat algorithm on the account. */
    @Test
    public void theBodyFatAlgorithmChosenIsSaved() {
        logInWithMember("bfa@example.org", member("Bea", 0, "1992-01-01", 165));
        SecondActivity activity = open(SecondActivity.class);
        activity.loadRootFragment(R.id.content, new AccountHelperFragment());
        ShadowLooper.idleMainLooper();
        tap(activity.findViewById(R.id.bfa_change));
        activity.findViewById(R.id.rb3).performClick();

        assertEquals(3, MKHelper.getCalStandardWtType());
        assertEquals(3, GreenDaoManager.getAccountInfo(MKHelper.getUid()).getBfa_type());
        waitUntil(() -> top(activity) instanceof AccountHelperFragment);
        assertEquals(3, onServer("bfa@example.org").getAccount().getBfa_type());
    }

    /** Job 38: a question typed on the feedback screen reaches the server with its type. */
    @Test
    public void feedbackIsSent() {
        logInWithMember("help@example.org", member("Hal", 1, "1980-01-01", 175));
        SecondActivity activity = openSettings();
        tap(activity.findViewById(R.id.feedback));
        tap(activity.findViewById(R.id.tv_question_bluetooth));
        ((EditText) activity.findViewById(R.id.et_question_content)).setText("The scale is not found");
        tap(activity.findViewById(R.id.btn_question_submit));

        waitUntil(() -> !server.store().feedbackList().isEmpty());
        JsonObject sent = server.store().feedbackList().get(0);
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("The scale is not found", sent.get("content").getAsString());
        assertEquals("help@example.org", sent.get("contact").getAsString());
        waitUntil(() -> top(activity) instanceof QuestionFeedbackFragment);
    }

    /** Job 45: the video scale's picture is hidden from the scale; the setting on the server says so. */
    @Test
    public void theVideoScalePictureIsHidden() {
        logInWithMember("video@example.org", member("Vic", 1, "1988-01-01", 170));
        String picture = System.getProperty("onfit.server") + "files/1/portrait.png";
        AppSetResponse saved = ServerTestBase.<AppSetResponse>call(new UserModel(repository()).updateSettings(json(Map.of("name", "VideoScaleSetting",
                "setting_id", "", "content", "[{\"type\":0,\"img\":\"" + picture + "\",\"hidden\":0}]")))).getData();
        GreenDaoManager.insertUserSetting(WeightDataUtils.convertToUserSetting(saved.getApp_set()));

        MyVideoActivity activity = open(MyVideoActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
        tap(activity.findViewById(R.id.video_status));

        waitUntil(() -> activity.findViewById(R.id.delete).getVisibility() == View.GONE);
        String content = WeightDataUtils.getVideoScaleSetting().getContent();
        assertTrue(content, content.contains("\"hidden\":1"));
        assertTrue(content, content.contains("\"img\":\"" + picture + "\""));
        assertEquals(content, settingOnServer("video@example.org", "VideoScaleSetting"));
    }

    /** Job 45's trim screen, as MyVideoActivity opens it for a picked video: its buttons act. */
    @Test
    public void theTrimScreensButtonsAct() {
        Intent trim = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class).putExtra("video_url", "/sdcard/clip.mp4");
        VideoEditActivity activity = open(VideoEditActivity.class, trim);
        // play starts (it stops again at the end of the selection, which is empty here)
        activity.findViewById(R.id.mPlayView).performClick();
        assertTrue(activity.findViewById(R.id.mPlayView).isSelected());
        ShadowLooper.idleMainLooper();
        // the selection is shorter than 3 seconds: refused with a word, the screen stays
        tap(activity.findViewById(R.id.finishBtn));
        assertNotNull(toastText());
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.cancelBtn));
        assertTrue(activity.isFinishing());
    }
}
