/*
 * Opens the course detail screen for courses already synced into the local database, signed in as
 * member 1001 with member type 2. It checks the price and point texts, sends the directions
 * request with and without a last known GPS location, and checks where the book button leads with
 * and without stored credentials. Each test opens the screen through open, which idles the main
 * looper so work posted during setup has run before anything is read.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.service.SyncCourseService;

@RunWith(RobolectricTestRunner.class)
public class GolfCourseInfoActivityTest {
	private Context ctx;

	/**
	 * The signed-in member and the synced course rows must exist before any screen opens, because
	 * the screen loads its course from the id in the intent.
	 */
	@Before
	public void syncCourses() {
		ctx = BookingSupport.signIn("1001", 2, true);
		BookingSupport.sync(SyncCourseService.class);
	}

	/**
	 * The id goes in as a boxed Long, the extra type the screen reads, as getLongExtra in
	 * bookButtonOpensLoginOrBooking shows.
	 */
	private GolfCourseInfoActivity open(long courseId) {
		Intent intent = new Intent(ctx, GolfCourseInfoActivity.class).putExtra("golfCourseId", Long.valueOf(courseId));
		ActivityController<GolfCourseInfoActivity> c = Robolectric.buildActivity(GolfCourseInfoActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c.get();
	}

	private String text(GolfCourseInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Course 1 has a special of 500/600 off and 20 points: shown beside the struck list price. */
	@Test
	public void showsPricesWithSpecial() {
		GolfCourseInfoActivity a = open(1);
		assertEquals("北海岸高爾夫球場", a.getTitle().toString());
		// Member type 2 gets course 1's special, so each field shows the special price, then the
		// list price: 2600 - 500 = 2100 and 3600 - 600 = 3000.
		assertEquals("2100 2600元", text(a, ViewIds.txt_price1));
		assertEquals("3000 3600元", text(a, ViewIds.txt_price2));
		// The special's 20 points are shown before the regular 10.
		assertEquals("20 10點", text(a, ViewIds.txt_point));
		assertEquals("2200元", text(a, ViewIds.txt_price3));
		assertEquals("1900元", text(a, ViewIds.txt_price4));
		assertEquals("18 洞", text(a, ViewIds.txt_holes));
	}

	/** Without a device location the prompt leads to the location settings; with one the maps page opens. */
	@Test
	public void directionsNeedTheDeviceLocation() {
		GolfCourseInfoActivity a = open(1);
		// With no last known location set, the click can only show the prompt to turn location on.
		a.findViewById(ViewIds.btn_direction).performClick();
		AlertDialog prompt = BookingSupport.dialog();
		assertEquals("必須開啟定位服務,才能使用導航功能。", BookingSupport.message(prompt));
		BookingSupport.press(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());

		// Set on the GPS provider, the provider whose last known location the screen queries in
		// this test.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.0);
		here.setLongitude(121.5);
		here.setTime(1);
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Clicking the address also asks for directions, now with a location to start from.
		a.findViewById(ViewIds.txt_address).performClick();
		Intent maps = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), maps.getComponent().getClassName());
		// saddr is the latitude and longitude set above; daddr is course 1's address as stored,
		// including its trailing space.
		assertEquals("https://maps.google.com/maps?saddr=25.0,121.5&daddr=新北市石門區北海路100號 &t=h&z=10", maps.getStringExtra("url"));
	}

	/** Booking needs a login; signed in it opens the booking screen for the course and closes this one. */
	@Test
	public void bookButtonOpensLoginOrBooking() {
		// Course 2 is opened with the credentials from setUp still stored, so booking goes
		// straight to OrderActivity.
		GolfCourseInfoActivity a = open(2);
		a.findViewById(ViewIds.btn_order).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(2L, order.getLongExtra("golfCourseId", -1));
		assertTrue(a.isFinishing());

		// Clearing the credentials with remember set to false makes the screen treat the user as
		// logged out.
		PreferenceHelper.saveCredentials(ctx, null, null, false);
		a = open(2);
		a.findViewById(ViewIds.btn_order).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
