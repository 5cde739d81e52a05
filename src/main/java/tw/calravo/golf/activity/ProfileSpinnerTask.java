package tw.calravo.golf.activity;

import android.util.Log;

import tw.calnovan.PreferenceHelper;

class ProfileSpinnerTask implements Runnable {
    final ProfileResponseHandler selector;

    ProfileSpinnerTask(ProfileResponseHandler selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        for (int i = 0; i < selector.activity.districts[selector.activity.countySpinner.getSelectedItemPosition()].length; i++) {
            if (PreferenceHelper.getDistrict(selector.activity.getApplicationContext()).equals(
                    selector.activity.districts[selector.activity.countySpinner.getSelectedItemPosition()][i])) {
                Log.d("ProfileActivity", PreferenceHelper.getDistrict(selector.activity.getApplicationContext()) + " "
                        + selector.activity.districts[selector.activity.countySpinner.getSelectedItemPosition()][i]);
                selector.activity.districtSpinner.setSelection(i);
            }
        }
    }
}
