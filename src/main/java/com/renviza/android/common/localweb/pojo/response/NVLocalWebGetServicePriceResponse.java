/*
 * Holds a list of ServicePrice entries under the JSON key servicePrices, with only the implicit
 * constructor.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.List;

public class NVLocalWebGetServicePriceResponse {

    @JsonProperty("servicePrices")
    public List<ServicePrice> servicePrices;


}
