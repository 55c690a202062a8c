package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google's instance id service. No Google server is reachable here: a token is made
 * on the first request for a sender and scope and then kept for the process.
 */
public class InstanceID {
    private static InstanceID instance;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /**
     * Throws when no sender is given.
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        String key = authorizedEntity + "/" + scope;
        String token = tokens.get(key);
        if (token == null) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 32; i++) {
                text.append(String.format("%02x", random.nextInt(256)));
            }
            token = text.toString();
            tokens.put(key, token);
        }
        return token;
    }
}
