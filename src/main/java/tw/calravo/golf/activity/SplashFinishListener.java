/*
 * Dialog button action that only finishes SplashActivity; it behaves the same as
 * SplashExitListener.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class SplashFinishListener implements DialogInterface.OnClickListener {
    final SplashActivity splashActivity;

    SplashFinishListener(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splashActivity.finish();
    }
}
