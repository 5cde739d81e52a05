/*
 * Drives the login, sign-up, activation, password-change and logout screens under Robolectric
 * against a StubServer, and checks what each flow leaves in PreferenceHelper, which broadcasts it
 * sends and which menu items GolfActivity offers. Flows that reach the server click the real
 * buttons, then poll with waitFor until the activity finishes or its button is enabled again,
 * because replies reach the main looper later. Edge cases in reply handling instead call the
 * activity's response handler directly with hand-built JSON, with no request sent. Shared
 * preferences carry state from one step to the next, so each test sets stored credentials before
 * it opens a screen.
 */
package tw.calravo.golf.activity;

import static tw.calravo.golf.activity.BookingSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.EditText;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import java.io.IOException;

import golfstub.StubServer;
import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.ViewIds;

/** The account screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Started and reset before every test, then asked which scheme a named request used and which
	 * PIN it issued last.
	 */
	private StubServer server;
	/**
	 * The application context whose preferences every screen and PreferenceHelper call read and
	 * write, so values written here are the ones the activities see.
	 */
	private Context ctx;

	/**
	 * The reset returns the server to its seed data, so a password changed in
	 * changePasswordThenLoginWithNew does not carry into the next test.
	 */
	@Before
	public void setUp() {
		server = StubServer.start();
		server.reset();
		ctx = RuntimeEnvironment.getApplication();
	}

	/**
	 * Casts the view to EditText, so an id that names another kind of view fails with a
	 * ClassCastException.
	 */
	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Setup runs the activity through create, start and resume before the fields are filled. The
	 * click only sends the request, so the caller must wait for the reply itself.
	 */
	static LoginActivity login(String email, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, ViewIds.edt_email, email);
		type(login, ViewIds.edt_password, password);
		login.findViewById(ViewIds.btn_login).performClick();
		return login;
	}

	/**
	 * Builds a new menu on each call, so the items match the login state at the moment of the
	 * call; logoutFromMenu relies on this when it calls it a second time.
	 */
	static MenuBuilder menuOf(GolfActivity golf) {
		MenuBuilder menu = new MenuBuilder(golf);
		golf.onCreateOptionsMenu(menu);
		return menu;
	}

	/**
	 * Writes what a finished mail login would leave behind: remembered credentials, login type
	 * "mail" and the user id. An empty userId, as in autoLoginAtStart, leaves the id for the
	 * auto-login reply to fill.
	 */
	private void loggedInAs(String userId, String email, String password) {
		PreferenceHelper.saveCredentials(ctx, email, password, true);
		PreferenceHelper.setLoginType(ctx, "mail");
		PreferenceHelper.setUserId(ctx, userId);
	}

	/** Login stores the user and membership; the menu then shows the logged-in items. */
	@Test
	public void loginStoresUserAndMenuShowsLoggedInItems() throws Exception {
		final LoginActivity login = login("user@example.com", "123456");
		waitFor(() -> login.isFinishing());
		assertEquals("1002", PreferenceHelper.getUserId(ctx));
		assertEquals("李小華", PreferenceHelper.getUsername(ctx));
		assertEquals("mail", PreferenceHelper.getLoginType(ctx));
		assertEquals(0, PreferenceHelper.getMemberType(ctx));
		// Index 0 holds only if the login broadcast is the first one sent in this test.
		assertEquals("action_login", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertEquals("https", server.scheme("login"));
		// the stored password stays out of backups
		assertEquals(0, ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);

		// Built after login, so items 3, 14, 15 and 12 must be present and 11 and 13 absent;
		// logoutFromMenu checks the reverse for 11, 12 and 13.
		MenuBuilder menu = menuOf(Robolectric.buildActivity(GolfActivity.class).setup().get());
		for (int id : new int[] { 3, 14, 15, 12 }) assertNotNull("item " + id, menu.findItem(id));
		assertNull(menu.findItem(11));
		assertNull(menu.findItem(13));
	}

	/** A wrong password shows the server's message and keeps the screen. */
	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		final LoginActivity login = login("user@example.com", "654321");
		waitFor(() -> login.loginButton.isEnabled()); // the reply came
		// The dialog shows the message text from the server's reply, not a fixed local string.
		assertEquals("密碼錯誤", BookingSupport.message(BookingSupport.dialog()));
		assertTrue(login.loginButton.isEnabled());
		assertFalse(login.isFinishing());
		// A refused login stores nothing, so the app still counts as logged out.
		assertFalse(PreferenceHelper.isLoggedIn(ctx));
	}

	/** A reply that can't be read, or no network, shows the login error and gives the button back. */
	@Test
	public void unreadableReplyOrNoNetworkShowsLoginError() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The button is disabled by hand so the following assertion proves that the handler
		// enabled it again.
		login.loginButton.setEnabled(false);
		// Status "00" looks like success, but the non-numeric points value cannot be read, so the
		// handler shows the login error instead of finishing.
		login.responseHandler.onSuccess(200, null, new JSONObject("{\"status\":\"00\",\"points\":\"many\"}"));
		assertEquals("登入失敗", BookingSupport.message(BookingSupport.dialog()));
		assertTrue(login.loginButton.isEnabled());
		assertFalse(login.isFinishing());

		login.loginButton.setEnabled(false);
		// Status code 0 with an IOException and no body is how a request with no network reaches
		// the handler; only the re-enabled button is checked.
		login.responseHandler.onFailure(0, null, (byte[]) null, new IOException("offline"));
		assertTrue(login.loginButton.isEnabled());
	}

	/** A coupon member whose reply has no coupon end date is logged in, by mail or by Facebook. */
	@Test
	public void couponReplyWithoutEndDateLogsIn() throws Exception {
		// A coupon reply with a name but no end date field; both handlers below must still log the
		// user in.
		JSONObject coupon = new JSONObject("{\"status\":\"00\",\"code\":\"user.coupon\",\"userid\":\"1004\",\"couponName\":\"體驗券\"}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.responseHandler.onSuccess(200, null, coupon);
		assertTrue(login.isFinishing());
		assertEquals(4, PreferenceHelper.getMemberType(ctx));

		// Logging out between the two calls makes the Facebook path start from a logged-out state
		// rather than overwrite the mail login.
		PreferenceHelper.logout(ctx);
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		golf.facebookLoginHandler.onSuccess(200, null, coupon);
		assertEquals("facebook", PreferenceHelper.getLoginType(ctx));
		assertEquals(4, PreferenceHelper.getMemberType(ctx));
		// Exactly two login broadcasts: one from the mail handler and one from the Facebook
		// handler.
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(sent -> "action_login".equals(sent.getAction())).count());
	}

	/** The stored mail credentials log in again when the main screen starts. */
	@Test
	public void autoLoginAtStart() throws Exception {
		BookingSupport.withMemberships();
		loggedInAs("", "member@example.com", "123456");
		// Only starting the main screen is needed; the login request comes from the credentials
		// stored just above.
		Robolectric.buildActivity(GolfActivity.class).setup();
		// Waits for the id the server reply assigns, since the stored id was left empty.
		waitFor(() -> "1001".equals(PreferenceHelper.getUserId(ctx)));
		assertEquals(2, PreferenceHelper.getMemberType(ctx));
		assertEquals("01", PreferenceHelper.getPaymentKey(ctx));
	}

	/** A failed auto login logs out and sends action_logout, which refreshes the main screen's menu. */
	@Test
	public void failedAutoLoginLogsOut() throws Exception {
		// The stored password 654321 does not match the seed account, so the auto login at start
		// is refused.
		loggedInAs("1002", "user@example.com", "654321");
		Robolectric.buildActivity(GolfActivity.class).setup();
		waitFor(() -> !PreferenceHelper.isLoggedIn(ctx));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> "action_logout".equals(sent.getAction())));
	}

	/** The Facebook link on the login screen logs in through the Facebook stand-in. */
	@Test
	public void facebookLoginThroughStandIn() throws Exception {
		// Cleared in finally so that later tests in the same JVM do not see these values; the
		// email comes back in the assertion on getEmail.
		System.setProperty("facebook.id", "fb-4711");
		System.setProperty("facebook.email", "fbuser@example.com");
		try {
			// GolfActivity is set up first; it holds facebookLoginHandler, the handler
			// couponReplyWithoutEndDateLogsIn calls with a Facebook reply.
			Robolectric.buildActivity(GolfActivity.class).setup();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			login.findViewById(ViewIds.btn_facebook).performClick();
			// The login screen closes as soon as the link is clicked, before any reply, so the
			// stored login type has to be waited for afterwards.
			assertTrue(login.isFinishing());
			waitFor(() -> "facebook".equals(PreferenceHelper.getLoginType(ctx)));
			assertTrue(PreferenceHelper.isLoggedIn(ctx));
			assertEquals("fbuser@example.com", PreferenceHelper.getEmail(ctx));
			assertFalse(PreferenceHelper.getUserId(ctx).isEmpty());
		} finally {
			System.clearProperty("facebook.id");
			System.clearProperty("facebook.email");
		}
	}

	/** E-mail sign-up, confirmed, opens the login screen, where the new account logs in. */
	@Test
	public void mailSignUpThenLogin() throws Exception {
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, ViewIds.edt_email, "new@example.com");
		type(register, ViewIds.edt_password, "abc123");
		type(register, ViewIds.edt_password2, "abc123");
		register.findViewById(ViewIds.btn_register).performClick();
		// Sign-up first asks for confirmation; the request is sent only after the positive button
		// is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> register.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https", server.scheme("reg"));

		// A login with the new address and password proves the server kept the account that
		// sign-up created.
		final LoginActivity login = login("new@example.com", "abc123");
		waitFor(() -> login.isFinishing());
		assertTrue(PreferenceHelper.isLoggedIn(ctx));
	}

	/** Phone sign-up issues a PIN; entering it on the activate screen activates the number. */
	@Test
	public void phoneSignUpAndActivationWithIssuedPin() throws Exception {
		final NewUserActivity newUser = Robolectric.buildActivity(NewUserActivity.class).setup().get();
		type(newUser, ViewIds.edt_msisdn, "0955123456");
		type(newUser, ViewIds.edt_name, "張三");
		newUser.findViewById(ViewIds.regBtn).performClick();
		// As in mail sign-up, the positive button of the confirmation dialog sends the request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> newUser.isFinishing());
		Intent next = shadowOf(newUser).getNextStartedActivity();
		assertEquals(ActivateActivity.class.getName(), next.getComponent().getClassName());
		// The number is stored when sign-up finishes, before activation.
		assertEquals("0955123456", PreferenceHelper.getMsisdn(ctx));

		// The intent that sign-up started is passed on, so the activate screen gets whatever
		// extras sign-up put in it.
		final ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class, next).setup().get();
		// The server hands back the PIN it issued during sign-up, so the test enters the right
		// code without reading any message.
		activate.pinField.setText(server.lastPin());
		// Focus is put on the PIN field as it would be after typing in it.
		shadowOf(activate).setCurrentFocus(activate.pinField);
		activate.findViewById(ViewIds.btn_activate).performClick();
		waitFor(() -> activate.isFinishing());
		assertFalse(PreferenceHelper.getUserId(ctx).isEmpty());
		assertEquals("張三", PreferenceHelper.getUsername(ctx));
		// Activation sends action_sync_order, and it must be the first broadcast of this test.
		assertEquals("action_sync_order", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	/** After a password change the new password logs in. */
	@Test
	public void changePasswordThenLoginWithNew() throws Exception {
		loggedInAs("1002", "user@example.com", "123456");
		final ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// The old password goes in the field with id edt_coupon, which this screen uses for the
		// current password.
		type(change, ViewIds.edt_coupon, "123456");
		type(change, ViewIds.edt_password2, "654321");
		type(change, ViewIds.edt_password3, "654321");
		change.findViewById(ViewIds.btn_finish).performClick();
		waitFor(() -> change.isFinishing());
		assertEquals("654321", PreferenceHelper.getPassword(ctx)); // what auto login sends next
		assertEquals("https", server.scheme("changePassword"));

		// Logging out removes the stored login, so the next login has to succeed against the
		// server with the new password.
		PreferenceHelper.logout(ctx);
		final LoginActivity login = login("user@example.com", "654321");
		waitFor(() -> login.isFinishing());
		assertEquals("1002", PreferenceHelper.getUserId(ctx));
	}

	/** Logout from the menu clears the login and the menu offers login and sign-up again. */
	@Test
	public void logoutFromMenu() throws Exception {
		loggedInAs("1002", "user@example.com", "123456");
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		// Selects item 12 from a menu built while logged in; it is among the items that exist only
		// after login.
		golf.onOptionsItemSelected(menuOf(golf).findItem(12));
		assertFalse(PreferenceHelper.isLoggedIn(ctx));
		// Rebuilt after the logout, because the earlier menu still holds the logged-in items.
		MenuBuilder menu = menuOf(golf);
		assertNotNull(menu.findItem(11));
		assertNotNull(menu.findItem(13));
		assertNull(menu.findItem(12));
	}
}
