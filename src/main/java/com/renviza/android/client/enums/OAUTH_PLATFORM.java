/*
 * Lists login platforms with integer codes, using UNKNOWN with code -1 as the fallback for any
 * unrecognised code.
 */
package com.renviza.android.client.enums;

public enum OAUTH_PLATFORM {

    UNKNOWN(-1),WECHAT(1), FACEBOOK(2);
    private final int value;

    OAUTH_PLATFORM(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Never returns null, because any code other than 1 or 2, including 7 or -1, yields UNKNOWN.
     */
    public static OAUTH_PLATFORM valueOf(int value) {
        switch (value) {
            case 1:
                return WECHAT;
            case 2:
                return FACEBOOK;
            default:
                return UNKNOWN;
        }
    }
}
