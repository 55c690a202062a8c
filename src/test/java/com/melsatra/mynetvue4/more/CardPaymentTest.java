/*
 * Exercises card management and card payment against the web server from StandIns, with Stripe's
 * API base moved to a loopback address before each test and restored after. The first test binds a
 * card through the REST client, lists it and unbinds it. It then walks the add-card dialog through
 * a short number, a bad check digit and a valid number whose tokenization cannot reach Stripe. The
 * second test pays one month of cloud recording with the bound card and expects the server to
 * refuse it, then inspects the transaction body the app sent. It finally checks that two months
 * double the amount passed to the card screen.
 */
package com.melsatra.mynetvue4.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsatra.mynetvue4.Session;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.PayInputBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityBankCardPayBinding;
import com.melsatra.mynetvue4.databinding.ActivitySelectPayTypeBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeDeviceAdapter;
import com.melsatra.mynetvue4.ui.pay.BankCardPayActivity;
import com.melsatra.mynetvue4.ui.pay.PayListActivity;
import com.melsatra.mynetvue4.ui.pay.PayListAdapter;
import com.melsatra.mynetvue4.ui.pay.SelectPayTypeActivity;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.client.enums.PAY_RESULT;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.pojo.ServicePrice;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateBankCardRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Paying by card: the card list and unbinding, the card checks and Stripe tokenization failing without
 * Stripe, and a card payment the server refuses. Stripe's API base points at a closed loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class CardPaymentTest {
    /**
     * Used for binding, for matching the unbind request and as the valid number typed into the add
     * dialog, so all three refer to the same card.
     */
    private static final String CARD = "4242424242424242";

    @Before
    public void stripeOnLoopback() {
        // Any tokenization call then fails to connect instead of reaching Stripe, which the
        // add-card test relies on.
        com.stripe.Stripe.overrideApiBase("https://127.0.0.1:9");
    }

    @After
    public void stripeDefault() {
        // Restored so the override does not carry into later tests run in the same process.
        com.stripe.Stripe.overrideApiBase(com.stripe.Stripe.LIVE_API_BASE);
    }

    @Test
    public void cardListedUnboundAndANewCardFailsAtTokenization() throws Exception {
        WebApiServer web = StandIns.get().web;
        web.addUser("tmisc_cards", "secret123", "tmisc_cards@example.com");
        HomeActivity home = More.home("tmisc_cards");
        // Bound directly through the REST client after login, so the list screen finds one card
        // without going through Stripe.
        bindCard();

        PayListActivity.start(home);
        PayListActivity list = Session.startedWithInstantPull(PayListActivity.class);
        // The adapter is reached through the presenter's private field, and its item count is
        // polled directly.
        PayListAdapter adapter = Session.field(Session.field(list, "presenter"), "adapter");
        Session.until("card listed", () -> adapter.getItemCount() == 2); // the card and the add footer
        assertTrue(web.requests().contains("GET /v1/bankcard"));

        // unbind: delete mode, then the card's check box
        list.onTitleRightClick(null);
        PayListAdapter.cardItemListener rows = Session.field(adapter, "listener");
        // The row listener is called with the adapter's first item, the bound card, as a check in
        // delete mode would pass it.
        rows.onItemChcek(Session.<java.util.List<com.renviza.android.common.webapi.pojo.device.BankCardInfo>>field(adapter, "mItemList").get(0));
        // The count drops to 1, leaving only the add footer.
        Session.until("card unbound", () -> adapter.getItemCount() == 1);
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("DELETE /v1/bankcard") && r.contains(CARD)));

        // a new card: a number too short or failing the check digit shows the app's message, nothing is sent
        long bound = web.requests().stream().filter(r -> r.startsWith("POST /v1/bankcard")).count();
        rows.onAddItenClick();
        Session.until("add-card dialog", () -> Session.dialog(list, "card add") != null);
        PayInputBinding form = android.databinding.DataBindingUtil.findBinding(
                Session.find(Session.dialog(list, "card add").getContentView(), android.widget.EditText.class));
        form.dateEt.setText("12/30");
        form.cvcEt.setText("123");
        // Thirteen digits, rejected as too short before anything is sent.
        form.numberEt.setText("4242424242424");
        Session.dialog(list, "card add").getContentView().findViewById(R.id.positive_btn).performClick();
        assertEquals(list.getString(R.string.card_number_short), More.message(list, "dialog"));
        // Each error dialog is dismissed before the next submit, so the next message read is the
        // new dialog's.
        More.press(list, "dialog");
        // Sixteen digits differing from CARD only in the last one, so the length passes and the
        // check digit fails.
        form.numberEt.setText("4242424242424241");
        Session.dialog(list, "card add").getContentView().findViewById(R.id.positive_btn).performClick();
        assertEquals(list.getString(R.string.card_number_error), More.message(list, "dialog"));
        More.press(list, "dialog");

        // a valid number goes to Stripe, which cannot be reached: the app's own failure message, no card bound
        form.numberEt.setText(CARD);
        Session.dialog(list, "card add").getContentView().findViewById(R.id.positive_btn).performClick();
        // The app shows its own request-maker error rather than a Stripe message, since the
        // loopback connection fails.
        assertEquals(list.getString(R.string.local_err_invalid_requestmaker), More.message(list, "dialog"));
        assertEquals(bound, web.requests().stream().filter(r -> r.startsWith("POST /v1/bankcard")).count());
        // Still only the footer: the first card was unbound and none was added.
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void cardPaymentIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        WebApiServer web = StandIns.get().web;
        web.addUser("tmisc_cardpay", "secret123", "tmisc_cardpay@example.com");
        web.addDevice("tmisc_cardpay", "AA0109TMISCPAY01", "Garage", null, "", "key-tmisc-pay", "{}");
        HomeActivity home = More.home("tmisc_cardpay");
        bindCard();
        HomeBinding homeBinding = Session.binding(home);
        Session.until("device on home", () -> ((HomeDeviceAdapter) homeBinding.devicePager.getAdapter()).getCount() == 1);
        NVLocalDeviceNode node = ((HomeDeviceAdapter) homeBinding.devicePager.getAdapter()).getNode(0);
        PaymentManager payments = ManagerService.getManager(ManagerService.MANAGER_TYPE_PAYMENT, home);
        // The month price comes from the same PaymentManager the app uses, so the amounts asserted
        // below match what the pay screens compute.
        ServicePrice month = payments.getServicePrice(null, node.deviceID,
                Collections.singletonList(SERVICE_TYPE.CLOUD_RECORD_MONTH)).servicePrices.get(0);

        // the pay-type screen as the plan screen opens it; a USD price goes to card payment directly
        SelectPayTypeActivity.start(home, node, SERVICE_TYPE.CLOUD_RECORD_MONTH, month, 1);
        Activity payType = Session.follow(home, "pay type screen");
        ((ActivitySelectPayTypeBinding) Session.binding(payType)).getPresenter().onBankCardPayClick(null);
        BankCardPayActivity pay = Session.startedWithInstantPull(BankCardPayActivity.class);
        ActivityBankCardPayBinding payBinding = Session.binding(pay);
        // Two items, the bound card and the add footer, as on the card list.
        Session.until("card loaded", () -> payBinding.cardList.getAdapter().getItemCount() == 2);

        payBinding.getPresenter().pay(null);
        String refused = More.message(pay, "tips"); // ExceptionUtils shows the server's refusal
        String body = web.requests().stream().filter(r -> r.startsWith("POST /v1/maketransaction"))
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError("no card payment sent"));
        // A recorded request is method, path, a space, then the JSON body; searching from index 5
        // skips the space after POST and finds the one after the path, so the substring is the
        // body alone.
        JSONObject sent = new JSONObject(body.substring(body.indexOf(' ', 5) + 1));
        assertEquals(CARD, sent.getString("cardNumber"));
        // With a count of 1 the amount sent is exactly the one-month price.
        assertEquals(month.price, sent.getInt("amount"));
        assertFalse(refused.isEmpty());
        // No fragment tagged success was added, so no success screen appeared.
        assertNull(pay.getFragmentManager().findFragmentByTag("success"));
        // The server still reports the order as waiting for payment, so the refused payment left
        // it unpaid.
        assertEquals(PAY_RESULT.WAIT_BUYER_PAY, payments.getPayResult(null, sent.getString("orderID")));

        // two months: the card screen gets the amount of both, as a converted price gives it
        SelectPayTypeActivity.start(home, node, SERVICE_TYPE.CLOUD_RECORD_MONTH, month, 2);
        Activity twoMonths = Session.follow(home, "pay type screen");
        ((ActivitySelectPayTypeBinding) Session.binding(twoMonths)).getPresenter().onBankCardPayClick(null);
        // Read from the intent without running the screen; for a count of 2 the amount must be
        // twice the price, e.g. 300 for a price of 150.
        ExtrasParser card = new ExtrasParser(Session.nextStarted(BankCardPayActivity.class));
        assertEquals(2 * month.price, card.orderAmount());
        assertEquals(2, card.orderCount());
    }

    /** A card the user bound earlier, as the app binds it once Stripe has given a token. */
    private static void bindCard() throws Exception {
        // Binds through the REST client with the token tok_visa already in hand, skipping Stripe,
        // which these tests make unreachable.
        NVRestFactory.getRestClient().bindBankCard(null, new NVRestAPICreateBankCardRequest(CARD, "tok_visa", "Visa"));
    }
}
