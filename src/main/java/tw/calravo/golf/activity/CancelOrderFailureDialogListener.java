/*
 * Handles OK on the alert shown when the cancel request fails; the dialog closes itself and the
 * order screen stays open.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class CancelOrderFailureDialogListener implements DialogInterface.OnClickListener {
    
    private final CancelOrderResponseHandler handler;

    CancelOrderFailureDialogListener(CancelOrderResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
