package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.JwtIdentity;

import java.util.Locale;

/**
 * Stand-in for the Zendesk support SDK's configuration. It keeps what it is given; the support
 * service itself is not reachable from here.
 */
public enum ZendeskConfig {
    INSTANCE;

    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private JwtIdentity identity;
    private Locale deviceLocale;

    public synchronized void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public synchronized void setIdentity(JwtIdentity identity) {
        this.identity = identity;
    }

    public synchronized void setDeviceLocale(Locale locale) {
        this.deviceLocale = locale;
    }

    public synchronized ProviderStore provider() {
        return new ProviderStore(zendeskUrl);
    }
}
