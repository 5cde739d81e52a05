/*
 * Drives the membership screens through Robolectric against a StubServer that setUp resets before
 * every test. MemberActivity reads the account's membership from the server and stores member
 * type, payment key and end date through PreferenceHelper, and the assertions read those
 * preferences back alongside the screen text. Billing and store results are handed straight to the
 * activity's inventory listener and onActivityResult, and server.purchases() shows whether any
 * purchase was reported. The remaining tests cover the subscribe and unsubscribe screens and the
 * payment web view.
 */
package tw.calravo.golf.activity;

import static tw.calravo.golf.activity.BookingSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import net.renvifen.hamiapps.am.Market;
import net.renvifen.hamiapps.sdk.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Date;
import java.util.Scanner;

import golfstub.StubServer;
import tw.calnovan.DateFormats;
import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;
import tw.common.android.billing.IabResult;
import tw.common.android.billing.Inventory;
import tw.common.android.billing.PurchaseInfo;

/** The member centre against the stand-in server, billing and store. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
	/**
	 * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used to build end dates a day
	 * before and a day after now.
	 */
	static final long DAY = 86400000L;
	private StubServer server;
	private Application app;

	/**
	 * Runs before each test: resetting the server keeps purchases and memberships from an earlier
	 * test out, and READ_PHONE_STATE is granted on the application's shadow so any permission
	 * check in the code under test finds it granted.
	 */
	@Before
	public void setUp() {
		server = StubServer.start();
		server.reset();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Reads a view's current text by id; it throws ClassCastException if the id is not a TextView
	 * and NullPointerException if the activity has no such view.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The user id is stored first, so it is already in preferences when setup() takes the activity
	 * through create, start and resume.
	 */
	private MemberActivity open(String userId) {
		PreferenceHelper.setUserId(app, userId);
		return Robolectric.buildActivity(MemberActivity.class).setup().get();
	}

	/** The centre shows the server's membership, billing restore reports nothing, join opens the plans. */
	@Test
	public void showsServerMembershipAndOpensPlans() throws Exception {
		// Membership data is loaded before opening, so the reply for user 1003 carries a period
		// membership paid with key 03.
		BookingSupport.withMemberships();
		final MemberActivity m = open("1003");
		// The status text comes from a reply that arrives later, so it is polled until it reads
		// periodmember instead of being asserted at once.
		waitFor(() -> m.getString(StringResourceIds.periodmember).equals(text(m, ViewIds.status)));
		assertEquals(m.getString(StringResourceIds.payment03), text(m, ViewIds.pay));
		// The stored end date must lie in the future, and the end-date view shows that same date
		// formatted with DateFormats.slashDate.
		assertTrue(PreferenceHelper.getEndedAt(app).after(new Date()));
		assertEquals(DateFormats.slashDate.format(PreferenceHelper.getEndedAt(app)), text(m, ViewIds.enddate));
		// An empty JSON array from purchases() means the server recorded no purchase report.
		assertEquals("[]", server.purchases());

		// Subscribe starts an ACTION_VIEW intent whose data is the plans URL with the user id as a
		// query parameter; close then finishes the activity.
		m.findViewById(ViewIds.btn_subscribe).performClick();
		Intent plans = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, plans.getAction());
		assertEquals("http://www.teetime.example/api/plans?userId=1003", plans.getDataString());
		m.findViewById(ViewIds.btn_close).performClick();
		assertTrue(m.isFinishing());
	}

	/** The manage button opens the page of each payment key. */
	@Test
	public void manageButtonFollowsPaymentKey() throws Exception {
		// Type 2 is stored first, so seeing it become 0 proves that the server reply for user 1002
		// replaced it.
		PreferenceHelper.setMemberType(app, 2);
		final MemberActivity m = open("1002");
		waitFor(() -> PreferenceHelper.getMemberType(app) == 0);
		// Each payment key is paired with what the manage button must open: an activity class
		// name, a URL, or null for 00, which starts nothing. The toast checked after the loop is
		// the latest one shown.
		String[] keys = { "01", "03", "04", "07", "00" };
		String[] opened = { UnsubscribeActivity.class.getName(), "market://details?id=tw.calravo.golf",
				"http://www.teetime.example/api/hamiunsub?userId=1002", AboutActivity.class.getName(), null };
		for (int i = 0; i < keys.length; i++) {
			PreferenceHelper.setPaymentKey(app, keys[i]);
			m.findViewById(ViewIds.btn_unsubscribe).performClick();
			final Intent[] next = { null };
			// Only keys that open something are waited on. The lambda keeps the first started
			// intent in next[0], because a lambda cannot assign a local variable, and polling
			// stops once it is set.
			if (opened[i] != null) waitFor(() -> next[0] != null || (next[0] = shadowOf(m).getNextStartedActivity()) != null);
			// Intents with a component are compared by class name and the rest by their data URL.
			// For 00, next[0] stays null and must equal the null entry.
			assertEquals(opened[i], next[0] == null ? null
					: next[0].getComponent() != null ? next[0].getComponent().getClassName() : next[0].getDataString());
		}
		assertEquals("請聯絡客服取消", ShadowToast.getTextOfLatestToast());
	}

	/** Billing rule: a restored "month" purchase is reported only when its payload is the user's id. */
	@Test
	public void restoredPurchaseReportedOnlyForItsUser() throws Exception {
		// The activity is only created, and the inventory listener is called directly with
		// inventories built by paid().
		PreferenceHelper.setUserId(app, "1002");
		MemberActivity m = Robolectric.buildActivity(MemberActivity.class).create().get();
		// The first purchase carries another user's id and must not count. The second carries
		// 1002, and afterwards the server holds exactly one purchase and the user is stored as
		// type 3 with key 03.
		m.inventoryListener.onQueryInventoryFinished(new IabResult(0, "OK"), paid("someone-else"));
		m.inventoryListener.onQueryInventoryFinished(new IabResult(0, "OK"), paid("1002"));
		waitFor(() -> PreferenceHelper.getMemberType(app) == 3);
		assertEquals("03", PreferenceHelper.getPaymentKey(app));
		assertEquals(1, new org.json.JSONArray(server.purchases()).length());
	}

	/**
	 * Builds an Inventory whose getPurchase returns, for any sku asked, a purchase stamped with
	 * the current time and carrying the given payload; every other method keeps its inherited
	 * behaviour.
	 */
	private static Inventory paid(final String payload) {
		return new Inventory() {
			@Override
			public PurchaseInfo getPurchase(String sku) {
				return new PurchaseInfo(sku, "GPA.1", new Date().getTime(), 0, payload, "token");
			}
		};
	}

	/** The store answers a Hami transaction unpaid: the receipt is cleared, the dialog closed, nothing reported. */
	@Test
	public void hamiUnpaidClearsReceipt() throws Exception {
		Market.install();
		MemberActivity m = open("1002");
		// The result carries a transaction id and a receipt, and is handed to onActivityResult
		// with request code 1 and RESULT_OK.
		Intent result = new Intent().putExtra(Constants.KEY_STRING_TRANSACTION_IDENTIFIER, "trx-1")
				.putExtra(Constants.KEY_STRING_RECEIPT, "receipt-1");
		m.onActivityResult(1, Activity.RESULT_OK, result);
		final SharedPreferences prefs = PreferenceHelper.getPreferences(app);
		// Straight after the result, the receipt is already kept under hami_receipt and the
		// progress dialog is showing; both are checked before the server's answer is handled.
		assertEquals("receipt-1", prefs.getString("hami_receipt", null));
		assertTrue(m.progressDialog.isShowing());
		// Once the unpaid answer is handled, the receipt key is removed and the dialog dismissed.
		// The identifier key must also be absent, and no purchase may be reported.
		waitFor(() -> !prefs.contains("hami_receipt") && !m.progressDialog.isShowing());
		assertFalse(prefs.contains("hami_identifier"));
		assertEquals("[]", server.purchases());
	}

	/** Subscribing is answered unpaid (a nonmember stays one); a FET member unsubscribes once, then is refused. */
	@Test
	public void subscribeThenUnsubscribe() throws Exception {
		// First half: user 1002 on the subscribe screen.
		PreferenceHelper.setUserId(app, "1002");
		final SubscribeActivity sub = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
		// The terms link starts an activity that carries the terms page in its url extra.
		sub.findViewById(ViewIds.feteula).performClick();
		assertEquals("http://eula-service.example/terms/eula", shadowOf(sub).getNextStartedActivity().getStringExtra("url"));
		// Subscribing finishes the screen after the reply arrives. The toast says payment was not
		// completed, and the stored type stays 0.
		sub.findViewById(ViewIds.subBtn).performClick();
		waitFor(sub::isFinishing);
		assertEquals("未完成付款，訂閱未成立", ShadowToast.getTextOfLatestToast());
		assertEquals(0, PreferenceHelper.getMemberType(app));

		// Second half: with membership data loaded, user 1001 starts at type 2. The unsubscribe
		// screen is built twice, each round ends at type 0, and the latest toast after the second
		// round is the refusal.
		BookingSupport.withMemberships();
		PreferenceHelper.setUserId(app, "1001");
		PreferenceHelper.setMemberType(app, 2);
		for (int round = 0; round < 2; round++) {
			final UnsubscribeActivity unsub = Robolectric.buildActivity(UnsubscribeActivity.class).setup().get();
			unsub.findViewById(ViewIds.unsubscribeBtn).performClick();
			waitFor(unsub::isFinishing);
			assertEquals(0, PreferenceHelper.getMemberType(app));
		}
		assertEquals("您沒有遠傳月租訂閱", ShadowToast.getTextOfLatestToast());
	}

	/** The "url" extra's page loads; a pay link without an address opens the profile; the pay page is unpaid. */
	@Test
	public void paymentWithoutAddressOpensProfile() throws Exception {
		// The pay URL asks for the month plan for user 1002.
		String plans = "http://www.teetime.example/api/plans?userId=1002";
		String pay = "http://www.app-service.example/api/pay?userId=1002&plan=month";
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app, WebViewActivity.class).putExtra("url", plans)).setup().get();
		WebView view = (WebView) web.findViewById(ViewIds.webview);
		assertEquals(plans, shadowOf(view).getLastLoadedUrl());
		// The client is taken from the view's shadow and its callbacks are called directly;
		// onPageFinished must hide the progress dialog.
		PaymentWebViewClient client = (PaymentWebViewClient) shadowOf(view).getWebViewClient();
		client.onPageFinished(view, plans);
		assertFalse(web.progressDialog.isShowing());

		// With no county, district or address stored, the pay link is intercepted (true) and the
		// profile screen opens. Once all three are set, it is no longer intercepted and the web
		// view loads it.
		assertTrue(client.shouldOverrideUrlLoading(view, pay));
		assertEquals(ProfileActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		PreferenceHelper.setCounty(app, "台北市");
		PreferenceHelper.setDistrict(app, "中正區");
		PreferenceHelper.setAddress(app, "重慶南路一段1號");
		assertFalse(client.shouldOverrideUrlLoading(view, pay));
		web.findViewById(ViewIds.btn_close).performClick();
		assertTrue(web.isFinishing());

		// the pay page (loaded by the web view) answers unpaid and leaves the account a nonmember
		assertTrue(new Scanner(new URL(pay).openStream(), "UTF-8").useDelimiter("\\A").next().contains("未完成付款"));
		// Type 3 is stored, and reopening the member centre for 1002 brings it back to 0 from the
		// server reply.
		PreferenceHelper.setMemberType(app, 3);
		open("1002");
		waitFor(() -> PreferenceHelper.getMemberType(app) == 0);
	}

	/** Rules: the shown state follows the stored type and its end date; replies keep what they do not carry. */
	@Test
	public void membershipStatesAndEndDates() throws Exception {
		// onResponse is fed hand-built JSON replies, so each step checks one reply's effect on the
		// preferences and the screen.
		MemberActivity m = Robolectric.buildActivity(MemberActivity.class).create().get();
		// These dates fall one day either side of now, so a period membership ending on them is
		// expired or still running.
		Date past = new Date(new Date().getTime() - DAY), future = new Date(new Date().getTime() + DAY);
		// A period reply without a payment field stores key 01. An end date in the past shows
		// nonmember but still prints that date.
		m.onResponse(new JSONObject().put("status", "00").put("code", "user.period").put("endedAt", "" + past.getTime()));
		assertEquals("01", PreferenceHelper.getPaymentKey(app));
		assertEquals(m.getString(StringResourceIds.nonmember), text(m, ViewIds.status));
		assertEquals(DateFormats.slashDate.format(past), text(m, ViewIds.enddate));

		// Payment 04 with a future end date shows periodmember and the payment04 text.
		m.onResponse(new JSONObject().put("status", "00").put("code", "user.period").put("payment", "04").put("endedAt", "" + future.getTime()));
		assertEquals(m.getString(StringResourceIds.periodmember), text(m, ViewIds.status));
		assertEquals(m.getString(StringResourceIds.payment04), text(m, ViewIds.pay));
		// With an empty endedAt, the view keeps showing the future date stored by the previous
		// reply.
		m.onResponse(new JSONObject().put("status", "00").put("code", "user.period").put("payment", "04").put("endedAt", ""));
		assertEquals(DateFormats.slashDate.format(future), text(m, ViewIds.enddate));

		// A status 01 reply followed by a coupon reply leaves type 3 stored.
		m.onResponse(new JSONObject().put("status", "01").put("code", "user.nonmember"));
		m.onResponse(new JSONObject().put("status", "00").put("code", "user.coupon"));
		assertEquals(3, PreferenceHelper.getMemberType(app));
		// A plain member reply shows the member status and an empty end date.
		m.onResponse(new JSONObject().put("status", "00").put("code", "user.member"));
		assertEquals(m.getString(StringResourceIds.member), text(m, ViewIds.status));
		assertEquals("", text(m, ViewIds.enddate));
	}
}
