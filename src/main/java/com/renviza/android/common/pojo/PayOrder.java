/*
 * Jackson-mapped payment order with public fields. It has a no-argument constructor for
 * deserialization and a full constructor that sets all eight fields in declaration order.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PayOrder {
    @JsonProperty("orderID") public String orderID;
    @JsonProperty("serialNumber") public String serialNumber;
    //consume cent to get service
    @JsonProperty("amount") public int amount;
    @JsonProperty("serviceType") public int serviceType;
    @JsonProperty("createTime") public String createTime;
    @JsonProperty("payStatus") public int payStatus;
    @JsonProperty("currency") public int currency;
    /**
     * createTime is a string while timeStamp is a long; they are set independently and nothing
     * here keeps them consistent.
     */
    @JsonProperty("timeStamp") public long timeStamp;

    public PayOrder(){
        super();
    }

    public PayOrder(String orderID, String serialNumber, int amount, int serviceType, String createTime, int payStatus, int currency, long timeStamp) {
        super();
        this.orderID = orderID;
        this.serialNumber = serialNumber;
        this.amount = amount;
        this.serviceType = serviceType;
        this.createTime = createTime;
        this.payStatus = payStatus;
        this.currency = currency;
        this.timeStamp = timeStamp;
    }
}
