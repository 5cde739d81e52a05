/*
 * Validates the LoginActivity form and starts the login request. The button is disabled and the
 * keyboard hidden before the trimmed email and the raw password are read into the activity's own
 * fields. If a check fails, the button is re-enabled and an error dialog is shown before
 * returning. Only when both checks pass is the progress dialog shown and RestClient.login called
 * with the activity's responseHandler.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tw.calnovan.RestClient;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity outer;

	LoginClickListener(LoginActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		
		// Disabled first so repeated taps are blocked during validation and the request. Every
		// early return below turns it back on.
		outer.loginButton.setEnabled(false);
		
		InputMethodManager imm = (InputMethodManager)outer.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus returns null when no view holds focus, so the keyboard is hidden only
		// when some view does.
		if (outer.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(outer.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
		outer.email = outer.emailEdit.getText().toString().trim();
		
		if (!StringUtils.isValidEmail(outer.email)) {
			outer.loginButton.setEnabled(true);
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
			alertDialog.setMessage(outer.getResources().getString(StringResourceIds.emailerr));
			alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new EmailErrorOkListener(this));
			alertDialog.create().show();
			return;
		}
		
		outer.password = outer.passwordEdit.getText().toString();
		
		// The password must be 6 to 10 characters inclusive. For example, "12345" is rejected and
		// "1234567890" is accepted; an empty value is caught before the length tests.
		if (StringUtils.isEmpty(outer.password) || outer.password.length() < 6 || outer.password.length() > 10) {
			outer.loginButton.setEnabled(true);
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
			alertDialog.setMessage(outer.getResources().getString(StringResourceIds.passworderr));
			alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new PasswordErrorOkListener(this));
			alertDialog.create().show();
			return;
		}
		
		outer.progressDialog.show();
		RestClient.login(true, outer.email, outer.password, outer.responseHandler);
	}
}
