/*
 * Drives the login screen under Robolectric through three side routes and checks each one against
 * the requests logged by the WebApiServer from StandIns.get(). Tapping the WeChat image must show
 * the not-supported dialog and start nothing. Tapping the Facebook image must open the progress
 * dialog and the Facebook entry screen, and a cancelled SDK login must close both without any
 * third-party auth request. The below-13 test reruns that Facebook flow with SDK_INT lowered, then
 * checks that the receiver for the OAuth action is guarded by a signature permission; the reset
 * test goes from the login link to the reset screen and checks the empty-field error and then the
 * server's success reply.
 */
package com.melsatra.mynetvue4.accountmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ResetBinding;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.facebookapi.FacebookEntryActivityImpl;
import com.melsatra.mynetvue4.router.BundleConstants;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.reset.ResetPwdActivity;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The login screen's other ways in: WeChat and Facebook sign-in (no sign-in service here) and the password reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class LoginScreenMoreTest {
    /**
     * Each test checks the app's calls by scanning the strings in web.requests() for a method and
     * a path.
     */
    private final WebApiServer web = StandIns.get().web;

    @Test
    public void weChatWithoutTheWeChatAppShowsNotSupported() {
        LoginActivity login = Session.openLoginScreen();
        LoginBinding binding = Session.binding(login);

        binding.wechatIm.performClick();

        assertEquals(login.getString(R.string.dialog_no_support), Session.dialogText(login, "dialog"));
        // peekNextStartedActivity leaves the queue untouched; null means the tap started no
        // activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void facebookCancelledInTheSdkEndsTheProgressAndStaysOnLogin() {
        LoginActivity login = Session.openLoginScreen();
        LoginBinding binding = Session.binding(login);
        facebookButton(binding).performClick();
        assertNotNull(Session.dialog(login, "dialog"));
        // Session.started gives the entry activity the tap launched, so the intents it starts can
        // be inspected through its shadow.
        Activity entry = Session.started(FacebookEntryActivityImpl.class).get();

        // the SDK starts its own login screen for a result; backing out of it answers RESULT_CANCELED without data
        ShadowActivity.IntentForResult sdkLogin = shadowOf(entry).getNextStartedActivityForResult();
        // The SDK's login activity lives in the app's own package, so the result comes back inside
        // the app.
        assertEquals(login.getPackageName(), sdkLogin.intent.getComponent().getPackageName());
        shadowOf(entry).receiveResult(sdkLogin.intent, Activity.RESULT_CANCELED, null);

        // The entry screen finishes as soon as it gets the cancel.
        assertTrue(entry.isFinishing());
        // Gives the login screen time to react to the entry screen ending before the dialog is
        // checked.
        Session.runFor(1500);
        assertNull(Session.dialog(login, "dialog"));
        assertFalse(login.isFinishing());
        // A cancel must never reach the server: no logged request may contain the third-party auth
        // path.
        assertTrue(web.requests().stream().noneMatch(r -> r.contains("/v1/thirdpartyauth/")));
    }

    @Test
    public void belowAndroid13TheOAuthResultIsTakenFromThisAppOnly() throws Exception {
        // Forces Build.VERSION.SDK_INT to the 12L level so the app takes its pre-13 path when it
        // registers the OAuth result receiver.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        // the app's own Facebook entry screen still reaches the login screen
        facebookCancelledInTheSdkEndsTheProgressAndStaysOnLogin();
        Application app = RuntimeEnvironment.getApplication();
        String guard = null;
        // Of all receivers registered through the application, the one whose filter has the OAuth
        // action supplies its broadcast permission; if several match, the last one wins.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(BundleConstants.EXTRA_OAUTH_ACTION)) guard = w.broadcastPermission;
        }
        // A null permission means the receiver was registered without one, and the message names
        // that case.
        assertNotNull("exported", guard);
        // Signature protection limits senders to apps signed with the same certificate;
        // getPermissionInfo throws NameNotFoundException for an undeclared permission, which also
        // fails the test.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(guard, 0).getProtection());
    }

    @Test
    public void resetAsksTheServerAndAnEmptyNameShowsTheAppsMessage() {
        // The hex of System.nanoTime() gives a fresh user name on each run, "resetme" followed by
        // up to sixteen hex digits, so the account is unlikely to clash with one already on the
        // server.
        String name = "resetme" + Long.toHexString(System.nanoTime());
        web.addUser(name, "Secret123", name + "@example.com");
        LoginActivity login = Session.openLoginScreen();
        ((LoginBinding) Session.binding(login)).textView2.performClick();
        Activity reset = Session.started(ResetPwdActivity.class).get();
        ResetBinding binding = Session.binding(reset);

        // With editText4 still empty, tapping send must show the app's own validation text.
        binding.button2.performClick();
        assertEquals(reset.getString(R.string.err_invalid_register_username_or_email), Session.dialogText(reset, "dialog"));
        // Dismisses the error so the next dialogText read under the "dialog" tag sees the server's
        // answer, not this one.
        Session.confirm(reset, "dialog");

        binding.editText4.setText(name);
        binding.button2.performClick();
        String sent = reset.getString(R.string.recoverpassword_success_str_1);
        Session.until("reset answered", () -> sent.equals(Session.dialogText(reset, "dialog")));
        // The POST line must carry the user name, which shows the field's text is what was sent.
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/passreset") && r.contains(name)));
    }

    /** The Facebook image of the login screen's sign-in row (the one beside WeChat). */
    private static View facebookButton(LoginBinding binding) {
        ViewGroup row = binding.oauthLayout;
        // Finds the button by elimination: the first child of oauthLayout that is not wechatIm and
        // has a click listener, so unclickable decoration in the row is skipped; if no child
        // qualifies, the test fails.
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v != binding.wechatIm && v.hasOnClickListeners()) {
                return v;
            }
        }
        throw new AssertionError("no Facebook button");
    }
}
