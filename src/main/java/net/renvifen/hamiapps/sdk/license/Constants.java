/*
 * Builds the AppsMarket content provider's authority from the SDK's AM package name plus a
 * ".provider" suffix. From that authority it builds the licence and device network content URIs,
 * so renaming the package moves both. The log switches copy the SDK-wide ones.
 */
package net.renvifen.hamiapps.sdk.license;

import android.net.Uri;

/**
 * The AppsMarket content provider that holds the licences and the device data network state.
 */
public class Constants {

  public static final boolean LOG_DEBUG = net.renvifen.hamiapps.sdk.Constants.LOG_DEBUG;
  public static final boolean LOG_ERROR = net.renvifen.hamiapps.sdk.Constants.LOG_ERROR;

  public static final String AUTHORITY = net.renvifen.hamiapps.sdk.Constants.AM_PACKAGE_NAME + ".provider";

  public static final Uri LICENSE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/license");
  public static final Uri DEVICE_DATA_NETWORK_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/device/network");

  public static final String LICENSE_DATA = "license_data";
  public static final String LICENSE_SIGNATURE = "license_signature";
  public static final String DEVICE_IMEI = "device_imei";
  public static final String DEVICE_DATA_NETWORK = "device_data_network";
}
