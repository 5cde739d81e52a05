/*
 * With the stub market installed, checks that the login intent from UserService and the update
 * intent from SDKService carry their expected actions and name components that the package manager
 * can resolve.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import net.renvifen.hamiapps.am.Market;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login and update intents reach the market app's screens. */
@RunWith(RobolectricTestRunner.class)
public class MarketIntentsTest {

	@Test
	public void loginAndUpdateIntentsResolveToMarket() throws Exception {
		Market.install();
		Application app = RuntimeEnvironment.getApplication();
		Intent login = UserService.getLoginIntent(app);
		assertEquals(Constants.ACTION_LOGIN, login.getAction());
		// getActivityInfo throws NameNotFoundException for an unknown component, so reaching a
		// non-null result shows the market declares the login screen.
		assertNotNull(app.getPackageManager().getActivityInfo(login.getComponent(), 0));
		Intent update = SDKService.getUpdateAMIntent(app);
		assertEquals(Constants.ACTION_UPDATE_AM, update.getAction());
		// The update intent is checked the same way against the market's update screen.
		assertNotNull(app.getPackageManager().getActivityInfo(update.getComponent(), 0));
	}
}
