/*
 * Callback contract taking string data for execution and progress updates.
 */
package com.renviza.jsbridge;

interface NvJsAsyncTask {
	void execute(String data);
	void updateProgress(String data);
}
