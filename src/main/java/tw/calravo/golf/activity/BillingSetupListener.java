/*
 * Receives the billing setup result and, only when setup succeeded, asks the member activity's
 * helper to query inventory, with the activity's inventory listener receiving the answer; a failed
 * setup is only logged.
 */
package tw.calravo.golf.activity;

import android.util.Log;

import tw.billing.BillingResult;
import tw.billing.OnSetupFinishedListener;

class BillingSetupListener implements OnSetupFinishedListener {
  final MemberActivity activity;

  BillingSetupListener(MemberActivity memberActivity) {
    activity = memberActivity;
  }

  @Override
  public void onSetupFinished(BillingResult result) {
    Log.d("BaseFragmentActivity", "Setup finished.");
    if (result.isSuccess()) {
      ((MemberActivity) activity).iabHelper.queryInventory(activity.inventoryListener);
    }
  }
}
