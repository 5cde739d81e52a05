/*
 * Fills one LicenseInfo from SAX events. characters collects text into a buffer, and endElement
 * maps the element name to a field, converting types and times, then clears the buffer.
 * startDocument must run before any other callback because it creates the buffer and the date
 * format. The buffer holds all text since the previous end tag, so whitespace between tags becomes
 * part of the next value, which is stored untrimmed.
 */
package net.renvifen.hamiapps.sdk.license;

import static net.renvifen.hamiapps.sdk.Constants.LOG_ERROR;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class XMLHandler extends DefaultHandler {
  /**
   * The handler writes into this object directly; it keeps no copy.
   */
  final LicenseInfo licenseInfo;

  private StringBuilder mValue;
  /**
   * Created per document with the fixed offset; SimpleDateFormat keeps state, so one handler
   * serves one parse at a time.
   */
  private SimpleDateFormat mDateFormat;

  XMLHandler(LicenseInfo licenseInfo) {
    super();
    this.licenseInfo = licenseInfo;
  }

  @Override
  public void startDocument() throws SAXException {
    super.startDocument();
    mValue = new StringBuilder();
    TimeZone tz = TimeZone.getTimeZone(LicenseInfo.TIME_ZONE_ID);
    mDateFormat = new SimpleDateFormat(LicenseInfo.DATE_FORMAT);
    mDateFormat.setTimeZone(tz);
  }

  // External entities are never loaded; they resolve to empty content.
  @Override
  public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
    return new InputSource(new StringReader(""));
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException {
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    super.characters(ch, start, length);
    // A parser may deliver one text node in several chunks, so the pieces are appended.
    mValue.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String name) throws SAXException {
    super.endElement(uri, localName, name);
    // Falls back to localName when qName is empty.
    if (name == null || name.trim().length() == 0) {
      name = localName;
    }

    if (name != null) {
      if (name.equals(LicenseInfo.PACKAGE_NAME)) {
        licenseInfo.mPackageName = mValue.toString();
      } else if (name.equals(LicenseInfo.LICENSE_TYPE)) {
        // An empty value leaves the previous type in place.
        if( mValue.toString().length() > 0 )
          licenseInfo.mLicenseType = Integer.parseInt(mValue.toString());
      } else if (name.equals(LicenseInfo.SERVICE_TYPE)) {
        licenseInfo.mServiceType = mValue.toString();
      } else if (name.equals(LicenseInfo.IMEI)) {
        licenseInfo.mIMEI = mValue.toString();
      } else if (name.equals(LicenseInfo.USER_ID)) {
        licenseInfo.mUserId = mValue.toString();
      } else if (name.equals(LicenseInfo.BEGIN_TIME)) {
        // Cleared first so an empty or unparsable time leaves null, which makes isValid reject a
        // time-interval license.
        licenseInfo.mBeginTime = null;
        if( mValue.toString().length() > 0 )
          try {
            Date date = mDateFormat.parse(mValue.toString());
            licenseInfo.mBeginTime = Calendar.getInstance();
            licenseInfo.mBeginTime.setTime(date);
          } catch (ParseException e) {
            if (LOG_ERROR) SDKLog.e(LicenseInfo.TAG, e.toString());
          }
      } else if (name.equals(LicenseInfo.END_TIME)) {
        licenseInfo.mEndTime = null;
        if( mValue.toString().length() > 0 )
          try {
            Date date = mDateFormat.parse(mValue.toString());
            licenseInfo.mEndTime = Calendar.getInstance();
            licenseInfo.mEndTime.setTime(date);
          } catch (ParseException e) {
            if (LOG_ERROR) SDKLog.e(LicenseInfo.TAG, e.toString());
          }
      }
    }
    // Cleared after every end tag, recognised or not, so the next value starts empty.
    mValue.setLength(0);
  }
}
