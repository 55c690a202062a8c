/*
 * Jackson-mapped response holding one sharing ID read from the key "sharingid"; unknown keys in
 * the response are ignored rather than failing deserialization.
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVCentralWebCreateDeviceSharingResponse
{
    public NVCentralWebCreateDeviceSharingResponse()
    {
    }

    public NVCentralWebCreateDeviceSharingResponse(long sharingID)
    {
        this.sharingID = sharingID;
    }

    @JsonProperty("sharingid")
    public long sharingID;
}
