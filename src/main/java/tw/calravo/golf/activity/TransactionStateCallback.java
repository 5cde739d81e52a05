/*
 * Receives the store's answer to the Hami transaction check sent by
 * MemberActivity.handleSubscribeResult. State 1 posts the receipt saved in preferences, with
 * device and user details, to hamisub; any other state deletes the saved receipt and closes the
 * spinner. On error the spinner closes and, by error code, an update screen, a browser download
 * page or a toast follows.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import net.renvifen.hamiapps.sdk.SDKService;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback;

import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.ResourceStrings;
import tw.calnovan.RestClient;

class TransactionStateCallback implements TransactionStateRequestCallback {

	final MemberActivity activity;
	
	TransactionStateCallback(MemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String nonce, int state) {
		/*
		 * Post receipt to Server when state is 1,
		 * otherwise clear the stored receipt
		 */
		
		SharedPreferences preferences = PreferenceHelper.getPreferences(activity.getApplicationContext());
		// These keys are written by handleSubscribeResult before the check is sent; a missing key
		// reads as null.
		String identifier = preferences.getString("hami_identifier", null);
		String date = preferences.getString("hami_date", null);
		String receipt = preferences.getString("hami_receipt", null);
		String refundDueDate = preferences.getString("hami_refundduedate", null);
		Log.d("BaseFragmentActivity", "State=" + state);
		if (1 == state) {
			// Send Paymented Receipt to Server
			RequestParams params = new RequestParams();
			params.put("imsi", DeviceInfo.getImsi(activity.getApplicationContext()));
			params.put("userId", PreferenceHelper.getUserId(activity.getApplicationContext()));
			params.put("imei", DeviceInfo.getImei(activity.getApplicationContext()));
			
			params.put("brand", DeviceInfo.getBrand());
			params.put("model", DeviceInfo.getModel());
			params.put("store", ResourceStrings.getStoreName(activity.getApplicationContext()));
			params.put("version", DeviceInfo.getVersion(activity.getApplicationContext()));

			params.put("hamiidentifier", identifier);
			params.put("hamidate", date);
			params.put("hamireceipt", receipt);
			params.put("hamirefundduedate", refundDueDate);
			// Sent as a decimal string, always "1" on this path.
			params.put("hamistate", state + "");
			// The reply goes to the activity's subscribeResponseHandler.
			RestClient.postAsync("hamisub", params, activity.subscribeResponseHandler);
		} else {
			// Clears all four saved values so no stale receipt stays in preferences.
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("hami_identifier");
			editor.remove("hami_date");
			editor.remove("hami_receipt");
			editor.remove("hami_refundduedate");
			editor.commit();
			// No server request follows, so nothing else dismisses the dialog.
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onError(String nonce, int errorCode) {
		// Closed first so the spinner is gone whichever screen or message follows.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		
		// Code 3 starts the SDK's update intent and code 2 opens the SDK's download URL as a
		// browsable view; any other code is logged with its nonce and shown in a toast reading
		// "subscription failed, error code" plus the number.
		if (errorCode == 3) {
			Intent intent = SDKService.getUpdateAMIntent(activity);
			activity.startActivity(intent);
    		
    	} else if (errorCode == 2) {
    		Uri uri = Uri.parse(SDKService.getAMDownloadURL(activity));
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		intent.addCategory(Intent.CATEGORY_BROWSABLE);
    		activity.startActivity(intent);
    		
    	} else {

    		Log.d("BaseFragmentActivity", "nonce: " + nonce + ", code: " + errorCode);
    		Toast.makeText(activity,
    			"申裝失敗，錯誤代碼: " + errorCode,
    			Toast.LENGTH_SHORT
    		).show();
    	}

		
	}



}
