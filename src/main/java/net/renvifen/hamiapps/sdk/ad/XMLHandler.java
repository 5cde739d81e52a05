/*
 * Collects the text of each element in a SAX stream and, at each closing tag, stores it in the
 * matching field of the AdInfo it was built with. The text buffer is created in startDocument and
 * cleared at every opening and closing tag, so a parent element only sees text that follows its
 * last child.
 */
package net.renvifen.hamiapps.sdk.ad;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class XMLHandler extends DefaultHandler {
	final AdInfo adInfo;
	private StringBuilder mValue;
	
	XMLHandler(AdInfo adInfo) {
		super();
		this.adInfo = adInfo;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The buffer is created here, so the handler depends on startDocument being called before
		// any other callback.
		mValue = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(qName == null || qName.trim().length() == 0) {
			qName = localName;
		}
		mValue.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// One text node may arrive in several characters calls, so the pieces are appended rather
		// than assigned.
		mValue.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// When the parser supplies no qualified name, the local name is matched instead.
		if(qName == null || qName.trim().length() == 0) {
			qName = localName;
		}
		// Unrecognised elements are ignored, and a repeated element overwrites the earlier value,
		// so the last one wins.
		if(qName.equals(AdInfo.AD_URL)) {
			adInfo.mAdURL = mValue.toString().trim();
		} else if(qName.equals(AdInfo.FWD_URL)) {
			adInfo.mFwdURL = mValue.toString().trim();
		} else if(qName.equals(AdInfo.CTID)) {
			adInfo.mCtId = mValue.toString().trim();
		} else if(qName.equals(AdInfo.CHID)) {
			adInfo.mChId = mValue.toString().trim();
		} else if(qName.equals(AdInfo.INTERVAL)) {
			try {
				// Surrounding whitespace is trimmed first. A non-numeric value such as "10s" is
				// logged and leaves the interval unchanged, which is -1 after a reset.
				adInfo.mInterval = Integer.parseInt(mValue.toString().trim());
			} catch(Exception e) {
				if(Constants.LOG_ERROR) SDKLog.e(AdInfo.TAG, e.toString());
			}
		}
		
		mValue.setLength(0);
	}
}
