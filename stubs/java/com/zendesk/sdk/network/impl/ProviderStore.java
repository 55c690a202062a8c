package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;

/**
 * Stand-in for the Zendesk support SDK's providers. The support service at the configured address
 * is not reachable from here, so every request fails through the callback's onError.
 */
public class ProviderStore {
    private final String zendeskUrl;

    ProviderStore(String zendeskUrl) {
        this.zendeskUrl = zendeskUrl;
    }

    public RequestProvider requestProvider() {
        return (request, callback) -> {
            if (callback != null) {
                callback.onError(new ErrorResponse("Zendesk at " + zendeskUrl + " is not reachable"));
            }
        };
    }
}
