/*
 * Tests ProfileActivity against a reset StubServer. open() builds the screen, waits until the name
 * field is filled from the server reply, then runs the main looper 300 ms forward so spinner
 * changes and the zip code settle. The first test edits and saves a profile, then reopens it to
 * read it back. The second test calls submit() on a screen that was only created, to reach the
 * name and phone checks.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.calravo.golf.activity.BookingSupport.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import golfstub.StubServer;
import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

/** The profile screen and its rules against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private Application app;

	@Before
	public void setUp() {
		StubServer.start().reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Moves the main looper 300 ms forward, running any posted work that falls due in that time,
	 * such as spinner selection callbacks.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private static ProfileActivity open() throws Exception {
		final ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// The name field stays empty until the profile reply is applied, so its length is polled.
		waitFor(() -> p.nameInput.getText().length() > 0);
		settle();
		return p;
	}

	/** The profile loads, a new county, district (zip follows) and phone are saved and read back. */
	@Test
	public void loadEditSaveReload() throws Exception {
		PreferenceHelper.setUserId(app, "1001");
		ProfileActivity p = open();
		assertEquals("王小明", p.nameInput.getText().toString());
		// User 1001's profile comes back with these values; district 中正區 shows zip 100.
		assertEquals("1970", p.yearSpinner.getSelectedItem());
		assertTrue(p.maleRadio.isChecked() && p.zone1Check.isChecked() && p.zone2Check.isChecked() && !p.zone3Check.isChecked());
		assertEquals("中正區", p.districtSpinner.getSelectedItem());
		assertEquals("100", p.zipView.getText().toString());

		// Changing the county refills the district spinner from districts[3]. After settling,
		// index 14 is selected and the zip changes to 235.
		p.countySpinner.setSelection(3); // 新北市
		settle();
		assertEquals(p.districts[3].length, p.districtSpinner.getCount());
		p.districtSpinner.setSelection(14); // 中和區
		settle();
		assertEquals("235", p.zipView.getText().toString());
		p.phoneInput.setText("0911222333");
		p.addressInput.setText("中山路1號");
		// Finish saves and closes the screen. The district is also kept in preferences, and the
		// server received saveProfile over https.
		p.findViewById(ViewIds.btn_finish).performClick();
		waitFor(p::isFinishing);
		assertEquals("中和區", PreferenceHelper.getDistrict(app));
		assertEquals("https", StubServer.start().scheme("saveProfile"));

		// The stored district is cleared before reopening, so the district shown again cannot come
		// from that preference.
		PreferenceHelper.setDistrict(app, "");
		ProfileActivity again = open();
		assertEquals("0911222333", again.phoneInput.getText().toString());
		assertEquals("新北市", again.countySpinner.getSelectedItem());
		assertEquals("中和區", again.districtSpinner.getSelectedItem());
		assertEquals("235", again.zipView.getText().toString());
		assertEquals("中山路1號", again.addressInput.getText().toString());
	}

	/** Checks: a blank name, then a phone that is not "09" and 8 digits, stop the save; the phone is cleared. */
	@Test
	public void nameAndPhoneChecksStopTheSave() {
		PreferenceHelper.setUserId(app, "1002");
		// The screen is only created, so submit() runs with a blank name and nameerror is shown
		// first.
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).create().get();
		p.submit();
		assertEquals(p.getString(StringResourceIds.nameerror), BookingSupport.message(BookingSupport.dialog()));
		p.nameInput.setText("李小華");
		// 0812345678 has the wrong prefix, and 091234567 has only 7 digits after 09. Each one
		// shows msisdnerror, and pressing OK clears the phone field.
		for (String phone : new String[] { "0812345678", "091234567" }) {
			p.phoneInput.setText(phone);
			p.submit();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(p.getString(StringResourceIds.msisdnerror), shadowOf(dialog).getMessage());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("", p.phoneInput.getText().toString());
		}
		// No save happened, so the screen is still open.
		assertFalse(p.isFinishing());
	}
}
