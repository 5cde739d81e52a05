/*
 * Forwards a button click to the activation screen's submitActivation, which does the submitting
 * work.
 */
package tw.calravo.golf.activity;

import android.view.View;

class ActivateClickListener implements View.OnClickListener {
	final ActivateActivity activity;

	ActivateClickListener(ActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitActivation();
	}
}
