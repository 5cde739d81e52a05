/*
 * Handles cancel on the location-services prompt: no settings screen opens, no directions are
 * shown, and the dialog just closes.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class DirectionsCancelListener implements DialogInterface.OnClickListener {
    private final DirectionsButtonListener listener;

    DirectionsCancelListener(DirectionsButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
