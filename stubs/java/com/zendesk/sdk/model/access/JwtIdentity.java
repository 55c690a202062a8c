package com.zendesk.sdk.model.access;

/**
 * Stand-in for the Zendesk support SDK's identity made from a JWT token; it keeps the token.
 */
public class JwtIdentity {
    private final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }
}
