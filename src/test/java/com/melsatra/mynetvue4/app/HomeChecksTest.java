/*
 * Covers the two calls home makes when it opens, against the WebApiServer from StandIns.get(): the
 * member-info check that warns about a weak password, and the client version check. A reply with
 * version code 0 must leave home without an update dialog. A latest client of code 2 over the
 * installed 1 must be offered with its name, code and notes. The last test saves the update reply
 * for an account in Realm and reads it back, and tests that raise the latest client set it back to
 * code 0 in finally.
 */
package com.melsatra.mynetvue4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.db.entity.NvClientVersion;
import com.melsatra.stubs.server.WebApiServer;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What home asks the server when it opens: member info (weak-password warning) and the client update check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class HomeChecksTest {

    @Test
    public void commonPasswordIsWarnedAndVersionZeroGivesNoUpdatePrompt() throws Exception {
        WebApiServer web = StandIns.get().web;
        // "123456" is the common password this test expects a warning for; that dialog is tagged
        // "pass tips", apart from the "dialog" tag used for updates.
        web.addUser("tapp_weak", "123456", "tapp_weak@example.com");
        Activity home = Session.logInAtHome("tapp_weak", "123456");

        Session.until("weak-password warning", () -> Session.dialog(home, "pass tips") != null);
        assertEquals(home.getString(R.string.change_password_tips), Session.dialogText(home, "pass tips"));

        Session.until("update check sent", () -> web.requests().stream().anyMatch(r -> r.startsWith("GET /v1/client/version")));
        // the reply (vcode 0) reaches the main thread shortly after the request is logged
        Session.runFor(400);
        // Null under "dialog" shows that the code-0 reply offered nothing.
        assertNull("no update dialog", Session.dialog(home, "dialog"));
    }

    @Test
    public void aClientNewerThanTheInstalledOneIsOffered() throws Exception {
        WebApiServer web = StandIns.get().web;
        Session.newUser("tapp_update");
        web.setLatestClient(2, "1.1", "Faster live view"); // the app is version 1
        try {
            Activity home = Session.logInAtHome("tapp_update", Session.PASSWORD);
            Session.until("update dialog", () -> Session.dialog(home, "dialog") != null);
            View dialog = Session.dialog(home, "dialog").getContentView();
            // The title joins n_version_str with the name and code: name "1.1" and code 2 give
            // n_version_str + "1.1(2)".
            assertEquals(home.getString(R.string.n_version_str) + "1.1(2)", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
            assertEquals("Faster live view", ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        } finally {
            // Code 0 is the no-update state the first test relies on, and resetting it keeps later
            // tests from getting the prompt.
            web.setLatestClient(0, "", "");
        }
    }

    @Test
    public void theLatestClientIsSavedForTheAccount() throws Exception {
        WebApiServer web = StandIns.get().web;
        Session.newUser("tapp_saved");
        Session.logIn("tapp_saved");
        web.setLatestClient(2, "1.1", "Faster live view");
        try {
            NvClientVersion version = new NvClientVersion();
            version.setAccountName("tapp_saved");
            // getClientUpdate("us") asks the server for the latest client, and updateTo writes it
            // into the default Realm under the account name.
            version.updateTo(Realm.getDefaultInstance(), NVRestFactory.getRestClient().getClientUpdate("us"));
            // The query by accountName finds the saved row, and toResponse rebuilds the reply
            // shape so its vname can be compared.
            NvClientVersion saved = Realm.getDefaultInstance().where(NvClientVersion.class).equalTo("accountName", "tapp_saved").findFirst();
            assertEquals("1.1", saved.toResponse().clientVersion.vname);
        } finally {
            web.setLatestClient(0, "", "");
        }
    }
}
