/*
 * Holds one ad description read from an XML string: two URLs, two ids and an interval. parse
 * resets the fields and then runs a SAX parser whose XMLHandler writes each recognised element's
 * text straight into the package-private fields. Afterwards the getters read those fields, and
 * isValid checks that the required ones arrived with usable values.
 */
package net.renvifen.hamiapps.sdk.ad;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.xml.sax.SAXException;

public class AdInfo {
	static final String TAG = AdInfo.class.getSimpleName();
	
	/**
	 * Element names that XMLHandler compares, case-sensitively, with each closing tag.
	 */
	static final String AD_URL = "AdUrl";
	static final String FWD_URL = "FwdUrl";
	static final String CTID = "CtId";
	static final String CHID = "ChId";
	static final String INTERVAL = "Interval";
	
	String mAdURL;
	String mFwdURL;
	String mCtId;
	String mChId;
	int mInterval;
	
	private void defaultValues() {
		mAdURL = null;
		mFwdURL = null;
		mCtId = null;
		mChId = null;
		// -1 marks an interval not yet read, and it fails isValid, which needs a positive value.
		mInterval = -1;
	}
	
	public AdInfo() {
		defaultValues();
	}
	
	public boolean parse(String xml) {
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "parse()");
		// Reset first so that a value from an earlier parse cannot survive when the new XML lacks
		// that element.
		defaultValues();
		XMLHandler xmlHandler = new XMLHandler(this);
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Do not resolve external entities; parsers lacking these features are left as they are
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			if(Constants.LOG_ERROR) SDKLog.e(TAG, e.toString());
		}
		ByteArrayInputStream is = null;
		SAXParser sp = null;
		// getBytes uses the platform default charset; a null xml throws NullPointerException out
		// of parse, since only parser and I/O exceptions are caught.
		try {
			is = new ByteArrayInputStream(xml.getBytes());
			sp = spf.newSAXParser();
			sp.parse(is, xmlHandler);
			// True only means the document parsed: XML with none of the expected elements still
			// returns true, so callers also need isValid.
			return true;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On failure, values from elements closed before the error have already been stored.
		return false;
	}
	
	public String getAdURL() {
		return mAdURL;
	}
	
	public String getFwdURL() {
		return mFwdURL;
	}
	
	public String getCtId() {
		return mCtId;
	}
	
	public String getChId() {
		return mChId;
	}
	
	public int getInterval() {
		return mInterval;
	}
	
	public boolean isValid() {
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "isValid()");
		// FwdUrl is not required here; an Interval of 0 or an empty ChId makes the ad invalid.
		return 	mAdURL != null && mAdURL.length() > 0 && 
				mInterval > 0 &&
				mCtId != null && mCtId.length() > 0 &&
				mChId != null && mChId.length() > 0;
	}
	
}
