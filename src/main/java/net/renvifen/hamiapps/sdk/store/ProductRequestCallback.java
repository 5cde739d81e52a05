package net.renvifen.hamiapps.sdk.store;

public interface ProductRequestCallback extends RequestCallback {

	/**
	 * @param moreFlag true while more parts of the answer follow
	 */
	void onResult(String nonce, Product[] products, String[] invalidProductIdentifiers, boolean moreFlag);
}
