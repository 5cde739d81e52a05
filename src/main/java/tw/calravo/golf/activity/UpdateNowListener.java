/*
 * The positive-button action of the update prompt. It opens the store address from ResourceStrings
 * in whichever app handles ACTION_VIEW, then finishes the splash screen without starting
 * GolfActivity.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import tw.calnovan.ResourceStrings;

class UpdateNowListener implements DialogInterface.OnClickListener {
    final VersionCheckResponseHandler versionHandler;

    UpdateNowListener(VersionCheckResponseHandler versionHandler) {
        this.versionHandler = versionHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(ResourceStrings.getMarketUrl(versionHandler.checkTask.splashActivity
                .getApplicationContext())));
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        versionHandler.checkTask.splashActivity.startActivity(it);
        versionHandler.checkTask.splashActivity.finishWithTransition();
    }
}
