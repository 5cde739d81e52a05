/*
 * OK-button handler for the invalid-password dialog in LoginClickListener. It takes no action,
 * because the dialog closes on the press.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class PasswordErrorOkListener implements DialogInterface.OnClickListener {
	
	final LoginClickListener outer;

	PasswordErrorOkListener(LoginClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
