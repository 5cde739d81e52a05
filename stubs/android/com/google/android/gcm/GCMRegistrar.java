// Stand-in for Google's GCM client library (gcm.jar), which no registry serves. Only what the app
// calls: checkDevice, checkManifest and register. The push service is not rebuilt: register hands
// the registration straight to the app's own receiver, as the service would answer.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GCMRegistrar {
	static final String PERMISSION_GCM_INTENTS = "com.google.android.c2dm.permission.SEND";
	static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";

	private GCMRegistrar() {
	}

	/** GCM needs Android 2.2 (API 8) or later. */
	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < 8) {
			throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
		}
	}

	/** The manifest declares <package>.permission.C2D_MESSAGE and a receiver, guarded by the SEND permission, for both GCM intents. */
	public static void checkManifest(Context context) {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		String permissionName = packageName + ".permission.C2D_MESSAGE";
		try {
			pm.getPermissionInfo(permissionName, PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permissionName);
		}
		ActivityInfo[] receivers;
		try {
			receivers = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS).receivers;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Could not get receivers for package " + packageName);
		}
		Set<String> allowed = new HashSet<String>();
		if (receivers != null) {
			for (ActivityInfo receiver : receivers) {
				if (PERMISSION_GCM_INTENTS.equals(receiver.permission)) {
					allowed.add(receiver.name);
				}
			}
		}
		if (allowed.isEmpty()) {
			throw new IllegalStateException("No receiver allowed to receive " + PERMISSION_GCM_INTENTS);
		}
		checkReceiver(context, allowed, INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		checkReceiver(context, allowed, INTENT_FROM_GCM_MESSAGE);
	}

	private static void checkReceiver(Context context, Set<String> allowed, String action) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_INTENT_FILTERS);
		if (found.isEmpty()) {
			throw new IllegalStateException("No receivers for action " + action);
		}
		for (ResolveInfo info : found) {
			if (!allowed.contains(info.activityInfo.name)) {
				throw new IllegalStateException("Receiver " + info.activityInfo.name + " is not set with permission " + PERMISSION_GCM_INTENTS);
			}
		}
	}

	/** Answers in place of the push service: a REGISTRATION intent with a registration id for these senders, to the app's receiver. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.setPackage(context.getPackageName());
		intent.addCategory(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, "stub-" + context.getPackageName() + "-" + TextUtils.join(",", senderIds));
		context.sendBroadcast(intent);
	}
}
