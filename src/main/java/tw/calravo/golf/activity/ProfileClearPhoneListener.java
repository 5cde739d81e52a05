/*
 * Dialog button action on the profile screen that empties the phone input field; the stored
 * profile is not changed here.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ProfileClearPhoneListener implements DialogInterface.OnClickListener {
    final ProfileActivity profileActivity;

    ProfileClearPhoneListener(ProfileActivity activity) {
        profileActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        profileActivity.phoneInput.setText("");
    }
}
