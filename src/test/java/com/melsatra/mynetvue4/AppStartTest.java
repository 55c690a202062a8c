/*
 * Runs the app under Robolectric from SplashActivity, with Screens starting each Activity the app
 * asks for in turn. It then checks that the last screen is WelcomeActivity and that its visible
 * view tree shows both the log-in and the sign-up button.
 */
package com.melsatra.mynetvue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts as Android starts it and, with nobody logged in, reaches the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AppStartTest {
    @Test
    public void newUserReachesTheWelcomeScreen() {
        Activity screen = Screens.launch(SplashActivity.class);
        assertEquals(WelcomeActivity.class, screen.getClass());
        String tree = Screens.tree(screen);
        // The tree prints each visible TextView as its simple class name and its text in quotes,
        // so this matches the button by its localized label.
        assertTrue(tree, tree.contains("NVStateButton \"" + screen.getString(R.string.ly_log_in) + "\""));
        assertTrue(tree, tree.contains("NVStateButton \"" + screen.getString(R.string.ly_sign_up) + "\""));
    }
}
