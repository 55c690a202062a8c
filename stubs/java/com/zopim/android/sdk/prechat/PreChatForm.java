package com.zopim.android.sdk.prechat;

/**
 * Stand-in for the Zopim chat SDK's form shown before a chat: which fields it asks for.
 */
public class PreChatForm {
    private final Field phoneNumber;

    private PreChatForm(Builder builder) {
        this.phoneNumber = builder.phoneNumber;
    }

    public enum Field {
        OPTIONAL
    }

    public static class Builder {
        private Field phoneNumber;

        public Builder phoneNumber(Field field) {
            this.phoneNumber = field;
            return this;
        }

        public PreChatForm build() {
            return new PreChatForm(this);
        }
    }
}
