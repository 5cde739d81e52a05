/*
 * Handles the server's reply to an email and password login from LoginActivity. On status "00" it
 * stores the profile and membership data, saves the entered credentials, broadcasts "action_login"
 * and closes the screen. A refusal shows a message and re-enables the login button. A failed
 * request or unreadable reply shows the generic login error. Every path closes the progress
 * dialog.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class LoginResponseHandler extends JsonHttpResponseHandler {
	
	final LoginActivity outer;

	LoginResponseHandler(LoginActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		
		// Also reached from the catch in onSuccess, so the dialog may already be closed; the
		// isShowing check covers that.
		if (outer.progressDialog.isShowing())
			outer.progressDialog.dismiss();
		
		outer.loginButton.setEnabled(true);
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
		alertDialog.setMessage(outer.getResources().getString(StringResourceIds.loginerror));
		alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new LoginErrorOkListener(this));
		alertDialog.create().show();
	}
	
	/**
	 * Every failure, with or without a JSON body, ends in the same generic alert; the body itself
	 * is not read.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// no network, or an error status with a JSON body
		onFailure(statusCode, headers, (String) null, throwable);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		
		try {
			// Null or missing fields read as "", so a reply without a status counts as a refusal.
			String memberStatus = json.isNull("status") ? "" : json.getString("status");
			String memberCode = json.isNull("code") ? "" : json.getString("code");
			String memberDescription = json.isNull("description") ? "" : json.getString("description");
			
			if ("00".equals(memberStatus)) {
				PreferenceHelper.setUserId(outer.getApplicationContext(), json.isNull("userid") ? "" : json.getString("userid"));
				PreferenceHelper.setUsername(outer.getApplicationContext(), json.isNull("username") ? "" : json.getString("username"));
				PreferenceHelper.setGender(outer.getApplicationContext(), json.isNull("gender") ? "" : json.getString("gender"));
				PreferenceHelper.setBirthday(outer.getApplicationContext(), json.isNull("birthday") ? "" : json.getString("birthday"));
				PreferenceHelper.setMsisdn(outer.getApplicationContext(), json.isNull("msisdn") ? "" : json.getString("msisdn"));
				PreferenceHelper.setCounty(outer.getApplicationContext(), json.isNull("county") ? "" : json.getString("county"));
				PreferenceHelper.setDistrict(outer.getApplicationContext(), json.isNull("district") ? "" : json.getString("district"));
				PreferenceHelper.setZip(outer.getApplicationContext(), json.isNull("zip") ? "" : json.getString("zip"));
				PreferenceHelper.setAddress(outer.getApplicationContext(), json.isNull("address") ? "" : json.getString("address"));
				PreferenceHelper.setPoints(outer.getApplicationContext(), json.isNull("points") ? 0 : json.getInt("points"));
				
				// Codes map to member types 0, 2, 3 and 4; any other code stores no member type.
				if ("user.nonmember".equals(memberCode)) {
					PreferenceHelper.setMemberType(outer.getApplicationContext(), 0);
				}
				else if ("user.member".equals(memberCode)) {
					PreferenceHelper.setMemberType(outer.getApplicationContext(), 2);
					String paymentName = json.isNull("payment") ? "01" : json.getString("payment");
					PreferenceHelper.setPaymentKey(outer.getApplicationContext(), paymentName);
				}
				else if ("user.period".equals(memberCode)) {
					PreferenceHelper.setMemberType(outer.getApplicationContext(), 3);
					String paymentName = json.isNull("payment") ? "01" : json.getString("payment");
					PreferenceHelper.setPaymentKey(outer.getApplicationContext(), paymentName);
					String endedAt = json.isNull("endedAt") ? "" : json.getString("endedAt");
					
					// isNumeric guards the parse, so a non-numeric endedAt is skipped rather than
					// thrown on. Date reads the value as milliseconds since the epoch.
					if (StringUtils.isNumeric(endedAt))
						PreferenceHelper.setEndedAt(outer.getApplicationContext(), new Date(Long.parseLong(endedAt)));
				}
				else if ("user.coupon".equals(memberCode)) {
					PreferenceHelper.setMemberType(outer.getApplicationContext(), 4);
					String couponName = json.isNull("couponName") ? "" : json.getString("couponName");
					String couponType = json.isNull("couponType") ? "" : json.getString("couponType");
					String couponEndedAt = json.isNull("couponEndedAt") ? "" : json.getString("couponEndedAt");
					PreferenceHelper.setCouponName(outer.getApplicationContext(), couponName);
					PreferenceHelper.setCouponType(outer.getApplicationContext(), couponType);
					// Only emptiness is checked here. A non-numeric couponEndedAt throws and lands
					// in the catch, which shows the generic login error.
					if (StringUtils.isNotEmpty(couponEndedAt))
						PreferenceHelper.setCouponEndedAt(outer.getApplicationContext(), new Date(Long.parseLong(couponEndedAt)));
				}
				
				// Credentials are saved only after the writes above succeed, so a parse failure
				// leaves the previous credentials in place.
				PreferenceHelper.saveCredentials(outer.getApplicationContext(), outer.email, outer.password, true);
				PreferenceHelper.setLoginType(outer.getApplicationContext(), "mail");
				
				Toast.makeText(outer, "登入成功", Toast.LENGTH_SHORT).show();
		
				outer.sendBroadcast(new Intent("action_login"));
				outer.finishWithTransition();
			} else {
				outer.loginButton.setEnabled(true);
				
				// Prefer a localized message named after the result code, else the server's description
				int resId = outer.getApplicationContext().getResources().getIdentifier(memberCode, "string", outer.getPackageName());
				
				String message =  resId > 0 ? outer.getApplicationContext().getString(resId) : null;
				
				if (StringUtils.isEmpty(message))
					message = memberDescription;
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
				alertDialog.setMessage(message);
				alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new LoginResultOkListener(this));
				alertDialog.create().show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A parse error gets the same alert as a network failure, which also closes the
			// progress dialog and re-enables the button.
			onFailure(statusCode, headers, (String) null, ex);
		}
		
		// Closes the dialog on the success and refusal paths, which do not close it themselves.
		if (outer.progressDialog.isShowing())
			outer.progressDialog.dismiss();
	}
}
