/*
 * Drives the promotions page's JavaScript bridge by hand: the test writes the injection script,
 * opens PromotionActivity, and calls the bridge's call(method, json) the way page script would.
 * getUserInfo must report the logged-in account. An openRouter submit to the comment route must
 * create a coupon and open MyCouponActivity showing it. Tapping the coupon's status image opens
 * SelectCouponDeviceActivity with the account's one device; confirming must show the success
 * message and leave the coupon, read through PaymentManager, bound to that device with a code.
 */
package com.melsatra.mynetvue4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;

import com.melsatra.client.api.ManagerService;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMyCouponBinding;
import com.melsatra.mynetvue4.databinding.ActivityPromotionBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectCouponDeviceBinding;
import com.melsatra.mynetvue4.databinding.CouponListItemBinding;
import com.melsatra.mynetvue4.ui.promotion.MyCouponActivity;
import com.melsatra.mynetvue4.ui.promotion.PromotionActivity;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDeviceActivity;
import com.melsatra.mynetvue4.ui.promotion.SelectCouponDeviceAdapter;
import com.renviza.android.common.pojo.Coupon;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The promotions page calls the app through its JS bridge: a review earns a coupon, listed in my coupons and applied to a device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class PromotionTest {

    @Test
    public void pageReviewCreatesACouponThatIsAppliedToADevice() throws Exception {
        long deviceId = Session.ownerOf("tapp_promo", "AA0109PRM0000001");
        NVApplication app = Session.logIn("tapp_promo");
        // the injection script of the promotions archive, as the resource sync leaves it
        File js = new File(NVAppConfig.ACTIVITIES_PATH + "/static/global/js/nvjsapi-injection-android.js");
        // mkdirs creates the static/global/js path under ACTIVITIES_PATH, since a fresh test run
        // has no such folders.
        js.getParentFile().mkdirs();
        // The script only assigns a global; its content is not checked here.
        Files.write(js.toPath(), "window.nvPromo = 1;".getBytes(StandardCharsets.UTF_8));

        Activity promo = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        ActivityPromotionBinding binding = Session.binding(promo);
        // The screen must load the promotions site as its page.
        assertEquals(NVAppConfig.getPromotionsSite(), shadowOf(binding.webView).getLastLoadedUrl());
        Session.until("bridge on the page", () -> shadowOf(binding.webView).getJavascriptInterface("nvJsBridgeStub") != null);
        // The bridge is fetched by its registered name, and its call method is looked up by
        // reflection on whatever class it has.
        Object bridge = shadowOf(binding.webView).getJavascriptInterface("nvJsBridgeStub");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the call go through even if the bridge class is not public.
        call.setAccessible(true);

        JSONObject user = new JSONObject((String) call.invoke(bridge, "getUserInfo", "{}"));
        assertEquals("tapp_promo", user.getString("username"));
        JSONObject review = new JSONObject().put("method", "submit").put("routerURL", "/menu/activities/comment")
                .put("options", new JSONObject().put("activityId", "spring-review").put("userScore", 5).put("goodScore", 3).toString());
        call.invoke(bridge, "openRouter", review.toString());
        MyCouponActivity coupons = Session.startedWithInstantPull(MyCouponActivity.class);
        RecyclerView list = ((ActivityMyCouponBinding) Session.binding(coupons)).couponList;
        // A child with a binding means the row has been bound, not just laid out.
        Session.until("coupon listed", () -> list.getChildCount() == 1 && DataBindingUtil.getBinding(list.getChildAt(0)) != null);

        ((CouponListItemBinding) DataBindingUtil.getBinding(list.getChildAt(0))).couponStatusImage.performClick();
        SelectCouponDeviceActivity select = Session.startedWithInstantPull(SelectCouponDeviceActivity.class);
        ActivitySelectCouponDeviceBinding selectBinding = Session.binding(select);
        // The adapter is set once the devices are loaded, so both its type and its count of 1 are
        // checked.
        Session.until("own devices", () -> selectBinding.ownDeviceList.getAdapter() instanceof SelectCouponDeviceAdapter
                && selectBinding.ownDeviceList.getAdapter().getItemCount() == 1);
        selectBinding.confirmUse.performClick();
        Session.until("applied", () -> select.getString(R.string.coupon_use_success).equals(Session.dialogText(select, "dialog")));

        PaymentManager payments = ManagerService.getManager(ManagerService.MANAGER_TYPE_PAYMENT, app);
        // Read back through the payment manager, the account has exactly one coupon, now with
        // status 1, a code and the device's id.
        List<Coupon> mine = payments.getCoupons(0);
        assertEquals(1, mine.size());
        assertEquals(1, mine.get(0).couponStatus);
        assertNotNull(mine.get(0).couponCode);
        assertEquals(deviceId, mine.get(0).deviceId);
    }

}
