/*
 * Reacts to a county spinner choice by asking the profile screen to reload its district list for
 * the chosen position.
 */
package tw.calravo.golf.activity;

import android.view.View;
import android.widget.AdapterView;

class CountySelectedListener implements AdapterView.OnItemSelectedListener {
	final ProfileActivity activity;

	CountySelectedListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.loadDistricts(position);
	}

	/**
	 * The district list stays as it was when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
