// Stand-in for Google Play services' GooglePlayServicesUtil (no registry serves that API): the
// location stand-in runs on Android's LocationManager, so the services are always there; the
// error dialog is a plain message.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("無法使用定位服務 (" + errorCode + ")").create();
	}
}
