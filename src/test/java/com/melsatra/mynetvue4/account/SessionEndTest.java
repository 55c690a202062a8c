/*
 * Covers two ways a session ends, both started from the account screen's log-out button and its
 * confirm dialog. A plain logout must post to the server and open the login screen in a cleared
 * task. In the other test the same user logs in again over raw HTTP, so the server issues a new
 * token pair, and the access token is then expired. The app must show a log-in-again error and
 * sign out only once that error is confirmed. A shared helper asserts that every trace of the
 * session is gone.
 */
package com.melsatra.mynetvue4.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A session ends: logout from the account screen, and the forced new login when the server refuses the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class SessionEndTest {
    private final WebApiServer web = StandIns.get().web;
    private final NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();

    @After
    public void tokenModeOff() {
        web.setTokenMode(false);
    }

    private AccountActivity loggedInAccountScreen(String name) throws Exception {
        Session.logIn(name, "Secret123");
        // The account screen is built directly after login rather than reached by navigation.
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    private static void tapLogOutAndConfirm(AccountActivity account) {
        Session.withText(account.getWindow().getDecorView(), account.getString(R.string.ly_log_out)).performClick();
        Session.confirm(account, "dialog");
    }

    private void assertSignedOutAtLogin(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK means the logged-in back stack is dropped, not just covered by a new screen
        // on top.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(NVRestFactory.getKeyManager().hasUserLoggedIn());
        // The saved credential under nvuc in the nvpwd preferences must be removed as well, not
        // only the key manager's state.
        assertNull(app.getSharedPreferences("nvpwd", Context.MODE_PRIVATE).getString("nvuc", null));
        assertNull(app.getUserComponent());
    }

    @Test
    public void logoutTellsTheServerWipesTheCredentialAndOpensLogin() throws Exception {
        String name = "logout" + Long.toHexString(System.nanoTime());
        web.addUser(name, "Secret123", name + "@example.com");
        AccountActivity account = loggedInAccountScreen(name);

        tapLogOutAndConfirm(account);
        Intent next = Session.nextStarted(LoginActivity.class);

        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/users/logout")));
        assertSignedOutAtLogin(next);
    }

    @Test
    public void refreshTokenTakenByAnotherLoginForcesANewLogin() throws Exception {
        String name = "relogin" + Long.toHexString(System.nanoTime());
        web.addUser(name, "Secret123", name + "@example.com");
        web.setTokenMode(true);
        AccountActivity account = loggedInAccountScreen(name);
        // The second login gets the server to issue a new token pair while the app still holds its
        // earlier one.
        logInElsewhere(name, "Secret123");
        // Expiring the access token means the logout call needs a refresh, and that refresh is
        // then refused.
        web.expireToken(name);

        tapLogOutAndConfirm(account);
        Session.until("log-in-again dialog", () -> Session.dialogText(account, "error") != null);
        assertEquals(account.getString(R.string.error_code_sign_err), Session.dialogText(account, "error"));
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/auth/refreshtoken")));
        // Still logged in while the dialog waits: the credential is dropped only after the user
        // confirms.
        assertTrue(NVRestFactory.getKeyManager().hasUserLoggedIn());

        Session.confirm(account, "error");
        // The login screen is started only after the confirmation, so it is read as the
        // application's next started activity.
        assertSignedOutAtLogin(shadowOf(app).getNextStartedActivity());
    }

    /** The same account logs in on another phone: the server issues a new token pair. */
    private void logInElsewhere(String name, String password) throws Exception {
        // The body carries the password as lowercase hex of its MD5 digest. Each digest byte
        // becomes two digits through %02x, so 0x0a gives "0a".
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder hash = new StringBuilder();
        for (byte b : md5) {
            hash.append(String.format("%02x", b));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(web.getBaseUrl() + "/v1/users/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"username\":\"" + name + "\",\"password\":\"" + hash + "\",\"locale\":\"en\",\"platform\":4}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
