/*
 * Exposes WXPayEntryActivityImpl under this package, adding no behaviour of its own.
 */
package com.welterix.wxapi;

import com.melsatra.mynetvue4.wxapi.WXPayEntryActivityImpl;

public class WXPayEntryActivity extends WXPayEntryActivityImpl {
}
