/*
 * Forwards to android.util.Log at debug, error and verbose level, with no filtering of its own.
 */
package net.renvifen.hamiapps.sdk.utility;

import android.util.Log;

public class SDKLog
{
	public static void d( String tag, String msg )
	{
		Log.d( tag, msg );
	}

	public static void e( String tag, String msg )
	{
		Log.e( tag, msg );
	}

	public static void v( String tag, String msg )
	{
		Log.v( tag, msg );
	}
}
