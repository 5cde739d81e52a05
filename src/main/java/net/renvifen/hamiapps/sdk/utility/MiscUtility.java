/*
 * Static helpers that check the installed AM package and describe the device and its mobile
 * network. checkValidAM reads that package through PackageManager and throws when it is missing,
 * signed differently or older than a required version. The telephony getters query
 * TelephonyManager and return null when a needed permission is denied, the service is absent or,
 * for some of them, the phone is not GSM. Other helpers parse hex, verify DSA signatures, read
 * launch modes and report display size, model and API level.
 */
package net.renvifen.hamiapps.sdk.utility;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;
import android.view.WindowManager;

import java.security.PublicKey;
import java.security.Signature;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;

import static net.renvifen.hamiapps.sdk.Constants.AM_PACKAGE_NAME;
import static net.renvifen.hamiapps.sdk.Constants.SIGNATURE;
import static net.renvifen.hamiapps.sdk.license.Constants.LOG_DEBUG;
import static net.renvifen.hamiapps.sdk.license.Constants.LOG_ERROR;

public class MiscUtility
{
	private static final String TAG = MiscUtility.class.getSimpleName( );

	/**
	 * Both values are read once at class load, and the two getters at the end return these cached
	 * strings.
	 */
	private static final String sSDKVersion = Build.VERSION.SDK;
	private static final String sDeviceModel = Build.MODEL;

	/**
	 * Each pair of characters becomes one byte, and values above 127 wrap negative, so "0aFF"
	 * gives {10, -1}. An odd-length input loses its last character, and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static byte[] hexStringToByteArray( String s )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "hexStringToByteArray()" );
		byte[] b = new byte[ s.length( ) / 2 ];
		for ( int i = 0; i < b.length; i++ )
		{
			final int j = i * 2;
			final int value = Integer.parseInt( s.substring( j, j + 2 ), 16 );
			b[ i ] = (byte) value;
		}
		return b;
	}

	/**
	 * Returns false for any null argument and for any exception, such as an unusable key. A failed
	 * check and a mismatched signature therefore both give false. The method is synchronized on
	 * the class, so verifications run one at a time.
	 */
	public static synchronized boolean verifyDSASignature( PublicKey publicKey, byte[] signature, byte[] signedData )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "verifyDSASignature()" );
		boolean result = false;
		if ( signature == null || signedData == null || publicKey == null )
			return result;
		try
		{
			Signature sig = Signature.getInstance( "DSA" );
			sig.initVerify( publicKey );
			sig.update( signedData );
			result = sig.verify( signature );
		}
		catch ( Exception e )
		{
			if ( LOG_ERROR )
				SDKLog.e( TAG, e.toString( ) );
		}
		return result;
	}

	/**
	 * Reads the manifest entry of the running activity; launchMode holds one of the ActivityInfo
	 * LAUNCH_ values.
	 */
	public static int getLaunchMode( Activity activity ) throws NameNotFoundException
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getLaunchMode()" );
		PackageManager manager = activity.getPackageManager( );
		ActivityInfo info = manager.getActivityInfo( activity.getComponentName( ), 0 );
		return info.launchMode;
	}

	/**
	 * Does the same lookup for an activity class in this context's package that need not be
	 * running. It throws NameNotFoundException if that package's manifest does not declare cls.
	 */
	public static int getLaunchMode( Context context, Class cls ) throws NameNotFoundException
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getLaunchMode()" );
		ComponentName componentName = new ComponentName( context, cls );
		PackageManager manager = context.getPackageManager( );
		ActivityInfo info = manager.getActivityInfo( componentName, 0 );
		return info.launchMode;
	}

	/**
	 * The signature test runs before the version test, so a package that is both wrongly signed
	 * and outdated is reported as not found. A negative amMinimumVersion skips the version test.
	 * For example, installed versionCode 5 with minimum 7 throws AMNeedUpdateException, while
	 * minimum 5 passes.
	 */
	public static void checkValidAM( Context context, int amMinimumVersion ) throws AMNeedUpdateException, AMNotFoundException
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "checkValidAM()" );
		PackageInfo packageInfo;
		PackageManager pm = context.getPackageManager( );
		try
		{
			packageInfo = pm.getPackageInfo( AM_PACKAGE_NAME, PackageManager.GET_SIGNATURES );
		}
		catch ( NameNotFoundException ex )
		{
			if ( LOG_ERROR )
				SDKLog.e( TAG, ex.toString( ) );
			// The original NameNotFoundException is only logged and does not travel with the
			// thrown exception.
			throw new AMNotFoundException( );
		}
		// The installed AM counts only if one of its signatures matches the expected one
		boolean signatureChecked = false;
		for ( int i = 0; i < packageInfo.signatures.length; i++ )
		{
			// Each certificate is compared whole, as its hex character string, and one match among
			// several signatures is enough.
			if ( packageInfo.signatures[ i ].toCharsString( ).compareTo( SIGNATURE ) == 0 )
			{
				signatureChecked = true;
				break;
			}
		}
		if ( !signatureChecked )
			throw new AMNotFoundException( );
		if ( amMinimumVersion >= 0 && packageInfo.versionCode < amMinimumVersion )
			throw new AMNeedUpdateException( );
	}

	/**
	 * The READ_PHONE_STATE permission is checked for this process first, and null is returned
	 * without touching TelephonyManager when it is denied.
	 */
	public static String getIMEI( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getIMEI()" );
		String imei = null;
		if ( context.checkPermission( Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid( ), android.os.Process.myUid( ) ) != PackageManager.PERMISSION_GRANTED )
			return imei;
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone != null )
			imei = phone.getDeviceId( );
		return imei;
	}

	/**
	 * Follows the same permission gate as getIMEI but reads the subscriber id instead.
	 */
	public static String getIMSI( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getIMSI()" );
		String imsi = null;
		if ( context.checkPermission( Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid( ), android.os.Process.myUid( ) ) != PackageManager.PERMISSION_GRANTED )
			return imsi;
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone != null )
			imsi = phone.getSubscriberId( );
		return imsi;
	}

	/**
	 * Only GSM phones are asked. The result is the first three characters of the operator string,
	 * so "12345" gives "123".
	 */
	public static String getMCC( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getMCC()" );
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone == null )
			return null;
		if ( phone.getPhoneType( ) != TelephonyManager.PHONE_TYPE_GSM )
			return null;
		String networkOperatorStr = phone.getNetworkOperator( );
		if ( networkOperatorStr == null || networkOperatorStr.length( ) < 1 )
			return null;
		return networkOperatorStr.substring( 0, 3 );
	}

	/**
	 * Returns everything after the first three characters, so "12345" gives "45" and "123456"
	 * gives "456". Strings shorter than four characters give null. Unlike getMCC, this method does
	 * not check the phone type.
	 */
	public static String getMNC( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getMNC()" );
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone == null )
			return null;
		String networkOperatorStr = phone.getNetworkOperator( );
		if ( networkOperatorStr == null || networkOperatorStr.length( ) < 4 )
			return null;
		return networkOperatorStr.substring( 3 );
	}

	public static String getCID( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getCID()" );
		// Either coarse or fine location is enough, and the method returns null only when both are
		// denied.
		if ( context.checkPermission( Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid( ), android.os.Process.myUid( ) ) != PackageManager.PERMISSION_GRANTED &&
				  context.checkPermission( Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid( ), android.os.Process.myUid( ) ) != PackageManager.PERMISSION_GRANTED )
			return null;
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone == null )
			return null;
		if ( phone.getPhoneType( ) != TelephonyManager.PHONE_TYPE_GSM )
			return null;
		CellLocation cellLocation = phone.getCellLocation( );
		if ( cellLocation == null )
			return null;
		if ( !( cellLocation instanceof GsmCellLocation ) )
			return null;
		GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
		return Integer.toString( gsmCellLocation.getCid( ) );
	}

	/**
	 * Applies the same permission, GSM and cell-type checks as getCID but returns the location
	 * area code as a decimal string.
	 */
	public static String getLAC( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getLAC()" );
		if ( context.checkPermission( Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid( ), android.os.Process.myUid( ) ) != PackageManager.PERMISSION_GRANTED &&
				  context.checkPermission( Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid( ), android.os.Process.myUid( ) ) != PackageManager.PERMISSION_GRANTED )
			return null;
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone == null )
			return null;
		if ( phone.getPhoneType( ) != TelephonyManager.PHONE_TYPE_GSM )
			return null;
		CellLocation cellLocation = phone.getCellLocation( );
		if ( cellLocation == null )
			return null;
		if ( !( cellLocation instanceof GsmCellLocation ) )
			return null;
		GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
		return Integer.toString( gsmCellLocation.getLac( ) );
	}

	/**
	 * Only the older radio types listed here get their own label. Any other type gives "OTHERS",
	 * while UNKNOWN keeps its own label.
	 */
	public static String getMobileNetworkType( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getMobileNetworkType()" );
		TelephonyManager phone = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
		if ( phone == null )
			return null;
		int type = phone.getNetworkType( );
		if ( type == TelephonyManager.NETWORK_TYPE_GPRS )
			return new String( "GPRS" );
		if ( type == TelephonyManager.NETWORK_TYPE_EDGE )
			return new String( "EDGE" );
		if ( type == TelephonyManager.NETWORK_TYPE_UMTS )
			return new String( "UMTS" );
		if ( type == TelephonyManager.NETWORK_TYPE_1xRTT )
			return new String( "1xRTT" );
		if ( type == TelephonyManager.NETWORK_TYPE_CDMA )
			return new String( "CDMA" );
		if ( type == TelephonyManager.NETWORK_TYPE_EVDO_0 )
			return new String( "EVDO_0" );
		if ( type == TelephonyManager.NETWORK_TYPE_EVDO_A )
			return new String( "EVDO_A" );
		if ( type == TelephonyManager.NETWORK_TYPE_UNKNOWN )
			return new String( "UNKNOWN" );
		return new String( "OTHERS" );
	}

	/**
	 * Returns the shorter side so the value does not change with rotation: 800x480 and 480x800
	 * both give 480.
	 */
	public static int getDisplayWidth( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getDisplayWidth()" );
		WindowManager windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		Display display = windowManager.getDefaultDisplay( );
		int width = display.getWidth( );
		int height = display.getHeight( );
		return width <= height ? width : height;
	}

	/**
	 * Mirrors getDisplayWidth but returns the longer side, which is 800 in either orientation of
	 * the example above.
	 */
	public static int getDisplayHeight( Context context )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getDisplayHeight()" );
		WindowManager windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		Display display = windowManager.getDefaultDisplay( );
		int width = display.getWidth( );
		int height = display.getHeight( );
		return height >= width ? height : width;
	}

	public static String getDeviceModel( )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getDeviceModel()" );
		return sDeviceModel;
	}

	public static String getSDKVersion( )
	{
		if ( LOG_DEBUG )
			SDKLog.d( TAG, "getSDKVersion()" );
		return sSDKVersion;
	}
}
