/*
 * Runs GolfGCMIntentService under Robolectric. One test registers and unregisters, and polls
 * StubServer until the registration for USER_ID appears, then disappears. The other test delivers
 * RECEIVE intents of each type and checks the notification posted under id 1. Intents are
 * delivered the way the GCM receiver routes them: a broadcast, an idle main looper, then the
 * started service run by hand.
 */
package tw.calravo.golf.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import golfstub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.ResourceStrings;
import tw.calravo.golf.StringResourceIds;

@RunWith(RobolectricTestRunner.class)
public class GolfGCMTest {
	private static final String USER_ID = "1001";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Hands what the receiver got to the app's intent service, as the GCM library does. */
	private void deliver(Intent push) {
		app.sendBroadcast(push);
		// Idling runs the receiver, whose startService is only recorded by Robolectric, not
		// executed.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GolfGCMIntentService.class.getName(), service.getComponent().getClassName());
		// handleIntent runs the service's onHandleIntent for the recorded intent.
		Robolectric.buildIntentService(GolfGCMIntentService.class, service).create().handleIntent();
	}

	/** Registration as GolfActivity starts it reaches the server; unregistration clears it there. */
	@Test
	public void registrationReachesServer() throws Exception {
		StubServer server = StubServer.start();
		server.reset();
		// The server keeps registrations per user id, so the id must be set before registering.
		PreferenceHelper.setUserId(app, USER_ID);

		GCMRegistrar.checkDevice(app);
		GCMRegistrar.register(app, app.getString(StringResourceIds.gcmsenderid));
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildIntentService(GolfGCMIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
		// GCMRegistrar.register builds the id as "stub-", the package, "-" and the comma-joined
		// sender ids.
		String regId = "stub-tw.calravo.golf-" + app.getString(StringResourceIds.gcmsenderid);
		assertEquals(regId, waitFor(server, regId));

		// The unregistered extra makes the base service drop its stored id and call onUnregistered
		// with it.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(app.getPackageName()).putExtra("unregistered", app.getPackageName()));
		assertNull(waitFor(server, null));
	}

	/**
	 * Polls up to 100 times, 100 ms apart (about 10 seconds), and returns the last value seen even
	 * without a match, so a failing assertion shows it; a null expected waits until no
	 * registration is left.
	 */
	private static String waitFor(StubServer server, String expected) throws InterruptedException {
		String got = null;
		for (int i = 0; i < 100; i++) {
			got = server.gcmRegistration(USER_ID);
			if (expected == null ? got == null : expected.equals(got)) break;
			Thread.sleep(100);
		}
		return got;
	}

	/** A message of type 01/02/03 shows a notification opening the app, the market page, the message URL. */
	@Test
	public void messageOfEachTypeGivesItsNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String[] types = { "01", "02", "03" };
		for (String type : types) {
			deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
					.putExtra("type", type).putExtra("message", "開球 " + type).putExtra("url", "http://www.golfapp.example/news/1"));
			// All types post under id 1, so each new message replaces the previous notification.
			Notification n = shadowOf(nm).getNotification(1);
			assertEquals("開球 " + type, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			Intent opens = shadowOf(n.contentIntent).getSavedIntent();
			if (type.equals("01")) {
				assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opens.getComponent());
			} else {
				assertEquals(Intent.ACTION_VIEW, opens.getAction());
				assertEquals(Uri.parse(type.equals("02") ? ResourceStrings.getMarketUrl(app) : "http://www.golfapp.example/news/1"), opens.getData());
			}
		}
		// Type 09 is none of the known types; the test expects notification 1 to still hold the
		// last type 03 text.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("type", "09").putExtra("message", "x"));
		assertEquals("開球 03", shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
