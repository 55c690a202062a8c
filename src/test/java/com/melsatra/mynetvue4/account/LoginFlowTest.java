package com.melsatra.mynetvue4.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.LoginBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging in from the app's start: welcome screen, login screen, home screen; and the login form's own checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class LoginFlowTest {
    private final WebApiServer web = StandIns.get().web;

    private static void type(LoginActivity login, String user, String password) {
        LoginBinding binding = Session.binding(login);
        binding.editText2.setText(user);
        binding.editText.setText(password);
        // The button is found by its visible text, so changing the ly_log_in string changes what
        // this finds.
        Session.withText(login.getWindow().getDecorView(), login.getString(R.string.ly_log_in)).performClick();
    }

    private long loginRequests() {
        return web.requests().stream().filter(r -> r.startsWith("POST /v1/users/login")).count();
    }

    @Test
    public void knownUserLogsInAndReachesHome() {
        String name = "login" + Long.toHexString(System.nanoTime());
        long userId = StandIns.get().ownerWithCamera(name, "Secret123");
        LoginActivity login = Session.openLoginScreen();

        type(login, name, "Secret123");
        Activity home = Session.follow(login, "home screen started");

        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        assertTrue(login.isFinishing());
        assertEquals(userId, NVRestFactory.getKeyManager().getUserCredential().userID);
    }

    @Test
    public void emptyNameAndShortPasswordShowTheAppsMessageAndSendNothing() {
        LoginActivity login = Session.openLoginScreen();
        long before = loginRequests();

        type(login, "", "Secret123");
        assertEquals(login.getString(R.string.err_invalid_username_or_email), Session.dialogText(login, "dialog"));
        // The first dialog is dismissed before the second attempt, so the next dialogText read
        // sees the password message and not the username one.
        Session.confirm(login, "dialog");

        type(login, "someone@example.com", "abc");
        assertEquals(login.getString(R.string.err_invalid_password), Session.dialogText(login, "dialog"));
        // Equal counts show that neither bad form reached the server.
        assertEquals(before, loginRequests());
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndStaysOnTheLoginScreen() {
        String name = "wrongpw" + Long.toHexString(System.nanoTime());
        web.addUser(name, "Secret123", name + "@example.com");
        LoginActivity login = Session.openLoginScreen();

        type(login, name, "Other4567");
        // The login answer arrives asynchronously, so the test waits for the "tips" dialog before
        // reading its text.
        Session.until("error dialog", () -> Session.dialogText(login, "tips") != null);

        assertEquals(login.getString(R.string.error_code_5), Session.dialogText(login, "tips"));
        assertTrue(!login.isFinishing());
        assertTrue(!NVRestFactory.getKeyManager().hasUserLoggedIn());
    }
}
