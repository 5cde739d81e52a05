// Stand-in for the billing client's inventory callback (Google billing is not on Maven Central).
package tw.common.android.billing;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
