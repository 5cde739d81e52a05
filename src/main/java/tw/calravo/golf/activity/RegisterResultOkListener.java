/*
 * OK-button handler for the registration result message dialog. It does nothing beyond the
 * automatic dismissal.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterResultOkListener implements DialogInterface.OnClickListener {
	
	final RegisterResponseHandler outer;

	RegisterResultOkListener(RegisterResponseHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
