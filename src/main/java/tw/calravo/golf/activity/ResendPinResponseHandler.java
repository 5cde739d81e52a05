/*
 * Handles the server reply to a PIN resend started from ActivateActivity through
 * ActivateResendPinListener. A "success" code stores the returned user id and name; any other code
 * shows a message, preferring a string resource named after the code over the server description.
 * The resend button is enabled again after success, refusal or network failure.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.R;

class ResendPinResponseHandler extends JsonHttpResponseHandler {

	final ActivateResendPinListener listener;

	ResendPinResponseHandler(ActivateResendPinListener resendPinListener) {
		this.listener = resendPinListener;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		// Any network or HTTP error shows the generic syserror message.
		final AlertDialog.Builder builder = new AlertDialog.Builder(listener.activateActivity);
		builder.setMessage(listener.activateActivity.getResources().getString(R.string.syserror));
		builder.setPositiveButton(listener.activateActivity.getResources().getString(R.string.btn_ok), new ResendPinErrorDismissListener(this));
		builder.create().show();
		listener.activateActivity.resendButton.setEnabled(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
		try {
			Log.d("ActivateActivity", "Resp: " + resp);	
			
			String status = resp.isNull("status") ? "" : resp.getString("status");
			String code = resp.isNull("code") ? "" : resp.getString("code");
			String description = resp.isNull("description") ? "" : resp.getString("description");
			// Success is decided by the code field being "success".
			if ("success".equals(code)) {
				String userId = resp.isNull("userid") ? "" : resp.getString("userid");
				// Empty values leave the stored id and name untouched.
				if (StringUtils.isNotEmpty(userId)) {
					PreferenceHelper.setUserId(listener.activateActivity.getApplicationContext(), userId);	
				}
				
				String username = resp.isNull("username") ? "" : resp.getString("username");
				if (StringUtils.isNotEmpty(username)) {
					PreferenceHelper.setUsername(listener.activateActivity.getApplicationContext(), username);
				}
			} else {
				/*
		         * Support i18n message
		         */
				int responseResId = listener.activateActivity.getApplicationContext().getResources().getIdentifier(code, "string", listener.activateActivity.getPackageName());
				String i18nError = null;
				if (responseResId > 0) {
					i18nError = listener.activateActivity.getApplicationContext().getString(responseResId);
				}
				String msg = StringUtils.isEmpty(i18nError) ? description : i18nError;

				final AlertDialog.Builder builder = new AlertDialog.Builder(listener.activateActivity);
				builder.setMessage(msg);
				builder.setPositiveButton(listener.activateActivity.getResources().getString(R.string.btn_ok), new ResendPinResultDismissListener(this));
				builder.create().show();
			}
			// Runs after both the success and the message branch.
			listener.activateActivity.resendButton.setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
