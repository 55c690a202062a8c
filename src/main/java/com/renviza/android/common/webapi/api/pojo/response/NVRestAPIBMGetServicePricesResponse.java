/*
 * Response holding a count and a list of service price entries under total and serviceInfos; with
 * no ignoreUnknown annotation, extra JSON keys are handled by the mapper's own unknown-property
 * setting.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.ServicePriceInfo;

import java.util.List;

public class NVRestAPIBMGetServicePricesResponse {

    @JsonProperty("total")
    public int total;
    @JsonProperty("serviceInfos")
    public List<ServicePriceInfo> serviceInfos;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIBMGetServicePricesResponse() {}

    /**
     * Sets only the list, so total keeps its default of 0 until it is assigned elsewhere.
     */
    public NVRestAPIBMGetServicePricesResponse(List<ServicePriceInfo> serviceInfos) {
        this.serviceInfos = serviceInfos;
    }
}
