/*
 * Dialog button listener that holds a ProfileActivity; its onClick is empty, so a press does
 * nothing beyond the dialog's own handling.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ProfileNameErrorOkListener implements DialogInterface.OnClickListener {
    final ProfileActivity profileActivity;

    ProfileNameErrorOkListener(ProfileActivity activity) {
        profileActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
