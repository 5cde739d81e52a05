/*
 * An abstract launcher screen that gates a subclass's target activity behind an AM presence check
 * and a license check, run again on every onResume. acquireValidLicense requires the standard
 * launch mode. It then checks AM, optionally skips the license check when there is no data
 * network, and verifies the license through LicenseUtility. On success it forwards the latest
 * intent to getTargetActivity() and finishes. Each failure shows a dialog or starts an AM activity
 * instead; the dialog is kept in mDialog and dismissed on pause and resume. License activity
 * results return through onActivityResult.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.ResourceBundle;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.exception.LicenseInvalidException;
import net.renvifen.hamiapps.sdk.exception.LicenseNotFoundException;
import net.renvifen.hamiapps.sdk.exception.NoIMEIException;
import net.renvifen.hamiapps.sdk.exception.NotSupportedException;
import net.renvifen.hamiapps.sdk.license.LicenseUtility;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

public abstract class ForwardActivity extends Activity {

	static final String TAG = ForwardActivity.class.getSimpleName();
	/**
	 * Request code used by startAMLicenseActivity and matched in onActivityResult; other codes are
	 * ignored there.
	 */
	private static final int REMOTE_LICENSE_CHECK_REQUEST = 1;
	/**
	 * Minimum version handed to MiscUtility.checkValidAM on each check.
	 */
	private static final int MIN_AM_VERSION = 10;

	/**
	 * Dialog currently shown by this instance, or null; onResume and onPause dismiss it so a stale
	 * dialog never stays on screen.
	 */
	private Dialog mDialog;
	/**
	 * Latest intent, set in onCreate and replaced in onNewIntent; its action, extras and data are
	 * copied into the forward to the target.
	 */
	private Intent mIntent;

	/**
	 * Sends an explicit broadcast to AM's usage receiver naming this app's package;
	 * acquireValidLicense calls it only after the license check passes, not on the offline
	 * shortcut.
	 */
	private static void feedbackAppLaunch(Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "feedbackAppLaunch()");
		}

		Intent i = new Intent();
		i.setClassName(
				Constants.AM_PACKAGE_NAME,
				Constants.AM_USAGE_RECEIVER);
		i.setAction(Constants.ACTION_APP_LAUNCH);
		i.putExtra(Constants.KEY_STRING_PACKAGE_NAME, activity.getPackageName());
		activity.sendBroadcast(i);
	}

	/**
	 * A button is added only when both its listener and a non-empty label are given, so passing
	 * null for either omits it. Cancelling the dialog, for example with the back key, finishes the
	 * activity, so no dialog can be dismissed while leaving this empty screen open.
	 */
	private static Dialog showAlertDialog(final Activity activity, String title, String message, String positiveBtnLabel, String negativeBtnLabel, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showAlertDialog()");
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		if (positiveBtnListener != null && positiveBtnLabel != null && positiveBtnLabel.length() > 0) {
			builder.setPositiveButton(positiveBtnLabel, positiveBtnListener);
		}
		if (negativeBtnListener != null && negativeBtnLabel != null && negativeBtnLabel.length() > 0) {
			builder.setNegativeButton(negativeBtnLabel, negativeBtnListener);
		}
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (Constants.LOG_DEBUG) {
					SDKLog.d(TAG, "onCancel()");
				}

				activity.finish();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

		return dialog;
	}

	/**
	 * Continue opens SDKService's AM download URL in a view intent and finishes; Exit only
	 * finishes. Strings come from the "ui" resource bundle.
	 */
	private static Dialog showAMNotFoundAlertDialog(final Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showHAMNotFoundAlertDialog()");
		}

		DialogInterface.OnClickListener continueBtnListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(SDKService.getAMDownloadURL(activity));
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(i);

				activity.finish();
			}
		};

		DialogInterface.OnClickListener exitBtnListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};

		ResourceBundle resources = ResourceBundle.getBundle("ui");
		String title = resources.getString("AM_NOT_FOUND_ALERT_TITLE");
		String continueBtn = resources.getString("CONTINUE");
		String exitBtn = resources.getString("EXIT");
		String message = resources.getString("AM_NOT_FOUND_ALERT_MESSAGE");

		return showAlertDialog(activity, title, message, continueBtn, exitBtn, continueBtnListener, exitBtnListener);
	}

	/**
	 * The positive label and listener are null, so the dialog offers only Exit.
	 */
	private static Dialog showSoftwareErrorAlertDialog(final Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showSoftwareErrorAlertDialog()");
		}

		DialogInterface.OnClickListener exitBtnListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};

		ResourceBundle resources = ResourceBundle.getBundle("ui");
		String title = resources.getString("SOFTWARE_ERROR_ALERT_TITLE");
		String exitBtn = resources.getString("EXIT");
		String message = resources.getString("SOFTWARE_ERROR_ALERT_MESSAGE");

		return showAlertDialog(activity, title, message, null, exitBtn, null, exitBtnListener);
	}

	/**
	 * The Wi-Fi button opens system Wi-Fi settings without finishing. On return, onResume
	 * dismisses this dialog and runs the whole check again.
	 */
	private static Dialog showNoIMEIAlertDialog(final Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showNoIMEIAlertDialog()");
		}

		DialogInterface.OnClickListener wifiBtnListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		};

		DialogInterface.OnClickListener exitBtnListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};

		ResourceBundle resources = ResourceBundle.getBundle("ui");
		String title = resources.getString("NO_UUID_ALERT_TITLE");
		String wifiBtn = resources.getString("TURN_ON_WIFI");
		String exitBtn = resources.getString("EXIT");
		String message = resources.getString("NO_UUID_ALERT_MESSAGE");

		return showAlertDialog(activity, title, message, wifiBtn, exitBtn, wifiBtnListener, exitBtnListener);
	}

	/**
	 * Starts AM's license activity with this package name, the SDK version and the license type.
	 * The result comes back to onActivityResult under REMOTE_LICENSE_CHECK_REQUEST. If AM's
	 * activity is absent, the not-found dialog is shown, but this static helper does not store it
	 * in mDialog.
	 */
	public static void startAMLicenseActivity(Activity activity, int monthLicenseType) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "startAMLicenseActivity()");
		}

		Intent i = new Intent();
		i.setClassName(
				Constants.AM_PACKAGE_NAME,
				Constants.AM_LICENSE_ACTIVITY);
		i.setAction(Constants.ACTION_CHECK_LICENSE);
		i.putExtra(Constants.KEY_STRING_PACKAGE_NAME, activity.getPackageName());
		i.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		i.putExtra(Constants.KEY_INT_LICENSE_TYPE, monthLicenseType);
		try {
			activity.startActivityForResult(i, REMOTE_LICENSE_CHECK_REQUEST);
		} catch (ActivityNotFoundException e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			showAMNotFoundAlertDialog(activity);
		}
	}

	/**
	 * Starts AM's update activity with the SDK version and finishes on success. If the activity
	 * cannot be found, it shows the not-found dialog instead and leaves this screen open.
	 */
	public static void startUpdateAMActivity(Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "startUpdateAMActivity()");
		}

		Intent i = new Intent();
		i.setClassName(
				Constants.AM_PACKAGE_NAME,
				Constants.AM_UPDATE_AM_ACTIVITY);
		i.setAction(Constants.ACTION_UPDATE_AM);
		i.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		try {
			activity.startActivity(i);

			activity.finish();
		} catch (ActivityNotFoundException e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			showAMNotFoundAlertDialog(activity);
		}
	}

	/**
	 * Succeeds only if three steps pass in order. An empty license list throws
	 * LicenseNotFoundException. A null or empty IMEI throws NoIMEIException. A failed
	 * verifyLicense throws LicenseNotFoundException. The IMEI step is reached only when at least
	 * one license entry exists.
	 */
	public static void checkValidLicense(Activity activity, int monthLicenseType) throws AMNotFoundException,
			LicenseNotFoundException, NoIMEIException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "checkValidLicense()");
		}

		String appId = activity.getPackageName();
		ArrayList licenseInfoList = LicenseUtility.getLicenseInfo(activity, appId, monthLicenseType);
		if (licenseInfoList.size() <= 0) {
			throw new LicenseNotFoundException();
		}

		String imei;
		// Reads the shared static sIMEI while holding the LicenseUtility class lock.
		synchronized (LicenseUtility.class) {
			imei = LicenseUtility.sIMEI;
		}
		if (imei == null || imei.length() <= 0) {
			throw new NoIMEIException();
		}

		if (!LicenseUtility.verifyLicense(appId, imei, licenseInfoList)) {
			throw new LicenseNotFoundException();
		}
	}

	/**
	 * Builds an explicit intent to the subclass's target. When mIntent is set, it carries over the
	 * action, all extras and the data URI. It does not finish; every caller calls finish() right
	 * after.
	 */
	private void startTargetActivity() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "startMainActivity()");
		}

		Class<?> targetActivityClass = getTargetActivity();
		Intent i = new Intent();
		i.setClass(this, targetActivityClass);
		if (mIntent != null) {
			i.setAction(mIntent.getAction());
			i.putExtras(mIntent);
			i.setData(mIntent.getData());
		}
		startActivity(i);
	}

	/**
	 * Runs on every onResume, so returning from settings, the license activity or a new intent
	 * repeats the whole check.
	 */
	private void acquireValidLicense() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "acquireValidLicense()");
		}

		try {
			// Any launch mode other than LAUNCH_MULTIPLE, or any failure reading it, shows the
			// software error dialog and stops before AM is checked.
			int launchMode = MiscUtility.getLaunchMode(this);
			if (launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
				throw new NotSupportedException("LaunchMode=" + launchMode + " is not allowed");
			}
		} catch (Exception e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			mDialog = showSoftwareErrorAlertDialog(this);
			return;
		}

		try {
			// check whether AM exists and is valid
			MiscUtility.checkValidAM(this, MIN_AM_VERSION);

			// When the subclass opts in, a null, empty or "NONE" network forwards straight to the
			// target. This skips the license check and the launch feedback, but AM has already
			// been checked.
			if (passOnUnavailableDataNetwork()) {
				String dataNetwork = LicenseUtility.getDataNetwork(this);
				if (dataNetwork == null || dataNetwork.length() <= 0 || dataNetwork.equals("NONE")) {
					startTargetActivity();
					finish();
					return;
				}
			}

			// check whether license exists and is valid
			checkValidLicense(this, 0);

			feedbackAppLaunch(this);
			startTargetActivity();
			finish();
		} catch (AMNotFoundException e) {
			mDialog = showAMNotFoundAlertDialog(this);
		} catch (LicenseNotFoundException | LicenseInvalidException e) {
			startAMLicenseActivity(this, 0);
		} catch (AMNeedUpdateException e) {
			startUpdateAMActivity(this);
		} catch (NoIMEIException e) {
			mDialog = showNoIMEIAlertDialog(this);
		} catch (Exception e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			mDialog = showSoftwareErrorAlertDialog(this);
		}
	}

	/**
	 * Get the target activity of the forward activity.
	 * 
	 * @return The target activity.
	 */
	public abstract Class<?> getTargetActivity();

	/**
	 * Defaults to false, which requires a license check even offline; override it to return true
	 * to let the app open without a data network.
	 */
	public boolean passOnUnavailableDataNetwork() {
		return false;
	}

	/**
	 * Final so subclasses cannot skip the gate. No content view is set, so the screen shows only
	 * dialogs.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onCreate()");
		}

		super.onCreate(savedInstanceState);

		mIntent = getIntent();
		if (Constants.LOG_VERBOSE) {
			SDKLog.v(TAG, "Action=" + mIntent.getAction());
			SDKLog.v(TAG, "Data=" + mIntent.getData());
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onNewIntent()");
		}

		super.onNewIntent(intent);

		// The replaced intent is the one forwarded after the check that onResume runs next.
		mIntent = intent;
	}

	@Override
	public final void onStart() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onStart()");
		}

		super.onStart();
	}

	@Override
	public final void onRestart() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onRestart()");
		}

		super.onRestart();
	}

	@Override
	public final void onResume() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onResume()");
		}

		// Clearing the previous dialog before acquireValidLicense keeps only one dialog from this
		// activity on screen.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
		super.onResume();

		acquireValidLicense();
	}

	@Override
	public final void onPause() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onPause()");
		}

		// Dismissing here keeps a dialog from outliving the visible activity; the next onResume
		// rebuilds whatever is needed.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
		super.onPause();
	}

	@Override
	public final void onStop() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onStop()");
		}

		super.onStop();
	}

	@Override
	public final void onDestroy() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onDestroy()");
		}

		super.onDestroy();
	}

	/**
	 * For the license request, a null result or a bundle that LicenseService rejects finishes the
	 * activity. Otherwise the screen stays, and the onResume that follows re-verifies the license
	 * locally before forwarding.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onActivityResult()");
		}

		if (requestCode == REMOTE_LICENSE_CHECK_REQUEST) {
			if (data == null || !LicenseService.hasValidLicense(this, data.getExtras())) {
				finish();
			}
		}
	}

}
