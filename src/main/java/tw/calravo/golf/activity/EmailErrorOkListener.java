/*
 * OK-button handler for the invalid-email dialog raised by LoginClickListener. It does nothing
 * itself, because AlertDialog buttons already dismiss their dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class EmailErrorOkListener implements DialogInterface.OnClickListener {
	
	final LoginClickListener outer;

	EmailErrorOkListener(LoginClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
