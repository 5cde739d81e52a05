package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

class TimeoutRunnable implements Runnable {
	
	final StoreService storeService;
	public static final String TAG = "StroreService.TimeoutRunnable";
	private AsyncTask mTask;
	
	public TimeoutRunnable(StoreService service, AsyncTask task) {
		storeService = service;
		mTask = task;
	}

	/**
	 * Runs on mHandler's thread. Finishing the task here makes any later response for it be
	 * ignored.
	 */
	public void run() {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "timeout()");
		// error code 1: timeout
		mTask.requestCallback.onError(mTask.request.getNonce(), 1);
		storeService.finishTask(mTask);
	}
}
