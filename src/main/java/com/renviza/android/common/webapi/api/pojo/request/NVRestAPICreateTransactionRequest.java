/*
 * Payment request body with a device ID, a float amount, card data and two enums. @JsonFormat
 * NUMBER_INT makes usage and period go out as numbers rather than names.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.transaction.SERVICE_PERIOD;
import com.renviza.android.client.transaction.USAGE;

/**
 *     "deviceID": 123,
 *     "amount": 19.9,
 *     "usage": NVPayTypeMonthCard,
 *     "period": SERVICE_PERIOD_MULTIPLE,
 *     "cardNumber": 1234234523452345,
 *     "token": "blablablablabla"
 */
public class NVRestAPICreateTransactionRequest {

    @JsonProperty("deviceID")
    public long deviceID;
    /**
     * A float holds a value such as 19.9 only approximately.
     */
    @JsonProperty("amount")
    public float amount;
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("usage")
    public USAGE usage;
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("period")
    public SERVICE_PERIOD period;
    @JsonProperty("cardNumber")
    public String cardNumber;
    @JsonProperty("token")
    public String token;
}
