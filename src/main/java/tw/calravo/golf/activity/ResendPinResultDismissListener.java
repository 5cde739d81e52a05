/*
 * OK-button handler for the PIN-resend refusal dialog; the empty body means a click only closes
 * the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ResendPinResultDismissListener implements DialogInterface.OnClickListener {
	final ResendPinResponseHandler responseHandler;
	
	ResendPinResultDismissListener(ResendPinResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}
	
}
