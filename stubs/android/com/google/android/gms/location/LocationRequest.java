// Stand-in for Google Play services' LocationRequest (no registry serves the old API): the
// defaults of create() are all GolfCourseInfoActivity uses.
package com.google.android.gms.location;

public class LocationRequest {
	/** Interval between updates handed to LocationManager, in milliseconds. */
	long interval = 5000;

	public static LocationRequest create() {
		return new LocationRequest();
	}
}
