/*
 * Plain data holder for a coupon record. Jackson reads and writes it through public fields whose
 * JSON keys match the field names exactly. It has only the implicit no-argument constructor and no
 * logic.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Coupon {
    @JsonProperty("couponCode") public String couponCode;
    @JsonProperty("couponType") public int couponType;
    @JsonProperty("availableStartTime") public long availableStartTime;
    @JsonProperty("availableEndTime") public long availableEndTime;
    /**
     * Kept as a float, so JSON decimals are parsed at float precision; nothing here limits its
     * range.
     */
    @JsonProperty("discount") public float discount;
    @JsonProperty("deviceId") public long deviceId;
    @JsonProperty("purchaseRestrictionType") public int purchaseRestrictionType;
    @JsonProperty("currency") public int currency;
    @JsonProperty("deviceBind") public boolean deviceBind;
    @JsonProperty("minDaysForServiceTakeEffect") public int minDaysForServiceTakeEffect;
    @JsonProperty("minCentsForDiscountToTakeEffect") public int minCentsForDiscountToTakeEffect;
    @JsonProperty("cumulativeUse") public boolean cumulativeUse;
    @JsonProperty("couponStatus") public int couponStatus;
    @JsonProperty("minCentsForCashToTakeEffect") public int minCentsForCashToTakeEffect;
    @JsonProperty("concessionalDays") public int concessionalDays;
    @JsonProperty("concessionalCashInCents") public int concessionalCashInCents;
}
