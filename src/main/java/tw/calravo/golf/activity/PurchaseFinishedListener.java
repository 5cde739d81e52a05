/*
 * Receives the result of a Google Play purchase flow and forwards a successful "month" purchase to
 * the server through MemberActivity.sendGooglePurchase when its developer payload equals the
 * stored user id.
 */
package tw.calravo.golf.activity;

import android.util.Log;

import tw.common.android.billing.IabResult;
import tw.common.android.billing.OnIabPurchaseFinishedListener;
import tw.common.android.billing.PurchaseInfo;
import tw.calnovan.PreferenceHelper;

class PurchaseFinishedListener implements OnIabPurchaseFinishedListener {

	final MemberActivity activity;
	
	PurchaseFinishedListener(MemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onIabPurchaseFinished(IabResult result, PurchaseInfo info) {
        Log.d("BaseFragmentActivity", "Purchase finished: " + result + ", purchase: " + info);
		if (result.isFailure()) {
            // failure is ignored
        } else {
            /*
             * Success
             * 
             */
            Log.d("BaseFragmentActivity", "Purchase successful.");

			/*
			 * check userId
			 * 
			 */
			if (info.getSku().equals("month") && info.getDeveloperPayload().equals(PreferenceHelper.getUserId(activity.getApplicationContext()))) {
				// Other SKUs and purchases tied to a different user id are not sent.
				activity.sendGooglePurchase(info);
			}
            
        }
    }
}
