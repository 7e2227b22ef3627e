/*
 * Opens LoginActivity with openLogin(), keeps its container fragment's view in root, and works the
 * fragment's controls by id, checking results through MKHelper, toasts, started intents and the
 * test server. Both fields are reassigned on every openLogin(), so a test that reopens the screen
 * reads the new instance. Registering and logging in go to the server; refusals are checked by
 * toast text and by MKHelper keeping uid 0 with no activity started. The last test starts
 * RegisterFragment from the login fragment directly and follows its two links.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.ui.activity.BaseWebViewFragment;
import com.galvilio.onfit.mvp.ui.activity.LoginActivity;
import com.galvilio.onfit.mvp.ui.activity.MainBottomMenuActivity;
import com.galvilio.onfit.mvp.ui.activity.QuestionFeedbackFragment;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.ServerTestBase;

/**
 * The login screen's fragment (in LoginActivity, opened as SplashActivity opens it): the privacy
 * agreement and its page, registering, the refusals of the login and register tabs, and the
 * links of the register screen that it hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOrRegisterFragmentTest extends ServerTestBase {
    /**
     * Current login activity; replaced each time openLogin() runs.
     */
    private LoginActivity activity;
    /**
     * Root view of the fragment in the container, from which every control is found.
     */
    private View root;

    @Test
    public void theAgreementLinkOpensThePrivacyPage() {
        openLogin();
        TextView agreement = root.findViewById(R.id.tv_privacy_agreement_hint);
        Spanned text = (Spanned) agreement.getText();
        // The agreement hint carries a clickable span; the first one found is the link.
        ClickableSpan link = text.getSpans(0, agreement.length(), ClickableSpan.class)[0];
        // the words before the link end with a space
        assertEquals(' ', text.charAt(text.getSpanStart(link) - 1));
        // Clicking the span starts MainBottomMenuActivity hosting the privacy page, which the test
        // then opens with that intent.
        link.onClick(agreement);
        Intent page = nextStarted();
        assertEquals(MainBottomMenuActivity.class.getName(), page.getComponent().getClassName());

        MainBottomMenuActivity host = open(MainBottomMenuActivity.class, page);
        BaseWebViewFragment fragment = (BaseWebViewFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        WebView web = find(fragment.getView(), WebView.class);
        // The URL must be the onfit.server base plus the privacy path and a language parameter;
        // the loaded URL is the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("onfit.server") + "app/privacy?language="));
        assertEquals(host.getString(R.string.privacy_agreement), ((TextView) fragment.getView().findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void inSimplifiedChineseTheScreenAsksForConsentFirst() {
        // The language is set before opening, so the consent dialog shows as the screen opens.
        MKHelper.setLanguage("zh_hans");
        openLogin();
        MaterialDialog consent = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The negative button here signs the agreement and keeps the screen open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(MKHelper.isPrivacySigned());
        assertFalse(activity.isFinishing());

        // Unsigning and reopening brings the dialog back for the other answer, which leaves it
        // unsigned and finishes the activity.
        MKHelper.setPrivacySigned(false);
        openLogin();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(MKHelper.isPrivacySigned());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registersAndOpensTheFirstMemberScreen() {
        openLogin();
        root.findViewById(R.id.rb_register).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.register_rootview).getVisibility());
        fill(R.id.et_register_account, "fay@example.org", R.id.et_register_psw, "secret12");
        root.findViewById(R.id.btnNext).performClick();

        // waitForNext, since registering goes to the server before the next screen starts.
        Intent next = waitForNext();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        // SecondActivity with type 6 is the screen the test expects after registering.
        assertEquals(6, next.getIntExtra("type", 0));
        assertTrue(MKHelper.getUid() > 0);
        assertEquals("fay@example.org", MKHelper.getEmail());
        // loginCode gives the string 0 when the server accepts the new account's email and
        // password.
        assertEquals("0", loginCode("fay@example.org", "secret12"));
    }

    @Test
    public void registeringRefusesAWeakPasswordAndATakenEmail() {
        openLogin();
        root.findViewById(R.id.rb_register).performClick();
        fill(R.id.et_register_account, "gus@example.org", R.id.et_register_psw, "abcdefgh");
        root.findViewById(R.id.btnNext).performClick();
        // The weak-password refusal is shown at once, with no wait, unlike the taken-email toast
        // below.
        assertEquals(activity.getString(R.string.pwd_format_error), toastText());

        // The email is registered on the server directly first, so the screen's sign-up of it is
        // refused as taken.
        register("gus@example.org", "x");
        fill(R.id.et_register_account, "gus@example.org", R.id.et_register_psw, "secret12");
        root.findViewById(R.id.btnNext).performClick();
        waitUntil(() -> "email already registered".equals(toastText()));
        assertEquals(0L, MKHelper.getUid());
        assertNull(nextStarted());
    }

    @Test
    public void loginNeedsTheAgreementAndTheRightPassword() {
        // The account is made with the hashed form of the password typed below, so only the
        // agreement box stands in the way at first.
        register("hal@example.org", hashed("secret12"));
        openLogin();
        ((EditText) root.findViewById(R.id.et_login_account)).setText("hal@example.org");
        ((EditText) root.findViewById(R.id.et_login_psw)).setText("secret12");
        root.findViewById(R.id.btnNext).performClick();
        // With the agreement box unticked, login is refused with the agreement tip even for the
        // right password.
        assertEquals(activity.getString(R.string.tips_privacy_agreement2), toastText());

        ((EditText) root.findViewById(R.id.et_login_psw)).setText("wrong123");
        ((CheckBox) root.findViewById(R.id.iv_ckb)).setChecked(true);
        root.findViewById(R.id.btnNext).performClick();
        waitUntil(() -> "wrong password".equals(toastText()));
        // A wrong password leaves uid at 0 and starts no screen.
        assertEquals(0L, MKHelper.getUid());
        assertNull(nextStarted());
    }

    @Test
    public void aRememberedPasswordLogsInAgain() {
        register("ivy@example.org", hashed("secret12"));
        openLogin();
        fill(R.id.et_login_account, "ivy@example.org", R.id.et_login_psw, "secret12");
        ((CheckBox) root.findViewById(R.id.cb_login_remember_password)).setChecked(true);
        root.findViewById(R.id.btnNext).performClick();
        waitUntil(() -> MKHelper.getUid() > 0);

        // Clearing uid acts as a log-out; the account and a masked password must come back from
        // the remembered state.
        MKHelper.setUid(0L);
        openLogin();
        assertEquals("ivy@example.org", ((EditText) root.findViewById(R.id.et_login_account)).getText().toString());
        // The remembered password is shown as five asterisks, not as its text.
        assertEquals("*****", ((EditText) root.findViewById(R.id.et_login_psw)).getText().toString());
        ((CheckBox) root.findViewById(R.id.iv_ckb)).setChecked(true);
        root.findViewById(R.id.btnNext).performClick();
        waitUntil(() -> MKHelper.getUid() > 0);
    }

    @Test
    public void facebookSignInReportsItsFailureAndSignsNobodyIn() {
        openLogin();
        ((CheckBox) root.findViewById(R.id.iv_ckb)).setChecked(true);
        root.findViewById(R.id.iv_login_facebook).performClick();
        // Facebook sign-in reports its failure in a toast, sets no uid and starts nothing.
        assertTrue(toastText(), toastText().contains("Facebook sign-in is not available"));
        assertEquals(0L, MKHelper.getUid());
        assertNull(nextStarted());
    }

    /** The register screen, as LoginFragment starts it: its feedback and agreement links open their pages. */
    @Test
    public void theRegisterScreensLinksOpenTheirPages() {
        openLogin();
        // start is called on the login fragment directly; idling the main looper lets the fragment
        // transaction finish before the new top view is read.
        LoginOrRegisterFragment login = (LoginOrRegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        login.start(RegisterFragment.newInstance());
        ShadowLooper.idleMainLooper();
        tap(top(activity).getView().findViewById(R.id.feedback));
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof QuestionFeedbackFragment);

        // The register screen is started again so the agreement link is tapped on a fresh register
        // screen at the top.
        login.start(RegisterFragment.newInstance());
        ShadowLooper.idleMainLooper();
        tap(top(activity).getView().findViewById(R.id.agreement));
        assertTrue(String.valueOf(top(activity)), top(activity) instanceof AgreeFragment);
    }

    /** Opens the login screen as SplashActivity does when nobody is signed in. */
    private void openLogin() {
        activity = open(LoginActivity.class);
        root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Fills account and password and ticks the agreement box that both login and register need.
     */
    private void fill(int account, String email, int password, String text) {
        ((EditText) root.findViewById(account)).setText(email);
        ((EditText) root.findViewById(password)).setText(text);
        ((CheckBox) root.findViewById(R.id.iv_ckb)).setChecked(true);
    }
}
