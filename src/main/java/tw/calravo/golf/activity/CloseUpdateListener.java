/*
 * This is the negative-button action of the update prompt. Declining the update still starts
 * GolfActivity without animation and finishes the splash screen, which it reaches through the
 * response handler's checkTask.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CloseUpdateListener implements DialogInterface.OnClickListener {
    final VersionCheckResponseHandler versionHandler;

    CloseUpdateListener(VersionCheckResponseHandler versionHandler) {
        this.versionHandler = versionHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(versionHandler.checkTask.splashActivity.getApplicationContext(), GolfActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        versionHandler.checkTask.splashActivity.startActivity(it);
        // Finishing the splash takes it off the back stack, so pressing back from the main screen
        // does not return to it.
        versionHandler.checkTask.splashActivity.finishWithTransition();
    }
}
