/*
 * Enum singleton that holds registered NVTimerTask objects and schedules them at a fixed rate on a
 * pool of five threads.
 */
package com.renviza.android.client.task;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public enum NVTimerTaskExecutor {
	INSTANCE;
	
	private final ScheduledExecutorService scheduledThreadPool;
	private final List<NVTimerTask> tasks;
	
	private NVTimerTaskExecutor() {
		scheduledThreadPool = Executors.newScheduledThreadPool(5);
		tasks = new LinkedList<NVTimerTask>();
	}
	
	public boolean register(NVTimerTask task) {
		if(task == null) {
			return false;
		}
		
		return tasks.add(task);
	}
	
	/**
	 * Each call schedules every task again. scheduleAtFixedRate throws IllegalArgumentException
	 * for a period of zero or less, which ends the loop, so each task needs a positive period
	 * first.
	 */
	public void execute() {
		for(NVTimerTask task : tasks) {
			scheduledThreadPool.scheduleAtFixedRate(task, task.getDelay(), task.getPeriod(), TimeUnit.MILLISECONDS);
		}
	}
}
