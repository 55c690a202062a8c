/*
 * Follows an account flagged as not yet on the new server from login to a finished transfer, with
 * the WebApiServer from StandIns.get() as the server. Home must show the transfer offer, and
 * confirming it starts UserTransferActivity for a result. The test builds that screen itself from
 * the recorded intent, because Robolectric only records the start. After the transfer call is
 * logged, the countdown is cut short, the screen's result is handed back to home, and home must
 * show the success message and set the preference.
 */
package com.melsatra.mynetvue4.accountmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.transfer.UserTransferActivity;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.NumChanageTextView;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** An account still on the old server: home offers the move, the transfer screen asks the server, home confirms it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class TransferTest {

    @Test
    public void accountOnTheOldServerIsMovedFromHome() throws Exception {
        WebApiServer web = StandIns.get().web;
        String name = "tacct2_old";
        Session.newUser(name);
        // setInNewServer(name, false) makes the login report the old server; the preference check
        // right after confirms that home saw it.
        web.setInNewServer(name, false);
        HomeActivity home = Session.logInAtHome(name, Session.PASSWORD);
        assertEquals(false, PreferencesUtils.isUpdatedToNewServer(home));

        Session.until("transfer offer", () -> Session.dialog(home, "dialog") != null);
        assertEquals(home.getString(R.string.transfer_user_tips), Session.dialogText(home, "dialog"));
        Session.confirm(home, "dialog");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UserTransferActivity.class.getName(), started.intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the same intent home
        // sent.
        Activity transfer = Robolectric.buildActivity(UserTransferActivity.class, started.intent).setup().get();
        Session.until("transfer call", () -> web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/transfertonewserver")));
        // Gives the screen time after the request before its countdown is touched.
        Session.runFor(200);

        // the screen's 60 s countdown: let it end at the next tick
        NumChanageTextView countdown = transfer.findViewById(R.id.num_chanage_tv);
        // num is private in NumChanageTextView, so it is set through reflection; 0 makes the next
        // tick the last one instead of waiting out 60 s.
        Field num = NumChanageTextView.class.getDeclaredField("num");
        num.setAccessible(true);
        num.setInt(countdown, 0);
        Session.until("transfer screen done", transfer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());

        // Robolectric does not deliver results by itself, so the transfer screen's code and data
        // are handed to home as if it had returned them.
        shadowOf(home).receiveResult(started.intent, shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        Session.until("success message", () -> home.getString(R.string.transfer_success).equals(Session.dialogText(home, "dialog")));
        assertTrue(PreferencesUtils.isUpdatedToNewServer(home));
    }
}
