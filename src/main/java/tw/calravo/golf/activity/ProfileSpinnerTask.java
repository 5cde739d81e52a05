/*
 * A Runnable that selects, in the district spinner, the entry equal to the stored district. It
 * searches the districts row for the county currently selected in the county spinner.
 */
package tw.calravo.golf.activity;

import android.util.Log;

import tw.calnovan.PreferenceHelper;

class ProfileSpinnerTask implements Runnable {
    final ProfileResponseHandler responseHandler;

    ProfileSpinnerTask(ProfileResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        // The row comes from the county spinner's position, so the county selection must be in
        // place before this runs. If a name appears twice, the last match is selected because the
        // loop runs to the end.
        for (int i = 0; i < responseHandler.activity.districts[responseHandler.activity.countySpinner.getSelectedItemPosition()].length; i++) {
            if (PreferenceHelper.getDistrict(responseHandler.activity.getApplicationContext()).equals(
                    responseHandler.activity.districts[responseHandler.activity.countySpinner.getSelectedItemPosition()][i])) {
                Log.d("ProfileActivity", PreferenceHelper.getDistrict(responseHandler.activity.getApplicationContext()) + " "
                        + responseHandler.activity.districts[responseHandler.activity.countySpinner.getSelectedItemPosition()][i]);
                responseHandler.activity.districtSpinner.setSelection(i);
            }
        }
    }
}
