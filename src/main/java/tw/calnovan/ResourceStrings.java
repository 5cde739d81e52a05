/*
 * Looks up three configuration strings by resource id through the given Context, so their values
 * come from the app's resources rather than from code.
 */
package tw.calnovan;

import android.content.Context;

import tw.calravo.golf.StringResourceIds;

public class ResourceStrings {
	public static long unsetValue = -1;

	public static final String getCrittercismKey(Context context) {
		return context.getString(StringResourceIds.crittercism);
	}

	public static final String getStoreName(Context context) {
		return context.getString(StringResourceIds.store);
	}

	public static final String getMarketUrl(Context context) {
		return context.getString(StringResourceIds.marketurl);
	}

}
