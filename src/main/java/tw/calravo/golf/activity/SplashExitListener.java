/*
 * Dialog button action that finishes SplashActivity and starts no other activity.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class SplashExitListener implements DialogInterface.OnClickListener {
    final SplashActivity splashActivity;

    SplashExitListener(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splashActivity.finish();
    }
}
