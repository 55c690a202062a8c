/*
 * Keys for the hover menu's tabs; DemoHoverMenuFactory gives SELECT_COLOR_ID no content.
 */
package com.melsatra.mynetvue4.hover;

public enum HOVER_TAB {
	NV_APP_LOGO,
	SELECT_COLOR_ID,
	APP_STATE_ID,
	NV_SETTINGS,
}
