/*
 * Wraps one member info object under the JSON key memberInfo. It stays null until a constructor or
 * Jackson sets it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.client.NVMemberInfo;

/**
 * Get user information class
 */
public class NVLocalWebGetMemberResponse {

    @JsonProperty("memberInfo")
    public NVMemberInfo memberInfo;

    public NVLocalWebGetMemberResponse() {
    }

    public NVLocalWebGetMemberResponse(NVMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
