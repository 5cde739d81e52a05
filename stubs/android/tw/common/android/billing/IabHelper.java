// Stand-in for the Google Play in-app billing helper (Google billing is not on Maven Central).
// It answers unpaid: setup succeeds, the inventory owns no purchase, and no purchase flow is ever
// started, so no activity result is its own. Callbacks come later on the main thread, as the real
// helper's do.
package tw.common.android.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import tw.billing.BillingResult;
import tw.billing.OnSetupFinishedListener;

public class IabHelper {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLog;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(final OnSetupFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetupFinished(new BillingResult(true));
			}
		});
	}

	public void queryInventory(final QueryInventoryFinishedListener listener) {
		if (debugLog) Log.d("IabHelper", "Querying inventory.");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
