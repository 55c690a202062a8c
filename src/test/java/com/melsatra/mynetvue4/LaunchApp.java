package com.melsatra.mynetvue4;

import android.app.Activity;

import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stand-in servers, points the app at them, starts the app at its
 * launcher Activity, follows its own navigation, prints the screen it reaches and draws it to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity screen = Screens.launch(SplashActivity.class);
        System.out.println("web API stand-in: " + StandIns.get().webUrl());
        System.out.println(Screens.tree(screen));
        System.out.println("picture: " + Screens.png(screen, new File("target/launch.png")).getAbsolutePath());
    }
}
