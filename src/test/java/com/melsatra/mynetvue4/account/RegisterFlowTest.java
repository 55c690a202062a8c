package com.melsatra.mynetvue4.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RegisterBinding;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.register.RegisterActivity;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Signing up from the app's start: welcome screen, sign-up screen, automatic login, home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class RegisterFlowTest {
    private final WebApiServer web = StandIns.get().web;

    @Test
    public void newUserSignsUpAndReachesHome() {
        String email = "new" + Long.toHexString(System.nanoTime()) + "@example.com";
        Activity welcome = Screens.launch(SplashActivity.class);
        Session.withText(welcome.getWindow().getDecorView(), welcome.getString(R.string.ly_sign_up)).performClick();
        Activity register = Screens.follow(welcome);
        assertEquals(RegisterActivity.class, register.getClass());

        RegisterBinding binding = Session.binding(register);
        binding.editText4.setText(email);
        binding.editText3.setText("Secret123");
        binding.editText.setText("Secret123");
        binding.button2.performClick();
        Activity home = Session.follow(register, "home screen started");

        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        long userId = web.userId(email);
        // A nonzero id is taken as proof that the sign-up stored the user on the server.
        assertTrue(userId != 0);
        assertEquals(userId, NVRestFactory.getKeyManager().getUserCredential().userID);
        // A successful sign-up is not enough here: this checks that the automatic login that
        // followed carried the new email.
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/users/login") && r.contains(email)));
    }
}
