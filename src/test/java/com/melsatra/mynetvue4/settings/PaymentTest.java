package com.melsatra.mynetvue4.settings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsatra.mynetvue4.CloudInfoBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityOrderListBinding;
import com.melsatra.mynetvue4.databinding.ActivityThirdPartyPayBinding;
import com.melsatra.mynetvue4.databinding.OrderListItemBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.pay.OrderListActivity;
import com.melsatra.mynetvue4.ui.pay.OrderListAdapter;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.pojo.ServicePrice;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Buying a cloud plan: prices from the web stand-in, an order that stays unpaid until the server says paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class PaymentTest {
    private static final String SERIAL = "AA0109TSETPAY001";
    private static final String ALI_SERIAL = "AA0109TSETPAY002";
    private static final ProxySelector PROXIES = ProxySelector.getDefault();

    /** The Alipay SDK posts to Alipay's gateway: connections to other hosts than loopback go to a closed loopback port. */
    @Before
    public void onlyLoopback() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                Proxy.Type type = "socket".equals(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
                return Collections.singletonList(new Proxy(type, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void systemProxies() {
        ProxySelector.setDefault(PROXIES);
    }

    @Test
    public void cloudPlanOrderStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
        WebApiServer web = StandIns.get().web;
        // prices: the cloud info screen asks the stand-in and opens the pay screen with them
        Activity info = plansAsked("tset_payer", SERIAL);
        NVLocalDeviceNode node = new ExtrasParser(info.getIntent()).deviceNode();
        Intent offer = Session.nextStarted(ThirdPartyPayActivity.class);
        List<ServicePrice> prices = new ExtrasParser(offer).servicePrices();
        assertEquals(2, prices.size());
        assertEquals(299, price(prices, SERVICE_TYPE.CLOUD_RECORD_MONTH).price);
        assertEquals(2999, price(prices, SERVICE_TYPE.CLOUD_RECORD_YEAR).price);

        // WeChat pay for the month plan as the pay-type screen starts it (a CNY price is passed through)
        ThirdPartyPayActivity.startWxPay(info, node, SERVICE_TYPE.CLOUD_RECORD_MONTH, 2093, 1);
        Intent wxPay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ThirdPartyPayActivity> payController = payByWeChat(offer, wxPay);
        ThirdPartyPayActivity pay = payController.get();
        String orderId = lastOrderId(web);

        // WeChat returns: the app's check finds the order unpaid, shows no success and opens the order list
        payController.newIntent(payResult(pay, 0));
        until("unpaid check done", pay::isFinishing);
        assertNull(pay.getFragmentManager().findFragmentByTag("success"));
        assertTrue(web.requests().contains("GET /v1/payresult/" + orderId));
        Activity orders = Session.follow(pay, "order list");
        assertEquals(OrderListActivity.class, orders.getClass());
        RecyclerView list = ((ActivityOrderListBinding) binding(orders)).orderList;
        until("order listed", () -> list.getAdapter() instanceof OrderListAdapter);
        assertEquals(orderId, ((OrderListAdapter) list.getAdapter()).mDataList.get(0).orderID);
        assertEquals(1, ((OrderListAdapter) list.getAdapter()).mDataList.get(0).payStatus);
        until("pull-to-refresh header closed", () -> shadowOf(Looper.getMainLooper()).isIdle());

        // only the server makes an order paid; the same check then succeeds
        ActivityController<ThirdPartyPayActivity> againController = payByWeChat(offer, wxPay);
        ThirdPartyPayActivity again = againController.get();
        web.markOrderPaid(lastOrderId(web));
        againController.newIntent(payResult(again, 0));
        until("paid check done", () -> Session.dialog(again, "success") != null);
        assertEquals(again.getString(R.string.order_placed), Session.dialogText(again, "success"));

        // the order list shows each order's state and its CNY amount
        OrderListActivity.start(again);
        OrderListActivity listed = Session.startedWithInstantPull(OrderListActivity.class);
        RecyclerView rows = ((ActivityOrderListBinding) binding(listed)).orderList;
        until("both orders listed", () -> rows.getAdapter() instanceof OrderListAdapter && rows.getChildCount() == 2);
        View shown = listed.getWindow().getDecorView();
        Session.withText(shown, status(listed, R.string.pay_order_status_wait));
        Session.withText(shown, status(listed, R.string.pay_order_status_complete));
        assertEquals("¥20.93", ((OrderListItemBinding) DataBindingUtil.getBinding(rows.getChildAt(0))).orderAmount.getText().toString());
    }

    private static String status(Activity screen, int state) {
        return screen.getString(R.string.pay_order_status, screen.getString(state));
    }

    /**
     * The served Alipay SDK without the Alipay app and without its gateway answers 4000 (failed): the app hides its
     * progress and stays on the plan screen without asking the server. Sent again at once, the SDK's repeat guard
     * answers 5000, which the app checks with the server: unpaid, so no success and the order list.
     */
    @Test
    public void alipayFailsWithoutTheGatewayAndARecheckedAnswerStaysUnpaid() throws Exception {
        WebApiServer web = StandIns.get().web;
        // plan screen, terms agreed, pay; pay-type screen: Alipay, the USD price confirmed as CNY
        plansAsked("tset_alipayer", ALI_SERIAL);
        ActivityController<ThirdPartyPayActivity> payController = Session.started(ThirdPartyPayActivity.class);
        ThirdPartyPayActivity pay = payController.get();
        ActivityThirdPartyPayBinding plan = binding(pay);
        assertEquals("$2.99", plan.leftRb.getText().toString().split("\n")[0]);
        assertEquals("$29.99", plan.rightRb.getText().toString().split("\n")[0]);
        plan.useItemCb.performClick();
        plan.confirmPay.performClick();
        Activity payType = Session.follow(pay, "pay type screen");
        Session.withText(payType.getWindow().getDecorView(), payType.getString(R.string.ly_alipay)).performClick();
        // the progress dialog has the same tag: wait for the exchange question itself
        String exchange = payType.getString(R.string.exchange_tips_cny, "7.0", "20.93");
        until("exchange shown", () -> exchange.equals(Session.dialogText(payType, "dialog")));
        Session.confirm(payType, "dialog");
        Intent aliPay = Session.nextStarted(ThirdPartyPayActivity.class);

        // PayTask refuses a payment within 3 s of the last by SystemClock.elapsedRealtime(), 0.1 s here at start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        String first = alipay(payController, aliPay);
        JSONObject order = new JSONObject(web.requests().stream().filter(r -> r.contains(first)).findFirst().get()
                .substring("POST /v1/orders ".length()));
        assertEquals(PAYMENT_METHOD.ALIPAY.getValue(), order.getInt("payMethod"));
        assertEquals(2093, order.getInt("amount"));
        idleUntil("Alipay failure shown", () -> Session.dialog(pay, "dialog") == null);
        assertFalse(pay.isFinishing());
        assertNull(pay.getFragmentManager().findFragmentByTag("success"));
        assertFalse(web.requests().contains("GET /v1/payresult/" + first));

        // at once again (clock not moved): 5000, the app asks the server, which says unpaid
        String second = alipay(payController, aliPay);
        idleUntil("server check done", pay::isFinishing);
        assertTrue(web.requests().contains("GET /v1/payresult/" + second));
        assertNull(pay.getFragmentManager().findFragmentByTag("success"));
        Session.nextStarted(OrderListActivity.class);
    }

    /** The owner at home opens the device's cloud info screen and asks for its plans; returns that screen. */
    private static Activity plansAsked(String user, String serial) throws Exception {
        Session.ownerOf(user, serial);
        HomeActivity home = Session.logInAtHome(user, Session.PASSWORD);
        HomeBinding homeBinding = binding(home);
        until("device on home", () -> Session.homeDevices(homeBinding).getCount() == 1);
        CloudInfoActivity.start(home, Session.homeDevices(homeBinding).getNode(0), PAY_SERVICE.CLOUD_RECORD, 0);
        Activity info = Session.follow(home, "cloud info screen");
        ((CloudInfoBinding) binding(info)).button2.performClick();
        return info;
    }

    /** The pay screen as the cloud info screen opens it, then handed the WeChat pay intent; it creates an order. */
    private static ActivityController<ThirdPartyPayActivity> payByWeChat(Intent offer, Intent wxPay) {
        int orders = ordersCreated(StandIns.get().web);
        ActivityController<ThirdPartyPayActivity> controller = Robolectric.buildActivity(ThirdPartyPayActivity.class, offer).setup();
        controller.pause().stop().newIntent(wxPay).restart().start().resume();
        until("order created", () -> ordersCreated(StandIns.get().web) > orders);
        return controller;
    }

    /** The Alipay pay intent handed to the pay screen as the pay-type screen sends it; returns the new order's id. */
    private static String alipay(ActivityController<ThirdPartyPayActivity> pay, Intent aliPay) throws Exception {
        int orders = ordersCreated(StandIns.get().web);
        pay.pause().stop().newIntent(aliPay).restart().start().resume();
        assertNotNull("progress shown", Session.dialog(pay.get(), "dialog"));
        idleUntil("order created", () -> ordersCreated(StandIns.get().web) > orders);
        return lastOrderId(StandIns.get().web);
    }

    /** Runs the main looper until the condition holds, leaving the clock where it is; fails after 20 s. */
    private static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static int ordersCreated(WebApiServer web) {
        return (int) web.requests().stream().filter(r -> r.startsWith("POST /v1/orders ")).count();
    }

    private static String lastOrderId(WebApiServer web) throws Exception {
        String order = web.requests().stream().filter(r -> r.startsWith("POST /v1/orders ")).reduce((a, b) -> b).get();
        return new JSONObject(order.substring("POST /v1/orders ".length())).getString("orderID");
    }

    /** The intent the WeChat result screen sends back to the pay screen. */
    private static Intent payResult(Activity from, int code) {
        ThirdPartyPayActivity.start(from, code);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ServicePrice price(List<ServicePrice> prices, SERVICE_TYPE type) {
        for (ServicePrice p : prices) {
            if (p.serviceType == type.getValue()) {
                return p;
            }
        }
        throw new AssertionError("no price for " + type);
    }
}
