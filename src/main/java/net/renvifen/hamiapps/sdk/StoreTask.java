/*
 * Holds one queued store request with its callback. The type, one of the three TYPE constants,
 * tells StoreService.runTasks which request class to cast to and which service method to call.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.store.Request;
import net.renvifen.hamiapps.sdk.store.RequestCallback;

class StoreTask {
	
	public static final int TYPE_PRODUCT_REQUEST = 1;
	public static final int TYPE_RESTORE_REQUEST = 2;
	public static final int TYPE_TRANSACTION_STATE_REQUEST = 3;
	
	public int type;
	public Request request;
	public RequestCallback requestCallback;
	
	public StoreTask(int type, Request request, RequestCallback requestCallback) {
		this.type = type;
		this.request = request;
		this.requestCallback = requestCallback;
	}
}
