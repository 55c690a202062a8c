/*
 * Lists the two service periods, monthly and yearly.
 */
package com.renviza.android.client.transaction;

public enum SERVICE_PERIOD {
	MONTHLY,
	YEARLY,
}
