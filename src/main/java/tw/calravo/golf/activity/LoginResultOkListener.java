/*
 * OK-button handler for a login result dialog from LoginResponseHandler. It takes no action,
 * because the button press already dismisses the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class LoginResultOkListener implements DialogInterface.OnClickListener {
	
	final LoginResponseHandler outer;

	LoginResultOkListener(LoginResponseHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
