package net.renvifen.hamiapps.sdk.store;

public interface RestoreRequestCallback extends RequestCallback {

	/**
	 * @param moreFlag true while more parts of the answer follow
	 */
	void onResult(String nonce, Transaction[] transactions, boolean moreFlag);
}
