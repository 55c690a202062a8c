package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Zopim chat SDK's entry point. It keeps the account key, the visitor and the
 * tracked events; the chat service itself is not reachable from here.
 */
public class ZopimChat {
    private static final List<String> TRACKED_EVENTS = new ArrayList<>();
    private static String accountKey;
    private static VisitorInfo visitorInfo;

    private ZopimChat() {
    }

    public static synchronized void init(String accountKey) {
        ZopimChat.accountKey = accountKey;
    }

    public static synchronized void setVisitorInfo(VisitorInfo visitorInfo) {
        ZopimChat.visitorInfo = visitorInfo;
    }

    public static synchronized void trackEvent(String event) {
        TRACKED_EVENTS.add(event);
    }

    /**
     * Settings of one chat session; the defaults are used.
     */
    public static class SessionConfig {
    }
}
