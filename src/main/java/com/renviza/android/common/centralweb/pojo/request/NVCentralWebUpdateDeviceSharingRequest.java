/*
 * Jackson-mapped body holding one boolean under the key "enable"; the no-argument constructor
 * leaves it false.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebUpdateDeviceSharingRequest
{
    public NVCentralWebUpdateDeviceSharingRequest()
    {
    }

    public NVCentralWebUpdateDeviceSharingRequest(boolean enable)
    {
        this.enable = enable;
    }

    @JsonProperty("enable")
    public boolean enable;
}
