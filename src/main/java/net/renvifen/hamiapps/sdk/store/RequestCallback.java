package net.renvifen.hamiapps.sdk.store;

public interface RequestCallback {

	/**
	 * @param errorCode 0 generic, 1 timeout, 2 AppsMarket not found, 3 AppsMarket needs update,
	 * 5 binding refused, 4 and 6 to 10 errors reported by the store
	 */
	void onError(String nonce, int errorCode);
}
