/*
 * Opens news item 31 after syncing the news, checks that its page URL is built from the item's id,
 * and drives the WebViewClient by hand. Robolectric's WebView loads nothing, so the client's
 * page-finished and link callbacks are called directly, then the test checks that the progress
 * dialog is hidden and that a link opens in the browser.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.calravo.golf.ViewIds;
import tw.calravo.golf.service.SyncNewsService;

@RunWith(RobolectricTestRunner.class)
public class GolfNewsInfoActivityTest {

	/** A news item opens its page from the news host; links on it go to the browser. */
	@Test
	public void newsItemOpensItsPage() {
		Context ctx = BookingSupport.signIn("1001", 2, true);
		// The screen reads its title from the synced news row, so the sync must come first.
		BookingSupport.sync(SyncNewsService.class);
		Intent intent = new Intent(ctx, GolfNewsInfoActivity.class).putExtra("golfNewsId", Long.valueOf(31));
		GolfNewsInfoActivity a = Robolectric.buildActivity(GolfNewsInfoActivity.class, intent).setup().get();
		assertEquals("北海岸平日優惠", a.getTitle().toString());
		WebView web = (WebView) a.findViewById(ViewIds.webview);
		assertEquals("http://api.golfbooking.example/golf/newsinfo?id=31", shadowOf(web).getLastLoadedUrl());

		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(a.progressDialog.isShowing());
		// A link clicked inside the page is handed to an ACTION_VIEW intent rather than loaded in
		// the WebView.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.golfbooking.example/promo");
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.golfbooking.example/promo", browser.getDataString());
	}
}
