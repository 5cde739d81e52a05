// Stand-in for an outside helper library that no registry serves: GolfActivity calls init(Activity)
// at start; nothing in the app shows what more it does, so it does nothing.
package vendor.app.helper;

import android.app.Activity;

public class ActivityHelper {
	public static void init(Activity activity) {
	}
}
