// Stand-in for the billing client's setup callback (Google billing is not on Maven Central).
package tw.billing;

public interface OnSetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
