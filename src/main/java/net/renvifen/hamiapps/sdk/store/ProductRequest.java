/*
 * Pairs a nonce with the product identifiers to look up; the array is stored as passed, not
 * copied.
 */
package net.renvifen.hamiapps.sdk.store;

public class ProductRequest implements Request {

	private final String mNonce;
	private final String[] mProductIdentifiers;

	public ProductRequest(String nonce, String[] productIdentifiers) {
		mNonce = nonce;
		mProductIdentifiers = productIdentifiers;
	}

	public String getNonce() {
		return mNonce;
	}

	public String[] getProductIdentifiers() {
		return mProductIdentifiers;
	}
}
