/*
 * Handles the server reply to an activation request from ActivateActivity. A JSON status of "00"
 * marks the device as activated, stores membership kind, payment key, end dates, coupon details,
 * user id and user name in preferences, broadcasts action_sync_order and closes the activity. Any
 * other status shows the server's description in a dialog. Network errors, error statuses and
 * exceptions while reading the reply all end in the same error dialog, and the progress dialog is
 * dismissed on every path.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.R;

class ActivateResponseHandler extends JsonHttpResponseHandler {

	final ActivateActivity activity;

	ActivateResponseHandler(ActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// The spinner is dismissed before the alert is shown; the isShowing check keeps a repeat
		// call, as from onSuccess's catch, harmless.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(R.string.activateerror));
		builder.setPositiveButton(activity.getResources().getString(R.string.btn_ok), new ActivateErrorDismissListener(this));
		builder.create().show();
	}

	/**
	 * A JSON failure is routed into the string overload with a null body, so both failure kinds
	 * show one dialog.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// no network, or an error status with a JSON body
		onFailure(statusCode, headers, (String) null, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {

		try {
			Log.d("ActivateActivity", "Resp: " + resp.toString());

			// Missing or JSON-null fields become empty strings, so the equals checks below fail
			// instead of throwing.
			String status = resp.isNull("status") ? "" : resp.getString("status");
			String code = resp.isNull("code") ? "" : resp.getString("code");

			String description = resp.isNull("description") ? "" : resp.getString("description");
			if ("00".equals(status)) {
				PreferenceHelper.openEditor(activity.getApplicationContext());
				PreferenceHelper.setStatus(activity.getApplicationContext(), 3);
				PreferenceHelper.setActivated(activity.getApplicationContext());
				
				// Stored member types are user.nonmember 0, user.member 2, user.period 3 and
				// user.coupon 4; MemberActivity.showMembership reads 3 and 4 for its labels and
				// end date. An unknown code leaves the stored type unchanged.
				if ("user.nonmember".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 0);
					
					// The payment key is written only when present and non-empty, so an absent
					// field keeps the previous key.
					String paymentKey = resp.isNull("payment") ? null : resp.getString("payment");
					if (StringUtils.isNotEmpty(paymentKey)) {
						PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);
					}
				} else if ("user.member".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 2);
					
					String paymentKey = resp.isNull("payment") ? null : resp.getString("payment");
					if (StringUtils.isNotEmpty(paymentKey)) {
						PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);	
					}
				} else if ("user.period".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 3);
					
					String paymentKey = resp.isNull("payment") ? null : resp.getString("payment");
					if (StringUtils.isNotEmpty(paymentKey)) {
						PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);
					}
					
					String endedAtStr = resp.isNull("endedAt") ? "" : resp.getString("endedAt");
					if (StringUtils.isNotEmpty(endedAtStr)) {
						// endedAt is read as epoch milliseconds, e.g. "86400000" is one day after
						// the epoch; a non-numeric value throws into the catch after the earlier
						// preference writes have happened.
						PreferenceHelper.setEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(endedAtStr)));
					}
				} else if ("user.coupon".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 4);

					String couponName = resp.isNull("couponName") ? "" : resp.getString("couponName");
					String couponType = resp.isNull("couponType") ? "" : resp.getString("couponType");
					String endedAt = resp.isNull("couponEndedAt") ? "" : resp.getString("couponEndedAt");
					
					PreferenceHelper.setCouponName(activity.getApplicationContext(), couponName);
					PreferenceHelper.setCouponType(activity.getApplicationContext(), couponType);
					if (StringUtils.isNotEmpty(endedAt)) {
						PreferenceHelper.setCouponEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(endedAt)));
					}
				}

				String userId = resp.isNull("userid") ? "" : resp.getString("userid");
				if (StringUtils.isNotEmpty(userId)) {
					PreferenceHelper.setUserId(activity.getApplicationContext(), userId);	
				}
				
				String username = resp.isNull("username") ? "" : resp.getString("username");
				if (StringUtils.isNotEmpty(username)) {
					PreferenceHelper.setUsername(activity.getApplicationContext(), username);
				}

				// Sent after all preference writes, so a receiver reading them sees the new user
				// id and membership.
				activity.sendBroadcast(new Intent("action_sync_order"));

				activity.finish();
			} else {
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(description);
				builder.setPositiveButton(activity.getResources().getString(R.string.btn_ok), new ActivateResultDismissListener(this));
				builder.create().show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including JSON and number parsing errors, ends in the same dialog as
			// a network failure.
			onFailure(statusCode, headers, (String) null, e);
		}

		// Runs after success, refusal and exception alike; on success the activity is already
		// finishing.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

	}

}
