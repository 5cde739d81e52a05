/*
 * OK-button handler for the missing-name dialog in RegisterClickListener. It is empty, since the
 * dialog dismisses itself on the press.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class NameErrorOkListener implements DialogInterface.OnClickListener {
	
	final RegisterClickListener outer;

	NameErrorOkListener(RegisterClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
