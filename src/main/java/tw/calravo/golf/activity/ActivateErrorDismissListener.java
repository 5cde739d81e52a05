/*
 * OK-button handler for the activation error dialog; its empty body leaves AlertDialog's default
 * behavior, which closes the dialog on click.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ActivateErrorDismissListener implements DialogInterface.OnClickListener {
	final ActivateResponseHandler responseHandler;
	
	ActivateErrorDismissListener(ActivateResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}
	
}
