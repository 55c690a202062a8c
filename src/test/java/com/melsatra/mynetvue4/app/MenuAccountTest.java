/*
 * Logs in a user whose avatar sits in the S3 icon bucket under the user id plus ".png", opens the
 * menu from home, and follows two edits; S3 and the web server both come from StandIns.get(). The
 * menu must show the account name and save the avatar file under NVAppConfig.HEAD. The nickname is
 * then changed through the account screen's dialog and read back through AccountManager and the
 * menu label. The avatar is replaced by feeding a picked file through the pick and crop results,
 * and the test checks that the bucket object, the local file and the member info's icon key all
 * agree.
 */
package com.melsatra.mynetvue4.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.AcountBinding;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.acount.AccountActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.stubs.server.WebApiServer;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The menu of a logged-in user: the avatar from S3 and the nickname; nickname and avatar changed from there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class MenuAccountTest {

    @Test
    public void menuShowsAvatarAndNicknameAndBothCanBeChanged() throws Exception {
        StandIns s = StandIns.get();
        WebApiServer web = s.web;
        long userId = Session.newUser("tapp_menu");
        byte[] avatar = Session.png(0xff8800);
        // Seeding the object before login lets the menu find it on its first load.
        s.s3.putObject(WebApiServer.ICON_BUCKET, userId + ".png", avatar);
        HomeActivity home = Session.logInAtHome("tapp_menu", Session.PASSWORD);
        NVApplication app = NVApplication.get(home);

        home.onMoreClick(null);
        Activity menu = Session.follow(home, "menu");
        assertEquals(MenuActivity.class, menu.getClass());
        MenuBinding menuBinding = Session.binding(menu);
        assertEquals("tapp_menu", menuBinding.nameTv.getText().toString());
        // The menu keeps the avatar at NVAppConfig.HEAD followed by the user id and ".png".
        File head = new File(NVAppConfig.HEAD + userId + ".png");
        // the app's S3 client stores it where the menu shows it from (BitmapFactory.decodeFile needs
        // --add-opens java.base/java.io under Robolectric, so the drawn picture is not checked)
        Session.until("avatar downloaded", () -> head.length() == avatar.length);
        assertArrayEquals(avatar, Files.readAllBytes(head.toPath()));

        // nickname: menu -> account -> change-name dialog
        menuBinding.accountBtn.performClick();
        Activity account = Session.follow(menu, "account screen");
        assertEquals(AccountActivity.class, account.getClass());
        ((AcountBinding) Session.binding(account)).nameBtn.performClick();
        Session.until("name dialog", () -> Session.dialog(account, "dialog") != null);
        ((EditText) Session.dialog(account, "dialog").getContentView().findViewById(R.id.name_et)).setText("Tapp Nick");
        Session.confirm(account, "dialog");
        // The save is done once a dialog tagged "success" appears.
        Session.until("name saved", () -> Session.dialog(account, "success") != null);
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        // getMemberInfo(null) reads the member info the account manager holds, which must already
        // carry the new nickname.
        assertEquals("Tapp Nick", accounts.getMemberInfo(null).memberInfo.nickname);
        // Calls the presenter's name refresh directly; the label is checked right after.
        menuBinding.getPresenter().updateNikeName();
        assertEquals("Tapp Nick", menuBinding.nameTv.getText().toString());

        // avatar: photo popup -> pick -> crop -> upload through the app's S3 client
        menuBinding.headMv.performClick();
        // The avatar tap shows a PopupWindow, which Robolectric tracks on the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        ShadowActivity shadowMenu = shadowOf(menu);
        Intent pick = shadowMenu.getNextStartedActivityForResult().intent;
        File picked = new File(menu.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), Session.png(0x0033cc));
        // The pick result carries a file Uri to a PNG written into the cache directory.
        shadowMenu.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowMenu.getNextStartedActivityForResult().intent;
        // The crop request names its output Uri, and returning that same Uri as UCrop's result
        // reports the crop as written there.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadowMenu.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The icon key sent to the server has the form region:bucket:userId.png.
        String icon = WebApiServer.REGION + ":" + WebApiServer.ICON_BUCKET + ":" + userId + ".png";
        Session.until("avatar recorded", () -> web.requests().stream().anyMatch(r -> r.startsWith("PUT /v1/user/" + userId) && r.contains(icon)));
        byte[] uploaded = s.s3.getObject(WebApiServer.ICON_BUCKET, userId + ".png");
        // The uploaded object equals the local avatar file, so the file now holds the new picture,
        // and it differs from the first avatar.
        assertArrayEquals(Files.readAllBytes(head.toPath()), uploaded);
        assertFalse(java.util.Arrays.equals(avatar, uploaded));
        // The member info now points at the new key.
        assertTrue(icon.equals(accounts.getMemberInfo(null).memberInfo.icon));
    }
}
