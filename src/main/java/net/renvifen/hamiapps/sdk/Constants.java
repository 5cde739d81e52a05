package net.renvifen.hamiapps.sdk;

import java.security.PublicKey;

/**
 * Constants of the SDK: log switches, the SDK version, the AppsMarket (AM) components and the
 * intent and Bundle keys shared with it.
 */
public class Constants {

	public static final boolean LOG_DEBUG = false;
	public static final boolean LOG_ERROR = true;
	public static final boolean LOG_VERBOSE = false;

	public static final int VERSION = 13;

	public static final String AM_PACKAGE_NAME = "net.renvifen.hamiapps.am";
	public static final String AM_LOGIN_ACTIVITY = AM_PACKAGE_NAME + ".LoginActivity";
	public static final String AM_LICENSE_ACTIVITY = AM_PACKAGE_NAME + ".LicenseActivity";
	public static final String AM_STORE_ACTIVITY = AM_PACKAGE_NAME + ".StoreActivity";
	public static final String AM_UPDATE_AM_ACTIVITY = AM_PACKAGE_NAME + ".UpdateActivity";
	public static final String AM_STORE_SERVICE = AM_PACKAGE_NAME + ".StoreService";
	public static final String AM_USAGE_RECEIVER = AM_PACKAGE_NAME + ".UsageReceiver";

	public static final String ACTION_LOGIN = AM_PACKAGE_NAME + ".action.LOGIN";
	public static final String ACTION_CHECK_LICENSE = AM_PACKAGE_NAME + ".action.CHECK_LICENSE";
	public static final String ACTION_IN_APP_PURCHASE = AM_PACKAGE_NAME + ".action.IN_APP_PURCHASE";
	public static final String ACTION_UPDATE_AM = AM_PACKAGE_NAME + ".action.UPDATE_AM";
	public static final String ACTION_APP_LAUNCH = AM_PACKAGE_NAME + ".action.APP_LAUNCH";

	public static final String KEY_STRING_PACKAGE_NAME = "package_name";
	public static final String KEY_INT_SDK_VERSION = "sdk_version";
	public static final String KEY_INT_LICENSE_TYPE = "license_type";
	public static final String KEY_STRING_LICENSE_DATA = "license_data";
	public static final String KEY_STRING_LICENSE_SIGNATURE = "license_signature";
	public static final String KEY_STRING_IMEI = "imei";
	public static final String KEY_INT_VERSION_CODE = "version_code";
	public static final String KEY_STRING_ARRAY_PRODUCT_IDETIFIERS = "product_identifiers";
	public static final String KEY_STRING_TRANSACTION_IDENTIFIER = "transaction_identifier";
	public static final String KEY_STRING_RECEIPT = "receipt";
	public static final String KEY_STRING_PRODUCT_IDENTIFIER = "product_identifier";
	public static final String KEY_INT_QUANTITY = "quantity";
	public static final String KEY_STRING_DATE = "date";
	public static final String KEY_STRING_REFUND_DUE_DATE = "refund_due_date";

	/**
	 * The DSA key that licence signatures are checked with. No key is known, so there is none:
	 * every signature check fails and every licence is refused.
	 */
	public static final PublicKey PUBLIC_KEY = null;

	/**
	 * Signature.toCharsString() of the certificate the AM package must be signed with.
	 */
	public static final String SIGNATURE = "3082a1b2c3d4e5f6a7b8c9d0e1f20305";
}
