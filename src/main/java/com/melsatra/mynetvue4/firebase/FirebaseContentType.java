/*
 * String constants for content-type values, one per app area such as account, setting or player.
 */
package com.melsatra.mynetvue4.firebase;

public class FirebaseContentType {
    public static final String ACCOUNT = "account";
    public static final String SETTING = "setting";
    public static final String BUTTON = "button";
    public static final String PLAYER = "player";
    public static final String HISTORY = "history";
    public static final String SUPPORT = "support";
}
