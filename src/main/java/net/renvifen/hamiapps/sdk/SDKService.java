package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * Helpers for getting and updating the AppsMarket.
 */
public class SDKService {
	private static final String TAG = SDKService.class.getSimpleName();

	private static final String AM_DOWNLOAD_URL = "http://market.example/download";

	/**
	 * @return The web page where the AppsMarket can be downloaded.
	 */
	public static String getAMDownloadURL(Context context) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getAMDownloadURL()");
		return AM_DOWNLOAD_URL;
	}

	/**
	 * @return An Intent for the AppsMarket's update page.
	 */
	public static Intent getUpdateAMIntent(Context context) {
		if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getUpdateAMIntent()");
		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_UPDATE_AM_ACTIVITY);
		intent.setAction(Constants.ACTION_UPDATE_AM);
		intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		return intent;
	}
}
