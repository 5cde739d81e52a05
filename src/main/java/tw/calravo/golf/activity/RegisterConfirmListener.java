/*
 * Register button of the confirmation dialog. It shows the progress dialog unless it is already
 * visible, then calls submitRegistration on NewUserActivity.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
	
	final RegisterClickListener outer;

	RegisterConfirmListener(RegisterClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (!outer.outer.progressDialog.isShowing())
			outer.outer.progressDialog.show();
		
		outer.outer.submitRegistration();
	}
}
