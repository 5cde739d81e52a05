/*
 * Holds a nonce with the identifier and receipt of the single transaction whose state is asked
 * about, such as those a Transaction carries.
 */
package net.renvifen.hamiapps.sdk.store;

public class TransactionStateRequest implements Request {

	private final String mNonce;
	private final String mTransactionIdentifier;
	private final String mTransactionReceipt;

	public TransactionStateRequest(String nonce, String transactionIdentifier, String transactionReceipt) {
		mNonce = nonce;
		mTransactionIdentifier = transactionIdentifier;
		mTransactionReceipt = transactionReceipt;
	}

	public String getNonce() {
		return mNonce;
	}

	public String getTransactionIdentifier() {
		return mTransactionIdentifier;
	}

	public String getTransactionReceipt() {
		return mTransactionReceipt;
	}
}
