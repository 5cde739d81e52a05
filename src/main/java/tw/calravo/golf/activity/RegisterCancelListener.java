/*
 * Cancel button of the registration confirmation. It re-enables the submit button that
 * RegisterClickListener disabled before showing the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnClickListener {
	
	final RegisterClickListener outer;

	RegisterCancelListener(RegisterClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.outer.submitButton.setEnabled(true);
	}
}
