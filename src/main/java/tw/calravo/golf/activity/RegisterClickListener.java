/*
 * Validates the new-user form and asks for confirmation before registering. It disables the submit
 * button, hides the keyboard, and then checks the phone number and the name, which are stored into
 * NewUserActivity's fields. A failed check re-enables the button and shows an error dialog. On
 * success, a confirmation listing the name and number is shown, and its buttons lead to
 * RegisterConfirmListener or RegisterCancelListener.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class RegisterClickListener implements View.OnClickListener {

	final NewUserActivity outer;

	RegisterClickListener(NewUserActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		outer.submitButton.setEnabled(false);
		
		InputMethodManager imm = (InputMethodManager)outer.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (outer.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(outer.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		outer.msisdn = outer.msisdnEdit.getText().toString();
		
		// The number must be exactly ten characters and start with "09". For example, "0912345678"
		// passes, while "912345678" and "09123456789" fail.
		if (StringUtils.isEmpty(outer.msisdn) || !outer.msisdn.startsWith("09") || outer.msisdn.length() != 10) {
			outer.submitButton.setEnabled(true);
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
			alertDialog.setMessage(outer.getResources().getString(StringResourceIds.msisdnerror));
			alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new MsisdnErrorOkListener(this));
			alertDialog.create().show();
			return;
		}
		
		outer.name = outer.nameEdit.getText().toString();
		
		if (StringUtils.isEmpty(outer.name)) {
			outer.submitButton.setEnabled(true);
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
			alertDialog.setMessage(outer.getResources().getString(StringResourceIds.nameerror));
			alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_ok), new NameErrorOkListener(this));
			alertDialog.create().show();
			return;
		}
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
		alertDialog.setMessage(outer.getResources().getString(StringResourceIds.userinput) + outer.name + ", " + outer.msisdn);
		alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.register), new RegisterConfirmListener(this));
		alertDialog.setNegativeButton(outer.getResources().getString(StringResourceIds.btn_cancel), new RegisterCancelListener(this));
		AlertDialog dialog = alertDialog.create();
		// Taps outside the dialog cannot dismiss the confirmation, so the button is restored or
		// the registration sent only through one of its two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
