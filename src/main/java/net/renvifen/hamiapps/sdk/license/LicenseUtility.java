package net.renvifen.hamiapps.sdk.license;

import static net.renvifen.hamiapps.sdk.Constants.PUBLIC_KEY;
import static net.renvifen.hamiapps.sdk.license.Constants.DEVICE_DATA_NETWORK;
import static net.renvifen.hamiapps.sdk.license.Constants.DEVICE_DATA_NETWORK_CONTENT_URI;
import static net.renvifen.hamiapps.sdk.license.Constants.DEVICE_IMEI;
import static net.renvifen.hamiapps.sdk.license.Constants.LICENSE_CONTENT_URI;
import static net.renvifen.hamiapps.sdk.license.Constants.LICENSE_DATA;
import static net.renvifen.hamiapps.sdk.license.Constants.LICENSE_SIGNATURE;
import static net.renvifen.hamiapps.sdk.license.Constants.LOG_DEBUG;
import static net.renvifen.hamiapps.sdk.license.Constants.LOG_ERROR;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * Static helpers for reading signed licenses from a content provider and checking them against
 * this device and package.
 */
public class LicenseUtility {

  private static final String TAG = "LicenseUtility";
  
  public static final int INSTALL_LICENSE = 0;
    
  public static String sIMEI = null;

  private LicenseUtility() {
  }

  /*
   * This method verifies the license and returns a boolean type value.
   * 
   * @param pkgName package name of the applicaction
   * 
   * @param imei IMEI of the device where the application is installed.
   * 
   * @param licensedInstalledInfos The ArrayList which contains the
   * LicenseInfo objects for the applications. It can be got by calling
   * getLicenseInfo()
   * 
   * @return true if the license is valid, otherwise, return false
   * 
   * @see LicenseInfo LicenseInfo
   */
  public static boolean verifyLicense(String pkgName, String imei, ArrayList licensedInstalledInfos) {
    if (LOG_DEBUG) SDKLog.d(TAG, "verifyLicense()");
    boolean returnCode = false;
    // Returns true at the first entry that validates as an install license. An empty list gives
    // false and a null list throws. Every element must be a LicenseInfo.
    for (int i = 0; i < licensedInstalledInfos.size(); ++i) {
      LicenseInfo licenseInfo = (LicenseInfo) licensedInstalledInfos.get(i);
      if (licenseInfo.isValid(pkgName, imei, LicenseInfo.INSTALL_LICENSE_TYPE)) {
        returnCode = true;
        break;
      }
    }

    return returnCode;
  }

  /*
   * The method returns an ArrayList which contains the LicenseInfo objects
   * whose license data carries a valid signature.
   * 
   * The returned ArrayList can be used to check the validation of license by
   * verifyLicense().
   * 
   * @param context The Application Context
   * 
   * @param uri The content URI queried for the license information.
   * 
   * @return the ArrayList of the LicenseInfo objects. If there is no correct
   * license information for uri, then an empty ArrayList will be returned.
   * 
   * @throws AMNotFoundException If the query returns no cursor.
   * 
   * @see LicenseInfo LicenseInfo
   */
  public static ArrayList getLicenseInfo(Context context, Uri uri) throws AMNotFoundException {
    if (LOG_DEBUG) SDKLog.d(TAG, "getLicenseInfo(Context, Uri)");
    ArrayList licensedInstalledInfos = new ArrayList();
    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
    if (cursor == null) {
      throw new AMNotFoundException();
    }
    if (LOG_DEBUG) SDKLog.d(TAG, "cursor.count=" + cursor.getCount());
    if (cursor.moveToFirst()) {
      // Column indices are looked up once and reused for every row.
      int dist = cursor.getColumnIndex(LICENSE_DATA);
      int sist = cursor.getColumnIndex(LICENSE_SIGNATURE);
      int dili = cursor.getColumnIndex(DEVICE_IMEI);
      while (cursor.isAfterLast() == false) {
        String strData = cursor.getString(dist);
        String strSignature = cursor.getString(sist);
        String strIMEI = cursor.getString(dili);
        // Holds the IMEI of the last row read, whether or not its signature checks out.
        synchronized (LicenseUtility.class) {
          sIMEI = strIMEI;
        }
        // Rows are parsed only after the DSA signature over the raw data bytes verifies. The
        // signature column is hex text and is converted to bytes first. Rows missing data or
        // signature are skipped.
        if (strData != null && strSignature != null
            && MiscUtility.verifyDSASignature(PUBLIC_KEY, MiscUtility.hexStringToByteArray(strSignature),
                strData.getBytes())) {

          LicenseInfo licenseInfo = new LicenseInfo();
          licenseInfo.parse(strData);
          licensedInstalledInfos.add(licenseInfo);
        } else {
          if( LOG_ERROR ) SDKLog.e(TAG, "signature error");
        }
        cursor.moveToNext();
      }
    } else {
      // An empty result closes the cursor and returns an empty list.
      if (cursor != null)
        cursor.close();
      return licensedInstalledInfos;
    }
    cursor.close();
    return licensedInstalledInfos;
  }

  /*
   * This method returns an ArrayList which contains the LicenseInfo objects
   * for the given package name and license type.
   * 
   * The returned ArrayList can be used to check the validation of license by
   * verifyLicense().
   * 
   * @param context The Application Context.
   * 
   * @param pkgName The package name of the application
   * 
   * @param licenseType The type of license, 0: application installation
   * license
   * 
   * @return The ArrayList of the LicenseInfo objects. If there is no correct
   * license information for pkgName and licenseType, then an empty ArrayList
   * will be returned.
   * 
   * @throws AMNotFoundException If the query returns no cursor.
   * 
   * @see LicenseInfo LicenseInfo
   */
  public static ArrayList getLicenseInfo(Context context, String pkgName, int licenseType)
      throws AMNotFoundException {
    if (LOG_DEBUG) SDKLog.d(TAG, "getLicesneInfo()");
    ArrayList licensedInstalledInfos;

    // A null context, an empty package name or a negative type is rejected before any query.
    if (context == null || pkgName == null || pkgName.length() <= 0 || licenseType < 0) {
      throw new IllegalArgumentException();
    }
   
    Uri uri;
    // The path is the package name and the type, for example "com.example.app/0" for an install
    // license.
    uri = Uri.withAppendedPath(LICENSE_CONTENT_URI, pkgName + "/" + Integer.toString(licenseType));

    licensedInstalledInfos = getLicenseInfo(context, uri);
    return licensedInstalledInfos;
  }

  /*
   * This method returns data network information of the device.
   * 
   * @param context The Application Context
   * 
   * @return the information of data network
   * 
   * @throws AMNotFoundException If the query returns no cursor.
   */
  public static String getDataNetwork(Context context) throws AMNotFoundException {
    if (LOG_DEBUG) SDKLog.d(TAG, "getDataNetwork()");
    String returnString = null;
    Cursor cursor = context.getContentResolver().query(DEVICE_DATA_NETWORK_CONTENT_URI, null, null, null, null);
    if (cursor == null) {
      throw new AMNotFoundException();
    }

    // Only the first row is read. If there are no rows, the result is null.
    if (cursor.moveToFirst()) {
      returnString = cursor.getString(cursor.getColumnIndex(DEVICE_DATA_NETWORK));
    }
    cursor.close();
    return returnString;
  }
}
