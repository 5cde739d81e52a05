/*
 * Receives product-detail replies from the store service for one StoreTask and delivers them to
 * its ProductRequestCallback on StoreService's handler thread. The constructor arms a timeout at
 * once. Each reply cancels it, maps the store code through getRequestCallbackErrorCode, and then
 * calls onResult or onError.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.store.IProductRequestListener;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.ProductRequestCallback;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

class ProductRequestListener extends IProductRequestListener.Stub {
	
	final StoreService storeService;
	public static final String TAG = "StroreService.ProductRequestListener";
	StoreTask mTask;
	TimeoutRunnable mOnTimeout;
	
	public ProductRequestListener(StoreService service, 
			StoreTask task) {
		storeService = service;
		mTask = task;
		mOnTimeout = new TimeoutRunnable(storeService, mTask);
		storeService.startTimeout(mOnTimeout);
	}

	public void onResponse(final int code, final Product[] products, 
			final String[] invalidProductIdentifiers, final boolean moreFlag) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "onResponse()");
		storeService.mHandler.post(new Runnable() {
			public void run() {
				if (Constants.LOG_DEBUG) SDKLog.d(TAG, "run()");
				if (!storeService.mTasksInProgress.contains(mTask)) {
					// task already finished or timed out
					return;
				}
				storeService.clearTimeout(mOnTimeout);
				ProductRequestCallback requestCallback = 
					(ProductRequestCallback)mTask.requestCallback;
				int errorCode = storeService.getRequestCallbackErrorCode(code);
				if (errorCode == -1) {
					requestCallback.onResult(mTask.request.getNonce(), products, 
							invalidProductIdentifiers, moreFlag);
				} else {
					requestCallback.onError(mTask.request.getNonce(), errorCode);
				}
				// Replies can come in parts. While moreFlag is set, the task stays in progress and
				// gets a fresh 60-second window. The last part finishes the task, which unbinds
				// the service once no task remains.
				if (!moreFlag) {
					storeService.finishTask(mTask);
				} else {
					// set timeout again
					storeService.startTimeout(mOnTimeout);
				}
			}});
	}

}
