package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ProfileCancelListener implements DialogInterface.OnClickListener {
    final ProfileActivity profileActivity;

    ProfileCancelListener(ProfileActivity activity) {
        profileActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
