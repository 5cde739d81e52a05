package net.renvifen.hamiapps.sdk.license;

public interface RequestCallback {

  /**
   * @param errorCode 1 timeout, 2 AM not found, 3 AM needs update, 4 no IMEI
   */
  void onError(String nonce, int errorCode);
}
