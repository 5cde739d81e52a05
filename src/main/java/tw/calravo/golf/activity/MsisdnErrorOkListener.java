/*
 * OK-button handler for the invalid phone number dialog in RegisterClickListener. It is empty,
 * since the dialog dismisses itself on the press.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class MsisdnErrorOkListener implements DialogInterface.OnClickListener {
	
	final RegisterClickListener outer;

	MsisdnErrorOkListener(RegisterClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
