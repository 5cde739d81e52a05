/*
 * Receives restore replies listing a user's transactions for one StoreTask and delivers them to
 * its RestoreRequestCallback on StoreService's handler thread. A timeout is armed on construction
 * and cleared by each reply. A store code of 0 maps to -1 and yields onResult; any other code
 * yields onError.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.store.IRestoreRequestListener;
import net.renvifen.hamiapps.sdk.store.RestoreRequestCallback;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

class RestoreRequestListener extends IRestoreRequestListener.Stub {
	
	final StoreService storeService;
	public static final String TAG = "StroreService.RestoreRequestListener";
	StoreTask mTask;
	TimeoutRunnable mOnTimeout;
	
	public RestoreRequestListener(StoreService service, StoreTask task) {
		storeService = service;
		mTask = task;
		mOnTimeout = new TimeoutRunnable(storeService, mTask);
		storeService.startTimeout(mOnTimeout);
	}
	
	public void onResponse(final int code, final Transaction[] transactions, 
			final boolean moreFlag) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "onResponse()");
		storeService.mHandler.post(new Runnable() {
			public void run() {
				if (Constants.LOG_DEBUG) SDKLog.d(TAG, "run()");
				if (!storeService.mTasksInProgress.contains(mTask)) {
					// task already finished or timed out
					return;
				}
				storeService.clearTimeout(mOnTimeout);
				RestoreRequestCallback requestCallback = 
					(RestoreRequestCallback)mTask.requestCallback;
				int errorCode = storeService.getRequestCallbackErrorCode(code);
				if (errorCode == -1) {
					requestCallback.onResult(mTask.request.getNonce(), 
							transactions, moreFlag);
				} else {
					requestCallback.onError(mTask.request.getNonce(), errorCode);
				}
				// An error reply with moreFlag set still keeps the task open and re-arms the
				// timeout. Only a reply without moreFlag finishes the task.
				if (!moreFlag) {
					storeService.finishTask(mTask);
				} else {
					// set timeout again
					storeService.startTimeout(mOnTimeout);
				}
			}});
	}

}
