package net.renvifen.hamiapps.sdk.store;

/**
 * A request to the store service; the nonce comes back with its answer.
 */
public interface Request {

	String getNonce();
}
