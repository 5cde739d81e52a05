/*
 * Close handler for the notice that a date must be chosen before a time; the dialog closes itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class DateRequiredDismissListener implements DialogInterface.OnClickListener {
	final TimePickClickListener owner;

	DateRequiredDismissListener(TimePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
