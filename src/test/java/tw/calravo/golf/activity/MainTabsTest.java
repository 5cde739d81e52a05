/*
 * Runs the course, news, holiday and order sync services against a freshly reset StubServer, then
 * checks the lists on GolfActivity's tabs that those services fill. Each list fills through a
 * loader, so the helpers wait with BookingSupport.waitFor until enough rows arrive and read one
 * text view per row. Region radio buttons, broadcasts and a special whose shelf time passes drive
 * reloads, and tapping a row is checked by the activity it starts and the id it passes on. Course
 * and news rows are synced in setUp; orders are synced only in the tests that set a user id.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import golfstub.StubServer;
import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.course.GolfCourseListFragment;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.dao.GolfSpecial;
import tw.calravo.golf.service.SyncCourseService;
import tw.calravo.golf.service.SyncHolidayService;
import tw.calravo.golf.service.SyncNewsService;
import tw.calravo.golf.service.SyncOrderService;

/** The sync services and the lists they fill, against the stand-in server's seed. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	private Application app;
	private DaoSession session;

	/**
	 * Every test starts from the seed data with courses, specials and news already stored;
	 * holidays and orders are synced only where a test needs them.
	 */
	@Before
	public void setUp() {
		StubServer.start().reset();
		app = RuntimeEnvironment.getApplication();
		session = ((GolfApplication) app).getDaoSession();
		BookingSupport.sync(SyncCourseService.class);
		BookingSupport.sync(SyncNewsService.class);
	}

	/**
	 * instantiateItem hands back the fragment the pager already holds for that position, after the
	 * looper has run the page change.
	 */
	private static ListFragment tab(GolfActivity golf, int position) {
		ViewPager pager = (ViewPager) golf.findViewById(ViewIds.pager);
		pager.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		return (ListFragment) pager.getAdapter().instantiateItem(pager, position);
	}

	/** The texts of one view of each row, once the list's loader has delivered at least min rows. */
	private static List<String> column(final ListFragment list, int viewId, final int min) throws Exception {
		// The loader delivers its rows asynchronously, so reading before it has delivered at least
		// min rows would see an empty or old list.
		BookingSupport.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() >= min);
		ListAdapter adapter = list.getListAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list.getListView());
			TextView text = (TextView) row.findViewById(viewId);
			// A hidden view counts as an empty string so each list entry still lines up with its
			// row, as in the news type column "[優惠, 優惠, , ]".
			texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
		}
		return texts;
	}

	/**
	 * Compares sorted names with min 0, so an empty list and lists in any row order can match once
	 * a reload has landed.
	 */
	private static void expectNames(final ListFragment list, final String names) throws Exception {
		BookingSupport.waitFor(() -> sorted(column(list, ViewIds.txt_golfcoursename, 0)).toString().equals(names));
	}

	/**
	 * Sorts the given list in place and returns that same list.
	 */
	private static List<String> sorted(List<String> texts) {
		Collections.sort(texts);
		return texts;
	}

	/** Taps a row; returns the screen it starts and the id it hands on. */
	private static long tap(GolfActivity golf, ListFragment list, int position, Class<?> screen, String extra) {
		// A null view is enough here; the list passes the position and id to its item-click
		// listener.
		list.getListView().performItemClick(null, position, list.getListAdapter().getItemId(position));
		Intent started = shadowOf(golf).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The default 0 is what a missing extra returns, so a tap that passes no id fails the
		// caller's assertion.
		return started.getLongExtra(extra, 0);
	}

	private static void click(ListFragment list, int radio) {
		list.getView().findViewById(radio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void syncServicesStoreTheServerRowsAndBroadcast() {
		BookingSupport.sync(SyncHolidayService.class);
		// Counts of rows the seed data holds: 6 courses, 4 specials, 3 holidays and 5 news items.
		assertEquals(6, session.getGolfCourseDao().count());
		assertEquals(4, session.getGolfSpecialDao().count());
		assertEquals(3, session.getGolfHolidayDao().count());
		assertEquals(5, session.getGolfNewsDao().count());
		assertTrue(PreferenceHelper.getPreferences(app).getLong("coursesynctime", -1) > 0);

		BookingSupport.sync(SyncOrderService.class); // nobody logged in: nothing is asked
		assertEquals(0, session.getGolfOrderDao().count());
		PreferenceHelper.setUserId(app, "1001");
		// With a user id set, the order sync stores that user's 4 orders.
		BookingSupport.sync(SyncOrderService.class);
		assertEquals(4, session.getGolfOrderDao().count());
		// a stored order that comes again with the same feedback stays read
		GolfOrder seen = session.getGolfOrderDao().loadAll().get(0);
		seen.setRead("01");
		session.getGolfOrderDao().update(seen);
		// Removing ordersynctime before syncing again lets the same order come back with unchanged
		// feedback, the case the comment above describes.
		PreferenceHelper.getPreferences(app).edit().remove("ordersynctime").commit();
		BookingSupport.sync(SyncOrderService.class);
		assertEquals("01", session.getGolfOrderDao().load(seen.getId()).getRead());
		List<String> actions = new ArrayList<String>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		// containsAll ignores the order of the broadcasts, which the four services may send in any
		// order.
		assertTrue(actions.toString(), actions.containsAll(java.util.Arrays.asList("action_sync_course",
				"action_sync_news", "action_sync_holiday", "action_sync_order_done")));
	}

	@Test
	public void specialsTabShowsCoursesWithASpecialOnShelfByRegion() throws Exception {
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		ListFragment specials = tab(golf, 0);
		// Only courses with a special on shelf are listed, two of the six courses.
		assertEquals("[北海岸高爾夫球場, 台中中興球場]", column(specials, ViewIds.txt_golfcoursename, 2).toString());
		assertEquals("[剩8名, 剩5名]", column(specials, ViewIds.txt_total, 2).toString());
		assertEquals("2100 2600元", column(specials, ViewIds.txt_price1, 2).get(0)); // special price, then the regular one struck through
		// Row 1 is the second course listed, whose id is 3.
		assertEquals(3L, tap(golf, specials, 1, GolfCourseInfoActivity.class, "golfCourseId"));
		click(specials, ViewIds.rdo_middle);
		expectNames(specials, "[台中中興球場]");
		click(specials, ViewIds.rdo_south);
		// No course in the south region has a special, so the list ends up empty.
		BookingSupport.waitFor(() -> specials.getListAdapter().getCount() == 0);
		click(specials, ViewIds.rdo_all);
		assertEquals(2, column(specials, ViewIds.txt_golfcoursename, 2).size());

		// a special whose shelf time comes after the last query shows on the next reload
		GolfSpecial soon = session.getGolfSpecialDao().load(14L);
		// The shelf time is half a second ahead, so the earlier query leaves this special out; the
		// two-second sleep lets that time pass.
		soon.setOnShelfAt(new Date(System.currentTimeMillis() + 500));
		session.getGolfSpecialDao().update(soon);
		Thread.sleep(2000);
		// The course sync broadcast makes the list query again, and now the special is on shelf.
		app.sendBroadcast(new Intent("action_sync_course"));
		expectNames(specials, "[北海岸高爾夫球場, 台中中興球場, 林口山景球場]");
	}

	@Test
	public void coursesTabShowsEnabledCoursesByZone() throws Exception {
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		ListFragment courses = tab(golf, 1);
		// Sorted because the test does not rely on the tab's row order; five names appear although
		// six courses are stored.
		assertEquals("[北海岸高爾夫球場, 台中中興球場, 嘉南平原球場, 林口山景球場, 高雄鳳山球場]",
				sorted(column(courses, ViewIds.txt_golfcoursename, 5)).toString());
		click(courses, ViewIds.rdo_south);
		expectNames(courses, "[嘉南平原球場, 高雄鳳山球場]");
		// Southern courses can show fixed texts in place of a price, so the texts are looked for
		// anywhere in the columns.
		assertTrue(column(courses, ViewIds.txt_price1, 2).contains("報價"));
		assertTrue(column(courses, ViewIds.txt_price2, 2).contains("不提供訂場"));
		click(courses, ViewIds.rdo_north);
		expectNames(courses, "[北海岸高爾夫球場, 林口山景球場]");
	}

	@Test
	public void ordersTabSyncsWhenShownAndColoursEachStatus() throws Exception {
		PreferenceHelper.setUserId(app, "1001");
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		tab(golf, 1); // the orders page is made beside it
		// Drains the services started so far, so the next started service is the one started by
		// showing the orders tab.
		while (shadowOf(golf).getNextStartedService() != null) {
		}
		final ListFragment orders = tab(golf, 2);
		assertEquals(SyncOrderService.class.getName(), shadowOf(golf).getNextStartedService().getComponent().getClassName());
		// Robolectric records the started service without running it, so the test runs it and
		// sends its done broadcast itself.
		BookingSupport.sync(SyncOrderService.class);
		app.sendBroadcast(new Intent("action_sync_order_done"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[處理中, 訂場成功, 訂場失敗, 已取消]", column(orders, ViewIds.txt_status, 4).toString());
		ListAdapter adapter = orders.getListAdapter();
		int[] colours = new int[4];
		for (int i = 0; i < 4; i++) {
			View block = adapter.getView(i, null, orders.getListView()).findViewById(ViewIds.block);
			colours[i] = ((ColorDrawable) block.getBackground()).getColor();
		}
		// Each status row has its own colour; these four rows cover the processing, booked, failed
		// and cancelled statuses.
		assertEquals(0xff66cbff, colours[0]); // processing
		assertEquals(0xff73d58f, colours[1]); // booked, still to come
		assertEquals(0xffbdbdbd, colours[2]); // failed, unread
		assertEquals(0xffe2e2e2, colours[3]); // cancelled
		// the processing row's view, reused for the booking once its date has passed, turns grey
		View recycled = adapter.getView(0, null, orders.getListView());
		GolfOrder booked = session.getGolfOrderDao().load(adapter.getItemId(1));
		// Moving the booked order's date into the past turns its block the same grey as a
		// cancelled order's.
		booked.setAppointDate("2000/01/01");
		session.getGolfOrderDao().update(booked);
		View block = adapter.getView(1, recycled, orders.getListView()).findViewById(ViewIds.block);
		assertEquals(0xffe2e2e2, ((ColorDrawable) block.getBackground()).getColor());
		assertEquals(41L, tap(golf, orders, 0, GolfOrderInfoActivity.class, "golfOrderId"));
	}

	@Test
	public void newsTabShowsPublishedNewsPinnedFirstWithPromoBadge() throws Exception {
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		ListFragment news = tab(golf, 3);
		// Published news only, with items expected first where the test expects them, in the
		// delivered order rather than sorted.
		assertEquals("[北海岸平日優惠, 中興球場會員價, 系統維護公告, 新球場加入]", column(news, ViewIds.title, 4).toString());
		assertEquals("[優惠, 優惠, , ]", column(news, ViewIds.type, 4).toString());
		// Row 2 is news item 33, which the tap passes on.
		assertEquals(33L, tap(golf, news, 2, GolfNewsInfoActivity.class, "golfNewsId"));
	}

	@Test
	public void allCoursesListWorksWhenHosted() throws Exception {
		// A plain SherlockFragmentActivity hosts the list, to show that it works outside
		// GolfActivity.
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		GolfCourseListFragment all = new GolfCourseListFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).commit();
		shadowOf(Looper.getMainLooper()).idle();
		// Checked in delivered order, so the list's own sort order is part of the expectation.
		assertEquals("[北海岸高爾夫球場, 林口山景球場, 台中中興球場, 嘉南平原球場, 高雄鳳山球場]",
				column(all, ViewIds.txt_golfcoursename, 5).toString());
		click(all, ViewIds.rdo_middle);
		expectNames(all, "[台中中興球場]");
		ListView list = all.getListView();
		View row = all.getListAdapter().getView(0, null, list);
		// Clicking the name view, not the row, opens the course screen with course 3's id.
		row.findViewById(ViewIds.txt_golfcoursename).performClick();
		Intent info = shadowOf(host).getNextStartedActivity();
		assertEquals(GolfCourseInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(3L, info.getLongExtra("golfCourseId", 0));
	}
}
