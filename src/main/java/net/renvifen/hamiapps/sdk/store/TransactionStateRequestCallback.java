package net.renvifen.hamiapps.sdk.store;

public interface TransactionStateRequestCallback extends RequestCallback {

	/**
	 * @param state 1 when the transaction is paid and valid
	 */
	void onResult(String nonce, int state);
}
