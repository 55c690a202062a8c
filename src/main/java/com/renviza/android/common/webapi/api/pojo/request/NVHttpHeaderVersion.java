/*
 * JSON header object whose signature field is 2 when salt is requested and 1 otherwise.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVHttpHeaderVersion {

    static final public int VERSION_WITHOUT_SALT = 1;
    static final public int VERSION_WITH_SALT = 2;

    @JsonProperty("signature")
    public int signature = VERSION_WITHOUT_SALT;

    public NVHttpHeaderVersion(boolean need_salt) {
        this.signature = need_salt ? VERSION_WITH_SALT : VERSION_WITHOUT_SALT;
    }
}
