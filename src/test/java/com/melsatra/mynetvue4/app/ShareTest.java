/*
 * Drives the device sharing screen under Robolectric: an owner whose device is already shared with
 * one user opens the screen with the intent the settings hub builds, adds a second user through
 * the name dialog and removes the first in delete mode. Each step polls with Session.until,
 * because the screen's server calls and list updates arrive asynchronously. After each change the
 * sharing list is read back through the DeviceManager, so both the server's record and the visible
 * rows are checked. row finds a visible list row by its user name, and names reduces sharings to
 * their user names in list order.
 */
package com.melsatra.mynetvue4.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SharedUsersBinding;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The share screen of an owned device: the server's sharings listed, one added and one removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class ShareTest {

    @Test
    public void ownerListsAddsAndRemovesSharings() throws Exception {
        WebApiServer web = StandIns.get().web;
        long deviceId = Session.ownerOf("tapp_sharer", "AA0109SHR0000001");
        Session.newUser("tapp_friend0");
        Session.newUser("tapp_friend1");
        // Shared before login, so the screen's first load should already list friend0 as a row.
        web.shareDevice(deviceId, "tapp_friend0");
        // logIn returns the application, which the device manager below is built from; getListSync
        // and getSharingList then read server data synchronously.
        NVApplication app = Session.logIn("tapp_sharer");
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
        NVLocalDeviceNode node = null;
        // Picks the new device out of the owned devices by id; the intent below carries this node.
        for (NVLocalDeviceNode n : devices.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.owned)) {
            if (n.deviceID == deviceId) {
                node = n;
            }
        }

        // the intent the settings hub builds (DeviceSettingsMainPresenter.startShareAty)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new IntentBuilder(home, SharedUsersActivity.class).deviceNode(node).start(home);
        // follow returns the activity that home started, so the class check confirms the intent's
        // target.
        Activity share = Session.follow(home, "share screen");
        assertEquals(SharedUsersActivity.class, share.getClass());
        SharedUsersBinding binding = Session.binding(share);
        // Rows appear only after the screen's asynchronous load, so the test polls instead of
        // asserting at once.
        Session.until("listed sharing", () -> row(binding.recyclerView, "tapp_friend0") != null);

        binding.recyclerView.findViewById(R.id.add_cb).performClick();
        Session.until("name dialog", () -> Session.dialog(share, "name") != null);
        ((EditText) Session.dialog(share, "name").getContentView().findViewById(R.id.name_et)).setText("tapp_friend1");
        Session.confirm(share, "name");
        // Success is recognised by the dialog text equalling the shared_successfully string, not
        // merely by a dialog being shown.
        Session.until("shared", () -> share.getString(R.string.shared_successfully).equals(Session.dialogText(share, "dialog")));
        // The order is asserted too: the existing sharing comes first and the new one after it.
        assertEquals(Arrays.asList("tapp_friend0", "tapp_friend1"), names(devices.getSharingList(deviceId)));
        Session.confirm(share, "dialog");
        // The new row is awaited only after the success dialog has been confirmed.
        Session.until("new row", () -> row(binding.recyclerView, "tapp_friend1") != null);

        ((SharedUsersActivity) share).onTitleRightClick(null); // the title bar's right button: delete mode
        // The row's share_cb becoming visible is taken as the sign that delete mode is on, before
        // it is clicked.
        Session.until("delete mode", () -> row(binding.recyclerView, "tapp_friend0").findViewById(R.id.share_cb).getVisibility() == View.VISIBLE);
        row(binding.recyclerView, "tapp_friend0").findViewById(R.id.share_cb).performClick();
        Session.until("row removed", () -> row(binding.recyclerView, "tapp_friend0") == null);
        // Only the added user remains on the server after the removal.
        assertEquals(Arrays.asList("tapp_friend1"), names(devices.getSharingList(deviceId)));
    }

    /**
     * Scans only the children the RecyclerView currently holds and returns the first whose
     * share_name_tv text equals username, or null; children without that text view are skipped,
     * and contentEquals compares the CharSequence directly.
     */
    private static View row(RecyclerView list, String username) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.share_name_tv);
            if (name != null && username.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Keeps the order of the given list, so callers can compare against an ordered expected list.
     */
    private static List<String> names(List<NVDeviceSharing> sharings) {
        List<String> out = new ArrayList<>();
        for (NVDeviceSharing s : sharings) {
            out.add(s.toUsername);
        }
        return out;
    }
}
