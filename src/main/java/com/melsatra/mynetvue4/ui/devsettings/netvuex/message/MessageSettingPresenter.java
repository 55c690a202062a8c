/*
 * A presenter type that has no fields or methods yet.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.message;

public class MessageSettingPresenter {
}
