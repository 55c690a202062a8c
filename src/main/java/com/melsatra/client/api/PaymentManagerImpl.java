/*
 * Implements the payment API by checking arguments with ArgumentUtils and forwarding request
 * objects to the REST client from NVRestFactory; most methods run synchronously and pass on that
 * client's NVAPIException. Adding a card is the asynchronous path. addCard stores the caller's
 * callback, and bind checks the card and asks Stripe for a token. On success, SendTokenTask
 * registers the card number, token id and card type with the server off the UI thread, then
 * reports through the same callback. Overloads without an endpoint pass null or call the client's
 * endpoint-less methods.
 */
package com.melsatra.client.api;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.enums.CURRENCY;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_RESULT;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.client.transaction.SERVICE_PERIOD;
import com.renviza.android.client.transaction.USAGE;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateCouponRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebCreateSignedOrderRequest;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebMakeTransactionV2Request;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebUseServiceCouponRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateSignedOrderResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetActivitiesUrlResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetCouponListResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetNewActivityCountResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetOrderListResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPayResultResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPriceToPayResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetServicePriceResponse;
import com.renviza.android.common.pojo.Coupon;
import com.renviza.android.common.pojo.PayOrder;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateBankCardRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateTransactionRequest;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIDeleteBankCardRequest;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;
import com.stripe.exception.CardException;

import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PaymentManagerImpl implements PaymentManager {

    /**
     * onUIStart fires before card validation. onUIError receives the Stripe CardException or the
     * server NVAPIException, with at most one of them set. onUIAddSuccess fires once the server
     * accepts the card.
     */
    public interface AddCardCallBack {
        void onUIStart();
        void onUIError(CardException e, NVAPIException e1);
        void onUIAddSuccess();
    }

    /**
     * Read by bind and by the Stripe callbacks. Each addCard call replaces it, so a flow already
     * running reports to the callback of the latest call.
     */
    AddCardCallBack callBack;

    /**
     * Package-private, so instances can only be created from within com.melsatra.client.api.
     */
    PaymentManagerImpl() {

    }

    @Override
    public void addCard(String cardNumber, String CVC, Integer month, Integer year, AddCardCallBack callBack) {
        // The null endpoint is carried through to the server registration in SendTokenTask.
        addCard(null, cardNumber, CVC, month, year,  callBack);
    }

    @Override
    public void addCard(String endpoint, String cardNumber, String CVC, Integer month, Integer year, AddCardCallBack callBack) {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        ArgumentUtils.checkStringNotEmpty(CVC, "CVC");
        ArgumentUtils.checkObjNotNull(month, "month");
        ArgumentUtils.checkObjNotNull(year, "year");
        // Must be stored before bindCard, since bind and its Stripe callbacks read this field
        // rather than a parameter.
        this.callBack = callBack;
        bindCard(endpoint, cardNumber, CVC, month, year, true);
    }

    @Override
    public List<BankCardInfo> getCardList() throws NVAPIException {
        // Always queries with a null endpoint and returns the response's cards field as it is.
        return NVRestFactory.getRestClient().getBankCardList(null).cards;
    }

    @Override
    public void deleteCard(String cardNumber) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty( cardNumber, "cardNumber");
        NVRestFactory.getRestClient().unbindBankCard(new NVRestAPIDeleteBankCardRequest(cardNumber));
    }

    @Override
    public void deleteCard(String endpoint, String cardNumber) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty( cardNumber, "cardNumber");
        NVRestFactory.getRestClient().unbindBankCard(endpoint, new NVRestAPIDeleteBankCardRequest(cardNumber));
    }

    @Override
    public void pay(String cardNumber, long deviceID, SERVICE_PERIOD service_period) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");

        NVRestFactory.getRestClient().makeBankCardTransaction(createTransactionRequest(cardNumber, deviceID, service_period));
    }

    @Override
    public void pay(String endpoint, String cardNumber, long deviceID, SERVICE_PERIOD service_period) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        ArgumentUtils.checkIDNotZero(deviceID, "deviceID");

        NVRestFactory.getRestClient().makeBankCardTransaction(endpoint, createTransactionRequest(cardNumber, deviceID, service_period));
    }

    /**
     * Builds a cloud-recording transaction whose amount depends only on the period: MONTHLY gives
     * 2, and every other period, null included, gives 20.
     */
    private NVRestAPICreateTransactionRequest createTransactionRequest(String cardNumber, long deviceID, SERVICE_PERIOD service_period) {
        NVRestAPICreateTransactionRequest request = new NVRestAPICreateTransactionRequest();
        request.cardNumber = cardNumber;
        request.token = "";
        if(service_period == SERVICE_PERIOD.MONTHLY) {
            request.amount = 2;
        }
        else {
            request.amount = 20;
        }
        request.usage = USAGE.CLOUD_RECORDING;
        request.period = service_period;
        request.deviceID = deviceID;

        return request;

    }

    /***
     * get payment order list from cloud request endpoint
     * @param endpoint endpoint
     * @param deviceId deviceId
     * @return payment order list
     * @throws NVAPIException
     */
    @Override
    public List<PayOrder> getOrderList(String endpoint, long deviceId)
            throws NVAPIException {
        NVLocalWebGetOrderListResponse response = NVRestFactory.getRestClient().getOrderList(endpoint, deviceId);
        // A null response yields a null list rather than an empty one, so callers must check for
        // null.
        return response == null ? null : response.orderList;
    }

    @Override
    public NVLocalWebCreateSignedOrderResponse createSignedOrder(String endpoint,
                                                                 long deviceId,
                                                                 SERVICE_TYPE serviceType,
                                                                 int amount,
                                                                 int count,
                                                                 String orderId,
                                                                 PAYMENT_METHOD payMethod,
                                                                 CURRENCY currency,
                                                                 String otherArg)
            throws NVAPIException
    {
        ArgumentUtils.checkIDNotZero(deviceId, "deviceId");
        ArgumentUtils.checkStringNotEmpty(orderId, "orderId");
        ArgumentUtils.checkNumberGtZero(count, "count");
        ArgumentUtils.checkObjNotNull(serviceType, "serviceType");
        ArgumentUtils.checkObjNotNull(payMethod, "payMethod");
        ArgumentUtils.checkObjNotNull(currency, "currency");
        ArgumentUtils.checkNumberGtZero(amount, "amount");

        // The enums are sent in their getValue forms, so serviceType, payMethod and currency must
        // be non-null by this point. Arguments follow the constructor's order: deviceId, service
        // type, amount, count, orderId, payment method, currency, otherArg.
        NVLocalWebCreateSignedOrderRequest request = new NVLocalWebCreateSignedOrderRequest(deviceId, serviceType.getValue(), amount, count,
                orderId, payMethod.getValue(), currency.getValue(), otherArg);
        return NVRestFactory.getRestClient().createSignedOrder(endpoint, request);
    }

    /***
     * get current pay result form request endpoint
     * @param endpoint
     * @param orderId
     * @return result
     * @throws NVAPIException
     */
    @Override
    public PAY_RESULT getPayResult(String endpoint, @NonNull String orderId)
            throws NVAPIException
    {
        ArgumentUtils.checkStringNotEmpty(orderId, "orderId");
        NVLocalWebGetPayResultResponse response = NVRestFactory.getRestClient().getPayResult(endpoint, orderId);
        // Enum.valueOf maps payStatus by constant name. A status with no matching PAY_RESULT
        // constant throws IllegalArgumentException, and a null one throws NullPointerException. A
        // null response returns null.
        return response == null ? null : PAY_RESULT.valueOf(response.payStatus);
    }

    @Override
    public void stripePayV2(String endpoint,
                            @NonNull String stripeToken,
                            long deviceId,
                            @NonNull SERVICE_TYPE serviceType,
                            int amount,
                            int count,
                            @NonNull String orderId)
            throws NVAPIException
    {
        // Delegates with no coupon codes and skipActivityCount set to false.
        stripePayV2(endpoint, stripeToken, deviceId, serviceType, amount, count, orderId, null, false);
    }

    @Override
    public void stripePayV2(String endpoint,
                            @NonNull String stripeToken,
                            long deviceId,
                            @NonNull SERVICE_TYPE serviceType,
                            int amount,
                            int count,
                            @NonNull String orderId,
                            String[] couponCodes,
                            boolean skipActivityCount) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(stripeToken, "cardNumber");
        ArgumentUtils.checkStringNotEmpty(orderId, "orderId");
        ArgumentUtils.checkObjNotNull(serviceType, "serviceType");
        ArgumentUtils.checkNumberGtZero(amount, "amount");
        ArgumentUtils.checkNumberGtZero(count, "count");
        ArgumentUtils.checkIDNotZero(deviceId, "deviceId");

        // serviceType goes out in its getValue form, together with deviceId, count, orderId, the
        // coupon codes (null allowed) and the skip flag.
        NVLocalWebMakeTransactionV2Request request = new NVLocalWebMakeTransactionV2Request(stripeToken, "",
                amount,
                serviceType.getValue(), deviceId, count, orderId, couponCodes, skipActivityCount);
        NVRestFactory.getRestClient().makeTransactionV2(endpoint, request);
    }

    @Override
    public NVLocalWebGetServicePriceResponse getServicePrice(String endpoint, long deviceId, List<SERVICE_TYPE> serviceTypes) throws NVAPIException {
        ArgumentUtils.checkObjNotNull(serviceTypes, "serviceTypes");
        // An empty list raises IllegalArgumentException before any request is made, so
        // getServiceTypeRequestStr only receives non-empty lists.
        if(serviceTypes.size() == 0) {
            throw new IllegalArgumentException("serviceType is empty");
        }
        return NVRestFactory.getRestClient().getServicePrice(endpoint, deviceId, getServiceTypeRequestStr(serviceTypes));
    }

    /**
     * Joins the getValue forms with ';' and adds no trailing separator. For two types whose values
     * are v1 and v2 the result is "v1;v2", and a single type gives just its own value.
     */
    private String getServiceTypeRequestStr(List<SERVICE_TYPE> serviceTypes) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = serviceTypes.size();
        for(int i = 0; i < size; i++) {
            if(i == size -1) {
                stringBuilder.append(serviceTypes.get(i).getValue());
            }else {
                stringBuilder.append(serviceTypes.get(i).getValue());
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public NVLocalWebGetPriceToPayResponse getPriceToPay(String endpoint, int singlePrice, int count, int cardValue, int discountOff) throws NVAPIException {
        ArgumentUtils.checkNumberGtZero(singlePrice, "singlePrice");
        ArgumentUtils.checkNumberGtZero(count, "count");
        // Sends the total rather than the unit price: singlePrice 500 with count 3 goes out as
        // 1500. The product uses int arithmetic, so totals past Integer.MAX_VALUE wrap around.
        // cardValue and discountOff pass through unchecked.
        return NVRestFactory.getRestClient().getPriceToPay(endpoint, singlePrice * count,  cardValue, discountOff);
    }

    @Override
    public List<Coupon> getCoupons(int couponType) throws NVAPIException {
        NVLocalWebGetCouponListResponse response = NVRestFactory.getRestClient().getCoupons(couponType);
        // As in getOrderList, a null response returns null rather than an empty list.
        return response == null ? null : response.coupons;
    }

    @Override
    public void createCoupon(String activityId, JSONObject buyInfo) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(activityId, "activityId");
        // Only activityId is checked; buyInfo goes into the request as given.
        NVLocalWebCreateCouponRequest request = new NVLocalWebCreateCouponRequest(activityId, buyInfo);
        NVRestFactory.getRestClient().createCoupon(request);
    }

    @Override
    public void useServiceCoupon(String couponCode, String deviceId) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(couponCode, "couponCode");
        // deviceId is not checked here and goes into the request as given.
        NVLocalWebUseServiceCouponRequest request = new NVLocalWebUseServiceCouponRequest(couponCode, deviceId);
        NVRestFactory.getRestClient().useServiceCoupon(request);
    }

    @Deprecated
    @Override
    public NVLocalWebGetActivitiesUrlResponse getActivitiesUrl() throws NVAPIException {
        return NVRestFactory.getRestClient().getActivitiesUrl();
    }

    @Deprecated
    @Override
    public NVLocalWebGetNewActivityCountResponse getNewActivityCount(long lastVisitTimeInMs) throws NVAPIException {
        return NVRestFactory.getRestClient().getNewActivityCount(lastVisitTimeInMs);
    }

    /**
     * do add card action and send back token
     * @param cardNumber
     * @param CVC
     * @param month
     * @param year
     * @param nextSend
     */
    private void bindCard(String endpoint, String cardNumber,String CVC, Integer month, Integer year, Boolean nextSend) {
        /*add card to stripe*/
        bind(endpoint, cardNumber, CVC, month, year, nextSend);
    }

    /**
     * Builds a Stripe Card, signals onUIStart, and requests a token only if validateCard passes;
     * otherwise no further callback fires. The one-element tokenRes array lets the anonymous
     * callback store a token, because captured locals must be effectively final. The method
     * returns whatever the slot holds when createToken returns.
     */
    private Token bind(final String endpoint, final String cardNumber, final String CVC, final Integer month, final Integer year, boolean nextSend) {
        final Token[] tokenRes = new Token[1];
        final Card card = new Card(cardNumber, month, year, CVC);
        if(callBack != null) {
            callBack.onUIStart();
        }
        if(card.validateCard()) {
            try {
                new Stripe(NVAppConfig.STRIPR_KEY).createToken(
                        card, new TokenCallback() {
                            @Override
                            public void onSuccess(Token token) {
                                tokenRes[0] = new Token(token.getId(), token.getLivemode(), token.getCreated(),
                                        token.getUsed(), token.getCard());
                                // With nextSend set, registration starts on a new cached thread
                                // pool. The four strings must stay in this order, because
                                // doInBackground reads them by index as endpoint, card number,
                                // token id and card type.
                                if(nextSend)
                                    new SendTokenTask(callBack).executeOnExecutor(Executors.newCachedThreadPool(),
                                            endpoint, cardNumber, token.getId(), card.getType());
                            }

                            @Override
                            public void onError(Exception error) {
                                if(callBack != null) {
                                    // Only a CardException is passed on; any other error reaches
                                    // onUIError with both arguments null.
                                    CardException cardError = null;
                                    if(error instanceof CardException) {
                                        cardError = (CardException) error;
                                    }
                                    callBack.onUIError(cardError, null);
                                }
                            }
                        });
            } catch (AuthenticationException e) {
                // The authentication failure is printed and not reported through callBack.
                e.printStackTrace();
            }
        }
        return tokenRes[0];
    }

    /**
     * send token to server
     */
    static class SendTokenTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Holds the server error caught in doInBackground, so that onPostExecute, which runs on
         * the UI thread afterwards, can hand it to onUIError.
         */
        NVAPIException nve;
        AddCardCallBack callBack;

        /**
         * The callback is fixed when the task is built, which happens when Stripe returns a token.
         */
        public SendTokenTask(AddCardCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Only NVAPIException is caught and turned into false; other exceptions from the
                // call are not handled here.
                addCardToSever(strings[0], strings[1], strings[2], strings[3]);
            } catch (NVAPIException e) {
                e.printStackTrace();
                nve = e;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // true leads to onUIAddSuccess. false leads to onUIError with no CardException and the
            // stored server error.
            if(aBoolean) {
                if(callBack != null) {
                    callBack.onUIAddSuccess();
                }
            }
            else {
                if(callBack != null) {
                    callBack.onUIError(null, nve);
                }
            }
        }

        /**
         * Registers the card number, Stripe token id and card type with the server at the given
         * endpoint, which is null when the endpoint-less addCard started the flow.
         */
        private void addCardToSever(String endpoint, String cardNumber, String token, String cardType) throws NVAPIException {
            NVRestFactory.getRestClient().bindBankCard(
                    endpoint,
                    new NVRestAPICreateBankCardRequest(cardNumber, token, cardType)
            );
        }

    }

}
