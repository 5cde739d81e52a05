package net.renvifen.hamiapps.sdk.ad;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * Use AdsManager to substitute the Publisher ID.
 */
public class AdsManager {
	private static final String TAG = AdsManager.class.getSimpleName();
	/**
	 * Null until setPublisherId is first called.
	 */
	private static String mPublisherId;
	/**
	 * Substitute the Publisher ID.
	 */
	public static void setPublisherId(String id) {
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "setPublisherId()");
		// Both accessors lock on the class, so a value set on one thread is seen by readers on
		// others.
		synchronized (AdsManager.class) {
			mPublisherId = id;
		}
	}
	
	/**
	 * Get the Publisher ID
	 * @return The publisher ID
	 */
	public static String getPublisherId() {
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "getPublisherId()");
		synchronized (AdsManager.class) {
			return mPublisherId;
		}
	}
}
