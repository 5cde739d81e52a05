/*
 * Called when the Google Play inventory query finishes; an owned "month" purchase is sent to the
 * server again through MemberActivity.sendGooglePurchase.
 */
package tw.calravo.golf.activity;

import tw.common.android.billing.IabResult;
import tw.common.android.billing.Inventory;
import tw.common.android.billing.PurchaseInfo;
import tw.common.android.billing.QueryInventoryFinishedListener;

class InventoryListener implements QueryInventoryFinishedListener {

	final MemberActivity activity;
	
	InventoryListener(MemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        
		if (result.isFailure()) {
        	// failure is ignored
        } else {
        	/*
        	 * Send the existing purchase when it belongs to the current user
        	 */
        	PurchaseInfo purchaseInfo = inventory.getPurchase("month");
        	// The payload check keeps a purchase made while another user id was stored from being
        	// sent for the current one.
        	if (purchaseInfo != null && activity.isPurchaseForCurrentUser(purchaseInfo)) {
        		activity.sendGooglePurchase(purchaseInfo);
        	}
        }
    }
}
