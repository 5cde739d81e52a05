/*
 * Opens the system location settings screen from the activity held by the given
 * AddressClickListener when the dialog button is clicked; nothing else is done.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class EnableLocationListener implements DialogInterface.OnClickListener {
    private final AddressClickListener listener;

    EnableLocationListener(AddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
