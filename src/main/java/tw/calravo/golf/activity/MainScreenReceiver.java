/*
 * Dispatches broadcasts by action string. The move-to-order action selects page 2 of
 * GolfActivity's indicator, and the sync action starts SyncOrderService. The Facebook-login action
 * starts a login asking for public profile and email. Login and logout rebuild the options menu.
 * Other actions are ignored.
 */
package tw.calravo.golf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.login.LoginManager;

import java.util.Arrays;

import tw.calravo.golf.service.SyncOrderService;

/**
 * GolfActivity's receiver for the actions it registers in onCreate.
 */
class MainScreenReceiver extends BroadcastReceiver {
	final GolfActivity golfActivity;

	MainScreenReceiver(GolfActivity activity) {
		golfActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("tw.calravo.golf.movetoorder".equals(action)) {
			golfActivity.indicator.setCurrentItem(2);
		} else if ("action_sync_order".equals(action)) {
			golfActivity.startService(new Intent(golfActivity, SyncOrderService.class));
		} else if ("action_facebook_login".equals(action)) {
			LoginManager.getInstance().logInWithReadPermissions(golfActivity, Arrays.asList("public_profile", "email"));
		} else if ("action_login".equals(action) || "action_logout".equals(action)) {
			// AutoLoginResponseHandler's logout broadcast arrives here, so the options menu is
			// rebuilt after a logout.
			golfActivity.supportInvalidateOptionsMenu();
		}
	}
}
