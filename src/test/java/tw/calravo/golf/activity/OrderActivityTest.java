/*
 * Tests booking a tee time in OrderActivity. open() syncs courses and holidays, builds the
 * activity for a course id, and idles the main looper before returning. Users are signed in
 * through BookingSupport.signIn with a user id, a member type and a flag that is false only in the
 * notice test. A finished booking is checked twice: through the broadcasts the activity sent, and
 * through the order stored after SyncOrderService runs.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import golfstub.StubServer;
import tw.calnovan.DateFormats;
import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.service.SyncCourseService;
import tw.calravo.golf.service.SyncHolidayService;
import tw.calravo.golf.service.SyncOrderService;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	/**
	 * The course and holiday syncs run before the activity is built. Long.valueOf makes Java pick
	 * the Serializable overload of putExtra for golfCourseId.
	 */
	static OrderActivity open(Context ctx, long courseId) {
		BookingSupport.sync(SyncCourseService.class);
		BookingSupport.sync(SyncHolidayService.class);
		Intent intent = new Intent(ctx, OrderActivity.class).putExtra("golfCourseId", Long.valueOf(courseId));
		OrderActivity a = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
		// Idling the main looper runs the work the activity posted during setup before the test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** A member picks a weekday (not the seed's holidays), a slot and two players; the order syncs back. */
	@Test
	public void memberBooksAndTheOrderSyncs() throws Exception {
		Context ctx = BookingSupport.signIn("1001", 2, true);
		OrderActivity a = open(ctx, 2);
		// The date starts three days ahead and skips past Saturday and Sunday. For example, from a
		// Wednesday, three days later is a Saturday, and the loop moves it on to Monday.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, 3);
		while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		String date = DateFormats.slashDate.format(day.getTime());

		a.findViewById(ViewIds.btn_date).performClick();
		AlertDialog dateDialog = BookingSupport.dialog();
		((CalendarPickerView) dateDialog.findViewById(ViewIds.calendar)).selectDate(day.getTime());
		dateDialog.findViewById(ViewIds.btn_submit).performClick();
		assertEquals(date, a.dateView.getText().toString());

		a.findViewById(ViewIds.btn_time).performClick();
		ListView slots = (ListView) BookingSupport.dialog().findViewById(ViewIds.list);
		// Position 4 of the slot list is the 09:00-10:00 slot. The price view must show the
		// activity's price field formatted with priceFormat.
		slots.performItemClick(null, 4, 4);
		assertEquals("09:00-10:00", a.timeView.getText().toString());
		assertEquals(tw.calnovan.StringUtils.priceFormat.format(a.price), a.priceView.getText().toString());

		a.findViewById(ViewIds.rdo_people2).performClick();
		a.findViewById(ViewIds.btn_order).performClick();
		AlertDialog confirm = BookingSupport.dialog();
		// The confirmation message must include the chosen player count of 2.
		assertTrue(BookingSupport.message(confirm).contains("人數: 2"));
		BookingSupport.press(confirm, AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = BookingSupport.nextDialog(confirm);
		assertEquals("您的預約已送出，我們將盡快為您確認。", BookingSupport.message(done));
		BookingSupport.press(done, AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		// The booking sends both the order-sync broadcast and movetoorder, which StartTest shows
		// switching the main screen to page 2.
		List<String> actions = new ArrayList<String>();
		for (Intent sent : shadowOf(a.getApplication()).getBroadcastIntents()) {
			actions.add(sent.getAction());
		}
		assertTrue(actions.contains("action_sync_order"));
		assertTrue(actions.contains("tw.calravo.golf.movetoorder"));

		// After the order sync, the stored order for that date and course 2 must match the booking
		// and have status 01; if several match, the last one loaded is used.
		BookingSupport.sync(SyncOrderService.class);
		GolfOrder booked = null;
		for (GolfOrder o : ((GolfApplication) a.getApplication()).getGolfOrderDao().loadAll()) {
			if (date.equals(o.getAppointDate()) && o.getGolfCourseId() == 2) {
				booked = o;
			}
		}
		assertEquals("09:00-10:00", booked.getAppointTime());
		assertEquals(2, booked.getPeople());
		assertEquals(a.price, booked.getPrice());
		assertEquals("01", booked.getStatus());
	}

	/** Without an active membership the date, time and booking buttons ask to join (the plans page). */
	@Test
	public void nonMemberGetsTheJoinPrompt() {
		// At type 0, the booking button shows the join prompt, and its positive button opens
		// WebViewActivity with the plans URL for 1002 in its url extra.
		Context ctx = BookingSupport.signIn("1002", 0, true);
		OrderActivity a = open(ctx, 2);
		a.findViewById(ViewIds.btn_order).performClick();
		AlertDialog prompt = BookingSupport.dialog();
		assertEquals("預約訂場為加值會員限定功能, 請先加入加值會員", BookingSupport.message(prompt));
		BookingSupport.press(prompt, AlertDialog.BUTTON_POSITIVE);
		Intent plans = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), plans.getComponent().getClassName());
		assertEquals("http://www.teetime.example/api/plans?userId=1002", plans.getStringExtra("url"));
	}

	/** No seed account is a member: each logs in as a nonmember, and the date button then asks to join. */
	@Test
	public void seedAccountsAreNonMembers() throws Exception {
		// This test resets the server itself and logs in through the login screen with each seed
		// address. Type 2 is stored before each login, so seeing 0 afterwards shows the login
		// replaced it.
		StubServer.start().reset();
		Context ctx = RuntimeEnvironment.getApplication();
		for (String name : new String[] { "member", "user", "period", "coupon" }) {
			PreferenceHelper.setMemberType(ctx, 2);
			final LoginActivity login = AccountTest.login(name + "@example.com", "123456");
			BookingSupport.waitFor(login::isFinishing);
			assertEquals(0, PreferenceHelper.getMemberType(ctx));
		}
		PreferenceHelper.markNoticed(ctx);
		OrderActivity a = open(ctx, 2);
		a.findViewById(ViewIds.btn_date).performClick();
		assertEquals("預約訂場為加值會員限定功能, 請先加入加值會員", BookingSupport.message(BookingSupport.dialog()));
	}

	/** The notice opens over the first booking and stays until its box is ticked and it is closed. */
	@Test
	public void firstBookingShowsTheNotice() {
		// With the flag false, opening the booking screen starts NoticeActivity.
		Context ctx = BookingSupport.signIn("1001", 2, false);
		OrderActivity a = open(ctx, 2);
		Intent notice = shadowOf(a).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());

		// Closing without ticking the box finishes the notice but leaves isNoticed false. A second
		// instance with the box ticked sets it.
		NoticeActivity n = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
		n.findViewById(ViewIds.btn_close).performClick();
		assertTrue(n.isFinishing());
		assertFalse(PreferenceHelper.isNoticed(ctx));

		n = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
		n.checkBox.setChecked(true);
		n.findViewById(ViewIds.btn_close).performClick();
		assertTrue(PreferenceHelper.isNoticed(ctx));
	}
}
