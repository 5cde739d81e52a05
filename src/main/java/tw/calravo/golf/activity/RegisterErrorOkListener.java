/*
 * OK-button handler for the generic registration failure dialog. It does nothing beyond the
 * automatic dismissal.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterErrorOkListener implements DialogInterface.OnClickListener {
	
	final RegisterResponseHandler outer;

	RegisterErrorOkListener(RegisterResponseHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
