/*
 * Handles the cancel button of the cancel-confirmation dialog: no request is sent and the dialog
 * just closes.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class CancelOrderNoListener implements DialogInterface.OnClickListener {
    
    private final CancelOrderClickListener listener;

    CancelOrderNoListener(CancelOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
