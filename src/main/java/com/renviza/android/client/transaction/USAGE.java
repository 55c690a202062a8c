/*
 * Lists the two usage kinds: cloud recording and full record.
 */
package com.renviza.android.client.transaction;

public enum USAGE {
	CLOUD_RECORDING,
	FULL_RECORD,
}
