/*
 * Tests both forms of LicenseService.hasLocalLicense against the stub market: the synchronous
 * boolean call and the callback call that echoes a nonce. It also checks the timeout path, driven
 * directly through TimeoutRunnable, and the error reported when no market is installed. A fresh
 * service is created for each test and destroyed afterwards.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.renvifen.hamiapps.am.Market;
import net.renvifen.hamiapps.sdk.license.LocalLicenseCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The local licence check finds no licence in the market app, sync, async and on timeout. */
@RunWith(RobolectricTestRunner.class)
public class LocalLicenseCheckTest {

	/**
	 * Records whichever callback arrives and releases the latch once, so a test can wait for an
	 * asynchronous answer. error starts at -1 to show that onError was not called.
	 */
	static class Answer implements LocalLicenseCallback {
		final CountDownLatch done = new CountDownLatch(1);
		String nonce;
		Boolean result;
		int error = -1;

		public void onResult(String nonce, boolean result) {
			this.nonce = nonce;
			this.result = result;
			done.countDown();
		}

		public void onError(String nonce, int errorCode) {
			this.nonce = nonce;
			error = errorCode;
			done.countDown();
		}
	}

	/**
	 * JUnit creates a new test instance for each test, so every test gets its own service, which
	 * destroy() releases.
	 */
	private final LicenseService service = new LicenseService(RuntimeEnvironment.getApplication());

	@After
	public void destroy() {
		service.destroy();
	}

	@Test
	public void reportsNoLicence() throws Exception {
		Market.install();
		assertFalse(service.hasLocalLicense());

		Answer answer = new Answer();
		service.hasLocalLicense("n1", answer);
		// Waits up to five seconds for either callback. The answer must echo nonce "n1" with a
		// false result.
		assertTrue(answer.done.await(5, TimeUnit.SECONDS));
		assertEquals("n1", answer.nonce);
		assertEquals(Boolean.FALSE, answer.result);
	}

	@Test
	public void timeoutReportsErrorOne() {
		Answer answer = new Answer();
		// The task is added to the in-progress set by hand, and TimeoutRunnable is run directly on
		// the test thread. This exercises the timeout path without waiting, and the path must
		// report error 1 and remove the task.
		LocalLicenseTask task = new LocalLicenseTask(service, "late", false, answer);
		service.mTasksInProgress.add(task);
		new TimeoutRunnable(service, task).run();
		assertEquals(1, answer.error);
		assertFalse(service.mTasksInProgress.contains(task));
	}

	@Test
	public void withoutMarketReportsErrorTwo() throws Exception {
		Answer answer = new Answer();
		// No Market.install here, so the call must end in error 2 through the callback.
		service.hasLocalLicense("n2", answer);
		assertTrue(answer.done.await(5, TimeUnit.SECONDS));
		assertEquals(2, answer.error);
	}
}
