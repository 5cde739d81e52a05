package net.renvifen.hamiapps.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.store.IStoreService;
import net.renvifen.hamiapps.sdk.store.ProductRequest;
import net.renvifen.hamiapps.sdk.store.ProductRequestCallback;
import net.renvifen.hamiapps.sdk.store.RestoreRequest;
import net.renvifen.hamiapps.sdk.store.RestoreRequestCallback;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequest;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * StoreService allows you to access the store service provided by AppsMarket.
 * You can use this service to:<br>
 * - Get an Intent for purchasing in-app products.<br>
 * - Get the detailed information for a list of products.<br>
 * - Get all transactions for a user.<br>
 * - Verify an in-app purchase with its receipt.<br>
 */
public class StoreService implements ServiceConnection {
	
	private static final String TAG = StoreService.class.getSimpleName();
	
	/**
	 * Passed to checkValidAM for every request. When the check fails, the send methods report
	 * error 2 (not found) or 3 (needs update), and getPurchaseIntent throws.
	 */
	private static final int MIN_AM_VERSION = 13;
	
	/**
	 * Milliseconds to wait for each response: 60000 ms is 60 s. For multi-part replies the wait
	 * restarts after every part, so it limits the gap between parts, not the whole request.
	 */
	private static final int TIMEOUT = 60000;
	
	private final Context mContext;
	private final String mPackageName;
	private final int mVersionCode;
	
	private boolean mBindResult;
	private IStoreService mService;
	/**
	 * Runs on a thread owned by this instance. Timeouts and every listener response run here one
	 * at a time, so a response and the timeout for the same task never overlap.
	 */
	Handler mHandler;
	
	/**
	 * Tasks already sent to the service and still waiting for their final response. Listeners drop
	 * responses for tasks no longer here, and the service is unbound once this set becomes empty.
	 */
	final Set mTasksInProgress = new HashSet();
	
	/**
	 * Tasks waiting for the service connection; runTasks drains them once mService is set.
	 */
	private final Queue mPendingTasks = new LinkedList();
	
	/**
	 * Creates a StoreService object.<br>
	 * 
	 * @param context The context of the app.
	 */
	public StoreService(Context context) {
		mContext = context;
		mPackageName = mContext.getPackageName();
		// -1 when the package manager cannot find this package.
		mVersionCode = getVersionCode(context, mPackageName);
		mBindResult = false;
		// Each instance starts its own thread, which only destroy() quits.
		HandlerThread thread = new HandlerThread("background thread");
		thread.start();
		mHandler = new Handler(thread.getLooper());
	}
	
	private static Intent getStoreServiceIntent() {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getStoreServiceIntent()");
		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_STORE_SERVICE);
		intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		return intent;
	}
	
	/**
	 * Returns -1 instead of throwing when the package is not installed.
	 */
	private static int getVersionCode(Context context, String packageName) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getVersionCode()");
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {}
		return versionCode;
	}
	
	// Maps a response code from the store to a callback error code; -1 means success.
	final int getRequestCallbackErrorCode(int code) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getRequestCallbackErrorCode()");
		int errorCode;
		// Store code 3 gives 4, and store code 8 gives 10. The results skip 1, 2, 3 and 5, which
		// this class raises itself for a timeout, a missing AppsMarket, an outdated AppsMarket and
		// a bind SecurityException. Store codes 1 and 2 and any unknown code all become the
		// generic error 0.
		if (code == 0) {
			errorCode = -1;
		} else if (code == 1 || code == 2) {
			errorCode = 0;
		} else if (code == 3) {
			errorCode = 4;
		} else if (code == 4) {
			errorCode = 6;
		} else if (code == 5) {
			errorCode = 7;
		} else if (code == 6) {
			errorCode = 8;
		} else if (code == 7) {
			errorCode = 9;
		} else if (code == 8) {
			errorCode = 10;
		} else {
			errorCode = 0;
		}
		return errorCode;
	}
	
	final void startTimeout(TimeoutRunnable timeoutRunnable) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "startTimeout()");
		// clearTimeout must be given this same runnable instance to cancel it.
		mHandler.postDelayed(timeoutRunnable, TIMEOUT);
	}
	
	final void clearTimeout(TimeoutRunnable timeoutRunnable) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "clearTimeout()");
		mHandler.removeCallbacks(timeoutRunnable);
	}
	
	private void cleanupService() {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "cleanupService()");
		// Does nothing unless a bind was made. Unbinding, also before the service has connected,
		// and resetting both fields let the next request bind again. A failing unbindService is
		// only logged.
		if (mBindResult) {
			try {
				mContext.unbindService(StoreService.this);
			} catch (Exception e) {
				if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			}
			mBindResult = false;
			mService = null;
		}
	}
	
	final synchronized void finishTask(StoreTask task) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "finishTask()");
		mTasksInProgress.remove(task);
		// Unbinds as soon as the last in-progress task ends, so the connection is held only while
		// work is outstanding.
		if (mTasksInProgress.isEmpty()) {
			cleanupService();
		}
	}
	
	private void runTasks(StoreTask task) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "runTask()");
		// Called with null from onServiceConnected to drain the queue, or with a new task. While
		// connected, a new task joins the queue behind earlier ones, which keeps request order.
		if (task == null || mService != null) {
			if (task != null) {
				mPendingTasks.offer(task);
			}
			while (true) {
				StoreTask storeTask = (StoreTask)mPendingTasks.poll();
				if (storeTask == null) {
					// When the queue is empty, unbind if no sent task is waiting for an answer,
					// for example when every send failed.
					if (mTasksInProgress.isEmpty()) {
						cleanupService();
					}
					return;
				}
				try {
					if (storeTask.type == StoreTask.TYPE_PRODUCT_REQUEST) {
						ProductRequest request = (ProductRequest)storeTask.request;
						// The task is registered before the remote call, and the listener
						// constructor arms its timeout, so a response that arrives during the call
						// is not dropped.
						mTasksInProgress.add(storeTask);
						Bundle reqInfo = new Bundle();
						reqInfo.putInt(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
						reqInfo.putString(Constants.KEY_STRING_PACKAGE_NAME, mPackageName);
						reqInfo.putInt(Constants.KEY_INT_VERSION_CODE, mVersionCode);
						reqInfo.putStringArray(Constants.KEY_STRING_ARRAY_PRODUCT_IDETIFIERS, 
								request.getProductIdentifiers());
						mService.sendProductRequest(reqInfo, new ProductRequestListener(
								this, storeTask));
					} else if (storeTask.type == StoreTask.TYPE_RESTORE_REQUEST) {
						mTasksInProgress.add(storeTask);
						Bundle reqInfo = new Bundle();
						reqInfo.putInt(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
						reqInfo.putString(Constants.KEY_STRING_PACKAGE_NAME, mPackageName);
						reqInfo.putInt(Constants.KEY_INT_VERSION_CODE, mVersionCode);
						mService.sendRestoreRequest(reqInfo, new RestoreRequestListener(
								this, storeTask));
					} else if (storeTask.type == StoreTask.TYPE_TRANSACTION_STATE_REQUEST) {
						TransactionStateRequest request = (TransactionStateRequest)storeTask.request;
						mTasksInProgress.add(storeTask);
						Bundle reqInfo = new Bundle();
						reqInfo.putInt(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
						reqInfo.putString(Constants.KEY_STRING_PACKAGE_NAME, mPackageName);
						reqInfo.putInt(Constants.KEY_INT_VERSION_CODE, mVersionCode);
						reqInfo.putString(Constants.KEY_STRING_TRANSACTION_IDENTIFIER, 
								request.getTransactionIdentifier());
						reqInfo.putString(Constants.KEY_STRING_RECEIPT, 
								request.getTransactionReceipt());
						mService.sendTransactionStateRequest(reqInfo, new TransactionStateRequestListener(
								this, storeTask));
					}
				} catch (RemoteException e) {
					if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
					// A failed remote call reports generic error 0 and removes the task from the
					// in-progress set.
					storeTask.requestCallback.onError(storeTask.request.getNonce(), 0);
					if (storeTask != null) {
						mTasksInProgress.remove(storeTask);
					}
				}
			}
		}
		
		// Not connected yet. Bind only once; while a bind is outstanding, later tasks just queue
		// until onServiceConnected drains them.
		if (!mBindResult) {			
			try {
				mBindResult = mContext.bindService(getStoreServiceIntent(), 
						this, Context.BIND_AUTO_CREATE);
				// The task is queued only on a successful bind. Otherwise the caller gets error 0,
				// or error 5 when binding throws a SecurityException.
				if (mBindResult) {
					mPendingTasks.offer(task);
				} else {
					if (Constants.LOG_ERROR) SDKLog.e(TAG, "bindService() failed");
					task.requestCallback.onError(task.request.getNonce(), 0);
				}
			} catch (SecurityException se) {
				if (Constants.LOG_ERROR) SDKLog.e(TAG, se.toString());
				task.requestCallback.onError(task.request.getNonce(), 5);
			}
		} else {
			mPendingTasks.offer(task);
		}
		
	}
	
	/**
	 * The system calls this to deliver the IBinder that lets the client communicate 
	 * with the store service after successfully binding to this service. 
	 * 
	 * @param name The concrete component name of the service that has been connected.
	 * @param service The IBinder of the service's communication channel.
	 */
	public synchronized void onServiceConnected(ComponentName name, IBinder service) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "onServiceConnected()");
		// Runs under the same lock as the send methods, so draining the queue never interleaves
		// with a new request.
		mService = IStoreService.Stub.asInterface(service);
		runTasks(null);
	}
	
	/**
	 * The system calls this to notify when the connection with the store service 
	 * is no longer connected.
	 * 
	 * @param name The concrete component name of the service whose connection 
	 * has been lost.
	 */
	public synchronized void onServiceDisconnected(ComponentName name) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "onServiceDisconnected()");
		// Only clears the connection state so the next request binds again. Tasks still in
		// progress are left to their timeouts.
		mBindResult = false;
		mService = null;
	}
	
	/**
	 * Request detail information for the products named in the request.
	 * 
	 * @param request The request to get products detail information. 
	 * @see net.renvifen.hamiapps.sdk.store.ProductRequest
	 * @param requestCallback The asynchronous callback method that defined 
	 * by the developer to handle the response.
	 * @see net.renvifen.hamiapps.sdk.store.ProductRequestCallback
	 */
	public synchronized void sendProductRequest(ProductRequest request, 
			ProductRequestCallback requestCallback) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "sendProductRequest()");
		// Null arguments throw. An unusable AppsMarket is reported through the callback instead,
		// synchronously on the caller's thread: 2 for not found, 3 for needs update.
		if (request == null || requestCallback == null) {
			throw new IllegalArgumentException();
		}
		try {
			MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);
			runTasks(new StoreTask(StoreTask.TYPE_PRODUCT_REQUEST, request, requestCallback));
		} catch (AMNotFoundException e) {
			if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			requestCallback.onError(request.getNonce(), 2);
		} catch (AMNeedUpdateException e) {
			if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			requestCallback.onError(request.getNonce(), 3);
		}
	}
	
	/**
	 * Get an Intent for 'Purchase In-App Products'.
	 * 
	 * @param context Application's context.
	 * @param productIdentifier The product identifier of the in-app product 
	 * to be purchased.
	 * @param quantity The purchase amount for this purchase.
	 * @return An intent which startActivity() later.
	 * @throws AMNeedUpdateException If the AppsMarket needs update.
	 * @throws AMNotFoundException If the AppsMarket is not found.
	 */
	public static Intent getPurchaseIntent(Context context, String productIdentifier, 
			int quantity) 
			throws AMNeedUpdateException, AMNotFoundException {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getPurchaseIntent()");
		// A quantity of 0 is accepted; only negatives are rejected.
		if (context == null || productIdentifier == null || quantity < 0) {
			throw new IllegalArgumentException();
		}
		MiscUtility.checkValidAM(context, MIN_AM_VERSION);
		final String packageName = context.getPackageName();
		// -1 if the package manager cannot find the calling package.
		final int versionCode = getVersionCode(context, context.getPackageName());
		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_STORE_ACTIVITY);
		intent.setAction(Constants.ACTION_IN_APP_PURCHASE);
		intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, packageName);
		intent.putExtra(Constants.KEY_INT_VERSION_CODE, versionCode);
		intent.putExtra(Constants.KEY_STRING_PRODUCT_IDENTIFIER, productIdentifier);
		intent.putExtra(Constants.KEY_INT_QUANTITY, quantity);
		return intent;
	}
	
	/**
	 * Translate a Bundle from AppsMarket to a Transaction.
	 * 
	 * @param context The context of the app.
	 * @param trxBundle A Bundle from AppsMarket contains transaction information. 
	 * @return A Transaction object, or null if the Bundle has no transaction identifier.
	 */
	public static Transaction getTransactionInfo(Context context, Bundle trxBundle) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "hasValidLicense()");
		if (context == null) {
			throw new IllegalArgumentException();
		}
		Transaction transaction = null;
		if (trxBundle != null) {
			String transactionIdentifier = 
				trxBundle.getString(Constants.KEY_STRING_TRANSACTION_IDENTIFIER);
			String productIdentifier = 
				trxBundle.getString(Constants.KEY_STRING_PRODUCT_IDENTIFIER);
			int quantity = trxBundle.getInt(Constants.KEY_INT_QUANTITY);
			String transactionReceipt = trxBundle.getString(Constants.KEY_STRING_RECEIPT);
			String transactionDate = trxBundle.getString(Constants.KEY_STRING_DATE);
			String refundDueDate = trxBundle.getString(Constants.KEY_STRING_REFUND_DUE_DATE);
			// A missing or empty transaction identifier yields null. The other strings may be
			// null, and a missing quantity reads as 0.
			if (transactionIdentifier != null && transactionIdentifier.length() > 0) {
				transaction = new Transaction(transactionIdentifier, productIdentifier, 
						quantity, transactionReceipt, transactionDate, refundDueDate);
			}
		}
		return transaction;
	}
	
	/**
	 * Send a RestoreRequest to get all transactions asynchronous.
	 * 
	 * @param request The request to get all transactions for this user in this app.
	 * @see net.renvifen.hamiapps.sdk.store.RestoreRequest
	 * @param requestCallback The asynchronous callback method that defined by the 
	 * developer to handle the response.
	 * @see net.renvifen.hamiapps.sdk.store.RestoreRequestCallback
	 */
	public synchronized void sendRestoreRequest(RestoreRequest request, 
			RestoreRequestCallback requestCallback) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "sendRestoreRequest()");
		// Same argument checks and error codes as sendProductRequest.
		if (request == null || requestCallback == null) {
			throw new IllegalArgumentException();
		}
		try {
			MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);
			runTasks(new StoreTask(StoreTask.TYPE_RESTORE_REQUEST, request, requestCallback));
		} catch (AMNotFoundException e) {
			if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			requestCallback.onError(request.getNonce(), 2);
		} catch (AMNeedUpdateException e) {
			if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			requestCallback.onError(request.getNonce(), 3);
		}
	}
	
	/**
	 * Send a TransactionStateRequest to verify a purchase asynchronous.
	 * 
	 * @param request The request to verify a purchase with the receipt for it.
	 * @see net.renvifen.hamiapps.sdk.store.TransactionStateRequest
	 * @param requestCallback The asynchronous callback method that defined by the 
	 * developer to handle the response.
	 * @see net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback
	 */
	public synchronized void sendTransactionStateRequest(TransactionStateRequest request, 
			TransactionStateRequestCallback requestCallback) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "sendTransactionStateRequest()");
		// Same argument checks and error codes as sendProductRequest.
		if (request == null || requestCallback == null) {
			throw new IllegalArgumentException();
		}
		try {
			MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);
			runTasks(new StoreTask(StoreTask.TYPE_TRANSACTION_STATE_REQUEST, request, requestCallback));
		} catch (AMNotFoundException e) {
			if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			requestCallback.onError(request.getNonce(), 2);
		} catch (AMNeedUpdateException e) {
			if (Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
			requestCallback.onError(request.getNonce(), 3);
		}
	}
	
	/**
	 * Clean up the resources that used by this object.<br>
	 * You must invoke this method before you throw away this object.<br>
	 */
	public synchronized void destroy() {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "destroy()");
		cleanupService();
		// Quitting the looper discards queued timeouts and responses, so callbacks still pending
		// at this point are never delivered.
		mHandler.getLooper().quit();
	}
	
}
