/*
 * Two Robolectric tests of the support screens, each with a new user logged in first. The first
 * goes from the menu through the support screen to the feedback form, submits text and looks in
 * the server's request log for a POST that carries it, then checks that confirming the success
 * dialog finishes the form. The second opens the return form from the other support activity,
 * checks that a token request went out as the form opened, fills the form and expects the app's
 * error dialog right after submitting.
 */
package com.melsatra.mynetvue4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityReturnFixBinding;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.support.FeedBackActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportActivity;
import com.melsatra.mynetvue4.ui.support.NVSupportNoZendseskActivity;
import com.melsatra.mynetvue4.ui.support.ReturnFixActivity;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Support from the menu: feedback reaches the server; the Zendesk screens get a token and show the app's own failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class SupportTest {

    @Test
    public void feedbackFromTheMenuIsRecordedByTheServer() throws Exception {
        WebApiServer web = StandIns.get().web;
        Session.newUser("tapp_feed");
        Session.logIn("tapp_feed");
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((MenuBinding) Session.binding(menu)).support.performClick();
        // follow returns the screen the menu's support entry started; the class check below pins
        // which support activity this path leads to.
        Activity support = Session.follow(menu, "support");
        assertEquals(NVSupportNoZendseskActivity.class, support.getClass());
        support.findViewById(R.id.feed_back).performClick();
        Activity feedback = Session.follow(support, "feedback");
        assertEquals(FeedBackActivity.class, feedback.getClass());

        ((EditText) feedback.findViewById(R.id.feed_back_et)).setText("The chime is too quiet");
        // postion_btn is the form's submit button here.
        feedback.findViewById(R.id.postion_btn).performClick();
        // The success dialog is matched by its text, so an error dialog would keep the wait going.
        Session.until("success dialog", () -> feedback.getString(R.string.success_str).equals(Session.dialogText(feedback, "dialog")));
        // Each logged request is a string starting with method and path, so one check matches both
        // the endpoint and the typed text in the body.
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/client/feedbacks") && r.contains("The chime is too quiet")));
        Session.confirm(feedback, "dialog");
        // Confirming the success dialog is what closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void zendeskReturnFormGetsATokenAndShowsTheErrorWhenZendeskIsUnreachable() throws Exception {
        WebApiServer web = StandIns.get().web;
        Session.newUser("tapp_zd");
        Session.logIn("tapp_zd");
        // Started directly rather than through the menu, since the menu path above leads to a
        // different support activity.
        Activity support = Robolectric.buildActivity(NVSupportActivity.class).setup().get();
        support.findViewById(R.id.return_fix).performClick();
        Activity form = Session.follow(support, "return form");
        assertEquals(ReturnFixActivity.class, form.getClass());
        // The token request has already been made by the time the form is open, before any field
        // is filled.
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/zendeskToken")));

        ActivityReturnFixBinding b = Session.binding(form);
        b.emailEt.setText("tapp_zd@example.com");
        b.deviceIdTv.setText(StandIns.CAMERA_SERIAL);
        b.reasonForEt.setText("broken lens");
        b.bottomBtn.performClick();
        // Asserted straight after the click, with no wait, so the error dialog is expected to be
        // shown synchronously.
        assertEquals(form.getString(R.string.error), Session.dialogText(form, "dialog"));
    }
}
