package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's result of a tag, alias or mobile number operation. Nothing
 * produces one here, since no push server is reachable.
 */
public class JPushMessage {
}
