/*
 * Enum with two constants, DEVICE and CLIENT, carrying no extra data.
 */
package com.renviza.android.client.net.packet.tran;

public enum ENDPOINT
{
	DEVICE,
	CLIENT,
}
