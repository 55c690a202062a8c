/*
 * Walks from the menu to the about screen, opens the hidden hover menu with seven logo taps and
 * tries the debug screens it offers. The tap window runs on RxJava's computation scheduler, so the
 * test swaps in a TestScheduler and moves its clock by hand. Opening the menu first asks for the
 * overlay permission; once that is granted, DemoHoverMenuService is started, and the test builds
 * the menu's settings tab itself with that service as context. The postern button must refuse
 * while logged out and open PosternActivity once logged in, and two other buttons open the login
 * back door and the function-setting device list.
 */
package com.melsatra.mynetvue4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.hover.DemoHoverMenuFactory;
import com.melsatra.mynetvue4.hover.DemoHoverMenuService;
import com.melsatra.mynetvue4.ui.about.AboutActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.tests.LoginBackDoorActivity;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;
import com.melsatra.mynetvue4.ui.tests.funcsetting.TestFuncSettingDeviceListActivity;
import com.melsatra.mynetvue4.utils.NVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import io.eldavik.hover.HoverViewController;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The about screen from the menu, its hidden hover menu (seven logo taps) and the debug screens that menu opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AboutDebugTest {

    @Test
    public void logoTapsOpenTheHoverMenuWhoseDebugEntriesAreGatedByLogin() throws Exception {
        Session.newUser("tapp_about");
        Session.logIn("tapp_about");
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((MenuBinding) Session.binding(menu)).aboutBtn.performClick();
        Activity about = Session.follow(menu, "about");
        assertEquals(AboutActivity.class, about.getClass());
        // The version label is a leading space, the version name, then the code in parentheses;
        // for example, name 1.0 and code 1 read " 1.0(1)".
        assertEquals(" " + NVUtils.getAppVersionName(about) + "(" + NVUtils.getAppVersionCode(about) + ")",
                ((TextView) about.findViewById(R.id.v_tv)).getText().toString());

        // seven taps within the 3 s window; the window runs on rx's computation scheduler
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler the app asks for is replaced by the test clock, so the 3 s
        // window closes only when advanceTimeBy moves it, not in real time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            View logo = about.findViewById(R.id.about_image_iv);
            for (int i = 0; i < 7; i++) {
                logo.performClick();
            }
            // All taps happen at clock time zero, and advancing exactly 3 s ends the window with
            // seven taps counted.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
        } finally {
            // Passing null restores the default scheduler, so later tests get real timing even if
            // a tap throws.
            RxJavaHooks.setOnComputationScheduler(null);
        }
        ShadowActivity shadowAbout = shadowOf(about);
        Intent ask = shadowAbout.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // Granting the overlay permission before handing back RESULT_OK lets the about screen's
        // check pass and start the service.
        ShadowSettings.setCanDrawOverlays(true);
        shadowAbout.receiveResult(ask, Activity.RESULT_OK, null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedService takes the intent off the queue; the service itself is only
        // recorded.
        Intent service = app.getNextStartedService();
        assertEquals(DemoHoverMenuService.class.getName(), service.getComponent().getClassName());

        // the hover menu's settings tab, as the service builds it (with the service's context)
        boolean[] collapsed = {false};
        // The controller records collapse() so the test can tell whether the postern button closed
        // the hover menu.
        HoverViewController controller = new HoverViewController() {
            @Override
            public void collapse() {
                collapsed[0] = true;
            }
        };
        // The menu views are inflated with the service as context, wrapped in AppTheme so that
        // themed attributes in the layouts resolve.
        Context hover = new ContextThemeWrapper(Robolectric.setupService(DemoHoverMenuService.class), R.style.AppTheme);
        // Content index 1 is the settings tab.
        View settings = (View) new DemoHoverMenuFactory().createDemoMenuFromCode(hover, controller).getContent(1);
        Button postern = settings.findViewById(R.id.btn_backdoor03);
        // Clearing the user component leaves the app without a logged-in user for the next tap.
        NVApplication.get(about).clearUserComponent();
        String label = postern.getText().toString();
        app.clearNextStartedActivities(); // the permission request above
        postern.performClick();
        // While logged out, the button swaps its own label for the prompt and starts nothing.
        assertEquals("Please login first~", postern.getText().toString());
        assertNull(app.getNextStartedActivity());

        Session.logIn("tapp_about");
        // Restores the label that the refused tap changed.
        postern.setText(label);
        postern.performClick();
        assertTrue(collapsed[0]);
        // peek leaves the intent in place for Session.follow below.
        assertEquals(PosternActivity.class.getName(), app.peekNextStartedActivity().getComponent().getClassName());
        assertNotNull(Session.follow(about, "postern"));

        settings.findViewById(R.id.btn_backdoor01).performClick();
        Activity backDoor = Session.follow(about, "login back door");
        assertEquals(LoginBackDoorActivity.class, backDoor.getClass());
        // The back-door screen's URL field is prefilled with the server URL the app currently
        // uses, here StandIns.get().webUrl().
        assertEquals(StandIns.get().webUrl(), ((EditText) backDoor.findViewById(R.id.local_url_et)).getText().toString());

        settings.findViewById(R.id.btn_backdoor04).performClick();
        assertNotNull(Session.startedWithInstantPull(TestFuncSettingDeviceListActivity.class));
    }
}
