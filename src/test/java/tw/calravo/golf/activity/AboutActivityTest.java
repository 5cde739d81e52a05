/*
 * Robolectric tests of the About list and the customer screen. Clicking each About entry must
 * start either CustomerActivity or a WebViewActivity whose "url" extra holds the expected page. On
 * the customer screen, the e-mail and phone views must start send-to and dial intents built from
 * their own displayed text.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.calravo.golf.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/** Each About entry opens its screen or page. */
	@Test
	public void entriesOpenTheirScreenOrPage() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ListView list = about.getListView();
		// Runs posted main-looper work before the list is counted, so all four entries are
		// expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, list.getAdapter().getCount());

		// A null entry means the item opens CustomerActivity. Each other entry is the URL expected
		// in the WebViewActivity extra, in list order.
		String[] urls = { null, "http://api.golfapp.example/public/golf/notice.html",
				"file:///android_asset/changelog.html", "file:///android_asset/eula.html" };
		for (int i = 0; i < urls.length; i++) {
			// The click uses the adapter's own view for position i, with i also passed as the row
			// id.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			// getNextStartedActivity consumes the intent, so each loop pass sees only the intent
			// started by its own click.
			Intent started = shadowOf(about).getNextStartedActivity();
			if (urls[i] == null) {
				assertEquals(CustomerActivity.class.getName(), started.getComponent().getClassName());
			} else {
				assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
				assertEquals(urls[i], started.getStringExtra("url"));
			}
		}
	}

	/** The customer screen's address and number start the e-mail and dial intents. */
	@Test
	public void customerAddressAndNumberStartMailAndDial() {
		CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();

		customer.findViewById(ViewIds.appemail).performClick();
		Intent mail = shadowOf(customer).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The mailto URI is built from the text shown in the e-mail view, so changing that text
		// changes the expected intent.
		assertEquals(Uri.parse("mailto:" + customer.emailView.getText()), mail.getData());

		customer.findViewById(ViewIds.appphone).performClick();
		Intent dial = shadowOf(customer).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent is checked the same way against the phone view's text.
		assertEquals(Uri.parse("tel:" + customer.phoneView.getText()), dial.getData());
	}
}
