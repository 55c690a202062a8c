/*
 * Carries the order ID whose payment result is asked for, set by the single constructor.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebGetPayResultRequest {

    /**
     * 订单ID。
     * {@link NVLocalWebCreateSignedOrderRequest#orderID}
     * {@link com.renviza.android.common.webapi.pojo.payment.NVWebAPISignedOrderV2}
     */
    public String orderID;

    public NVLocalWebGetPayResultRequest(String orderID) {
        this.orderID = orderID;
    }

}
