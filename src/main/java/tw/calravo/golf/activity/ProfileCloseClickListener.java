/*
 * Closes the profile screen by finishing its activity when the close control is clicked.
 */
package tw.calravo.golf.activity;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	ProfileCloseClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
