/*
 * Cancel handler for the membership prompt shown before time picking; the dialog simply closes
 * itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class TimePromptCancelListener implements DialogInterface.OnClickListener {
	final TimePickClickListener owner;

	TimePromptCancelListener(TimePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
