/*
 * Tests the rules of LicenseInfo against licence XML built in memory. parse must accept the XML,
 * and isValid(package, device id, type) must then accept only a matching package, device and type
 * 0. A "time interval" licence is valid only while the current time lies between its begin and end
 * times. The last test passes a signed licence bundle to LicenseService.hasValidLicense and
 * expects a refusal.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import net.renvifen.hamiapps.sdk.license.LicenseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Rules of a licence: its XML must name this app, device and type; a time licence holds only inside its window. */
@RunWith(RobolectricTestRunner.class)
public class LicenseRulesTest {

	private static final String PKG = "tw.calravo.golf";
	private static final String IMEI = "356938035643809";

	/**
	 * Builds a licence with a fixed package, type 0, the test device id and user. When begin is
	 * null, both beginTime and endTime are omitted and end is ignored.
	 */
	private static String xml(String serviceType, String begin, String end) {
		return "<license><packageName>" + PKG + "</packageName><licenseType>0</licenseType>"
				+ "<serviceType>" + serviceType + "</serviceType><IMEI>" + IMEI + "</IMEI><userId>u1</userId>"
				+ (begin == null ? "" : "<beginTime>" + begin + "</beginTime><endTime>" + end + "</endTime>")
				+ "</license>";
	}

	/**
	 * Formats the current time shifted by the given hours, in the GMT+08:00 zone, as yyyy-MM-dd
	 * HH:mm:ss. For example, -1 gives the time one hour ago. The long constant keeps the
	 * multiplication in long arithmetic.
	 */
	private static String hoursFromNow(int hours) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return f.format(new Date(new Date().getTime() + hours * 3600000L));
	}

	private static LicenseInfo parse(String xml) {
		LicenseInfo info = new LicenseInfo();
		// Asserting here makes any test that needs well-formed XML fail at the parse step, not
		// later at isValid.
		assertTrue(info.parse(xml));
		return info;
	}

	@Test
	public void unlimitedLicenceMustMatchAppDeviceAndType() {
		LicenseInfo info = parse(xml("unlimited", null, null));
		assertTrue(info.isValid(PKG, IMEI, 0));
		// Changing only the device id, then only the package, then only the requested type, each
		// makes the same licence invalid.
		assertFalse(info.isValid(PKG, "000000000000000", 0));
		assertFalse(info.isValid("other.app", IMEI, 0));
		assertFalse(info.isValid(PKG, IMEI, 1));
		// Apart from the time-window licences below, only the "unlimited" service type is shown as
		// valid. A "monthly" licence is refused even when every other field matches.
		assertFalse(parse(xml("monthly", null, null)).isValid(PKG, IMEI, 0));
		// Truncated XML makes parse return false.
		assertFalse(new LicenseInfo().parse("<license><packageName>"));
	}

	@Test
	public void timeLicenceHoldsOnlyInsideItsWindow() {
		// A window from one hour ago to one hour ahead holds. A window wholly past, one wholly in
		// the future, and a time licence with no window are all refused.
		assertTrue(parse(xml("time interval", hoursFromNow(-1), hoursFromNow(1))).isValid(PKG, IMEI, 0));
		assertFalse(parse(xml("time interval", hoursFromNow(-2), hoursFromNow(-1))).isValid(PKG, IMEI, 0));
		assertFalse(parse(xml("time interval", hoursFromNow(1), hoursFromNow(2))).isValid(PKG, IMEI, 0));
		assertFalse(parse(xml("time interval", null, null)).isValid(PKG, IMEI, 0));
	}

	@Test
	public void signedLicenceIsRefusedWithoutKey() {
		Bundle answer = new Bundle();
		// The bundle carries the licence XML, a signature and the device id under the keys defined
		// in Constants.
		answer.putString(Constants.KEY_STRING_LICENSE_DATA, xml("unlimited", null, null));
		answer.putString(Constants.KEY_STRING_LICENSE_SIGNATURE, "302c02140a0b0c");
		answer.putString(Constants.KEY_STRING_IMEI, IMEI);
		assertFalse(LicenseService.hasValidLicense(RuntimeEnvironment.getApplication(), answer));
	}
}
