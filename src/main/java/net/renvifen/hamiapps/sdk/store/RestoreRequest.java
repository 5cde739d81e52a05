/*
 * Request holding only a nonce and no other parameters.
 */
package net.renvifen.hamiapps.sdk.store;

public class RestoreRequest implements Request {

	private final String mNonce;

	public RestoreRequest(String nonce) {
		mNonce = nonce;
	}

	public String getNonce() {
		return mNonce;
	}
}
