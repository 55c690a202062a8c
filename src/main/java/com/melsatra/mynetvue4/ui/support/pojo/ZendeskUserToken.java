/*
 * Holds a token string and its expiry value as a plain pair of public, mutable fields.
 */
package com.melsatra.mynetvue4.ui.support.pojo;

public class ZendeskUserToken {
    public String   token;
    public long     expires;

    public ZendeskUserToken() {
    }

    public ZendeskUserToken(String token, long expires) {
        this.token   = token;
        this.expires = expires;
    }
}
