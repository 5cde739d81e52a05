// Stand-in for Google Play services' location listener (no registry serves the old API).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
