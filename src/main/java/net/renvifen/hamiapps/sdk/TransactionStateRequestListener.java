/*
 * Receives the store's verdict on one purchase receipt for a StoreTask and delivers it to its
 * TransactionStateRequestCallback on StoreService's handler thread. Unlike the product and restore
 * listeners, it expects a single reply. The timeout armed in the constructor is cleared, the code
 * is mapped, and the task is finished after either outcome.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.store.ITransactionStateRequestListener;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

class TransactionStateRequestListener extends ITransactionStateRequestListener.Stub {
	
	final StoreService storeService;
	public static final String TAG = "StroreService.TransactionStateRequestListener";
	StoreTask mTask;
	TimeoutRunnable mOnTimeout;
	
	public TransactionStateRequestListener(StoreService service, 
			StoreTask task) {
		storeService = service;
		mTask = task;
		mOnTimeout = new TimeoutRunnable(storeService, mTask);
		storeService.startTimeout(mOnTimeout);
	}

	public void onResponse(final int code, final int state) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "onResponse()");
		storeService.mHandler.post(new Runnable() {
			public void run() {
				if (Constants.LOG_DEBUG) SDKLog.d(TAG, "run()");
				if (!storeService.mTasksInProgress.contains(mTask)) {
					// task already finished or timed out
					return;
				}
				storeService.clearTimeout(mOnTimeout);
				TransactionStateRequestCallback requestCallback = 
					(TransactionStateRequestCallback)mTask.requestCallback;
				int errorCode = storeService.getRequestCallbackErrorCode(code);
				if (errorCode == -1) {
					// The state int is passed through unchanged. Only code, not state, decides
					// between onResult and onError.
					requestCallback.onResult(mTask.request.getNonce(), state);
				} else {
					requestCallback.onError(mTask.request.getNonce(), errorCode);
				}
				storeService.finishTask(mTask);
			}});
	}

}
