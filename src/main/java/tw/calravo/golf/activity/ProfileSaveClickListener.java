/*
 * Passes a save click to the profile activity's submit method, which handles sending the form.
 */
package tw.calravo.golf.activity;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	ProfileSaveClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
