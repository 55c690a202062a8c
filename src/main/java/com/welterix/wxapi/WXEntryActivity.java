/*
 * Exposes WXEntryActivityImpl under this package, adding no behaviour of its own.
 */
package com.welterix.wxapi;

import com.melsatra.mynetvue4.wxapi.WXEntryActivityImpl;

public class WXEntryActivity extends WXEntryActivityImpl {
}
