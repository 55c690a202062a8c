package com.zendesk.service;

/**
 * Stand-in for the Zendesk SDK's error description; it keeps the reason.
 */
public class ErrorResponse {
    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
