/*
 * Subscriptions are only recorded in memory here, whereas the real GcmPubSub sends each
 * subscription request to the GCM server.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Cloud Messaging's topic subscriptions. No GCM server is reachable here; the
 * subscriptions are kept per registration token.
 */
public class GcmPubSub {
    private static final String TOPICS_PREFIX = "/topics/";
    private static GcmPubSub instance;

    private final Map<String, Set<String>> topicsByToken = new HashMap<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("Invalid registration token: " + registrationToken);
        }
        if (topic == null || !topic.startsWith(TOPICS_PREFIX) || topic.length() == TOPICS_PREFIX.length()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        synchronized (topicsByToken) {
            Set<String> topics = topicsByToken.get(registrationToken);
            if (topics == null) {
                topics = new HashSet<>();
                topicsByToken.put(registrationToken, topics);
            }
            topics.add(topic);
        }
    }
}
