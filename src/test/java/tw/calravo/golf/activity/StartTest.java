/*
 * Covers app start-up. SplashActivity checks the version code reported by StubServer, which is 1
 * by default and 99 to offer an update, then starts GolfActivity or offers the store page.
 * Version-check failures are fed to VersionCheckResponseHandler directly. The last two tests check
 * GolfActivity's page titles, the sync services it starts, its handling of the order broadcasts
 * after a pause and resume, and its logged-out options menu.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import golfstub.StubServer;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.service.SyncCourseService;
import tw.calravo.golf.service.SyncHolidayService;
import tw.calravo.golf.service.SyncNewsService;
import tw.calravo.golf.service.SyncOrderService;

/** The splash and its version check, the main screen and its options menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = StubServer.start();
		server.reset();
		// Version 1 counts as not newer, so the splash goes straight on unless a test raises it.
		server.setVersionCode(1);
	}

	/**
	 * Polls until the activity has started something and returns that intent. The array holds the
	 * result because a lambda cannot assign a local variable.
	 */
	private static Intent startedFrom(final android.app.Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		BookingSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void splashOpensTheMainScreenWhenNoNewerVersion() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(GolfActivity.class.getName(), startedFrom(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		// Version 99 is newer, so the update dialog is polled for. Its positive button opens the
		// app's store page and finishes the splash.
		server.setVersionCode(99);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		BookingSupport.waitFor(() -> BookingSupport.dialog() != null);
		AlertDialog dialog = BookingSupport.dialog();
		assertEquals("有新版本，是否立即更新？", BookingSupport.message(dialog));
		BookingSupport.press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(splash).getNextStartedActivity();
		assertEquals("market://details?id=tw.calravo.golf", market.getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void closingTheUpdateGoesOn() throws Exception {
		// The negative button declines the update, and the main screen still starts.
		server.setVersionCode(99);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		BookingSupport.waitFor(() -> BookingSupport.dialog() != null);
		BookingSupport.press(BookingSupport.dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(GolfActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** A version reply that can't be read, or no network, still opens the main screen. */
	@Test
	public void splashGoesOnWhenTheVersionCheckFails() throws Exception {
		// The splash is only created, then the handler is called directly: a success reply with a
		// non-numeric versionCode, and a failure with status 0 and an IOException, each lead to
		// the main screen.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		new VersionCheckResponseHandler(new VersionCheckTask(splash)).onSuccess(200, null,
				new JSONObject("{\"status\":\"00\",\"code\":\"success\",\"versionCode\":\"new\"}"));
		assertEquals(GolfActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		new VersionCheckResponseHandler(new VersionCheckTask(splash)).onFailure(0, null, (byte[]) null, new IOException("offline"));
		assertEquals(GolfActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenHasFourTabsStartsTheSyncsAndFollowsItsBroadcasts() {
		ActivityController<GolfActivity> controller = Robolectric.buildActivity(GolfActivity.class).setup();
		GolfActivity golf = controller.get();
		ViewPager pager = (ViewPager) golf.findViewById(ViewIds.pager);
		List<String> titles = new ArrayList<String>();
		// Titles are collected in adapter order; index 2 is the booking-records page checked
		// below.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			titles.add(pager.getAdapter().getPageTitle(i).toString());
		}
		assertEquals("[本週限定, 特約球場, 訂場紀錄, 會員優惠]", titles.toString());
		List<String> services = new ArrayList<String>();
		// Drains every started service. containsAll makes the order irrelevant and tolerates extra
		// services.
		for (Intent i; (i = shadowOf(golf).getNextStartedService()) != null; ) {
			services.add(i.getComponent().getClassName());
		}
		assertTrue(services.containsAll(java.util.Arrays.asList(SyncCourseService.class.getName(),
				SyncOrderService.class.getName(), SyncNewsService.class.getName(), SyncHolidayService.class.getName())));

		controller.pause().resume(); // back on the main screen: each broadcast is still handled once
		// movetoorder must switch the pager to index 2.
		golf.sendBroadcast(new Intent("tw.calravo.golf.movetoorder"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		// Empties the started-service queue, so the next check sees only what the broadcast
		// starts.
		while (shadowOf(golf).getNextStartedService() != null) {
		}
		// action_sync_order must start SyncOrderService exactly once; the second poll finds
		// nothing.
		golf.sendBroadcast(new Intent("action_sync_order"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SyncOrderService.class.getName(), shadowOf(golf).getNextStartedService().getComponent().getClassName());
		assertNull(shadowOf(golf).getNextStartedService());
	}

	@Test
	public void loggedOutMenuOffersLoginSignUpRatingAbout() {
		GolfActivity golf = Robolectric.buildActivity(GolfActivity.class).setup().get();
		// The options menu is built into a fresh MenuBuilder. Its first item holds a submenu
		// titled, in order, log in, join, rate and about.
		MenuBuilder menu = new MenuBuilder(golf);
		golf.onCreateOptionsMenu(menu);
		Menu sub = menu.getItem(0).getSubMenu();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < sub.size(); i++) {
			items.add(sub.getItem(i).getTitle().toString());
		}
		assertEquals("[登入, 加入會員, 評分, 關於]", items.toString());
		// Selecting the first submenu item starts LoginActivity.
		golf.onOptionsItemSelected(sub.getItem(0));
		assertEquals(LoginActivity.class.getName(), shadowOf(golf).getNextStartedActivity().getComponent().getClassName());
	}
}
