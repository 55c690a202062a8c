/*
 * Enum with two constants, CLIENT_DATA and CAMERA_DATA, carrying no extra data.
 */
package com.renviza.android.client.net.packet.tran;

public enum DOORBELL_DATA_TYPE
{
	CLIENT_DATA,
	CAMERA_DATA;
}
