/*
 * Call kinds sent by ordinal in the login request, so reordering these constants changes their
 * wire values.
 */
package com.renviza.android.client.net.packet.tran;

public enum CALL_TYPE {
	CLIENT_CALL, DOOR_BELL_CALL
}
