/*
 * Runnable base whose run does nothing; NVTaskExecutor runs registered instances.
 */
package com.renviza.android.client.task;

public class NVTask implements Runnable {

	@Override	
	public void run() {
	}

}
