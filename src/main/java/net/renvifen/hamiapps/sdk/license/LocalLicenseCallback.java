/*
 * Adds a boolean result, reported together with the request's nonce, to the error callback it
 * extends.
 */
package net.renvifen.hamiapps.sdk.license;

public interface LocalLicenseCallback extends RequestCallback {

  void onResult(String nonce, boolean result);
}
