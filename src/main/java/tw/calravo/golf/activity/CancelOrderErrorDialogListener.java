/*
 * Handles OK on the alert that shows the server's reason for refusing a cancellation; the dialog
 * closes itself and nothing more happens.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class CancelOrderErrorDialogListener implements DialogInterface.OnClickListener {
    
    private final CancelOrderResponseHandler handler;

    CancelOrderErrorDialogListener(CancelOrderResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
