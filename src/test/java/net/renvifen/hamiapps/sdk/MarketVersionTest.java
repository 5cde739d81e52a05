/*
 * Installs the stub market with a chosen version code and signature to check the version gate of
 * each service. Version 10 is enough for licence checks but not for login, which throws
 * AMNeedUpdateException, or for store requests, which report error 3. A market with a different
 * signature is treated as absent.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import net.renvifen.hamiapps.am.Market;
import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules: each service needs its own minimum market version (licence 10, login 11, store 13) and the right signature. */
@RunWith(RobolectricTestRunner.class)
public class MarketVersionTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void versionTenServesLicenceOnly() throws Exception {
		// Installs the market at version 10 with the expected signature.
		Market.install(10, Constants.SIGNATURE);
		LicenseService licence = new LicenseService(app);
		// The licence service works at this version and finds no licence.
		assertFalse(licence.hasLocalLicense());
		licence.destroy();
		try {
			UserService.getLoginIntent(app);
			// Reached only if no exception was thrown, which fails the test.
			throw new AssertionError("login needs version 11");
		} catch (AMNeedUpdateException expected) {
		}
		StoreRequestTest.Answer answer = new StoreRequestTest.Answer();
		StoreService store = new StoreService(app);
		// Reuses the store test's callback. Error 3 is asserted without waiting, so it must be
		// reported during the call.
		store.sendTransactionStateRequest(new TransactionStateRequest("n", "t", "r"), answer);
		assertEquals(3, answer.error);
		store.destroy();
	}

	@Test(expected = AMNotFoundException.class)
	public void otherSignatureIsNoMarket() throws Exception {
		// The current version code with a different signature must still make login throw
		// AMNotFoundException.
		Market.install(Market.VERSION_CODE, "0badc0de");
		UserService.getLoginIntent(app);
	}
}
