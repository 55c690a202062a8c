/*
 * Holds the JSON "version" shared by configuration entries; canUpdate is true only when this
 * version is strictly greater, so 5 against 5 gives false.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseValue {
    @JsonProperty("version")
    public long version;

    @JsonIgnore
    public boolean canUpdate(long currentVersion) {
        return version > currentVersion;
    }
}
