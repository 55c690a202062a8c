/*
 * Enum singleton that collects NVTask objects and runs them on a cached thread pool, which creates
 * threads as tasks need them.
 */
package com.renviza.android.client.task;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum NVTaskExecutor {
	INSTANCE;
	
	private final ExecutorService executor;
	private final List<NVTask> tasks;
	
	private NVTaskExecutor() {
		executor = Executors.newCachedThreadPool();
		tasks = new LinkedList<NVTask>();
	}
	
	public boolean register(NVTask task) {
		if(task == null) {
			return false;
		}
		
		return tasks.add(task);
	}
	
	/**
	 * Submits every registered task each time it is called, because the list is never cleared.
	 */
	public void execute() {
		for(NVTask task : tasks) {
			executor.execute(task);
		}
	}
}
