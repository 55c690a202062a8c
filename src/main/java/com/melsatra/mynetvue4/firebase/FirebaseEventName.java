/*
 * String constants for event names; each holds the same text as its FirebaseContentType
 * counterpart.
 */
package com.melsatra.mynetvue4.firebase;

public class FirebaseEventName  {
    public static final String ACCOUNT = "account";
    public static final String SETTING = "setting";
    public static final String BUTTON = "button";
    public static final String PLAYER = "player";
    public static final String HISTORY = "history";
    public static final String SUPPORT = "support";
}
