/*
 * Interprets the server's reply to a password change. A status of "00" shows a success toast,
 * saves the stored email with the new password taken from the screen's field, and closes the
 * screen; any other status, or a transport failure, shows the same failure toast and leaves the
 * screen open.
 */
package tw.calravo.golf.activity;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;

class PasswordChangeResponseHandler extends JsonHttpResponseHandler {
	final PasswordChangeClickListener clickListener;

	PasswordChangeResponseHandler(PasswordChangeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Toast.makeText(clickListener.changePasswordActivity.getApplicationContext(), "密碼變更失敗, 請稍後再試", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			Log.d("ProfileActivity", "all resp=" + response.toString());
			final String status = response.isNull("status") ? "" : response.getString("status");
			if ("00".equals(status)) {
				Toast.makeText(clickListener.changePasswordActivity.getApplicationContext(), "密碼變更成功", Toast.LENGTH_SHORT).show();
				// The new password is read again from the field when the reply arrives, so it is
				// whatever the field holds at that moment.
				PreferenceHelper.saveCredentials(clickListener.changePasswordActivity.getApplicationContext(),
						PreferenceHelper.getEmail(clickListener.changePasswordActivity.getApplicationContext()),
						clickListener.changePasswordActivity.newPasswordField.getText().toString(), true);
				clickListener.changePasswordActivity.finish();
			} else {
				Toast.makeText(clickListener.changePasswordActivity.getApplicationContext(), "密碼變更失敗, 請稍後再試", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
