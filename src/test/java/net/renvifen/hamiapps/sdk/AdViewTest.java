/*
 * Robolectric tests for the banner AdView in AdActivity, run against a local stub ad server whose
 * received request URIs are read through AdHandler.hits(). Because the ad work finishes through
 * the main looper, the test code repeatedly idles the looper and sleeps while waiting for an
 * expected request or for the image to become visible. The first test follows one ad from request
 * through display to click; the second checks the measured height of the banner's children.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import golfstub.AdHandler;
import golfstub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The banner fetches its ad from the ad server over https, shows the image, and a click sends feedback and opens the ad's page. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	/**
	 * Polls at most 100 times with 50 ms sleeps, about five seconds in all. It returns true as
	 * soon as any recorded URI contains part, so a prefix or file name is enough to match.
	 */
	private static boolean hit(String part) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			// Runs tasks queued on the main looper so that callbacks posted from background work
			// are delivered before the hits are checked.
			shadowOf(Looper.getMainLooper()).idle();
			for (String uri : AdHandler.hits()) {
				if (uri.contains(part)) {
					return true;
				}
			}
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void showsServedAdAndSendsClickFeedback() throws Exception {
		StubServer.start();
		ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
		AdActivity activity = controller.get();
		AdView ad = activity.mAdView;
		// Robolectric leaves the window's visibility GONE; a device reports it visible once shown
		activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

		// The ad request must carry the package name, SDK version and publisher id as query
		// parameters, in exactly this order, for the substring match to succeed.
		assertTrue(hit(AdHandler.BASE + "AdControlForAP?appname=" + activity.getPackageName() + "&version=android-" + Constants.VERSION + "&pid=" + AdActivity.PUBLISHER_ID));
		assertTrue(hit("banner.png"));
		ImageView image = (ImageView) ad.getChildAt(0);
		// Waits, with the same five-second bound as hit, for the first child image to become
		// visible.
		for (int i = 0; i < 100 && image.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, image.getVisibility());
		// The width of the decoded bitmap matches the stub's image width, which shows the served
		// image is the one displayed.
		assertEquals(AdHandler.IMAGE_WIDTH, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		image.performClick();
		// The click feedback URI adds the ad's ctid and chid values after the app, publisher and
		// version parameters.
		assertTrue(hit(AdHandler.BASE + "apbn_click?appname=" + activity.getPackageName() + "&pid=" + AdActivity.PUBLISHER_ID + "&version=android-" + Constants.VERSION + "&ctid=ct01&chid=ch01"));
		Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(AdHandler.BASE + "promo", browser.getDataString());
		// Running the lifecycle to destroy lets AdActivity.onDestroy call mAdView.destroy().
		controller.pause().stop().destroy();
	}

	@Test
	public void adViewsKeepTheirRatioHeightUnderAnUnspecifiedHeight() {
		ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
		int width = View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY);
		// a scrolling parent measures its child so
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < 2; i++) {
			View view = controller.get().mAdView.getChildAt(i);
			view.measure(width, height);
			assertEquals(240 / 8, view.getMeasuredHeight());
		}
		controller.pause().stop().destroy();
	}
}
