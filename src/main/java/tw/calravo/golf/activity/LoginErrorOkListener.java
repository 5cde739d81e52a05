/*
 * OK-button handler for a login error dialog from LoginResponseHandler. It takes no action,
 * because the button press already dismisses the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class LoginErrorOkListener implements DialogInterface.OnClickListener {
	
	final LoginResponseHandler outer;

	LoginErrorOkListener(LoginResponseHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
