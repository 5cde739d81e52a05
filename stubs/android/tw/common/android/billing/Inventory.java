// Stand-in for the billing client's inventory (Google billing is not on Maven Central). Nothing
// is bought through the stand-in, so it owns no purchase.
package tw.common.android.billing;

public class Inventory {
	public PurchaseInfo getPurchase(String sku) {
		return null;
	}
}
