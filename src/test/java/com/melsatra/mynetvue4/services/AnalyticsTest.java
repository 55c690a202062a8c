/*
 * Checks that tapping the user name on the account screen reports exactly one analytics event
 * carrying the account item fields. A logback appender on the logger named after
 * FirebaseAnalytics's simple name copies each formatted message into a list. The appender has to
 * be started and attached before the click, and detached before the count is read, so that only
 * the events the tap caused are counted.
 */
package com.melsatra.mynetvue4.services;

import static com.melsatra.mynetvue4.Session.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melsatra.mynetvue4.AcountBinding;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.acount.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.slf4j.LoggerFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Analytics: an app action reports its event through FirebaseLogUtils to the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AnalyticsTest {
    @Test
    public void tappingTheUserNameReportsTheAccountEvent() throws Exception {
        Session.newUser("tsvc_stats");
        Session.logIn("tsvc_stats");
        // the analytics stand-in records each event in its log
        List<String> events = new CopyOnWriteArrayList<>();
        // The cast holds only because slf4j is bound to logback here; the appender sees only
        // events logged under this exact name.
        Logger analytics = (Logger) LoggerFactory.getLogger(FirebaseAnalytics.class.getSimpleName());
        AppenderBase<ILoggingEvent> recorder = new AppenderBase<ILoggingEvent>() {
            @Override
            protected void append(ILoggingEvent event) {
                // The list is a CopyOnWriteArrayList because append can run on whichever thread
                // logs the event.
                events.add(event.getFormattedMessage());
            }
        };
        // A logback AppenderBase that has not been started drops every event, so start must come
        // before addAppender.
        recorder.start();
        analytics.addAppender(recorder);
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AcountBinding binding = binding(account);
        binding.userNameBtn.performClick();
        // Running the main looper lets the click's posted work show the dialog tagged "username"
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull("user name dialog", account.getFragmentManager().findFragmentByTag("username"));
        // Detaching before the checks keeps events logged afterwards out of the count and keeps
        // the appender off the shared logger for later tests.
        analytics.detachAppender(recorder);
        // Exactly one: a duplicate report of the tap fails here.
        assertEquals(1, events.size());
        String event = events.get(0);
        assertTrue(event, event.startsWith("event account "));
        assertTrue(event, event.contains("item_id=user_name") && event.contains("item_name=user_name")
                && event.contains("content_type=account"));
    }
}
