/*
 * Keeps a visitor's name and email, set only through the builder.
 */
package com.zopim.android.sdk.model;

/**
 * Stand-in for the Zopim chat SDK's visitor details.
 */
public class VisitorInfo {
    private final String name;
    private final String email;

    private VisitorInfo(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
