/*
 * Handles the GCM library callbacks for push messaging. onMessage reads the "type" and "message"
 * extras and builds an activity intent for type "01", "02" or "03". It then posts one
 * auto-cancelling notification that opens that intent. Any other type is only logged. onRegistered
 * and onUnregistered send the same four fields (user id, IMEI, store name, registration id)
 * through RestClient to the "gcmreg" and "gcmunreg" endpoints. Both use a plain
 * JsonHttpResponseHandler, so the server's reply is not inspected here.
 */
package tw.calravo.golf.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;
import tw.calnovan.ResourceStrings;
import tw.calravo.golf.DrawableIds;

public class GolfGCMIntentService extends GCMBaseIntentService {

	/**
	 * Android creates services through the no-argument constructor, so this is the path actually
	 * used at runtime; it passes one fixed sender id to the base class.
	 */
	public GolfGCMIntentService(){
		super("YOUR_GCM_SENDER_ID");
	}

	public GolfGCMIntentService(String... SENDER_ID) {
		super(SENDER_ID);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		int icon = DrawableIds.icon;

		String type = intent.getStringExtra("type");
		String msg = intent.getStringExtra("message");

		Log.d("GolfGCMIntentService", "type: " + type + ", msg: " + msg);

		// A missing message yields "FairwayApp null". This string is used only as the ticker text;
		// the visible title is set separately below.
		String title = "FairwayApp" + " " + msg;

		Intent snIntent = null;

		if("01".equals(type)){    // open the app
			// getLaunchIntentForPackage returns null when the package has no launch activity, and
			// in that case no notification is posted.
			snIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		
		}else if("02".equals(type)){    // open market url
			snIntent = new Intent(Intent.ACTION_VIEW);
            snIntent.setData(Uri.parse( ResourceStrings.getMarketUrl(getApplicationContext()) ));
            snIntent.addFlags(
                 Intent.FLAG_ACTIVITY_NO_HISTORY |
                 Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		
		}else if("03".equals(type)){    // browser url comes with message
			String url = intent.getStringExtra("url");
			snIntent = new Intent(Intent.ACTION_VIEW);
            snIntent.setData(Uri.parse( url ));
            snIntent.addFlags(
                 Intent.FLAG_ACTIVITY_NO_HISTORY |
                 Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		}

		// snIntent stays null for a missing or unknown type, so such messages produce only the log
		// line above.
		if(snIntent != null){
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, snIntent, 0);

			Notification notification;
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// This legacy Notification only carries the icon, ticker text and timestamp into the
			// Builder. The Builder creates a new object, so the flag set on the next line is lost
			// and auto-cancel is set again with setAutoCancel.
			notification = new Notification(icon, title, System.currentTimeMillis());
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification = new Notification.Builder(context).setSmallIcon(notification.icon)
					.setTicker(notification.tickerText).setWhen(notification.when).setAutoCancel(true)
					.setContentTitle("FairwayApp").setContentText(msg).setContentIntent(pendingIntent).build();
			// The fixed id 1 makes each new push replace the previous notification instead of
			// adding another.
			notificationManager.notify(1, notification);
		}
		
	}

	@Override
	protected void onRegistered(Context context, String reg_id) {
		RequestParams params = new RequestParams();
		// The registration and unregistration requests carry identical fields, so the server can
		// match an unregister call to the earlier register call by user, device, store and regId.
		params.put("userId", PreferenceHelper.getUserId(getApplicationContext()));
		params.put("imei", DeviceInfo.getImei(getApplicationContext()));
		params.put("store", ResourceStrings.getStoreName(getApplicationContext()));
		params.put("regId", reg_id);
		
		RestClient.postWithContext(getApplicationContext(), "gcmreg", params, new JsonHttpResponseHandler());
	}

	@Override
	protected void onUnregistered(Context context, String reg_id) {
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceHelper.getUserId(getApplicationContext()));
		params.put("imei", DeviceInfo.getImei(getApplicationContext()));
		params.put("store", ResourceStrings.getStoreName(getApplicationContext()));
		params.put("regId", reg_id);
		
		RestClient.postWithContext(getApplicationContext(), "gcmunreg", params, new JsonHttpResponseHandler());
	}
}
