/*
 * Handles the server reply to a registration request for NewUserActivity. A JSON reply whose
 * "code" is "success" stores status 1 and the entered number in preferences, opens
 * ActivateActivity and closes the form. Any other code re-enables the button and shows a message.
 * An HTTP failure re-enables the button and shows a generic registration error. Both paths dismiss
 * the progress dialog if it is showing.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class RegisterResponseHandler extends JsonHttpResponseHandler {
	
	final NewUserActivity outer;

	RegisterResponseHandler(NewUserActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		
		try {
			if (!json.isNull("status"))
				json.getString("status");
			// A missing or null field becomes an empty string, so a reply without a code always
			// takes the error branch.
			String memberCode = json.isNull("code") ? "" : json.getString("code");
			String memberDescription = json.isNull("description") ? "" : json.getString("description");
			
			if ("success".equals(memberCode)) {
				PreferenceHelper.setStatus(outer.getApplicationContext(), 1);
				PreferenceHelper.setMsisdn(outer.getApplicationContext(), outer.msisdn);
				
				outer.startActivity(new Intent(outer.getApplicationContext(), ActivateActivity.class));
				
				outer.finishWithTransition();
			} else {
				outer.submitButton.setEnabled(true);
				
				// Prefer a localized message named after the result code, else the server's description
				int resId = outer.getApplicationContext().getResources().getIdentifier(memberCode, "string", outer.getPackageName());
				
				// getIdentifier returns 0 when no string resource is named after the code, as with
				// an empty code. In that case message stays null and the server's description is
				// shown instead.
				String message =  resId > 0 ? outer.getApplicationContext().getString(resId) : null;
				
				if (StringUtils.isEmpty(message))
					message = memberDescription;
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
				alertDialog.setMessage(message);
				alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new RegisterResultOkListener(this));
				alertDialog.create().show();
			}
		} catch (Exception ex) {
			// A malformed reply is only logged. The progress dialog is still dismissed below,
			// because that step sits outside the try.
			ex.printStackTrace();
		}
		
		if (outer.progressDialog.isShowing())
			outer.progressDialog.dismiss();
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		
		if (outer.progressDialog.isShowing())
			outer.progressDialog.dismiss();
		
		outer.submitButton.setEnabled(true);
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
		alertDialog.setMessage(outer.getResources().getString(StringResourceIds.regerror));
		alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new RegisterErrorOkListener(this));
		alertDialog.create().show();
	}
}
