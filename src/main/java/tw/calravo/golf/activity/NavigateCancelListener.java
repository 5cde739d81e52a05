/*
 * Built from an AddressClickListener for a dialog's cancel button; clicking does nothing beyond
 * the dialog closing itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class NavigateCancelListener implements DialogInterface.OnClickListener {
    private final AddressClickListener listener;

    NavigateCancelListener(AddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
