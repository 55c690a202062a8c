package com.melsatra.client.api;

import android.support.annotation.NonNull;

import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.enums.CURRENCY;
import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_RESULT;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.client.transaction.SERVICE_PERIOD;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebCreateSignedOrderResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetActivitiesUrlResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetNewActivityCountResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetPriceToPayResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetServicePriceResponse;
import com.renviza.android.common.pojo.Coupon;
import com.renviza.android.common.pojo.PayOrder;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Payment operations against the backend: cards, orders, Stripe transactions, prices and coupons.
 * Every method without an endpoint parameter is deprecated or uses the client's default target.
 * The deprecated pay always charges a fixed amount: 2 for MONTHLY and 20 for any other period. In
 * getPriceToPay the implementation sends singlePrice times count as one total, so count is not
 * passed on separately. The amounts and prices are plain ints, and the units are whatever the
 * backend expects. createSignedOrder and stripePayV2 reject a zero deviceId, an empty orderId and
 * a non-positive amount or count before any request is made.
 */
public interface PaymentManager {

    /**
     * @deprecated use {@link PaymentManagerImpl#addCard(String, String, String, Integer, Integer, PaymentManagerImpl.AddCardCallBack)}
     * bind card to stripe
     * @param cardNumber card number
     * @param CVC card CVC
     * @param month card month
     * @param year card year
     */
    @Deprecated
    void addCard(String cardNumber, String CVC, Integer month, Integer year, PaymentManagerImpl.AddCardCallBack callBack);

    /**
     * bind card to stripe
     * @param endpoint
     * @param cardNumber card number
     * @param CVC card CVC
     * @param month card month
     * @param year card year
     */
    void addCard(String endpoint, String cardNumber, String CVC, Integer month, Integer year, PaymentManagerImpl.AddCardCallBack callBack);

    /**
     * get registered card list
     * @return card list
     * @throws NVAPIException
     */
    List<BankCardInfo> getCardList() throws NVAPIException;

    /**
     * @deprecated use {@link PaymentManagerImpl#deleteCard(String, String)}
     * delete card
     * @param cardNumber card number
     * @throws NVAPIException
     */
    @Deprecated
    void deleteCard(String cardNumber) throws NVAPIException;

    /**
     * delete card
     *@param endpoint
     * @param cardNumber card number
     * @throws NVAPIException
     */
    void deleteCard(String endpoint, String cardNumber) throws NVAPIException;



    /**
     * @deprecated use {@link PaymentManagerImpl#pay(String, String, long, SERVICE_PERIOD)}
     *
     * buy a service for bucket amount, monthly 2, otherwise 20
     * @param cardNumber card number
     * @param deviceID bucket id
     * @param service_period pay period
     * @throws NVAPIException
     */
    @Deprecated
    void pay(String cardNumber, long deviceID, SERVICE_PERIOD service_period) throws NVAPIException;

    /**
     * buy a service for bucket amount, monthly 2, otherwise 20
     * @param endpoint
     * @param cardNumber card number
     * @param deviceID bucket id
     * @param service_period pay period
     * @throws NVAPIException
     */
    void pay(String endpoint, String cardNumber, long deviceID, SERVICE_PERIOD service_period) throws NVAPIException;

    /**
     *
     * @param endpoint
     * @param payMethod
     * @param deviceId
     * @param serviceType
     * @param amount
     * @param count
     * @param orderId
     * @param otherArg
     * @return
     * @throws NVAPIException
     */
    NVLocalWebCreateSignedOrderResponse createSignedOrder(String endpoint,
                                                          long deviceId,
                                                          @NonNull SERVICE_TYPE serviceType,
                                                          @NonNull int amount,
                                                          int count,
                                                          @NonNull String orderId,
                                                          @NonNull PAYMENT_METHOD payMethod,
                                                          @NonNull CURRENCY currency,
                                                          String otherArg) throws NVAPIException;

    /**
     * get order list
     * @param endpoint
     * @return order list
     * @throws NVAPIException
     */
    List<PayOrder> getOrderList(String endpoint, long deviceId) throws NVAPIException;

    /**
     * pull current pay result
     * @param endpoint endpoint
     * @param orderId order id
     * @return
     * @throws NVAPIException
     */
    PAY_RESULT getPayResult(String endpoint, @NonNull String orderId) throws NVAPIException;

    /**
     * @deprecated pay with stripe token
     *
     * @param endpoint
     * @param stripeToken
     * @param deviceId
     * @param serviceType
     * @param amount
     * @param count
     * @param orderId
     * @throws NVAPIException
     */
    @Deprecated
    void stripePayV2(String endpoint,
                     @NonNull String stripeToken,
                     long deviceId,
                     @NonNull SERVICE_TYPE serviceType,
                     int amount,
                     int count,
                     @NonNull String orderId) throws NVAPIException;

    /**
     *
     * @param endpoint
     * @param stripeToken
     * @param deviceId
     * @param serviceType
     * @param amount
     * @param count
     * @param orderId
     * @param couponCode coupon code
     * @throws NVAPIException
     */
    void stripePayV2(String endpoint,
                     @NonNull String stripeToken,
                     long deviceId,
                     @NonNull SERVICE_TYPE serviceType,
                     int amount,
                     int count,
                     @NonNull String orderId,
                     String[] couponCode,
                     boolean skipActivityCount) throws NVAPIException;

    /**
     * get service price
     * @param endpoint
     * @param deviceId
     * @param serviceTypes
     * @return
     * @throws NVAPIException
     */
    NVLocalWebGetServicePriceResponse getServicePrice(String endpoint, long deviceId, List<SERVICE_TYPE> serviceTypes) throws NVAPIException;

    /**
     * get price to pay
     * @param endpoint
     * @param singlePrice
     * @param count
     * @param cardValue
     * @param discountOff
     * @return
     * @throws NVAPIException
     */
    NVLocalWebGetPriceToPayResponse getPriceToPay(String endpoint, int singlePrice, int count, int cardValue, int discountOff) throws NVAPIException;

    /**
     * get coupons
     * @param couponType coupon type
     * @return
     * @throws NVAPIException
     */
    List<Coupon> getCoupons(int couponType) throws NVAPIException;

    /**
     * create a new coupon
     * @param activityId activityId
     * @param buyInfo buyInfo
     * @throws NVAPIException
     */
    void createCoupon(String activityId, JSONObject buyInfo) throws NVAPIException;

    /**
     * set a service coupon to use
     *
     * @param couponCode couponCode
     * @throws NVAPIException
     */
    void useServiceCoupon(String couponCode, String deviceId) throws NVAPIException;

    /**
     * @deprecated
     * get activities url
     * @return
     * @throws NVAPIException
     */
    @Deprecated
    NVLocalWebGetActivitiesUrlResponse getActivitiesUrl() throws NVAPIException;

    /**
     * @deprecated
     * get new activity count
     * @param lastVisitTimeInMs web last visit time ms
     * @return
     * @throws NVAPIException
     */
    @Deprecated
    NVLocalWebGetNewActivityCountResponse getNewActivityCount(long lastVisitTimeInMs) throws NVAPIException;

}
