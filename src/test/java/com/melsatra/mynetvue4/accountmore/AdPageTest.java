/*
 * Checks the advertising popup on the home screen. The first test confirms that the shipped config
 * leaves the popup flag off and no popup appears. It then builds the popup by hand with one ad
 * whose picture is a generated PNG, taps the banner, and follows the link into the ad page; that
 * page's WebView must have loaded the link and must reload from the title-bar menu. The other
 * tests check that an unparseable config leaves the flag false, and that recreating home with the
 * popup and a message dialog up leaves neither dialog shown.
 */
package com.melsatra.mynetvue4.accountmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.realm.entity.Advertise;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Ads: the shipped app_ui.json turns the home popup off, so the popup is built as home builds it and its banner
 * link opens the ad page, whose menu reloads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AdPageTest {

    @Test
    public void shippedFlagKeepsThePopupOffAndABannerLinkOpensTheAdPage() throws Exception {
        Session.newUser("tacct2_ad");
        HomeActivity home = Session.logInAtHome("tacct2_ad", Session.PASSWORD);
        // The flag is read after login. False here is what lets the test expect no popup.
        assertFalse((Boolean) NVPropertyManager.get(NVPropertyKey.APP_CFG_ADVERTISE_VISIBLE));
        // Lets home's startup work run, so a popup, if any, would already be shown before the
        // check.
        Session.runFor(300);
        assertNull(Session.dialog(home, "advertise_dialog"));

        File picture = new File(home.getCacheDir(), "ad.png");
        // A real PNG in the cache directory; the ad points the popup's image at this path.
        Files.write(picture.toPath(), Session.png(0x33aa33));
        String link = StandIns.get().webUrl() + "/promo/ad1.html";
        Advertise ad = new Advertise();
        ad.setLink(link);
        ad.setImagePath(picture.getPath());
        // A single ad, so the pager should hold exactly one banner page.
        NVDialogFragment popup = DialogUtils.createAdvertiseDialog(home, Collections.singletonList(ad), null);
        DialogUtils.showDialogFragment(home, popup, "advertise_dialog");
        Session.until("popup shown", () -> Session.dialog(home, "advertise_dialog") != null);
        ViewPager pages = Session.find(popup.getDialog().getWindow().getDecorView(), ViewPager.class);
        // The page is added asynchronously, so the test waits for the one child before tapping it.
        Session.until("banner page", () -> pages.getChildCount() == 1);
        ((ImageView) pages.getChildAt(0)).performClick();

        Intent page = Session.nextStarted(AdvertiseActivity.class);
        // The ad screen is built from the intent the tap produced, so it receives the link as the
        // app passed it.
        AdvertiseActivity screen = org.robolectric.Robolectric.buildActivity(AdvertiseActivity.class, page).setup().get();
        WebView web = Session.find(screen.getWindow().getDecorView(), WebView.class);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        // the title bar's menu reloads the page
        screen.onMoreClick(null);
        // The menu is a PopupWindow kept in a field of the screen; its content view holds the
        // refresh item.
        PopupWindow menu = Session.field(screen, "popupWindow");
        Session.withText(menu.getContentView(), screen.getString(R.string.ly_refresh)).performClick();
        // Exactly one reload: tapping the refresh item calls reload once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    /** A config that does not parse leaves the flags at their defaults: the popup reads as off. */
    @Test
    public void flagReadsItsDefaultAfterAFailedConfigParse() {
        // init is expected to throw on the truncated JSON; any Throwable is accepted.
        assertThrows(Throwable.class, () -> NVPropertyManager.init("{"));
        // Read after the failed parse, the flag still gives its default of false.
        boolean visible = NVPropertyManager.get(NVPropertyKey.APP_CFG_ADVERTISE_VISIBLE);
        assertFalse(visible);
    }

    /** The phone is turned with the popup and a message up: home and both are rebuilt, and both, with nothing to show, go. */
    @Test
    public void popupRebuiltWithHomeClosesItself() throws Exception {
        Session.newUser("tacct2_adturn");
        Session.logIn("tacct2_adturn");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        File picture = new File(home.get().getCacheDir(), "ad.png");
        Files.write(picture.toPath(), Session.png(0x33aa33));
        Advertise ad = new Advertise();
        // Unlike the first test, this ad has no link.
        ad.setImagePath(picture.getPath());
        NVDialogFragment popup = DialogUtils.createAdvertiseDialog(home.get(), Collections.singletonList(ad), null);
        DialogUtils.showDialogFragment(home.get(), popup, "advertise_dialog");
        Session.until("popup shown", () -> Session.dialog(home.get(), "advertise_dialog") != null);
        DialogUtils.showDialogFragment(home.get(), NVDialogFragment.newInstance(home.get(), "message"), "message_dialog");
        Session.until("message shown", () -> Session.dialog(home.get(), "message_dialog") != null);

        // recreate runs the full destroy-and-rebuild that turning the phone causes, so restored
        // dialog fragments return with the new activity.
        home.recreate();
        Session.runFor(300);
        // Both dialogs are expected to be gone after the rebuild.
        assertNull(Session.dialog(home.get(), "advertise_dialog"));
        assertNull(Session.dialog(home.get(), "message_dialog"));
    }
}
