/*
 * Runnable base for periodic work. The delay is fixed at 1000 ms, and the period starts at zero
 * for subclasses to set.
 */
package com.renviza.android.client.task;

public class NVTimerTask implements Runnable {
	
	protected final long delay;
	protected long period;

	public NVTimerTask() {
		delay = 1000;
	}
	
	public long getPeriod() {
		return this.period;
	}
	
	public long getDelay() {
		return this.delay;
	}

	@Override
	public void run() {
	}
}
