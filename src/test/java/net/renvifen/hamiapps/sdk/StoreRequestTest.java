/*
 * Tests StoreService requests served through the stub market's bound service. Each request hands
 * its result to a shared Answer callback. await idles the main looper so the service connection is
 * delivered, then blocks on the callback's latch. The tests cover a transaction state that comes
 * back as 0 with no error, product ids that all come back invalid, and error 2 when no market is
 * installed.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import net.renvifen.hamiapps.am.Market;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.ProductRequest;
import net.renvifen.hamiapps.sdk.store.ProductRequestCallback;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequest;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Store requests go over the bound market service and come back unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreRequestTest {

	/**
	 * Implements both store callbacks, and each of its three methods releases the latch. state and
	 * error start at -1, so an untouched field shows which callback did not run.
	 */
	static class Answer implements TransactionStateRequestCallback, ProductRequestCallback {
		final CountDownLatch done = new CountDownLatch(1);
		String nonce;
		int state = -1;
		int error = -1;
		String[] invalid;

		public void onResult(String nonce, int state) {
			this.nonce = nonce;
			this.state = state;
			done.countDown();
		}

		/**
		 * Only the invalid ids are kept. The products array and the more flag are ignored.
		 */
		public void onResult(String nonce, Product[] products, String[] invalidProductIdentifiers, boolean moreFlag) {
			this.nonce = nonce;
			invalid = invalidProductIdentifiers;
			done.countDown();
		}

		public void onError(String nonce, int errorCode) {
			this.nonce = nonce;
			error = errorCode;
			done.countDown();
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final StoreService store = new StoreService(app);

	@After
	public void destroy() {
		store.destroy();
	}

	private void await(Answer answer) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle(); // delivers onServiceConnected
		// The answer may arrive on another thread, so the test blocks for up to five seconds on
		// the latch.
		assertTrue(answer.done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void transactionStateComesBackUnpaid() throws Exception {
		Market.install();
		Answer answer = new Answer();
		store.sendTransactionStateRequest(new TransactionStateRequest("check", "trx-1", "receipt-1"), answer);
		await(answer);
		assertEquals("check", answer.nonce);
		// error still -1 shows onError was never called, and the reported state must be 0.
		assertEquals(-1, answer.error);
		assertEquals(0, answer.state);
	}

	@Test
	public void productsAreReportedInvalid() throws Exception {
		Market.install();
		Answer answer = new Answer();
		store.sendProductRequest(new ProductRequest("p", new String[] { "gold" }), answer);
		await(answer);
		// The single requested id comes back in the invalid list, in the same order.
		assertArrayEquals(new String[] { "gold" }, answer.invalid);
	}

	@Test
	public void withoutMarketEndsInErrorTwo() {
		Answer answer = new Answer();
		store.sendTransactionStateRequest(new TransactionStateRequest("check", "trx-1", "receipt-1"), answer);
		// Asserted right after the call, without waiting, so error 2 must be reported during the
		// call itself.
		assertEquals(2, answer.error);
	}
}
