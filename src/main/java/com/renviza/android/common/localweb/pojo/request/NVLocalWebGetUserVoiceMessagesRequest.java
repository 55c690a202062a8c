/*
 * Holds an endpoint, a serial number and a short locale tag derived from a Java Locale.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

public class NVLocalWebGetUserVoiceMessagesRequest {

    public String endpoint;

    public String serialNum;

    @JsonProperty("locale")
    public String locale;

    /**
     * Returns "cn" for any locale whose language matches Locale.CHINA's, so a Taiwan locale also
     * gives "cn"; null and every other language give "en".
     */
    public static String getLocale(final Locale locale) {
        return (null != locale && locale.getLanguage() != null && locale.getLanguage().equals(Locale.CHINA.getLanguage())) ? "cn" : "en";
    }

    public NVLocalWebGetUserVoiceMessagesRequest(String endpoint, String serialNum, Locale locale) {
        this.endpoint = endpoint;
        this.serialNum = serialNum;
        this.locale = getLocale(locale);
    }

}
