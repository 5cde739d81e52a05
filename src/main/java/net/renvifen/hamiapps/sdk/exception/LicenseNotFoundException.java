/*
 * Checked exception with no message or fields; its type is the whole signal.
 */
package net.renvifen.hamiapps.sdk.exception;

public class LicenseNotFoundException extends Exception {
}
