/*
 * Robolectric tests of the input checks on the login, sign-up, phone sign-up and change-password
 * screens, plus how membership codes returned by a login are stored in PreferenceHelper. Most
 * checks type values into fields, click the screen's button, and compare the message of the dialog
 * that appears, found through BookingSupport, with a string resource. The change-password screen
 * reports through toasts instead. The last test logs in to two accounts set up by
 * BookingSupport.withMemberships and reads the stored membership fields once each login screen is
 * finishing.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.calravo.golf.activity.AccountTest.login;
import static tw.calravo.golf.activity.AccountTest.type;
import static tw.calravo.golf.activity.BookingSupport.waitFor;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

/** The input checks of the account screens and the membership code mapping. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

	/**
	 * Clicks the button, then returns the message of the most recent dialog. This assumes the
	 * click has just shown that dialog.
	 */
	private static String dialogAfterClick(Activity a, int button) {
		a.findViewById(button).performClick();
		return BookingSupport.message(BookingSupport.dialog());
	}

	/** Login: a malformed e-mail, then a password outside 6 to 10 characters, are refused. */
	@Test
	public void loginChecksEmailAndPasswordLength() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, ViewIds.edt_email, "user@example");
		// The password has six characters, inside the allowed range, so only the e-mail can cause
		// the first refusal.
		type(login, ViewIds.edt_password, "123456");
		assertEquals(login.getString(StringResourceIds.emailerr), dialogAfterClick(login, ViewIds.btn_login));
		type(login, ViewIds.edt_email, "user@example.com");
		// Eleven characters, one over the ten-character maximum, with a now well-formed e-mail.
		type(login, ViewIds.edt_password, "12345678901");
		assertEquals(login.getString(StringResourceIds.passworderr), dialogAfterClick(login, ViewIds.btn_login));
		// A refused input must leave the login button enabled so the user can retry.
		assertTrue(login.loginButton.isEnabled());
	}

	/** Sign-up: a confirmation that differs from the password is refused. */
	@Test
	public void signUpChecksConfirmation() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, ViewIds.edt_email, "new@example.com");
		type(register, ViewIds.edt_password, "abc123");
		// The confirmation differs from the password only in its last character, which is enough
		// to get the password error.
		type(register, ViewIds.edt_password2, "abc124");
		assertEquals(register.getString(StringResourceIds.passworderr), dialogAfterClick(register, ViewIds.btn_register));
	}

	/** Phone sign-up: a number not of 10 digits starting 09, then an empty name, are refused. */
	@Test
	public void phoneSignUpChecksNumberAndName() {
		NewUserActivity newUser = Robolectric.buildActivity(NewUserActivity.class).setup().get();
		// Ten digits but starting 08, so the number is refused before the name is checked.
		type(newUser, ViewIds.edt_msisdn, "0812345678");
		assertEquals(newUser.getString(StringResourceIds.msisdnerror), dialogAfterClick(newUser, ViewIds.regBtn));
		// A valid 09 number with the name left empty moves the refusal to the name check.
		type(newUser, ViewIds.edt_msisdn, "0912345678");
		assertEquals(newUser.getString(StringResourceIds.nameerror), dialogAfterClick(newUser, ViewIds.regBtn));
	}

	/** Change password: a short current password, then differing new passwords, are refused. */
	@Test
	public void changePasswordChecks() {
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// On this screen the field with id edt_coupon holds the current password. Five characters
		// is one under the minimum, while the new passwords match.
		type(change, ViewIds.edt_coupon, "12345");
		type(change, ViewIds.edt_password2, "654321");
		type(change, ViewIds.edt_password3, "654321");
		change.findViewById(ViewIds.btn_finish).performClick();
		// The expected toast is the current-password length message.
		assertEquals("目前密碼長度需為6~10碼", ShadowToast.getTextOfLatestToast());
		type(change, ViewIds.edt_coupon, "123456");
		// The current password now has a valid length, and the confirmation differs by one
		// character, so the mismatch toast follows.
		type(change, ViewIds.edt_password3, "654320");
		change.findViewById(ViewIds.btn_finish).performClick();
		assertEquals("新密碼與新密碼確認需相同", ShadowToast.getTextOfLatestToast());
		// Neither refusal may start another activity.
		assertNull(shadowOf(change).getNextStartedActivity());
	}

	/** Membership codes: user.period stores type 3 with payment and end date, user.coupon type 4 with the coupon. */
	@Test
	public void membershipCodeMapping() throws Exception {
		// Sets up stub accounts whose login answers carry membership codes.
		BookingSupport.withMemberships();
		Context ctx = RuntimeEnvironment.getApplication();
		final LoginActivity period = login("period@example.com", "123456");
		// login comes from AccountTest. The preferences are read only once the login screen is
		// finishing.
		waitFor(() -> period.isFinishing());
		assertEquals(3, PreferenceHelper.getMemberType(ctx));
		// The payment key is stored as the two-character string "03".
		assertEquals("03", PreferenceHelper.getPaymentKey(ctx));
		// A period membership must store an end date in the future.
		assertTrue(PreferenceHelper.getEndedAt(ctx).getTime() > System.currentTimeMillis());

		final LoginActivity coupon = login("coupon@example.com", "123456");
		waitFor(() -> coupon.isFinishing());
		assertEquals(4, PreferenceHelper.getMemberType(ctx));
		// A coupon membership must store a non-empty coupon name and a future coupon end date.
		assertTrue(PreferenceHelper.getCouponName(ctx).length() > 0);
		assertTrue(PreferenceHelper.getCouponEndedAt(ctx).getTime() > System.currentTimeMillis());
	}
}
