/*
 * Cancel handler for the membership prompt shown before date picking; the dialog simply closes
 * itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class DatePromptCancelListener implements DialogInterface.OnClickListener {
	final DatePickClickListener owner;

	DatePromptCancelListener(DatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
