// Stand-in for the billing client's record of one purchase (Google billing is not on Maven
// Central). The stand-in itself never makes one.
package tw.common.android.billing;

public class PurchaseInfo {
	private final String sku, orderId, developerPayload, token;
	private final long purchaseTime;
	private final int purchaseState;

	public PurchaseInfo(String sku, String orderId, long purchaseTime, int purchaseState, String developerPayload, String token) {
		this.sku = sku;
		this.orderId = orderId;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(sku:" + sku + ", orderId:" + orderId + ")";
	}
}
