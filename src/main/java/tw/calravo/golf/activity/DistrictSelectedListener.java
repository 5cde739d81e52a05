/*
 * Fills the zip code field when a district is picked from the district spinner.
 */
package tw.calravo.golf.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
	final ProfileActivity activity;

	DistrictSelectedListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.d("ProfileActivity", "district: " + parent.getItemAtPosition(position).toString());
		// The zip table is indexed first by the county spinner's current position, then by the
		// district position; for example, county 2 and district 5 read zipCodes[2][5].
		activity.zipView.setText(activity.zipCodes[activity.countySpinner.getSelectedItemPosition()][position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
