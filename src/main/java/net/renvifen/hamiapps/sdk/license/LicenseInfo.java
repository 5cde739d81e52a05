/*
 * Holds the fields of one license and decides whether it applies to a device and package. parse
 * feeds the XML text to a SAX parser, whose XMLHandler writes each recognised element straight
 * into this object's public fields. isValid then compares those fields with the caller's package
 * name, device id and license type, and checks the service type and time window. parse must run
 * first: an object with default null fields always fails isValid.
 */
package net.renvifen.hamiapps.sdk.license;

import static net.renvifen.hamiapps.sdk.Constants.LOG_DEBUG;
import static net.renvifen.hamiapps.sdk.Constants.LOG_ERROR;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.xml.sax.SAXException;

public class LicenseInfo {
  
  /**
   * Also used by XMLHandler as the tag for its date-parse error logs.
   */
  static final String TAG = "LicenseInfo";
  
  /**
   * Default for mLicenseType, so a license whose licenseType element is missing or empty counts as
   * this type.
   */
  public static final int INSTALL_LICENSE_TYPE = 0;
  /**
   * Matched with case-sensitive equals in isValid; any other value makes the license invalid.
   */
  public static final String UNLIMITED_SERIVE_TYPE = "unlimited";
  public static final String DURATION_SERIVE_TYPE = "time interval";

  /**
   * XMLHandler reads beginTime and endTime in this fixed offset, so "08:00:00" in the text is
   * midnight UTC.
   */
  static final String TIME_ZONE_ID = "GMT+08:00";
  static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Element names compared with the qName, or the localName, in XMLHandler.endElement.
   */
  static final String PACKAGE_NAME = "packageName";
  static final String LICENSE_TYPE = "licenseType";
  static final String SERVICE_TYPE = "serviceType";
  static final String USER_ID = "userId";
  static final String IMEI = "IMEI";
  static final String BEGIN_TIME = "beginTime";
  static final String END_TIME = "endTime";

  /**
   * Written only by XMLHandler during parse; a field whose element is absent keeps its prior
   * value.
   */
  public String mPackageName = null;
  public int mLicenseType = INSTALL_LICENSE_TYPE;
  public String mServiceType = null;
  public String mIMEI = null;
  public String mUserId = null;
  public Calendar mBeginTime = null;
  public Calendar mEndTime = null;
  
  /**
   * Returns true when the parser reaches the end without a configuration, SAX or I/O exception;
   * fields set before such an error stay set.
   */
  public boolean parse(String data) {
    if( LOG_DEBUG ) SDKLog.d(TAG, "parse()");
    boolean returnCode = false;
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      XMLHandler handler = new XMLHandler(this);
      try {
        ByteArrayInputStream input = new ByteArrayInputStream(data.getBytes());
        factory.newSAXParser().parse(input, handler);
        returnCode = true;
      } catch(ParserConfigurationException pce) {
        pce.printStackTrace();
      } catch(SAXException saxe) {
        saxe.printStackTrace();
      } catch(IOException ioe) {
        ioe.printStackTrace();
      }
    } finally {
    }
    return returnCode;
  }
  
  /**
   * Checks the device id, then the package, then the license type; the first mismatch logs and
   * returns false. A null or empty id or package returns false without logging.
   */
  public boolean isValid(String pkgName, String imei, int licenseType) {
    if( LOG_DEBUG ) SDKLog.d(TAG, "isValid()");
    boolean returnCode = false;
    if( imei != null && imei.length() > 0 && pkgName != null
        && pkgName.length() > 0 ) {
      // A null stored id counts as a mismatch.
      if( !(mIMEI != null && imei.equals(mIMEI)) ) {
        if( LOG_ERROR ) SDKLog.e(TAG, "IMEI error");
        if( LOG_ERROR ) SDKLog.e(TAG, "licensed IMEI=" + mIMEI);
        if( LOG_ERROR ) SDKLog.e(TAG, "IMEI=" + imei);
      } else if( !(mPackageName != null && pkgName.equals(mPackageName)) ) {
        if( LOG_ERROR ) SDKLog.e(TAG, "PackageName error");
        if( LOG_ERROR ) SDKLog.e(TAG, "licensed PackageName=" + mPackageName);
        if( LOG_ERROR ) SDKLog.e(TAG, "PackageName=" + pkgName);
      } else if( !(licenseType == mLicenseType) ) {
        if( LOG_ERROR ) SDKLog.e(TAG, "LicenseType error");
        if( LOG_ERROR ) SDKLog.e(TAG, "licensed LicenseType=" + mLicenseType);
        if( LOG_ERROR ) SDKLog.e(TAG, "LicenseType=" + licenseType);
      } else {
        if( mServiceType == null ) {
          if( LOG_ERROR ) SDKLog.e(TAG, "ServiceType null");
        } else if( mServiceType.equals(UNLIMITED_SERIVE_TYPE) ) {
          if( LOG_DEBUG ) SDKLog.d(TAG, "ServiceType=UNLIMITED_SERIVE_TYPE");
          returnCode = true;
        } else if( mServiceType.equals(DURATION_SERIVE_TYPE) ) {
          if( LOG_DEBUG ) SDKLog.d(TAG, "ServiceType=DURATION_SERIVE_TYPE");
          
          Calendar cal = Calendar.getInstance();
          
          if( mBeginTime != null && mEndTime != null ) {
            // Both comparisons are strict, so a check at exactly the begin or end instant fails; a
            // missing bound also fails, without the expiry log.
            if( mBeginTime.before(cal) && mEndTime.after(cal) )
              returnCode = true;
            
            if( returnCode == false ) {
              if( LOG_ERROR ) SDKLog.e(TAG, "expired license");
            }
          }
        } else {
          if( LOG_ERROR ) SDKLog.e(TAG, "ServiceType error");
          if( LOG_ERROR ) SDKLog.e(TAG, "ServiceType=" + mServiceType);
        }
      }
    }
    return returnCode;
  }
}
