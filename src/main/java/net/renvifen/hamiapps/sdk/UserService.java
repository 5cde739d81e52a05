package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

public class UserService {
	private static final String TAG = UserService.class.getSimpleName();
	private static final int MIN_AM_VERSION = 11;
	
	/**
	 * Get an intent that can be used to invoke AM's Login page.
	 * @param context
	 * @return An Intent in order to invoke AM's Login page.
	 * @throws AMNeedUpdateException when AM need to be updated
	 * @throws AMNotFoundException when AM can not be found
	 */
	public static Intent getLoginIntent(Context context) throws AMNeedUpdateException, AMNotFoundException {
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "getLoginIntent()");
		// Runs before the Intent is built, so a missing AM or one older than MIN_AM_VERSION ends
		// in one of the declared exceptions rather than a returned Intent.
		MiscUtility.checkValidAM(context, MIN_AM_VERSION);
		Intent intent = new Intent();
		// Explicit component and action, so only AM's login activity is targeted.
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_LOGIN_ACTIVITY);
		intent.setAction(Constants.ACTION_LOGIN);
		return intent;
	}
}
