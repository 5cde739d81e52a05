/*
 * Handles OK on the alert that shows why a Facebook sign-in was refused; the dialog closes itself
 * and nothing else happens.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class FbLoginDialogListener implements DialogInterface.OnClickListener {
    private final FbLoginResponseHandler handler;

    FbLoginDialogListener(FbLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
