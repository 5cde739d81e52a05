/*
 * Hands every GCM broadcast the library receiver gets to GolfGCMIntentService, by returning that
 * class's name.
 */
package tw.calravo.golf.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GolfGCMBroadcastReceiver extends GCMBroadcastReceiver {
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return GolfGCMIntentService.class.getName();
	}
}
