// Stand-in for the billing client's purchase callback (Google billing is not on Maven Central).
package tw.common.android.billing;

public interface OnIabPurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, PurchaseInfo info);
}
