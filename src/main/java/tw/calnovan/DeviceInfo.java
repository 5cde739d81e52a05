/*
 * Static lookups of device identity, namely telephony device and subscriber ids and build brand
 * and model, and of this app's version name and code from its own package info.
 */
package tw.calnovan;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device and app identity sent with server requests.
 */
public class DeviceInfo {

	public static String getImei(Context context) {
		// getDeviceId needs the phone state permission and can return null on devices without
		// telephony.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getImsi(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/** The app's versionName. */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// If the package lookup fails, callers get null instead of an exception.
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// A failed lookup yields 0.
			return 0;
		}
	}
}
