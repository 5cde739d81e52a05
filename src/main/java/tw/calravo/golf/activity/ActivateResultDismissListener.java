/*
 * OK-button handler for the dialog showing a refused activation's description; the empty body
 * means a click only closes the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ActivateResultDismissListener implements DialogInterface.OnClickListener {
	final ActivateResponseHandler responseHandler;
	
	ActivateResultDismissListener(ActivateResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}
	
}
